package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_redeem; no code reads a view of it through the binding.
 */
public class FragmentRedeemBinding extends LayoutRootBinding {
    public FragmentRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
