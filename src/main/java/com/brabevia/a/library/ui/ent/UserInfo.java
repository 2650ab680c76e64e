package com.brabevia.a.library.ui.ent;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 用户信息，字段名与 assets/user_data.json 一致
 */
@Entity
public class UserInfo {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String phone;
    private String password;
    private String nickname;
    private int sex;
    private int age;
    private String headimg;
    private String photoslist;

    @Generated
    public UserInfo(Long id, String phone, String password, String nickname, int sex,
            int age, String headimg, String photoslist) {
        this.id = id;
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
        this.sex = sex;
        this.age = age;
        this.headimg = headimg;
        this.photoslist = photoslist;
    }

    @Generated
    public UserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPhotoslist() {
        return this.photoslist;
    }

    public void setPhotoslist(String photoslist) {
        this.photoslist = photoslist;
    }
}
