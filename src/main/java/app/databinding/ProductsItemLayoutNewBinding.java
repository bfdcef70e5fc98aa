package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds products_item_layout_new; no code reads a view of it through the binding.
 */
public class ProductsItemLayoutNewBinding extends LayoutRootBinding {
    public ProductsItemLayoutNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
