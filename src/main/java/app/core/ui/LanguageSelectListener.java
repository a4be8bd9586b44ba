/*
 * Callback for a selected Language; the argument is marked non-null.
 */
package app.core.ui;

import com.solnolia.english.practice.test.model.Language;

import org.jetbrains.annotations.NotNull;

public interface LanguageSelectListener {
    void onLanguageSelected(@NotNull Language language);
}
