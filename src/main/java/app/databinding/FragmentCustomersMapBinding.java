package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_customers_map; no code reads a view of it through the binding.
 */
public class FragmentCustomersMapBinding extends LayoutRootBinding {
    public FragmentCustomersMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
