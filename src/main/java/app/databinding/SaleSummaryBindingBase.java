/*
 * Keeps the eight views of one product row in the day-end sale summary as public final fields. The
 * protected constructor sets them once, in declared order, after passing the component, root and
 * local field count to ViewDataBinding. Seven of the views are TextViews.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a product row of the day-end sale summary (item_row_dayend_product).
 * SaleSummaryBinding passes them in this order.
 */
public abstract class SaleSummaryBindingBase extends ViewDataBinding {
    @NonNull public final TextView amountText;
    @NonNull public final TextView balanceText;
    @NonNull public final TextView descText;
    @NonNull public final TextView discountText;
    /**
     * rowLayout is the only LinearLayout, and it sits fifth, between discountText and loadText, so
     * it breaks the run of TextView arguments.
     */
    @NonNull public final LinearLayout rowLayout;
    @NonNull public final TextView loadText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView soldText;

    /**
     * The other seven arguments are all TextViews, so a swapped call still compiles but mislabels
     * the amount, balance, price or counts.
     */
    protected SaleSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountText, TextView balanceText, TextView descText, TextView discountText,
            LinearLayout rowLayout, TextView loadText, TextView priceText, TextView soldText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.descText = descText;
        this.discountText = discountText;
        this.rowLayout = rowLayout;
        this.loadText = loadText;
        this.priceText = priceText;
        this.soldText = soldText;
    }
}
