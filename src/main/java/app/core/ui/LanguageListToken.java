/*
 * Captures the generic type List<Language> so that Gson can parse a JSON array into Language
 * objects.
 */
package app.core.ui;

import com.google.gson.reflect.TypeToken;
import com.solnolia.english.practice.test.model.Language;

import java.util.List;

public final class LanguageListToken extends TypeToken<List<Language>> {
}
