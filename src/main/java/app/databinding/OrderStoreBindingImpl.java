/*
 * Connects a store order layout to its binding by mapping 31 view ids to array slots 1 through 31,
 * with slot 0 taken by the root. The public constructor has mapBindings walk the view tree into a
 * 32-slot array. The private constructor casts each slot and passes it positionally to the
 * superclass. The layout declares no variables or observable fields, so the rebinding cycle only
 * sets and clears a dirty flag. invalidateAll sets the flag and schedules a pass,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class OrderStoreBindingImpl extends OrderStoreBinding {

    /**
     * Null because the layout has no included sub-layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills in the bindings array. Ids not listed
     * here are not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, the view with id txt_customer_name lands in bindings[1]. That slot is the
        // 17th view argument in the super call below, cast to TextView.
        sViewsWithIds.put(R.id.txt_customer_name, 1);
        sViewsWithIds.put(R.id.txt_order, 2);
        sViewsWithIds.put(R.id.cvLocation, 3);
        sViewsWithIds.put(R.id.txt_location, 4);
        sViewsWithIds.put(R.id.txt_address, 5);
        sViewsWithIds.put(R.id.cvCall, 6);
        sViewsWithIds.put(R.id.txt_call, 7);
        sViewsWithIds.put(R.id.txt_phone, 8);
        sViewsWithIds.put(R.id.ll_store1, 9);
        sViewsWithIds.put(R.id.cvStore1, 10);
        sViewsWithIds.put(R.id.txt_loc_store1, 11);
        sViewsWithIds.put(R.id.txt_store_one, 12);
        sViewsWithIds.put(R.id.store1_item1, 13);
        sViewsWithIds.put(R.id.txt_product_name_1, 14);
        sViewsWithIds.put(R.id.txt_product_qty_1, 15);
        sViewsWithIds.put(R.id.store1_item2, 16);
        sViewsWithIds.put(R.id.txt_product_name_2, 17);
        sViewsWithIds.put(R.id.txt_product_qty_2, 18);
        sViewsWithIds.put(R.id.ll_store2, 19);
        sViewsWithIds.put(R.id.cvStore2, 20);
        sViewsWithIds.put(R.id.txt_loc_store2, 21);
        sViewsWithIds.put(R.id.txt_store_two, 22);
        sViewsWithIds.put(R.id.store2_item1, 23);
        sViewsWithIds.put(R.id.txt_product_name_3, 24);
        sViewsWithIds.put(R.id.txt_product_qty_3, 25);
        sViewsWithIds.put(R.id.store2_item2, 26);
        sViewsWithIds.put(R.id.txt_product_name_4, 27);
        sViewsWithIds.put(R.id.txt_product_qty_4, 28);
        sViewsWithIds.put(R.id.cvAccept, 29);
        sViewsWithIds.put(R.id.image_scan, 30);
        sViewsWithIds.put(R.id.txt_accept, 31);
    }

    /**
     * Starts as -1L, with every bit set. The constructor's invalidateAll then narrows it to the
     * single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public OrderStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 32 must be one more than the highest slot in sViewsWithIds (31), so that slot 0
        // can hold the root. A smaller size would make mapBindings index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private OrderStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the slots 0 to 31 is used exactly once. Slot 0, the root, is the fourth view
        // argument and is cast to CardView. The casts run at construction time, so a layout view
        // of a different type throws a ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[22]
        );
        // mapBindings recognises the binding root by its tag. Clearing it afterwards leaves the
        // view's tag free for other uses.
        this.rootCard.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from the view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks the dirty flag because rebinds can be requested off the UI thread while the
        // scheduled pass reads and clears the flag.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass that later runs executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled pass clears the flag. With no child
            // bindings, the flag alone decides the answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout declares no variables.
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the variable id was not handled.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so a change never
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; with nothing bound, no view is written.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
