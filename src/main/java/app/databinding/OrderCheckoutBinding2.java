/*
 * Binds 184 view slots of one layout to the fields of BaseOrderCheckoutBinding. A static table
 * maps 181 view ids to slots 3 to 183, and the public constructor has mapBindings fill the array
 * from the view tree. The private constructor casts the slots, wraps slots 3 and 4 in include
 * bindings and passes them positionally to the superclass. Slots 0 to 2 are absent from the table,
 * so mapBindings fills them from view tags, and slots 0 and 1 are kept as fields here. Flags under
 * the binding's monitor are set by invalidateAll(), read by hasPendingBindings() and cleared by
 * executeBindings().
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.bellevan.app.customViews.CheckBoxPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;
import com.warehouse.ksa.R;

/**
 * Declares only two view fields of its own; every other view reference is handed to
 * BaseOrderCheckoutBinding through its constructor.
 */
public class OrderCheckoutBinding2 extends BaseOrderCheckoutBinding {

    /**
     * Null because the two included layouts are found through ordinary ids in sViewsWithIds (slots
     * 3 and 4) and wrapped by hand in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the array mapBindings returns. A put on an id already present
     * would replace its slot, so each id appears once and each slot number is used once.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootRelativeLayout;
    /**
     * Slots 0 and 1 are kept here rather than in the superclass; the constructor assigns them
     * after super() returns and clears their tags.
     */
    @NonNull
    private final LinearLayout rootLinearLayout;
    /**
     * All 64 bits start set, so hasPendingBindings() is true from construction. Only
     * executeBindings() brings the flags to 0, and invalidateAll() sets them to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Include Bindings ** begin **
        // Includes ids
        sIncludes = null;
        // Includes ids
        // Include Bindings ** end **

        // Views Bindings ** begin **
        // Views ids
        sViewsWithIds = new SparseIntArray();
        // Slot 3 and slot 4 on the next line hold the root views of included layouts. The
        // constructor checks each for null before calling bind(), so a layout that lacks them
        // yields a null include binding instead of an exception.
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.co_seperater, 4);
        // The slot number is the only link between this table and the casts in the private
        // constructor: ivBgLogo lands in slot 5, which is cast to ImageView, so renumbering an
        // entry means changing its cast too.
        sViewsWithIds.put(R.id.ivBgLogo, 5);
        sViewsWithIds.put(R.id.ll_top, 6);
        sViewsWithIds.put(R.id.co_customer_name, 7);
        // co_recurring, slot 8, must inflate as CheckBoxPrimaryColor, and slots 9, 14, 16 and 18
        // below as CardViewPrimaryColor, or the constructor's cast throws ClassCastException.
        sViewsWithIds.put(R.id.co_recurring, 8);
        sViewsWithIds.put(R.id.cvSpPaymentCategary, 9);
        // Slots 10, 12, 88 and 115 are the four views cast to Spinner.
        sViewsWithIds.put(R.id.sp_payment_categary, 10);
        sViewsWithIds.put(R.id.cvSkipReason, 11);
        sViewsWithIds.put(R.id.sp_skip_spinner, 12);
        sViewsWithIds.put(R.id.scaning_layout, 13);
        sViewsWithIds.put(R.id.cvBarcode, 14);
        // edt_barcode, slot 15, is cast to plain EditText, so any EditText subclass inflated there
        // is accepted.
        sViewsWithIds.put(R.id.edt_barcode, 15);
        sViewsWithIds.put(R.id.cvAddTxt, 16);
        sViewsWithIds.put(R.id.tvOr, 17);
        sViewsWithIds.put(R.id.cvCamera, 18);
        sViewsWithIds.put(R.id.cameraImg, 19);
        // cvCustomerAddress, slot 20, is cast to CardView and the next id, slot 21, to ImageView.
        sViewsWithIds.put(R.id.cvCustomerAddress, 20);
        sViewsWithIds.put(R.id.co_customer_address, 21);
        sViewsWithIds.put(R.id.ll_user_data, 22);
        sViewsWithIds.put(R.id.tv_cust_address, 23);
        sViewsWithIds.put(R.id.order_contact_number, 24);
        sViewsWithIds.put(R.id.order_total_qty, 25);
        sViewsWithIds.put(R.id.order_customer_type, 26);
        sViewsWithIds.put(R.id.order_total_price, 27);
        sViewsWithIds.put(R.id.co_number, 28);
        sViewsWithIds.put(R.id.co_qty_1, 29);
        sViewsWithIds.put(R.id.co_customer_type, 30);
        sViewsWithIds.put(R.id.co_price, 31);
        sViewsWithIds.put(R.id.customer_vatId, 32);
        sViewsWithIds.put(R.id.ll_order_number, 33);
        sViewsWithIds.put(R.id.txt_order_no, 34);
        sViewsWithIds.put(R.id.co_order_number, 35);
        sViewsWithIds.put(R.id.order_items_layout, 36);
        // cvAddCoponLayout (37), cvAddItem (40) and cvAddBook (89) are cast to plain CardView,
        // unlike the CardViewPrimaryColor slots 9, 14, 16 and 18.
        sViewsWithIds.put(R.id.cvAddCoponLayout, 37);
        sViewsWithIds.put(R.id.co_add_coupon, 38);
        sViewsWithIds.put(R.id.add_coupon_text, 39);
        sViewsWithIds.put(R.id.cvAddItem, 40);
        sViewsWithIds.put(R.id.co_add_item, 41);
        sViewsWithIds.put(R.id.add_item_text, 42);
        sViewsWithIds.put(R.id.ll_main_layout, 43);
        // item_table_layout, slot 44, is cast to LinearLayout; the item_* text columns from 46 to
        // 56 alternate with the plain View slots between them.
        sViewsWithIds.put(R.id.item_table_layout, 44);
        // co_order_list, slot 45, and co_books_list, slot 91, are the two views cast to
        // RecyclerView.
        sViewsWithIds.put(R.id.co_order_list, 45);
        sViewsWithIds.put(R.id.item_product_name, 46);
        sViewsWithIds.put(R.id.vPrice, 47);
        sViewsWithIds.put(R.id.item_price, 48);
        sViewsWithIds.put(R.id.vQty, 49);
        sViewsWithIds.put(R.id.item_qty, 50);
        sViewsWithIds.put(R.id.vTaxPrice, 51);
        sViewsWithIds.put(R.id.item_tax_price, 52);
        sViewsWithIds.put(R.id.vTotalPrice, 53);
        sViewsWithIds.put(R.id.item_total_price, 54);
        sViewsWithIds.put(R.id.vTotalWithTax, 55);
        sViewsWithIds.put(R.id.item_total_with_tax, 56);
        sViewsWithIds.put(R.id.ll_edit, 57);
        // vAction, slot 58, and the slots 47, 49, 51, 53 and 55 between the item columns are cast
        // to plain View, so any view type is accepted there.
        sViewsWithIds.put(R.id.vAction, 58);
        sViewsWithIds.put(R.id.llBalance, 59);
        sViewsWithIds.put(R.id.label_due_cash, 60);
        sViewsWithIds.put(R.id.txt_previous_balance, 61);
        sViewsWithIds.put(R.id.llCouponBalance, 62);
        sViewsWithIds.put(R.id.label_coupon_balance, 63);
        sViewsWithIds.put(R.id.txt_coupon_balance, 64);
        sViewsWithIds.put(R.id.ll_label_credit_limit, 65);
        sViewsWithIds.put(R.id.label_credit_limit, 66);
        sViewsWithIds.put(R.id.txt_credit_limit, 67);
        sViewsWithIds.put(R.id.ll_label_credit_level, 68);
        sViewsWithIds.put(R.id.label_credit_level, 69);
        sViewsWithIds.put(R.id.txt_credit_level, 70);
        // empty_view, slot 71, and empty_books, slot 95, are both cast to TextView; a missing view
        // leaves its slot null, and the cast passes null through unchanged.
        sViewsWithIds.put(R.id.empty_view, 71);
        sViewsWithIds.put(R.id.ll_amt_tax_details, 72);
        sViewsWithIds.put(R.id.cvCoQty, 73);
        sViewsWithIds.put(R.id.llCoQty, 74);
        sViewsWithIds.put(R.id.co_qty, 75);
        sViewsWithIds.put(R.id.cvTotal, 76);
        sViewsWithIds.put(R.id.llTotal, 77);
        sViewsWithIds.put(R.id.co_total, 78);
        sViewsWithIds.put(R.id.cvTotalVAT, 79);
        sViewsWithIds.put(R.id.llTotalVAT, 80);
        sViewsWithIds.put(R.id.txt_total_tax, 81);
        sViewsWithIds.put(R.id.cvTotalWVAT, 82);
        sViewsWithIds.put(R.id.llTotalWVAT, 83);
        sViewsWithIds.put(R.id.txt_totalamountwithTax, 84);
        sViewsWithIds.put(R.id.ll_coupon_layout, 85);
        sViewsWithIds.put(R.id.addlayout, 86);
        sViewsWithIds.put(R.id.cvSpBooks, 87);
        sViewsWithIds.put(R.id.sp_books, 88);
        sViewsWithIds.put(R.id.cvAddBook, 89);
        sViewsWithIds.put(R.id.couonLayout, 90);
        sViewsWithIds.put(R.id.co_books_list, 91);
        sViewsWithIds.put(R.id.llSubTotalTax, 92);
        sViewsWithIds.put(R.id.coupon_book_total, 93);
        sViewsWithIds.put(R.id.suttotalTxt, 94);
        sViewsWithIds.put(R.id.empty_books, 95);
        sViewsWithIds.put(R.id.ll_balance_layout, 96);
        sViewsWithIds.put(R.id.cvBalance, 97);
        sViewsWithIds.put(R.id.cvlabelCreditLevel, 98);
        sViewsWithIds.put(R.id.cvlabelCreditLimit, 99);
        sViewsWithIds.put(R.id.ll_orderSummary, 100);
        sViewsWithIds.put(R.id.cvCurrentTotal, 101);
        sViewsWithIds.put(R.id.llCurrentTotal, 102);
        sViewsWithIds.put(R.id.label_total, 103);
        sViewsWithIds.put(R.id.txt_totalamount, 104);
        sViewsWithIds.put(R.id.cvWVat, 105);
        sViewsWithIds.put(R.id.llWVat, 106);
        sViewsWithIds.put(R.id.label_with_tax, 107);
        sViewsWithIds.put(R.id.txt_total_with_taxs, 108);
        // cvCoSave, slot 109, is cast to CardView and llApproved, slot 110, to LinearLayout; the
        // cast comes from the slot, not from the id's name.
        sViewsWithIds.put(R.id.cvCoSave, 109);
        sViewsWithIds.put(R.id.llApproved, 110);
        sViewsWithIds.put(R.id.txtSave, 111);
        sViewsWithIds.put(R.id.ll_save_order, 112);
        sViewsWithIds.put(R.id.orderSummary, 113);
        sViewsWithIds.put(R.id.cvSpotherPaymentCategary, 114);
        sViewsWithIds.put(R.id.sp_other_payment_categary, 115);
        sViewsWithIds.put(R.id.cvCheckNo, 116);
        sViewsWithIds.put(R.id.et_check_no, 117);
        sViewsWithIds.put(R.id.ll_CCard, 118);
        sViewsWithIds.put(R.id.cvCash, 119);
        sViewsWithIds.put(R.id.cvCashInner, 120);
        sViewsWithIds.put(R.id.txt_cash, 121);
        sViewsWithIds.put(R.id.cvCardRegistered, 122);
        sViewsWithIds.put(R.id.cvCardInner, 123);
        sViewsWithIds.put(R.id.txt_card, 124);
        // card_options, slot 125, is cast to LinearLayout, while the CardViews around it at 119,
        // 120, 122, 123, 126, 127, 129 and 130 are all plain CardView casts.
        sViewsWithIds.put(R.id.card_options, 125);
        sViewsWithIds.put(R.id.cvPaytabs, 126);
        sViewsWithIds.put(R.id.cvTabsInner, 127);
        sViewsWithIds.put(R.id.txt_paytabs, 128);
        sViewsWithIds.put(R.id.cvPaypal, 129);
        sViewsWithIds.put(R.id.cvPalInner, 130);
        sViewsWithIds.put(R.id.txt_paypal, 131);
        sViewsWithIds.put(R.id.ll_paytabs, 132);
        sViewsWithIds.put(R.id.ll_currency, 133);
        sViewsWithIds.put(R.id.cvCurrency, 134);
        // btn_currency, slot 135, and btnClearSignature, slot 170, are the two Button slots.
        sViewsWithIds.put(R.id.btn_currency, 135);
        sViewsWithIds.put(R.id.ll_token, 136);
        sViewsWithIds.put(R.id.txt_token, 137);
        sViewsWithIds.put(R.id.cvNewInfo, 138);
        sViewsWithIds.put(R.id.txt_yes, 139);
        sViewsWithIds.put(R.id.order_payment_summary, 140);
        sViewsWithIds.put(R.id.llQrCode, 141);
        sViewsWithIds.put(R.id.llScane, 142);
        sViewsWithIds.put(R.id.cvQrCode, 143);
        sViewsWithIds.put(R.id.ivIcon, 144);
        // tvQR, slot 145, is the one view cast to TextViewPrimaryColor.
        sViewsWithIds.put(R.id.tvQR, 145);
        sViewsWithIds.put(R.id.cvCreditCard, 146);
        sViewsWithIds.put(R.id.ivCreditCard, 147);
        sViewsWithIds.put(R.id.cvReceivedAmount, 148);
        sViewsWithIds.put(R.id.et_received_amount, 149);
        sViewsWithIds.put(R.id.cvCardAmount, 150);
        sViewsWithIds.put(R.id.et_card_amount, 151);
        sViewsWithIds.put(R.id.cvNotes, 152);
        sViewsWithIds.put(R.id.et_notes, 153);
        sViewsWithIds.put(R.id.llCardDetail, 154);
        sViewsWithIds.put(R.id.cvCardNumber, 155);
        // et_check_no (117), et_received_amount (149), et_card_amount (151) and et_notes (153) are
        // cast to TextInputEditText, while etCardNumber (156), etExpiryMonth (158), etExpiryYear
        // (160) and etCSV (162) are plain EditText, so each id must inflate as a matching class.
        sViewsWithIds.put(R.id.etCardNumber, 156);
        sViewsWithIds.put(R.id.cvExpiryMonth, 157);
        sViewsWithIds.put(R.id.etExpiryMonth, 158);
        sViewsWithIds.put(R.id.cvExpiryYearh, 159);
        sViewsWithIds.put(R.id.etExpiryYear, 160);
        sViewsWithIds.put(R.id.cvCSV, 161);
        sViewsWithIds.put(R.id.etCSV, 162);
        sViewsWithIds.put(R.id.cvSignatureExpandable, 163);
        // layout_signature_expandable, slot 164, is the only RelativeLayout in the table; the
        // other RelativeLayout casts use the tag-filled slots 0 and 2.
        sViewsWithIds.put(R.id.layout_signature_expandable, 164);
        sViewsWithIds.put(R.id.txt_signature_expandable, 165);
        sViewsWithIds.put(R.id.offload_arrow, 166);
        sViewsWithIds.put(R.id.ll_signature_pad_container, 167);
        // signature_pad, slot 168, must be a SignaturePad from the signaturepad library.
        sViewsWithIds.put(R.id.signature_pad, 168);
        sViewsWithIds.put(R.id.cvClearSignature, 169);
        sViewsWithIds.put(R.id.btnClearSignature, 170);
        sViewsWithIds.put(R.id.ivSignature, 171);
        sViewsWithIds.put(R.id.ll_final_buttons, 172);
        sViewsWithIds.put(R.id.cvConfirmed, 173);
        // co_confirmed, slot 174, is cast to LinearLayout, so the view there must be a
        // LinearLayout or a subclass of it.
        sViewsWithIds.put(R.id.co_confirmed, 174);
        sViewsWithIds.put(R.id.txt_Confirm, 175);
        sViewsWithIds.put(R.id.cvPrintInvoice, 176);
        sViewsWithIds.put(R.id.llPrintInvoice, 177);
        sViewsWithIds.put(R.id.txt_inovice, 178);
        sViewsWithIds.put(R.id.cvPrintDeliveryNote, 179);
        sViewsWithIds.put(R.id.llPrintDeliveryNote, 180);
        sViewsWithIds.put(R.id.txt_delivery_note, 181);
        // The last two slots, 182 and 183, are the two FloatingActionButton views; 183 is the
        // highest index, which sets the array size of 184 in the public constructor.
        sViewsWithIds.put(R.id.fab_add_book, 182);
        sViewsWithIds.put(R.id.fab_add_item, 183);
        // Views ids
        // Views Bindings ** end **
    }

    /**
     * Builds the binding from an already inflated view tree; bindingComponent is passed unchanged
     * to mapBindings and the superclass.
     */
    public OrderCheckoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 184-slot array, one more than the highest
        // index 183 in sViewsWithIds; a slot whose view is absent stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 184, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the mapBindings array; Java requires super() to run first, so the view casts happen
     * inside its argument list and this class's own fields are set afterwards.
     */
    private OrderCheckoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The third argument, 0, means no observable local fields. The other arguments are
        // positional and must follow the superclass constructor's parameter order; casting a null
        // slot yields null, but a view of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[39]
                , (TextView) bindings[42]
                , (LinearLayout) bindings[86]
                , (Button) bindings[170]
                , (Button) bindings[135]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[125]
                , (ImageView) bindings[38]
                , (ImageView) bindings[41]
                , (RecyclerView) bindings[91]
                , (LinearLayout) bindings[174]
                , (ImageView) bindings[21]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[30]
                , (TextView) bindings[28]
                , (RecyclerView) bindings[45]
                , (TextView) bindings[35]
                , (TextView) bindings[31]
                , (TextView) bindings[75]
                , (TextView) bindings[29]
                , (CheckBoxPrimaryColor) bindings[8]
                , bindings[4] != null ? IncludeSeparatorBinding.bind((View) bindings[4]) : null
                , (TextView) bindings[78]
                , (LinearLayout) bindings[90]
                , (TextView) bindings[93]
                , (TextView) bindings[32]
                , (CardView) bindings[89]
                , (CardView) bindings[37]
                , (CardView) bindings[40]
                , (CardViewPrimaryColor) bindings[16]
                , (CardView) bindings[97]
                , (CardViewPrimaryColor) bindings[14]
                , (CardView) bindings[161]
                , (CardViewPrimaryColor) bindings[18]
                , (CardView) bindings[150]
                , (CardView) bindings[123]
                , (CardView) bindings[155]
                , (CardView) bindings[122]
                , (CardView) bindings[119]
                , (CardView) bindings[120]
                , (CardView) bindings[116]
                , (CardView) bindings[169]
                , (CardView) bindings[73]
                , (CardView) bindings[109]
                , (CardView) bindings[173]
                , (CardView) bindings[146]
                , (CardView) bindings[134]
                , (CardView) bindings[101]
                , (CardView) bindings[20]
                , (CardView) bindings[157]
                , (CardView) bindings[159]
                , (CardView) bindings[138]
                , (CardView) bindings[152]
                , (CardView) bindings[130]
                , (CardView) bindings[129]
                , (CardView) bindings[126]
                , (CardView) bindings[179]
                , (CardView) bindings[176]
                , (CardView) bindings[143]
                , (CardView) bindings[148]
                , (CardView) bindings[163]
                , (CardView) bindings[11]
                , (CardView) bindings[87]
                , (CardViewPrimaryColor) bindings[9]
                , (CardView) bindings[114]
                , (CardView) bindings[127]
                , (CardView) bindings[76]
                , (CardView) bindings[79]
                , (CardView) bindings[82]
                , (CardView) bindings[105]
                , (CardView) bindings[98]
                , (CardView) bindings[99]
                , (EditText) bindings[15]
                , (TextView) bindings[95]
                , (TextView) bindings[71]
                , (EditText) bindings[162]
                , (TextInputEditText) bindings[151]
                , (EditText) bindings[156]
                , (TextInputEditText) bindings[117]
                , (EditText) bindings[158]
                , (EditText) bindings[160]
                , (TextInputEditText) bindings[153]
                , (TextInputEditText) bindings[149]
                , (FloatingActionButton) bindings[182]
                , (FloatingActionButton) bindings[183]
                , (TextView) bindings[48]
                , (TextView) bindings[46]
                , (TextView) bindings[50]
                , (LinearLayout) bindings[44]
                , (TextView) bindings[52]
                , (TextView) bindings[54]
                , (TextView) bindings[56]
                , (ImageView) bindings[5]
                , (ImageView) bindings[147]
                , (ImageView) bindings[144]
                , (ImageView) bindings[171]
                , (TextView) bindings[63]
                , (TextView) bindings[69]
                , (TextView) bindings[66]
                , (TextView) bindings[60]
                , (TextView) bindings[103]
                , (TextView) bindings[107]
                , (RelativeLayout) bindings[164]
                , (LinearLayout) bindings[72]
                , (LinearLayout) bindings[110]
                , (LinearLayout) bindings[59]
                , (LinearLayout) bindings[96]
                , (LinearLayout) bindings[118]
                , (LinearLayout) bindings[154]
                , (LinearLayout) bindings[74]
                , (LinearLayout) bindings[62]
                , (LinearLayout) bindings[85]
                , (LinearLayout) bindings[133]
                , (LinearLayout) bindings[102]
                , (LinearLayout) bindings[57]
                , (LinearLayout) bindings[172]
                , (LinearLayout) bindings[68]
                , (LinearLayout) bindings[65]
                , (LinearLayout) bindings[43]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[100]
                , (LinearLayout) bindings[132]
                , (LinearLayout) bindings[180]
                , (LinearLayout) bindings[177]
                , (LinearLayout) bindings[141]
                , (LinearLayout) bindings[112]
                , (LinearLayout) bindings[142]
                , (LinearLayout) bindings[167]
                , (LinearLayout) bindings[92]
                , (LinearLayout) bindings[136]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[77]
                , (LinearLayout) bindings[80]
                , (LinearLayout) bindings[83]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[106]
                , (ImageView) bindings[166]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[140]
                , (LinearLayout) bindings[113]
                , (TextView) bindings[27]
                , (TextView) bindings[25]
                , (LinearLayout) bindings[13]
                , bindings[3] != null ? IncludeSearchBinding.bind((View) bindings[3]) : null
                , (SignaturePad) bindings[168]
                , (Spinner) bindings[88]
                , (Spinner) bindings[115]
                , (Spinner) bindings[10]
                , (Spinner) bindings[12]
                , (TextView) bindings[94]
                , (TextView) bindings[23]
                , (TextView) bindings[17]
                , (TextViewPrimaryColor) bindings[145]
                , (TextView) bindings[124]
                , (TextView) bindings[121]
                , (TextView) bindings[175]
                , (TextView) bindings[64]
                , (TextView) bindings[70]
                , (TextView) bindings[67]
                , (TextView) bindings[181]
                , (TextView) bindings[178]
                , (TextView) bindings[34]
                , (TextView) bindings[131]
                , (TextView) bindings[128]
                , (TextView) bindings[61]
                , (TextView) bindings[111]
                , (TextView) bindings[165]
                , (TextView) bindings[137]
                , (TextView) bindings[81]
                , (TextView) bindings[108]
                , (TextView) bindings[104]
                , (TextView) bindings[84]
                , (TextView) bindings[139]
                , (View) bindings[58]
                , (View) bindings[47]
                , (View) bindings[49]
                , (View) bindings[51]
                , (View) bindings[53]
                , (View) bindings[55]
        );
        // Clears the tag on the superclass field customerLayout, so super() must have stored a
        // non-null view there.
        this.customerLayout.setTag(null);
        // views Binding
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        // Slot 0 is filled from a view tag, not an id, and its tag is cleared once read;
        // setRootTag() below stores the binding on root separately.
        this.rootRelativeLayout.setTag(null);
        // Slot 1 is also filled from a tag, and the cast requires that view to be a LinearLayout.
        this.rootLinearLayout = (LinearLayout) bindings[1];
        this.rootLinearLayout.setTag(null);
        // init Binding
        setRootTag(root);
        // invalidateAll() comes last, so requestRebind() runs with every view field already
        // assigned.
        invalidateAll();
    }

    /**
     * Reports only this binding's own flags; the include bindings built for slots 3 and 4 are not
     * consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1. The read shares the lock with
            // invalidateAll() and executeBindings(), so a value written on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags read 0, meaning executeBindings() ran after the last
        // invalidateAll().
        return false;
    }

    /**
     * Called once at the end of construction, which replaces the initial -1 with 1 before the
     * constructor returns.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 1 instead of adding a bit, so this one value marks the
            // whole binding dirty. requestRebind() is called after the lock is released, so it
            // never runs while holding this binding's monitor.
            mDirtyFlags = 1;
        }
        // requestRebind() asks the data binding library to schedule a rebind, which leads to
        // executeBindings(); the flags are already 1 by the time it runs.
        requestRebind();
    }

    /**
     * Called by the library's pending-bindings pass and takes the same monitor as invalidateAll(),
     * so a racing invalidateAll() leaves the flags at either 0 or 1, depending on which call takes
     * the lock last.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every flag without updating any view, so hasPendingBindings() stays false
            // until invalidateAll() runs again.
            mDirtyFlags = 0;
        }

    }
}
