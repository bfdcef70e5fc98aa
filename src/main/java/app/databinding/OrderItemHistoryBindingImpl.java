/*
 * Binds an order history row to StoreLocationBinding. The id table fills slots 1 to 7, and slot 0
 * is the root LinearLayout. The private constructor passes slots 1 to 7 to the superclass by
 * position and keeps the root in its own field. A pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Extends StoreLocationBinding, so its seven TextViews must match that class's constructor order.
 */
public class OrderItemHistoryBindingImpl extends StoreLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oih_product_name, 1);
        sViewsWithIds.put(R.id.oih_price, 2);
        sViewsWithIds.put(R.id.oih_qty, 3);
        sViewsWithIds.put(R.id.oih_tax_price, 4);
        sViewsWithIds.put(R.id.oih_total_price, 5);
        sViewsWithIds.put(R.id.oih_total_tax, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public OrderItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private OrderItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, following the superclass's parameter order rather than
        // the order of the id table.
        super(bindingComponent, root, 0,
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);

        // The root is not a superclass argument, so it is kept here and its tag is cleared.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }
}
