/*
 * Builds a concrete binding by mapping the inflated view tree into an array and handing those
 * views, by position, to CustomerOrderFormBinding's constructor. A static table pairs resource ids
 * with array slots, and mapBindings walks the tree once to fill those slots. The private
 * constructor then casts each slot to its expected type, wraps included sub-layouts, clears tags,
 * attaches itself to the root and requests a first pass. No variables are bound, so each pass only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.customViews.TextViewPrimaryColor;

/**
 * Extends CustomerOrderFormBinding, not CustomerDetailBinding, so the views it must supply follow
 * that class's constructor.
 */
public class CustomerDetailBindingImpl extends CustomerOrderFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array, here slots 7 to 56. Slots 0
     * to 6 have no entry, so mapBindings fills them from the views' tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.warehouse.ksa.R.id.ivBgLogo, 7);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_customer_id, 8);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_id, 9);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_contact_number, 10);
        sViewsWithIds.put(com.warehouse.ksa.R.id.contact_number, 11);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_customer_name, 12);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_name, 13);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_customer_address, 14);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_address, 15);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCustomerHistory, 16);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_customer_history, 17);
        sViewsWithIds.put(com.warehouse.ksa.R.id.expendable_area, 18);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvDateRange, 19);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_txt_order_list, 20);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_order_list, 21);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fromDateLable, 22);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fromDateValue, 23);
        sViewsWithIds.put(com.warehouse.ksa.R.id.toDateLable, 24);
        sViewsWithIds.put(com.warehouse.ksa.R.id.toDateValue, 25);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cd_order_list, 26);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_txt_asset_list, 27);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_asset_list, 28);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cd_asset_list, 29);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_txt_cc_list, 30);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_cc_list, 31);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cd_cc_list, 32);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_load_complete_history, 33);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCollected, 34);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_label_total_outstanding, 35);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tv_total_outstanding, 36);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCouponCollect, 37);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_label_total_coupon, 38);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tv_total_coupon, 39);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPaymentReceived, 40);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_payment_received, 41);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_payment_received, 42);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPaidOut, 43);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_payout, 44);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_paid_out, 45);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_payment_categary, 46);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_check_no, 47);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_check_no, 48);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPaid, 49);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llApproved, 50);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPrint, 51);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_print, 52);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPay, 53);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_pay, 54);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvdePay, 55);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_customer_deactivate, 56);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout2;
    /**
     * Stays null when slot 3 held no view, so code using it must check for null first.
     */
    @Nullable
    private final IncludeSearchBinding includedTitleSection;
    @NonNull
    private final LinearLayout itemsLayout;

    @Nullable
    private final IncludeSeparatorBinding includedSectionA;
    @Nullable
    private final IncludeSeparatorBinding includedSectionB;
    @Nullable
    private final IncludeSeparatorBinding includedSectionC;


    /**
     * Starts at -1, with all bits set, so the binding reports pending work before its first pass.
     * executeBindings clears it to 0 and invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 57 slots, one for each index from 0 to 56, the highest slot in the id
     * table. Adding an id with a larger index would require raising this count.
     */
    public CustomerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * With no bound variables, the pass only clears the flags under the lock and writes nothing to
     * the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true while any flag bit is set: before the first pass (-1) and after invalidateAll
     * (1), until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
            return false;
        }
    }

    /**
     * The flag is set inside the lock, but requestRebind runs outside it, so scheduling the pass
     * does not hold this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Passes 0 as the local field count because nothing is observed. Each slot is cast to the type
     * the superclass expects at that position, and a layout view of another type throws
     * ClassCastException here. The argument order must match CustomerOrderFormBinding's parameter
     * order exactly.
     */
    private CustomerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[56], (Button) bindings[17], (Button) bindings[33], (LinearLayout) bindings[54],
                (LinearLayout) bindings[52], (RecyclerView) bindings[29], (RecyclerView) bindings[32], (RecyclerView) bindings[26],
                (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[13],
                (CardView) bindings[34], (CardView) bindings[37], (CardView) bindings[16], (CardView) bindings[19],
                (CardView) bindings[49], (CardView) bindings[43], (CardView) bindings[53], (CardView) bindings[40],
                (CardView) bindings[51], (CardView) bindings[55], (TextInputEditText) bindings[48], (EditText) bindings[45],
                (EditText) bindings[42], (RelativeLayout) bindings[18], (TextView) bindings[22], (TextView) bindings[23],
                (ImageView) bindings[7], (LinearLayout) bindings[50], (LinearLayout) bindings[27], (LinearLayout) bindings[30],
                (LinearLayout) bindings[20], (Spinner) bindings[46], (TextInputLayout) bindings[47], (TextInputLayout) bindings[41],
                (TextInputLayout) bindings[44], (TextView) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[1],
                (TextView) bindings[39], (TextView) bindings[36], (TextView) bindings[28], (TextView) bindings[31],
                (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[12],
                (TextView) bindings[38], (TextView) bindings[35], (TextViewPrimaryColor) bindings[21]);

        // Slot 0, the layout root, was found by its tag rather than by the id table. The tag is
        // cleared now that the view is held in a field.
        rootLayout2 = (RelativeLayout) bindings[0];
        rootLayout2.setTag(null);
        // Slots 3 to 6 are wrapped in a sub-binding only when a view was found there. An empty
        // slot leaves the field null instead of failing.
        includedTitleSection = bindings[3] != null ? IncludeSearchBinding.bind((View) bindings[3]) : null;

        itemsLayout = (LinearLayout) bindings[2];
        itemsLayout.setTag(null);
        includedSectionA = bindings[4] != null ? IncludeSeparatorBinding.bind((View) bindings[4]) : null;
        includedSectionB = bindings[5] != null ? IncludeSeparatorBinding.bind((View) bindings[5]) : null;
        includedSectionC = bindings[6] != null ? IncludeSeparatorBinding.bind((View) bindings[6]) : null;
        // itemSection is a superclass field, and its tag is cleared the same way.
        itemSection.setTag(null);


        // setRootTag ties this binding to the root so it can be fetched again from that view.
        // invalidateAll then marks the binding dirty and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
