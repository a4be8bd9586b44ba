/*
 * Swaps in a Lato typeface after the base constructor has applied the XML attributes, keeping the
 * style those attributes chose.
 */
package com.solnolia.english.practice.test.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the Lato typeface; textStyle picks bold, italic or regular.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view with no typeface yet counts as regular.
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(LatoFontLoader.INSTANCE.getTypeface(context, style));
    }
}
