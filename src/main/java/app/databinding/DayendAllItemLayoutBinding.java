package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds dayend_all_item_layout; no code reads a view of it through the binding.
 */
public class DayendAllItemLayoutBinding extends LayoutRootBinding {
    public DayendAllItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
