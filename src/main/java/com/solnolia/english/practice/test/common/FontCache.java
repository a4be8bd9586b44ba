package com.solnolia.english.practice.test.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Caches typefaces by file name so each asset is read once per process.
 */
public class FontCache {
    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, int style) {
        String fontFile;
        // Style 1 is bold and 2 is italic. Style 3 and any other value give regular.
        switch (style) {
            case 1:
                fontFile = "Lato-Bold.ttf";
                break;
            case 2:
                fontFile = "Lato-Italic.ttf";
                break;
            case 3:
            default:
                fontFile = "Lato.ttf";
        }
        return loadTypeface(context, fontFile);
    }

    private static Typeface loadTypeface(Context context, String fontFile) {
        Typeface typeface = typefaces.get(fontFile);
        if (typeface == null) {
            // Asset paths are relative to the fonts/ folder.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
            typefaces.put(fontFile, typeface);
        }
        return typeface;
    }
}
