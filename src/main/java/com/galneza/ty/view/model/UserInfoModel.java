/*
 * Plain serializable holder for one user's profile, with one getter and setter per field and no
 * checks. Any field reads as null or zero until it is set.
 */
package com.galneza.ty.view.model;

import java.io.Serializable;

/**
 * A user's profile as the screens hand it on under "UserInfoModel".
 */
public final class UserInfoModel implements Serializable {

    /**
     * An int here, although the login handlers store User_ID in preferences as a string or an int,
     * depending on the login path.
     */
    private int userId;
    private int sex;
    private String nickname;
    /**
     * Holds a background image path or URL. BackgroundUploadHandler sets it to the local image URL
     * after an upload.
     */
    private String background;
    private String avatar;
    private String signature;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
