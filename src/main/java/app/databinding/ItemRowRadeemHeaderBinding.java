package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_row_radeem_header; no code reads a view of it through the binding.
 */
public class ItemRowRadeemHeaderBinding extends LayoutRootBinding {
    public ItemRowRadeemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
