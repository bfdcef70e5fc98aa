package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds rooms_item_row; no code reads a view of it through the binding.
 */
public class RoomsItemRowBinding extends LayoutRootBinding {
    public RoomsItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
