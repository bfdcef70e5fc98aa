package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds users_item_row; no code reads a view of it through the binding.
 */
public class UsersItemRowBinding extends LayoutRootBinding {
    public UsersItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
