package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds products_item_pickup; no code reads a view of it through the binding.
 */
public class ProductsItemPickupBinding extends LayoutRootBinding {
    public ProductsItemPickupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
