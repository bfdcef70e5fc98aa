/*
 * Binds a small card layout. mapBindings fills six slots, with the root card at slot 0 and five
 * views found by id at slots 1 to 5, and the private constructor passes them to the superclass in
 * that class's parameter order. A dirty flag guarded by the instance monitor records pending work,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class ProductItemBinding3 extends ProductCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sProductIncludes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray sProductViewsWithIds = new SparseIntArray();
    static {
        sProductViewsWithIds.put(R.id.iv_product_image, 1);
        sProductViewsWithIds.put(R.id.tv_product_name, 2);
        sProductViewsWithIds.put(R.id.tv_product_price, 3);
        sProductViewsWithIds.put(R.id.tv_product_promo_price, 4);
        sProductViewsWithIds.put(R.id.product_quantity, 5);
    }
    private long mProductDirtyFlags;
    public ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array size, one more than the highest mapped slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sProductIncludes, sProductViewsWithIds));
    }
    private ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed third, ahead of the text views in slots 2 to 4, because the argument
        // order follows the base constructor rather than the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.bellevan.app.base.ui.views.PQuantityView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // -1 sets every bit, so the binding reports pending work from the start.
        this.mProductDirtyFlags = -1;
        this.productCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mProductDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mProductDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mProductDirtyFlags = 0;
        }
    }

}
