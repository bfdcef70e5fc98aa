package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout of which no code reads a view through the binding: it holds only the
 * root. It has no variables, so executeBindings only clears the flags.
 */
public abstract class LayoutRootBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    protected LayoutRootBinding(Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Clears the root tag that marks the layout; setRootTag then links the root to this
        // binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
