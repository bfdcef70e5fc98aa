package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds a search box included in the checkout, asset and customer screens. The including binding
 * finds its root by the tag binding_N and hands it to bind; no code reads a view inside it.
 */
public class IncludeSearchBinding extends LayoutRootBinding {
    private IncludeSearchBinding(View root) {
        super(null, root);
    }

    @NonNull
    public static IncludeSearchBinding bind(@NonNull View view) {
        return new IncludeSearchBinding(view);
    }
}
