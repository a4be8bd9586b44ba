/*
 * Immutable holder of one translated string, set only through its constructor.
 */
package com.solnolia.english.practice.test.model;

/**
 * A translated text as the API returns it, possibly with HTML markup.
 */
public class Translation {
    private String translatedText;

    public Translation(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
