package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_multiple_pickup; no code reads a view of it through the binding.
 */
public class FragmentMultiplePickupBinding extends LayoutRootBinding {
    public FragmentMultiplePickupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
