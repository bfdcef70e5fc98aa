package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds a separator line included in the checkout and customer screens. The including binding finds
 * its root by the tag binding_N and hands it to bind; no code reads a view inside it.
 */
public class IncludeSeparatorBinding extends LayoutRootBinding {
    private IncludeSeparatorBinding(View root) {
        super(null, root);
    }

    @NonNull
    public static IncludeSeparatorBinding bind(@NonNull View view) {
        return new IncludeSeparatorBinding(view);
    }
}
