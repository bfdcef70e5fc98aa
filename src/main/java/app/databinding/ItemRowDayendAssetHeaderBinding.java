package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_row_dayend_asset_header; no code reads a view of it through the binding.
 */
public class ItemRowDayendAssetHeaderBinding extends LayoutRootBinding {
    public ItemRowDayendAssetHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
