package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds order_journey_item; no code reads a view of it through the binding.
 */
public class OrderJourneyItemBinding extends LayoutRootBinding {
    public OrderJourneyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
