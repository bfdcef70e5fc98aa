/*
 * Locates the thirteen views of one new order item row once, at construction, into final fields
 * and afterwards tracks only a dirty flag. mapBindings fills a fourteen-slot array by the ids in
 * sViewsWithIds. The private constructor casts slots 1 to 13 into fields and leaves slot 0, the
 * root, unread. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds an item row of a new order's item list (new_order_item_layout).
 * It has no variables, so executeBindings only clears the flags.
 */
public class NewOrderItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each cell id takes an odd slot and the oi_ id after it takes the next even slot. The
        // list ends with edit_button at 13, which is why mapBindings is given a size of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name_cell, 1);
        sViewsWithIds.put(R.id.oi_product_name, 2);
        sViewsWithIds.put(R.id.unit_price_cell, 3);
        sViewsWithIds.put(R.id.oi_price, 4);
        sViewsWithIds.put(R.id.quantity_cell, 5);
        sViewsWithIds.put(R.id.oi_qty, 6);
        sViewsWithIds.put(R.id.tax_cell, 7);
        sViewsWithIds.put(R.id.oi_tax_price, 8);
        sViewsWithIds.put(R.id.final_price_cell, 9);
        sViewsWithIds.put(R.id.oi_total_price, 10);
        sViewsWithIds.put(R.id.after_tax_cell, 11);
        sViewsWithIds.put(R.id.oi_total_with_tax, 12);
        sViewsWithIds.put(R.id.edit_button, 13);
    }

    @NonNull public final CardView productNameCell;
    /**
     * Field names differ from the ids: productName holds the view with id oi_product_name, slot 2,
     * and tax holds oi_tax_price, slot 8.
     */
    @NonNull public final TextView productName;
    @NonNull public final CardView unitPriceCell;
    @NonNull public final TextView unitPrice;
    @NonNull public final CardView quantityCell;
    @NonNull public final TextView quantity;
    @NonNull public final CardView taxCell;
    @NonNull public final TextView tax;
    @NonNull public final CardView finalPriceCell;
    @NonNull public final TextView finalPrice;
    @NonNull public final CardView afterTaxCell;
    @NonNull public final TextView afterTax;
    @NonNull public final ImageView editButton;

    /**
     * Starts at -1, so the binding reports pending work before the constructor's invalidateAll
     * sets it to 1. executeBindings then clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public NewOrderItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Only the public constructor calls this, so the array here always has 14 slots.
     */
    private NewOrderItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productNameCell = (CardView) bindings[1];
        this.productName = (TextView) bindings[2];
        this.unitPriceCell = (CardView) bindings[3];
        this.unitPrice = (TextView) bindings[4];
        this.quantityCell = (CardView) bindings[5];
        this.quantity = (TextView) bindings[6];
        this.taxCell = (CardView) bindings[7];
        this.tax = (TextView) bindings[8];
        this.finalPriceCell = (CardView) bindings[9];
        this.finalPrice = (TextView) bindings[10];
        this.afterTaxCell = (CardView) bindings[11];
        this.afterTax = (TextView) bindings[12];
        // If the layout's view at any of these ids is of another type, its cast throws
        // ClassCastException during construction.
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
