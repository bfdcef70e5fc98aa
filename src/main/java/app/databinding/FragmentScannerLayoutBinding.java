package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_scanner_layout; no code reads a view of it through the binding.
 */
public class FragmentScannerLayoutBinding extends LayoutRootBinding {
    public FragmentScannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
