package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds order_item_row; no code reads a view of it through the binding.
 */
public class OrderItemRowBinding extends LayoutRootBinding {
    public OrderItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
