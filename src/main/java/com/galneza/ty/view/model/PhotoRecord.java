package com.galneza.ty.view.model;

import java.io.Serializable;

/**
 * A user's profile as the screens hand it on: size is the user id, count the sex (1 = male), url
 * the nickname, name the background image, path the avatar and time the signature. The named
 * setters and getters below reach the same fields.
 */
public final class PhotoRecord implements Serializable {

    private int size;
    private int count;
    private String url;
    private String name;
    private String path;
    private String time;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        setSize(userId);
    }

    public void setSex(int sex) {
        setCount(sex);
    }

    public void setNickname(String nickname) {
        setUrl(nickname);
    }

    public String getBackground() {
        return getName();
    }

    public void setBackground(String background) {
        setName(background);
    }

    public void setBackgroundImage(String background) {
        setName(background);
    }

    public String getAvatar() {
        return getPath();
    }

    public void setAvatar(String avatar) {
        setPath(avatar);
    }

    public void setMark(String mark) {
        setTime(mark);
    }

    public void setSignature(String signature) {
        setTime(signature);
    }
}
