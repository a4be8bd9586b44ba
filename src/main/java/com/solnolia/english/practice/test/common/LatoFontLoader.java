/*
 * A singleton that turns a typeface style into a bundled font file name and loads that file from
 * assets/fonts. Each loaded typeface is cached in a static map keyed by file name. getTypeface
 * picks the name first, then asks the cache, which creates and stores the typeface on first use. A
 * failed load returns null and stores nothing, so the next request tries again.
 */
package com.solnolia.english.practice.test.common;

import android.content.Context;
import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class LatoFontLoader {
    /**
     * The private constructor makes this the only instance.
     */
    public static final LatoFontLoader INSTANCE = new LatoFontLoader();
    private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    private LatoFontLoader() {}

    @Nullable
    public final Typeface getTypeface(@NotNull Context ctx, int style) {
        return loadTypeface(ctx, fontFileName(style));
    }

    // Returns null when the font asset cannot be loaded.
    private final Typeface loadTypeface(Context context, String fontFile) {
        Typeface typeface = typefaces.get(fontFile);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
            } catch (Exception e) {
                return null;
            }
            typefaces.put(fontFile, typeface);
        }
        return typeface;
    }

    private final String fontFileName(int style) {
        // Bold and italic get their own files. Bold italic and every other style fall back to
        // regular.
        switch (style) {
            case Typeface.BOLD:
                return "Lato-Bold.ttf";
            case Typeface.ITALIC:
                return "Lato-Italic.ttf";
            case Typeface.BOLD_ITALIC:
            default:
                return "Lato.ttf";
        }
    }
}
