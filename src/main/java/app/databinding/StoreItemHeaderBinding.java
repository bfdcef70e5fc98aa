package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds store_item_header; no code reads a view of it through the binding.
 */
public class StoreItemHeaderBinding extends LayoutRootBinding {
    public StoreItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
