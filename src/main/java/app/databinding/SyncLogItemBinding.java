package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds sync_log_item; no code reads a view of it through the binding.
 */
public class SyncLogItemBinding extends LayoutRootBinding {
    public SyncLogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
