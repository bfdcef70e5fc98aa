package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds scan_order_list; no code reads a view of it through the binding.
 */
public class ScanOrderListBinding extends LayoutRootBinding {
    public ScanOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
