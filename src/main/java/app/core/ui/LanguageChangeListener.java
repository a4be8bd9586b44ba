/*
 * Callback receiving the chosen Language, which is declared non-null.
 */
package app.core.ui;

import com.solnolia.english.practice.test.model.Language;

import org.jetbrains.annotations.NotNull;

public interface LanguageChangeListener {
    void onLanguageSelected(@NotNull Language language);
}
