package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_submit_approval; no code reads a view of it through the binding.
 */
public class FragmentSubmitApprovalBinding extends LayoutRootBinding {
    public FragmentSubmitApprovalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
