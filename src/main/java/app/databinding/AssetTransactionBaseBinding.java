/*
 * Holds one public final reference to each view of the asset transaction screen. A subclass passes
 * these views in through a single protected constructor, and they are never reassigned. The
 * constructor forwards the binding component, the root and the local field count to
 * ViewDataBinding, then stores its remaining arguments field by field with no lookup, cast or null
 * check of its own. Because the arguments are positional, a view is tied to its field only by its
 * place in the list, so same-typed neighbours can be swapped without a compile error. Callers read
 * the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the asset transaction screen (fragment_assets).
 * AssetTransactionBinding passes them in this order.
 */
public abstract class AssetTransactionBaseBinding extends ViewDataBinding {
    @NonNull public final EditText agreementMessage;
    @NonNull public final LinearLayout amountLl;
    @NonNull public final RelativeLayout amountRl;
    @NonNull public final LinearLayout amountTaxDataLl;
    /**
     * These two slots are typed TextViewPrimaryColor, so the argument must already have that type;
     * a plain TextView passed here is a compile error.
     */
    @NonNull public final TextViewPrimaryColor amountTaxTv;
    @NonNull public final TextViewPrimaryColor amountWithTaxTv;
    @NonNull public final RelativeLayout assetHistoryRvlayout;
    @NonNull public final Button btnAddSerial;
    /**
     * cameraImg and coCustomerAddress are both ImageViews, so only their order keeps them apart;
     * ivBgLogo and offloadArrow further down are also ImageViews.
     */
    @NonNull public final ImageView cameraImg;
    @NonNull public final ImageView coCustomerAddress;
    @NonNull public final RelativeLayout coolerSaleRl;
    @NonNull public final RelativeLayout coolerSerialRvlayout;
    /**
     * customerVatid is a TextView set between RelativeLayouts, so an argument shifted across it
     * fails to compile.
     */
    @NonNull public final TextView customerVatid;
    /**
     * The cv fields mix CardView and CardViewPrimaryColor. Passing a plain CardView into the
     * cvAssetType slot will not compile, but swapping cvCamera and cvMapIcon, which are both
     * CardView, compiles and silently exchanges the two views.
     */
    @NonNull public final CardView cvAddSerial;
    @NonNull public final CardView cvAddTxt;
    @NonNull public final CardViewPrimaryColor cvAssetCoolerSale;
    @NonNull public final CardViewPrimaryColor cvAssetTransaction;
    @NonNull public final CardViewPrimaryColor cvAssetType;
    @NonNull public final CardView cvBarcode;
    @NonNull public final CardView cvCamera;
    @NonNull public final CardView cvMapIcon;
    @NonNull public final CardView cvPrintAsset;
    @NonNull public final CardView cvReceivedAmount;
    @NonNull public final CardView cvSaveAsset;
    @NonNull public final CardViewPrimaryColor cvSerial;
    @NonNull public final CardView cvSubtotalAmount;
    @NonNull public final EditText edtBarcode;
    /**
     * emContactNumber, emContactPerson, emCustomerAddress and emCustomerEmail are four Buttons in
     * a row, so only their order separates them.
     */
    @NonNull public final Button emContactNumber;
    @NonNull public final Button emContactPerson;
    @NonNull public final Button emCustomerAddress;
    @NonNull public final Button emCustomerEmail;
    @NonNull public final TextView emCustomerId;
    @NonNull public final TextView emCustomerName;
    /**
     * Typed TextInputEditText rather than EditText, unlike edtBarcode and agreementMessage, so a
     * plain EditText argument does not fit this slot.
     */
    @NonNull public final TextInputEditText etReceivedAmount;
    /**
     * Eight TextViews run from isCooler to isPlasticdispenserDeposit; an argument shifted by one
     * place would move every later text into the wrong field without any error.
     */
    @NonNull public final TextView isCooler;
    @NonNull public final TextView isCoolerDeposit;
    @NonNull public final TextView isCupholder;
    @NonNull public final TextView isCupholderDeposit;
    @NonNull public final TextView isDeposit;
    @NonNull public final TextView isEmpties;
    @NonNull public final TextView isPlasticdispenser;
    @NonNull public final TextView isPlasticdispenserDeposit;
    @NonNull public final ImageView ivBgLogo;
    @NonNull public final RelativeLayout layoutSignatureExpandable;
    /**
     * Nine LinearLayouts follow in a row, from llAddAsset to llTransactionType, with the same
     * ordering risk.
     */
    @NonNull public final LinearLayout llAddAsset;
    @NonNull public final LinearLayout llEmIsCooler;
    @NonNull public final LinearLayout llEmIsCupholder;
    @NonNull public final LinearLayout llEmIsEmpties;
    @NonNull public final LinearLayout llEmIsPlasticdispenser;
    @NonNull public final LinearLayout llEmSummary;
    @NonNull public final LinearLayout llFinalButtons;
    @NonNull public final LinearLayout llSignaturePadContainer;
    @NonNull public final LinearLayout llTransactionType;
    @NonNull public final RelativeLayout numberOfDayLayout;
    @NonNull public final ImageView offloadArrow;
    /**
     * qvDeductedAmount, qvItemCount and qvNumberOfDays are three QuantityViews of one type, told
     * apart only by position.
     */
    @NonNull public final QuantityView qvDeductedAmount;
    @NonNull public final QuantityView qvItemCount;
    @NonNull public final QuantityView qvNumberOfDays;
    /**
     * The four RadioButtons are held separately from rgttMethod; this class neither ties them to
     * the group nor sets any checked state.
     */
    @NonNull public final RadioButton rbAgreement;
    @NonNull public final RadioButton rbIssue;
    @NonNull public final RadioButton rbReplace;
    @NonNull public final RadioButton rbRetrieve;
    @NonNull public final RadioGroup rgttMethod;
    @NonNull public final RelativeLayout rlAssetCoutLayout;
    @NonNull public final RelativeLayout rlDeductedAmount;
    /**
     * Five RecyclerViews sit in a row. No adapter or layout manager is set here, so each list
     * shows nothing until a caller supplies one.
     */
    @NonNull public final RecyclerView rvAssetHistoryList;
    @NonNull public final RecyclerView rvAssetTypeList;
    @NonNull public final RecyclerView rvCoolersSerialList;
    @NonNull public final RecyclerView rvSerialList;
    @NonNull public final RecyclerView rvUsedSerialList;
    @NonNull public final LinearLayout scaningLayout;
    @NonNull public final RelativeLayout serialNoRl;
    @NonNull public final RelativeLayout serialRvlayout;
    @NonNull public final LinearLayout signaturLayout;
    /**
     * SignaturePad comes from the signaturepad library; this class only keeps the reference.
     */
    @NonNull public final SignaturePad signaturePad;
    /**
     * Four Spinners sit in a row; a swap among them compiles and would hand each caller the wrong
     * spinner.
     */
    @NonNull public final Spinner spAssetCoolerSale;
    @NonNull public final Spinner spAssetSerialNo;
    @NonNull public final Spinner spAssetTransactionType;
    @NonNull public final Spinner spAssetType;
    /**
     * subtotalAmount, a TextView, sits between the Spinners and subtotalLl, a LinearLayout, so
     * these changes of type catch an argument shifted across them.
     */
    @NonNull public final TextView subtotalAmount;
    @NonNull public final LinearLayout subtotalLl;
    @NonNull public final TextInputLayout tilReceivedAmount;
    /**
     * rootContainer breaks the alphabetical run and sits between tilReceivedAmount and totalTaxTv,
     * and the parameter and assignment lists put it in the same place. A new view must go in at
     * matching spots in all three lists.
     */
    @NonNull public final LinearLayout rootContainer;
    /**
     * TextViewPrimaryColor and TextView alternate from here to tvTransactionTypeTitle, so a
     * TextView argument shifted into a slot such as tvNumberOfDays fails to compile.
     */
    @NonNull public final TextViewPrimaryColor totalTaxTv;
    @NonNull public final TextViewPrimaryColor tvAssetsCount;
    @NonNull public final TextView tvDepositSummary;
    @NonNull public final TextViewPrimaryColor tvNumberOfDays;
    @NonNull public final TextView tvOr;
    @NonNull public final TextView tvQtyAummary;
    @NonNull public final TextViewPrimaryColor tvSaleTypeText;
    @NonNull public final TextView tvTransactionTypeTitle;
    @NonNull public final TextView txtSignatureExpandable;
    @NonNull public final LinearLayout usedSerialRvlayout;

    /**
     * _bindingComponent, an Object, and _localFieldCount, an int, are both handed unchanged to
     * ViewDataBinding; the other arguments map one to one onto the fields of the same names.
     */
    protected AssetTransactionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText agreementMessage, LinearLayout amountLl, RelativeLayout amountRl,
            LinearLayout amountTaxDataLl, TextViewPrimaryColor amountTaxTv,
            TextViewPrimaryColor amountWithTaxTv, RelativeLayout assetHistoryRvlayout,
            Button btnAddSerial, ImageView cameraImg, ImageView coCustomerAddress,
            RelativeLayout coolerSaleRl, RelativeLayout coolerSerialRvlayout,
            TextView customerVatid, CardView cvAddSerial, CardView cvAddTxt,
            CardViewPrimaryColor cvAssetCoolerSale, CardViewPrimaryColor cvAssetTransaction,
            CardViewPrimaryColor cvAssetType, CardView cvBarcode, CardView cvCamera,
            CardView cvMapIcon, CardView cvPrintAsset, CardView cvReceivedAmount,
            CardView cvSaveAsset, CardViewPrimaryColor cvSerial, CardView cvSubtotalAmount,
            EditText edtBarcode, Button emContactNumber, Button emContactPerson,
            Button emCustomerAddress, Button emCustomerEmail, TextView emCustomerId,
            TextView emCustomerName, TextInputEditText etReceivedAmount, TextView isCooler,
            TextView isCoolerDeposit, TextView isCupholder, TextView isCupholderDeposit,
            TextView isDeposit, TextView isEmpties, TextView isPlasticdispenser,
            TextView isPlasticdispenserDeposit, ImageView ivBgLogo,
            RelativeLayout layoutSignatureExpandable, LinearLayout llAddAsset,
            LinearLayout llEmIsCooler, LinearLayout llEmIsCupholder, LinearLayout llEmIsEmpties,
            LinearLayout llEmIsPlasticdispenser, LinearLayout llEmSummary,
            LinearLayout llFinalButtons, LinearLayout llSignaturePadContainer,
            LinearLayout llTransactionType, RelativeLayout numberOfDayLayout,
            ImageView offloadArrow, QuantityView qvDeductedAmount, QuantityView qvItemCount,
            QuantityView qvNumberOfDays, RadioButton rbAgreement, RadioButton rbIssue,
            RadioButton rbReplace, RadioButton rbRetrieve, RadioGroup rgttMethod,
            RelativeLayout rlAssetCoutLayout, RelativeLayout rlDeductedAmount,
            RecyclerView rvAssetHistoryList, RecyclerView rvAssetTypeList,
            RecyclerView rvCoolersSerialList, RecyclerView rvSerialList,
            RecyclerView rvUsedSerialList, LinearLayout scaningLayout, RelativeLayout serialNoRl,
            RelativeLayout serialRvlayout, LinearLayout signaturLayout, SignaturePad signaturePad,
            Spinner spAssetCoolerSale, Spinner spAssetSerialNo, Spinner spAssetTransactionType,
            Spinner spAssetType, TextView subtotalAmount, LinearLayout subtotalLl,
            TextInputLayout tilReceivedAmount, LinearLayout rootContainer,
            TextViewPrimaryColor totalTaxTv, TextViewPrimaryColor tvAssetsCount,
            TextView tvDepositSummary, TextViewPrimaryColor tvNumberOfDays, TextView tvOr,
            TextView tvQtyAummary, TextViewPrimaryColor tvSaleTypeText,
            TextView tvTransactionTypeTitle, TextView txtSignatureExpandable,
            LinearLayout usedSerialRvlayout) {
        // The super call must come first, so ViewDataBinding holds the component and the root
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field must be assigned exactly once before the constructor ends, so a
        // missing or duplicate line here fails to compile. That keeps the fields and parameters in
        // step, but it does not fix the order of same-typed arguments.
        this.agreementMessage = agreementMessage;
        this.amountLl = amountLl;
        this.amountRl = amountRl;
        this.amountTaxDataLl = amountTaxDataLl;
        this.amountTaxTv = amountTaxTv;
        this.amountWithTaxTv = amountWithTaxTv;
        this.assetHistoryRvlayout = assetHistoryRvlayout;
        this.btnAddSerial = btnAddSerial;
        this.cameraImg = cameraImg;
        this.coCustomerAddress = coCustomerAddress;
        this.coolerSaleRl = coolerSaleRl;
        this.coolerSerialRvlayout = coolerSerialRvlayout;
        this.customerVatid = customerVatid;
        this.cvAddSerial = cvAddSerial;
        this.cvAddTxt = cvAddTxt;
        this.cvAssetCoolerSale = cvAssetCoolerSale;
        this.cvAssetTransaction = cvAssetTransaction;
        this.cvAssetType = cvAssetType;
        this.cvBarcode = cvBarcode;
        this.cvCamera = cvCamera;
        this.cvMapIcon = cvMapIcon;
        this.cvPrintAsset = cvPrintAsset;
        this.cvReceivedAmount = cvReceivedAmount;
        this.cvSaveAsset = cvSaveAsset;
        this.cvSerial = cvSerial;
        this.cvSubtotalAmount = cvSubtotalAmount;
        this.edtBarcode = edtBarcode;
        this.emContactNumber = emContactNumber;
        this.emContactPerson = emContactPerson;
        this.emCustomerAddress = emCustomerAddress;
        this.emCustomerEmail = emCustomerEmail;
        this.emCustomerId = emCustomerId;
        this.emCustomerName = emCustomerName;
        this.etReceivedAmount = etReceivedAmount;
        this.isCooler = isCooler;
        this.isCoolerDeposit = isCoolerDeposit;
        this.isCupholder = isCupholder;
        this.isCupholderDeposit = isCupholderDeposit;
        this.isDeposit = isDeposit;
        this.isEmpties = isEmpties;
        this.isPlasticdispenser = isPlasticdispenser;
        this.isPlasticdispenserDeposit = isPlasticdispenserDeposit;
        this.ivBgLogo = ivBgLogo;
        this.layoutSignatureExpandable = layoutSignatureExpandable;
        this.llAddAsset = llAddAsset;
        this.llEmIsCooler = llEmIsCooler;
        this.llEmIsCupholder = llEmIsCupholder;
        this.llEmIsEmpties = llEmIsEmpties;
        this.llEmIsPlasticdispenser = llEmIsPlasticdispenser;
        this.llEmSummary = llEmSummary;
        this.llFinalButtons = llFinalButtons;
        this.llSignaturePadContainer = llSignaturePadContainer;
        this.llTransactionType = llTransactionType;
        this.numberOfDayLayout = numberOfDayLayout;
        this.offloadArrow = offloadArrow;
        this.qvDeductedAmount = qvDeductedAmount;
        this.qvItemCount = qvItemCount;
        this.qvNumberOfDays = qvNumberOfDays;
        this.rbAgreement = rbAgreement;
        this.rbIssue = rbIssue;
        this.rbReplace = rbReplace;
        this.rbRetrieve = rbRetrieve;
        this.rgttMethod = rgttMethod;
        this.rlAssetCoutLayout = rlAssetCoutLayout;
        this.rlDeductedAmount = rlDeductedAmount;
        this.rvAssetHistoryList = rvAssetHistoryList;
        this.rvAssetTypeList = rvAssetTypeList;
        this.rvCoolersSerialList = rvCoolersSerialList;
        this.rvSerialList = rvSerialList;
        this.rvUsedSerialList = rvUsedSerialList;
        this.scaningLayout = scaningLayout;
        this.serialNoRl = serialNoRl;
        this.serialRvlayout = serialRvlayout;
        this.signaturLayout = signaturLayout;
        this.signaturePad = signaturePad;
        this.spAssetCoolerSale = spAssetCoolerSale;
        this.spAssetSerialNo = spAssetSerialNo;
        this.spAssetTransactionType = spAssetTransactionType;
        this.spAssetType = spAssetType;
        this.subtotalAmount = subtotalAmount;
        this.subtotalLl = subtotalLl;
        this.tilReceivedAmount = tilReceivedAmount;
        this.rootContainer = rootContainer;
        this.totalTaxTv = totalTaxTv;
        this.tvAssetsCount = tvAssetsCount;
        this.tvDepositSummary = tvDepositSummary;
        this.tvNumberOfDays = tvNumberOfDays;
        this.tvOr = tvOr;
        this.tvQtyAummary = tvQtyAummary;
        this.tvSaleTypeText = tvSaleTypeText;
        this.tvTransactionTypeTitle = tvTransactionTypeTitle;
        this.txtSignatureExpandable = txtSignatureExpandable;
        // The assignments only store references and set no listener, adapter or text, so the views
        // keep their current state until callers change them.
        this.usedSerialRvlayout = usedSerialRvlayout;
    }
}
