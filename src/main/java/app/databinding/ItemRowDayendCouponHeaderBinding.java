/*
 * Finds the six column headers of the coupon list once, at construction, and exposes them as final
 * fields, keeping only a dirty flag afterwards. mapBindings fills a seven-slot array from the root
 * and the ids in sViewsWithIds. The private constructor reads slots 1 to 6 and leaves slot 0, the
 * root, without a field. The three overrides share mDirtyFlags under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds the header row of the day-end coupons (item_row_dayend_coupon_header).
 * It has no variables, so executeBindings only clears the flags.
 */
public class ItemRowDayendCouponHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number names the array slot its header lands in, which the private constructor
        // reads back. The size of 7 passed to mapBindings is the largest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_header, 1);
        sViewsWithIds.put(R.id.book_header, 2);
        sViewsWithIds.put(R.id.leaflet_header, 3);
        sViewsWithIds.put(R.id.worth_off_tax_header, 4);
        sViewsWithIds.put(R.id.status_header, 5);
        sViewsWithIds.put(R.id.worth_off_after_tax_header, 6);
    }

    @NonNull public final TextView customerHeader;
    @NonNull public final TextView bookHeader;
    @NonNull public final TextView leafletHeader;
    @NonNull public final TextView worthOffTaxHeader;
    @NonNull public final TextView statusHeader;
    @NonNull public final TextView worthOffAfterTaxHeader;

    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and a rebind pass clears it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ItemRowDayendCouponHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * If a header's view in the layout is not a TextView, its cast throws ClassCastException here.
     */
    private ItemRowDayendCouponHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.customerHeader = (TextView) bindings[1];
        this.bookHeader = (TextView) bindings[2];
        this.leafletHeader = (TextView) bindings[3];
        this.worthOffTaxHeader = (TextView) bindings[4];
        this.statusHeader = (TextView) bindings[5];
        this.worthOffAfterTaxHeader = (TextView) bindings[6];
        // Clears the root tag that mapBindings read; setRootTag then links the root to this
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
        // No expressions are bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
