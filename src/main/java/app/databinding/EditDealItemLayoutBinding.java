/*
 * Exposes the thirteen views of one deal item row as final fields, found once at construction, and
 * afterwards tracks only a dirty flag. The public constructor has mapBindings fill a fourteen-slot
 * array by the ids in sViewsWithIds. The private constructor casts slots 1 to 13 into fields and
 * leaves slot 0, the root, unread. invalidateAll marks the flag and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds an item row of a deal being edited (edit_deal_item_layout).
 * It has no variables, so executeBindings only clears the flags.
 */
public class EditDealItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are array slots, not positions in the layout. edit_button is 13, so
        // mapBindings needs a size of at least 14. A new view takes the next free number and needs
        // a matching read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name, 1);
        sViewsWithIds.put(R.id.unit_price_divider, 2);
        sViewsWithIds.put(R.id.unit_price, 3);
        sViewsWithIds.put(R.id.quantity, 4);
        sViewsWithIds.put(R.id.item_size_divider, 5);
        sViewsWithIds.put(R.id.item_size, 6);
        sViewsWithIds.put(R.id.additional_charges_divider, 7);
        sViewsWithIds.put(R.id.additional_charges, 8);
        sViewsWithIds.put(R.id.final_price_divider, 9);
        sViewsWithIds.put(R.id.final_price, 10);
        sViewsWithIds.put(R.id.after_tax_divider, 11);
        sViewsWithIds.put(R.id.after_tax, 12);
        sViewsWithIds.put(R.id.edit_button, 13);
    }

    @NonNull public final TextView productName;
    /**
     * The divider fields are typed as plain View, so the layout can use any view kind for them
     * without the cast failing.
     */
    @NonNull public final View unitPriceDivider;
    @NonNull public final TextView unitPrice;
    @NonNull public final TextView quantity;
    @NonNull public final View itemSizeDivider;
    @NonNull public final TextView itemSize;
    @NonNull public final View additionalChargesDivider;
    @NonNull public final TextView additionalCharges;
    @NonNull public final View finalPriceDivider;
    @NonNull public final TextView finalPrice;
    @NonNull public final View afterTaxDivider;
    @NonNull public final TextView afterTax;
    @NonNull public final ImageView editButton;

    /**
     * Holds -1 until construction ends. invalidateAll narrows it to 1, and the scheduled
     * executeBindings pass brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public EditDealItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * A view whose id is absent from the inflated layout leaves its slot null, and that null would
     * then sit in a field marked NonNull.
     */
    private EditDealItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productName = (TextView) bindings[1];
        this.unitPriceDivider = (View) bindings[2];
        this.unitPrice = (TextView) bindings[3];
        this.quantity = (TextView) bindings[4];
        this.itemSizeDivider = (View) bindings[5];
        this.itemSize = (TextView) bindings[6];
        this.additionalChargesDivider = (View) bindings[7];
        this.additionalCharges = (TextView) bindings[8];
        this.finalPriceDivider = (View) bindings[9];
        this.finalPrice = (TextView) bindings[10];
        this.afterTaxDivider = (View) bindings[11];
        this.afterTax = (TextView) bindings[12];
        this.editButton = (ImageView) bindings[13];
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
