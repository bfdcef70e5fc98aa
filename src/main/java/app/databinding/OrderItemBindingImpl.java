/*
 * Binds a card layout to OrderCardBinding. mapBindings fills nine slots: slot 0 is the root card
 * and slots 1 to 8 come from the id table. The private constructor passes them to the superclass
 * by position. Passes only reset the dirty flag, since nothing is bound to variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class OrderItemBindingImpl extends OrderCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oih_product_name, 1);
        sViewsWithIds.put(R.id.oih_qty, 2);
        sViewsWithIds.put(R.id.oih_price, 3);
        sViewsWithIds.put(R.id.oih_add_charg, 4);
        sViewsWithIds.put(R.id.oih_tax_price, 5);
        sViewsWithIds.put(R.id.oih_total_price, 6);
        sViewsWithIds.put(R.id.oih_total_tax, 7);
        sViewsWithIds.put(R.id.header_edit, 8);
    }

    private long mDirtyFlags = -1L;

    public OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8, with 8 being the highest index in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

    private OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order (slot 0, then 8, 4 and 3) because they must follow
        // OrderCardBinding's parameter order. Reordering either side silently changes which
        // TextView each field refers to.
        super(bindingComponent, root, 0,
                (CardView) bindings[0], (TextView) bindings[8], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7]);

        storeCard.setTag(null);


        setRootTag(root);
        invalidateAll();
    }
}
