package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_day_end_new; no code reads a view of it through the binding.
 */
public class FragmentDayEndNewBinding extends LayoutRootBinding {
    public FragmentDayEndNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
