package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** The quantity stepper of a product request's row. */
public class RequestQuantityView extends QuantityView {

    public RequestQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
