package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds route_item_layout; no code reads a view of it through the binding.
 */
public class RouteItemLayoutBinding extends LayoutRootBinding {
    public RouteItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
