/*
 * Immutable menu entry that pairs a category's id and name with a drawable resource id for its
 * picture.
 */
package com.solnolia.english.practice.test.model.entity;

import java.io.Serializable;

/**
 * A category as the home menu shows it. Serializable, since it travels as the "CATE" extra.
 */
public class MenuCategory implements Serializable {
    private int id;
    private String name;
    /**
     * A drawable resource id such as R.drawable.test_quiz.
     */
    private int image;

    public MenuCategory(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
