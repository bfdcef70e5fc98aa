package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds customer_item; no code reads a view of it through the binding.
 */
public class CustomerItemBinding extends LayoutRootBinding {
    public CustomerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
