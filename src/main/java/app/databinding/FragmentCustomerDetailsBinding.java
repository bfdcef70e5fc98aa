package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_customer_details; no code reads a view of it through the binding.
 */
public class FragmentCustomerDetailsBinding extends LayoutRootBinding {
    public FragmentCustomerDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
