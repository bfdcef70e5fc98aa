/*
 * Binds a product selection layout to ProductSelectionBinding. The static table assigns 45 view
 * ids to slots 1 to 45, and mapBindings fills a 46-slot array from the inflated tree. The private
 * constructor casts slots 1 to 45 to the types ProductSelectionBinding expects, passes them by
 * position, and keeps slot 0, the root RelativeLayout, for itself. After construction the binding
 * is attached to the root and a first pass is requested. That pass, like every later one, only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.base.ui.views.QuantityView;

public class ProductListBindingImpl extends ProductSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 45 come from these ids. Slot 0 has no entry because the root is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.warehouse.ksa.R.id.sv_product, 1);
        sViewsWithIds.put(com.warehouse.ksa.R.id.scaning_layout, 2);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvBarcode, 3);
        sViewsWithIds.put(com.warehouse.ksa.R.id.edt_barcode, 4);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTxt, 5);
        sViewsWithIds.put(com.warehouse.ksa.R.id.addTxt, 6);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvOr, 7);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCamera, 8);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cameraImg, 9);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cbp_ll, 10);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_categories, 11);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvCategory, 12);
        sViewsWithIds.put(com.warehouse.ksa.R.id.rv_category_list, 13);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_brand, 14);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvBrand, 15);
        sViewsWithIds.put(com.warehouse.ksa.R.id.rv_brand_list, 16);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_product, 17);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvProduct, 18);
        sViewsWithIds.put(com.warehouse.ksa.R.id.rv_product_list, 19);
        sViewsWithIds.put(com.warehouse.ksa.R.id.no_product_id, 20);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_bottom, 21);
        sViewsWithIds.put(com.warehouse.ksa.R.id.qtys_ll, 22);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCustQtyll, 23);
        sViewsWithIds.put(com.warehouse.ksa.R.id.avlCustQtyll, 24);
        sViewsWithIds.put(com.warehouse.ksa.R.id.quantityCustTxt, 25);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAvlLoad, 26);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llAvlLoad, 27);
        sViewsWithIds.put(com.warehouse.ksa.R.id.quantityTxt, 28);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_qty_ll, 29);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_quantity, 30);
        sViewsWithIds.put(com.warehouse.ksa.R.id.textView, 31);
        sViewsWithIds.put(com.warehouse.ksa.R.id.discount_icon, 32);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_discount, 33);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddItem, 34);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_orders_list, 35);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddFinalItems, 36);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvSubmit, 37);
        sViewsWithIds.put(com.warehouse.ksa.R.id.item_section, 38);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvItemCount, 39);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvItemAmount, 40);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_asset, 41);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvcustomer, 42);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvAssetsCount, 43);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvSubmit, 44);
        sViewsWithIds.put(com.warehouse.ksa.R.id.img_move_next, 45);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * A value of -1 marks everything dirty until the first executeBindings call.
     */
    private long mDirtyFlags = -1L;

    public ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 46 slots, indices 0 to 45, matching the largest index (45) in the id table. A
        // new id at index 46 would require raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Clears the flags under the lock without touching any view, since no variables feed this
     * layout.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true whenever any bit is set: from construction until the first pass, and again
     * after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
            return false;
        }
    }

    /**
     * requestRebind is called after the lock is released, so scheduling does not hold this
     * object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Each slot from 1 to 45 is passed exactly once, in the superclass's parameter order rather
     * than slot order: slot 6 comes first and slot 1 near the end. If the layout holds a different
     * view type at a slot, the cast to QuantityView, ScrollView or any other type throws
     * ClassCastException. A swap between two slots of the same type compiles and binds the wrong
     * view.
     */
    private ProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6], (LinearLayout) bindings[24], (ImageView) bindings[9], (LinearLayout) bindings[10]
                , (RecyclerView) bindings[35], (LinearLayout) bindings[41], (CardView) bindings[36], (CardView) bindings[34]
                , (CardView) bindings[26], (CardView) bindings[3], (CardView) bindings[8], (CardView) bindings[23]
                , (CardView) bindings[37], (CardView) bindings[5], (ImageView) bindings[32], (EditText) bindings[4]
                , (FloatingActionButton) bindings[45], (LinearLayout) bindings[38], (LinearLayout) bindings[27], (LinearLayout) bindings[21]
                , (LinearLayout) bindings[14], (LinearLayout) bindings[11], (LinearLayout) bindings[17], (LinearLayout) bindings[29]
                , (TextView) bindings[20], (LinearLayout) bindings[22], (TextView) bindings[25], (TextView) bindings[28]
                , (RecyclerView) bindings[16], (RecyclerView) bindings[13], (RecyclerView) bindings[19], (LinearLayout) bindings[2]
                , (QuantityView) bindings[33], (QuantityView) bindings[30], (ScrollView) bindings[1], (TextView) bindings[31]
                , (TextView) bindings[43], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[42]
                , (TextView) bindings[40], (TextView) bindings[39], (TextView) bindings[7], (TextView) bindings[18]
                , (TextView) bindings[44]);

        // The root is not a superclass argument, so it is stored here and its tag cleared after
        // mapping.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);


        // Ties the binding to the root view, then marks it dirty and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
