package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds order_airwaysbill_item; no code reads a view of it through the binding.
 */
public class OrderAirwaysbillItemBinding extends LayoutRootBinding {
    public OrderAirwaysbillItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
