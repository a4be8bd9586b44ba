/*
 * Carries a logo drawable with a title and subtitle. Values arrive either through the
 * three-argument constructor or through setters after the empty constructor. Nothing is validated,
 * so any field that is never set stays null.
 */
package com.solnolia.english.practice.test.model.entity;

import android.graphics.drawable.Drawable;

public class InfoModel {
    private Drawable imgLogo;
    private String title;
    private String subTitle;
    public InfoModel(){}
    public InfoModel(Drawable imgLogo, String title, String subTitle) {
        this.imgLogo = imgLogo;
        this.title = title;
        this.subTitle = subTitle;
    }

    public Drawable getImgLogo() {
        return imgLogo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImgLogo(Drawable imgLogo) {
        this.imgLogo = imgLogo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
