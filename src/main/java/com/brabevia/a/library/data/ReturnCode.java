/*
 * Holds string constants shared across the library: two storage paths and the keys under which
 * PreferencesUtils reads and writes the logged-in user's fields and a few flags.
 */
package com.brabevia.a.library.data;

public class ReturnCode {
    //根据自己的app命名
    public static final String PATH_ISkillImpl = "/app/ISkillImpl";
    public static final String YA_PATH = "/YLXA/";
    public static final String YA_PATH_CACHE = "/YLXA/IMG/";


    public static final String PHONE = "phone";//登陆手机号
    public static final String PASSWORD = "password";//登陆密码
    public static final String NIKE_NAME = "nickname";//用户昵称
    public static final String HEAD = "head";//用户头像地址
    public static final String SEX = "sex";//用户性别
    public static final String Age = "age";//用户年龄
    public static final String Photoslist = "photoslist";//用户相册

    /**
     * PreferencesUtils reads these two keys as booleans, defaulting to false and true respectively
     * when no value is stored.
     */
    public static final String DelPhotosToast = "del_phots_toast";
    public static final String IsFirstTimeInstallation = "firstTimeInstallation";

    public static final String Get_User_Block_Phone = "user_block_phone";//屏蔽列表用户




}
