/*
 * Sets the text colour once, in the constructor, from ThemeColors' primary colour; a colour loaded
 * later does not repaint texts already made.
 */
package com.bellevan.app.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import utils.ThemeColors;

/** A text written in the company's primary colour. */
public class TextViewPrimaryColor extends AppCompatTextView {

    public TextViewPrimaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ThemeColors.primaryColor());
    }
}
