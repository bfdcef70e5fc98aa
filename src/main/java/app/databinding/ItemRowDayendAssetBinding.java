package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_row_dayend_asset; no code reads a view of it through the binding.
 */
public class ItemRowDayendAssetBinding extends LayoutRootBinding {
    public ItemRowDayendAssetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
