package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds outgoing_item; no code reads a view of it through the binding.
 */
public class OutgoingItemBinding extends LayoutRootBinding {
    public OutgoingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
