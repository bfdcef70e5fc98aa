package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_request_product_new; no code reads a view of it through the binding.
 */
public class FragmentRequestProductNewBinding extends LayoutRootBinding {
    public FragmentRequestProductNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
