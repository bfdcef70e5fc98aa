package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds asset_history_item_header; no code reads a view of it through the binding.
 */
public class AssetHistoryItemHeaderBinding extends LayoutRootBinding {
    public AssetHistoryItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
