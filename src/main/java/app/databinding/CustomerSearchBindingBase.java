/*
 * Holds two search views for a subclass that has already located them. The constructor passes the
 * binding component, root and field count straight to ViewDataBinding and then stores the views in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the customer search box (search_customer_product).
 * CustomerSearchBinding passes them in this order.
 */
public abstract class CustomerSearchBindingBase extends ViewDataBinding {
    @NonNull public final AutoCompleteTextView autoSearchCustomer;
    @NonNull public final CardView searchCard;

    /**
     * The two views are positional parameters of different types, so passing them swapped fails to
     * compile rather than binding the wrong view.
     */
    protected CustomerSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AutoCompleteTextView autoSearchCustomer, CardView searchCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoSearchCustomer = autoSearchCustomer;
        this.searchCard = searchCard;
    }
}
