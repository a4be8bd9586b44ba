/*
 * Mutable bean read from the lesson table; LessonListActivity parses rate and overwrites it after
 * a test.
 */
package com.solnolia.english.practice.test.model.entity;

/**
 * One row of the lesson table. The rate is kept as text, a float out of 3 such as "2.4".
 */
public class Lesson {
    private int id;
    private String name;
    /**
     * LessonListActivity parses it with Float.parseFloat, so it must hold a number such as "0.0"
     * or "2.4".
     */
    private String rate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
