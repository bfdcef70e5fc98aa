/*
 * Shows one delivery order full screen and moves it through its steps: accept, arrive or seat,
 * pickup, scan or verify, complete, return, edit and skip, with printing and card payment on the
 * side. newInstance puts the order and listeners in static fields before showing the dialog;
 * onCreate loads labels, company, skip reasons and states; onViewCreated binds and tints the
 * views; bindOrder then fills the screen. bindOrder passes a stage to applyOrderStatus, and
 * updateActionButton sets the text of the proceed button. onClick picks the action by comparing
 * that text with translated labels. Online actions go through ApiClient, and most of them re-fetch
 * orders into onOrdersLoaded, which rebinds; offline actions write to OrderRepository. Fused
 * location fixes fill currentLocation and currentAddress, which the status and completion calls
 * send.
 */
package app.journey;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.PrintJobSender;
import app.adapters.DealOrderAdapter;
import app.adapters2.GatewayAdapter;
import app.adapters2.MerchantCategoryAdapter;
import app.adapters2.OrderItemsAdapter;
import app.adapters2.ProductQuantityAdapter;
import app.adapters2.SkipReasonAdapter;

import base.BaseActivity;

import callbacks.ResponseCallback;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.gotrove.activities.ChatActivity;
import com.bellevan.app.gotrove.activities.JourneyPlanActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.Diein;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.MerchantBrand;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.MerchantTypes;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import com.bellevan.app.paytabs.PayTabsActivity;
import com.warehouse.ksa.R;

import data.ApiClient;
import data.ApiResponse;
import data.OrderRepository;

import interfaces.OrderDialogListener;
import interfaces.PrintListener;

import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import listeners.Refreshable;

import org.json.JSONException;
import org.json.JSONObject;

import payments.PayTabsClient;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import printing.PrinterHelper;
import printing.ReceiptRenderer;

import session.AddressLookup;
import session.CameraPermissions;
import session.SessionManager;

import state.AppState;

import utils.ConnectionMonitor;
import utils.ImageLoader;
import utils.PhoneDialer;
import utils.ProgressHelper;
import utils.Translator;

/**
 * It is also the target of ApiClient.fetchOrders, through ResponseCallback and Refreshable, so a
 * re-fetch ends in onOrdersLoaded or onDataRefreshed and rebinds the screen.
 * ProductQuantityAdapter reports quantity changes to it through QuantityListener.
 */
public class OrderDetailDialog2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressCallback, Refreshable, ResponseCallback<List<Order>>, ProductQuantityAdapter.QuantityListener {
    /**
     * Static, so every instance of this class shares it. newInstance sets it before the dialog is
     * shown. Refreshes, edits and completions replace it with the server's copy, and all binding
     * code reads it at call time.
     */
    public static Order currentOrder;
    /**
     * Static because the static sumFinalPrices localizes with it. loadLanguage sets it from the
     * session, and the theme choice and every Translator.localize call read it.
     */
    private static String languageCode = "";
    /**
     * Read only in onActivityResult. When it is 1, a picked or captured picture is still stored
     * for upload but is not put into the preview.
     */
    public static int displayMode;
    /**
     * All three are static and set together by newInstance. Every close path calls
     * dismissListener.refreshOrders() just before dismiss(), so the list behind the dialog is
     * refreshed. Cancel and completion close the dialog only when this listener is set.
     */
    private static OrderDialogListener dismissListener;
    private static PrintListener resultListener;
    public static BaseActivity orderCallback;
    /**
     * bindOrder sets this from the company type name ("Courier", "Global Courier" or "eCommerce").
     * It picks the courier branches of amountToCollect, the card visibility rules and the offline
     * status rules in completeOrder.
     */
    private boolean isCourier = false;
    /**
     * Static and driven by the SignaturePad listener: true once drawing starts, false on clear.
     * The proceed check uses it when the company requires a signature, and currentSignature uses
     * it to decide whether a signature bitmap is printed.
     */
    private static boolean signatureSigned;
    private CardView cardChat;
    private LinearLayout manualDeliverLayout;
    private LinearLayout deliverContainer;
    private LinearLayout orderTypeLayout;
    private OrderItemsAdapter orderItemsAdapter;
    private TextView signatureNoteText;
    private RecyclerView orderListView;
    /**
     * Filled asynchronously by onAddressResolved after each location fix, so it stays null until
     * the first reverse geocode returns. completeOrder falls back to the pickup or receiver
     * address while it is null.
     */
    private String currentAddress;
    private CardView cardOnMyWay;
    private Spinner skipSpinner;
    private LinearLayout itemsOptionsLayout;
    private TextView orderTypeText;
    /**
     * Latest order list from the server or the repository. It is used only to find the order with
     * the same id in refreshOrderFromList.
     */
    private List<Order> orders = new ArrayList<>();
    private SessionManager sessionManager;
    /**
     * Set only by submitReturn: the normalized new total after a return, or "0" when the return
     * was for an order with nothing left to collect.
     */
    private String amount;
    private LinearLayout subTotalLayout;
    private TextView subTotalHeader, destChargesHeader, codHeader;
    private TextView subTotalCurrency, codCurrency, subTotalVatCurrency, desCurrency;

    private ImageView orderLogoView;
    private ImageView parentImage;
    private ImageView merchantImage;
    private TextView txtDetail;
    private TextView txtVerify;
    private TextView txtEdit;
    private TextView txtScan;
    private TextView txtChat;
    private TextView txtCamera;
    private TextView txtGallery;
    private TextView txtReturn;
    private TextView txtNotify;
    private TextView txtSignatureExpandable;
    private TextView txtPictureExpandable;
    private TextView txtCall;
    private TextView txtPrint;
    private TextView txtCash;
    private TextView txtCard;
    private TextView txtOrderNumber;
    private TextView txtPrice;
    private TextView txtManualInfo;
    private TextView txtCustomerName;
    private TextView txtRestMobile;
    private TextView txtDeliveryNote;
    private TextView txtOrderExpandable;
    private Button clearSignatureButton;
    private EditText receivedAmountField;
    private ImageView merchantDriverImage;
    private EditText notesField;

    private ImageView backButtonView;
    private ImageView barCodeImage;
    private TextView txtBarCode;
    private TextView txtTimer;
    private TextView txtKm;
    private TextView txtOrderAddress;

    /**
     * These views are static so that the static sumFinalPrices can write to them. Each
     * onViewCreated points them at the newest inflated layout, and a totals call made before that
     * has no views to write to.
     */
    public static TextView subTotalTextView;
    public static TextView subTotalView;
    public static LinearLayout addProductLayout;
    private LinearLayout codLayout;
    private LinearLayout destChargesLayout;
    private LinearLayout billedAmountLayout;
    private LinearLayout merchantPanel;
    private LinearLayout timerDistanceLayout;
    private LinearLayout dineinLayout;
    private TextView dineinDateText;
    private TextView dineinDateValue;
    private TextView dineinTimeLabel;
    private TextView dineinTimeValue;
    private TextView dineinPersonLabel;
    private TextView dineinPersonValue;
    private LinearLayout finalButtons;
    private TextView printInvoiceText;
    private TextView printInvoiceNote;
    private TextView closeText;

    private LinearLayout orderItemListContainer;
    private LinearLayout signaturePadContainer;
    private LinearLayout pictureContainer;
    private LinearLayout cardPaymentLayout;

    private CardView cardCallRest;
    private CardView cardEditMode;
    private CardView cardReturnMode;
    private CardView cardScan;
    private CardView cardPrint;
    private CardView cardMVerify;
    private NestedScrollView mainScrollView;
    private CardView cardButtonMerchant;
    private CardView cardButtonProceed;
    private CardView cardButtonGotrove;
    private CardView cardOrderExpandable;
    private CardView cardSkipReason;
    private CardView cardCardInner;
    private CardView cardCashInner;
    private CardView cardCash;
    private CardView cardCardRegistered;
    private CardView cardSignatureExpandable;
    private CardView cardPictureExpandable;
    private CardView cardClearSignature;
    private CardView cardReceivedAmount;
    private CardView cardNotes;
    private CardView cardPayments;
    private CardView cardPrintInvoice;
    private CardView cardPrintDeliveryNote;
    private CardView cardCancel;
    private CardView cardCamera;
    private CardView cardGallery;
    private TextView proceedText;
    private SignaturePad signaturePad;
    private ImageView cashIcon, cardIcon;
    private ImageView parcelImageView;

    private MerchantCategoryAdapter merchantCategoryAdapter;
    private SkipReasonAdapter skipReasonAdapter;
    /**
     * signatureBitmap holds the parcel picture from the camera or gallery, not the drawn
     * signature; completeOrder sends it as a base64 data URI. logoBitmap is the merchant logo that
     * LogoLoadTask prepares for receipt printing.
     */
    private Bitmap signatureBitmap, logoBitmap;
    private PrinterHelper printerHelper;
    /**
     * At most one of each runs at a time. Both the countdown and the waiting thread write
     * txtTimer, so callers cancel the countdown and interrupt the old thread before starting a
     * replacement. onDestroy interrupts the thread.
     */
    private CountDownTimer countdownTimer;
    private Thread waitingTimerThread;
    /**
     * Request codes for the gallery pick and the camera capture. onActivityResult compares them
     * before the other request codes.
     */
    private int pickImageRequest = 1;
    private int captureImageRequest = 2;
    private boolean returnRequested = false;
    /**
     * 0 means cash and 1 means card. The cash and card cards toggle it. With 1, the proceed button
     * goes through a payment gateway before completing; with 0, completeOrder clears all card
     * fields.
     */
    private int paymentType = 0;
    /**
     * -1 means no gateway chosen. A gateway name maps to 0 to 4, and only type 0 starts a payment.
     * Every cash or card tap resets it to -1.
     */
    private int gatewayType = -1;
    /**
     * These three are filled from the gateway activity result or from a direct charge. When
     * transactionToken and cardToken are both non-empty and cardToken is not "NA", proceed charges
     * through PayTabsPaymentTask instead of opening the gateway screen.
     */
    private String transactionRef = "";
    private String transactionToken = "";
    private String cardToken = "";
    /**
     * Starts as "AED". A cash tap sets it to the company currency code with a leading space, for
     * example " SAR". completeOrder clears it for cash payments, and the direct charge sends it as
     * the currency.
     */
    private String currencyCode = "AED";
    /**
     * 0 means not skipping. Any other value is a skip reason id from the spinner. A non-zero value
     * bypasses the amount and signature checks, and offline it marks the order as skipped.
     */
    private int skipId = 0;
    /**
     * Index 0 is always the placeholder that addSkipOption inserts. A size above 1 therefore means
     * at least one real reason exists, and every skip-card visibility check tests size() > 1.
     */
    private List<SkipReason> skipReasons = new ArrayList<>();
    /**
     * Filled once by loadGateways. With more than one company gateway, index 0 is a header entry
     * and the real gateways follow, so the header can never map to a gateway type.
     */
    private List<Gateway> gateways = new ArrayList<>();
    private ImageView companyLogoView;

    private Company company;

    private ProgressDialog progressDialog;
    protected OrderRepository orderRepository;

    /**
     * Server state list. findStateId searches it by name to stamp scans with the "AtCustomerSite"
     * state.
     */
    private List<OrderStates> orderStates = new ArrayList<>();
    /**
     * Holds exactly one entry whenever verifyScannedBarcode sends it, because each caller clears
     * the list before adding the new scan.
     */
    private ArrayList<ScanOrder> scanOrders = new ArrayList<>();

    /**
     * Written by updateLocationFields for the manual-verify scan. They keep 0.0, 0.0 and "Not
     * Found." when there is neither a fix nor a company to fall back on.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String locationLabel = "Not Found.";

    /**
     * Labels of the label set keyed "179". Translator.getLabel looks up every visible text here;
     * an empty list leaves the layout's own texts in place.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0L;

    /**
     * Product picker state. setupViews fills the categories, each category selection replaces the
     * products and the adapter, and addOrderItem reads products by the position the adapter
     * reports.
     */
    private RecyclerView productsRecycler;
    private MerchantTypes merchantType;
    private List<MerchantCategory> merchantCategories;
    private List<Product> products;
    private Spinner categorySpinner;
    private ProductQuantityAdapter productAdapter;
    private CardView cardCategory;

    /**
     * Passed to the settings resolution dialog, which is started on the activity, so its result
     * does not reach this fragment's onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    private static final int BARCODE_READER_REQUEST_CODE = 101;
    private static final int PAY_TABS_REQUEST_CODE = 4001;

    /**
     * The static fields are set before show(), so onCreate and onViewCreated of the new instance
     * see this order and these listeners. Calling it again replaces them for any instance still
     * open. The returned dialog is already committed for showing.
     */
    public static OrderDetailDialog2 newInstance(FragmentManager fm, Order order, BaseActivity callback, OrderDialogListener listener, PrintListener printListener) {
        OrderDetailDialog2 dialog = new OrderDetailDialog2();
        currentOrder = order;
        dismissListener = listener;
        resultListener = printListener;
        orderCallback = callback;
        dialog.show(fm, "order_dialog");
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The repository and the session manager must exist before loadLanguage, which reads the
        // session and skips loading labels when there is no repository.
        super.onCreate(savedInstanceState);
        orderRepository = new OrderRepository();
        sessionManager = new SessionManager(getActivity());
        loadLanguage();
        // The theme must be chosen here, because DialogFragment applies setStyle only when the
        // dialog is created. A stored source language decides by its position (1 picks the AR
        // theme). Without one, language names containing "Arabic" or "Urdu" pick it.
        SourceLanguage sourceLanguage = orderRepository.getSourceLanguage(languageCode);
        if (sourceLanguage != null) {
            if (sourceLanguage.getPosition() == 1) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        } else {
            if (languageCode.contains("Arabic") || languageCode.contains("Urdu")) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        }
        // The company is loaded before any view work, because the tint helpers, setupViews and the
        // gateway list all read it.
        loadCompany();
        skipReasons = orderRepository.getSkipReasons();
        orderStates = new ArrayList<>();
        orderStates = orderRepository.getOrderStates();
        printerHelper = new PrinterHelper(getActivity());
        // This runs after the labels load, so the placeholder gets the translated "Skip" text, and
        // after skipReasons is fetched, so it lands at index 0 of the new list.
        addSkipOption();
    }

    /**
     * Any language other than English with a real id (not 0 and not -1) loads that language's
     * labels. English, or a missing id, loads the fixed id 2.
     */
    private void loadLanguage() {
        languageId = sessionManager.getLanguageId(getActivity());
        languageCode = sessionManager.getLanguage(getActivity());
        // The old labels are cleared first, so a failed load leaves an empty list, and applyLabels
        // then keeps the layout texts.
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (orderRepository != null) {
            if (!languageCode.equalsIgnoreCase("English") && languageId != 0L && languageId != -1L) {
                languageLabels = orderRepository.getLanguageLabels("179", languageId);
                return;
            }
            languageLabels = orderRepository.getLanguageLabels("179", 2L);
        }
    }

    /**
     * Builds the horizontal product strip. Categories load only when the profile has a merchant
     * type, so without one the spinner stays empty and no products can be added.
     */
    private void setupViews(View view) {
        addProductLayout = (LinearLayout) view.findViewById(R.id.addProductLayout);
        cardCategory = (CardView) view.findViewById(R.id.cvCategory);
        categorySpinner = (Spinner) view.findViewById(R.id.sp_category_spinner);
        merchantCategories = new ArrayList<>();
        products = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productsRecycler = (RecyclerView) view.findViewById(R.id.merchant_products);
        productsRecycler.setLayoutManager(linearLayoutManager);
        merchantType = sessionManager.getProfile().getMerchantType();
        if (merchantType != null) {
            merchantCategories = orderRepository.getCategories(merchantType.getId());
            merchantCategoryAdapter = new MerchantCategoryAdapter(getActivity(), merchantCategories, company);
            categorySpinner.setAdapter(merchantCategoryAdapter);
            categorySpinner.setOnItemSelectedListener(categorySelectedListener);
        }
    }

    /**
     * Each selection reloads that category's products for its brand and creates a new adapter. The
     * adapter gets the order's current items, so it can show the quantities already chosen.
     */
    private AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            MerchantCategory merchantCategory = merchantCategories.get(i);
            if (merchantCategory != null) {
                // findBrandId returns the first brand whose category matches, or 0 when none does,
                // so the product query may run with brand 0.
                long brandId = findBrandId(merchantCategory.getId());
                products = orderRepository.getProducts(merchantCategory.getId(), brandId);
                productAdapter = new ProductQuantityAdapter(getActivity(), products, OrderDetailDialog2.this, company, languageLabels, currentOrder.getOrderItems());
                productsRecycler.setAdapter(productAdapter);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Turns the chosen spinner entry into gatewayType by a case-insensitive name match. The
     * translated header "Select Payment Method" matches nothing, so choosing it leaves gatewayType
     * at -1, and proceed then asks for a gateway.
     */
    private AdapterView.OnItemSelectedListener gatewaySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String gatewayName = gateways.get(position).getGateway_name();
            if (gatewayName.equalsIgnoreCase("PayTabs")) {
                gatewayType = 0;
            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                gatewayType = 1;
            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                gatewayType = 2;
            } else if (gatewayName.equalsIgnoreCase("Square")) {
                gatewayType = 3;
            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                gatewayType = 4;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the order sheet layout. onViewCreated binds it, so nothing here depends on the
        // order.
        return inflater.inflate(R.layout.order_detail_sheet, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops fused location updates, ends the waiting-time thread and closes the printer
        // connection owned by this dialog.
        super.onDestroy();
        stopLocationUpdates();
        if (waitingTimerThread != null) {
            waitingTimerThread.interrupt();
        }
        if (printerHelper != null) {
            printerHelper.close();
        }
    }

    @Override
    public void onQuantityChanged(Product product, int pos, int quantity) {
        // pos indexes products, the list of the category currently shown, so the quantity applies
        // to that category's product at that position.
        addOrderItem(quantity, pos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location permission request is handled here. An empty result means the request
        // was interrupted. A grant starts updates; a denial leaves currentLocation null, and the
        // actions then use the company's country position.
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                startLocationUpdates();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Labels are applied on every resume, after onViewCreated has bound the views, so texts
        // set here override the layout defaults each time the dialog returns to the front.
        applyLabels();
    }

    @Override
    public void onStart() {
        // Each start makes the window full size, sets the slide animation and colours the status
        // bar with the company's dark primary colour. Color.parseColor throws on a malformed
        // colour string, and company must be loaded here.
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            dialog.getWindow().setStatusBarColor(Color.parseColor(company.getColorPrimaryDark()));
        }

        // Only ACTION_UP of Back is consumed. It refreshes the list behind and dismisses; the
        // matching ACTION_DOWN returns false, so Back is handled once per press.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (dismissListener != null) {
                        dismissListener.refreshOrders();
                    }
                    OrderDetailDialog2.this.dismiss();
                    return true;
                } else
                    return false;
            }
        });
        // Updates are requested on every start once permission exists. Without permission, the
        // permission result starts them instead.
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onAddressResolved(String address) {
        // AddressLookup calls this after each reverse geocode, replacing the address that later
        // status and completion calls send.
        currentAddress = address;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The client, callback, request and settings request must be built here, before onStart
        // calls startLocationUpdates. buildLocationSettingsRequest reads locationRequest, so it
        // must run after createLocationRequest.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        settingsClient = LocationServices.getSettingsClient(getActivity());
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
        companyLogoView = (ImageView) view.findViewById(R.id.logo_company);
        merchantDriverImage = (ImageView) view.findViewById(R.id.img_merchant_driver);
        merchantImage = view.findViewById(R.id.img_merchant);
        merchantImage.setOnClickListener(this);
        parentImage = view.findViewById(R.id.img_parent);
        parentImage.setOnClickListener(this);
        // The company logo fills both the header logo and the merchant-driver image. printReceipt
        // later reads companyLogoView's drawable as the printer logo.
        if (company != null) {
            if (company.getLogoUrl() != null) {
                ImageLoader.load(company.getLogoUrl(), R.drawable.waiting_normal, companyLogoView);
                ImageLoader.load(company.getLogoUrl(), R.drawable.waiting_normal, merchantDriverImage);
            }
        }
        if (company != null) {
            if (!company.getLogoUrl().isEmpty()) {
                ImageLoader.load(company.getLogoUrl(), R.drawable.default_img_loading, parentImage);
            }
        }
        backButtonView = (ImageView) view.findViewById(R.id.img_back);
        // The back arrow behaves like the Back key: it refreshes the order list behind and closes.
        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.refreshOrders();
                }
                OrderDetailDialog2.this.dismiss();
            }
        });
        // setupViews passes company to the category adapter, so loadCompany in onCreate must
        // already have run.
        setupViews(view);
        mainScrollView = view.findViewById(R.id.sv_main);
        orderLogoView = (ImageView) view.findViewById(R.id.order_logo);
        txtDetail = (TextView) view.findViewById(R.id.txt_detail);
        txtOrderNumber = (TextView) view.findViewById(R.id.txt_order_number);
        txtPrice = (TextView) view.findViewById(R.id.txt_price);
        txtRestMobile = (TextView) view.findViewById(R.id.txt_rest_mobile);
        txtManualInfo = (TextView) view.findViewById(R.id.txt_manual_info);
        txtCustomerName = (TextView) view.findViewById(R.id.txt_customer_name);
        txtDeliveryNote = (TextView) view.findViewById(R.id.txt_delivery_note);
        txtOrderAddress = (TextView) view.findViewById(R.id.txt_order_address);
        txtPictureExpandable = (TextView) view.findViewById(R.id.txt_picture_expandable);
        txtSignatureExpandable = (TextView) view.findViewById(R.id.txt_signature_expandable);
        txtOrderExpandable = (TextView) view.findViewById(R.id.txt_order_expandable);
        txtScan = (TextView) view.findViewById(R.id.txt_scan);
        txtVerify = (TextView) view.findViewById(R.id.txt_verify);
        txtPrint = (TextView) view.findViewById(R.id.txt_print);
        txtChat = (TextView) view.findViewById(R.id.txt_dialog_chat);
        txtEdit = (TextView) view.findViewById(R.id.txt_edit);
        txtReturn = (TextView) view.findViewById(R.id.txt_return);
        txtNotify = (TextView) view.findViewById(R.id.txt_on_my_way);
        txtCall = (TextView) view.findViewById(R.id.txt_rest_call);
        txtCard = (TextView) view.findViewById(R.id.txt_card);
        txtCash = (TextView) view.findViewById(R.id.txt_cash);
        cashIcon = (ImageView) view.findViewById(R.id.image_cash);
        cardIcon = (ImageView) view.findViewById(R.id.image_card);
        txtCamera = (TextView) view.findViewById(R.id.txt_camera);
        txtGallery = (TextView) view.findViewById(R.id.txt_gallery);
        barCodeImage = (ImageView) view.findViewById(R.id.img_bar_code);
        txtBarCode = (TextView) view.findViewById(R.id.txt_bar_code);
        txtTimer = (TextView) view.findViewById(R.id.txt_timer);
        txtKm = (TextView) view.findViewById(R.id.txt_km);
        cardCallRest = (CardView) view.findViewById(R.id.cvCallRest);
        cardCallRest.setOnClickListener(this);
        cardChat = (CardView) view.findViewById(R.id.cvChat);
        cardChat.setOnClickListener(this);
        cardEditMode = (CardView) view.findViewById(R.id.cvEditMode);
        cardEditMode.setOnClickListener(this);
        cardReturnMode = (CardView) view.findViewById(R.id.cvReturnMode);
        cardReturnMode.setOnClickListener(this);
        cardScan = (CardView) view.findViewById(R.id.cvScan);
        cardScan.setOnClickListener(this);
        cardPrint = (CardView) view.findViewById(R.id.cvPrint);
        cardPrint.setOnClickListener(this);
        cardMVerify = (CardView) view.findViewById(R.id.cvMVerify);
        cardMVerify.setOnClickListener(this);

        // Static totals views that sumFinalPrices and sumTotals write on every call.
        subTotalView = (TextView) view.findViewById(R.id.suttotal);
        subTotalTextView = (TextView) view.findViewById(R.id.suttotalTxt);
        subTotalCurrency = (TextView) view.findViewById(R.id.sub_total_currency);
        codCurrency = (TextView) view.findViewById(R.id.cod_currency);
        subTotalVatCurrency = (TextView) view.findViewById(R.id.sub_total_vat_currency);
        desAmount = (TextView) view.findViewById(R.id.des_amount);
        desCurrency = (TextView) view.findViewById(R.id.des_currency);
        codAmount = (TextView) view.findViewById(R.id.cod_amount);
        codLayout = (LinearLayout) view.findViewById(R.id.ll_cod);
        destChargesLayout = (LinearLayout) view.findViewById(R.id.ll_destination_charg);
        billedAmountLayout = (LinearLayout) view.findViewById(R.id.ll_billed_amount);
        subTotalLayout = (LinearLayout) view.findViewById(R.id.llSubTotal);
        subTotalHeader = (TextView) view.findViewById(R.id.txt_head_sub);
        destChargesHeader = (TextView) view.findViewById(R.id.txt_head_dest);
        codHeader = (TextView) view.findViewById(R.id.txt_head_cod);
        merchantPanel = (LinearLayout) view.findViewById(R.id.ll_merchant_panel);
        timerDistanceLayout = (LinearLayout) view.findViewById(R.id.ll_timer_distance);
        dineinLayout = (LinearLayout) view.findViewById(R.id.ll_diein_layout);
        cardButtonMerchant = (CardView) view.findViewById(R.id.cvButtonMerchant);
        cardButtonMerchant.setOnClickListener(this);
        cardButtonProceed = (CardView) view.findViewById(R.id.cvButtonProceed);
        cardButtonProceed.setOnClickListener(this);
        cardButtonGotrove = (CardView) view.findViewById(R.id.cvButtonGotrove);
        cardButtonGotrove.setOnClickListener(this);
        cardOrderExpandable = (CardView) view.findViewById(R.id.cvOrderExpandable);
        cardOrderExpandable.setOnClickListener(this);
        cardSkipReason = (CardView) view.findViewById(R.id.cvSkipReason);
        cardCardInner = (CardView) view.findViewById(R.id.cvCardInner);
        cardCashInner = (CardView) view.findViewById(R.id.cvCashInner);
        cardCash = (CardView) view.findViewById(R.id.cvCash);
        cardCash.setOnClickListener(this);
        cardCardRegistered = (CardView) view.findViewById(R.id.cvCardRegistered);
        cardCardRegistered.setOnClickListener(this);
        cardSignatureExpandable = (CardView) view.findViewById(R.id.cvSignatureExpandable);
        cardSignatureExpandable.setOnClickListener(this);
        cardPictureExpandable = (CardView) view.findViewById(R.id.cvPictureExpandable);
        cardPictureExpandable.setOnClickListener(this);
        orderTypeLayout = (LinearLayout) view.findViewById(R.id.ll_order_type);
        itemsOptionsLayout = (LinearLayout) view.findViewById(R.id.ll_items_options);
        orderTypeText = (TextView) view.findViewById(R.id.orderType);
        signatureNoteText = (TextView) view.findViewById(R.id.txt_signature_note);
        signaturePad = (SignaturePad) view.findViewById(R.id.signature_pad);
        // The pad starts empty for each view. onSigned reveals the proceed button, which
        // updateActionButton hides while a signature is required.
        signaturePad.clear();
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                signatureSigned = true;
            }

            @Override
            public void onSigned() {
                signatureSigned = true;
                signatureNoteText.setVisibility(View.GONE);
                cardButtonProceed.setVisibility(View.VISIBLE);
                // The scroll is posted so that it runs after the proceed button's new visibility
                // has been laid out and the scroll reaches the button.
                mainScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onClear() {
                signatureSigned = false;
            }
        });
        cardClearSignature = (CardView) view.findViewById(R.id.cvClearSignature);
        clearSignatureButton = (Button) view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setOnClickListener(this);
        dineinDateText = (TextView) view.findViewById(R.id.txt_dinein_date);
        dineinDateValue = (TextView) view.findViewById(R.id.txt_dinein_date_value);
        dineinTimeLabel = (TextView) view.findViewById(R.id.txt_dinein_time_label);
        dineinTimeValue = (TextView) view.findViewById(R.id.txt_dinein_time_value);
        dineinPersonLabel = (TextView) view.findViewById(R.id.txt_dinein_person_label);
        dineinPersonValue = (TextView) view.findViewById(R.id.txt_dinein_person_value);
        cardReceivedAmount = (CardView) view.findViewById(R.id.cvReceivedAmount);
        cardNotes = (CardView) view.findViewById(R.id.cvNotes);
        cardOnMyWay = (CardView) view.findViewById(R.id.cvOnMyWay);
        cardOnMyWay.setOnClickListener(this);
        finalButtons = (LinearLayout) view.findViewById(R.id.ll_final_buttons);
        cardPrintInvoice = (CardView) view.findViewById(R.id.cvPrintInvoice);
        cardPrintInvoice.setOnClickListener(this);
        cardPrintDeliveryNote = (CardView) view.findViewById(R.id.cvPrintDeliveryNote);
        cardPrintDeliveryNote.setOnClickListener(this);
        cardCancel = (CardView) view.findViewById(R.id.cvCancel);
        cardCancel.setOnClickListener(this);
        printInvoiceText = (TextView) view.findViewById(R.id.txt_print_invoice);
        printInvoiceNote = (TextView) view.findViewById(R.id.txt_print_invoice_note);
        closeText = (TextView) view.findViewById(R.id.txt_close);
        signaturePadContainer = (LinearLayout) view.findViewById(R.id.ll_signature_pad_container);
        orderItemListContainer = (LinearLayout) view.findViewById(R.id.order_item_list);
        pictureContainer = (LinearLayout) view.findViewById(R.id.ll_picture_container);
        manualDeliverLayout = (LinearLayout) view.findViewById(R.id.ll_manual_deliver);
        deliverContainer = (LinearLayout) view.findViewById(R.id.ll_deliver);
        cardPaymentLayout = (LinearLayout) view.findViewById(R.id.ll_CCard);
        cardCamera = (CardView) view.findViewById(R.id.cvCamera);
        cardCamera.setOnClickListener(this);
        cardGallery = (CardView) view.findViewById(R.id.cvGallery);
        cardGallery.setOnClickListener(this);
        parcelImageView = (ImageView) view.findViewById(R.id.parcel_image);
        orderListView = (RecyclerView) view.findViewById(R.id.co_order_list);
        skipSpinner = (Spinner) view.findViewById(R.id.sp_skip_spinner);
        proceedText = (TextView) view.findViewById(R.id.btn_proceed);
        receivedAmountField = (EditText) view.findViewById(R.id.et_received_amount);
        notesField = (EditText) view.findViewById(R.id.et_notes);
        cardPayments = (CardView) view.findViewById(R.id.cvPayments);
        // Gateways must be loaded before the adapter is created from the same list.
        loadGateways();

        paymentSpinner = (Spinner) view.findViewById(R.id.sp_payment);
        GatewayAdapter gatewayAdapter = new GatewayAdapter(getActivity(), gateways, company);
        paymentSpinner.setAdapter(gatewayAdapter);
        paymentSpinner.setOnItemSelectedListener(gatewaySelectedListener);
        // The tint helpers do nothing when company is null or a colour string is empty, so the
        // layout colours remain in those cases.
        tintImageView(backButtonView);
        tintImageView(orderLogoView);
        tintSecondaryText(subTotalHeader);
        tintSecondaryText(codHeader);
        tintSecondaryText(destChargesHeader);
        tintSecondaryText(txtCustomerName);
        tintSecondaryText(txtOrderAddress);
        tintSecondaryText(txtDeliveryNote);
        tintSecondaryText(dineinDateText);
        tintSecondaryText(dineinDateValue);
        tintSecondaryText(dineinTimeLabel);
        tintSecondaryText(dineinTimeValue);
        tintSecondaryText(dineinPersonLabel);
        tintSecondaryText(dineinPersonValue);
        tintSecondaryText(txtDetail);
        tintSecondaryText(txtPrice);
        tintSecondaryText(txtOrderNumber);
        tintSecondaryText(txtTimer);
        tintSecondaryText(txtKm);
        tintSecondaryText(subTotalView);
        tintSecondaryText(subTotalTextView);
        tintSecondaryText(subTotalCurrency);
        tintSecondaryText(codCurrency);
        tintSecondaryText(subTotalVatCurrency);
        tintSecondaryText(desAmount);
        tintSecondaryText(desCurrency);
        tintSecondaryText(codAmount);
        tintPrimaryText(txtScan);
        tintPrimaryText(txtReturn);
        tintPrimaryText(txtOrderExpandable);
        tintPrimaryText(txtPrint);
        tintPrimaryText(txtSignatureExpandable);
        tintPrimaryText(txtPictureExpandable);
        tintPrimaryText(txtCamera);
        tintPrimaryText(txtEdit);
        tintPrimaryText(receivedAmountField);
        tintPrimaryText(notesField);
        tintPrimaryText(txtVerify);
        tintPrimaryText(txtGallery);
        tintPrimaryText(txtNotify);
        tintPrimaryText(txtRestMobile);
        tintPrimaryText(txtCall);
        tintPrimaryText(txtChat);
        tintPrimaryText(txtCash);
        tintPrimaryText(txtCard);
        tintPrimaryText(clearSignatureButton);
        tintPrimaryText(proceedText);
        tintPrimaryText(printInvoiceText);
        tintPrimaryText(printInvoiceNote);
        tintPrimaryText(closeText);
        tintCard(cardCallRest);
        tintCard(cardChat);
        tintCard(cardEditMode);
        tintCard(cardReturnMode);
        tintCard(cardScan);
        tintCard(cardPrint);
        tintCard(cardMVerify);
        tintCard(cardOrderExpandable);
        tintCard(cardSkipReason);
        tintCard(cardCash);
        tintCard(cardCashInner);
        tintCard(cardCardRegistered);
        tintCard(cardCardInner);
        tintCard(cardSignatureExpandable);
        tintCard(cardPictureExpandable);
        tintCard(cardClearSignature);
        tintCard(cardReceivedAmount);
        tintCard(cardNotes);
        tintCard(cardOnMyWay);
        tintCard(cardCamera);
        tintCard(cardGallery);
        tintCard(cardPayments);
        tintCard(cardCategory);
        // Sets up the cash-selected look to match paymentType 0: cash text primary, card text
        // secondary, card inner white, cash icon white and card icon in the button colour. The
        // cash inner card was tinted just above.
        tintSecondaryText(txtCard);
        tintPrimaryText(txtCash);
        cardCardInner.setCardBackgroundColor(getResources().getColor(R.color.white));
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(buttonColor()));
        // The gateway spinner stays hidden until card is chosen with more than one real gateway.
        cardPayments.setVisibility(View.GONE);
        // bindOrder runs last because it writes to nearly every view found above.
        bindOrder();
    }

    private void applyLabels() {
        // Runs only when labels were loaded. Without labels the layout texts stay, while other
        // code still looks up labels and receives whatever Translator.getLabel returns for a
        // missing key.
        if (languageLabels != null && languageLabels.size() > 0) {
            txtDetail.setText(Translator.getLabel("Details", languageLabels));
            txtVerify.setText(Translator.getLabel("Verify", languageLabels));
            txtEdit.setText(Translator.getLabel("Edit", languageLabels));
            txtScan.setText(Translator.getLabel("Scan", languageLabels));
            txtChat.setText(Translator.getLabel("Chat", languageLabels));
            txtCamera.setText(Translator.getLabel("Camera", languageLabels));
            txtGallery.setText(Translator.getLabel("Gallery", languageLabels));
            txtReturn.setText(Translator.getLabel("Return", languageLabels));
            txtNotify.setText(Translator.getLabel("Notify", languageLabels));
            txtSignatureExpandable.setText(Translator.getLabel("Signatures", languageLabels));
            txtPictureExpandable.setText(Translator.getLabel("Picture", languageLabels));
            txtCall.setText(Translator.getLabel("Call", languageLabels));
            txtPrint.setText(Translator.getLabel("Print", languageLabels));
            txtCash.setText(Translator.getLabel("Cash", languageLabels));
            txtCard.setText(Translator.getLabel("Credit Card", languageLabels));
            txtManualInfo.setText(Translator.getLabel("Please scan or verify manually", languageLabels));
            txtOrderExpandable.setText(Translator.getLabel("Order Items", languageLabels));
            clearSignatureButton.setText(Translator.getLabel("Clear Signature", languageLabels));
            receivedAmountField.setHint(Translator.getLabel("Enter Amount", languageLabels));
            notesField.setHint(Translator.getLabel("Enter Notes", languageLabels));
            subTotalHeader.setText(Translator.getLabel("Sub Total", languageLabels) + " : ");
            destChargesHeader.setText(Translator.getLabel("Destination Charges", languageLabels) + " : ");
            codHeader.setText(Translator.getLabel("COD Amount", languageLabels) + " : ");
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, so each bound card must be one of these fields. The
        // signature and picture panels are exclusive: opening one hides the other.
        if (view == cardSignatureExpandable) {
            pictureContainer.setVisibility(View.GONE);
            if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                signaturePadContainer.setVisibility(View.GONE);
            } else {
                signaturePadContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == cardPictureExpandable) {
            signaturePadContainer.setVisibility(View.GONE);
            if (pictureContainer.getVisibility() == View.VISIBLE) {
                pictureContainer.setVisibility(View.GONE);
            } else {
                pictureContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == cardOrderExpandable) {
            if (orderItemListContainer.getVisibility() == View.VISIBLE) {
                orderItemListContainer.setVisibility(View.GONE);
            } else {
                orderItemListContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == clearSignatureButton) {
            signaturePad.clear();
        } else if (view == cardCallRest) {
            if (hasTelephony(getActivity())) {
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                    // The check is on the customer's mobile, but the number dialled is the one
                    // shown in txtRestMobile. For redeliveries bindOrder fills that from the
                    // customer's mobile, otherwise from the receiver phone when one is present.
                    if (currentOrder.getCustomer().getMobileNumber() != null) {
                        PhoneDialer.dial(txtRestMobile.getText().toString(), getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestCallPermission();
                }
            } else {
                Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
            }
        } else if (view == cardCamera) {
            openCamera();
        } else if (view == cardGallery) {
            pickImage();
        } else if (view == cardReturnMode) {
            startCompleteReturn();
        } else if (view == cardEditMode) {
            // Edit mode hides every other action, snapshots the current quantities as original
            // ones and switches the adapter to editing. The proceed text "Edit Order" then routes
            // the next tap to submitOrderUpdate(0).
            cardButtonProceed.setVisibility(View.VISIBLE);
            deliverContainer.setVisibility(View.GONE);
            proceedText.setText(Translator.getLabel("Edit Order", languageLabels));
            cardSkipReason.setVisibility(View.GONE);
            cardScan.setVisibility(View.GONE);
            cardPrint.setVisibility(View.GONE);
            cardReturnMode.setVisibility(View.GONE);
            manualDeliverLayout.setVisibility(View.GONE);
            resetItemEdits(currentOrder.getOrderItems());
            orderItemsAdapter.setEditMode(true, true);
            // A COD that is null, "null" or empty becomes "0". Otherwise a comma decimal becomes a
            // dot, so "12,5" reaches the adapter as "12.5".
            if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                orderItemsAdapter.setCodAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
            } else {
                orderItemsAdapter.setCodAmount("0");
            }
            orderItemsAdapter.notifyDataSetChanged();
        } else if (view == cardScan) {
            // Scanning opens only when camera permission is already granted. Otherwise the tap
            // does nothing.
            if (CameraPermissions.isGranted(getActivity())) {
                openBarcodeScanner();
            }
        } else if (view == cardMVerify) {
            // Manual verify sends the order's own tracking number, so the server result always
            // matches the current order. The position comes from the fix, or from the company's
            // country position and name.
            updateLocationFields();
            ScanOrder scanOrder = new ScanOrder();
            scanOrder.setTracking_id(currentOrder.getTracking_no());
            scanOrder.setLat(latitude + "");
            scanOrder.setLng(longitude + "");
            scanOrder.setOrder_id((int) currentOrder.getId());
            scanOrder.setAddress(locationLabel + "");
            // The state is set only when states are loaded. findStateId returns 0 when no state is
            // named "AtCustomerSite".
            if (orderStates.size() > 0) {
                scanOrder.setState_id(findStateId("AtCustomerSite"));
            }
            scanOrders.clear();
            scanOrders.add(scanOrder);
            verifyScannedBarcode();
        } else if (view == cardPrint) {
            // Downloads the tracking barcode image in the background and prints it as a label.
            fetchBarcodeImage();
        } else if (view == cardOnMyWay) {
            // Action 0 is the on-my-way notification. Pickup uses action 1.
            notifyCustomer(currentOrder.getId(), 0);
        } else if (view == cardButtonProceed) {
            // The action is chosen by comparing the button's current text with translated labels,
            // and the first match wins. Changing a label in updateActionButton or
            // startCompleteReturn changes which branch runs. Some texts are looked up in
            // JourneyPlanActivity.labels and others in this dialog's labels.
            returnRequested = true;
            if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Accept", languageLabels))) {
                acceptOrder(currentOrder.getId());
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Edit Order", languageLabels))) {
                submitOrderUpdate(0);
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Arrive", languageLabels))) {
                markArrived(currentOrder.getId(), currentOrder, true);
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Seated", languageLabels))) {
                markArrived(currentOrder.getId(), currentOrder, false);
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Pickup", languageLabels))) {
                notifyCustomer(currentOrder.getId(), 1);
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Complete Return", languageLabels))) {
                // Only the exact string "0" counts as nothing to collect. Formatted amounts such
                // as "0.00", and the non-courier after-tax string such as "0.0", go to
                // submitReturn(false).
                if (amountToCollect(currentOrder).equalsIgnoreCase("0")) {
                    submitReturn(true);
                } else {
                    submitReturn(false);
                }
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Request Driver", JourneyPlanActivity.labels))) {
                submitOrderUpdate(2);
            } else if (proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Deliver", JourneyPlanActivity.labels)) || proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Order Pickup", JourneyPlanActivity.labels)) || proceedText.getText().toString().equalsIgnoreCase("Task Complete") || proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Customer Picked Up", JourneyPlanActivity.labels)) || proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Paid", JourneyPlanActivity.labels)) || proceedText.getText().toString().equalsIgnoreCase(Translator.getLabel("Skip", JourneyPlanActivity.labels))) {
                // Without a skip, the amount field must not be blank. A skip bypasses this check
                // and the signature check below.
                if (skipId == 0) {
                    if (!validateAmount(receivedAmountField)) {
                        return;
                    }
                }
                if (skipId == 0) {
                    if (company != null && company.getIs_signature_enabled() == 1 && !signatureSigned) {
                        String message = Translator.getLabel("Signature is required", JourneyPlanActivity.labels);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // With loadout enabled, completion needs an accepted loadout, enough stock for
                // each item and a chosen gateway when card is selected.
                int isLoadOut = company.getIsLoadoutEnabled();
                double receivedAmount = parseAmount(receivedAmountField);

                Loadout loadout = orderRepository.getLoadout();
                if (isLoadOut == 1) {
                    if (loadout != null) {
                        // The gateway spinner is visible only for card with more than one real
                        // gateway. A card payment with gatewayType -1 is refused here.
                        if (cardPayments.getVisibility() == View.VISIBLE) {
                            if (paymentType == 1 && gatewayType == -1) {
                                Toast.makeText(getActivity(), Translator.getLabel("Please select at least one payment gateway to proceed", languageLabels), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // For each order item, the first loadout product with the same id must
                        // hold at least the item's quantity. An item of 5 against a stock of 3
                        // stops here with a toast, and nothing is sent.
                        List<Product> loadoutProducts = orderRepository.getLoadoutProducts();
                        if (currentOrder.getOrderItems().size() > 0) {
                            for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
                                for (int j = 0; j < loadoutProducts.size(); j++) {
                                    if (currentOrder.getOrderItems().get(i).getProduct().getId() == loadoutProducts.get(j).getId()) {
                                        if (currentOrder.getOrderItems().get(i).getQuantity() > loadoutProducts.get(j).getInStock()) {
                                            String productName = loadoutProducts.get(j).getName();
                                            Toast.makeText(getActivity(), "No enough " + productName + " available", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        Log.d("CreditCard", "--------------------------Bit  : " + paymentType);
                        Log.d("CreditCard", "--------------------------Type : " + gatewayType);
                        // A card payment of 0 is refused. Only gateway type 0 starts a payment:
                        // with stored tokens it charges directly, otherwise it opens the gateway
                        // screen, whose result arrives in onActivityResult and then completes the
                        // order.
                        if (paymentType == 1) {
                            if (receivedAmount != 0) {
                                if (gatewayType == 0) {
                                    if (!TextUtils.isEmpty(transactionToken) && !TextUtils.isEmpty(cardToken) && !cardToken.equalsIgnoreCase("NA")) {
                                        new PayTabsPaymentTask().execute();
                                    } else {
                                        startPayTabs(receivedAmount);
                                    }
                                }
                            } else {
                                dismissProgress();
                                Toast.makeText(getActivity(), Translator.getLabel("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            completeOrder(receivedAmountField, currentOrder, signaturePad, skipId, notesField);
                        }
                    } else {
                        String message = Translator.getLabel("Please accept load first", languageLabels);
                        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This is the same payment routing as above, without the loadout and stock
                    // checks.
                    if (paymentType == 1) {
                        if (receivedAmount != 0) {
                            if (gatewayType == 0) {
                                if (!TextUtils.isEmpty(transactionToken) && !TextUtils.isEmpty(cardToken) && !cardToken.equalsIgnoreCase("NA")) {
                                    new PayTabsPaymentTask().execute();
                                } else {
                                    startPayTabs(receivedAmount);
                                }
                            }
                        } else {
                            dismissProgress();
                            Toast.makeText(getActivity(), Translator.getLabel("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        completeOrder(receivedAmountField, currentOrder, signaturePad, skipId, notesField);
                    }
                }
            }
        } else if (view == cardPrintInvoice) {
            // The invoice and delivery note cards appear only after a successful "Deliver"
            // completion. printReceipt refuses unsynced local orders.
            printReceipt(true);
        } else if (view == cardPrintDeliveryNote) {
            printReceipt(false);
        } else if (view == cardCancel) {
            // Cancel closes the dialog only when a dismiss listener was supplied.
            if (dismissListener != null) {
                dismissListener.refreshOrders();
                dismiss();
            }
        } else if (view == cardCash) {
            // Payment switching is ignored offline. Cash restores the initial look, clears the
            // gateway and stores the company currency code with a leading space.
            if (ConnectionMonitor.getInstance().isConnected()) {
                paymentType = 0;
                tintCard(cardCashInner);
                tintSecondaryText(txtCard);
                tintPrimaryText(txtCash);
                cardCardInner.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(buttonColor()));
                gatewayType = -1;
                currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                cardPayments.setVisibility(View.GONE);
            }
        } else if (view == cardCardRegistered) {
            // Card needs a connection. gatewayType resets to -1, so a gateway chosen before does
            // not carry over.
            if (ConnectionMonitor.getInstance().isConnected()) {
                paymentType = 1;
                tintCard(cardCardInner);
                tintSecondaryText(txtCash);
                tintPrimaryText(txtCard);
                cardCashInner.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(buttonColor()));

                gatewayType = -1;
                // More than one entry means the header plus at least two gateways, so the spinner
                // is shown. A single gateway is mapped from its name at once, with the same names
                // as gatewaySelectedListener.
                if (gateways.size() > 1) {
                    cardPayments.setVisibility(View.VISIBLE);
                } else {
                    String gatewayName = gateways.get(0).getGateway_name();
                    if (gatewayName.equalsIgnoreCase("PayTabs")) {
                        gatewayType = 0;
                    } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                        gatewayType = 1;
                    } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                        gatewayType = 2;
                    } else if (gatewayName.equalsIgnoreCase("Square")) {
                        gatewayType = 3;
                    } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                        gatewayType = 4;
                    }
                }
                Log.d("CreditCard", "--------------------------Type : " + gatewayType);
            } else {
                Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
            }
        } else if (view == cardChat) {
            // Chat is keyed by order id, except for courier-type companies, which use the tracking
            // number.
            String chatId = "" + currentOrder.getId();
            if (company != null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    chatId = currentOrder.getTracking_no();
                }
            }
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("order_id", chatId);
            startActivity(intent);
        } else if (view == merchantImage) {
            // The merchant image sends the update with is_merchant_delivery 1 and the parent image
            // with 2. Code 0 would keep the order's own value.
            submitOrderUpdate(1);
        } else if (view == parentImage) {
            submitOrderUpdate(2);
        }
    }

    @Override
    public void onOrdersLoaded(List<Order> data, boolean refresh, String strMessage) {
        // fetchOrders hands the full list here. The current order is replaced by the entry with
        // the same id and the whole screen is rebound, which resets visibility and the proceed
        // text.
        orders.clear();
        orders.addAll(data);
        refreshOrderFromList();
        bindOrder();
    }

    @Override
    public void onDataRefreshed(boolean loadData) {
        // Rebinds from the local repository rather than the server, and only when asked to load.
        if (loadData) {
            orders.clear();
            orders.addAll(orderRepository.getOrders());
            refreshOrderFromList();
            bindOrder();
        }
    }

    private void refreshOrderFromList() {
        // Takes the first order with a matching id. When the order is missing from the list,
        // currentOrder keeps its previous object and is rebound as it is.
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getId() == currentOrder.getId()) {
                    currentOrder = orders.get(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked image goes through Translator.resizeBitmap with 150 and
        // becomes the parcel picture for completion. A cancel only shows a toast.
        if (requestCode == pickImageRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri imageUri = data.getData();
                    signatureBitmap = Translator.resizeBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri), 150);
                    if (displayMode != 1) {
                        parcelImageView.setImageBitmap(signatureBitmap);
                        pictureContainer.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == captureImageRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Camera result without an output file: the image comes back as the small bitmap
                // in the "data" extra. It is resized, written to a JPEG file and read back from
                // that file, so the uploaded picture is the re-read JPEG.
                signatureBitmap = (Bitmap) data.getExtras().get("data");
                signatureBitmap = Translator.resizeBitmap(signatureBitmap, 150);
                try {
                    Uri imageUri = Uri.fromFile(new File(saveBitmapToFile(signatureBitmap)));
                    signatureBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (displayMode != 1) {
                    parcelImageView.setImageBitmap(signatureBitmap);
                    pictureContainer.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PAY_TABS_REQUEST_CODE) {
            // A successful payment stores the token and reference, using empty strings for missing
            // values, then completes the order. A false result does nothing and leaves the dialog
            // as it was.
            if (data.getExtras() != null) {
                boolean result = data.getBooleanExtra("result", false);
                String token = data.getStringExtra("token");
                String trans_ref = data.getStringExtra("trans_ref");
                if (result) {
                    if (token != null && token.length() > 0) {
                        transactionToken = token;
                    } else {
                        transactionToken = "";
                    }
                    if (trans_ref != null && trans_ref.length() > 0) {
                        transactionRef = trans_ref;
                    } else {
                        transactionRef = "";
                    }
                    completeOrder(receivedAmountField, currentOrder, signaturePad, skipId, notesField);
                }
            }
        } else {
            try {
                // A scan uses the tracking number read by the scanner and the current fix. Any
                // exception, including one from a missing fix, is caught and logged, and no
                // verification is sent.
                if (requestCode == BARCODE_READER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                    String scan_tracking = data.getStringExtra("scanned_data");
                    ScanOrder scanOrder = new ScanOrder();
                    scanOrder.setTracking_id(scan_tracking);
                    scanOrder.setLat(currentLocation.getLatitude() + "");
                    scanOrder.setLng(currentLocation.getLongitude() + "");
                    scanOrder.setOrder_id((int) currentOrder.getId());
                    scanOrder.setAddress(currentAddress);
                    if (orderStates.size() > 0) {
                        scanOrder.setState_id(findStateId("AtCustomerSite"));
                    }
                    scanOrders.clear();
                    scanOrders.add(scanOrder);
                    verifyScannedBarcode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No output URI is passed, so the camera app returns only the small preview bitmap in the
     * result's "data" extra.
     */
    private void openCamera() {
        Intent photoCaptureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(photoCaptureIntent, captureImageRequest);
    }

    /**
     * The call permission is requested through EasyPermissions with rationale and button texts.
     * The result goes to PhoneDialer.requestCode, which onRequestPermissionsResult here does not
     * handle.
     */
    private void requestCallPermission() {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(getActivity(), PhoneDialer.requestCode, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    /**
     * The system picker returns a content URI, which onActivityResult resolves through the content
     * resolver.
     */
    public void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, pickImageRequest);
    }

    /**
     * The placeholder has id 0 and sits at index 0, so spinner position 0 means no skip, and
     * skipId 0 is the "not skipping" value everywhere.
     */
    private void addSkipOption() {
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0L);
        skipReason.setDescription(Translator.getLabel("Skip", languageLabels));
        skipReason.setName("SSR");
        skipReasons.add(0, skipReason);
    }

    /**
     * Stretches any bitmap to exactly 250×100, ignoring its aspect ratio. A 500×400 image is
     * scaled by 0.5 and 0.25 to reach 250×100.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale) {
        int bitmapWidth = bitmapToScale.getWidth(), bitmapHeight = bitmapToScale.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) 250 / bitmapWidth, (float) 100 / bitmapHeight);
        return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * Blocks on the network, so it is only called from AsyncTask background methods. It returns
     * null on any IOException, and BitmapFactory also returns null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // The stream is closed in the inner finally and the connection is disconnected in
                // the outer one, on both success and failure.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Return mode is edit mode with the second adapter flag false. Quantities are snapshotted
     * first, so submitReturn can take original minus current for each line.
     */
    private void startCompleteReturn() {
        cardButtonProceed.setVisibility(View.VISIBLE);
        deliverContainer.setVisibility(View.GONE);
        proceedText.setText(Translator.getLabel("Complete Return", languageLabels));
        cardSkipReason.setVisibility(View.GONE);
        resetItemEdits(currentOrder.getOrderItems());
        orderItemsAdapter.setEditMode(true, false);
        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
            orderItemsAdapter.setCodAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
        } else {
            orderItemsAdapter.setCodAmount("0");
        }
        orderItemsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets each line's original quantity to its current one and clears the edit flag. After this,
     * a line the user leaves alone has a returned quantity of 0. The items are changed in place.
     */
    private void resetItemEdits(List<OrderItem> orderItems) {
        OrderItem item;
        for (int i = 0; i < orderItems.size(); i++) {
            item = new OrderItem();
            item = orderItems.get(i);
            item.setOriginal_quantity(item.getQuantity());
            item.setEdit(false);
        }
    }

    /**
     * Used when no printer is connected: hands the content, receipt header, scaled signature and
     * current printer logo to PrintJobSender's static setters.
     */
    private void printOrder(String invoiceContent) {
        Bitmap signature = currentSignature();
        Bitmap signatureBitmap = signature != null ? scaleBitmap(signature) : signature;
        new PrintJobSender();
        PrintJobSender.setContent(invoiceContent);
        PrintJobSender.setHeader(Translator.getReceiptHeader());
        PrintJobSender.setSignature(signatureBitmap);
        PrintJobSender.setLogo(PrinterHelper.logo);
    }

    /**
     * Reports arrival (isArrived true, arrived flag 1, scanned flag 0) or seating (flags 0 and 1)
     * with the current position. The position falls back to the company's country position and
     * name, and with no company and no fix nothing is sent.
     */
    private void markArrived(long orderId, Order localOrder, boolean isArrived) {
        double latitude;
        double longitude;
        String address;
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String message = Translator.getLabel("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }
        }
        int isScannedFalse = isArrived ? 0 : 1;
        // Online, a success shows "Arrived" or "Seated" and re-fetches orders, which rebinds the
        // screen. A failure shows the server message.
        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(getActivity(), "Please wait...");
            new ApiClient(getActivity()).updateOrderStatus(orderId, latitude, longitude, address, 0, isArrived ? 1 : 0, isScannedFalse, new ResponseCallback<ApiResponse>() {
                @Override
                public void onOrdersLoaded(ApiResponse results, boolean refresh, String strMessage) {
                    ProgressHelper.hide();
                    if (refresh) {
                        if (getActivity() != null) {
                            Translator.getLabel("Order Accepted", languageLabels);
                            String message = isArrived ? Translator.getLabel("Arrived", languageLabels) : Translator.getLabel("Seated", languageLabels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                        new ApiClient(getContext()).fetchOrders(OrderDetailDialog2.this, orderRepository, OrderDetailDialog2.this);
                    } else {
                        Toast.makeText(getActivity(), strMessage, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            // Offline, arrival is recorded only on the local order: the position and
            // is_order_arrived 1, for both arrival and seating. The screen is not rebound until
            // orders reload.
            localOrder.setArrived_latitude("" + latitude);
            localOrder.setArrived_longitude("" + longitude);
            localOrder.setArrived_address("" + address);
            localOrder.setIs_order_arrived(1);
            orderRepository.saveOrder(localOrder);
        }
    }

    /**
     * Sends status action 0 (customer notified) or 1 (pickup). It uses the same position fallback
     * as markArrived and does nothing offline.
     */
    private void notifyCustomer(long orderId, int action) {
        double latitude;
        double longitude;
        String address;
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String message = Translator.getLabel("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }
        }
        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(getActivity(), "Please wait...");
            new ApiClient(getActivity()).updateOrderStatus(orderId, latitude, longitude, address, action, 0, 0, new ResponseCallback<ApiResponse>() {
                @Override
                public void onOrdersLoaded(ApiResponse results, boolean refresh, String strMessage) {
                    ProgressHelper.hide();
                    // Both progress helpers are closed, because verifyScannedBarcode shows the
                    // dialog progress before calling this with action 1.
                    dismissProgress();
                    if (refresh) {
                        // A notification re-fetches orders only in the accept flow. A pickup
                        // always re-fetches, so the screen moves to its next stage.
                        if (action == 0) {
                            if (getActivity() != null) {
                                String message = Translator.getLabel("Customer Notified", languageLabels);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                            if (company.getIs_accepted() == 1) {
                                new ApiClient(getContext()).fetchOrders(OrderDetailDialog2.this, orderRepository, OrderDetailDialog2.this);
                            }
                        } else if (action == 1) {
                            if (getActivity() != null) {
                                String message = Translator.getLabel("Order Pickup", languageLabels);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                            new ApiClient(getContext()).fetchOrders(OrderDetailDialog2.this, orderRepository, OrderDetailDialog2.this);
                        }
                    } else {
                        Toast.makeText(getActivity(), strMessage, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Accepts the order with the current position, or with the company country position when there
     * is no fix.
     */
    private void acceptOrder(long orderId) {
        double latitude;
        double longitude;
        String address;
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Current location not found. Please enable your device location.", Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }
        }
        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(getActivity(), "Please wait...");
            new ApiClient(getActivity()).acceptOrder(orderId, latitude, longitude, address, new ResponseCallback<ApiResponse>() {
                @Override
                public void onOrdersLoaded(ApiResponse results, boolean refresh, String strMessage) {
                    ProgressHelper.hide();
                    if (refresh) {
                        if (getActivity() != null) {
                            String message = Translator.getLabel("Order Accepted", languageLabels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                        new ApiClient(getContext()).fetchOrders(OrderDetailDialog2.this, orderRepository, OrderDetailDialog2.this);
                    } else {
                        // A failure body is parsed as JSON and its "msg" field is shown. A body
                        // that is not JSON is only logged.
                        try {
                            if (getActivity() != null) {
                                JSONObject obj = new JSONObject(strMessage);
                                obj.getString("status");
                                String msg = obj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            if (currentOrder != null) {
                // Offline acceptance is stored only for a local order (id -1) with a known fix.
                // Server orders, or a missing fix, leave nothing recorded.
                if (currentOrder.getId() == -1 && currentLocation != null) {
                    currentOrder.setAccept_fulfillment_order_address(currentAddress + "");
                    currentOrder.setAccept_fullfilment_order_latitude(currentLocation.getLatitude() + "");
                    currentOrder.setAccept_fullfilment_order_longitude(currentLocation.getLongitude() + "");
                    currentOrder.setIs_accepted_fullfilment_order(1);
                    orderRepository.saveOrder(currentOrder);
                }
            }
        }
    }

    /**
     * Returns 0, a fully transparent colour, when there is no company or no button colour. An icon
     * tinted with it becomes invisible.
     */
    private int buttonColor() {
        int buttonBackgroundColor = 0;
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                buttonBackgroundColor = Color.parseColor(company.getButtonsBackgroundColour());
            }
        }
        return buttonBackgroundColor;
    }

    /**
     * Returns the amount to collect as text. Courier orders branch on payee ("S" or "R") and
     * is_redeliver (0, 1 or 2); other orders return the order's after-tax value. Each branch calls
     * sumFinalPrices or sumTotals, which also repaint the subtotal views, so calling this repaints
     * them.
     */
    private String amountToCollect(Order order) {
        double destinationCharges = 0;
        // Destination charges come from the first item only, with digits normalized. A missing,
        // empty or "null" value counts as 0.
        if (order.getOrderItems().size() != 0) {
            if (order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null") && !order.getOrderItems().get(0).getDestination_charges().isEmpty()) {
                destinationCharges = Double.parseDouble(Translator.normalizeDigits(order.getOrderItems().get(0).getDestination_charges()));
            }
        }
        String deliveryAmount = "";
        if (isCourier) {
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() == 0) {
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        double amount = 0;
                        if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                            amount = Double.parseDouble(Translator.normalizeDigits(order.getPayment_amount().replace(",", ".")));
                        }
                        // Payee "S" on a first delivery: payment amount plus item after-tax sum,
                        // plus charges. After-tax 20, payment 10 and charges 5 give "35.00". A
                        // payment amount of 0 passes "0", so the after-tax sum plus charges
                        // remains.
                        deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits(amount > 0 ? Translator.formatAmount(sumFinalPrices(order.getOrderItems(), amount + "")) : Translator.formatAmount(sumFinalPrices(order.getOrderItems(), "0")))) + destinationCharges);
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        // Payee "R": sumTotals returns COD plus after-tax sum without the charges,
                        // and the charges are added here. COD "10", after-tax 20 and charges 5
                        // give "35.00".
                        deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits((order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) ? Translator.formatAmount(sumTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges)) : Translator.formatAmount(sumTotals(order.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                    }
                } else if (order.getIs_redeliver() == 1) {
                    // Redelivery: payee "S" owes the after-tax sum plus charges, and payee "R"
                    // owes nothing ("0").
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits(Translator.formatAmount(sumTotals(order.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        deliveryAmount = "0";
                    }
                } else if (order.getIs_redeliver() == 2) {
                    // is_redeliver 2 with payee "S" returns the COD string as it is, with a comma
                    // turned into a dot, or "0". Payee "R" is computed as on a first delivery.
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            deliveryAmount = order.getTo_be_received_cod().replace(",", ".");
                        } else {
                            deliveryAmount = "0";
                        }
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits((order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) ? Translator.formatAmount(sumTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges)) : Translator.formatAmount(sumTotals(order.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                    }
                }
            } else {
                // Without a payee: a first delivery and a redelivery both return the after-tax sum
                // plus charges, and is_redeliver 2 returns the COD or "0". Other is_redeliver
                // values leave "" here and in the payee branches.
                if (order.getIs_redeliver() == 0) {
                    deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits(Translator.formatAmount(sumFinalPrices(order.getOrderItems(), "0")))) + destinationCharges);
                } else if (order.getIs_redeliver() == 1) {
                    deliveryAmount = String.format("%.2f", Double.parseDouble(Translator.normalizeDigits(Translator.formatAmount(sumTotals(order.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                } else if (order.getIs_redeliver() == 2) {
                    if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                        deliveryAmount = order.getTo_be_received_cod().replace(",", ".");
                    } else {
                        deliveryAmount = "0";
                    }
                }
            }
        } else {
            // Non-courier orders use the order's own after-tax total, concatenated as a double, so
            // 42.5 becomes "42.5".
            deliveryAmount = order.getAfterTax() + "";
        }
        return deliveryAmount;
    }

    /**
     * Cancels the countdown only. The waiting-time thread is interrupted separately.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Returns COD plus the sum of item after-tax values; the sum of final prices is only
     * displayed. Items of 8 and 12 after tax with COD "5" return 25. A COD that fails to parse
     * returns the after-tax sum alone and leaves the views unchanged. It writes to the static text views, so the
     * dialog's views must exist.
     */
    public static double sumFinalPrices(List<OrderItem> orderItems, String codAmount) {
        double price = 0d;
        double finalPrice = 0d;
        double afterTax = 0d;
        try {
            for (int j = 0; j < orderItems.size(); j++) {
                finalPrice += orderItems.get(j).getFinalPrice();
                afterTax += orderItems.get(j).getAfterTax();
            }
            if (codAmount != null && !codAmount.isEmpty()) {
                price = Double.parseDouble(codAmount);
            }
            price += afterTax;
            subTotalView.setText(Translator.localize(Translator.formatAmount(finalPrice), languageCode));
            subTotalTextView.setText(Translator.localize(Translator.formatAmount(afterTax), languageCode));
            addProductLayout.setVisibility(View.VISIBLE);
        } catch (NumberFormatException nfe) {
            price = afterTax;
            nfe.getLocalizedMessage();
        }
        return price;
    }

    private void reverseGeocode() {
        // Reverse geocoding needs a connection. Offline, currentAddress keeps the last resolved
        // address, or null.
        if (ConnectionMonitor.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(OrderDetailDialog2.this);
            addressLookup.lookup(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Returns COD plus the item after-tax sum and leaves the charges out of the result. The
     * charges are added only to the two displayed totals. Final prices 18, after-tax 20, COD "10"
     * and charges 5 return 30 and show 23 and 25.
     */
    public double sumTotals(List<OrderItem> orderItems, String codAmount, double chargesAmount) {
        double price = 0;
        double finalPrice = 0;
        double afterTax = 0;
        try {
            for (int j = 0; j < orderItems.size(); j++) {
                finalPrice += orderItems.get(j).getFinalPrice();
                afterTax += orderItems.get(j).getAfterTax();
            }
            if (codAmount != null && !codAmount.isEmpty()) {
                price = Double.parseDouble(codAmount);
            }
            price += afterTax;
            finalPrice += chargesAmount;
            afterTax += chargesAmount;
            subTotalView.setText(Translator.localize(Translator.formatAmount(finalPrice), languageCode));
            subTotalTextView.setText(Translator.localize(Translator.formatAmount(afterTax), languageCode));
        } catch (NumberFormatException nfe) {
            // An unparsable COD returns only the after-tax sum, already totalled, and leaves the
            // views unchanged. Unlike sumFinalPrices, this never reveals addProductLayout.
            price = afterTax;
            nfe.getMessage();
        }
        return price;
    }

    /**
     * A new progress dialog is created only when none is showing, so a second call while one is
     * visible keeps the first message.
     */
    protected void showProgress(String message, boolean cancelable) {
        if (progressDialog == null) {
            createProgressDialog(message, cancelable);
        } else if (!progressDialog.isShowing()) {
            createProgressDialog(message, cancelable);
        }
    }

    /**
     * Exceptions from dismissing, such as a window that is already gone, are logged and not
     * thrown.
     */
    protected void dismissProgress() {
        try {
            if (progressDialog != null && !isDetached()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Exception", "-----------BAseFragment: " + e.getMessage());
        }
    }

    /**
     * Falls back to the unstyled constructor if the styled one throws. Without an activity the
     * dialog is built but never shown.
     */
    protected void createProgressDialog(String message, boolean cancelable) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }

    /**
     * Returns the id of the first brand whose category id matches, skipping brands without a
     * category. It returns 0 when nothing matches or the list is empty.
     */
    private long findBrandId(long categoryId) {
        long brandId = 0;
        List<MerchantBrand> merchantBrands = orderRepository.getMerchantBrands();
        if (merchantBrands.size() > 0) {
            for (int i = 0; i < merchantBrands.size(); i++) {
                if (merchantBrands.get(i).getCategory() != null) {
                    if (merchantBrands.get(i).getCategory().getId() == categoryId) {
                        brandId = merchantBrands.get(i).getId();
                        return brandId;
                    }
                }
            }
        }
        return brandId;
    }

    /**
     * Reads the company from the session. Many methods here treat a null company as "no company
     * features".
     */
    private void loadCompany() {
        company = sessionManager.getCompany();
    }

    /**
     * Returns the time from start to end as "HH:MM:SS", or "DD:HH:MM:SS" when whole days pass.
     * Both strings use the dd-MM-yyyy HH:mm:ss format. A parse failure, or an end not after the
     * start, returns "00:00:00", which startCountdown treats as no time left.
     */
    private String elapsedTime(String startDate, String endDate) {
        String result = "00:00:00";
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date dt1 = fmt.parse(startDate);
            Date dt2 = fmt.parse(endDate);
            if (dt2.after(dt1)) {
                long diffMilleSeconds = dt2.getTime() - dt1.getTime();
                if (diffMilleSeconds < 0) {
                    Date now = fmt.parse("00-00-0000 24:00:00");
                    Date tomorrow = fmt.parse("00-00-0000 00:00:00");
                    diffMilleSeconds = now.getTime() - dt1.getTime() + (dt2.getTime() - tomorrow.getTime());
                }
                // Splits the milliseconds into days, hours, minutes and seconds. 93,784,000 ms is
                // 1 day, 2 h, 3 min and 4 s, which prints as "01:02:03:04".
                long diffDays = diffMilleSeconds / (24 * 60 * 60 * 1000);
                long diffHours = (diffMilleSeconds % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long diffMinutes = ((diffMilleSeconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
                long diffSeconds = (((diffMilleSeconds % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
                String days = diffDays + "";
                String hours = diffHours + "";
                String minutes = diffMinutes + "";
                String seconds = diffSeconds + "";
                if (diffDays > 0 && diffDays < 10) {
                    days = "0" + diffDays;
                }
                if (diffHours > 0 && diffHours < 10) {
                    hours = "0" + diffHours;
                }
                if (diffMinutes >= 0 && diffMinutes < 10) {
                    minutes = "0" + diffMinutes;
                }
                if (diffSeconds > 0 && diffSeconds < 10) {
                    seconds = "0" + diffSeconds;
                }
                // Under an hour the hours field becomes a fixed "00", so 4 min 9 s prints
                // "00:04:09". startCountdown depends on getting three parts here, or four with
                // days.
                if (diffDays != 0) {
                    result = days + ":" + hours + ":" + minutes + ":" + seconds;
                } else if (diffHours != 0) {
                    result = hours + ":" + minutes + ":" + seconds;
                } else {
                    result = "00:" + minutes + ":" + seconds;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wraps locationRequest for the settings check, so createLocationRequest must already have
     * run.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Fills a card with the company primary colour when it is set. Otherwise the card keeps its
     * current colour, including the accept colour from stage 3.
     */
    private void tintCard(CardView cardView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    /**
     * Tints an icon with the company button colour when present; otherwise the icon keeps its
     * drawable colours.
     */
    private void tintImageView(ImageView imageView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
            }
        }
    }

    /**
     * Secondary text colour for labels and values. Color.parseColor throws on a malformed string.
     */
    private void tintSecondaryText(TextView view) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    /**
     * Primary text colour for action texts and fields. It does nothing without a company or
     * colour.
     */
    private void tintPrimaryText(TextView view) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    /**
     * Fills the whole screen from currentOrder, chooses the visible cards and proceed text, and
     * starts the logo download. It runs from onViewCreated and after every order reload, so it
     * must leave every view in a complete state.
     */
    private void bindOrder() {
        String orderCurrency;
        // Without a company currency the code falls back to "AED".
        if (company != null && company.getCompany_currency() != null) {
            orderCurrency = company.getCompany_currency().getCurrencyCode();
        } else {
            orderCurrency = "AED";
        }
        // isCourier is recomputed before updateCardVisibility, which reads it.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            isCourier = true;
        } else {
            isCourier = false;
        }
        updateCardVisibility();
        txtBarCode.setText(currentOrder.getTracking_no());
        // Only a barcode value containing "http" is loaded as an image. Any other value hides the
        // image, and the tracking number text remains.
        if (currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code().contains("http")) {
            ImageLoader.load(currentOrder.getTracking_bar_code(), R.drawable.default_img_loading, barCodeImage);
        } else {
            barCodeImage.setVisibility(View.GONE);
        }
        // The payment label is the payment term's name, else the customer category name unless it
        // is "null", else "Cash". It is then translated.
        String paymentName;
        if (currentOrder.getPayment_term() != null) {
            if (currentOrder.getPayment_term().getPayment_name() != null) {
                paymentName = currentOrder.getPayment_term().getPayment_name();
            } else if (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                paymentName = currentOrder.getCustomer().getCustomerCategory().getName();
            } else {
                paymentName = "Cash";
            }
        } else if (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
            paymentName = currentOrder.getCustomer().getCustomerCategory().getName();
        } else {
            paymentName = "Cash";
        }
        // Stores the amount to collect in the session, shows it in the price label and pre-fills
        // the received amount field.
        sessionManager.setOrderAmount(String.valueOf(amountToCollect(currentOrder)));
        txtPrice.setText(Html.fromHtml("<b>" + orderCurrency + " " + Translator.formatPrice(amountToCollect(currentOrder), languageCode) + "</b><br> " + Translator.getLabel(paymentName, languageLabels)));
        txtOrderNumber.setText(Translator.getLabel("Order #", languageLabels) + Translator.localize(String.valueOf(currentOrder.getId()), languageCode));
        receivedAmountField.setText(Translator.localize(amountToCollect(currentOrder), languageCode));
        txtCustomerName.setText(Html.fromHtml("<b>" + Translator.getLabel("To", languageLabels) + ": </b>" + currentOrder.getCustomer().getName()));
        // A new adapter and listener are set on each bind. The spinner reports its initial
        // selection as well, so the position-0 branch also runs after binding.
        skipReasonAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
        skipSpinner.setAdapter(skipReasonAdapter);
        skipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Choosing a real reason stores its id, hides edit, return and deliver, and turns
                // the proceed text into "Skip". onClick then completes the order as a skip.
                if (position != 0) {
                    skipId = (int) skipReasons.get(position).getId();
                    cardEditMode.setVisibility(View.GONE);
                    cardReturnMode.setVisibility(View.GONE);
                    deliverContainer.setVisibility(View.GONE);
                    if (isCourier) {
                        cardScan.setVisibility(View.GONE);
                        cardPrint.setVisibility(View.GONE);
                        manualDeliverLayout.setVisibility(View.GONE);
                    }
                    cardButtonProceed.setVisibility(View.VISIBLE);
                    proceedText.setText(Translator.getLabel("Skip", languageLabels));
                } else {
                    // Going back to the placeholder clears the skip. The deliver area returns only
                    // for arrived orders, and updateActionButton sets the stage's proceed text
                    // again.
                    skipId = 0;
                    if (currentOrder.getIs_order_arrived() == 1) {
                        if (company.getPer_journey_plan_edit() == 1) {
                            cardEditMode.setVisibility(View.VISIBLE);
                        } else {
                            cardEditMode.setVisibility(View.GONE);
                        }
                        if (isCourier) {
                            cardScan.setVisibility(View.VISIBLE);
                            cardPrint.setVisibility(View.VISIBLE);
                            manualDeliverLayout.setVisibility(View.VISIBLE);
                        }
                        deliverContainer.setVisibility(View.VISIBLE);
                    }
                    updateActionButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        boolean pickup = currentOrder.getIspickup() == 1;
        orderListView.setHasFixedSize(true);
        orderListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListView.setNestedScrollingEnabled(false);
        // Deal orders become a flat list. Each deal adds a heading with the deal's name and
        // amount, then its items. The first deal takes items with deal_index -1; deal i takes
        // items whose deal_index equals i.
        if (currentOrder.getIsDeal() == 1L) {
            if (currentOrder.getDealsArray() != null && currentOrder.getDealsArray().size() > 0) {
                List<OrderItem> dealItems = new ArrayList<>();
                for (int i = 0; i < currentOrder.getDealsArray().size(); i++) {
                    Deals deal = currentOrder.getDealsArray().get(i);
                    OrderItem heading = new OrderItem();
                    heading.setHeading(true);
                    heading.setHeadingName(deal.getName());
                    heading.setAfterTax(Double.parseDouble(deal.getDeal_amount()));
                    dealItems.add(heading);
                    // For deals A (id 7) and B (id 9): an item with deal 7 and index -1 goes under
                    // A, and an item with deal 9 and index 1 goes under B.
                    for (int j = 0; j < currentOrder.getOrderItems().size(); j++) {
                        OrderItem orderItem = currentOrder.getOrderItems().get(j);
                        if (orderItem.getItemDeal() != null && orderItem.getItemDeal().getId() == deal.getId()) {
                            if (i == 0) {
                                if (orderItem.getItemDeal().getDeal_index() == -1L) {
                                    dealItems.add(orderItem);
                                }
                            } else if (orderItem.getItemDeal().getDeal_index() == i) {
                                dealItems.add(orderItem);
                            }
                        }
                    }
                }
                // Items with no deal (null or id 0) in a non-service category go under a trailing
                // "Other" heading. The heading is added only when at least one such item exists.
                OrderItem otherHeading = new OrderItem();
                otherHeading.setHeading(true);
                otherHeading.setHeadingName("Other");
                List<OrderItem> otherItems = new ArrayList<>();
                for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
                    OrderItem orderItem = currentOrder.getOrderItems().get(i);
                    if ((orderItem.getItemDeal() == null || orderItem.getItemDeal().getId() == 0L)
                            && orderItem.getProduct().getCategory() != null
                            && !orderItem.getProduct().getCategory().isIs_service()) {
                        otherItems.add(orderItem);
                    }
                }
                if (otherItems.size() > 0) {
                    dealItems.add(otherHeading);
                    dealItems.addAll(otherItems);
                }
                if (dealItems.size() > 0) {
                    orderListView.setVisibility(View.VISIBLE);
                    DealOrderAdapter dealOrderAdapter = new DealOrderAdapter(getActivity(), dealItems, company);
                    orderListView.setAdapter(dealOrderAdapter);
                }
            }
        } else {
            // For ordinary orders only non-service items with a product and a category are listed.
            // orderItemsAdapter is created only on this path.
            List<OrderItem> productItems = new ArrayList<>();
            if (currentOrder.getOrderItems().size() > 0) {
                for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
                    OrderItem orderItem = currentOrder.getOrderItems().get(i);
                    if (orderItem.getProduct() != null && orderItem.getProduct().getCategory() != null
                            && !orderItem.getProduct().getCategory().isIs_service()) {
                        productItems.add(orderItem);
                    }
                }
            }
            orderItemsAdapter = new OrderItemsAdapter(getActivity(), productItems, null, pickup, company, 5, languageLabels);
            orderListView.setAdapter(orderItemsAdapter);
        }
        // An order without items hides the expandable item list.
        if (currentOrder.getOrderItems().size() == 0) {
            cardOrderExpandable.setVisibility(View.GONE);
        }
        double destinationCharges;
        if (currentOrder.getOrderItems().size() != 0 && currentOrder.getOrderItems().get(0).getDestination_charges() != null
                && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")
                && !currentOrder.getOrderItems().get(0).getDestination_charges().isEmpty()) {
            // Destination charges come from the first item; a missing, empty or "null" value counts as 0.
            destinationCharges = Double.parseDouble(currentOrder.getOrderItems().get(0).getDestination_charges());
        } else {
            destinationCharges = 0.0;
        }
        // A COD that is present drives the totals. An empty COD hides its row but still computes
        // totals, because sumTotals treats "" as 0. Otherwise the row shows the COD with a comma
        // turned into a dot.
        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null")) {
            if (currentOrder.getTo_be_received_cod().isEmpty()) {
                codLayout.setVisibility(View.GONE);
                codAmount.setText(Translator.localize("0", languageCode));
            } else {
                codLayout.setVisibility(View.VISIBLE);
                codAmount.setText(Translator.localize(currentOrder.getTo_be_received_cod().replace(",", "."), languageCode));
            }
            sumTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges);
        } else {
            // Without a COD and without items, the subtotal row is hidden and the after-tax view
            // shows the payment amount. With items, a present payment amount is shown in the COD
            // row and totals are computed with COD "0".
            codLayout.setVisibility(View.GONE);
            if (currentOrder.getOrderItems().size() == 0) {
                subTotalLayout.setVisibility(View.GONE);
                double paymentAmount = !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")
                        ? Double.parseDouble(currentOrder.getPayment_amount().replace(",", ".")) : 0.0;
                subTotalTextView.setText(Translator.localize(Translator.formatAmount(Double.valueOf(paymentAmount)), languageCode));
            } else {
                subTotalLayout.setVisibility(View.VISIBLE);
                if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty()
                        && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                    codLayout.setVisibility(View.VISIBLE);
                    codAmount.setText(Translator.localize(currentOrder.getPayment_amount().replace(",", "."), languageCode));
                }
                sumTotals(currentOrder.getOrderItems(), "0", destinationCharges);
            }
        }
        // The destination charges row is shown only for courier orders whose first item has a
        // value that is not null or "null". An empty string still shows the row.
        if (isCourier) {
            if (currentOrder.getOrderItems().size() != 0) {
                if (currentOrder.getOrderItems().get(0).getDestination_charges() != null
                        && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    destChargesLayout.setVisibility(View.VISIBLE);
                    desAmount.setText(Translator.localize(currentOrder.getOrderItems().get(0).getDestination_charges(), languageCode));
                } else {
                    destChargesLayout.setVisibility(View.GONE);
                    desAmount.setText(Translator.localize("0", languageCode));
                }
            }
        } else {
            destChargesLayout.setVisibility(View.GONE);
            desAmount.setText(Translator.localize("0", languageCode));
        }
        // Each currency label gets a leading space, so it sits after its amount as "25.00 AED".
        subTotalCurrency.setText(" " + orderCurrency);
        codCurrency.setText(" " + orderCurrency);
        subTotalVatCurrency.setText(" " + orderCurrency);
        desCurrency.setText(" " + orderCurrency);
        String address;
        // Redeliveries show the create address and the customer's mobile. Otherwise the receiver
        // address (or the create address) and the receiver phone (or the customer's mobile) are
        // shown.
        if (currentOrder.getIs_redeliver() == 1) {
            address = currentOrder.getCreate_address();
            txtRestMobile.setText(Translator.localize(currentOrder.getCustomer().getMobileNumber(), languageCode));
        } else {
            address = currentOrder.getReceiver_address() != null ? currentOrder.getReceiver_address() : currentOrder.getCreate_address();
            if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty()
                    && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                txtRestMobile.setText(Translator.localize(currentOrder.getReceiver_phone(), languageCode));
            } else {
                txtRestMobile.setText(Translator.localize(currentOrder.getCustomer().getMobileNumber(), languageCode));
            }
        }
        txtOrderAddress.setText(address);
        // Notes show only when present and not "null", in bold after the translated "Notes" label.
        if (currentOrder.getOrder_notes() != null && !currentOrder.getOrder_notes().isEmpty()
                && !currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
            txtDeliveryNote.setVisibility(View.VISIBLE);
            txtDeliveryNote.setText(Html.fromHtml("<b>" + Translator.getLabel("Notes", languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
        } else {
            txtDeliveryNote.setVisibility(View.GONE);
        }
        // Courier orders hide the deliver area, scan, print, skip and proceed here, keep edit per
        // company permission, and skip applyOrderStatus.
        if (isCourier) {
            deliverContainer.setVisibility(View.GONE);
            if (company.getPer_journey_plan_edit() == 1) {
                cardEditMode.setVisibility(View.VISIBLE);
            } else {
                cardEditMode.setVisibility(View.GONE);
            }
            cardReturnMode.setVisibility(View.GONE);
            cardScan.setVisibility(View.GONE);
            cardSkipReason.setVisibility(View.GONE);
            manualDeliverLayout.setVisibility(View.GONE);
            cardPrint.setVisibility(View.GONE);
            cardButtonProceed.setVisibility(View.GONE);
        } else if (currentOrder.getStatus().getId() != 3L && currentOrder.getStatus().getId() != 9L && currentOrder.getStatus().getId() != 10L
                && currentOrder.getStatus().getId() != 25L && currentOrder.getStatus().getId() != 26L) {
            // Open statuses (ids other than 3, 9, 10, 25 and 26) pick a stage. With the accept
            // flow: 1 before acceptance, 2 accepted but not arrived, 3 arrived but not picked up,
            // 4 picked up. Without it: 5. Closed statuses use 0. Flags matching no case call
            // nothing.
            if (company != null && company.getIs_accepted() == 1) {
                if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    applyOrderStatus(1);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    applyOrderStatus(2);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1
                        && currentOrder.getIs_order_pickup() == 0) {
                    applyOrderStatus(3);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1
                        && currentOrder.getIs_order_pickup() == 1) {
                    applyOrderStatus(4);
                }
            } else {
                applyOrderStatus(5);
            }
        } else {
            applyOrderStatus(0);
        }
        // The first order company's logo is downloaded for printing and also shown on the merchant
        // image.
        LogoLoadTask logoLoadTask = new LogoLoadTask();
        if (currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0) {
            logoLoadTask.execute(new String[]{currentOrder.getOrder_company().get(0).getLogoUrl()});
            ImageLoader.load(currentOrder.getOrder_company().get(0).getLogoUrl(), R.drawable.default_image_loading, merchantImage);
        }
        if (currentOrder.getOrder_type() != null) {
            // Type "3" is shown as a dine-in order with date, time slot and party size, and it
            // hides the timer, item options and edit. Type "4" is shown as "Customer Picked Up".
            if (currentOrder.getOrder_type().equalsIgnoreCase("3")) {
                orderTypeLayout.setVisibility(View.VISIBLE);
                dineinLayout.setVisibility(View.VISIBLE);
                timerDistanceLayout.setVisibility(View.GONE);
                itemsOptionsLayout.setVisibility(View.GONE);
                cardEditMode.setVisibility(View.GONE);
                orderTypeText.setText("Dine in Order");
                if (currentOrder.getDinein() != null) {
                    Diein dinein = currentOrder.getDinein();
                    dineinDateValue.setText(dinein.getTimeslots().getDay() + " " + dinein.getTimeslots().getDate());
                    dineinTimeValue.setText(dinein.getTimeslots().getStart() + " - " + dinein.getTimeslots().getEnd());
                    dineinPersonValue.setText(dinein.getPerson_count());
                }
            } else if (currentOrder.getOrder_type().equalsIgnoreCase("4")) {
                orderTypeLayout.setVisibility(View.VISIBLE);
                dineinLayout.setVisibility(View.GONE);
                orderTypeText.setText("Customer Picked Up");
            } else {
                orderTypeLayout.setVisibility(View.GONE);
                dineinLayout.setVisibility(View.GONE);
            }
        } else {
            orderTypeLayout.setVisibility(View.GONE);
            dineinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides cards from company flags. Return and edit also need at least one item. With
     * no company, only chat, return, edit and on-my-way are hidden and everything else keeps its
     * state.
     */
    private void updateCardVisibility() {
        if (company != null) {
            if (company.getIs_chat_enabled() == 1) {
                cardChat.setVisibility(View.VISIBLE);
            } else {
                cardChat.setVisibility(View.GONE);
            }
            if (company.getPer_journey_plan_return() == 1 && currentOrder.getOrderItems() != null && currentOrder.getOrderItems().size() > 0) {
                cardReturnMode.setVisibility(View.VISIBLE);
            } else {
                cardReturnMode.setVisibility(View.GONE);
            }
            // The received amount can be typed only when editing is permitted and the order has
            // items. Otherwise it keeps the value bindOrder filled in.
            if (company.getPer_journey_plan_edit() == 1 && currentOrder.getOrderItems() != null && currentOrder.getOrderItems().size() > 0) {
                cardEditMode.setVisibility(View.VISIBLE);
                receivedAmountField.setEnabled(true);
                receivedAmountField.setClickable(true);
            } else {
                cardEditMode.setVisibility(View.GONE);
                receivedAmountField.setEnabled(false);
                receivedAmountField.setClickable(false);
            }
            if (company.getIs_credit_card() == 1) {
                cardPaymentLayout.setVisibility(View.VISIBLE);
            } else {
                cardPaymentLayout.setVisibility(View.GONE);
            }
            if (company.getIs_signature_enabled() == 1) {
                cardSignatureExpandable.setVisibility(View.VISIBLE);
                cardPictureExpandable.setVisibility(View.VISIBLE);
                parcelImageView.setImageResource(R.drawable.ic_photo_thumb);
            } else {
                cardSignatureExpandable.setVisibility(View.GONE);
                cardPictureExpandable.setVisibility(View.GONE);
            }
            // Scan, print and manual verify belong to courier companies only.
            if (isCourier) {
                cardScan.setVisibility(View.VISIBLE);
                cardPrint.setVisibility(View.VISIBLE);
                manualDeliverLayout.setVisibility(View.VISIBLE);
            } else {
                cardScan.setVisibility(View.GONE);
                cardPrint.setVisibility(View.GONE);
                manualDeliverLayout.setVisibility(View.GONE);
            }
            if (company.getIsOnMyWay() == 1) {
                cardOnMyWay.setVisibility(View.VISIBLE);
            } else {
                cardOnMyWay.setVisibility(View.GONE);
            }
        } else {
            cardChat.setVisibility(View.GONE);
            cardReturnMode.setVisibility(View.GONE);
            cardEditMode.setVisibility(View.GONE);
            cardOnMyWay.setVisibility(View.GONE);
        }
    }

    /**
     * rediusColculationType selects one of six layouts, 0 to 5, that bindOrder derives from the
     * order flags. The method first resets cards from company flags, then overrides them, and
     * always ends with updateActionButton.
     */
    private void applyOrderStatus(int rediusColculationType) {
        updateCardVisibility();
        // 0: closed order. No deliver, edit or return; courier scan, print and manual verify are
        // hidden too.
        if (rediusColculationType == 0) {
            deliverContainer.setVisibility(View.GONE);
            cardEditMode.setVisibility(View.GONE);
            cardReturnMode.setVisibility(View.GONE);
            if (isCourier) {
                cardScan.setVisibility(View.GONE);
                manualDeliverLayout.setVisibility(View.GONE);
                cardPrint.setVisibility(View.GONE);
            }
        }
        // 1: not yet accepted. Only edit (if permitted) remains, and any countdown is stopped.
        if (rediusColculationType == 1) {
            deliverContainer.setVisibility(View.GONE);
            if (company.getPer_journey_plan_edit() == 1) {
                cardEditMode.setVisibility(View.VISIBLE);
            } else {
                cardEditMode.setVisibility(View.GONE);
            }
            cardReturnMode.setVisibility(View.GONE);
            cardScan.setVisibility(View.GONE);
            cardSkipReason.setVisibility(View.GONE);
            manualDeliverLayout.setVisibility(View.GONE);
            cardPrint.setVisibility(View.GONE);
            cancelCountdown();
        }
        // 2: accepted but not arrived. Skip shows when real reasons exist, the accept distance
        // replaces "km" with its translated label, and a countdown runs from the accept time plus
        // the accept duration.
        if (rediusColculationType == 2) {
            cardEditMode.setVisibility(View.GONE);
            cardReturnMode.setVisibility(View.GONE);
            cardScan.setVisibility(View.GONE);
            manualDeliverLayout.setVisibility(View.GONE);
            cardPrint.setVisibility(View.GONE);
            deliverContainer.setVisibility(View.GONE);
            if (skipReasons != null && skipReasons.size() > 1) {
                cardSkipReason.setVisibility(View.VISIBLE);
            } else {
                cardSkipReason.setVisibility(View.GONE);
            }
            if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
                txtKm.setText(Translator.localize(currentOrder.getAccept_order_distance(), languageCode).replace("km", Translator.getLabel("km", languageLabels)));
            }
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
                txtTimer.setText(Translator.localize("00:00:00", languageCode));
            } else {
                txtTimer.setText(Translator.localize("00:00:00", languageCode));
            }
            // The countdown needs a connection and a duration that is not "null". The old timer is
            // cancelled first so that only one writes txtTimer.
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()
                    && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null") && ConnectionMonitor.getInstance().isConnected()) {
                cancelCountdown();
                startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }
        }
        // 3: arrived but not picked up. Couriers get deliver, scan, print, manual verify and skip,
        // coloured with the accept colour until verifyScannedBarcode restores the company colour.
        if (rediusColculationType == 3) {
            if (isCourier) {
                deliverContainer.setVisibility(View.VISIBLE);
                cardScan.setVisibility(View.VISIBLE);
                cardPrint.setVisibility(View.VISIBLE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                manualDeliverLayout.setVisibility(View.VISIBLE);
                cardScan.setCardBackgroundColor(getResources().getColor(R.color.accept));
                cardMVerify.setCardBackgroundColor(getResources().getColor(R.color.accept));
                txtManualInfo.setTextColor(getResources().getColor(R.color.accept));
                cardPrint.setCardBackgroundColor(getResources().getColor(R.color.accept));
            } else {
                // Non-courier stage 3 hides the courier tools and resets distance and timer. A
                // waiting timer starts only when an arrival time is recorded.
                deliverContainer.setVisibility(View.GONE);
                cardScan.setVisibility(View.GONE);
                cardPrint.setVisibility(View.GONE);
                cardSkipReason.setVisibility(View.GONE);
                manualDeliverLayout.setVisibility(View.GONE);
                txtKm.setText(Translator.localize("0", languageCode) + " " + Translator.getLabel("km", languageLabels));
                txtTimer.setText("W :" + Translator.localize("00:00:00", languageCode));
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    // Shows the waiting time since arrival, refreshed every second
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Ticks every second until interrupted. The text changes only
                                // while the order is still arrived and not picked up, and a
                                // detached fragment skips the update without stopping the loop.
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                    Calendar cal = Calendar.getInstance();
                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                    String currentTime = sdf.format(cal.getTime());
                                                    String result = elapsedTime(currentOrder.getOrder_arrived_date_time(), currentTime);
                                                    txtTimer.setText("W : " + result);
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (InterruptedException e) {
                                Log.d("Exception", "-----------OA: " + e.getMessage());
                            }
                        }
                    };
                    // Replaces any earlier waiting thread and stops the countdown, so txtTimer has
                    // one writer.
                    cancelCountdown();
                    if (waitingTimerThread != null) {
                        waitingTimerThread.interrupt();
                    }
                    waitingTimerThread = t;
                    t.start();
                }
            }
        }
        // 4: picked up. The deliver area is shown for all; couriers also get scan, print and
        // manual verify, and a countdown runs from the pickup time plus the pickup duration.
        if (rediusColculationType == 4) {
            if (isCourier) {
                cardScan.setVisibility(View.VISIBLE);
                cardPrint.setVisibility(View.VISIBLE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                manualDeliverLayout.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            } else {
                cardScan.setVisibility(View.GONE);
                cardPrint.setVisibility(View.GONE);
                manualDeliverLayout.setVisibility(View.GONE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                deliverContainer.setVisibility(View.VISIBLE);
            }
            if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                txtKm.setText(Translator.localize(currentOrder.getOrder_pickup_distance(), languageCode).replace("km", Translator.getLabel("km", languageLabels)));
            }
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                txtTimer.setText(Translator.localize("00:00:00", languageCode));
            }
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()
                    && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null") && ConnectionMonitor.getInstance().isConnected()) {
                cancelCountdown();
                startCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
            }
        }
        // 5: no accept flow. The deliver area is shown at once, with courier tools for couriers.
        if (rediusColculationType == 5) {
            if (isCourier) {
                cardScan.setVisibility(View.VISIBLE);
                cardPrint.setVisibility(View.VISIBLE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                manualDeliverLayout.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            } else {
                cardScan.setVisibility(View.GONE);
                cardPrint.setVisibility(View.GONE);
                manualDeliverLayout.setVisibility(View.GONE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                deliverContainer.setVisibility(View.VISIBLE);
            }
        }
        updateActionButton();
    }

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final String TAG = "order_dialog";

    /**
     * Latest fix from locationCallback, null until the first one. Status, return and completion
     * calls fall back to the company's country position or to 0.0 while it is null.
     */
    private Location currentLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Spinner paymentSpinner;
    private TextView desAmount;
    private TextView codAmount;

    /**
     * Only coarse location is checked and requested.
     */
    protected boolean hasLocationPermission() {
        int permissionState = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same request; only the log differs, and no rationale is shown.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermission();
        } else {
            Log.i(TAG, "Requesting permission");
            requestPermission();
        }
    }

    private void requestPermission() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Checks the device location settings first. On success updates go to locationCallback on the
     * calling thread's looper, the main thread when called from onStart or the permission result.
     * If a resolution is possible, the system dialog is started on the activity.
     */
    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");

                        fusedLocationClient.requestLocationUpdates(locationRequest,
                                locationCallback, Looper.myLooper());

                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure is assumed to be an ApiException.
                        // SETTINGS_CHANGE_UNAVAILABLE is only logged, so no updates start and
                        // currentLocation stays null.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        }
                    }
                });
    }

    /**
     * Creates a callback for receiving location events.
     */
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Every fix replaces the location and starts a reverse geocode, so the address
                // follows the interval set in createLocationRequest.
                currentLocation = locationResult.getLastLocation();
                if (currentLocation != null) {
                    reverseGeocode();
                }
            }
        };
    }

    @SuppressWarnings("MissingPermission")
    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, BARCODE_READER_REQUEST_CODE);
    }

    /**
     * Asks for high-accuracy fixes every 10 s, and accepts them as often as every 5 s.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Sets the proceed text that onClick matches and shows or hides proceed, merchant panel, skip
     * and deliver for the current flags. Open statuses follow the same stages as bindOrder, and
     * closed ones get a fixed label.
     */
    private void updateActionButton() {
        if (currentOrder.getStatus().getId() != 3
                && currentOrder.getStatus().getId() != 9
                && currentOrder.getStatus().getId() != 10
                && currentOrder.getStatus().getId() != 25
                && currentOrder.getStatus().getId() != 26) {
            merchantDriverImage.setVisibility(View.GONE);
            if (company != null && company.getIs_accepted() == 1) {
                if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    proceedText.setText(Translator.getLabel("Accept", languageLabels));
                    // is_merchant_delivery 2 before acceptance hides the merchant panel, proceed,
                    // deliver and edit, leaving at most the skip card.
                    if (currentOrder.getIs_merchant_delivery() == 2) {
                        merchantPanel.setVisibility(View.GONE);
                        cardButtonProceed.setVisibility(View.GONE);
                        if (skipReasons != null && skipReasons.size() > 1) {
                            cardSkipReason.setVisibility(View.VISIBLE);
                        } else {
                            cardSkipReason.setVisibility(View.GONE);
                        }
                        deliverContainer.setVisibility(View.GONE);
                        cardEditMode.setVisibility(View.GONE);
                    }
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    // Accepted but not arrived with is_merchant_delivery 0. Order types "3" and
                    // "4" go straight to "Arrive" or "Customer Picked Up". Other orders get
                    // "Request Driver", through the merchant panel when the company allows
                    // merchant delivery, otherwise through the proceed button.
                    if (currentOrder.getIs_merchant_delivery() == 0) {
                        if (currentOrder.getOrder_type() != null && (currentOrder.getOrder_type().equalsIgnoreCase("3") || currentOrder.getOrder_type().equalsIgnoreCase("4"))) {
                            merchantPanel.setVisibility(View.GONE);
                            merchantImage.setVisibility(View.GONE);
                            cardButtonProceed.setVisibility(View.VISIBLE);
                            deliverContainer.setVisibility(View.GONE);
                            if (skipReasons != null && skipReasons.size() > 1) {
                                cardSkipReason.setVisibility(View.VISIBLE);
                            } else {
                                cardSkipReason.setVisibility(View.GONE);
                            }
                            if (currentOrder.getOrder_type().equalsIgnoreCase("3")) {
                                proceedText.setText(Translator.getLabel("Arrive", languageLabels));
                                timerDistanceLayout.setVisibility(View.GONE);
                            } else {
                                deliverContainer.setVisibility(View.VISIBLE);
                                proceedText.setText(Translator.getLabel("Customer Picked Up", JourneyPlanActivity.labels));
                            }
                        } else {
                            if (company != null && company.getIsMerchantDelivery() == 1) {
                                merchantPanel.setVisibility(View.VISIBLE);
                                deliverContainer.setVisibility(View.GONE);
                                cardButtonProceed.setVisibility(View.GONE);
                                merchantDriverImage.setVisibility(View.VISIBLE);
                                proceedText.setText(Translator.getLabel("Request Driver", JourneyPlanActivity.labels));
                            } else {
                                merchantPanel.setVisibility(View.GONE);
                                merchantImage.setVisibility(View.GONE);
                                cardButtonProceed.setVisibility(View.VISIBLE);
                                deliverContainer.setVisibility(View.GONE);
                                proceedText.setText(Translator.getLabel("Request Driver", JourneyPlanActivity.labels));
                            }
                        }
                    } else {
                        // is_merchant_delivery 1 shows "Arrive". Any other value hides proceed and
                        // leaves only skip.
                        if (currentOrder.getIs_merchant_delivery() == 1) {
                            merchantPanel.setVisibility(View.GONE);
                            cardButtonProceed.setVisibility(View.VISIBLE);
                            merchantDriverImage.setVisibility(View.GONE);
                            proceedText.setText(Translator.getLabel("Arrive", languageLabels));
                            deliverContainer.setVisibility(View.GONE);
                            cardScan.setVisibility(View.GONE);
                            cardPrint.setVisibility(View.GONE);
                        } else {
                            merchantPanel.setVisibility(View.GONE);
                            cardButtonProceed.setVisibility(View.GONE);
                            if (skipReasons != null && skipReasons.size() > 1) {
                                cardSkipReason.setVisibility(View.VISIBLE);
                            } else {
                                cardSkipReason.setVisibility(View.GONE);
                            }
                            deliverContainer.setVisibility(View.GONE);
                            proceedText.setText(Translator.getLabel("Request Driver", JourneyPlanActivity.labels));
                        }
                    }
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    // Arrived but not picked up: couriers get "Order Pickup" for redeliveries and
                    // "Deliver" otherwise. Order type "3" goes "Seated" and then "Paid" once the
                    // status name is "Seated"; other orders get "Pickup".
                    if (isCourier == true) {
                        if (currentOrder.getIs_redeliver() == 1) {
                            proceedText.setText(Translator.getLabel("Order Pickup", languageLabels));
                        } else {
                            proceedText.setText(Translator.getLabel("Deliver", languageLabels));
                        }
                    } else {
                        if (currentOrder.getOrder_type() != null && currentOrder.getOrder_type().equalsIgnoreCase("3")) {
                            if (currentOrder.getStatus().getName().equalsIgnoreCase("Seated")) {
                                deliverContainer.setVisibility(View.VISIBLE);
                                itemsOptionsLayout.setVisibility(View.GONE);
                                proceedText.setText(Translator.getLabel("Paid", languageLabels));
                            } else {
                                proceedText.setText(Translator.getLabel("Seated", languageLabels));
                            }
                        } else {
                            proceedText.setText(Translator.getLabel("Pickup", languageLabels));
                        }
                    }
                    hideMerchantPanel();
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    // Picked up: every order gets "Deliver", except courier redeliveries, which
                    // get "Order Pickup".
                    if (isCourier == true) {
                        if (currentOrder.getIs_redeliver() == 1) {
                            proceedText.setText(Translator.getLabel("Order Pickup", languageLabels));
                        } else {
                            proceedText.setText(Translator.getLabel("Deliver", languageLabels));
                        }
                    } else {
                        proceedText.setText(Translator.getLabel("Deliver", languageLabels));
                    }
                    hideMerchantPanel();
                }
            } else {
                // Without the accept flow only pickup redeliveries differ ("Order Pickup");
                // everything else is "Deliver".
                if (currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        proceedText.setText(Translator.getLabel("Order Pickup", languageLabels));
                    } else {
                        proceedText.setText(Translator.getLabel("Deliver", languageLabels));
                    }
                } else {
                    proceedText.setText(Translator.getLabel("Deliver", languageLabels));
                }
            }
        } else if (currentOrder.getStatus().getId() == 25) {
            // Status 25 shows "Collected", 26 shows "Paid by Table" and the other closed ids show
            // "Delivered". None of these texts matches a proceed branch in onClick, so a tap does
            // nothing.
            proceedText.setText(Translator.getLabel("Collected", languageLabels));
        } else if (currentOrder.getStatus().getId() == 26) {
            proceedText.setText(Translator.getLabel("Paid by Table", languageLabels));
        } else {
            proceedText.setText(Translator.getLabel("Delivered", languageLabels));
        }
        // When a signature is required, the pad opens and proceed stays hidden until onSigned
        // reveals it. The comparison is with the English words, not the translated labels.
        if (company.getIs_signature_enabled() == 1) {
            if (proceedText.getText().toString().equalsIgnoreCase("Deliver") || proceedText.getText().toString().equalsIgnoreCase("Order Pickup")) {
                signaturePadContainer.setVisibility(View.VISIBLE);
                cardButtonProceed.setVisibility(View.GONE);
            }
        } else {
            signatureNoteText.setVisibility(View.GONE);
        }
    }

    /**
     * is_merchant_delivery 2 hides merchant panel, proceed, skip and deliver.
     */
    private void hideMerchantPanel() {
        if (currentOrder.getIs_merchant_delivery() == 2) {
            merchantPanel.setVisibility(View.GONE);
            cardButtonProceed.setVisibility(View.GONE);
            cardSkipReason.setVisibility(View.GONE);
            deliverContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for telephony hardware, which the call action needs.
     */
    private boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Counts down to the stage start time plus the given duration. The finish time is stored on
     * the order, and the time left is elapsedTime(now, finish). When nothing is left, elapsedTime
     * gives "00:00:00" and no timer starts.
     */
    private void startCountdown(String durationString, String started) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(started);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);

        // The duration is parsed as a double and truncated, then added as minutes, so "12.7" adds
        // 12 minutes.
        double durationHrs = Double.parseDouble(durationString);
        int minutes = (int) durationHrs;
        calendar.add(Calendar.MINUTE, minutes);
        String strDate = sdf.format(calendar.getTime()).replace("-0020", "-2020");
        currentOrder.setFinish_order_time(strDate);
        String durationText = "00:00:00";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String currentTime = dateFormatter.format(cal.getTime());
        durationText = elapsedTime(currentTime, currentOrder.getFinish_order_time());
        if (!durationText.equalsIgnoreCase("00:00:00")) {
            String[] arrOfStr = durationText.split(":");

            int duration = 0;
            // Turns the elapsed text back into milliseconds. "01:05:03" becomes 3,000 + 300,000 +
            // 3,600,000 = 3,903,000 ms; four parts add days first.
            if (arrOfStr.length == 3) {
                int seconds = Integer.parseInt(arrOfStr[2]);
                int minutesX = Integer.parseInt(arrOfStr[1]);
                int hours = Integer.parseInt(arrOfStr[0]);
                duration = seconds * 1000 + minutesX * 60 * 1000 + hours * 60 * 60 * 1000;
            } else {
                int seconds = Integer.parseInt(arrOfStr[3]);
                int minutesX = Integer.parseInt(arrOfStr[2]);
                int hours = Integer.parseInt(arrOfStr[1]);
                int days = Integer.parseInt(arrOfStr[0]);
                duration = seconds * 1000 + minutesX * 60 * 1000 + hours * 60 * 60 * 1000 + days * 24 * 60 * 60 * 1000;
            }
            // Ticks once a second. 3,903,000 ms left shows as "01 h, 05 m, 03 s"; under an hour it
            // shows only minutes and seconds. Urdu uses translated unit words.
            countdownTimer = new CountDownTimer(duration, 1000) {
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                    String strSeconds = "s";
                    String strMinutes = "m";
                    String strHours = "h";
                    String strDays = "d";
                    if (languageCode.contains("Urdu")) {
                        strSeconds = Translator.getLabel("second", languageLabels);
                        strMinutes = Translator.getLabel("minute", languageLabels);
                        strHours = Translator.getLabel("hour", languageLabels);
                        strDays = Translator.getLabel("day", languageLabels);
                    }
                    String content = "";
                    if (days != 0) {
                        content = String.format("%02d " + strDays + ", %02d " + strHours + ", %02d " + strMinutes + ", %02d " + strSeconds, days, hours, minutes, seconds);
                    } else if (hours != 0) {
                        content = String.format("%02d " + strHours + ", %02d " + strMinutes + ", %02d " + strSeconds, hours, minutes, seconds);
                    } else {
                        content = String.format("%02d " + strMinutes + ", %02d " + strSeconds, minutes, seconds);
                    }
                    // Ticks after the fragment is detached leave the text alone. The timer keeps
                    // running until cancelCountdown is called.
                    if (getActivity() == null) {
                        return;
                    }
                    String finalContent = content;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtTimer.setText(finalContent);
                        }
                    });
                }

                public void onFinish() {
                    txtTimer.setText(Translator.localize("00:00:00", languageCode));
                }
            }.start();
        }
    }

    /**
     * Fills latitude, longitude and locationLabel from the fix, or from the company's country
     * position and name. With neither, it shows a toast and leaves the previous values, and the
     * manual verify that called it still sends them.
     */
    private void updateLocationFields() {
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            locationLabel = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String message = Translator.getLabel("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                locationLabel = company.getCompanyObject().getName();
            }
        }
    }

    /**
     * Passes the order's barcode URL to ReceiptPrintTask, which downloads and prints it.
     */
    private void fetchBarcodeImage() {
        new ReceiptPrintTask().execute(currentOrder.getTracking_bar_code());
    }

    /**
     * Location.distanceBetween writes metres into distance[0]; 2,500 m returns 2.5.
     */
    private float distanceKm(double latitude, double longitude, double endLatitude, double endLongitude) {
        float[] distance = new float[2];
        Location.distanceBetween(latitude, longitude, endLatitude, endLongitude, distance);
        return distance[0] / 1000;
    }

    /**
     * Blank or whitespace-only input sets a field error, moves focus there and returns false.
     */
    private boolean validateAmount(EditText field) {
        String amount = field.getText().toString();
        if (amount.trim().length() == 0) {
            field.setError(getString(R.string.error_field_required));
            field.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Commas are removed as thousands separators and localized digits are normalized, so
     * "1,250.50" reads as 1250.5. A blank value becomes 0, and any other non-number throws
     * NumberFormatException.
     */
    private double parseAmount(EditText field) {
        String amount = field.getText().toString().replace(",", "").trim();
        amount = Translator.normalizeDigits(amount);
        if (amount.length() <= 0) {
            amount = "0";
        }
        return Double.parseDouble(amount);
    }

    /**
     * Completes, or skips, the order. Online it posts everything to the server and stores the
     * returned order; offline it saves a cash or skip completion locally and leaves it unsynced.
     * Offline card payments are refused.
     */
    private void completeOrder(EditText field, Order order, SignaturePad signaturePad, int skipId, EditText notesField) {
        if (skipId == 0) {
            if (!validateAmount(field)) {
                return;
            }
        }
        if (ConnectionMonitor.getInstance().isConnected()) {
            showProgress(getString(R.string.loading), false);
            long loadoutId = 0;
            // The loadout id depends on the lastmile_host string resource. For one specific host
            // it is sent only when loadout is enabled; for any other host it is always read from
            // the repository.
            if ("https://api.delivery.example/api/v1/".equalsIgnoreCase(getResources().getString(R.string.lastmile_host))) {
                if (company.getIsLoadoutEnabled() == 1) {
                    loadoutId = orderRepository.getLoadoutId();
                }
            } else {
                loadoutId = orderRepository.getLoadoutId();
            }
            // The payment type code comes from the customer category name mapped through
            // paymentTypeCode.
            int payment_type = paymentTypeCode(Translator.getCategoryName((int) order.getCustomer().getCustomerCategory().getId()));
            // Cash sends empty token, card token, reference and currency.
            if (paymentType == 0) {
                transactionToken = "";
                transactionRef = "";
                cardToken = "";
                currencyCode = "";
            } else {
                if (cardToken == null) {
                    if (cardToken.equalsIgnoreCase("null")) {
                        if (TextUtils.isEmpty(cardToken)) {
                            cardToken = "";
                        }
                    }
                }
                if (transactionRef == null) {
                    if (transactionRef.equalsIgnoreCase("null")) {
                        if (TextUtils.isEmpty(transactionRef)) {
                            transactionRef = "";
                        }
                    }
                }
            }
            // Courier pickup orders record the typed amount locally before sending: as collected
            // amount for a redelivery, otherwise as deliver amount.
            if (isCourier == true && currentOrder.getIspickup() == 1) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentOrder.setCollected_amount(parseAmount(field));
                } else {
                    currentOrder.setDeliver_amount(parseAmount(field));
                }
            }
            double latitude = sessionManager.getLatitude();
            double longitude = sessionManager.getLongitude();
            // With no fix the distance is 0, so the position sent becomes 0.0, 0.0. A fix more
            // than 3 km from the saved position sends the saved position.
            float calculatedDistance = currentLocation != null ? distanceKm(latitude, longitude, currentLocation.getLatitude(), currentLocation.getLongitude()) : 0;
            // Within 3 km the current position is sent instead of the saved one
            if (!(calculatedDistance > 3)) {
                if (currentLocation != null) {
                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                } else {
                    latitude = 0.0;
                    longitude = 0.0;
                }
            }
            // With no geocoded address, a redelivery reports its pickup address and other orders
            // report the receiver address.
            if (currentAddress == null) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentAddress = order.getPickup_address();
                } else {
                    currentAddress = order.getReceiver_address();
                }
            }
            // The parcel picture, if any, goes as a PNG data URI. The drawn signature goes
            // separately as SVG.
            String pictureBase64String = "";
            if (signatureBitmap != null) {
                pictureBase64String = "data:image/png;base64," + Translator.toBase64(signatureBitmap);
            }
            new ApiClient(getActivity()).completeOrder(loadoutId, order.getIdOrMId(), parseAmount(field), payment_type, "", currentAddress, latitude, longitude, paymentType, transactionToken, cardToken, transactionRef, currencyCode, "", "", "", "", signatureSvg(signaturePad), order.getMobile_order_status(), skipId, notesField.getText().toString(), pictureBase64String, new ResponseCallback<Order>() {
                @Override
                public void onOrdersLoaded(Order data, boolean refresh, String strMessage) {
                    dismissProgress();
                    // Before the server copy replaces the order, each returned item gets the stock
                    // count of the local item at the same position that has a product.
                    if (refresh && data != null) {
                        RealmList<OrderItem> returnedItems = data.getOrderItems();
                        for (int i = 0; i < returnedItems.size(); i++) {
                            OrderItem item = returnedItems.get(i);
                            if (item.getDiscount() != null && item.getProduct() != null && item.getProduct() != null) {
                                if (order.getOrderItems().size() > i && order.getOrderItems().get(i).getProduct() != null) {
                                    returnedItems.get(i).getProduct().setInStock(order.getOrderItems().get(i).getProduct().getInStock());
                                }
                            }
                        }
                        data.setOrderItems(returnedItems);
                        orderRepository.saveOrder(data);
                        currentOrder = data;
                        if (getActivity() != null) {
                            if (paymentType == 1) {
                                String message = Translator.getLabel("Transaction & Order complete successfully", languageLabels);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            } else {
                                String message = Translator.getLabel("Order Completed", languageLabels);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                        // After a "Deliver" completion, the print cards allowed by the company
                        // replace proceed. With neither invoice nor delivery note allowed the
                        // dialog closes; any other label also closes it.
                        if (proceedText.getText().toString().equalsIgnoreCase("Deliver")) {
                            if (company != null && (company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1)) {
                                cardButtonProceed.setVisibility(View.GONE);
                                finalButtons.setVisibility(View.VISIBLE);
                                cardPrintInvoice.setVisibility(View.VISIBLE);
                                cardPrintDeliveryNote.setVisibility(View.VISIBLE);
                            } else {
                                if (company != null && company.getIsInvoiceAllowed() == 1) {
                                    cardButtonProceed.setVisibility(View.GONE);
                                    finalButtons.setVisibility(View.VISIBLE);
                                    cardPrintInvoice.setVisibility(View.VISIBLE);
                                    cardPrintDeliveryNote.setVisibility(View.GONE);
                                } else {
                                    if (company != null && company.isDeliveryNoteAllowed()) {
                                        cardButtonProceed.setVisibility(View.GONE);
                                        finalButtons.setVisibility(View.VISIBLE);
                                        cardPrintInvoice.setVisibility(View.GONE);
                                        cardPrintDeliveryNote.setVisibility(View.VISIBLE);
                                    } else {
                                        cardButtonProceed.setVisibility(View.GONE);
                                        if (dismissListener != null) {
                                            dismissListener.refreshOrders();
                                            dismiss();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (dismissListener != null) {
                                dismissListener.refreshOrders();
                                dismiss();
                            }
                        }
                    } else {
                        // Errors arrive as JSON with a "msg" field. An HTML message becomes a
                        // generic toast, and a body that is not JSON is shown as it is.
                        try {
                            String message = "";
                            Gson gSon = new Gson();
                            JsonObject obj = gSon.fromJson(strMessage, JsonObject.class);
                            message = obj.get("msg").getAsString();
                            if (message.contains("<html>")) {
                                Toast.makeText(BaseApplication.getAppContext(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(BaseApplication.getAppContext(), strMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (paymentType == 1) {
            // Card payments cannot be completed offline.
            String message = getString(R.string.card_can_not_be_processed);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            // The offline copy keeps a DTO for later sync, the final position (left out when there
            // is no fix), address, skip id, payment type and received amount.
            order.setCheckNo("");
            order.setDto(buildOrderDto());
            if (currentLocation != null) {
                order.setFinal_order_lat(currentLocation.getLatitude());
                order.setFinal_order_lng(currentLocation.getLongitude());
            }
            order.setFinal_address(currentAddress);
            order.setSkip_id(skipId);
            int payment_type = paymentTypeCode(Translator.getCategoryName((int) order.getCustomer().getCustomerCategory().getId()));
            order.setPayment_type(payment_type);
            order.setReceivedPayment("" + parseAmount(field));
            // Offline status: a skip marks it skipped. Courier pickups split by is_p2p and
            // is_redeliver: a p2p redelivery moves to is_redeliver 2 and records the collected
            // amount without a status change; other p2p pickups are delivered, non-p2p pickups are
            // collected. Everything else is delivered.
            if (order.getSkip_id() != 0) {
                order.setStatus(com.bellevan.app.models.Status.createSkippedStatus());
            } else if (isCourier == true) {
                if (order.getIspickup() == 1) {
                    if (order.getIs_p2p() == 1) {
                        if (order.getIs_redeliver() == 1) {
                            order.setIs_redeliver(2);
                            order.setCollected_amount(parseAmount(field));
                        } else {
                            order.setDeliver_amount(parseAmount(field));
                            order.setStatus(com.bellevan.app.models.Status.createDeliverStatus());
                        }
                    } else {
                        order.setStatus(com.bellevan.app.models.Status.createCollectStatus());
                    }
                } else {
                    order.setStatus(com.bellevan.app.models.Status.createDeliverStatus());
                }
            } else {
                order.setStatus(com.bellevan.app.models.Status.createDeliverStatus());
            }
            order.setSignatureString(signatureSvg(signaturePad));
            String message = getString(R.string.order_saved_locally);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            // Marked unsynced before saving, so sync picks it up later and printReceipt refuses
            // it.
            order.setSynced(false);
            orderRepository.saveOrder(order);
            if (dismissListener != null) {
                dismissListener.refreshOrders();
                dismiss();
            }
        }
    }

    /**
     * Maps the category name case-insensitively: Cash 1, Cheque 2, Personal Credit 3, Company
     * Credit 4, Coupon Book 5. Any other name gives 0.
     */
    private int paymentTypeCode(String categoryName) {
        int paymentType = 0;
        if (categoryName.equalsIgnoreCase("Cash")) {
            paymentType = 1;
        } else if (categoryName.equalsIgnoreCase("Cheque")) {
            paymentType = 2;
        } else if (categoryName.equalsIgnoreCase("Personal Credit")) {
            paymentType = 3;
        } else if (categoryName.equalsIgnoreCase("Company Credit")) {
            paymentType = 4;
        } else if (categoryName.equalsIgnoreCase("Coupon Book")) {
            paymentType = 5;
        }
        return paymentType;
    }

    private void printReceipt(boolean isInovice) {
        // Only synced server orders print; a local order (id -1) or an unsynced one gets a toast.
        if (currentOrder.getId() != -1 && currentOrder.isSynced()) {
            String invoiceString = "";
            if (isInovice) {
                invoiceString = Translator.buildInvoice(currentOrder, paymentType, transactionRef);
            } else {
                invoiceString = Translator.buildDeliveryNote(currentOrder, paymentType, transactionRef);
            }
            // With a connected printer, the header logo and the scaled signature print with the
            // text. Any failure, such as a logo drawable that is not a bitmap, is logged and
            // nothing prints. Without a printer the job goes to PrintJobSender.
            if (PrinterHelper.connected) {
                Bitmap signature = currentSignature();
                Bitmap currentSignature = signature != null ? scaleBitmap(signature) : null;

                try {
                    PrinterHelper.logo = PrinterHelper.toPrinterImage(((BitmapDrawable) companyLogoView.getDrawable()).getBitmap());
                    printerHelper.print(invoiceString, currentSignature);
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            } else {
                printOrder(invoiceString);
            }
        } else {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the pad's bitmap only after the user has signed; otherwise null, and nothing is
     * printed for the signature.
     */
    private Bitmap currentSignature() {
        Bitmap signatureBitmap = null;
        if (signatureSigned) {
            signatureBitmap = signaturePad.getSignatureBitmap();
        } else {
            signatureBitmap = null;
        }
        return signatureBitmap;
    }

    /**
     * Returns an empty string until the pad has been laid out with a width, so no SVG is read from
     * an unmeasured pad.
     */
    private String signatureSvg(SignaturePad signaturePad) {
        String svg = "";
        if (signaturePad != null && signaturePad.getWidth() > 0) {
            svg = signaturePad.getSignatureSvg();
        }
        return svg;
    }

    /**
     * Sends a return for every item whose quantity changed and updates the order locally; without a
     * device location the company's country position stands in. Returned quantity is original minus current: 5 originally and 3 now
     * returns 2. The return item carries the remaining 3, while the local line is set to the
     * returned 2 with price and tax. At unit 10 and 5 % tax, that gives 20 and 21.
     */
    private void submitReturn(boolean isCollectedOne) {
        final ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(currentAddress);
        // With no fix the company's country position is used. The address may still be null before
        // the first geocode.
        returnOrder.setReturn_latitude(currentLocation != null ? currentLocation.getLatitude() : Double.parseDouble(company.getCompanyObject().getCountry_lat()));
        returnOrder.setReturn_longitude(currentLocation != null ? currentLocation.getLongitude() : Double.parseDouble(company.getCompanyObject().getCountry_lng()));
        ReturnOrderItem returnOrderItem;
        // Only lines whose quantity changed go into the return, plus edited lines left unchanged,
        // which are zeroed locally and sent with their current quantity.
        for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
            returnOrderItem = new ReturnOrderItem();
            returnOrderItem.setProduct_id(currentOrder.getOrderItems().get(i).getProduct().getId());
            returnOrderItem.setSerial_no(currentOrder.getOrderItems().get(i).getSerial_no());
            long targetProductQuantity = currentOrder.getOrderItems().get(i).getQuantity();
            long returnQuantity = currentOrder.getOrderItems().get(i).getOriginal_quantity() - currentOrder.getOrderItems().get(i).getQuantity();
            boolean originalItem = currentOrder.getOrderItems().get(i).isEdit();
            returnOrderItem.setQuantity(targetProductQuantity);
            if (returnQuantity != 0) {
                returnOrder.getOrderItems().add(returnOrderItem);
                double finalPrice = returnQuantity * currentOrder.getOrderItems().get(i).getUnitPrice();
                double afterTax = finalPrice + (currentOrder.getOrderItems().get(i).getTax() * finalPrice) / 100;
                currentOrder.getOrderItems().get(i).setQuantity(returnQuantity);
                currentOrder.getOrderItems().get(i).setFinalPrice(finalPrice);
                currentOrder.getOrderItems().get(i).setAfterTax(afterTax);
            } else if (originalItem) {
                currentOrder.getOrderItems().get(i).setQuantity(0L);
                currentOrder.getOrderItems().get(i).setFinalPrice(0d);
                currentOrder.getOrderItems().get(i).setAfterTax(0d);
                returnOrder.getOrderItems().add(returnOrderItem);
            }
        }

        // The return is sent asynchronously. The local totals below are recalculated right away
        // from the edited lines.
        submitReturnOrder(returnOrder, currentOrder);
        String paymentMode = "";
        if (currentOrder.getPayment_term() != null) {
            if (currentOrder.getPayment_term().getPayment_name() != null) {
                paymentMode = currentOrder.getPayment_term().getPayment_name();
            } else {
                if (currentOrder.getCustomer().getCustomerCategory() != null) {
                    paymentMode = currentOrder.getCustomer().getCustomerCategory().getName();
                }
            }
        } else {
            if (currentOrder.getCustomer().getCustomerCategory() != null) {
                paymentMode = currentOrder.getCustomer().getCustomerCategory().getName();
            }
        }
        // Courier companies total COD plus after-tax sum, others the after-tax sum alone.
        // sumFinalPrices also repaints the subtotal views.
        String totalAmount;
        if (company != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                if (currentOrder.getTo_be_received_cod() != null) {
                    totalAmount = Translator.formatAmount(sumFinalPrices(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
                } else {
                    totalAmount = Translator.formatAmount(sumFinalPrices(currentOrder.getOrderItems(), "0"));
                }
            } else {
                totalAmount = Translator.formatAmount(sumFinalPrices(currentOrder.getOrderItems(), "0"));
            }
        } else {
            totalAmount = Translator.formatAmount(sumFinalPrices(currentOrder.getOrderItems(), "0"));
        }
        // When something is still owed, the price label and received amount show the new total.
        // Otherwise amount becomes "0" and the field keeps its value.
        if (!isCollectedOne) {
            txtPrice.setText(paymentMode + "\n" + company.getCompany_currency().getCurrencyCode() + " " + totalAmount);
            amount = Translator.normalizeDigits(totalAmount);
            double amountDouble = 0.0;
            if (!TextUtils.isEmpty(amount)) {
                amountDouble = Double.valueOf(amount);
            }
            receivedAmountField.setText("" + Translator.localize(String.valueOf(amountDouble), languageCode));
        } else {
            amount = "0";
        }

        // The list becomes read-only and the proceed text becomes "Order Pickup" or "Deliver", so
        // the next tap completes the order.
        orderItemsAdapter.setEditable(false);
        orderItemsAdapter.notifyDataSetChanged();
        if (currentOrder.getIs_redeliver() == 1) {
            proceedText.setText(Translator.getLabel("Order Pickup", languageLabels));
        } else {
            proceedText.setText(Translator.getLabel("Deliver", languageLabels));
        }
        // Offline courier companies also get the company colour back on scan, verify and print.
        // Otherwise all branches show proceed, deliver and skip (when reasons exist).
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (ConnectionMonitor.getInstance().isConnected()) {
                cardButtonProceed.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
            } else {
                cardButtonProceed.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
                if (skipReasons != null && skipReasons.size() > 1) {
                    cardSkipReason.setVisibility(View.VISIBLE);
                } else {
                    cardSkipReason.setVisibility(View.GONE);
                }
                tintCard(cardScan);
                tintCard(cardMVerify);
                tintCard(cardPrint);
            }
        } else {
            cardButtonProceed.setVisibility(View.VISIBLE);
            deliverContainer.setVisibility(View.VISIBLE);
            if (skipReasons != null && skipReasons.size() > 1) {
                cardSkipReason.setVisibility(View.VISIBLE);
            } else {
                cardSkipReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success each item's original quantity goes back to 0 with no edit flag, and the order is
     * saved. A failure changes nothing locally.
     */
    private void submitReturnOrder(final ReturnOrder returnOrder, final Order order) {
        new ApiClient(getActivity()).returnOrder(returnOrder, new ResponseCallback<Order>() {
            @Override
            public void onOrdersLoaded(Order data, boolean refresh, String strMessage) {
                dismissProgress();
                if (refresh) {
                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        order.getOrderItems().get(i).setOriginal_quantity(0L);
                        order.getOrderItems().get(i).setEdit(false);
                        orderRepository.saveOrder(order);
                    }
                }
            }
        });
    }

    /**
     * Sends the edited order. merchantDeliveryCode 0 keeps the order's own is_merchant_delivery; 1
     * or 2 replaces it. On success the server copy replaces currentOrder.
     */
    private void submitOrderUpdate(int merchantDeliveryCode) {
        if (currentOrder != null) {
            showProgress(getString(R.string.submitting_request), false);
            OrderDTO orderDTO = new OrderDTO();
            orderDTO.setOrderId(currentOrder.getId());
            orderDTO.setRecurring(0);
            orderDTO.setCreate_latitude(String.valueOf(currentOrder.getCreate_order_lat()));
            orderDTO.setCreate_longitude(String.valueOf(currentOrder.getCreate_order_lng()));
            orderDTO.setCreate_address(currentOrder.getCreate_address());
            if (merchantDeliveryCode == 0) {
                orderDTO.setIs_merchant_delivery(currentOrder.getIs_merchant_delivery());
            } else {
                orderDTO.setIs_merchant_delivery(merchantDeliveryCode);
            }


            for (OrderItem orderItem : currentOrder.getOrderItems()) {
                OrderItemDTO orderItemDTO = new OrderItemDTO();
                orderItemDTO.setProductId(orderItem.getProduct().getId());
                orderItemDTO.setQuantity(orderItem.getQuantity());
                if (orderItem.getDiscount() != null) {
                    orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
                }
                orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
                orderItemDTO.setIs_extra(orderItem.getIs_extra());
                orderItemDTO.setIs_temp(orderItem.getIs_temp());
                orderItemDTO.setIs_regular(orderItem.getIs_regular());
                orderItemDTO.setNo_of_days(orderItem.getNo_of_days());
                orderItemDTO.setItemWeight(orderItem.getItemWeight());
                orderItemDTO.setItemSize(orderItem.getItemSize());
                // Item size is sent as width and height joined by a colon, for example "30:20".
                orderItemDTO.setOrder_item_size(orderItem.getItemWidth() + ":" + orderItem.getItemHeight());

                if (orderItem.getItemDeal() != null) {
                    orderItemDTO.setDeal_id(orderItem.getItemDeal().getId());
                    // findDealIndex returns the last position of the deal id in the order's deals,
                    // or -1.
                    int dealIndex = findDealIndex(currentOrder.getDealsArray(), (int) orderItem.getItemDeal().getId());
                    orderItemDTO.setDeal_index(dealIndex);
                }
                orderDTO.getItems().add(orderItemDTO);
            }
            orderDTO.setIsDeal(currentOrder.getIsDeal());
            // The deal ids are joined only when deals exist, because joinDealIds needs at least
            // one.
            if (currentOrder.getDealsArray().size() > 0) {
                String dealIds = joinDealIds(currentOrder.getDealsArray());
                orderDTO.setDeal_id(dealIds);
            }
            orderDTO.setLocality(currentOrder.getLocality());
            orderDTO.setSublocality(currentOrder.getSub_locality());
            List<String> bookIds = new ArrayList<>();
            if (currentOrder.getCouponBooks() != null) {
                for (CouponBook couponBook : currentOrder.getCouponBooks()) {
                    bookIds.add(String.valueOf(couponBook.getId()));
                }
            }

            List<String> couponIds = new ArrayList<>();
            if (currentOrder.getCoupons() != null) {
                for (Coupon coupon : currentOrder.getCoupons()) {
                    couponIds.add(String.valueOf(coupon.getId()));
                }
            }
            orderDTO.setPickup_latitude(currentOrder.getPickup_latitude());
            orderDTO.setPickup_longitude(currentOrder.getPickup_longitude());
            orderDTO.setPickup_address(currentOrder.getPickup_address());
            orderDTO.setReceiver_address(currentOrder.getReceiver_address());
            orderDTO.setReceiver_latitude(currentOrder.getReceiver_latitude());
            orderDTO.setReceiver_longitude(currentOrder.getReceiver_longitude());
            orderDTO.setReceiver_phone(currentOrder.getReceiver_phone());
            orderDTO.setPayee(currentOrder.getPayee());
            orderDTO.setIspickup(currentOrder.getIspickup());
            orderDTO.setTo_be_received_cod(currentOrder.getTo_be_received_cod());
            orderDTO.setAvailable_time_from(currentOrder.getPickup_time_from());
            orderDTO.setAvailable_time_to(currentOrder.getPickup_time_to());
            Gson gson = new Gson();
            // The lists are serialized with Gson and every backslash is removed before they go
            // into the DTO.
            orderDTO.setItemsString(gson.toJson(orderDTO.getItems()).replace("\\", ""));
            orderDTO.setBooksJson(gson.toJson(bookIds).replace("\\", ""));
            orderDTO.setCouponsJson(gson.toJson(couponIds).replace("\\", ""));

            new ApiClient(getActivity()).updateOrder(orderDTO, currentOrder, new ResponseCallback<Order>() {
                @Override
                public void onOrdersLoaded(Order data, boolean refresh, String strMessage) {
                    dismissProgress();
                    // Stock counts move to the returned items by position. The add-product strip
                    // is hidden. Online the orders are re-fetched and the dialog closes; offline
                    // only a toast appears.
                    if (refresh && data != null) {
                        RealmList<OrderItem> originalItems = currentOrder.getOrderItems();
                        for (int i = 0; i < data.getOrderItems().size(); i++) {
                            if (originalItems.size() > i) {
                                data.getOrderItems().get(i).getProduct().setInStock(originalItems.get(i).getProduct().getInStock());
                            }
                        }
                        currentOrder = data;
                        addProductLayout.setVisibility(View.GONE);
                        if (ConnectionMonitor.getInstance().isConnected()) {
                            refreshOrderFromServer();
                            Toast.makeText(getActivity(), Translator.localizeMessage(getString(R.string.order_saved), sessionManager.getLanguage(getActivity())), Toast.LENGTH_LONG).show();
                            if (dismissListener != null) {
                                dismissListener.refreshOrders();
                                dismiss();
                            }
                        } else {
                            Toast.makeText(getActivity(), Translator.localizeMessage(getString(R.string.order_saved_locally), sessionManager.getLanguage(getActivity())), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Re-fetches all orders with this dialog as callback, which ends in onOrdersLoaded and a
     * rebind.
     */
    private void refreshOrderFromServer() {
        new ApiClient(getContext()).fetchOrders(this, orderRepository, this);
    }

    /**
     * Builds a line for the chosen product and quantity. Price 10 and quantity 3 give total and
     * final price 30. Offline it adds product tax: 5 % makes after-tax 31.5. Online after-tax is
     * set to 0.
     */
    private void addOrderItem(int quantity, int position) {
        try {
            OrderItem item = new OrderItem(quantity, products.get(position));
            item.setProduct(products.get(position));
            double price = item.getProduct().getPrice();
            item.setTotalPrice(item.getQuantity() * price);
            item.setFinalPrice(item.getQuantity() * price);
            item.setUnitPrice(price);
            item.setDiscountAmount(0.0);
            item.setFinalPrice(item.getFinalPrice() - 0.0);

            if (ConnectionMonitor.getInstance().isConnected()) {
                item.setAfterTax(0.0);
            } else {
                item.setTax(products.get(position).getTax());
                double finalPrice = item.getFinalPrice();
                double taxPrice = products.get(position).getTax() * item.getTotalPrice() / 100;
                double afterTax = finalPrice + Double.parseDouble(Translator.formatAmount(taxPrice));
                item.setAfterTax(afterTax);
            }

            // An existing line is found through OrderItem equality. It is replaced in place, or
            // removed when the new quantity is 0; otherwise the line is appended.
            int index = currentOrder.getOrderItems().indexOf(item);
            if (index > -1) {
                currentOrder.getOrderItems().remove(item);
                if (quantity > 0) {
                    currentOrder.getOrderItems().add(index, item);
                }
            } else {
                currentOrder.getOrderItems().add(item);
            }

            boolean pickup = false;
            if (currentOrder.getIspickup() == 1) {
                pickup = true;
            }

            // The list adapter is rebuilt over all order items, including service items, and
            // totals are recomputed with no COD and no charges.
            orderItemsAdapter = new OrderItemsAdapter(getActivity(), currentOrder.getOrderItems(), null, pickup, company, 5, languageLabels);
            orderListView.setAdapter(orderItemsAdapter);

            sumTotals(currentOrder.getOrderItems(), "0", 0.0);
        } catch (NumberFormatException nfe) {
            nfe.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Joins deal ids with commas: deals 7 and 9 give "7,9". An empty list throws, because there is
     * no comma to delete.
     */
    private String joinDealIds(List<Deals> deals) {
        StringBuffer step1 = new StringBuffer();
        for (Deals deal : deals) {
            step1.append(deal.getId());
            step1.append(",");
        }
        step1.deleteCharAt(step1.lastIndexOf(","));
        return step1.toString();
    }

    /**
     * Returns the last position whose id matches: for ids [7, 9, 7], id 7 gives 2. It returns -1
     * when there is no match.
     */
    private int findDealIndex(List<Deals> dealsList, int id) {
        int index = -1;
        if (dealsList.size() > 0) {
            for (int i = 0; i < dealsList.size(); i++) {
                if (dealsList.get(i).getId() == id) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Opens the card gateway screen with the gateway named "paytabs" (case-insensitive), its keys,
     * the order id and the amount. The result comes back to onActivityResult under
     * PAY_TABS_REQUEST_CODE.
     */
    private void startPayTabs(final double billedAmount) {
        Gateway gateway = null;
        if (company != null) {
            gateway = findGateway("paytabs");
        }
        Log.d("PayTabReponse", "Profile id-----------: " + gateway.getProfile_id());
        Log.d("PayTabReponse", "Order id-------------: " + currentOrder.getId());
        Intent intent = new Intent(getActivity(), PayTabsActivity.class);
        intent.putExtra("Orderid", currentOrder.getId());
        intent.putExtra("profile_id", gateway.getProfile_id());
        intent.putExtra("server_key", gateway.getMobile_sdk_server_key());
        intent.putExtra("client_key", gateway.getMobile_sdk_client_key());
        intent.putExtra("order_amount", billedAmount);
        startActivityForResult(intent, PAY_TABS_REQUEST_CODE);
    }

    /**
     * Builds a URL-encoded form string, each field led by "&", and posts it. The caller passes the
     * stored transaction token as tokenId and the card token as paymentRef. It returns the
     * response only when it parses as JSON, otherwise "".
     */
    private String requestPayTabsPayment(String orderID, String unusedValue, String customerNo, String tokenId, String paymentRef) {
        String responseString = "";
        PayTabsClient payTabsClient = new PayTabsClient(getActivity());
        try {
            // The amount is sent as typed in the field, without parseAmount's normalization.
            String amount = receivedAmountField.getText().toString();
            String params = "&" + "title=" + URLEncoder.encode("Order Detail", "UTF-8");
            params += "&" + "cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8");
            params += "&" + "cc_last_name=" + URLEncoder.encode(" ", "UTF-8");
            params += "&" + "order_id=" + URLEncoder.encode(orderID, "UTF-8");
            params += "&" + "product_name=" + URLEncoder.encode("Product 1", "UTF-8");
            params += "&" + "customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8");
            params += "&" + "phone_number=" + URLEncoder.encode(customerNo, "UTF-8");
            params += "&" + "amount=" + URLEncoder.encode(amount, "UTF-8");
            params += "&" + "currency=" + URLEncoder.encode("" + currencyCode, "UTF-8");
            params += "&" + "address_billing=" + URLEncoder.encode("12, Sample Tower, Sample District", "UTF-8");
            params += "&" + "state_billing=" + URLEncoder.encode("DUBAI", "UTF-8");
            params += "&" + "city_billing=" + URLEncoder.encode("DUBAI", "UTF-8");
            params += "&" + "postal_code_billing=" + URLEncoder.encode("172715", "UTF-8");
            params += "&" + "country_billing=" + URLEncoder.encode("ARE", "UTF-8");
            params += "&" + "address_shipping=" + URLEncoder.encode("12, Sample Tower, Sample District", "UTF-8");
            params += "&" + "city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8");
            params += "&" + "state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8");
            params += "&" + "postal_code_shipping=" + URLEncoder.encode("172715", "UTF-8");
            params += "&" + "country_shipping=" + URLEncoder.encode("ARE", "UTF-8");
            params += "&" + "pt_token=" + URLEncoder.encode(tokenId, "UTF-8");
            params += "&" + "pt_customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8");
            params += "&" + "pt_customer_password=" + URLEncoder.encode(paymentRef, "UTF-8");

            String responseDataString = null;
            try {
                responseDataString = payTabsClient.post(params);
                new JSONObject(responseDataString);
                responseString = responseDataString;
            } catch (ParseException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Gateways load only when the company allows credit cards. With more than one, a translated
     * header goes first, so the spinner opens on "Select Payment Method".
     */
    private void loadGateways() {
        if (company != null) {
            if (company.getIs_credit_card() == 1) {
                if (company.getGateway().size() > 1) {
                    Gateway header = new Gateway();
                    header.setGateway_name(Translator.getLabel("Select Payment Method", languageLabels));
                    gateways.add(0, header);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }

    /**
     * Returns the last gateway with a matching name, or an empty Gateway when none matches.
     */
    private Gateway findGateway(String name) {
        Gateway gateway = new Gateway();
        if (company != null) {
            List<Gateway> items = company.getGateway();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getGateway_name().equalsIgnoreCase(name)) {
                    gateway = items.get(i);
                }
            }
        }
        return gateway;
    }

    /**
     * DTO kept on an offline completion for later sync: item ids, quantities, discount, deposit
     * and flags, with locality and coupon-book and coupon id lists.
     */
    private OrderDTO buildOrderDto() {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(currentOrder.getId());
        dto.setRecurring(currentOrder.getRecurring());
        for (OrderItem orderItem : currentOrder.getOrderItems()) {
            OrderItemDTO orderItemDTO = new OrderItemDTO();
            orderItemDTO.setProductId(orderItem.getProduct().getId());
            orderItemDTO.setQuantity(orderItem.getQuantity());
            if (orderItem.getDiscount() != null) {
                orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
            }
            orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
            orderItemDTO.setIs_extra(orderItem.getIs_extra());
            orderItemDTO.setIs_temp(orderItem.getIs_temp());
            orderItemDTO.setIs_regular(orderItem.getIs_regular());
            orderItemDTO.setNo_of_days(orderItem.getNo_of_days());
            dto.getItems().add(orderItemDTO);
        }
        dto.setLocality(currentOrder.getLocality());
        dto.setSublocality(currentOrder.getSub_locality());
        List<String> bookIds = new ArrayList<>();
        if (currentOrder.getCouponBooks() != null) {
            for (CouponBook couponBook : currentOrder.getCouponBooks()) {
                bookIds.add(String.valueOf(couponBook.getId()));
            }
        }

        List<String> couponIds = new ArrayList<>();
        if (currentOrder.getCoupons() != null) {
            for (Coupon coupon : currentOrder.getCoupons()) {
                couponIds.add(String.valueOf(coupon.getId()));
            }
        }
        Gson gson = new Gson();
        dto.setItemsString(gson.toJson(dto.getItems()).replace("\\", ""));
        dto.setBooksJson(gson.toJson(bookIds).replace("\\", ""));
        dto.setCouponsJson(gson.toJson(couponIds).replace("\\", ""));
        return dto;
    }

    private void verifyScannedBarcode() {
        // Sends only online and with a pending scan. The server result's first entry is compared
        // with this order's tracking number.
        if (ConnectionMonitor.getInstance().isConnected() && scanOrders.size() > 0) {
            showProgress(getString(R.string.loading), false);
            ScanOrderDTO orderDTO = new ScanOrderDTO();
            orderDTO.setOrders(new Gson().toJson(scanOrders));
            new ApiClient(getActivity()).scanOrders(orderDTO, new ResponseCallback<List<ScanOrderResult>>() {
                @Override
                public void onOrdersLoaded(List<ScanOrderResult> results, boolean refresh, String strMessage) {
                    dismissProgress();
                    if (refresh) {
                        if (results.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                            // A verified scan at "AtCustomerSite" restores the company colours,
                            // sets the local scan state to id 5 with that name, then reports
                            // pickup through notifyCustomer(…, 1). A matching scan in any other
                            // state shows nothing.
                            if (results.get(0).getScan_state() != null
                                    && results.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                if (getActivity() != null) {
                                    String message = Translator.getLabel("Barcode verified successfully", languageLabels);
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                                tintCard(cardScan);
                                tintCard(cardMVerify);
                                tintCard(cardPrint);
                                tintPrimaryText(txtManualInfo);
                                if (currentOrder != null) {
                                    currentOrder.getScan_state().setId(5L);
                                    currentOrder.getScan_state().setName("AtCustomerSite");
                                }
                                if (ConnectionMonitor.getInstance().isConnected()) {
                                    showProgress(getString(R.string.loading), false);
                                }
                                notifyCustomer(currentOrder.getId(), 1);
                            }
                        } else {
                            String message = Translator.getLabel("Barcode not matched with your current order. Please try again", languageLabels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String message = Translator.getLabel("Barcode not verified. Please try again", languageLabels);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Returns the id of the last state with a matching name, or 0 when none matches.
     */
    private int findStateId(String name) {
        int stateId = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(name)) {
                stateId = (int) orderStates.get(i).getId();
            }
        }
        return stateId;
    }

    /**
     * Downloads the barcode image off the main thread and prints a label plus two captioned
     * images. The logo caption depends on LogoLoadTask having already filled logoBitmap.
     */
    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (ConnectionMonitor.getInstance().isConnected()) {
                showProgress(getString(R.string.loading), false);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            dismissProgress();
            if (result != null) {
                int width = result.getWidth(), height = result.getHeight();
                // The image is redrawn onto a white canvas of the same size, so transparent pixels
                // print as white.
                Bitmap returnedBitmap = Bitmap.createBitmap(width, height, result.getConfig());
                Canvas canvas = new Canvas(returnedBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                // The label copy is stretched to 250×100 by scaleBitmap. The captioned copy uses
                // the unscaled white-backed image prepared at 375.
                Bitmap bitmapToPrint = scaleBitmap(returnedBitmap);
                try {
                    Translator.printBarcodeLabel(getActivity(), bitmapToPrint, currentOrder);
                    ReceiptRenderer receiptRenderer = new ReceiptRenderer();
                    receiptRenderer.printWithCaption(receiptRenderer.prepareBitmap(logoBitmap, 200), currentOrder.getOrder_company().get(0).getFullName(), 20);
                    Translator.getPrinterName(currentOrder);
                    receiptRenderer.printWithCaption(receiptRenderer.prepareBitmap(returnedBitmap, 375), currentOrder.getTracking_no(), 20);
                    boolean enabled = AppState.enabled;
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            }
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a "Deliveries" folder in external storage,
     * named by the current time in milliseconds. The media scanner is notified. It returns the
     * absolute path, or "" on IOException.
     */
    public String saveBitmapToFile(Bitmap bitmap){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Deliveries");
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("ImagePath", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Downloads the merchant logo for receipts. Any previous logo is recycled first, so logoBitmap
     * is null while the download runs.
     */
    private class LogoLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (logoBitmap != null && !logoBitmap.isRecycled()) {
                logoBitmap.recycle();
                logoBitmap = null;
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The logo is drawn onto white and, when wider than 200 px, passed through
            // Translator.resizeBitmap with 200.
            if (result != null) {
                int width = result.getWidth(), height = result.getHeight();
                Bitmap returnedBitmap = Bitmap.createBitmap(width, height, result.getConfig());
                Canvas canvas = new Canvas(returnedBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                if (returnedBitmap.getWidth() > 200) {
                    returnedBitmap = Translator.resizeBitmap(returnedBitmap, 200);
                }
                logoBitmap = returnedBitmap;
            }
        }

    }

    /**
     * Charges the stored card token directly. On response_code "100" it completes the order; other
     * codes show a message.
     */
    private class PayTabsPaymentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String responseData = requestPayTabsPayment(currentOrder.getId() + "", "0", currentOrder.getCustomer().getMobileNumber(), transactionToken, cardToken);
            return responseData;
        }

        @Override
        protected void onPostExecute(String response) {
            JSONObject responseData;
            dismissProgress();
            // An empty response, from a failed or unparsable request, throws JSONException here
            // and is only logged.
            if (response != null) {
                String paymentResult = "";
                try {
                    responseData = new JSONObject(response);
                    paymentResult += "Response Code: " + responseData.get("response_code").toString() + "\n";
                    paymentResult += "Result: " + responseData.get("result").toString() + "\n";

                    responseData.get("transaction_id").toString();
                    // The tokens are cleared and the transaction id is kept as the reference
                    // before the code is checked, so a declined charge opens the gateway screen on
                    // the next try.
                    cardToken = "";
                    transactionToken = "";
                    transactionRef = responseData.get("transaction_id").toString();
                    if (responseData.get("response_code").toString().equalsIgnoreCase("100")) {
                        completeOrder(receivedAmountField, currentOrder, signaturePad, skipId, notesField);
                    } else {
                        if (responseData.get("response_code").toString().equalsIgnoreCase("800") || responseData.get("response_code").toString().equalsIgnoreCase("700")) {
                            Toast.makeText(getActivity(), "There is a PayTabsDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("801")) {
                            Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("802")) {
                            Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by PayTabsDetails. Please contact your PayTabsDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("803")) {
                            Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by PayTabsDetails. Please contact your PayTabsDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("804")) {
                            Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("805")) {
                            Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("806")) {
                            Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("807")) {
                            Toast.makeText(getActivity(), "This token has been canceled by PayTabsDetails Operations.", Toast.LENGTH_LONG).show();
                        } else if (responseData.get("response_code").toString().equalsIgnoreCase("808")) {
                            Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                        } else {
                            // Codes without a specific message get a generic failure toast, and
                            // the order stays open.
                            Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
