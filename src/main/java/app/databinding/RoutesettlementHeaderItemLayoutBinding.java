package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds routesettlement_header_item_layout; no code reads a view of it through the binding.
 */
public class RoutesettlementHeaderItemLayoutBinding extends LayoutRootBinding {
    public RoutesettlementHeaderItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
