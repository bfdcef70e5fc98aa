package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A quantity stepper for returns: it goes no higher than the quantity there is to return, and
 * tells its listener each new quantity.
 */
public class RQuantityView extends QuantityView {

    public interface RQuantityChangeListener {
        void onQuantityChanged(int quantity);
    }

    private RQuantityChangeListener listener;

    public RQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(RQuantityChangeListener listener) {
        this.listener = listener;
    }

    public void setQuantity(int quantity) {
        changeQuantity(quantity, true);
    }

    public int getQuantity() {
        return quantity;
    }

    /** The highest quantity that + reaches. */
    public void setMaxQuantit(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        changeQuantity(quantity, true);
    }

    @Override
    protected void onQuantityChanged() {
        if (listener != null)
            listener.onQuantityChanged(quantity);
    }
}
