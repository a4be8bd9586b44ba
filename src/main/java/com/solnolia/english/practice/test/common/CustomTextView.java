/*
 * Works the same way as CustomButton, for text views. The style left after the base constructor
 * applies the XML attributes selects the Lato file through LatoFontLoader, so bold or italic set
 * in a layout keep their weight and slant.
 */
package com.solnolia.english.practice.test.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the Lato typeface; textStyle picks bold, italic or regular.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface set from textStyle carries that style, so it picks the Lato file.
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(LatoFontLoader.INSTANCE.getTypeface(context, style));
    }
}
