/*
 * Wraps one private SharedPreferences file to store typed values, string lists and the logged-in
 * user's profile fields. Every method reopens the file by FILE_NAME, so all of them share its
 * state. Writes go through SharedPreferencesCompat, which uses apply when it is available and
 * commit otherwise. String lists are spread over numbered keys plus a size key, so they must be
 * written with putStrListValue and read with getStrListValue. The profile getters use the
 * application instance as context and read the ReturnCode keys that savaInfo fills and clearInfo
 * removes.
 */
package com.brabevia.a.library.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brabevia.a.library.base.YABaseApplication;
import com.brabevia.a.library.data.ReturnCode;
import com.brabevia.a.library.ui.ent.UserInfo;
import com.brabevia.a.library.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreferencesUtils {
    public static final String FILE_NAME = "ya_ylxbb_tool_preferences_db";

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The branch is picked by the runtime type, so the value must be read back with the
        // matching typed getter; for example, an Integer stored here is read with getIntValue.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, and null stores a null string.
            editor.putString(key, object == null ? null : object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获得存储集合
     */
    public static List<String> getStrListValue(Context context, String key) {
        List<String> strList = new ArrayList<String>();
        // The list length lives under key + "size"; with no list stored this is 0 and an empty
        // list is returned, never null.
        int size = getIntValue(context, key + "size", 0);
        for (int i = 0; i < size; i++) {
            // Item i sits under key + i; for example, key "tags" with two items gives "tags0" and
            // "tags1". A missing item reads as null.
            strList.add(context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE).getString(key + i, null));
        }
        return strList;
    }

    /**
     * 存入集合
     */
    public static void putStrListValue(Context context, String key,
                                       List<String> strList) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // A null list leaves the stored list unchanged, while an empty list clears it and stores
        // size 0.
        if (null == strList) {
            return;
        }
        // 保存之前先清理已经存在的数据，保证数据的唯一性
        removeStrList(context, key);
        // Items are committed one at a time and the size key is written last, so getStrListValue
        // sees a size of zero until the loop has finished.
        for (int i = 0; i < strList.size(); i++) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key + i, strList.get(i));
            editor.commit();
        }
        // 记录集合大小，读取和清理时使用
        sp.edit().putInt(key + "size", strList.size()).commit();
    }

    /**
     * Reads the stored size first, so nothing is removed when the size key is absent or 0;
     * otherwise it removes the size key and then each numbered item key.
     */
    public static void removeStrList(Context context, String key) {
        int size = getIntValue(context, key + "size", 0);
        if (size == 0) {
            return;
        }
        remove(context, key + "size");
        for (int i = 0; i < size; i++) {
            remove(context, key + i);
        }
    }

    /**
     * 获取保存的数据
     */
    public static int getIntValue(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, value);
    }

    public static float getFloatValue(Context context, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getFloat(key, value);
    }

    public static boolean getBooleanValue(Context context, String key,
                                          boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    public static String get(Context context, String key, String defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultObject);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Chooses how an editor's changes are saved. Editor.apply is looked up once by reflection when
     * the class loads and writes asynchronously. If apply is not found, or invoking it throws one
     * of the caught reflective exceptions, the edit falls through to the synchronous commit.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    /**
     * 获取手机号
     */
    public static String getPhone() {
        return get(YABaseApplication.getInstance(), ReturnCode.PHONE, "");
    }
    /**
     * 获取密码
     */
    public static String getPassword() {
        return get(YABaseApplication.getInstance(), ReturnCode.PASSWORD, "");
    }
    /**
     * 获取用户昵称
     */
    public static String getNikeName() {
        return get(YABaseApplication.getInstance(), ReturnCode.NIKE_NAME,"");
    }
    /**
     * 获取用户年龄
     */
    public static int getAge() {
        // With no stored age this returns 18, and getSex returns 1 when no sex is stored.
        return getIntValue(YABaseApplication.getInstance(), ReturnCode.Age, 18);
    }
    /**
     * 获取用户头像地址
     */
    public static String getHead() {
        return get(YABaseApplication.getInstance(), ReturnCode.HEAD, "");
    }
    /**
     * 获取用户性别
     */
    public static int getSex() {
        return getIntValue(YABaseApplication.getInstance(), ReturnCode.SEX, 1);
    }

    /**
     * 获取用户相册
     */
    public static String getPhotoslist() {
        return get(YABaseApplication.getInstance(), ReturnCode.Photoslist, "");
    }


    public static boolean getDelPhotosToast() {
        return getBooleanValue(YABaseApplication.getInstance(), ReturnCode.DelPhotosToast, false);
    }

    /**
     * Returns true until setIsFirstTimeInstallation stores false; clearInfo removes the key, after
     * which this reads true again.
     */
    public static boolean getIsFirstTimeInstallation() {
        return getBooleanValue(YABaseApplication.getInstance(), ReturnCode.IsFirstTimeInstallation, true);
    }

    public static void setIsFirstTimeInstallation(Activity context) {
     put(context, ReturnCode.IsFirstTimeInstallation, false);
    }

    public static String getGet_User_Block_Phone() {
        return get(YABaseApplication.getInstance(), ReturnCode.Get_User_Block_Phone, "");
    }

    public static void setGet_User_Block_Phone(Activity context, String Phone) {
        put(context, ReturnCode.Get_User_Block_Phone, Phone);
    }

    public static void setNull_User_Block_Phone(Activity context) {
        put(context, ReturnCode.Get_User_Block_Phone, "");
    }


    /**
     * Copies six profile fields into preferences through put, so each stored type follows the
     * getter's runtime type; the password is not written. Any exception, such as one from a null
     * userInfo, silently ends the copy and keeps the fields already written.
     */
    public static void savaInfo(Activity context, UserInfo userInfo) {
        try {
            put(context, ReturnCode.PHONE, userInfo.getPhone());
            put(context, ReturnCode.HEAD, userInfo.getHeadimg());
            put(context, ReturnCode.SEX, userInfo.getSex());
            put(context, ReturnCode.Age, userInfo.getAge());
            put(context, ReturnCode.NIKE_NAME, userInfo.getNickname());
            put(context, ReturnCode.Photoslist, userInfo.getPhotoslist());
        } catch (Exception e) {
        }

    }

    /**
     * Removes the profile keys plus the photo-toast, first-install and block-list keys one by one
     * and leaves every other key in the file, whereas clear wipes the whole file.
     */
    public static void clearInfo(Activity context) {
        remove(context, ReturnCode.PHONE);
        remove(context, ReturnCode.PASSWORD);
        remove(context, ReturnCode.HEAD);
        remove(context, ReturnCode.Photoslist);
        remove(context, ReturnCode.NIKE_NAME);
        remove(context, ReturnCode.SEX);
        remove(context, ReturnCode.Age);
        remove(context, ReturnCode.DelPhotosToast);
        remove(context, ReturnCode.IsFirstTimeInstallation);
        remove(context, ReturnCode.Get_User_Block_Phone);
    }


    /**
     * Joins country/region, province and city in that order, each followed by "-", skipping any
     * part StringUtils.isNull reports, then drops the final dash. For example, "A", null and "C"
     * build "A-", then "A-C-", then "A-C". If all three parts are skipped, a fixed placeholder
     * text is returned.
     */
    public static String getLocationStr(String city, String province, String countryRegion) {
        String location = "";
        location = StringUtils.isNull(countryRegion) ? location : location + countryRegion + "-";
        location = StringUtils.isNull(province) ? location : location + province + "-";
        location = StringUtils.isNull(city) ? location : location + city + "-";
        location = location.length()>0?location.substring(0, location.length() - 1):"来自未知星球";
        return location;
    }
}
