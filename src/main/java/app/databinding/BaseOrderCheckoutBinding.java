/*
 * Holds one public final reference to each view of the order checkout screen, plus two nested
 * bindings for included layouts. A protected constructor sets them all once, and a subclass calls
 * it with a long positional argument list. The constructor passes the binding component, the root
 * and the local field count up to ViewDataBinding, then stores every other argument in the field
 * of the same name without lookup or checks. Only includeSeparator and includeSearch are marked
 * @Nullable; on the others @NonNull is an annotation only. The field, parameter and assignment
 * lists share one order, which is mostly but not wholly alphabetical.
 */
package app.databinding;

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

import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.bellevan.app.customViews.CheckBoxPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the order checkout screen (fragment_create_order).
 * OrderCheckoutBinding2 passes them in this order.
 */
public abstract class BaseOrderCheckoutBinding extends ViewDataBinding {
    /**
     * addCouponText and addItemText are both TextViews, so swapping them in the argument list
     * compiles and exchanges the label that each field points at.
     */
    @NonNull public final TextView addCouponText;
    @NonNull public final TextView addItemText;
    /**
     * addlayout is a LinearLayout between TextViews and Buttons, so an argument shifted across it
     * fails to compile.
     */
    @NonNull public final LinearLayout addlayout;
    /**
     * btnClearSignature and btnCurrency share the Button type, so only their order separates them.
     */
    @NonNull public final Button btnClearSignature;
    @NonNull public final Button btnCurrency;
    /**
     * cameraImg, coAddCoupon, coAddItem and coCustomerAddress are ImageViews spread among other
     * types; a swap within a same-typed pair such as coAddCoupon and coAddItem goes unnoticed.
     */
    @NonNull public final ImageView cameraImg;
    @NonNull public final LinearLayout cardOptions;
    @NonNull public final ImageView coAddCoupon;
    @NonNull public final ImageView coAddItem;
    /**
     * coBooksList and coOrderList are the two RecyclerViews. No adapter is set here, so both show
     * nothing until a caller sets one.
     */
    @NonNull public final RecyclerView coBooksList;
    /**
     * coConfirmed is a LinearLayout whose neighbours are a RecyclerView and an ImageView, so a
     * shifted argument cannot land in its slot without a compile error.
     */
    @NonNull public final LinearLayout coConfirmed;
    @NonNull public final ImageView coCustomerAddress;
    /**
     * customerLayout is out of alphabetical order, between coCustomerAddress and coCustomerName.
     * The parameter and assignment lists place it the same way, and a new field must keep all
     * three lists aligned.
     */
    @NonNull public final RelativeLayout customerLayout;
    @NonNull public final TextView coCustomerName;
    @NonNull public final TextView coCustomerType;
    @NonNull public final TextView coNumber;
    @NonNull public final RecyclerView coOrderList;
    /**
     * coOrderNumber, coPrice, coQty and coQty1 are four TextViews in a row, told apart only by
     * position.
     */
    @NonNull public final TextView coOrderNumber;
    @NonNull public final TextView coPrice;
    @NonNull public final TextView coQty;
    @NonNull public final TextView coQty1;
    /**
     * coRecurring is typed CheckBoxPrimaryColor, so only a view of that type fits this slot; this
     * class does not set its checked state.
     */
    @NonNull public final CheckBoxPrimaryColor coRecurring;
    @Nullable public final IncludeSeparatorBinding includeSeparator;
    /**
     * coTotal starts the TextView fields again after the nested binding; a TextView argument
     * passed into the includeSeparator slot fails to compile.
     */
    @NonNull public final TextView coTotal;
    @NonNull public final LinearLayout couonLayout;
    /**
     * couponBookTotal and customerVatId are two TextViews in a row and can be swapped without an
     * error.
     */
    @NonNull public final TextView couponBookTotal;
    @NonNull public final TextView customerVatId;
    /**
     * Forty-six card fields run from cvAddBook to cvlabelCreditLimit. All are plain CardView
     * except cvAddTxt, cvBarcode, cvCamera and cvSpPaymentCategary, which are
     * CardViewPrimaryColor. A plain CardView argument in one of those four slots fails to compile,
     * while a swap between two plain CardViews compiles silently.
     */
    @NonNull public final CardView cvAddBook;
    @NonNull public final CardView cvAddCoponLayout;
    @NonNull public final CardView cvAddItem;
    @NonNull public final CardViewPrimaryColor cvAddTxt;
    @NonNull public final CardView cvBalance;
    @NonNull public final CardViewPrimaryColor cvBarcode;
    @NonNull public final CardView cvCSV;
    @NonNull public final CardViewPrimaryColor cvCamera;
    @NonNull public final CardView cvCardAmount;
    @NonNull public final CardView cvCardInner;
    @NonNull public final CardView cvCardNumber;
    @NonNull public final CardView cvCardRegistered;
    @NonNull public final CardView cvCash;
    @NonNull public final CardView cvCashInner;
    @NonNull public final CardView cvCheckNo;
    @NonNull public final CardView cvClearSignature;
    @NonNull public final CardView cvCoQty;
    @NonNull public final CardView cvCoSave;
    @NonNull public final CardView cvConfirmed;
    @NonNull public final CardView cvCreditCard;
    @NonNull public final CardView cvCurrency;
    @NonNull public final CardView cvCurrentTotal;
    @NonNull public final CardView cvCustomerAddress;
    /**
     * cvExpiryMonth and cvExpiryYearh are adjacent CardViews, a pair whose swap the compiler
     * cannot catch.
     */
    @NonNull public final CardView cvExpiryMonth;
    @NonNull public final CardView cvExpiryYearh;
    @NonNull public final CardView cvNewInfo;
    @NonNull public final CardView cvNotes;
    @NonNull public final CardView cvPalInner;
    @NonNull public final CardView cvPaypal;
    @NonNull public final CardView cvPaytabs;
    @NonNull public final CardView cvPrintDeliveryNote;
    @NonNull public final CardView cvPrintInvoice;
    @NonNull public final CardView cvQrCode;
    @NonNull public final CardView cvReceivedAmount;
    @NonNull public final CardView cvSignatureExpandable;
    @NonNull public final CardView cvSkipReason;
    @NonNull public final CardView cvSpBooks;
    /**
     * cvSpPaymentCategary is the one CardViewPrimaryColor among the later cards, so its neighbour
     * cvSpotherPaymentCategary, a plain CardView, cannot be passed in its place.
     */
    @NonNull public final CardViewPrimaryColor cvSpPaymentCategary;
    @NonNull public final CardView cvSpotherPaymentCategary;
    @NonNull public final CardView cvTabsInner;
    @NonNull public final CardView cvTotal;
    @NonNull public final CardView cvTotalVAT;
    @NonNull public final CardView cvTotalWVAT;
    @NonNull public final CardView cvWVat;
    /**
     * The lowercase cvlabel names come after cvWVat, so the order here follows the parameter list
     * rather than a case-insensitive sort.
     */
    @NonNull public final CardView cvlabelCreditLevel;
    @NonNull public final CardView cvlabelCreditLimit;
    /**
     * edtBarcode is a plain EditText, while the et fields below mix EditText and
     * TextInputEditText.
     */
    @NonNull public final EditText edtBarcode;
    /**
     * emptyBooks and emptyView are both TextViews, so only their order keeps them apart.
     */
    @NonNull public final TextView emptyBooks;
    @NonNull public final TextView emptyView;
    /**
     * etCSV, etCardNumber, etExpiryMonth and etExpiryYear are EditText, while etCardAmount,
     * etCheckNo, etNotes and etReceivedAmount are TextInputEditText. A TextInputEditText fits an
     * EditText slot but not the reverse, so swapping etCSV with etCardAmount fails to compile
     * while swapping etExpiryMonth with etExpiryYear does not.
     */
    @NonNull public final EditText etCSV;
    @NonNull public final TextInputEditText etCardAmount;
    @NonNull public final EditText etCardNumber;
    @NonNull public final TextInputEditText etCheckNo;
    @NonNull public final EditText etExpiryMonth;
    @NonNull public final EditText etExpiryYear;
    @NonNull public final TextInputEditText etNotes;
    @NonNull public final TextInputEditText etReceivedAmount;
    /**
     * fabAddBook and fabAddItem are the only FloatingActionButtons; they sit next to each other
     * and can be swapped without a compile error.
     */
    @NonNull public final FloatingActionButton fabAddBook;
    @NonNull public final FloatingActionButton fabAddItem;
    /**
     * The fields from itemPrice to itemTotalWithTax are TextViews, except itemTableLayout, a
     * LinearLayout in the middle, which catches an argument shifted across it.
     */
    @NonNull public final TextView itemPrice;
    @NonNull public final TextView itemProductName;
    @NonNull public final TextView itemQty;
    @NonNull public final LinearLayout itemTableLayout;
    @NonNull public final TextView itemTaxPrice;
    @NonNull public final TextView itemTotalPrice;
    @NonNull public final TextView itemTotalWithTax;
    /**
     * ivBgLogo, ivCreditCard, ivIcon and ivSignature are four ImageViews in a row; this class
     * loads no image into any of them.
     */
    @NonNull public final ImageView ivBgLogo;
    @NonNull public final ImageView ivCreditCard;
    @NonNull public final ImageView ivIcon;
    @NonNull public final ImageView ivSignature;
    /**
     * Six label TextViews follow, from labelCouponBalance to labelWithTax, again told apart only
     * by position.
     */
    @NonNull public final TextView labelCouponBalance;
    @NonNull public final TextView labelCreditLevel;
    @NonNull public final TextView labelCreditLimit;
    @NonNull public final TextView labelDueCash;
    @NonNull public final TextView labelTotal;
    @NonNull public final TextView labelWithTax;
    /**
     * layoutSignatureExpandable and customerLayout are the only RelativeLayout fields; any other
     * view type passed into this slot fails to compile.
     */
    @NonNull public final RelativeLayout layoutSignatureExpandable;
    /**
     * Thirty-three LinearLayouts run unbroken from llAmtTaxDetails to llWVat, so an argument
     * shifted by one within this run compiles and moves every later layout into the wrong field.
     */
    @NonNull public final LinearLayout llAmtTaxDetails;
    @NonNull public final LinearLayout llApproved;
    @NonNull public final LinearLayout llBalance;
    @NonNull public final LinearLayout llBalanceLayout;
    @NonNull public final LinearLayout llCCard;
    @NonNull public final LinearLayout llCardDetail;
    @NonNull public final LinearLayout llCoQty;
    @NonNull public final LinearLayout llCouponBalance;
    @NonNull public final LinearLayout llCouponLayout;
    @NonNull public final LinearLayout llCurrency;
    @NonNull public final LinearLayout llCurrentTotal;
    @NonNull public final LinearLayout llEdit;
    @NonNull public final LinearLayout llFinalButtons;
    @NonNull public final LinearLayout llLabelCreditLevel;
    @NonNull public final LinearLayout llLabelCreditLimit;
    @NonNull public final LinearLayout llMainLayout;
    @NonNull public final LinearLayout llOrderNumber;
    @NonNull public final LinearLayout llOrderSummary;
    @NonNull public final LinearLayout llPaytabs;
    @NonNull public final LinearLayout llPrintDeliveryNote;
    @NonNull public final LinearLayout llPrintInvoice;
    @NonNull public final LinearLayout llQrCode;
    @NonNull public final LinearLayout llSaveOrder;
    @NonNull public final LinearLayout llScane;
    @NonNull public final LinearLayout llSignaturePadContainer;
    @NonNull public final LinearLayout llSubTotalTax;
    @NonNull public final LinearLayout llToken;
    @NonNull public final LinearLayout llTop;
    @NonNull public final LinearLayout llTotal;
    @NonNull public final LinearLayout llTotalVAT;
    @NonNull public final LinearLayout llTotalWVAT;
    @NonNull public final LinearLayout llUserData;
    @NonNull public final LinearLayout llWVat;
    /**
     * offloadArrow, an ImageView, separates the LinearLayout run from the order TextViews.
     */
    @NonNull public final ImageView offloadArrow;
    /**
     * orderContactNumber and orderCustomerType are TextViews, followed by the LinearLayouts
     * orderItemsLayout, orderPaymentSummary and orderSummary, and then two more TextViews; the
     * change of type at each border catches an argument shifted across it.
     */
    @NonNull public final TextView orderContactNumber;
    @NonNull public final TextView orderCustomerType;
    @NonNull public final LinearLayout orderItemsLayout;
    @NonNull public final LinearLayout orderPaymentSummary;
    @NonNull public final LinearLayout orderSummary;
    @NonNull public final TextView orderTotalPrice;
    @NonNull public final TextView orderTotalQty;
    @NonNull public final LinearLayout scaningLayout;
    @Nullable public final IncludeSearchBinding includeSearch;
    /**
     * signaturePad comes from the signaturepad library; this class neither clears nor reads its
     * strokes.
     */
    @NonNull public final SignaturePad signaturePad;
    /**
     * Four Spinners sit in a row. No adapter or selection is set here, and a swap among them
     * compiles.
     */
    @NonNull public final Spinner spBooks;
    @NonNull public final Spinner spOtherPaymentCategary;
    @NonNull public final Spinner spPaymentCategary;
    @NonNull public final Spinner spSkipSpinner;
    /**
     * suttotalTxt, tvCustAddress and tvOr are TextViews, but tvQR is a TextViewPrimaryColor, so
     * only a view of that type fits its slot.
     */
    @NonNull public final TextView suttotalTxt;
    @NonNull public final TextView tvCustAddress;
    @NonNull public final TextView tvOr;
    @NonNull public final TextViewPrimaryColor tvQR;
    /**
     * Twenty TextViews run from txtCard to txtYes, and within this run only position links an
     * argument to its field.
     */
    @NonNull public final TextView txtCard;
    @NonNull public final TextView txtCash;
    @NonNull public final TextView txtConfirm;
    @NonNull public final TextView txtCouponBalance;
    @NonNull public final TextView txtCreditLevel;
    @NonNull public final TextView txtCreditLimit;
    @NonNull public final TextView txtDeliveryNote;
    @NonNull public final TextView txtInovice;
    @NonNull public final TextView txtOrderNo;
    @NonNull public final TextView txtPaypal;
    @NonNull public final TextView txtPaytabs;
    @NonNull public final TextView txtPreviousBalance;
    @NonNull public final TextView txtSave;
    @NonNull public final TextView txtSignatureExpandable;
    @NonNull public final TextView txtToken;
    @NonNull public final TextView txtTotalTax;
    @NonNull public final TextView txtTotalWithTaxs;
    @NonNull public final TextView txtTotalamount;
    @NonNull public final TextView txtTotalamountwithTax;
    @NonNull public final TextView txtYes;
    /**
     * The last six fields are typed View, so any view fits these slots, and callers get only View
     * methods unless they cast.
     */
    @NonNull public final View vAction;
    @NonNull public final View vPrice;
    @NonNull public final View vQty;
    @NonNull public final View vTaxPrice;
    @NonNull public final View vTotalPrice;
    @NonNull public final View vTotalWithTax;

    /**
     * Each argument is stored in the field of the same name, so the subclass must list its views
     * in exactly this parameter order. A view passed out of place either fails to compile at a
     * border between types or ends up in the wrong field.
     */
    protected BaseOrderCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addCouponText, TextView addItemText, LinearLayout addlayout,
            Button btnClearSignature, Button btnCurrency, ImageView cameraImg,
            LinearLayout cardOptions, ImageView coAddCoupon, ImageView coAddItem,
            RecyclerView coBooksList, LinearLayout coConfirmed, ImageView coCustomerAddress,
            RelativeLayout customerLayout, TextView coCustomerName, TextView coCustomerType,
            TextView coNumber, RecyclerView coOrderList, TextView coOrderNumber, TextView coPrice,
            TextView coQty, TextView coQty1, CheckBoxPrimaryColor coRecurring,
            IncludeSeparatorBinding includeSeparator, TextView coTotal, LinearLayout couonLayout,
            TextView couponBookTotal, TextView customerVatId, CardView cvAddBook,
            CardView cvAddCoponLayout, CardView cvAddItem, CardViewPrimaryColor cvAddTxt,
            CardView cvBalance, CardViewPrimaryColor cvBarcode, CardView cvCSV,
            CardViewPrimaryColor cvCamera, CardView cvCardAmount, CardView cvCardInner,
            CardView cvCardNumber, CardView cvCardRegistered, CardView cvCash, CardView cvCashInner,
            CardView cvCheckNo, CardView cvClearSignature, CardView cvCoQty, CardView cvCoSave,
            CardView cvConfirmed, CardView cvCreditCard, CardView cvCurrency,
            CardView cvCurrentTotal, CardView cvCustomerAddress, CardView cvExpiryMonth,
            CardView cvExpiryYearh, CardView cvNewInfo, CardView cvNotes, CardView cvPalInner,
            CardView cvPaypal, CardView cvPaytabs, CardView cvPrintDeliveryNote,
            CardView cvPrintInvoice, CardView cvQrCode, CardView cvReceivedAmount,
            CardView cvSignatureExpandable, CardView cvSkipReason, CardView cvSpBooks,
            CardViewPrimaryColor cvSpPaymentCategary, CardView cvSpotherPaymentCategary,
            CardView cvTabsInner, CardView cvTotal, CardView cvTotalVAT, CardView cvTotalWVAT,
            CardView cvWVat, CardView cvlabelCreditLevel, CardView cvlabelCreditLimit,
            EditText edtBarcode, TextView emptyBooks, TextView emptyView, EditText etCSV,
            TextInputEditText etCardAmount, EditText etCardNumber, TextInputEditText etCheckNo,
            EditText etExpiryMonth, EditText etExpiryYear, TextInputEditText etNotes,
            TextInputEditText etReceivedAmount, FloatingActionButton fabAddBook,
            FloatingActionButton fabAddItem, TextView itemPrice, TextView itemProductName,
            TextView itemQty, LinearLayout itemTableLayout, TextView itemTaxPrice,
            TextView itemTotalPrice, TextView itemTotalWithTax, ImageView ivBgLogo,
            ImageView ivCreditCard, ImageView ivIcon, ImageView ivSignature,
            TextView labelCouponBalance, TextView labelCreditLevel, TextView labelCreditLimit,
            TextView labelDueCash, TextView labelTotal, TextView labelWithTax,
            RelativeLayout layoutSignatureExpandable, LinearLayout llAmtTaxDetails,
            LinearLayout llApproved, LinearLayout llBalance, LinearLayout llBalanceLayout,
            LinearLayout llCCard, LinearLayout llCardDetail, LinearLayout llCoQty,
            LinearLayout llCouponBalance, LinearLayout llCouponLayout, LinearLayout llCurrency,
            LinearLayout llCurrentTotal, LinearLayout llEdit, LinearLayout llFinalButtons,
            LinearLayout llLabelCreditLevel, LinearLayout llLabelCreditLimit,
            LinearLayout llMainLayout, LinearLayout llOrderNumber, LinearLayout llOrderSummary,
            LinearLayout llPaytabs, LinearLayout llPrintDeliveryNote, LinearLayout llPrintInvoice,
            LinearLayout llQrCode, LinearLayout llSaveOrder, LinearLayout llScane,
            LinearLayout llSignaturePadContainer, LinearLayout llSubTotalTax, LinearLayout llToken,
            LinearLayout llTop, LinearLayout llTotal, LinearLayout llTotalVAT,
            LinearLayout llTotalWVAT, LinearLayout llUserData, LinearLayout llWVat,
            ImageView offloadArrow, TextView orderContactNumber, TextView orderCustomerType,
            LinearLayout orderItemsLayout, LinearLayout orderPaymentSummary,
            LinearLayout orderSummary, TextView orderTotalPrice, TextView orderTotalQty,
            LinearLayout scaningLayout, IncludeSearchBinding includeSearch,
            SignaturePad signaturePad, Spinner spBooks, Spinner spOtherPaymentCategary,
            Spinner spPaymentCategary, Spinner spSkipSpinner, TextView suttotalTxt,
            TextView tvCustAddress, TextView tvOr, TextViewPrimaryColor tvQR, TextView txtCard,
            TextView txtCash, TextView txtConfirm, TextView txtCouponBalance,
            TextView txtCreditLevel, TextView txtCreditLimit, TextView txtDeliveryNote,
            TextView txtInovice, TextView txtOrderNo, TextView txtPaypal, TextView txtPaytabs,
            TextView txtPreviousBalance, TextView txtSave, TextView txtSignatureExpandable,
            TextView txtToken, TextView txtTotalTax, TextView txtTotalWithTaxs,
            TextView txtTotalamount, TextView txtTotalamountwithTax, TextView txtYes, View vAction,
            View vPrice, View vQty, View vTaxPrice, View vTotalPrice, View vTotalWithTax) {
        // ViewDataBinding receives the component, the root and the local field count before any
        // view is stored, because Java requires the super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, so leaving one out or assigning it twice
        // fails to compile; this keeps the fields and this list in step.
        this.addCouponText = addCouponText;
        this.addItemText = addItemText;
        this.addlayout = addlayout;
        this.btnClearSignature = btnClearSignature;
        this.btnCurrency = btnCurrency;
        this.cameraImg = cameraImg;
        this.cardOptions = cardOptions;
        this.coAddCoupon = coAddCoupon;
        this.coAddItem = coAddItem;
        this.coBooksList = coBooksList;
        this.coConfirmed = coConfirmed;
        this.coCustomerAddress = coCustomerAddress;
        this.customerLayout = customerLayout;
        this.coCustomerName = coCustomerName;
        this.coCustomerType = coCustomerType;
        this.coNumber = coNumber;
        this.coOrderList = coOrderList;
        this.coOrderNumber = coOrderNumber;
        this.coPrice = coPrice;
        this.coQty = coQty;
        this.coQty1 = coQty1;
        this.coRecurring = coRecurring;
        // Stored without a null check, which matches its @Nullable annotation.
        this.includeSeparator = includeSeparator;
        this.coTotal = coTotal;
        this.couonLayout = couonLayout;
        this.couponBookTotal = couponBookTotal;
        this.customerVatId = customerVatId;
        this.cvAddBook = cvAddBook;
        this.cvAddCoponLayout = cvAddCoponLayout;
        this.cvAddItem = cvAddItem;
        this.cvAddTxt = cvAddTxt;
        this.cvBalance = cvBalance;
        this.cvBarcode = cvBarcode;
        this.cvCSV = cvCSV;
        this.cvCamera = cvCamera;
        this.cvCardAmount = cvCardAmount;
        this.cvCardInner = cvCardInner;
        this.cvCardNumber = cvCardNumber;
        this.cvCardRegistered = cvCardRegistered;
        this.cvCash = cvCash;
        this.cvCashInner = cvCashInner;
        this.cvCheckNo = cvCheckNo;
        this.cvClearSignature = cvClearSignature;
        this.cvCoQty = cvCoQty;
        this.cvCoSave = cvCoSave;
        this.cvConfirmed = cvConfirmed;
        this.cvCreditCard = cvCreditCard;
        this.cvCurrency = cvCurrency;
        this.cvCurrentTotal = cvCurrentTotal;
        this.cvCustomerAddress = cvCustomerAddress;
        this.cvExpiryMonth = cvExpiryMonth;
        this.cvExpiryYearh = cvExpiryYearh;
        this.cvNewInfo = cvNewInfo;
        this.cvNotes = cvNotes;
        this.cvPalInner = cvPalInner;
        this.cvPaypal = cvPaypal;
        this.cvPaytabs = cvPaytabs;
        this.cvPrintDeliveryNote = cvPrintDeliveryNote;
        this.cvPrintInvoice = cvPrintInvoice;
        this.cvQrCode = cvQrCode;
        this.cvReceivedAmount = cvReceivedAmount;
        this.cvSignatureExpandable = cvSignatureExpandable;
        this.cvSkipReason = cvSkipReason;
        this.cvSpBooks = cvSpBooks;
        this.cvSpPaymentCategary = cvSpPaymentCategary;
        this.cvSpotherPaymentCategary = cvSpotherPaymentCategary;
        this.cvTabsInner = cvTabsInner;
        this.cvTotal = cvTotal;
        this.cvTotalVAT = cvTotalVAT;
        this.cvTotalWVAT = cvTotalWVAT;
        this.cvWVat = cvWVat;
        this.cvlabelCreditLevel = cvlabelCreditLevel;
        this.cvlabelCreditLimit = cvlabelCreditLimit;
        this.edtBarcode = edtBarcode;
        this.emptyBooks = emptyBooks;
        this.emptyView = emptyView;
        this.etCSV = etCSV;
        this.etCardAmount = etCardAmount;
        this.etCardNumber = etCardNumber;
        this.etCheckNo = etCheckNo;
        this.etExpiryMonth = etExpiryMonth;
        this.etExpiryYear = etExpiryYear;
        this.etNotes = etNotes;
        this.etReceivedAmount = etReceivedAmount;
        this.fabAddBook = fabAddBook;
        this.fabAddItem = fabAddItem;
        this.itemPrice = itemPrice;
        this.itemProductName = itemProductName;
        this.itemQty = itemQty;
        this.itemTableLayout = itemTableLayout;
        this.itemTaxPrice = itemTaxPrice;
        this.itemTotalPrice = itemTotalPrice;
        this.itemTotalWithTax = itemTotalWithTax;
        this.ivBgLogo = ivBgLogo;
        this.ivCreditCard = ivCreditCard;
        this.ivIcon = ivIcon;
        this.ivSignature = ivSignature;
        this.labelCouponBalance = labelCouponBalance;
        this.labelCreditLevel = labelCreditLevel;
        this.labelCreditLimit = labelCreditLimit;
        this.labelDueCash = labelDueCash;
        this.labelTotal = labelTotal;
        this.labelWithTax = labelWithTax;
        this.layoutSignatureExpandable = layoutSignatureExpandable;
        this.llAmtTaxDetails = llAmtTaxDetails;
        this.llApproved = llApproved;
        this.llBalance = llBalance;
        this.llBalanceLayout = llBalanceLayout;
        this.llCCard = llCCard;
        this.llCardDetail = llCardDetail;
        this.llCoQty = llCoQty;
        this.llCouponBalance = llCouponBalance;
        this.llCouponLayout = llCouponLayout;
        this.llCurrency = llCurrency;
        this.llCurrentTotal = llCurrentTotal;
        this.llEdit = llEdit;
        this.llFinalButtons = llFinalButtons;
        this.llLabelCreditLevel = llLabelCreditLevel;
        this.llLabelCreditLimit = llLabelCreditLimit;
        this.llMainLayout = llMainLayout;
        this.llOrderNumber = llOrderNumber;
        this.llOrderSummary = llOrderSummary;
        this.llPaytabs = llPaytabs;
        this.llPrintDeliveryNote = llPrintDeliveryNote;
        this.llPrintInvoice = llPrintInvoice;
        this.llQrCode = llQrCode;
        this.llSaveOrder = llSaveOrder;
        this.llScane = llScane;
        this.llSignaturePadContainer = llSignaturePadContainer;
        this.llSubTotalTax = llSubTotalTax;
        this.llToken = llToken;
        this.llTop = llTop;
        this.llTotal = llTotal;
        this.llTotalVAT = llTotalVAT;
        this.llTotalWVAT = llTotalWVAT;
        this.llUserData = llUserData;
        this.llWVat = llWVat;
        this.offloadArrow = offloadArrow;
        this.orderContactNumber = orderContactNumber;
        this.orderCustomerType = orderCustomerType;
        this.orderItemsLayout = orderItemsLayout;
        this.orderPaymentSummary = orderPaymentSummary;
        this.orderSummary = orderSummary;
        this.orderTotalPrice = orderTotalPrice;
        this.orderTotalQty = orderTotalQty;
        this.scaningLayout = scaningLayout;
        // Stored as given, so a null argument leaves includeSearch null.
        this.includeSearch = includeSearch;
        this.signaturePad = signaturePad;
        this.spBooks = spBooks;
        this.spOtherPaymentCategary = spOtherPaymentCategary;
        this.spPaymentCategary = spPaymentCategary;
        this.spSkipSpinner = spSkipSpinner;
        this.suttotalTxt = suttotalTxt;
        this.tvCustAddress = tvCustAddress;
        this.tvOr = tvOr;
        this.tvQR = tvQR;
        this.txtCard = txtCard;
        this.txtCash = txtCash;
        this.txtConfirm = txtConfirm;
        this.txtCouponBalance = txtCouponBalance;
        this.txtCreditLevel = txtCreditLevel;
        this.txtCreditLimit = txtCreditLimit;
        this.txtDeliveryNote = txtDeliveryNote;
        this.txtInovice = txtInovice;
        this.txtOrderNo = txtOrderNo;
        this.txtPaypal = txtPaypal;
        this.txtPaytabs = txtPaytabs;
        this.txtPreviousBalance = txtPreviousBalance;
        this.txtSave = txtSave;
        this.txtSignatureExpandable = txtSignatureExpandable;
        this.txtToken = txtToken;
        this.txtTotalTax = txtTotalTax;
        this.txtTotalWithTaxs = txtTotalWithTaxs;
        this.txtTotalamount = txtTotalamount;
        this.txtTotalamountwithTax = txtTotalamountwithTax;
        this.txtYes = txtYes;
        this.vAction = vAction;
        this.vPrice = vPrice;
        this.vQty = vQty;
        this.vTaxPrice = vTaxPrice;
        this.vTotalPrice = vTotalPrice;
        // Only references are stored, and no text, listener, adapter or visibility is changed, so
        // every view keeps its current state until callers act on it.
        this.vTotalWithTax = vTotalWithTax;
    }
}
