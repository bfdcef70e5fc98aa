/*
 * Sets the card's background once, in the constructor, from ThemeColors' primary colour; a colour
 * loaded later does not repaint cards already made.
 */
package com.bellevan.app.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import utils.ThemeColors;

/** A card filled with the company's primary colour. */
public class CardViewPrimaryColor extends CardView {

    public CardViewPrimaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardBackgroundColor(ThemeColors.primaryColor());
    }
}
