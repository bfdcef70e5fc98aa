package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.ThemeColors;

/**
 * A quantity stepper: − and + (in the company's primary colour) around the quantity it shows. The
 * quantity stays between 0 and the maximum, when one is set; each change is reported to
 * onQuantityChanged.
 */
public class QuantityView extends LinearLayout {

    protected final TextView minusButton;
    protected final TextView quantityText;
    protected final TextView plusButton;
    protected int quantity;
    protected int maxQuantity = Integer.MAX_VALUE;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = addPart("−");
        quantityText = addPart("0");
        plusButton = addPart("+");
        minusButton.setTextColor(ThemeColors.primaryColor());
        plusButton.setTextColor(ThemeColors.primaryColor());
        minusButton.setOnClickListener(view -> changeQuantity(quantity - 1, true));
        plusButton.setOnClickListener(view -> changeQuantity(quantity + 1, true));
    }

    private TextView addPart(String text) {
        TextView part = new TextView(getContext());
        part.setText(text);
        part.setTextSize(18);
        part.setPadding(24, 8, 24, 8);
        addView(part);
        return part;
    }

    /** Shows the new quantity, kept in range; a change is reported when notify is set. */
    protected void changeQuantity(int newQuantity, boolean notify) {
        newQuantity = Math.max(0, Math.min(newQuantity, maxQuantity));
        boolean changed = newQuantity != quantity;
        quantity = newQuantity;
        quantityText.setText(String.valueOf(quantity));
        if (changed && notify)
            onQuantityChanged();
    }

    /** Called after each reported change. */
    protected void onQuantityChanged() {
    }
}
