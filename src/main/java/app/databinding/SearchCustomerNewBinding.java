package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds search_customer_new; no code reads a view of it through the binding.
 */
public class SearchCustomerNewBinding extends LayoutRootBinding {
    public SearchCustomerNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
