/*
 * Plain holder that Gson fills from lang.json for LanguageDialog. It has no setters, so values
 * come from the constructor or from Gson's reflection.
 */
package com.solnolia.english.practice.test.model;

/**
 * A translation language: its API code, its name and the country code of its flag_<code> drawable.
 * The field names match the keys of lang.json and of the API's language list.
 */
public class Language {
    private String language;
    private String name;
    private String code;

    public Language(String language, String name, String code) {
        this.language = language;
        this.name = name;
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
