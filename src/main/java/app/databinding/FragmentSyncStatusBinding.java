package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_sync_status; no code reads a view of it through the binding.
 */
public class FragmentSyncStatusBinding extends LayoutRootBinding {
    public FragmentSyncStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
