package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** A product's quantity stepper that tells its listener each new quantity. */
public class PQuantityView extends QuantityView {

    public interface PQuantityChangeListener {
        void onQuantityChanged(double quantity);
    }

    private PQuantityChangeListener listener;

    public PQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(PQuantityChangeListener listener) {
        this.listener = listener;
    }

    public void setQuantity(int quantity) {
        setQuantity(quantity, true);
    }

    /** Shows the quantity; the listener hears of the change only when notify is set. */
    public void setQuantity(int quantity, boolean notify) {
        changeQuantity(quantity, notify);
    }

    public double getQuantity() {
        return quantity;
    }

    @Override
    protected void onQuantityChanged() {
        if (listener != null)
            listener.onQuantityChanged(quantity);
    }
}
