/*
 * Wraps an inflated order card in a data binding that holds five label views. The public
 * constructor has mapBindings walk the view tree into a six-slot array, placing each view by the
 * slot its id maps to in sViewsWithIds. The private constructor then casts slots 1 to 5 into the
 * label fields. After that, mDirtyFlags only records whether a rebind pass is pending, because the
 * binding has no expressions to evaluate.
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
 * Binds an order card of the order list (order_item).
 * It has no variables, so executeBindings only clears the flags.
 */
public class OrderItemBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each label id a slot from 1 to 5; the private constructor never reads slot 0, and
        // the array is sized 6 so that index 5 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_person_label, 1);
        sViewsWithIds.put(R.id.contact_number_label, 2);
        sViewsWithIds.put(R.id.payment_type_label, 3);
        sViewsWithIds.put(R.id.total_price_label, 4);
        sViewsWithIds.put(R.id.total_price_tax_label, 5);
    }

    @NonNull public final TextView contactPersonLabel;
    @NonNull public final TextView contactNumberLabel;
    @NonNull public final TextView paymentTypeLabel;
    @NonNull public final TextView totalPriceLabel;
    @NonNull public final TextView totalPriceTaxLabel;

    /**
     * Starts with every bit set, so hasPendingBindings answers true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public OrderItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must stay above the largest slot in sViewsWithIds. Adding a label therefore
        // takes a new id entry, a larger count, a new field and a cast below, or the cast reads
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index must match the slot its id was given in the static block; a mismatch puts the
        // wrong TextView in a field, or throws ClassCastException if the view there is not a
        // TextView.
        this.contactPersonLabel = (TextView) bindings[1];
        this.contactNumberLabel = (TextView) bindings[2];
        this.paymentTypeLabel = (TextView) bindings[3];
        this.totalPriceLabel = (TextView) bindings[4];
        this.totalPriceTaxLabel = (TextView) bindings[5];
        // Clears the root tag that mapBindings read; setRootTag then links the root to this
        // binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All three methods read and write mDirtyFlags under this same lock.
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until executeBindings runs and sets it back
            // to 0.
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
