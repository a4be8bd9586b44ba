/*
 * Maps a typeface style to one of three bundled font files under assets/fonts. Each file is loaded
 * at most once and kept in a static map that all callers share, so later requests for the same
 * file return the cached object.
 */
package com.solnolia.english.practice.test.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    /**
     * Keyed by file name, so a bold request and a regular request each get their own entry.
     */
    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, int style) {
        String fontFile;
        // Bold and italic get their own files. Bold italic and any other style give regular.
        switch (style) {
            case Typeface.BOLD:
                fontFile = "Lato-Bold.ttf";
                break;
            case Typeface.ITALIC:
                fontFile = "Lato-Italic.ttf";
                break;
            case Typeface.BOLD_ITALIC:
            default:
                fontFile = "Lato.ttf";
        }
        return loadTypeface(context, fontFile);
    }

    private static Typeface loadTypeface(Context context, String fontFile) {
        Typeface typeface = typefaces.get(fontFile);
        if (typeface == null) {
            // createFromAsset throws if the file cannot be read. Nothing catches that here, so the
            // error reaches the caller and nothing is cached.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
            typefaces.put(fontFile, typeface);
        }
        return typeface;
    }
}
