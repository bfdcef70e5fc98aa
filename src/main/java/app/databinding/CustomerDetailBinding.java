/*
 * Declares fixed, typed handles for the views of a customer detail screen that code needs to
 * reach: buttons, text fields, check boxes, lists, cards, icons and layout sections. Each is a
 * public final field set once in the protected constructor. A concrete subclass calls that
 * constructor with views it has already located in the inflated layout, so this class does no
 * lookup or binding work itself. Because the fields are final and assigned only there, anything
 * holding the binding sees the same view objects for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.customViews.CheckBoxPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;

/**
 * Abstract, so it cannot be created directly. ViewDataBinding supplies the rebinding machinery and
 * a subclass supplies the views.
 */
public abstract class CustomerDetailBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button btnCustomerHistory;
    @NonNull
    public final Button btnLoadHistory;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final Button btnPrint;
    @NonNull
    public final Button btnDeactivate;
    @NonNull
    public final TextView txtContactNumber;
    @NonNull
    public final TextView txtCustomerAddress;
    @NonNull
    public final TextView txtCustomerId;
    @NonNull
    public final TextView txtCustomerName;
    @NonNull
    public final TextView txtFromDateLabel;
    @NonNull
    public final TextView txtToDateLabel;
    @NonNull
    public final TextView txtLabelTotalOutstanding;
    /**
     * Typed as the app's CheckBoxPrimaryColor rather than a plain CheckBox, so the view passed in
     * must be that type or a subtype of it.
     */
    @NonNull
    public final CheckBoxPrimaryColor checkBoxFirst;
    /**
     * A RecyclerView shows no rows until a layout manager and an adapter are attached, and nothing
     * in this class attaches them.
     */
    @NonNull
    public final RecyclerView recyclerOrders;
    @NonNull
    public final CheckBoxPrimaryColor checkBoxSecond;
    @NonNull
    public final TextView txtTotalCoupon;
    @NonNull
    public final TextView txtTotalOutstanding;
    @NonNull
    public final ImageView ivBgLogo;
    @NonNull
    public final TextView txtFromDate;
    @NonNull
    public final TextView txtToDate;
    @NonNull
    public final TextView txtDateRangeLabel;
    @NonNull
    public final RelativeLayout dateRangeLayout;
    @NonNull
    public final TextView txtAssetListLabel;
    @NonNull
    public final TextView txtCcListLabel;
    /**
     * These three fields are typed TextViewPrimaryColor rather than TextView, so a layout using a
     * plain TextView at these spots would not fit these parameter types.
     */
    @NonNull
    public final TextViewPrimaryColor txtPrimaryA;
    @NonNull
    public final TextViewPrimaryColor txtPrimaryB;
    @NonNull
    public final TextViewPrimaryColor txtPrimaryC;
    /**
     * Eleven CardView fields run from here to cvCustomerDetails. Holding each card itself lets
     * code change the visibility or styling of the whole card, not only of the views inside it.
     */
    @NonNull
    public final CardView cvCustomerHistory;
    @NonNull
    public final CardView cvDateRange;
    @NonNull
    public final CardView cvCollected;
    @NonNull
    public final CardView cvCouponCollect;
    @NonNull
    public final CardView cvPaymentReceived;
    @NonNull
    public final CardView cvPaidOut;
    @NonNull
    public final CardView cvPay;
    @NonNull
    public final CardView cvPaid;
    @NonNull
    public final CardView cvPrint;
    @NonNull
    public final CardView cvDePay;
    @NonNull
    public final CardView cvCustomerDetails;
    /**
     * A Material FloatingActionButton rather than a framework Button, so its own show and hide
     * calls are available on this field.
     */
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final LinearLayout llApproved;
    @NonNull
    public final ImageView ivIconOne;
    @NonNull
    public final ImageView ivIconTwo;
    @NonNull
    public final ImageView ivIconThree;
    @NonNull
    public final ImageView ivIconFour;
    @NonNull
    public final ImageView ivIconFive;
    @NonNull
    public final LinearLayout llOrderList;
    @NonNull
    public final LinearLayout llAssetList;
    /**
     * Typed RelativeLayout even though its name shares the ll prefix of the LinearLayout fields
     * around it. Go by the declared type when casting or setting layout params.
     */
    @NonNull
    public final RelativeLayout llRootSection;
    @NonNull
    public final LinearLayout llCcList;
    @NonNull
    public final LinearLayout llPaymentCategory;
    @NonNull
    public final LinearLayout llPaymentReceived;
    @NonNull
    public final LinearLayout llPaidOut;
    @NonNull
    public final LinearLayout llCheckNo;
    @NonNull
    public final LinearLayout llBottomBar;
    @NonNull
    public final RecyclerView rvCategoryList;
    @NonNull
    public final RecyclerView rvProductList;
    @NonNull
    public final LinearLayout llCustomerDetails;
    @NonNull
    public final TextView txtOrderCount;
    @NonNull
    public final TextView txtAssetCount;
    @NonNull
    public final TextView txtCcCount;
    @NonNull
    public final TextView txtItemCount;
    @NonNull
    public final TextView txtItemAmount;
    @NonNull
    public final TextView txtSubmit;
    @NonNull
    public final TextView txtTotalCouponLabel;
    @NonNull
    public final TextView txtCcListTotal;
    @NonNull
    public final TextView txtPaymentLabel;
    @NonNull
    public final TextView txtPaidOutLabel;
    @NonNull
    public final TextView txtCheckLabel;
    /**
     * This is the last field and the last constructor parameter. A new view needs both a field and
     * a constructor parameter in matching position, because subclasses pass views by position.
     */
    @NonNull
    public final LinearLayout llInfoBar;


    /**
     * Takes each view as a separate argument in a fixed order and stores it into the field of the
     * same name. The parameter order is the contract with subclasses, which pass views by
     * position. Two arguments of the same type swapped at a call site, such as two TextViews,
     * compile without error and bind the wrong views. localFieldCount goes to ViewDataBinding,
     * which sizes its table of observed variables from it.
     */
    protected CustomerDetailBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, Button btnCustomerHistory,
                                    Button btnLoadHistory, Button btnPay, Button btnPrint, Button btnDeactivate, TextView txtContactNumber,
                                    TextView txtCustomerAddress, TextView txtCustomerId, TextView txtCustomerName, TextView txtFromDateLabel,
                                    TextView txtToDateLabel, TextView txtLabelTotalOutstanding, CheckBoxPrimaryColor checkBoxFirst, RecyclerView recyclerOrders,
                                    CheckBoxPrimaryColor checkBoxSecond, TextView txtTotalCoupon, TextView txtTotalOutstanding, ImageView ivBgLogo,
                                    TextView txtFromDate, TextView txtToDate, TextView txtDateRangeLabel, RelativeLayout dateRangeLayout,
                                    TextView txtAssetListLabel, TextView txtCcListLabel, TextViewPrimaryColor txtPrimaryA, TextViewPrimaryColor txtPrimaryB,
                                    TextViewPrimaryColor txtPrimaryC, CardView cvCustomerHistory, CardView cvDateRange, CardView cvCollected,
                                    CardView cvCouponCollect, CardView cvPaymentReceived, CardView cvPaidOut, CardView cvPay, CardView cvPaid,
                                    CardView cvPrint, CardView cvDePay, CardView cvCustomerDetails, FloatingActionButton fabAdd, LinearLayout llApproved,
                                    ImageView ivIconOne, ImageView ivIconTwo, ImageView ivIconThree, ImageView ivIconFour, ImageView ivIconFive,
                                    LinearLayout llOrderList, LinearLayout llAssetList, RelativeLayout llRootSection, LinearLayout llCcList,
                                    LinearLayout llPaymentCategory, LinearLayout llPaymentReceived, LinearLayout llPaidOut, LinearLayout llCheckNo,
                                    LinearLayout llBottomBar, RecyclerView rvCategoryList, RecyclerView rvProductList, LinearLayout llCustomerDetails,
                                    TextView txtOrderCount, TextView txtAssetCount, TextView txtCcCount, TextView txtItemCount, TextView txtItemAmount,
                                    TextView txtSubmit, TextView txtTotalCouponLabel, TextView txtCcListTotal, TextView txtPaymentLabel, TextView txtPaidOutLabel,
                                    TextView txtCheckLabel, LinearLayout llInfoBar) {
        // Java requires the superclass constructor to run first. Only after it returns are the
        // final view fields assigned, each exactly once.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.btnCustomerHistory = btnCustomerHistory;
        this.btnLoadHistory = btnLoadHistory;
        this.btnPay = btnPay;
        this.btnPrint = btnPrint;
        this.btnDeactivate = btnDeactivate;
        this.txtContactNumber = txtContactNumber;
        this.txtCustomerAddress = txtCustomerAddress;
        this.txtCustomerId = txtCustomerId;
        this.txtCustomerName = txtCustomerName;
        this.txtFromDateLabel = txtFromDateLabel;
        this.txtToDateLabel = txtToDateLabel;
        this.txtLabelTotalOutstanding = txtLabelTotalOutstanding;
        this.checkBoxFirst = checkBoxFirst;
        this.recyclerOrders = recyclerOrders;
        this.checkBoxSecond = checkBoxSecond;
        this.txtTotalCoupon = txtTotalCoupon;
        this.txtTotalOutstanding = txtTotalOutstanding;
        this.ivBgLogo = ivBgLogo;
        this.txtFromDate = txtFromDate;
        this.txtToDate = txtToDate;
        this.txtDateRangeLabel = txtDateRangeLabel;
        this.dateRangeLayout = dateRangeLayout;
        this.txtAssetListLabel = txtAssetListLabel;
        this.txtCcListLabel = txtCcListLabel;
        this.txtPrimaryA = txtPrimaryA;
        this.txtPrimaryB = txtPrimaryB;
        this.txtPrimaryC = txtPrimaryC;
        this.cvCustomerHistory = cvCustomerHistory;
        this.cvDateRange = cvDateRange;
        this.cvCollected = cvCollected;
        this.cvCouponCollect = cvCouponCollect;
        this.cvPaymentReceived = cvPaymentReceived;
        this.cvPaidOut = cvPaidOut;
        this.cvPay = cvPay;
        this.cvPaid = cvPaid;
        this.cvPrint = cvPrint;
        this.cvDePay = cvDePay;
        this.cvCustomerDetails = cvCustomerDetails;
        this.fabAdd = fabAdd;
        this.llApproved = llApproved;
        this.ivIconOne = ivIconOne;
        this.ivIconTwo = ivIconTwo;
        this.ivIconThree = ivIconThree;
        this.ivIconFour = ivIconFour;
        this.ivIconFive = ivIconFive;
        this.llOrderList = llOrderList;
        this.llAssetList = llAssetList;
        this.llRootSection = llRootSection;
        this.llCcList = llCcList;
        this.llPaymentCategory = llPaymentCategory;
        this.llPaymentReceived = llPaymentReceived;
        this.llPaidOut = llPaidOut;
        this.llCheckNo = llCheckNo;
        this.llBottomBar = llBottomBar;
        this.rvCategoryList = rvCategoryList;
        this.rvProductList = rvProductList;
        this.llCustomerDetails = llCustomerDetails;
        this.txtOrderCount = txtOrderCount;
        this.txtAssetCount = txtAssetCount;
        this.txtCcCount = txtCcCount;
        this.txtItemCount = txtItemCount;
        this.txtItemAmount = txtItemAmount;
        this.txtSubmit = txtSubmit;
        this.txtTotalCouponLabel = txtTotalCouponLabel;
        this.txtCcListTotal = txtCcListTotal;
        this.txtPaymentLabel = txtPaymentLabel;
        this.txtPaidOutLabel = txtPaidOutLabel;
        this.txtCheckLabel = txtCheckLabel;
        this.llInfoBar = llInfoBar;
    }

}
