package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_customers; no code reads a view of it through the binding.
 */
public class FragmentCustomersBinding extends LayoutRootBinding {
    public FragmentCustomersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
