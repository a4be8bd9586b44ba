/*
 * Stores a source and a target Language as Gson JSON strings in one private SharedPreferences
 * file. Setters write with apply and getters parse the JSON back. A missing source gives null,
 * while a missing target gives a fixed default Language.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.solnolia.english.practice.test.model.Language

class LanguagePreferences(mContext: Context) {

    private val sourceLanguageKey = "Language_Source"
    private val targetLanguageKey = "Language_Target"
    private val prefs: SharedPreferences

    private val prefsName = "ENGLISH_600_PRO"
    private var context: Context

    init {
        context = mContext
        prefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * Held per object, so getInstance builds a new object on its first call and reuses it after
     * that; every object reads the same prefs file.
     */
    private var instance: LanguagePreferences? = null

    @Synchronized
    fun getInstance(): LanguagePreferences {
        if (instance == null) {
            instance = LanguagePreferences(context)
        }
        return instance as LanguagePreferences
    }

    fun setSourceLanguage(language: Language) {
        val json = Gson().toJson(language)
        prefs.edit().putString(sourceLanguageKey, json).apply()
    }

    fun setTargetLanguage(language: Language) {
        val json = Gson().toJson(language)
        prefs.edit().putString(targetLanguageKey, json).apply()
    }

    fun getSourceLanguage(): Language? {
        val json = prefs.getString(sourceLanguageKey, "")
        // The "" default marks an absent key; stored text that is not valid JSON makes Gson throw
        // instead.
        if (json == "") {
            return null
        }

        return Gson().fromJson(json, Language::class.java)
    }

    fun getTargetLanguage(): Language? {
        val json = prefs.getString(targetLanguageKey, "")
        if (json == "") {
            return Language("vi", "Vietnamese", "vn")
        }

        return Gson().fromJson(json, Language::class.java)
    }

    /**
     * Afterwards getTargetLanguage returns its default again.
     */
    fun clearTargetLanguage() {
        prefs.edit().remove(targetLanguageKey).apply()
    }
}
