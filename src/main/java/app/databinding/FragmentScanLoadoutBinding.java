package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_scan_loadout; no code reads a view of it through the binding.
 */
public class FragmentScanLoadoutBinding extends LayoutRootBinding {
    public FragmentScanLoadoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
