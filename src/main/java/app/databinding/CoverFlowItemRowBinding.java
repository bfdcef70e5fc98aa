package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds cover_flow_item_row; no code reads a view of it through the binding.
 */
public class CoverFlowItemRowBinding extends LayoutRootBinding {
    public CoverFlowItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
