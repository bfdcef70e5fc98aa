/*
 * Binds the product entry layout by mapping five view ids to slots 1 to 5, with the root card in
 * slot 0. It casts each slot to the field type the superclass expects. The layout has no
 * variables, so a rebind only toggles the dirty flag and never touches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class ProductItemBindingImpl extends ProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, product_quantity maps to slot 4, and bindings[4] becomes productQuantity in
        // the constructor below.
        sViewsWithIds.put(R.id.iv_product_image, 1);
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_product_price, 3);
        sViewsWithIds.put(R.id.product_quantity, 4);
        sViewsWithIds.put(R.id.tv_product_promo_price, 5);
    }

    /**
     * All bits set until invalidateAll in the constructor reduces it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers the root at slot 0 plus the five mapped ids at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts differs from the slot order: the quantity view (slot 4) comes
        // third, ahead of the name (2) and the price (3). This follows the superclass's parameter
        // order, not the numbering of the ids.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (com.bellevan.app.base.ui.views.RequestQuantityView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the root marker tag that mapBindings used to find this card.
        this.productCard.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked because rebind requests may come from other threads while the pass clears the
            // flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while the flag is nonzero, which lasts from construction until
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller that no variable with this id exists here.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag only; no view values are set.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
