/*
 * Binds a layout by locating its views once and handing them to the superclass as typed fields.
 * The public constructor asks ViewDataBinding.mapBindings to walk the root view and fill an array
 * of 95 slots, using the id table below for slots 3 to 94. The private constructor then casts each
 * slot and passes it to the superclass, binds the included layout in slot 2, clears the tags that
 * located the views and marks the binding dirty. The dirty flag is a long guarded by the instance
 * monitor: invalidateAll sets it and requests a rebind, and executeBindings only clears it,
 * because no binding expressions exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * The view fields are declared in AssetTransactionBaseBinding; this subclass only supplies them
 * and tracks whether a rebind is pending.
 */
public class AssetTransactionBinding extends AssetTransactionBaseBinding  {

    /**
     * Null because no layout is registered through the include table; the layout in slot 2 is
     * bound directly with IncludeSearchBinding.bind in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0, 1 and 2 have no entry here, so mapBindings fills them from the tags it finds on
        // the views. The listed ids run from 3 up to 94, which is the last slot of the 95-slot
        // array.
        sViewsWithIds.put(R.id.ivBgLogo, 3);
        sViewsWithIds.put(R.id.em_customer_name, 4);
        sViewsWithIds.put(R.id.em_customer_id, 5);
        sViewsWithIds.put(R.id.customer_vatid, 6);
        sViewsWithIds.put(R.id.em_contact_person, 7);
        sViewsWithIds.put(R.id.em_contact_number, 8);
        sViewsWithIds.put(R.id.em_customer_address, 9);
        sViewsWithIds.put(R.id.em_customer_email, 10);
        sViewsWithIds.put(R.id.cvMapIcon, 11);
        sViewsWithIds.put(R.id.co_customer_address, 12);
        sViewsWithIds.put(R.id.ll_em_summary, 13);
        sViewsWithIds.put(R.id.tv_qty_aummary, 14);
        sViewsWithIds.put(R.id.tv_deposit_summary, 15);
        sViewsWithIds.put(R.id.ll_em_is_empties, 16);
        sViewsWithIds.put(R.id.is_empties, 17);
        sViewsWithIds.put(R.id.is_deposit, 18);
        sViewsWithIds.put(R.id.ll_em_is_cupholder, 19);
        sViewsWithIds.put(R.id.is_cupholder, 20);
        sViewsWithIds.put(R.id.is_cupholder_deposit, 21);
        sViewsWithIds.put(R.id.ll_em_is_plasticdispenser, 22);
        sViewsWithIds.put(R.id.is_plasticdispenser, 23);
        sViewsWithIds.put(R.id.is_plasticdispenser_deposit, 24);
        sViewsWithIds.put(R.id.ll_em_is_cooler, 25);
        sViewsWithIds.put(R.id.is_cooler, 26);
        sViewsWithIds.put(R.id.is_cooler_deposit, 27);
        sViewsWithIds.put(R.id.asset_history_rvlayout, 28);
        sViewsWithIds.put(R.id.rv_asset_history_list, 29);
        sViewsWithIds.put(R.id.cooler_serial_rvlayout, 30);
        sViewsWithIds.put(R.id.rv_coolers_serial_list, 31);
        sViewsWithIds.put(R.id.scaning_layout, 32);
        sViewsWithIds.put(R.id.cvBarcode, 33);
        sViewsWithIds.put(R.id.edt_barcode, 34);
        sViewsWithIds.put(R.id.cvAddTxt, 35);
        sViewsWithIds.put(R.id.tvOr, 36);
        sViewsWithIds.put(R.id.cvCamera, 37);
        sViewsWithIds.put(R.id.cameraImg, 38);
        sViewsWithIds.put(R.id.ll_add_asset, 39);
        sViewsWithIds.put(R.id.rv_asset_type_list, 40);
        sViewsWithIds.put(R.id.cvAssetType, 41);
        sViewsWithIds.put(R.id.sp_asset_type, 42);
        sViewsWithIds.put(R.id.ll_transaction_type, 43);
        sViewsWithIds.put(R.id.tvTransactionTypeTitle, 44);
        sViewsWithIds.put(R.id.rgttMethod, 45);
        sViewsWithIds.put(R.id.rbIssue, 46);
        sViewsWithIds.put(R.id.rbReplace, 47);
        sViewsWithIds.put(R.id.rbRetrieve, 48);
        sViewsWithIds.put(R.id.rbAgreement, 49);
        sViewsWithIds.put(R.id.cooler_sale_rl, 50);
        sViewsWithIds.put(R.id.tv_saleTypeText, 51);
        sViewsWithIds.put(R.id.cvAssetCoolerSale, 52);
        sViewsWithIds.put(R.id.sp_asset_cooler_sale, 53);
        sViewsWithIds.put(R.id.cvAssetTransaction, 54);
        sViewsWithIds.put(R.id.sp_asset_transaction_type, 55);
        sViewsWithIds.put(R.id.signaturLayout, 56);
        sViewsWithIds.put(R.id.agreement_message, 57);
        sViewsWithIds.put(R.id.layout_signature_expandable, 58);
        sViewsWithIds.put(R.id.txt_signature_expandable, 59);
        sViewsWithIds.put(R.id.offload_arrow, 60);
        sViewsWithIds.put(R.id.ll_signature_pad_container, 61);
        sViewsWithIds.put(R.id.signature_pad, 62);
        sViewsWithIds.put(R.id.numberOfDayLayout, 63);
        sViewsWithIds.put(R.id.tvNumberOfDays, 64);
        sViewsWithIds.put(R.id.qv_numberOfDays, 65);
        sViewsWithIds.put(R.id.rl_asset_cout_layout, 66);
        sViewsWithIds.put(R.id.tvAssetsCount, 67);
        sViewsWithIds.put(R.id.qv_item_count, 68);
        sViewsWithIds.put(R.id.used_serial_rvlayout, 69);
        sViewsWithIds.put(R.id.rv_used_serial_list, 70);
        sViewsWithIds.put(R.id.serial_no_rl, 71);
        sViewsWithIds.put(R.id.cvSerial, 72);
        sViewsWithIds.put(R.id.sp_asset_serial_no, 73);
        sViewsWithIds.put(R.id.cvAddSerial, 74);
        sViewsWithIds.put(R.id.btn_add_serial, 75);
        sViewsWithIds.put(R.id.serial_rvlayout, 76);
        sViewsWithIds.put(R.id.rv_serial_list, 77);
        sViewsWithIds.put(R.id.amount_rl, 78);
        sViewsWithIds.put(R.id.amount_ll, 79);
        sViewsWithIds.put(R.id.cvReceivedAmount, 80);
        sViewsWithIds.put(R.id.til_received_amount, 81);
        sViewsWithIds.put(R.id.et_received_amount, 82);
        sViewsWithIds.put(R.id.subtotal_ll, 83);
        sViewsWithIds.put(R.id.cvSubtotalAmount, 84);
        sViewsWithIds.put(R.id.subtotal_amount, 85);
        sViewsWithIds.put(R.id.amount_tax_data_ll, 86);
        sViewsWithIds.put(R.id.amount_tax_tv, 87);
        sViewsWithIds.put(R.id.total_tax_tv, 88);
        sViewsWithIds.put(R.id.amount_with_tax_tv, 89);
        sViewsWithIds.put(R.id.rl_deducted_amount, 90);
        sViewsWithIds.put(R.id.qv_deducted_amount, 91);
        sViewsWithIds.put(R.id.ll_final_buttons, 92);
        sViewsWithIds.put(R.id.cvSaveAsset, 93);
        sViewsWithIds.put(R.id.cvPrintAsset, 94);
    }
    /**
     * Zero means nothing is waiting to be bound, and any other value means a rebind is pending.
     * Every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags;
    // views
    private final RelativeLayout mboundView0;
    /**
     * Binding for the included layout found at slot 2; it is null when that slot is empty.
     */
    private final IncludeSearchBinding mboundView2;

    /**
     * For example, R.id.cvPrintAsset is mapped to 94, so mapBindings places the view with that id
     * at bindings[94], and the private constructor casts it to CardView. An id in the table that
     * the layout lacks leaves its slot null.
     */
    public AssetTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    private AssetTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's parameter order, not slot order: the first is slot
        // 57 and the last is slot 69. Each cast is checked at run time, so a layout view whose
        // type differs from its cast throws ClassCastException here, while a null slot passes
        // through as a null field. The 0 is the local field count, because no observable objects
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[57]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[86]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[87]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[89]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.Button) bindings[75]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[74]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (com.bellevan.app.customViews.CardViewPrimaryColor) bindings[52]
            , (com.bellevan.app.customViews.CardViewPrimaryColor) bindings[54]
            , (com.bellevan.app.customViews.CardViewPrimaryColor) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[94]
            , (androidx.cardview.widget.CardView) bindings[80]
            , (androidx.cardview.widget.CardView) bindings[93]
            , (com.bellevan.app.customViews.CardViewPrimaryColor) bindings[72]
            , (androidx.cardview.widget.CardView) bindings[84]
            , (android.widget.EditText) bindings[34]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[82]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.ImageView) bindings[60]
            , (com.bellevan.app.base.ui.views.QuantityView) bindings[91]
            , (com.bellevan.app.base.ui.views.QuantityView) bindings[68]
            , (com.bellevan.app.base.ui.views.QuantityView) bindings[65]
            , (android.widget.RadioButton) bindings[49]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.RadioButton) bindings[48]
            , (android.widget.RadioGroup) bindings[45]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[90]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[56]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[62]
            , (android.widget.Spinner) bindings[53]
            , (android.widget.Spinner) bindings[73]
            , (android.widget.Spinner) bindings[55]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.TextView) bindings[85]
            , (android.widget.LinearLayout) bindings[83]
            , (com.google.android.material.textfield.TextInputLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[1]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[88]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[67]
            , (android.widget.TextView) bindings[15]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[64]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (com.bellevan.app.customViews.TextViewPrimaryColor) bindings[51]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[69]
            );
        // -1 sets every bit of the long, so hasPendingBindings already reports true before
        // invalidateAll runs.
        this.mDirtyFlags = -1;
        // Slot 0 is the root RelativeLayout. The tag was only needed to find the view during
        // mapping, so clearing it leaves getTag free for other uses.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The null check keeps a layout without the include from crashing, because
        // IncludeSearchBinding.bind is called only on a view that is present.
        this.mboundView2 = bindings[2] != null ? IncludeSearchBinding.bind((android.view.View) bindings[2]) : null;
        // rootContainer is a superclass field filled from one of the cast slots, and its locating
        // tag is cleared the same way.
        this.rootContainer.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can later be found from
        // the view. It runs before invalidateAll, so the binding is fully set up when the first
        // pass is scheduled.
        setRootTag(root);
        // Replaces the -1 with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, which may run on
        // different threads.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used, because this binding has no variables or observables whose
            // changes would need bits of their own.
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the pass is scheduled while this
        // binding's monitor is not held.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view is updated, because the layout holds no binding expressions. The pass only marks
        // the binding clean, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
