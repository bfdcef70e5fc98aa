/*
 * Binds the product selection layout by mapping 49 view ids to slots 1 to 49. The public
 * constructor has mapBindings fill a 50-slot array from the inflated tree. The private constructor
 * casts slots 1 to 49 into the superclass parameters and keeps slot 0, the root RelativeLayout, in
 * its own private field. With no variables or observable fields, the binding cycle only sets a
 * dirty flag in invalidateAll, reports it in hasPendingBindings and clears it in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * The superclass parameter order decides which slot goes where. The order of sViewsWithIds does
 * not.
 */
public class ProductSelectionBindingImpl extends ProductSelectionBaseBinding {

    /**
     * Null because the layout pulls in no sub-layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, sv_product maps to slot 1, and bindings[1] is cast to ScrollView as the
        // 37th view argument below.
        sViewsWithIds.put(R.id.sv_product, 1);
        sViewsWithIds.put(R.id.scaning_layout, 2);
        sViewsWithIds.put(R.id.cvBarcode, 3);
        sViewsWithIds.put(R.id.edt_barcode, 4);
        sViewsWithIds.put(R.id.cvTxt, 5);
        sViewsWithIds.put(R.id.addTxt, 6);
        sViewsWithIds.put(R.id.txt_add, 7);
        sViewsWithIds.put(R.id.tvOr, 8);
        sViewsWithIds.put(R.id.cvCamera, 9);
        sViewsWithIds.put(R.id.cameraImg, 10);
        sViewsWithIds.put(R.id.txt_scan, 11);
        sViewsWithIds.put(R.id.cbp_ll, 12);
        sViewsWithIds.put(R.id.ll_categories, 13);
        sViewsWithIds.put(R.id.tvCategory, 14);
        sViewsWithIds.put(R.id.rv_category_list, 15);
        sViewsWithIds.put(R.id.cf_category, 16);
        sViewsWithIds.put(R.id.ll_brand, 17);
        sViewsWithIds.put(R.id.tvBrand, 18);
        sViewsWithIds.put(R.id.rv_brand_list, 19);
        sViewsWithIds.put(R.id.cf_brand, 20);
        sViewsWithIds.put(R.id.ll_product, 21);
        sViewsWithIds.put(R.id.tvProduct, 22);
        sViewsWithIds.put(R.id.rv_product_list, 23);
        sViewsWithIds.put(R.id.no_product_id, 24);
        sViewsWithIds.put(R.id.ll_bottom, 25);
        sViewsWithIds.put(R.id.qtys_ll, 26);
        sViewsWithIds.put(R.id.cvCustQtyll, 27);
        sViewsWithIds.put(R.id.avlCustQtyll, 28);
        sViewsWithIds.put(R.id.quantityCustTxt, 29);
        sViewsWithIds.put(R.id.cvAvlLoad, 30);
        sViewsWithIds.put(R.id.llAvlLoad, 31);
        sViewsWithIds.put(R.id.quantityTxt, 32);
        sViewsWithIds.put(R.id.ll_qty_ll, 33);
        sViewsWithIds.put(R.id.sp_quantity, 34);
        sViewsWithIds.put(R.id.textView, 35);
        sViewsWithIds.put(R.id.discount_icon, 36);
        sViewsWithIds.put(R.id.sp_discount, 37);
        sViewsWithIds.put(R.id.cvAddItem, 38);
        sViewsWithIds.put(R.id.co_orders_list, 39);
        sViewsWithIds.put(R.id.cvAddFinalItems, 40);
        sViewsWithIds.put(R.id.cvSubmit, 41);
        sViewsWithIds.put(R.id.item_section, 42);
        sViewsWithIds.put(R.id.tvItemCount, 43);
        sViewsWithIds.put(R.id.tvItemAmount, 44);
        sViewsWithIds.put(R.id.customer_asset, 45);
        sViewsWithIds.put(R.id.tvCustomerAssets, 46);
        sViewsWithIds.put(R.id.tvAssetsCount, 47);
        sViewsWithIds.put(R.id.tvSubmit, 48);
        sViewsWithIds.put(R.id.img_move_next, 49);
    }

    /**
     * Holds the root view from slot 0, which is not passed to the superclass.
     */
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll reduces it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 50 is the highest mapped slot (49) plus one for the root at slot 0. A
        // smaller size would make mapBindings index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private ProductSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the slots 1 to 49 appears exactly once, in the superclass's parameter order. The
        // casts run at construction, so a layout view of a different type throws a
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow) bindings[20]
                , (it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (android.widget.LinearLayout) bindings[45]
                , (androidx.cardview.widget.CardView) bindings[40]
                , (androidx.cardview.widget.CardView) bindings[38]
                , (androidx.cardview.widget.CardView) bindings[30]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[27]
                , (androidx.cardview.widget.CardView) bindings[41]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.EditText) bindings[4]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[49]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.LinearLayout) bindings[2]
                , (com.bellevan.app.base.ui.views.QuantityView) bindings[37]
                , (com.bellevan.app.base.ui.views.QuantityView) bindings[34]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
        );
        // Slot 0 is always the root found by mapBindings. Here it must be a RelativeLayout, or the
        // cast fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the root marker tag that mapBindings used to identify the root.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so that a lookup from the view returns this instance.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag, because a rebind may be requested from another thread while the
        // scheduled pass clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass that later runs executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs. No child
            // bindings exist to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the id was not handled.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no change callbacks can lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and writes no view values, since nothing is bound.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
