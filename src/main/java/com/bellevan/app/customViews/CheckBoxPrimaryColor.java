package com.bellevan.app.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import utils.ThemeColors;

/** A check box whose box is drawn in the company's primary colour. */
public class CheckBoxPrimaryColor extends AppCompatCheckBox {

    public CheckBoxPrimaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonTintList(ColorStateList.valueOf(ThemeColors.primaryColor()));
    }
}
