/*
 * Ties one checkout screen's inflated view tree to typed view fields held by its base binding
 * class. A static table gives each view ID a fixed slot, and mapBindings fills a 175-slot array
 * from the root view. The private constructor casts each slot to the type the base constructor
 * expects, and wraps slots 3 and 4 in their own binding classes. Construction ends by tagging the
 * root and calling invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings later clears the dirty flags, and hasPendingBindings reports whether that has
 * happened since the last invalidation.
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

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.customViews.CheckBoxPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;

/**
 * Adds no bindable variables of its own, since the base constructor receives a local field count
 * of zero. The only state kept here is the dirty-flag word and references to the root
 * RelativeLayout and the footer LinearLayout, and neither of those two views is handed to the base
 * class.
 */
public class OrderCheckoutBinding extends CheckoutBindingBase  {

    /**
     * Left null, so mapBindings receives no included-layout table. The two include slots, 3 and 4,
     * are found by ID through sViewsWithIds and wrapped by hand in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource ID to its slot index in the array that mapBindings returns. Slots 3
     * to 174 are listed here. Slots 0, 1 and 2 are absent, so those views can only be placed from
     * the binding tags they carry in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ID must be put only once. SparseIntArray.put on an existing key replaces its slot,
        // which would leave the earlier slot null and pass null to the base class after the cast.
        sViewsWithIds.put(com.warehouse.ksa.R.id.search_layout, 3);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_seperater, 4);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ivBgLogo, 5);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_top, 6);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_customer_name, 7);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_recurring, 8);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvSpPaymentCategary, 9);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_payment_categary, 10);
        sViewsWithIds.put(com.warehouse.ksa.R.id.scaning_layout, 11);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvBarcode, 12);
        sViewsWithIds.put(com.warehouse.ksa.R.id.edt_barcode, 13);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddTxt, 14);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvOr, 15);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCamera, 16);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cameraImg, 17);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCustomerAddress, 18);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_customer_address, 19);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_user_data, 20);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tv_cust_address, 21);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_contact_number, 22);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_total_qty, 23);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_customer_type, 24);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_total_price, 25);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_number, 26);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_qty_1, 27);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_customer_type, 28);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_price, 29);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_vatId, 30);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_order_number, 31);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_order_no, 32);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_order_number, 33);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_items_layout, 34);
        sViewsWithIds.put(com.warehouse.ksa.R.id.add_item_layout, 35);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddCoponLayout, 36);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_add_coupon, 37);
        sViewsWithIds.put(com.warehouse.ksa.R.id.add_coupon_text, 38);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddItem, 39);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_add_item, 40);
        sViewsWithIds.put(com.warehouse.ksa.R.id.add_item_text, 41);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_main_layout, 42);
        sViewsWithIds.put(com.warehouse.ksa.R.id.item_table_layout, 43);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_order_list, 44);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llBalance, 45);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_due_cash, 46);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_previous_balance, 47);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_label_credit_limit, 48);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_credit_limit, 49);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_credit_limit, 50);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_label_credit_level, 51);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_credit_level, 52);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_credit_level, 53);
        sViewsWithIds.put(com.warehouse.ksa.R.id.empty_view, 54);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_amt_tax_details, 55);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCoQty, 56);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llCoQty, 57);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_qty, 58);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotal, 59);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llTotal, 60);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_total, 61);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotalVAT, 62);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llTotalVAT, 63);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_total_tax, 64);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotalWVAT, 65);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llTotalWVAT, 66);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_totalamountwithTax, 67);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_coupon_layout, 68);
        sViewsWithIds.put(com.warehouse.ksa.R.id.addlayout, 69);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvSpBooks, 70);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_books, 71);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAddBook, 72);
        sViewsWithIds.put(com.warehouse.ksa.R.id.couonLayout, 73);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_books_list, 74);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llSubTotalTax, 75);
        sViewsWithIds.put(com.warehouse.ksa.R.id.suttotalTxt, 76);
        sViewsWithIds.put(com.warehouse.ksa.R.id.empty_books, 77);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_balance_layout, 78);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPayee, 79);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_payee, 80);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_payee, 81);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvAmount, 82);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_amount, 83);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_amount, 84);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_orderSummary, 85);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCurrentTotal, 86);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llCurrentTotal, 87);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_total, 88);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_totalamount, 89);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvWVat, 90);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llWVat, 91);
        sViewsWithIds.put(com.warehouse.ksa.R.id.label_with_tax, 92);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_total_with_taxs, 93);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCoSave, 94);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llApproved, 95);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txtSave, 96);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_save_order, 97);
        sViewsWithIds.put(com.warehouse.ksa.R.id.orderSummary, 98);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvSpotherPaymentCategary, 99);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sp_other_payment_categary, 100);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_CCard, 101);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCash, 102);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCashInner, 103);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_cash, 104);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCardRegistered, 105);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCardInner, 106);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_card, 107);
        sViewsWithIds.put(com.warehouse.ksa.R.id.card_options, 108);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPaytabs, 109);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTabsInner, 110);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_paytabs, 111);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPaypal, 112);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPalInner, 113);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_paypal, 114);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_paytabs, 115);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_currency, 116);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCurrency, 117);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btn_currency, 118);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_token, 119);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_token, 120);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvNewInfo, 121);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_yes, 122);
        sViewsWithIds.put(com.warehouse.ksa.R.id.order_payment_summary, 123);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCheckNo, 124);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_check_no, 125);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_check_no, 126);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llQrCode, 127);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llScane, 128);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvQrCode, 129);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ivIcon, 130);
        sViewsWithIds.put(com.warehouse.ksa.R.id.tvQR, 131);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCreditCard, 132);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ivCreditCard, 133);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvReceivedAmount, 134);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_received_amount, 135);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_received_amount, 136);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCardAmount, 137);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_card_amount, 138);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_card_amount, 139);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvNotes, 140);
        sViewsWithIds.put(com.warehouse.ksa.R.id.til_notes, 141);
        sViewsWithIds.put(com.warehouse.ksa.R.id.et_notes, 142);
        sViewsWithIds.put(com.warehouse.ksa.R.id.llCardDetail, 143);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCardNumber, 144);
        sViewsWithIds.put(com.warehouse.ksa.R.id.etCardNumber, 145);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvExpiryMonth, 146);
        sViewsWithIds.put(com.warehouse.ksa.R.id.etExpiryMonth, 147);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvExpiryYearh, 148);
        sViewsWithIds.put(com.warehouse.ksa.R.id.etExpiryYear, 149);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvCSV, 150);
        sViewsWithIds.put(com.warehouse.ksa.R.id.etCSV, 151);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvSignatureExpandable, 152);
        sViewsWithIds.put(com.warehouse.ksa.R.id.layout_signature_expandable, 153);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_signature_expandable, 154);
        sViewsWithIds.put(com.warehouse.ksa.R.id.offload_arrow, 155);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_signature_pad_container, 156);
        sViewsWithIds.put(com.warehouse.ksa.R.id.signature_pad, 157);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvClearSignature, 158);
        sViewsWithIds.put(com.warehouse.ksa.R.id.btnClearSignature, 159);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ivSignature, 160);
        sViewsWithIds.put(com.warehouse.ksa.R.id.ll_final_buttons, 161);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvConfirmed, 162);
        sViewsWithIds.put(com.warehouse.ksa.R.id.co_confirmed, 163);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_Confirm, 164);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPrintInvoice, 165);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvPrintDeliveryNote, 166);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvVerify, 167);
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_verify, 168);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fab_verify, 169);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fab_add_book, 170);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fab_add_item, 171);
        sViewsWithIds.put(com.warehouse.ksa.R.id.fab_scan, 172);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvScan, 173);
        // Slot 174 is the highest index, which is why the public constructor asks mapBindings for
        // 175 entries. A new entry numbered 175 or above would fall outside that array unless the
        // size is raised too.
        sViewsWithIds.put(com.warehouse.ksa.R.id.txt_scan, 174);
    }
    /**
     * Dirty-flag word guarded by this object's monitor. It starts at -1L, with all 64 bits set, so
     * a freshly built binding already reports pending work. invalidateAll narrows it to bit 0
     * (1L), and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mainLayout;
    /**
     * The root RelativeLayout (slot 0) and this footer LinearLayout (slot 1) are private to this
     * class. In the code here, both are used only to clear their tags in the constructor.
     */
    private final LinearLayout footerLayout;

    /**
     * Entry point for wrapping an already inflated root view. mapBindings walks the tree under
     * root and stores each view whose ID appears in sViewsWithIds at its mapped slot. A view
     * absent from the tree leaves its slot null, and the casts pass that null on unchanged.
     */
    public OrderCheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 175 is the array length: one more than the highest slot, 174.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 175, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is the contract here. Each argument is bindings[n] cast to the type of the
     * matching base-constructor parameter, so the list must follow that parameter order exactly.
     * Swapping two arguments of the same type, such as two CardViews, silently connects the wrong
     * views. A type mismatch throws ClassCastException as soon as the binding is built.
     */
    private OrderCheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the local field count, so no observable data fields are
        // tracked. Slot 4 goes through IncludeSeparatorBinding.bind and slot 3 through
        // IncludeSearchBinding.bind only when the slot is non-null. When either view is absent,
        // the base class receives a null child binding rather than a bind call on null.
        super(bindingComponent, root, 0
            , (TextView) bindings[38]
            , (LinearLayout) bindings[35]
            , (TextView) bindings[41]
            , (LinearLayout) bindings[69]
            , (Button) bindings[159]
            , (Button) bindings[118]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[108]
            , (ImageView) bindings[37]
            , (ImageView) bindings[40]
            , (RecyclerView) bindings[74]
            , (LinearLayout) bindings[163]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[28]
            , (TextView) bindings[26]
            , (RecyclerView) bindings[44]
            , (TextView) bindings[33]
            , (TextView) bindings[29]
            , (TextView) bindings[58]
            , (TextView) bindings[27]
            , (CheckBoxPrimaryColor) bindings[8]
            , bindings[4] != null ? app.databinding.IncludeSeparatorBinding.bind((View) bindings[4]) : null
            , (TextView) bindings[61]
            , (LinearLayout) bindings[73]
            , (TextView) bindings[30]
            , (CardView) bindings[72]
            , (CardView) bindings[36]
            , (CardView) bindings[39]
            , (CardView) bindings[14]
            , (CardView) bindings[82]
            , (CardView) bindings[12]
            , (CardView) bindings[150]
            , (CardView) bindings[16]
            , (CardView) bindings[137]
            , (CardView) bindings[106]
            , (CardView) bindings[144]
            , (CardView) bindings[105]
            , (CardView) bindings[102]
            , (CardView) bindings[103]
            , (CardView) bindings[124]
            , (CardView) bindings[158]
            , (CardView) bindings[56]
            , (CardView) bindings[94]
            , (CardView) bindings[162]
            , (CardView) bindings[132]
            , (CardView) bindings[117]
            , (CardView) bindings[86]
            , (CardView) bindings[18]
            , (CardView) bindings[146]
            , (CardView) bindings[148]
            , (CardView) bindings[121]
            , (CardView) bindings[140]
            , (CardView) bindings[113]
            , (CardView) bindings[79]
            , (CardView) bindings[112]
            , (CardView) bindings[109]
            , (CardView) bindings[166]
            , (CardView) bindings[165]
            , (CardView) bindings[129]
            , (CardView) bindings[134]
            , (CardView) bindings[173]
            , (CardView) bindings[152]
            , (CardView) bindings[70]
            , (CardView) bindings[9]
            , (CardView) bindings[99]
            , (CardView) bindings[110]
            , (CardView) bindings[59]
            , (CardView) bindings[62]
            , (CardView) bindings[65]
            , (CardView) bindings[167]
            , (CardView) bindings[90]
            , (EditText) bindings[13]
            , (TextView) bindings[77]
            , (TextView) bindings[54]
            , (EditText) bindings[151]
            , (TextInputEditText) bindings[139]
            , (EditText) bindings[145]
            , (TextInputEditText) bindings[126]
            , (EditText) bindings[147]
            , (EditText) bindings[149]
            , (TextInputEditText) bindings[142]
            , (TextInputEditText) bindings[136]
            , (FloatingActionButton) bindings[170]
            , (FloatingActionButton) bindings[171]
            , (FloatingActionButton) bindings[172]
            , (FloatingActionButton) bindings[169]
            , (LinearLayout) bindings[43]
            , (ImageView) bindings[5]
            , (ImageView) bindings[133]
            , (ImageView) bindings[130]
            , (ImageView) bindings[160]
            , (TextView) bindings[83]
            , (TextView) bindings[52]
            , (TextView) bindings[49]
            , (TextView) bindings[46]
            , (TextView) bindings[80]
            , (TextView) bindings[88]
            , (TextView) bindings[92]
            , (RelativeLayout) bindings[153]
            , (LinearLayout) bindings[55]
            , (LinearLayout) bindings[95]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[78]
            , (LinearLayout) bindings[101]
            , (LinearLayout) bindings[143]
            , (LinearLayout) bindings[57]
            , (LinearLayout) bindings[68]
            , (LinearLayout) bindings[116]
            , (LinearLayout) bindings[87]
            , (LinearLayout) bindings[161]
            , (LinearLayout) bindings[51]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[85]
            , (LinearLayout) bindings[115]
            , (LinearLayout) bindings[127]
            , (LinearLayout) bindings[97]
            , (LinearLayout) bindings[128]
            , (LinearLayout) bindings[156]
            , (LinearLayout) bindings[75]
            , (LinearLayout) bindings[119]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[60]
            , (LinearLayout) bindings[63]
            , (LinearLayout) bindings[66]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[91]
            , (ImageView) bindings[155]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[123]
            , (LinearLayout) bindings[98]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[11]
            , bindings[3] != null ? app.databinding.IncludeSearchBinding.bind((View) bindings[3]) : null
            , (SignaturePad) bindings[157]
            , (Spinner) bindings[71]
            , (Spinner) bindings[100]
            , (Spinner) bindings[10]
            , (TextView) bindings[76]
            , (TextInputLayout) bindings[138]
            , (TextInputLayout) bindings[125]
            , (TextInputLayout) bindings[141]
            , (TextInputLayout) bindings[135]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextViewPrimaryColor) bindings[131]
            , (TextView) bindings[84]
            , (TextView) bindings[107]
            , (TextView) bindings[104]
            , (TextView) bindings[164]
            , (TextView) bindings[53]
            , (TextView) bindings[50]
            , (TextView) bindings[32]
            , (TextView) bindings[81]
            , (TextView) bindings[114]
            , (TextView) bindings[111]
            , (TextView) bindings[47]
            , (TextView) bindings[96]
            , (TextView) bindings[174]
            , (TextView) bindings[154]
            , (TextView) bindings[120]
            , (TextView) bindings[64]
            , (TextView) bindings[93]
            , (TextView) bindings[89]
            , (TextView) bindings[67]
            , (TextView) bindings[168]
            , (TextView) bindings[122]
            );
        // Clears the tag that marked this inherited view for mapBindings, now that the view is
        // held in a field. The root and footer layouts below get the same treatment.
        this.linearLayout5.setTag(null);
        // Slots 0 and 1 go to private fields rather than to the base class. Either cast throws
        // ClassCastException if slot 0 is not a RelativeLayout or slot 1 is not a LinearLayout. A
        // null slot would fail at the setTag call that follows each assignment.
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this instance. It runs after every view field has been assigned.
        setRootTag(root);
            // Called last, so the first rebind is requested only after all view fields and the
            // root tag are in place. It moves the flags from -1L to 1L and schedules
            // executeBindings through requestRebind.
            invalidateAll();
    }

    /**
     * There are no variables to push into views, so executing bindings only records that the
     * pending work is done.
     */
    @Override
    protected void executeBindings() {
        // The lock matters because a long write is not guaranteed atomic in Java without volatile
        // or synchronization. Sharing the monitor with invalidateAll and hasPendingBindings keeps
        // all three from seeing a half-written flag word.
        synchronized(this) {
            // Zero means nothing is pending, so hasPendingBindings now returns false until the
            // next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true exactly when the flags are non-zero. That is the case before the first
     * executeBindings (flags -1L), and after invalidateAll (1L) until the next executeBindings
     * sets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read inside the lock so the check sees the latest value written by
            // invalidateAll or executeBindings on another thread.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the locked read found 0. The decision is already made, so no lock is
        // needed for the return.
        return false;
    }

    /**
     * Marks the whole binding for a rebind by setting bit 0, then asks the framework to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll(){
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so scheduling the rebind does not hold this
        // binding's monitor.
        requestRebind();
    }
}
