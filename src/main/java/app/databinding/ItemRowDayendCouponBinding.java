/*
 * Captures the six text cells and the root layout of one coupon row into final fields at
 * construction, and afterwards keeps only a dirty flag. mapBindings fills a seven-slot array, with
 * slot 0 holding the root and slots 1 to 6 filled by the ids below. The private constructor casts
 * each slot into its field. invalidateAll, hasPendingBindings and executeBindings read and write
 * mDirtyFlags under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds a coupon row of the day-end summary (item_row_dayend_coupon).
 * It has no variables, so executeBindings only clears the flags.
 */
public class ItemRowDayendCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the reads in the private constructor. The largest
        // number, 6, is why mapBindings is given a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_name_text, 1);
        sViewsWithIds.put(R.id.book_name_text, 2);
        sViewsWithIds.put(R.id.leaflet_code_text, 3);
        sViewsWithIds.put(R.id.worth_off_tax_text, 4);
        sViewsWithIds.put(R.id.status_text, 5);
        sViewsWithIds.put(R.id.worth_off_after_tax_text, 6);
    }

    /**
     * Slot 0 is the root itself, so rowLayout and the root are one view.
     */
    @NonNull public final LinearLayout rowLayout;
    @NonNull public final TextView customerNameText;
    @NonNull public final TextView bookNameText;
    @NonNull public final TextView leafletCodeText;
    @NonNull public final TextView worthOffTaxText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView worthOffAfterTaxText;

    /**
     * Begins with every bit set, so hasPendingBindings returns true until the first
     * executeBindings pass sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemRowDayendCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemRowDayendCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rowLayout = (LinearLayout) bindings[0];
        this.customerNameText = (TextView) bindings[1];
        this.bookNameText = (TextView) bindings[2];
        this.leafletCodeText = (TextView) bindings[3];
        this.worthOffTaxText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[5];
        this.worthOffAfterTaxText = (TextView) bindings[6];
        // Clears the root tag that mapBindings read; setRootTag then links the root to this
        // binding.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value means a pass is pending, and 1 is enough because only this one flag
        // is tracked.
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
        // No expressions are bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
