/*
 * Declares an abstract data binding that holds one typed, final reference for each view of the
 * customer form. A subclass calls the protected constructor with the binding component, the root
 * view, a local field count and then one view per field, all in a fixed order. The constructor
 * hands the first three arguments to ViewDataBinding and stores the rest in the public fields. No
 * method here reads or changes a view, so callers use the fields directly once construction has
 * finished. Fields, parameters and assignments all follow one order, sorted by name with uppercase
 * letters before lowercase, so depositTxt comes before depositlayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;

/**
 * Holds the views of the customer registration form (fragment_register_customer).
 * CustomerFormBinding passes them in this order.
 */
public abstract class CustomerFormBindingBase extends ViewDataBinding {
    /**
     * Each field is final and assigned exactly once in the constructor, so a reference can't be
     * replaced later. Adding or removing a view means changing the field, the constructor
     * parameter and the assignment together, at the same sorted position in all three.
     */
    @NonNull public final Button btnCardInfo;
    @NonNull public final Button btnPersonalInfo;
    /**
     * cbHomeAddress and cbWorkAddress are typed ImageView rather than a checkable widget, so only
     * ImageView methods apply to them here.
     */
    @NonNull public final ImageView cbHomeAddress;
    @NonNull public final ImageView cbWorkAddress;
    /**
     * center is typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View center;
    /**
     * Most of the cv fields share the CardView type, so if two of them are swapped in the
     * constructor call the code still compiles but the two references point at the wrong views.
     * Check positions carefully when editing this run.
     */
    @NonNull public final CardView cvAddressCat;
    @NonNull public final CardView cvAmount;
    @NonNull public final CardView cvCardInfo;
    @NonNull public final CardView cvCardNumber;
    @NonNull public final CardView cvContactMobile;
    @NonNull public final CardView cvContactNumber;
    @NonNull public final CardView cvContactPerson;
    @NonNull public final CardView cvCurrentWork;
    @NonNull public final CardView cvCustomerArea;
    @NonNull public final CardView cvCustomerBalance;
    @NonNull public final CardView cvCustomerEmail;
    @NonNull public final CardView cvCustomerName;
    @NonNull public final CardView cvCustomerVatId;
    @NonNull public final CardView cvEmirates;
    @NonNull public final CardView cvExpiryMonth;
    @NonNull public final CardView cvExpiryYear;
    @NonNull public final CardView cvHomeAddress;
    @NonNull public final CardView cvHomeLocation;
    @NonNull public final CardView cvHomeSelect;
    @NonNull public final CardView cvHouseNo;
    @NonNull public final CardView cvOfficeNo;
    @NonNull public final CardView cvPersonArea;
    @NonNull public final CardView cvPersonContact;
    @NonNull public final CardView cvPersonEmail;
    @NonNull public final CardView cvPersonImg;
    @NonNull public final CardView cvPersonLandline;
    @NonNull public final CardView cvPersonPhone;
    @NonNull public final CardView cvPersonRemarks;
    @NonNull public final CardView cvPersonVatId;
    @NonNull public final CardView cvPersonalInfo;
    @NonNull public final CardView cvRemarks;
    /**
     * cvSave is the only cv field typed CardViewPrimaryColor rather than CardView. If the view's
     * class changes, this field, its parameter and the subclass that supplies it must change with
     * it.
     */
    @NonNull public final CardViewPrimaryColor cvSave;
    @NonNull public final CardView cvSelectImage;
    @NonNull public final CardView cvTakePicture;
    @NonNull public final CardView cvType;
    @NonNull public final CardView cvWorkAddress;
    @NonNull public final CardView cvWorkSelect;
    @NonNull public final LinearLayout defaultAddress;
    @NonNull public final TextView depositTxt;
    @NonNull public final LinearLayout depositlayout;
    /**
     * depositradiogroup is stored apart from radiodeposit, radionondeposit and radiosold further
     * down. The field list records no link between a group and its buttons, so a caller can read
     * the choice either from the group or from each button's own checked state.
     */
    @NonNull public final RadioGroup depositradiogroup;
    /**
     * Many EditText fields share one type, both here and in the later rg run. As with the
     * CardViews, a mix-up in argument order compiles but binds text to the wrong field.
     */
    @NonNull public final EditText edHouseNo;
    @NonNull public final EditText edOfficeNo;
    @NonNull public final EditText etAmount;
    @NonNull public final EditText etCardNumber;
    @NonNull public final EditText etExpiryMonth;
    @NonNull public final EditText etExpiryYear;
    @NonNull public final EditText etRemarks;
    @NonNull public final LinearLayout imagesContainer;
    @NonNull public final LinearLayout llApproved;
    @NonNull public final LinearLayout llCardDetail;
    @NonNull public final LinearLayout llPersonalInfo;
    @NonNull public final ImageView pickAddress;
    /**
     * Five fields share the QuantityView type: qtyNumber, rgCooler, rgCoolerDeposit,
     * rgEmptieDeposit and rgEmpties. Their order in the constructor call is the only thing that
     * tells them apart.
     */
    @NonNull public final QuantityView qtyNumber;
    @NonNull public final LinearLayout qtyfield;
    /**
     * The RadioButton fields are kept as separate references next to their RadioGroup fields.
     * RadioGroup allows at most one checked child, so checking one button clears the others in the
     * same group.
     */
    @NonNull public final RadioButton radiodeposit;
    @NonNull public final RadioButton radionondeposit;
    @NonNull public final RadioButton radiosold;
    /**
     * rbCash through rbPersonalCredit sit next to rgPaymentMethod only in name order. The group
     * field itself is declared further down, among the rg fields.
     */
    @NonNull public final RadioButton rbCash;
    @NonNull public final RadioButton rbCheque;
    @NonNull public final RadioButton rbCompanyCredit;
    @NonNull public final RadioButton rbCouponBook;
    @NonNull public final RadioButton rbPersonalCredit;
    /**
     * The AppCompatCheckBox fields are independent check boxes, unlike radio buttons, so any
     * number of them can be checked at once. A caller has to test each field on its own to collect
     * the selected days or times.
     */
    @NonNull public final AppCompatCheckBox rgAfterNoon;
    @NonNull public final AppCompatCheckBox rgBottle;
    /**
     * The rg prefix covers several widget types: check boxes, EditTexts, QuantityViews and one
     * RadioGroup. Check the declared type before calling widget-specific methods on an rg field.
     */
    @NonNull public final EditText rgContactMobile;
    @NonNull public final EditText rgContactNumber;
    @NonNull public final EditText rgContactPerson;
    @NonNull public final QuantityView rgCooler;
    @NonNull public final QuantityView rgCoolerDeposit;
    @NonNull public final EditText rgCustomerAddress;
    @NonNull public final EditText rgCustomerArea;
    @NonNull public final EditText rgCustomerEmail;
    @NonNull public final EditText rgCustomerName;
    @NonNull public final EditText rgCustomerVatId;
    @NonNull public final QuantityView rgEmptieDeposit;
    @NonNull public final QuantityView rgEmpties;
    @NonNull public final AppCompatCheckBox rgEvening;
    @NonNull public final AppCompatCheckBox rgFriday;
    @NonNull public final EditText rgLocation;
    @NonNull public final AppCompatCheckBox rgMonday;
    @NonNull public final AppCompatCheckBox rgMorning;
    /**
     * rgPaymentMethod is the only RadioGroup among the rg fields. It sorts between rgMorning and
     * rgPet, so its parameter sits there as well.
     */
    @NonNull public final RadioGroup rgPaymentMethod;
    @NonNull public final AppCompatCheckBox rgPet;
    @NonNull public final AppCompatCheckBox rgSat;
    @NonNull public final AppCompatCheckBox rgSunday;
    @NonNull public final AppCompatCheckBox rgThursday;
    @NonNull public final AppCompatCheckBox rgTuesday;
    @NonNull public final AppCompatCheckBox rgWed;
    @NonNull public final EditText rgWorkAddress;
    @NonNull public final LinearLayout selectImage;
    /**
     * Spinner fields hold only the widget. Their adapters and selection listeners are not set up
     * anywhere in this class.
     */
    @NonNull public final Spinner spAddressCat;
    @NonNull public final Spinner spEmirates;
    @NonNull public final Spinner spType;
    @NonNull public final LinearLayout takePicture;
    /**
     * textView is a TextView like the tv fields, but it sorts ahead of them because "te" comes
     * before "tv".
     */
    @NonNull public final TextView textView;
    @NonNull public final TextView tvAddressCatTitle;
    @NonNull public final TextView tvCustomerBalance;
    @NonNull public final TextView tvDeliveriesDaysTitle;
    @NonNull public final TextView tvDeliveryTimesTitle;
    @NonNull public final TextView tvEmiratesTitle;
    @NonNull public final TextView tvPaymentTypeTitle;
    @NonNull public final TextView tvProductCatTitle;
    @NonNull public final TextView tvTypesTitle;
    /**
     * tvUpdateLocation comes before tvpickLocation because uppercase U sorts before lowercase p.
     * Keep that rule when inserting new names nearby.
     */
    @NonNull public final TextView tvUpdateLocation;
    @NonNull public final TextView tvpickLocation;
    @NonNull public final TextView txtHomeAddress;
    @NonNull public final TextView txtWorkAddress;
    @NonNull public final ImageView updateAddress;

    /**
     * The parameters follow the field order exactly, and the subclass passes arguments
     * positionally. A new view must go at the same sorted position here, in the assignments below
     * and in the subclass call, or every later argument shifts onto the wrong field. The
     * constructor is protected, so only subclasses can build the binding.
     */
    protected CustomerFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCardInfo, Button btnPersonalInfo, ImageView cbHomeAddress,
            ImageView cbWorkAddress, View center, CardView cvAddressCat, CardView cvAmount,
            CardView cvCardInfo, CardView cvCardNumber, CardView cvContactMobile,
            CardView cvContactNumber, CardView cvContactPerson, CardView cvCurrentWork,
            CardView cvCustomerArea, CardView cvCustomerBalance, CardView cvCustomerEmail,
            CardView cvCustomerName, CardView cvCustomerVatId, CardView cvEmirates,
            CardView cvExpiryMonth, CardView cvExpiryYear, CardView cvHomeAddress,
            CardView cvHomeLocation, CardView cvHomeSelect, CardView cvHouseNo, CardView cvOfficeNo,
            CardView cvPersonArea, CardView cvPersonContact, CardView cvPersonEmail,
            CardView cvPersonImg, CardView cvPersonLandline, CardView cvPersonPhone,
            CardView cvPersonRemarks, CardView cvPersonVatId, CardView cvPersonalInfo,
            CardView cvRemarks, CardViewPrimaryColor cvSave, CardView cvSelectImage,
            CardView cvTakePicture, CardView cvType, CardView cvWorkAddress, CardView cvWorkSelect,
            LinearLayout defaultAddress, TextView depositTxt, LinearLayout depositlayout,
            RadioGroup depositradiogroup, EditText edHouseNo, EditText edOfficeNo,
            EditText etAmount, EditText etCardNumber, EditText etExpiryMonth, EditText etExpiryYear,
            EditText etRemarks, LinearLayout imagesContainer, LinearLayout llApproved,
            LinearLayout llCardDetail, LinearLayout llPersonalInfo, ImageView pickAddress,
            QuantityView qtyNumber, LinearLayout qtyfield, RadioButton radiodeposit,
            RadioButton radionondeposit, RadioButton radiosold, RadioButton rbCash,
            RadioButton rbCheque, RadioButton rbCompanyCredit, RadioButton rbCouponBook,
            RadioButton rbPersonalCredit, AppCompatCheckBox rgAfterNoon, AppCompatCheckBox rgBottle,
            EditText rgContactMobile, EditText rgContactNumber, EditText rgContactPerson,
            QuantityView rgCooler, QuantityView rgCoolerDeposit, EditText rgCustomerAddress,
            EditText rgCustomerArea, EditText rgCustomerEmail, EditText rgCustomerName,
            EditText rgCustomerVatId, QuantityView rgEmptieDeposit, QuantityView rgEmpties,
            AppCompatCheckBox rgEvening, AppCompatCheckBox rgFriday, EditText rgLocation,
            AppCompatCheckBox rgMonday, AppCompatCheckBox rgMorning, RadioGroup rgPaymentMethod,
            AppCompatCheckBox rgPet, AppCompatCheckBox rgSat, AppCompatCheckBox rgSunday,
            AppCompatCheckBox rgThursday, AppCompatCheckBox rgTuesday, AppCompatCheckBox rgWed,
            EditText rgWorkAddress, LinearLayout selectImage, Spinner spAddressCat,
            Spinner spEmirates, Spinner spType, LinearLayout takePicture, TextView textView,
            TextView tvAddressCatTitle, TextView tvCustomerBalance, TextView tvDeliveriesDaysTitle,
            TextView tvDeliveryTimesTitle, TextView tvEmiratesTitle, TextView tvPaymentTypeTitle,
            TextView tvProductCatTitle, TextView tvTypesTitle, TextView tvUpdateLocation,
            TextView tvpickLocation, TextView txtHomeAddress, TextView txtWorkAddress,
            ImageView updateAddress) {
        // Java requires the super call to come first. It gives ViewDataBinding the component, the
        // root view and _localFieldCount, which the library uses to size its tracking of observed
        // local fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain field copies with no checks. @NonNull is only a declaration and is not enforced at
        // run time, so a null argument is stored as-is and fails later, when a caller dereferences
        // the field.
        this.btnCardInfo = btnCardInfo;
        this.btnPersonalInfo = btnPersonalInfo;
        this.cbHomeAddress = cbHomeAddress;
        this.cbWorkAddress = cbWorkAddress;
        this.center = center;
        this.cvAddressCat = cvAddressCat;
        this.cvAmount = cvAmount;
        this.cvCardInfo = cvCardInfo;
        this.cvCardNumber = cvCardNumber;
        this.cvContactMobile = cvContactMobile;
        this.cvContactNumber = cvContactNumber;
        this.cvContactPerson = cvContactPerson;
        this.cvCurrentWork = cvCurrentWork;
        this.cvCustomerArea = cvCustomerArea;
        this.cvCustomerBalance = cvCustomerBalance;
        this.cvCustomerEmail = cvCustomerEmail;
        this.cvCustomerName = cvCustomerName;
        this.cvCustomerVatId = cvCustomerVatId;
        this.cvEmirates = cvEmirates;
        this.cvExpiryMonth = cvExpiryMonth;
        this.cvExpiryYear = cvExpiryYear;
        this.cvHomeAddress = cvHomeAddress;
        this.cvHomeLocation = cvHomeLocation;
        this.cvHomeSelect = cvHomeSelect;
        this.cvHouseNo = cvHouseNo;
        this.cvOfficeNo = cvOfficeNo;
        this.cvPersonArea = cvPersonArea;
        this.cvPersonContact = cvPersonContact;
        this.cvPersonEmail = cvPersonEmail;
        this.cvPersonImg = cvPersonImg;
        this.cvPersonLandline = cvPersonLandline;
        this.cvPersonPhone = cvPersonPhone;
        this.cvPersonRemarks = cvPersonRemarks;
        this.cvPersonVatId = cvPersonVatId;
        this.cvPersonalInfo = cvPersonalInfo;
        this.cvRemarks = cvRemarks;
        // cvSave receives the CardViewPrimaryColor argument, so the type of the constructor
        // argument, not a cast, decides what this field holds.
        this.cvSave = cvSave;
        this.cvSelectImage = cvSelectImage;
        this.cvTakePicture = cvTakePicture;
        this.cvType = cvType;
        this.cvWorkAddress = cvWorkAddress;
        this.cvWorkSelect = cvWorkSelect;
        this.defaultAddress = defaultAddress;
        this.depositTxt = depositTxt;
        this.depositlayout = depositlayout;
        this.depositradiogroup = depositradiogroup;
        this.edHouseNo = edHouseNo;
        this.edOfficeNo = edOfficeNo;
        this.etAmount = etAmount;
        this.etCardNumber = etCardNumber;
        this.etExpiryMonth = etExpiryMonth;
        this.etExpiryYear = etExpiryYear;
        this.etRemarks = etRemarks;
        this.imagesContainer = imagesContainer;
        this.llApproved = llApproved;
        this.llCardDetail = llCardDetail;
        this.llPersonalInfo = llPersonalInfo;
        this.pickAddress = pickAddress;
        // qtyNumber and qtyfield sort in this order because uppercase N comes before lowercase f.
        // Both assignments must keep matching their parameter positions.
        this.qtyNumber = qtyNumber;
        this.qtyfield = qtyfield;
        this.radiodeposit = radiodeposit;
        this.radionondeposit = radionondeposit;
        this.radiosold = radiosold;
        this.rbCash = rbCash;
        this.rbCheque = rbCheque;
        this.rbCompanyCredit = rbCompanyCredit;
        this.rbCouponBook = rbCouponBook;
        this.rbPersonalCredit = rbPersonalCredit;
        // The rg assignments run in the same sorted order as the parameters, which keeps the
        // constructor easy to compare line by line with its signature.
        this.rgAfterNoon = rgAfterNoon;
        this.rgBottle = rgBottle;
        this.rgContactMobile = rgContactMobile;
        this.rgContactNumber = rgContactNumber;
        this.rgContactPerson = rgContactPerson;
        this.rgCooler = rgCooler;
        this.rgCoolerDeposit = rgCoolerDeposit;
        this.rgCustomerAddress = rgCustomerAddress;
        this.rgCustomerArea = rgCustomerArea;
        this.rgCustomerEmail = rgCustomerEmail;
        this.rgCustomerName = rgCustomerName;
        this.rgCustomerVatId = rgCustomerVatId;
        this.rgEmptieDeposit = rgEmptieDeposit;
        this.rgEmpties = rgEmpties;
        this.rgEvening = rgEvening;
        this.rgFriday = rgFriday;
        this.rgLocation = rgLocation;
        this.rgMonday = rgMonday;
        this.rgMorning = rgMorning;
        this.rgPaymentMethod = rgPaymentMethod;
        this.rgPet = rgPet;
        this.rgSat = rgSat;
        this.rgSunday = rgSunday;
        this.rgThursday = rgThursday;
        this.rgTuesday = rgTuesday;
        this.rgWed = rgWed;
        this.rgWorkAddress = rgWorkAddress;
        this.selectImage = selectImage;
        this.spAddressCat = spAddressCat;
        this.spEmirates = spEmirates;
        this.spType = spType;
        this.takePicture = takePicture;
        this.textView = textView;
        this.tvAddressCatTitle = tvAddressCatTitle;
        this.tvCustomerBalance = tvCustomerBalance;
        this.tvDeliveriesDaysTitle = tvDeliveriesDaysTitle;
        this.tvDeliveryTimesTitle = tvDeliveryTimesTitle;
        this.tvEmiratesTitle = tvEmiratesTitle;
        this.tvPaymentTypeTitle = tvPaymentTypeTitle;
        this.tvProductCatTitle = tvProductCatTitle;
        this.tvTypesTitle = tvTypesTitle;
        this.tvUpdateLocation = tvUpdateLocation;
        this.tvpickLocation = tvpickLocation;
        this.txtHomeAddress = txtHomeAddress;
        this.txtWorkAddress = txtWorkAddress;
        // updateAddress is the last parameter and the last assignment. After this line every
        // public field refers to the view the subclass supplied.
        this.updateAddress = updateAddress;
    }
}
