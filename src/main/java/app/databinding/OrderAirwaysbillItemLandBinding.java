package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the landscape order_airwaysbill_item; no code reads a view of it through the binding.
 */
public class OrderAirwaysbillItemLandBinding extends LayoutRootBinding {
    public OrderAirwaysbillItemLandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
