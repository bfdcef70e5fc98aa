/*
 * Maps the header layout's seven labels and its root card into final fields once, at construction,
 * and afterwards keeps only a dirty flag. The public constructor has mapBindings fill an
 * eight-slot array, with slot 0 holding the root and slots 1 to 7 filled by the ids in
 * sViewsWithIds. The private constructor casts each slot into its field. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds the header row of a deal's item list (edit_deal_item_header).
 * It has no variables, so executeBindings only clears the flags.
 */
public class EditDealItemHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is the array slot the private constructor reads. A new label needs a
        // new number here, a matching read there and a larger size passed to mapBindings (7 labels
        // plus the root give 8).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_label, 1);
        sViewsWithIds.put(R.id.price_label, 2);
        sViewsWithIds.put(R.id.quantity_label, 3);
        sViewsWithIds.put(R.id.size_label, 4);
        sViewsWithIds.put(R.id.additional_price_label, 5);
        sViewsWithIds.put(R.id.total_label, 6);
        sViewsWithIds.put(R.id.with_tax_label, 7);
    }

    @NonNull public final CardView headerCard;
    @NonNull public final TextView itemsLabel;
    @NonNull public final TextView priceLabel;
    @NonNull public final TextView quantityLabel;
    @NonNull public final TextView sizeLabel;
    @NonNull public final TextView additionalPriceLabel;
    @NonNull public final TextView totalLabel;
    @NonNull public final TextView withTaxLabel;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public EditDealItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditDealItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, so headerCard and root are the same view. The cast throws
        // ClassCastException if the layout's view there is not a CardView.
        this.headerCard = (CardView) bindings[0];
        this.itemsLabel = (TextView) bindings[1];
        this.priceLabel = (TextView) bindings[2];
        this.quantityLabel = (TextView) bindings[3];
        this.sizeLabel = (TextView) bindings[4];
        this.additionalPriceLabel = (TextView) bindings[5];
        this.totalLabel = (TextView) bindings[6];
        this.withTaxLabel = (TextView) bindings[7];
        // Clears the root tag that mapBindings read; setRootTag then links the root to this
        // binding.
        this.headerCard.setTag(null);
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
