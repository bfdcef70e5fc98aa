package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_row_radeem; no code reads a view of it through the binding.
 */
public class ItemRowRadeemBinding extends LayoutRootBinding {
    public ItemRowRadeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
