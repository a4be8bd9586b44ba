/*
 * Holds one app entry read from JSON by Gson: its name, description, package and avatar, each
 * mapped from the key in its annotation. All four are plain strings with unchecked getters and
 * setters, and any field whose key is absent from the JSON stays null.
 */
package com.solnolia.english.practice.test.model.entity;

import com.google.gson.annotations.SerializedName;

public class AppModel {
    @SerializedName("app_name")
    private String app_name;
    @SerializedName("des")
    private String des;
    @SerializedName("packages")
    private String packages;
    @SerializedName("avatar")
    private String avatar;

    public String getApp_name() {
        return app_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDes() {
        return des;
    }

    public String getPackages() {
        return packages;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }
}
