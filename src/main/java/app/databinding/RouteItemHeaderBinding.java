package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds route_item_header; no code reads a view of it through the binding.
 */
public class RouteItemHeaderBinding extends LayoutRootBinding {
    public RouteItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
