/*
 * Receives translation outcomes: the language list, one translation, or an error, each declared
 * non-null.
 */
package app.core.ui;

import com.solnolia.english.practice.test.model.Language;
import com.solnolia.english.practice.test.model.Translation;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface TranslateView {
    void showLanguages(@NotNull List<Language> languages);

    void showTranslation(@NotNull Translation translation);

    void showError(@NotNull Throwable error);
}
