/*
 * Gives typed access to the thirteen views of an order item row and keeps the dirty-flag
 * bookkeeping that a data binding needs, even though no expression is bound. mapBindings fills an
 * array using sViewsWithIds, and the constructor casts slots 1 to 13 into the fields. It then
 * links the root to this binding and marks the binding dirty, so the first binding pass runs.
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
 * Binds an item row of the order detail's item list (alert_order_item_layout).
 * It has no variables, so executeBindings only clears the flags.
 */
public class AlertOrderItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot that the constructor reads, and the index here and the
        // cast there must agree in number and type; for example, edit_button at 13 is read as an
        // ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_name_text, 1);
        sViewsWithIds.put(R.id.unit_price_label, 2);
        sViewsWithIds.put(R.id.unit_price_text, 3);
        sViewsWithIds.put(R.id.quantity_label, 4);
        sViewsWithIds.put(R.id.quantity_text, 5);
        sViewsWithIds.put(R.id.tax_label, 6);
        sViewsWithIds.put(R.id.after_tax_text, 7);
        sViewsWithIds.put(R.id.additional_charges_label, 8);
        sViewsWithIds.put(R.id.additional_charges_text, 9);
        sViewsWithIds.put(R.id.dimensions_label, 10);
        sViewsWithIds.put(R.id.dimensions_text, 11);
        sViewsWithIds.put(R.id.final_price_text, 12);
        sViewsWithIds.put(R.id.edit_button, 13);
    }

    @NonNull public final TextView productNameText;
    @NonNull public final TextView unitPriceLabel;
    @NonNull public final TextView unitPriceText;
    @NonNull public final TextView quantityLabel;
    @NonNull public final TextView quantityText;
    @NonNull public final TextView taxLabel;
    @NonNull public final TextView afterTaxText;
    @NonNull public final TextView additionalChargesLabel;
    @NonNull public final TextView additionalChargesText;
    @NonNull public final TextView dimensionsLabel;
    @NonNull public final TextView dimensionsText;
    @NonNull public final TextView finalPriceText;
    @NonNull public final ImageView editButton;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AlertOrderItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot used, which is 13; slot 0 is not read into any
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AlertOrderItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, tells ViewDataBinding that it has no observable local fields to
        // track.
        super(bindingComponent, root, 0);
        this.productNameText = (TextView) bindings[1];
        this.unitPriceLabel = (TextView) bindings[2];
        this.unitPriceText = (TextView) bindings[3];
        this.quantityLabel = (TextView) bindings[4];
        this.quantityText = (TextView) bindings[5];
        this.taxLabel = (TextView) bindings[6];
        this.afterTaxText = (TextView) bindings[7];
        this.additionalChargesLabel = (TextView) bindings[8];
        this.additionalChargesText = (TextView) bindings[9];
        this.dimensionsLabel = (TextView) bindings[10];
        this.dimensionsText = (TextView) bindings[11];
        this.finalPriceText = (TextView) bindings[12];
        this.editButton = (ImageView) bindings[13];
        // Clears the root tag that mapBindings read; setRootTag then links the root to this
        // binding.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once and clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag; the lock keeps this write from interleaving with the reads and
            // writes in hasPendingBindings and executeBindings.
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
