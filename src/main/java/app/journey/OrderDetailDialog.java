/*
 * Shows one delivery order full screen and drives the driver's actions on it: accept, arrive,
 * pickup, deliver or collect, skip, edit, return, barcode verification, customer notification,
 * card payment and printing. The order, the opening activity and the listeners reach the dialog
 * only through static fields that newInstance writes before showing it. onCreate loads session,
 * language labels, company and skip reasons; onViewCreated binds every view and ends with
 * bindOrderDetails; onStart starts location updates. The proceed button's text, set by
 * updateActionButton from the order's accept, arrive and pickup flags, decides which call onClick
 * makes. Several server replies reload the journey plan, and offline completions and arrivals are
 * saved on the local order.
 */
package app.journey;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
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
import api.ApiClient;
import api.ApiResponse;
import data.OrderRepository;
import helpers.AddressLookup;
import helpers.CameraPermissions;
import session.SessionManager;
import listeners.OrderDialogListener;
import listeners.PrintListener;
import app.payment.PayTabsClient;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import printing.PrinterHelper;
import printing.ReceiptRenderer;
import app.settings.PrintState;
import listeners.Refreshable;
import utils.ConnectionMonitor;
import utils.ImageLoader;
import utils.PhoneDialer;
import utils.ProgressHelper;
import utils.Translator;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.gotrove.activities.ChatActivity;
import com.bellevan.app.gotrove.activities.JourneyPlanActivity;
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.MerchantBrand;
import com.bellevan.app.models.MerchantCategory;
import com.bellevan.app.models.MerchantTypes;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderModifiedHistory;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click handler for its cards, the address lookup callback, the journey-plan
 * Refreshable and order-list callbacks, and the quantity listener of the merchant product list.
 * The dialog object is therefore passed itself wherever ApiClient, AddressLookup or the product
 * adapter need one of these callbacks. Only one set of static order state exists, so two open
 * dialogs would share currentOrder and the total labels.
 */
public class OrderDetailDialog extends DialogFragment
        implements View.OnClickListener, AddressLookup.AddressCallback, Refreshable, ResponseCallback<List<Order>>,
        ProductQuantityAdapter.QuantityListener {

    /**
     * Request code for PayTabsActivity. onActivityResult matches it to read the token and
     * transaction reference that the card screen returns, and then completes the order with them.
     */
    private static final int PAY_TABS_REQUEST = 4001;

    //region Class Members
    public static Order currentOrder;
    /**
     * These static fields are written by newInstance just before the dialog is shown, so they hold
     * the values of the most recently opened dialog and are shared by every instance of the class.
     */
    public static BaseActivity orderDraft;
    /**
     * Read in onActivityResult: when it equals 1, a picked or captured picture is still kept in
     * pictureBitmap and sent on completion, but it is not shown in parcelImage and the picture
     * panel is not opened.
     */
    public static int pictureMode;
    /**
     * Assigned in onViewCreated. The static updateTotals writes the sub total and after-tax sums
     * into them, so it needs a dialog whose view has already been created; calculateOrderAmount
     * also reaches them through the total helpers.
     */
    public static TextView subTotalText, taxTotalText;
    /**
     * Told through onDialogClosed before the dialog closes after back, close, cancel or a finished
     * action. In the branches that check it, a null listener also keeps the dialog open, while the
     * back key and back image dismiss in any case.
     */
    private static OrderDialogListener dialogListener;
    private static PrintListener dataListener;
    /**
     * Static so the static updateTotals can localize numbers. loadLanguage sets it from the
     * session; it then picks the dialog theme, the Urdu timer units and the digit style of every
     * number shown.
     */
    private static String languageName = "";
    /**
     * Set on the first stroke and cleared by onClear; each dialog starts unsigned.
     */
    private boolean signatureDrawn;
    /**
     * Static for the same reason as the total labels: updateTotals makes it visible whenever it
     * recomputes totals, and a successful order update hides it again.
     */
    public static LinearLayout addProductLayout;

    /**
     * Set by bindOrderDetails when the company type name is Courier, Global Courier or eCommerce.
     * It decides which scan, print and manual-verify controls appear in each stage and which
     * branch calculateOrderAmount takes.
     */
    private boolean courierMode = false;
    /**
     * Latest order list, filled from the journey-plan reply in onResponse or from the local store
     * in refresh; refreshCurrentOrder then picks the current order out of it by id.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Request codes for the gallery picker and the camera intent; onActivityResult tells the two
     * results apart by them.
     */
    private int galleryRequestCode = 1, cameraRequestCode = 2;
    private boolean proceedClicked = false;
    /**
     * 0 for cash and 1 for card, switched by the cash and card cards. completeOrder sends it and
     * blanks the card fields when it is 0, and the proceed click sends 1 into the gateway path
     * instead of completing directly.
     */
    private int paymentMode = 0;
    /**
     * -1 until a gateway is chosen. The name matches map PayTabs, PayPal, BrainTree, Square and
     * Paystack to 0 to 4, compared ignoring case; the proceed click has a payment path only for 0.
     */
    private int gatewayType = -1;
    /**
     * Card payment fields sent by completeOrder, which blanks all four when paymentMode is 0.
     * payToken and transactionRef are filled from PayTabs results; a non-empty payToken together
     * with a payPassword other than NA sends the direct background request instead of opening
     * PayTabsActivity.
     */
    private String transactionRef = "", payToken = "", payPassword = "", currencyCode = "AED";
    /**
     * Id of the chosen skip reason, 0 when none. A non-zero value skips the amount and signature
     * checks on proceed and is sent to completeOrder as the skip index.
     */
    private int id = 0;
    /**
     * Loaded in onCreate, then addDefaultSkipReason inserts a local Skip entry at index 0, which
     * the skip spinner treats as no reason chosen.
     */
    private List<SkipReason> skipReasons = new ArrayList<>();
    /**
     * Filled by loadGateways, with a placeholder at index 0 when the company has more than one
     * gateway; the payment spinner and the card click both index into this list.
     */
    private List<Gateway> gateways = new ArrayList<>();
    /**
     * Local order states loaded in onCreate; findOrderStateId looks up the AtCustomerSite id in it
     * for scan requests.
     */
    private List<OrderStates> orderStates = new ArrayList<>();
    /**
     * Holds the one scan built by the scanner result or the verify click; both clear it before
     * adding, and verifyScannedOrder serializes it.
     */
    private ArrayList<ScanOrder> scanOrders = new ArrayList<>();
    /**
     * Position and address sent with a manual verification, set by updateScanLocation. When
     * neither a location nor a company exists they keep their previous values, which start at 0, 0
     * and Not Found.
     */
    private double scanLatitude = 0;
    private double scanLongitude = 0;
    private String scanAddress = "Not Found.";
    /**
     * Translation table loaded by loadLanguage; it is passed to Translator.translate for every
     * shown label and to the item, skip and product adapters.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    /**
     * Digit-normalized total written by submitReturn; it becomes 0 when the return leaves nothing
     * to pay.
     */
    private String amountString;
    //endregion

    private String currentAddress;
    /**
     * Created in onCreate before loadLanguage and loadCompany, which both read from it.
     */
    private SessionManager sessionManager;
    /**
     * Local store for orders, products, labels, loadouts and journey id, created in onCreate;
     * offline actions save the order through it.
     */
    protected OrderRepository dataService;
    private PrinterHelper printerHelper;
    /**
     * Only one countdown runs at a time: cancelCountdown stops the current one before
     * startCountdown or the waiting timer replaces it, so two timers never write timerLabel
     * together.
     */
    private CountDownTimer countdownTimer;
    /**
     * Background thread that refreshes the waiting time every second; applyStatusLayout interrupts
     * the previous one before starting another, and onDestroy interrupts it.
     */
    private Thread waitTimerThread;
    private Company company;
    private ProgressDialog progressDialog;

    /**
     * Newest location from the location callback, null until the first update arrives. Without it,
     * actions fall back to the company's country coordinates, and completeOrder to zero
     * coordinates.
     */
    private Location location;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    private LinearLayout orderItemListContainer, manualDeliverContainer, subTotalContainer,
            billedAmountContainer, destChargesContainer,
            signaturePadContainer, pictureContainer, codContainer, modifiedHistoryContainer, notesContainer,
            referenceContainer, deliverContainer, merchantPanel, skipContainer, finalButtonsContainer, statusContainer,
            cardContainer;
    private RecyclerView orderItemsRecycler, merchantProductAdapterView;
    private ImageView merchantImage, companyLogo, cashImage, backImage, orderLogo, parcelImage, barCodeImage, cardImage,
            parentImage, merchantDriverImage;
    /**
     * logoBitmap is the order company's logo flattened on white by LogoLoadTask, printed by
     * ReceiptPrintTask above the barcode. pictureBitmap is the picked or captured proof picture
     * that completeOrder sends as a base64 PNG.
     */
    private Bitmap logoBitmap, pictureBitmap;
    private TextView detailLabel, orderNumberLabel, timerLabel, distanceLabel, priceLabel, restaurantMobileLabel,
            customerNameLabel, deliveryNoteLabel, addressLabel, cashLabel, cardLabel, pictureExpandLabel,
            signatureExpandLabel, orderExpandLabel, signatureNoteLabel, scanLabel, verifyLabel, editLabel,
            returnLabel, printLabel, chatLabel, onMyWayLabel, callLabel, cameraLabel, galleryLabel, manualInfoLabel,
            barCodeLabel, closeLabel,
            subHeadLabel, destHeadLabel, codHeadLabel,
            labelNotes, labelOrderRef, labelReceiverAddress, labelReceiverName, labelReceiverPhone,
            labelDelivered, labelCurrentStatus, labelModifiedHistory, labelAmount, labelCodAmount,
            labelBilledAmount, labelPaidAmount, labelPaymentTerm, printInvoiceLabel, printInvoiceNoteLabel,
            referenceValue, receiverAddressValue, receiverNameValue, receiverPhoneValue, deliverOnValue,
            statusValue, modifiedHistoryValue, afterTaxValue, codValue, totalAmountValue, paidAmountValue,
            paymentTermValue;
    private CardView callCard, chatCard, editModeCard, returnModeCard, scanCard, printCard,
            verifyCard, orderExpandCard, skipReasonCard, cashCard, cashInnerCard, cardInnerCard, cardRegisteredCard,
            signatureExpandCard, pictureExpandCard, clearSignatureCard, receivedAmountCard, notesCard, paymentCard,
            onMyWayCard, cameraCard, galleryCard, printInvoiceCard, printDeliveryNoteCard, cancelOrderCard,
            merchantButtonCard, gotroveButtonCard, proceedCard, categoryCard, skipCard;
    private TextView subTotalCurrencyLabel, codCurrencyLabel,
            vatCurrencyLabel, destAmountLabel, destCurrencyLabel, codAmountLabel, proceedButton;
    private SignaturePad signaturePad;
    private Button clearSignatureButton;
    private EditText receivedAmountInput, notesInput;
    private FloatingActionButton scanFab;
    private Spinner categorySpinner, paymentSpinner, skipSpinner;
    private List<MerchantCategory> categories;
    private List<Product> merchantProducts;
    private MerchantTypes merchantType;
    private NestedScrollView mainScroll;
    private ProductQuantityAdapter merchantProductAdapter;
    private OrderItemsAdapter orderItemsAdapter;
    private SkipReasonAdapter skipReasonAdapter;
    private MerchantCategoryAdapter categoryAdapter;

    /**
     * Reloads the merchant product strip for the chosen category, filtered by the first brand
     * linked to that category.
     */
    private AdapterView.OnItemSelectedListener categorySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            MerchantCategory category = categories.get(position);

            // A null slot in the category list leaves the current product strip and
            // merchantProducts unchanged.
            if (category == null) {
                return;
            }

            // 0 when no brand is linked to the category; the repository receives it as given.
            long brandId = findBrandIdForCategory(category.getId());

            merchantProducts = dataService.getProducts(category.getId(), brandId);
            // A new adapter is built on each selection. It receives the current order items and
            // this dialog as quantity listener, so quantity changes come back through
            // onQuantityChanged into addItemToOrder, which indexes the merchantProducts list just
            // assigned here.
            merchantProductAdapter = new ProductQuantityAdapter(getActivity(), merchantProducts,
                    OrderDetailDialog.this, company,
                    languageLabels, currentOrder.getOrderItems());
            merchantProductAdapterView.setAdapter(merchantProductAdapter);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener gatewaySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Maps the chosen gateway name to gatewayType. The placeholder entry matches none of
            // the names, so gatewayType keeps its value, which the card click has reset to -1.
            String gatewayPosition = gateways.get(position).getGateway_name();

            if (gatewayPosition.equalsIgnoreCase("PayTabs")) {
                gatewayType = 0;
            } else if (gatewayPosition.equalsIgnoreCase("PayPal")) {
                gatewayType = 1;
            } else if (gatewayPosition.equalsIgnoreCase("BrainTree")) {
                gatewayType = 2;
            } else if (gatewayPosition.equalsIgnoreCase("Square")) {
                gatewayType = 3;
            } else if (gatewayPosition.equalsIgnoreCase("Paystack")) {
                gatewayType = 4;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //region Print Methods
    private void printReceipt(boolean isInvoice) {
        // Only orders with an id other than -1 that are synced can be printed; all others get the
        // toast below instead.
        if (currentOrder.getId() != -1L && currentOrder.isSynced()) {
            String printData;
            // Invoice and delivery note text are both built from the order, the payment mode and
            // the transaction reference.
            if (isInvoice) {
                printData = Translator.buildInvoiceText(currentOrder, paymentMode, transactionRef);
            } else {
                printData = Translator.buildDeliveryNoteText(currentOrder, paymentMode, transactionRef);
            }

            // With a connected printer the logo comes from the company logo view and the signature
            // is scaled to 250 by 100 before printing; otherwise the text goes to PrintJobSender.
            if (PrinterHelper.connected) {
                Bitmap signatureBitmap = getSignatureBitmap();
                Bitmap resizedSignature = signatureBitmap != null ? resizeBitmap(signatureBitmap) : null;
                try {
                    // The cast throws if the view holds any drawable other than a BitmapDrawable;
                    // the catch only logs, so nothing is printed then. The converted logo is kept
                    // in PrinterHelper.logoData, which printViaPrinter also hands on.
                    Bitmap orderLogo = ((BitmapDrawable) companyLogo.getDrawable()).getBitmap();
                    PrinterHelper.logoData = PrinterHelper.convertLogo(orderLogo);

                    printerHelper.print(printData, resizedSignature);
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            } else {
                printViaPrinter(printData);
            }
            return;
        }
        Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
    }

    private void printViaPrinter(String printData) {
        Bitmap signatureBitmap = getSignatureBitmap();
        // Passes the print text, the printer target, the scaled signature or null, and the last
        // stored logo data through static setters of PrintJobSender.
        Bitmap resizedSignature = signatureBitmap != null ? resizeBitmap(signatureBitmap) : signatureBitmap;

        new PrintJobSender();
        PrintJobSender.setPrintData(printData);
        PrintJobSender.setPrinterTarget(Translator.getPrinterTarget());
        PrintJobSender.setSignature(resizedSignature);
        PrintJobSender.setLogoData(PrinterHelper.logoData);
    }

    private void printBarcodeImage() {
        // Downloads the barcode image from the order's tracking barcode URL on a background
        // thread; ReceiptPrintTask then prints it with the logo and tracking number.
        new ReceiptPrintTask().execute(new String[]{currentOrder.getTracking_bar_code()});
    }
    //endregion

    //region PayTabs
    private String sendPayTabsRequest(String parameterOne, String parameterTwo, String parameterThree,
                                      String parameterFour, String parameterFive) {
        // Builds a form-encoded body, posts it through PayTabsClient on the calling thread, and
        // returns the response only when it parses as a JSON object; otherwise it returns an empty
        // string. PayTabsRequestTask calls it from its background thread.
        PayTabsClient payTabsClient = new PayTabsClient(getActivity());
        String res = "";

        String postData = "";
        try {
            // The amount is sent as the field's text, without the comma removal and digit
            // conversion that readAmount applies.
            String txtorderAmount = receivedAmountInput.getText().toString();

            postData += "&title=" + URLEncoder.encode("Order Detail", "UTF-8");
            // Every value is URL-encoded as UTF-8. Order id, phone, token and password come from
            // the parameters and the name from the order; the remaining billing and shipping
            // fields are fixed values.
            postData += "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8");
            postData += "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8");
            postData += "&order_id=" + URLEncoder.encode(parameterOne, "UTF-8");
            postData += "&product_name=" + URLEncoder.encode("Product 1", "UTF-8");
            postData += "&customer_email=" + URLEncoder.encode("customer@shop.example", "UTF-8");
            postData += "&phone_number=" + URLEncoder.encode(parameterThree, "UTF-8");
            postData += "&amount=" + URLEncoder.encode(txtorderAmount, "UTF-8");
            postData += "&currency=" + URLEncoder.encode("" + currencyCode, "UTF-8");
            postData += "&address_billing=" + URLEncoder.encode("12 Sample Street, Business District", "UTF-8");
            postData += "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8");
            postData += "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8");
            postData += "&postal_code_billing=" + URLEncoder.encode("172715", "UTF-8");
            postData += "&country_billing=" + URLEncoder.encode("ARE", "UTF-8");
            postData += "&address_shipping=" + URLEncoder.encode("12 Sample Street, Business District", "UTF-8");
            postData += "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8");
            postData += "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8");
            postData += "&postal_code_shipping=" + URLEncoder.encode("172715", "UTF-8");
            postData += "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8");
            // The stored token and its password are sent as pt_token and pt_customer_password.
            postData += "&pt_token=" + URLEncoder.encode(parameterFour, "UTF-8");
            postData += "&pt_customer_email=" + URLEncoder.encode("customer@shop.example", "UTF-8");
            postData += "&pt_customer_password=" + URLEncoder.encode(parameterFive, "UTF-8");

            try {
                String response = payTabsClient.post(postData);
                // Only hand back a response that parses as JSON
                new JSONObject(response);
                res = response;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return res;
    }

    private void startPayTabsActivity(double orderTotal) {
        // Looks up the company's gateway named paytabs, ignoring case; findGateway keeps the last
        // match and returns a blank Gateway when none matches.
        Gateway gateway = null;
        if (company != null) {
            gateway = findGateway("paytabs");
        }

        Log.d("PayTabReponse", "Profile id-----------: " + gateway.getProfile_id());
        Log.d("PayTabReponse", "Order id-------------: " + currentOrder.getId());

        // Opens the card screen with the gateway's profile id and SDK keys and the amount read
        // from the received-amount field; the result returns to onActivityResult under
        // PAY_TABS_REQUEST.
        Intent intent = new Intent(getActivity(), PayTabsActivity.class);
        intent.putExtra("Orderid", currentOrder.getId());
        intent.putExtra("profile_id", gateway.getProfile_id());
        intent.putExtra("server_key", gateway.getMobile_sdk_server_key());
        intent.putExtra("client_key", gateway.getMobile_sdk_client_key());
        intent.putExtra("order_amount", orderTotal);
        startActivityForResult(intent, PAY_TABS_REQUEST);
    }
    //endregion

    //region Verified Job
    private void verifyScannedOrder() {
        // Runs only online and with a prepared scan; offline nothing is sent and no message is
        // shown.
        if (ConnectionMonitor.getInstance().isConnected() && scanOrders.size() > 0) {
            showProgress(getString(R.string.loading), false);
            ScanOrderDTO orderScan = new ScanOrderDTO();
            // The scans are sent as one Gson JSON string inside ScanOrderDTO.
            orderScan.setOrders(new Gson().toJson(scanOrders));
            new ApiClient(getActivity()).verifyScan(orderScan, new ResponseCallback<List<ScanOrderResult>>() {
                @Override
                public void onResponse(List<ScanOrderResult> response, boolean success, String error) {
                    hideProgress();
                    if (success) {
                        // Only the first result is checked, and its tracking id must equal the
                        // current order's tracking number, compared ignoring case.
                        if (response.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                            // A matching barcode whose scan state is missing or not AtCustomerSite
                            // shows no message and changes nothing.
                            if (response.get(0).getScan_state() != null
                                    && response.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                if (getActivity() != null) {
                                    String text = Translator.translate("Barcode verified successfully", languageLabels);
                                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                }
                                // Verified cards are repainted in the company primary color, and
                                // the local scan state is set to id 5 with the name AtCustomerSite
                                // so the order reflects the verification before the reload
                                // arrives.
                                setCardPrimaryColor(scanCard);
                                setCardPrimaryColor(verifyCard);
                                setCardPrimaryColor(printCard);
                                setPrimaryTextColor(manualInfoLabel);
                                if (currentOrder != null) {
                                    currentOrder.getScan_state().setId(5L);
                                    currentOrder.getScan_state().setName("AtCustomerSite");
                                }

                                if (ConnectionMonitor.getInstance().isConnected()) {
                                    showProgress(getString(R.string.loading), false);
                                }
                                // Sends action 1, the same call the Pickup button makes, which on
                                // success toasts Order Pickup and reloads the journey plan.
                                notifyCustomer(currentOrder.getId(), 1);
                            }
                        } else {
                            String text = Translator.translate("Barcode not matched with your current order. Please try again",
                                    languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String text = Translator.translate("Barcode not verified. Please try again", languageLabels);
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private int findOrderStateId(String stateName) {
        // Returns the id of the last state whose name matches ignoring case, or 0 when none
        // matches; the long id is narrowed to int.
        int stateId = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(stateName)) {
                stateId = (int) orderStates.get(i).getId();
            }
        }
        return stateId;
    }
    //endregion

    //region Permissions
    private void requestLocationPermission() {
        // Whether or not a rationale should be shown, the coarse location request is made; its
        // result arrives in onRequestPermissionsResult under code 34.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
            requestCoarseLocation();
        } else {
            Log.i("order_dialog", "Requesting permission");
            requestCoarseLocation();
        }
    }

    private void showCallPermissionRationale() {
        // Asks for CALL_PHONE through EasyPermissions with a rationale dialog, using PhoneDialer's
        // request code.
        PermissionRequest permissionRequest = new PermissionRequest.Builder(getActivity(),
                PhoneDialer.CALL_REQUEST_CODE, "android.permission.CALL_PHONE").setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        EasyPermissions.requestPermissions(permissionRequest);
    }

    private boolean hasTelephony(Context context) {
        // Devices without telephony get a toast from the call click instead of a dial attempt.
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    private boolean hasLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    private void requestCoarseLocation() {
        // Code 34 is the one onRequestPermissionsResult checks before it starts location updates.
        requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 34);
    }
    //endregion

    private void addDefaultSkipReason() {
        // Id 0 marks this entry as no skip. Inserting it at index 0 makes spinner position 0 mean
        // no reason, which the skip listener in bindOrderDetails relies on.
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0);
        skipReason.setDescription(Translator.translate("Skip", languageLabels));
        skipReason.setName("SSR");
        skipReasons.add(0, skipReason);
    }

    /**
     * Builds the order line for merchantProducts at position with the given quantity, puts it into
     * the order's items, rebuilds the item list and rewrites the total labels. Any exception is
     * swallowed, so a failure before the insertion leaves the order items unchanged.
     */
    private void addItemToOrder(int quantity, int position) {
        try {
            OrderItem item = new OrderItem(quantity, merchantProducts.get(position));
            item.setProduct(merchantProducts.get(position));
            double totalValue = item.getProduct().getPrice();
            item.setTotalPrice(item.getQuantity() * totalValue);
            item.setFinalPrice(item.getQuantity() * totalValue);
            item.setUnitPrice(totalValue);
            //region On Discount
            double discountAmount = 0;

            // Discount is fixed at 0 here, so the final price stays equal to the total price.
            item.setDiscountAmount(discountAmount);
            item.setFinalPrice(item.getFinalPrice() - discountAmount);
            //endregion
            if (!ConnectionMonitor.getInstance().isConnected()) {
                item.setTax(merchantProducts.get(position).getTax());
                // Tax is computed locally only offline; online after-tax stays 0. Example offline:
                // quantity 3 at price 4.5 with tax 5 gives total and final 13.5, tax 0.675
                // formatted by Translator.formatAmount, and after-tax 13.5 plus that value.
                double afterTax = (merchantProducts.get(position).getTax() * item.getTotalPrice()) / 100;
                item.setAfterTax(item.getFinalPrice() + Double.parseDouble(Translator.formatAmount(afterTax)));
            } else {
                item.setAfterTax(0);
            }

            // indexOf uses OrderItem.equals to find an existing line. An existing line is removed
            // and, when the new quantity is above 0, reinserted at its old index, so a quantity of
            // 0 drops it and the item order is kept.
            int quantityOfEarlierItem = currentOrder.getOrderItems().indexOf(item);
            if (quantityOfEarlierItem > -1) { //item exists in order
                currentOrder.getOrderItems().remove(item);
                if (quantity > 0) { //add to order on condition
                    currentOrder.getOrderItems().add(quantityOfEarlierItem, item);
                }
            } else { //does not exist in order
                currentOrder.getOrderItems().add(item);
            }

            // ispickup 1 shows the items adapter in merchant app mode.
            int mode = currentOrder.getIspickup();

            boolean isMerchantAppMode = false;
            if (mode == 1) {
                isMerchantAppMode = true;
            }
            orderItemsAdapter = new OrderItemsAdapter(getActivity(), currentOrder.getOrderItems(), null,
                    isMerchantAppMode, company, 5, languageLabels);
            orderItemsRecycler.setAdapter(orderItemsAdapter);
            // COD 0 and charges 0 are passed, so the labels show the plain item sums.
            updateTotalsWithCharges(currentOrder.getOrderItems(), "0", 0);
        } catch (NumberFormatException e) {
            e.getMessage();

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Return mode shows proceed as Complete Return and hides the delivery and skip controls;
     * onClick then routes that text to submitReturn.
     */
    private void startReturnMode() {
        proceedCard.setVisibility(View.VISIBLE);
        deliverContainer.setVisibility(View.GONE);
        proceedButton.setText(Translator.translate("Complete Return", languageLabels));
        skipReasonCard.setVisibility(View.GONE);

        // Snapshots the current quantities first, because submitReturn measures each item's change
        // against that snapshot.
        resetItemEdits(currentOrder.getOrderItems());
        orderItemsAdapter.setEditMode(true, false);
        // A missing, null-text or empty COD is handed to the adapter as 0; otherwise commas become
        // dots.
        if (currentOrder.getTo_be_received_cod() == null || currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") || TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
            orderItemsAdapter.setCodAmount("0");
        } else {
            orderItemsAdapter.setCodAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
        }
        orderItemsAdapter.notifyDataSetChanged();
    }

    private void loadGateways() {
        // Gateways are listed only when the company has credit card enabled. With more than one, a
        // translated placeholder goes first so no gateway is preselected in the spinner.
        if (company != null) {

            if (company.getIs_credit_card() == 1) {
                if (company.getGateway().size() > 1) {
                    Gateway gateway = new Gateway();
                    gateway.setGateway_name(Translator.translate("Select Payment Method", languageLabels));
                    gateways.add(0, gateway);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }

    private void initMerchantViews(View rootView) {
        // Merchant product picker: a category spinner plus a horizontal product list. Categories
        // come from the session merchant type; addProductLayout is static so updateTotals can show
        // it.
        addProductLayout = (LinearLayout) rootView.findViewById(R.id.addProductLayout);
        categoryCard = (CardView) rootView.findViewById(R.id.cvCategory);
        categorySpinner = (Spinner) rootView.findViewById(R.id.sp_category_spinner);
        categories = new ArrayList<>();
        merchantProducts = new ArrayList<>();

        //region RecyclerView Adapter for Products
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        merchantProductAdapterView = (RecyclerView) rootView.findViewById(R.id.merchant_products);
        merchantProductAdapterView.setLayoutManager(horizontalLayoutManager);
        //endregion

        //region Category Binding
        merchantType = sessionManager.getMerchantData().getMerchantType();
        // The category listener is attached only when a merchant type exists, so without one no
        // product list is ever loaded.
        if (merchantType != null) {
            categories = dataService.getCategories(merchantType.getId());
            categoryAdapter = new MerchantCategoryAdapter(getActivity(), categories, company);
            categorySpinner.setAdapter(categoryAdapter);
            categorySpinner.setOnItemSelectedListener(categorySelectListener);
        }
        //endregion
    }

    private void tintImage(ImageView imageView) {
        // Tints only when the company defines a button color; Color.parseColor throws on text it
        // cannot parse.
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            ImageViewCompat.setImageTintList(imageView,
                    ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    private void buildLocationSettings() {
        // Built once from mLocationRequest, so createLocationRequest must run before this, as
        // onViewCreated does.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void setCardPrimaryColor(CardView cardView) {
        // Like the other color helpers, nothing changes when company is null or the color is
        // empty.
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Posts a status action with the current position: action 0 is sent by the notify card and
     * action 1 by Pickup and a verified scan. Without a location the company's country coordinates
     * and name are used; without a company either, it stops with a toast. Offline nothing is sent
     * and no message appears.
     */
    private void notifyCustomer(long orderId, int action) {
        double destinationLatitude, destinationLongitude;
        String address;
        if (location != null) {
            destinationLatitude = location.getLatitude();
            destinationLongitude = location.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String text = Translator.translate("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // default to country lat long
            destinationLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            destinationLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        }

        if (ConnectionMonitor.getInstance().isConnected()) {
            // The callback dismisses both ProgressHelper and the dialog's own progress, since
            // verifyScannedOrder may have opened the latter before calling here.
            ProgressHelper.show(getActivity(), "Please wait...");
            new ApiClient(getActivity()).updateOrderStatus(orderId, destinationLatitude, destinationLongitude, address,
                    action, 0, 0, new ResponseCallback<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse apiResponse, boolean success, String error) {
                            ProgressHelper.dismiss();
                            hideProgress();
                            if (success) {
                                if (action == 0) {
                                    if (getActivity() != null) {
                                        String text = Translator.translate("Customer Notified", languageLabels);
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                    }
                                    // After a notification the journey plan is reloaded only when
                                    // the company uses order acceptance; after a pickup it is
                                    // reloaded in every successful case.
                                    if (company.getIs_accepted() == 1) {
                                        // This dialog is passed in both callback positions; it
                                        // implements Refreshable and the order-list callback, and
                                        // both handlers rebind the view.
                                        new ApiClient(getContext()).loadJourneyPlan(OrderDetailDialog.this, dataService,
                                                OrderDetailDialog.this);
                                    }
                                } else if (action == 1) {
                                    if (getActivity() != null) {
                                        String text = Translator.translate("Order Pickup", languageLabels);
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                    }
                                    new ApiClient(getContext()).loadJourneyPlan(OrderDetailDialog.this, dataService,
                                            OrderDetailDialog.this);
                                }
                            } else {
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Fills every order field and sets control visibility from company settings and order state.
     * It runs from onViewCreated and again from refresh and onResponse, rebuilding adapters and
     * visibility on each call. The local currencyCode shadows the field of the same name, so the
     * payment currency is not changed here; AED is the fallback when the company or its currency
     * is missing.
     */
    private void bindOrderDetails() {
        String currencyCode = "AED";
        if (company != null) {
            if (company.getCompany_currency() != null) {
                currencyCode = company.getCompany_currency().getCurrencyCode();
            } else {
                currencyCode = "AED";
            }
        } else {
            currencyCode = "AED";
        }

        //region Show Manual Check Info
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            courierMode = true;
        } else {
            courierMode = false;
        }
        // courierMode is settled before updateMerchantVisibility and the rest of the binding,
        // which all read it.
        updateMerchantVisibility();
        //endregion

        //region Set values to view
        barCodeLabel.setText(currentOrder.getTracking_no());
        // The barcode image loads only when the stored value contains http; otherwise the image is
        // hidden and only the tracking number text remains.
        if (currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code().contains("http")) {
            ImageLoader.load(
                    currentOrder.getTracking_bar_code(),
                    R.drawable.default_img_loading, barCodeImage);
        } else {
            barCodeImage.setVisibility(View.GONE);
        }

        // Payment term fallback: the order's payment term name, then the customer category name
        // unless it reads null, then Cash.
        String paymentTerm = "";
        if (currentOrder.getPayment_term() != null) {
            if (currentOrder.getPayment_term().getPayment_name() != null) {
                paymentTerm = currentOrder.getPayment_term().getPayment_name();
            } else if (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
            } else {
                paymentTerm = "Cash";
            }
        } else if (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
            paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
        } else {
            paymentTerm = "Cash";
        }
        // The order amount is stored in the session and shown in bold with the currency and
        // translated payment term. calculateOrderAmount also rewrites the total labels through the
        // total helpers, so each call here repaints them.
        sessionManager.saveOrderAmount(String.valueOf(calculateOrderAmount(currentOrder)));

        priceLabel.setText(Html.fromHtml("<b>" + currencyCode + " " + Translator.localizeNumber(calculateOrderAmount(currentOrder), languageName) + "</b><br> "
                + Translator.translate(paymentTerm, languageLabels)));

        orderNumberLabel.setText(Translator.translate("Order #", languageLabels) + Translator.localizeNumber(String.valueOf(currentOrder.getId()), languageName));
        // The received-amount field starts at the order amount in localized digits; readAmount
        // converts it back before sending.
        receivedAmountInput.setText(Translator.localizeNumber(calculateOrderAmount(currentOrder), languageName));
        customerNameLabel.setText(Html.fromHtml("<b>" + Translator.translate("To", languageLabels) + ": </b>" + currentOrder.getCustomer().getName()));

        // The skip listener is set on every bind. Position 0, the local Skip entry, restores the
        // state-driven layout; any other position switches to a skip-only flow.
        skipReasonAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
        skipSpinner.setAdapter(skipReasonAdapter);
        skipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // A real reason stores its id and leaves only proceed visible, labelled Skip.
                    // onClick routes that text to the completion path with this id and without the
                    // amount and signature checks.
                    id = (int) skipReasons.get(i).getId();

                    editModeCard.setVisibility(View.GONE);
                    returnModeCard.setVisibility(View.GONE);
                    deliverContainer.setVisibility(View.GONE);
                    proceedCard.setVisibility(View.VISIBLE);

                    if (courierMode) {
                        scanCard.setVisibility(View.GONE);
                        printCard.setVisibility(View.GONE);
                        manualDeliverContainer.setVisibility(View.GONE);
                    }
                    merchantPanel.setVisibility(View.GONE);

                    proceedButton.setText(Translator.translate("Skip", languageLabels));
                } else {
                    // Back at position 0 the reason is cleared; an arrived order gets its delivery
                    // controls back before updateActionButton and refreshStatusState recompute the
                    // rest.
                    id = 0;
                    proceedCard.setVisibility(View.GONE);

                    if (currentOrder.getIs_order_arrived() == 1) {
                        if (company.getPer_journey_plan_edit() == 1) {
                            editModeCard.setVisibility(View.GONE);
                        } else {
                            editModeCard.setVisibility(View.GONE);
                        }

                        if (courierMode) {
                            scanCard.setVisibility(View.VISIBLE);
                            printCard.setVisibility(View.VISIBLE);
                            manualDeliverContainer.setVisibility(View.VISIBLE);
                        }
                        deliverContainer.setVisibility(View.VISIBLE);
                    }

                    updateActionButton();
                    refreshStatusState();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // ispickup 1 selects merchant app mode for the item adapter.
        boolean isMerchantAppMode = currentOrder.getIspickup() == 1;
        orderItemsRecycler.setHasFixedSize(true);
        orderItemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderItemsRecycler.setNestedScrollingEnabled(false);
        // Deal orders group items under one heading per deal plus an Other heading and hand the
        // list to DealOrderAdapter; in that case orderItemsAdapter is not rebuilt by this bind.
        if (currentOrder.getIsDeal() == 1) {

            if (currentOrder.getDealsArray() != null && currentOrder.getDealsArray().size() > 0) {
                List<OrderItem> orderArray = new ArrayList<>();
                for (int i = 0; i < currentOrder.getDealsArray().size(); i++) {
                    OrderItem headingString = new OrderItem();
                    headingString.setHeading(true);
                    headingString.setHeadingName(currentOrder.getDealsArray().get(i).getName());
                    // The heading row carries the deal amount in its after-tax value; deal_amount
                    // must parse as a double.
                    headingString.setAfterTax(Double.parseDouble((currentOrder.getDealsArray().get(i).getDeal_amount())));
                    orderArray.add(headingString);
                    for (int p = 0; p < currentOrder.getOrderItems().size(); p++) {
                        OrderItem singleItem = currentOrder.getOrderItems().get(p);
                        // Items are matched by deal id and deal_index: under the first deal only
                        // items with index -1 appear, under deal i only items with index i.
                        // Example: with deals 7 and 9, an item of deal 9 appears under the second
                        // heading only when its deal_index is 1.
                        if (singleItem.getItemDeal() != null && singleItem.getItemDeal().getId() == currentOrder.getDealsArray().get(i).getId()) {
                            if (i == 0) {
                                if (singleItem.getItemDeal().getDeal_index() == -1) {
                                    orderArray.add(singleItem);
                                }
                            } else {
                                if (singleItem.getItemDeal().getDeal_index() == i) {
                                    orderArray.add(singleItem);
                                }
                            }
                        }
                    }
                }
                OrderItem other = new OrderItem();
                other.setHeading(true);
                other.setHeadingName("Other");

                List<OrderItem> other_items = new ArrayList<>();
                for (int x = 0; x < currentOrder.getOrderItems().size(); x++) {
                    OrderItem orderItem = currentOrder.getOrderItems().get(x);
                    // Other collects items with no deal or deal id 0 whose product category exists
                    // and is not a service; its heading is added only when at least one such item
                    // exists.
                    if (orderItem.getItemDeal() == null || orderItem.getItemDeal().getId() == 0) {
                        if (orderItem.getProduct().getCategory() != null && !orderItem.getProduct().getCategory().isIs_service()) {
                            other_items.add(orderItem);
                        }
                    }
                }
                if (other_items.size() > 0) {
                    orderArray.add(other);
                    orderArray.addAll(other_items);
                }

                if (orderArray.size() > 0) {
                    orderItemsRecycler.setVisibility(View.VISIBLE);
                    DealOrderAdapter menuAdater = new DealOrderAdapter(getActivity(), orderArray, company);
                    orderItemsRecycler.setAdapter(menuAdater);
                }
            }

        } else {
            orderItemsAdapter = new OrderItemsAdapter(getActivity(),
                    currentOrder.getOrderItems(), null, isMerchantAppMode, company, 5, languageLabels);
            orderItemsRecycler.setAdapter(orderItemsAdapter);
        }

        // The item list container is hidden for orders without items.
        if (currentOrder.getOrderItems().size() == 0) {
            orderItemListContainer.setVisibility(View.GONE);
        } else {
            orderItemListContainer.setVisibility(View.VISIBLE);

        }
        // Read from the first item only and parsed directly, without the digit conversion
        // calculateOrderAmount applies; null, null-text and empty values count as 0.
        double destinationCharges;
        if (currentOrder.getOrderItems().size() == 0) {
            destinationCharges = 0;
        } else if (currentOrder.getOrderItems().get(0).getDestination_charges() == null ||
                currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null") ||
                currentOrder.getOrderItems().get(0).getDestination_charges().isEmpty()) {
            destinationCharges = 0;
        } else {
            destinationCharges = Double.parseDouble(currentOrder.getOrderItems().get(0).getDestination_charges());
        }


        // Without a COD value: an order without items shows only its payment amount in the
        // after-tax label, and one with items shows its payment amount on the COD line plus item
        // totals with charges. With a COD value the COD line shows it when non-empty and the
        // totals add it.
        if (currentOrder.getTo_be_received_cod() == null || currentOrder.getTo_be_received_cod().equalsIgnoreCase("null")) {
            codContainer.setVisibility(View.GONE);
            if (currentOrder.getOrderItems().size() == 0) {
                subTotalContainer.setVisibility(View.GONE);
                double amount = 0;
                // payment_amount must not be null here; empty or null-text counts as 0 and commas
                // become dots before parsing.
                if (currentOrder.getPayment_amount().isEmpty() || currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                    amount = 0;
                } else {
                    amount = Double.parseDouble(currentOrder.getPayment_amount().replace(",", "."));
                }
                taxTotalText.setText(Translator.localizeNumber(Translator.formatAmount(amount), languageName));
            } else {
                subTotalContainer.setVisibility(View.VISIBLE);
                if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() &&
                        !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                    codContainer.setVisibility(View.VISIBLE);
                    codAmountLabel.setText(Translator.localizeNumber(currentOrder.getPayment_amount().replace(",", "."), languageName));
                }
                updateTotalsWithCharges(currentOrder.getOrderItems(), "0", destinationCharges);
            }
        } else {
            if (currentOrder.getTo_be_received_cod().isEmpty()) {
                codContainer.setVisibility(View.GONE);
                codAmountLabel.setText(Translator.localizeNumber("0", languageName));
            } else {
                codContainer.setVisibility(View.VISIBLE);
                codAmountLabel.setText(Translator.localizeNumber(currentOrder.getTo_be_received_cod().replace(",", "."), languageName));
            }

            // Commas in the COD become dots before parsing, so 12,5 is read as 12.5.
            updateTotalsWithCharges(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges);
        }
        // The destination charge line appears only in courier mode, with items and a first-item
        // charge that is neither null nor the text null.
        if (courierMode) {
            if (currentOrder.getOrderItems().size() != 0) {
                if (currentOrder.getOrderItems().get(0).getDestination_charges() == null ||
                        currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    destChargesContainer.setVisibility(View.GONE);
                    destAmountLabel.setText(Translator.localizeNumber("0", languageName));
                } else {
                    destChargesContainer.setVisibility(View.VISIBLE);
                    destAmountLabel.setText(Translator.localizeNumber(currentOrder.getOrderItems().get(0).getDestination_charges(), languageName));
                }
            }
        } else {
            destChargesContainer.setVisibility(View.GONE);
            destAmountLabel.setText(Translator.localizeNumber("0", languageName));
        }
        subTotalCurrencyLabel.setText(" " + currencyCode);
        codCurrencyLabel.setText(" " + currencyCode);
        vatCurrencyLabel.setText(" " + currencyCode);
        destCurrencyLabel.setText(" " + currencyCode);

        String receiverAddress = "";

        // Redelivered orders show the creation address and the customer's mobile. Others prefer
        // the receiver address and phone, falling back to the creation address and the customer's
        // mobile.
        if (currentOrder.getIs_redeliver() == 1) {
            receiverAddress = currentOrder.getCreate_address();
            restaurantMobileLabel.setText(Translator.localizeNumber(currentOrder.getCustomer().getMobileNumber(), languageName));
        } else {
            if (currentOrder.getReceiver_address() != null) {
                receiverAddress = currentOrder.getReceiver_address();
            } else {
                receiverAddress = currentOrder.getCreate_address();
            }
            if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty() && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                restaurantMobileLabel.setText(Translator.localizeNumber(currentOrder.getReceiver_phone(), languageName));
            } else {
                restaurantMobileLabel.setText(Translator.localizeNumber(currentOrder.getCustomer().getMobileNumber(), languageName));
            }
        }

        addressLabel.setText(receiverAddress);
        // Notes show only when present and not the text null; they are inserted into HTML, so
        // markup inside them is rendered by Html.fromHtml.
        if (currentOrder.getOrder_notes() == null || currentOrder.getOrder_notes().isEmpty() || currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
            deliveryNoteLabel.setVisibility(View.GONE);
            notesContainer.setVisibility(View.GONE);
        } else {
            notesContainer.setVisibility(View.VISIBLE);
            deliveryNoteLabel.setVisibility(View.VISIBLE);
            deliveryNoteLabel.setText(Html.fromHtml("<b>" + Translator.translate("Notes", languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
        }

        // Courier companies get all action controls hidden here and no status layout from this
        // method; later calls such as refreshStatusState or the scan results show them.
        if (courierMode) {

            deliverContainer.setVisibility(View.GONE);

            if (company.getPer_journey_plan_edit() == 1) {
                editModeCard.setVisibility(View.GONE);
            } else {
                editModeCard.setVisibility(View.GONE);
            }

            returnModeCard.setVisibility(View.GONE);
            scanCard.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            manualDeliverContainer.setVisibility(View.GONE);
            printCard.setVisibility(View.GONE);
            proceedCard.setVisibility(View.GONE);

        } else {

            // Status ids 3, 9 and 10 get layout 0. Otherwise, when the company uses order
            // acceptance, the accept, arrive and pickup flags choose layouts 1 to 4, and without
            // acceptance layout 5 is used. A flag combination matching none of the four leaves the
            // layout as it was.
            if ((currentOrder.getStatus().getId() != 3 && currentOrder.getStatus().getId() != 9 && currentOrder.getStatus().getId() != 10)) {
                if (company != null && company.getIs_accepted() == 1) { // Journey plan show

                    if (currentOrder.getIs_accepted_fullfilment_order() == 0) { // order requested by driver
                        applyStatusLayout(1);
                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) { // order Arrive by driver
                        applyStatusLayout(2);

                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                        // order Pickup
                        applyStatusLayout(3);
                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                        // order deliver by driver
                        applyStatusLayout(4);
                    }

                } else {
                    applyStatusLayout(5);
                }
            } else {
                applyStatusLayout(0);
            }
        }


        // Only the first order company is used: its logo is fetched by LogoLoadTask for printing
        // and loaded into merchantImage for display.
        LogoLoadTask logoLoadTask = new LogoLoadTask();
        if (currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0) {
            logoLoadTask.execute(new String[]{currentOrder.getOrder_company().get(0).getLogoUrl()});

            ImageLoader.load(
                    currentOrder.getOrder_company().get(0)
                            .getLogoUrl(),
                    R.drawable.default_image_loading, merchantImage);

        }


        if (currentOrder.getOrderItems().size() == 0) {
            orderItemListContainer.setVisibility(View.GONE);
        } else {
            orderItemListContainer.setVisibility(View.VISIBLE);
        }

        //endregion


        if (currentOrder.getOrder_reference_id() != null && currentOrder.getOrder_reference_id().length() > 0) {
            referenceContainer.setVisibility(View.VISIBLE);
            referenceValue.setText(currentOrder.getOrder_reference_id());
        } else {
            referenceContainer.setVisibility(View.GONE);
        }

        receiverAddressValue.setText(currentOrder.getReceiver_address());
        receiverNameValue.setText(currentOrder.getReceiver_name());
        receiverPhoneValue.setText(currentOrder.getReceiver_phone());
        paymentTermValue.setText(paymentTerm);
        if (currentOrder.getDeliverOn() != null) {
            // Removes one fixed suffix from the Date.toString text; any other suffix is shown in
            // full.
            deliverOnValue.setText(currentOrder.getDeliverOn().getDate().toString().replace(" GMT+05:00 2022", ""));
        }
        // The last status operation gives the shown status; without any the text Prepared is
        // shown, which also picks the status color below.
        if (currentOrder.getStatus_operations() != null && currentOrder.getStatus_operations().size() > 0) {
            statusValue.setText(currentOrder.getStatus_operations().get(currentOrder.getStatus_operations().size() - 1).getStatus());
        } else {
            statusValue.setText("Prepared");
        }

        // Start Modified History
        if (currentOrder.getOrder_modified_history() != null && currentOrder.getOrder_modified_history().size() > 0) {
            // Each edit becomes a line of first name, last name and creation time; lines are
            // joined with newlines.
            modifiedHistoryContainer.setVisibility(View.VISIBLE);
            String modified_data = "";
            for (int i = 0; i < currentOrder.getOrder_modified_history().size(); i++) {
                OrderModifiedHistory modifiedHistory = currentOrder.getOrder_modified_history().get(i);
                if (i == 0) {
                    modified_data = modifiedHistory.getFirst_name() + " " + modifiedHistory.getLast_name() + ": " + modifiedHistory.getCreated_on();
                } else {
                    modified_data = modified_data + "\n" + modifiedHistory.getFirst_name() + " " + modifiedHistory.getLast_name() + ": " + modifiedHistory.getCreated_on();
                }
            }
            modifiedHistoryValue.setText(modified_data);
        } else {
            modifiedHistoryContainer.setVisibility(View.GONE);
        }
        // End Modified History

        afterTaxValue.setText("" + currentOrder.getAfterTax());
        // These values are shown raw, without localization; missing COD, billed and paid amounts
        // show 0.0.
        if (currentOrder.getTo_be_received_cod() != null) {
            codValue.setText(currentOrder.getTo_be_received_cod());
        } else {
            codValue.setText("0.0");
        }
        // Billed and paid amounts come from the waybill's shipment details, which must be present
        // whenever the waybill is.
        if (currentOrder.getAll_items_way_bill_details() != null) {
            if (currentOrder.getAll_items_way_bill_details().getShipment_details().getTotal_amount() != null) {
                totalAmountValue.setText(currentOrder.getAll_items_way_bill_details().getShipment_details().getTotal_amount());
            } else {
                totalAmountValue.setText("0.0");
            }

            if (currentOrder.getAll_items_way_bill_details().getShipment_details().getPaid_amount() != null) {
                paidAmountValue.setText(currentOrder.getAll_items_way_bill_details().getShipment_details().getPaid_amount());
            } else {
                paidAmountValue.setText("0.0");
            }
            labelBilledAmount.setText("Billed Amount (" + currencyCode + ")");
            labelPaidAmount.setText("Paid Amount (" + currencyCode + ")");
        }

        // Background of the current status row
        if (statusValue.getText().toString().contains("Delivered")) {
            statusContainer.setBackgroundResource(R.color.order_deliver_color);
        } else if (statusValue.getText().toString().contains("Scheduled")) {
            if (currentOrder.getDeliverBy() == null) {
                statusContainer.setBackgroundResource(R.color.order_scheduled_color);
                statusValue.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (currentOrder.getDeliverBy().getName() == null || currentOrder.getDeliverBy().getName().contains("null")) {

                    statusContainer.setBackgroundResource(R.color.order_scheduled_color);
                    statusValue.setTextColor(getResources().getColor(R.color.white));
                }
            }

        } else if (statusValue.getText().toString().contains("PickedUp")) {
            statusContainer.setBackgroundResource(R.color.order_pickup_color);
        } else if (statusValue.getText().toString().contains("Prepared")) {
            statusContainer.setBackgroundResource(R.color.order_pickup_color);
        }
    }

    /**
     * Sends acceptance with the current or fallback position, then reloads the journey plan. A
     * server error is parsed as JSON and only its msg field is shown; an error that does not parse
     * is only logged.
     */
    private void acceptOrder(long orderId) {
        double destinationLatitude, destinationLongitude;
        String address;
        if (location != null) {
            destinationLatitude = location.getLatitude();
            destinationLongitude = location.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Current location not found. Please enable your device location.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // default to country lat long
            destinationLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            destinationLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        }

        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(getActivity(), "Please wait...");
            ApiClient apiClient = new ApiClient(getActivity());
            apiClient.acceptOrder(orderId, destinationLatitude, destinationLongitude, address, new ResponseCallback<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse result, boolean success, String errorMessage) {
                    ProgressHelper.dismiss();

                    if (success) {
                        if (getActivity() != null) {
                            String text = Translator.translate("Order Accepted", languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                        //region Refresh Journey Plan
                        ApiClient apiClient = new ApiClient(getContext());
                        apiClient.loadJourneyPlan(OrderDetailDialog.this, dataService,
                                OrderDetailDialog.this);
                        //endregion
                    } else {
                        try {
                            if (getActivity() != null) {
                                JSONObject jsonObject = new JSONObject(errorMessage);
                                jsonObject.getString("status");
                                String errorMsg = jsonObject.getString("msg");

                                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            // Offline, only a local order with id -1 and a known location is marked accepted and
            // saved; in any other case nothing changes.
            if (currentOrder != null && currentOrder.getId() == -1L && location != null) {
                currentOrder.setAccept_fulfillment_order_address("" + currentAddress);
                currentOrder.setAccept_fullfilment_order_latitude("" + location.getLatitude());
                currentOrder.setAccept_fullfilment_order_longitude("" + location.getLongitude());
                currentOrder.setIs_accepted_fullfilment_order(1);
                dataService.saveOrder(currentOrder);
            }
        }
    }

    /**
     * Stores each item's current quantity as its snapshot quantity and clears its edit flag,
     * giving submitReturn the baseline for quantities changed afterwards in the adapter.
     */
    private void resetItemEdits(List<OrderItem> items) {
        for (int j = 0; j < items.size(); j++) {
            new OrderItem();
            OrderItem orderItem = items.get(j);
            orderItem.setOriginal_quantity(orderItem.getQuantity());
            orderItem.setEdit(false);
        }
    }

    /**
     * Needs quantities snapshotted by resetItemEdits.
     */
    private void submitReturn(boolean payZero) {
        // Builds a return from the quantity changes since the snapshot, sends it, then recomputes
        // the price label, amount field and proceed label for delivery.
        ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(currentAddress);
        // Without a fix the company's country position stands in, as for accept and arrive.
        returnOrder.setReturn_latitude(location != null ? location.getLatitude() : Double.parseDouble(company.getCompanyObject().getCountry_lat()));
        returnOrder.setReturn_longitude(location != null ? location.getLongitude() : Double.parseDouble(company.getCompanyObject().getCountry_lng()));

        for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
            ReturnOrderItem returnOrderProduct = new ReturnOrderItem();
            long quantity = 0;
            long deducted_quantity = 0;
            boolean isEdit = false;
            returnOrderProduct.setProduct_id(currentOrder.getOrderItems().get(i).getProduct().getId());
            returnOrderProduct.setSerial_no(currentOrder.getOrderItems().get(i).getSerial_no());
            quantity = currentOrder.getOrderItems().get(i).getQuantity();
            // Example: snapshot 5 and now 3 give deducted 2. The return line carries quantity 3
            // and the order line becomes quantity 2, priced at unit price times 2 plus its tax
            // percentage, so unit price 10 with tax 5 gives final 20 and after-tax 21.
            deducted_quantity = currentOrder.getOrderItems().get(i).getOriginal_quantity() - currentOrder.getOrderItems().get(i).getQuantity();
            isEdit = currentOrder.getOrderItems().get(i).isEdit();
            returnOrderProduct.setQuantity(quantity);
            if (deducted_quantity != 0) {
                returnOrder.getOrderItems().add(returnOrderProduct);

                double finalPrice = deducted_quantity * currentOrder.getOrderItems().get(i).getUnitPrice();
                double taxValue = (currentOrder.getOrderItems().get(i).getTax() * finalPrice) / 100;
                currentOrder.getOrderItems().get(i).setQuantity(deducted_quantity);
                currentOrder.getOrderItems().get(i).setFinalPrice(finalPrice);
                currentOrder.getOrderItems().get(i).setAfterTax(finalPrice + taxValue);
            } else {
                // An item flagged as edited but with no net change is zeroed on the order and
                // still sent in the return.
                if (isEdit) {
                    currentOrder.getOrderItems().get(i).setQuantity(0);
                    currentOrder.getOrderItems().get(i).setFinalPrice(0);
                    currentOrder.getOrderItems().get(i).setAfterTax(0);
                    returnOrder.getOrderItems().add(returnOrderProduct);
                }
            }
        }

        // The return request is sent without waiting; the totals below use the local item values
        // just set.
        submitReturnOrder(returnOrder, currentOrder);

        String paymentTermName = currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null
                ? currentOrder.getPayment_term().getPayment_name()
                : currentOrder.getCustomer().getCustomerCategory() != null
                ? currentOrder.getCustomer().getCustomerCategory().getName() : "";
        String totalText;
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

            if (currentOrder.getTo_be_received_cod() != null) {
                totalText = Translator.formatAmount(updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
            } else {
                totalText = Translator.formatAmount(updateTotals(currentOrder.getOrderItems(), "0"));
            }
        } else {
            totalText = Translator.formatAmount(updateTotals(currentOrder.getOrderItems(), "0"));
        }
        // payZero comes from onClick when calculateOrderAmount returns the exact text 0; then the
        // price label and amount field stay as they are and amountString becomes 0.
        if (!payZero) {
            priceLabel.setText(paymentTermName + "\n" + company.getCompany_currency().getCurrencyCode() + " " + totalText);
            // toEnglishDigits turns localized digits back to ASCII before parsing; an empty result
            // counts as 0.
            amountString = Translator.toEnglishDigits(totalText);
            double totalPrice;
            if (TextUtils.isEmpty(amountString)) {
                totalPrice = 0.0;
            } else {
                totalPrice = Double.valueOf(amountString);
            }
            receivedAmountInput.setText("" + Translator.localizeNumber(String.valueOf(totalPrice), languageName));
        } else {
            amountString = "0";
        }

        orderItemsAdapter.setEditable(false);
        orderItemsAdapter.notifyDataSetChanged();
        // The proceed text returns to Order Pickup for redeliveries and Deliver otherwise, so the
        // next proceed click runs completion. Online and offline show the same controls; offline
        // the action cards are also repainted.
        if (currentOrder.getIs_redeliver() == 1) {
            proceedButton.setText(Translator.translate("Order Pickup", languageLabels));
        } else {
            proceedButton.setText(Translator.translate("Deliver", languageLabels));
        }
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (ConnectionMonitor.getInstance().isConnected()) {
                proceedCard.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);

            } else {

                proceedCard.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);

                setCardPrimaryColor(scanCard);
                setCardPrimaryColor(verifyCard);
                setCardPrimaryColor(printCard);
            }
        } else {
            proceedCard.setVisibility(View.VISIBLE);
            deliverContainer.setVisibility(View.VISIBLE);
            skipReasonCard.setVisibility(View.VISIBLE);
        }
    }

    private void setPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Sets the proceed text from the order state; onClick compares that text with translated
     * labels, so the text set here decides the next action. Example: accepted and arrived but not
     * picked up shows Pickup outside courier mode, which onClick sends as notifyCustomer action 1.
     */
    private void updateActionButton() {

        if ((currentOrder.getStatus().getId() != 3 && currentOrder.getStatus().getId() != 9 && currentOrder.getStatus().getId() != 10)) {
            merchantDriverImage.setVisibility(View.GONE);

            if (company != null && company.getIs_accepted() == 1) { // Journey Plan show

                if (currentOrder.getIs_accepted_fullfilment_order() == 0) { // order requested by driver

                    proceedButton.setText(Translator.translate("Accept", languageLabels));
                    proceedCard.setVisibility(View.VISIBLE);
                    // is_merchant_delivery 2 hides the action controls for an order that is not
                    // yet accepted.
                    if (currentOrder.getIs_merchant_delivery() == 2) {
                        merchantPanel.setVisibility(View.GONE);
                        proceedCard.setVisibility(View.GONE);
                        skipReasonCard.setVisibility(View.GONE);
                        deliverContainer.setVisibility(View.GONE);
                        editModeCard.setVisibility(View.GONE);
                    }

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) { // order Arrive by driver

                    // For an accepted order not yet arrived, is_merchant_delivery decides the
                    // flow: 0 offers requesting the company's driver when the company allows
                    // merchant delivery and otherwise the merchant panel unless it is a courier; 1
                    // offers Arrive; any other value hides the actions.
                    if (currentOrder.getIs_merchant_delivery() == 0) {
                        if (company != null && company.getIsMerchantDelivery() == 1) {
                            merchantPanel.setVisibility(View.GONE);
                            deliverContainer.setVisibility(View.GONE);
                            proceedCard.setVisibility(View.VISIBLE);
                            merchantDriverImage.setVisibility(View.VISIBLE);
                            // This label is translated with JourneyPlanActivity.labels, and
                            // onClick compares against the same translation, so both must use the
                            // same table.
                            proceedButton.setText(Translator.translate("Request " + company.getFullName() + " driver", JourneyPlanActivity.labels));
                        } else {
                            if (company.getIsCourier() == 1) {
                                merchantPanel.setVisibility(View.GONE);
                            } else {
                                merchantPanel.setVisibility(View.VISIBLE);
                            }
                            proceedCard.setVisibility(View.GONE);
                            deliverContainer.setVisibility(View.GONE);
                        }
                    } else if (currentOrder.getIs_merchant_delivery() == 1) {
                        merchantPanel.setVisibility(View.GONE);
                        proceedCard.setVisibility(View.VISIBLE);
                        merchantDriverImage.setVisibility(View.GONE);
                        proceedButton.setText(Translator.translate("Arrive", languageLabels));
                        deliverContainer.setVisibility(View.GONE);
                        scanCard.setVisibility(View.GONE);
                        printCard.setVisibility(View.GONE);
                    } else {
                        merchantPanel.setVisibility(View.GONE);
                        proceedCard.setVisibility(View.GONE);
                        skipReasonCard.setVisibility(View.GONE);
                        deliverContainer.setVisibility(View.GONE);
                    }

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    // order Pickup
                    if (!courierMode) {
                        proceedButton.setText(Translator.translate("Pickup", languageLabels));
                    } else if (currentOrder.getIs_redeliver() == 1) {
                        proceedButton.setText(Translator.translate("Order Pickup", languageLabels));
                    } else {
                        proceedButton.setText(Translator.translate("Deliver", languageLabels));
                    }
                    hideDeliveryControls();

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    // order deliver by driver
                    if (courierMode) {
                        if (currentOrder.getIs_redeliver() == 1) {
                            proceedButton.setText(Translator.translate("Order Pickup", languageLabels));
                        } else {
                            proceedButton.setText(Translator.translate("Deliver", languageLabels));
                        }
                    } else { // for merchant app
                        proceedButton.setText(Translator.translate("Deliver", languageLabels));
                    }
                    hideDeliveryControls();
                }
            } else {
                if (currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        proceedButton.setText(Translator.translate("Order Pickup", languageLabels));
                    } else {
                        proceedButton.setText(Translator.translate("Deliver", languageLabels));
                    }
                } else {
                    proceedButton.setText(Translator.translate("Deliver", languageLabels));
                }
            }

        } else {
            proceedButton.setText(Translator.translate("Delivered", languageLabels));
        } // status complete

        // With signature enabled, the Deliver and Order Pickup states show the signature pad and
        // hide proceed until onSigned shows it again. The comparison is with the untranslated
        // English words.
        if (company.getIs_signature_enabled() == 1) { // signature enabled

            if (proceedButton.getText().toString().equalsIgnoreCase("Deliver") || proceedButton.getText().toString().equalsIgnoreCase("Order Pickup")) {
                signaturePadContainer.setVisibility(View.VISIBLE);
                proceedCard.setVisibility(View.GONE);
            }

        } else {
            signatureNoteLabel.setVisibility(View.GONE);
        }

    }

    private void setSecondaryTextColor(TextView textView) {
        // Nothing changes when the company or its secondary color is missing.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void updateMerchantVisibility() {
        // Applies company feature switches: chat, return when items exist, received-amount editing
        // with edit permission and items, credit card, signature and picture, courier scan and
        // print, and notify. Without a company only chat, return, edit and notify are hidden.
        if (company != null) {
            if (company.getIs_chat_enabled() == 1) {
                chatCard.setVisibility(View.VISIBLE);
            } else {
                chatCard.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_return() == 1 && currentOrder.getOrderItems() != null &&
                    currentOrder.getOrderItems().size() > 0) {
                returnModeCard.setVisibility(View.VISIBLE);
            } else {
                returnModeCard.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_edit() == 1 && currentOrder.getOrderItems() != null &&
                    currentOrder.getOrderItems().size() > 0) {

                editModeCard.setVisibility(View.GONE);
                receivedAmountInput.setEnabled(true);
                receivedAmountInput.setClickable(true);
            } else {
                editModeCard.setVisibility(View.GONE);
                receivedAmountInput.setEnabled(false);
                receivedAmountInput.setClickable(false);
            }

            if (company.getIs_credit_card() == 1)
                cardContainer.setVisibility(View.VISIBLE);
            else
                cardContainer.setVisibility(View.GONE);

            if (company.getIs_signature_enabled() == 1) {
                signatureExpandCard.setVisibility(View.VISIBLE);
                pictureExpandCard.setVisibility(View.VISIBLE);

                parcelImage.setImageResource(R.drawable.ic_photo_thumb);
            } else {
                signatureExpandCard.setVisibility(View.GONE);
                pictureExpandCard.setVisibility(View.GONE);
            }

            if (courierMode) {
                scanCard.setVisibility(View.VISIBLE);
                printCard.setVisibility(View.VISIBLE);
                manualDeliverContainer.setVisibility(View.VISIBLE);

            } else {
                scanCard.setVisibility(View.GONE);
                printCard.setVisibility(View.GONE);
                manualDeliverContainer.setVisibility(View.GONE);
            }

            if (company.getIsOnMyWay() == 1) {
                onMyWayCard.setVisibility(View.VISIBLE);
            } else {
                onMyWayCard.setVisibility(View.GONE);
            }

        } else {
            chatCard.setVisibility(View.GONE);
            returnModeCard.setVisibility(View.GONE);
            editModeCard.setVisibility(View.GONE);
            onMyWayCard.setVisibility(View.GONE);
        }
    }

    private void hideDeliveryControls() {
        // is_merchant_delivery 2 also hides the action controls once the order is arrived.
        if (currentOrder.getIs_merchant_delivery() == 2) {
            merchantPanel.setVisibility(View.GONE);
            proceedCard.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            deliverContainer.setVisibility(View.GONE);
        }
    }

    //region Google Locations
    private void startLocationUpdates() {
        // Check the device location settings before requesting updates.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    // Updates are requested only after the settings check passes, and they are
                    // delivered to mLocationCallback on the calling thread's looper.
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i("order_dialog", "All location settings are satisfied.");
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A required resolution shows the system dialog on the activity with
                        // request code 1, so its result goes to the activity rather than to this
                        // dialog's onActivityResult.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("order_dialog", "Location settings are not satisfied. Attempting to upgrade "
                                        + "location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), 1);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i("order_dialog", "PendingIntent unable to execute request.");
                                }
                                break;
                            // When settings cannot be changed here, it is only logged and no
                            // updates start.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e("order_dialog", errorMessage);
                        }
                    }
                });
    }

    private void createLocationCallback() {
        // Keeps the newest location and, online, reverse geocodes it; onAddressSelected then
        // stores the address in currentAddress.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                location = locationResult.getLastLocation();
                if (location != null) {
                    reverseGeocode();
                }
            }
        };
    }

    private void openBarcodeScanner() {
        // Request code 101 brings the scanned text back to onActivityResult in the scanned_data
        // extra.
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    private void createLocationRequest() {
        // High accuracy updates every 10 seconds, accepting them as often as every 5 seconds.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void stopLocationUpdates() {
        // Called from onDestroy; removing the callback stops further updates from writing
        // location.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
    //endregion

    public static OrderDetailDialog newInstance(FragmentManager manager, Order order,
                                                BaseActivity activity, OrderDialogListener listener,
                                                PrintListener printListener) {
        // The order reaches the dialog only through these static fields, written before show so
        // the lifecycle methods find them; no arguments bundle is used.
        OrderDetailDialog detailDialog = new OrderDetailDialog();
        currentOrder = order;
        dialogListener = listener;
        dataListener = printListener;
        orderDraft = activity;
        detailDialog.show(manager, "order_dialog");
        return detailDialog;
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Records arrival with the current or fallback position. Online it posts the status call with
     * 0, 1, 0 and reloads the journey plan; offline it stores the arrival position and flag on the
     * given order.
     */
    private void markArrived(long orderId, Order index) {
        double destinationLatitude, destinationLongitude;
        String address;
        if (location != null) {
            destinationLatitude = location.getLatitude();
            destinationLongitude = location.getLongitude();
            address = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String text = Translator.translate("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // default to country lat long
            destinationLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            destinationLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        }

        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(getActivity(), "Please wait...");
            ApiClient apiClient = new ApiClient(getActivity());
            apiClient.updateOrderStatus(orderId, destinationLatitude, destinationLongitude, address,
                    0, 1, 0, new ResponseCallback<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse apiResponse, boolean success, String error) {
                            ProgressHelper.dismiss();

                            if (success) {
                                //region Refresh Journey Plan
                                ApiClient apiClient = new ApiClient(getContext());
                                apiClient.loadJourneyPlan(OrderDetailDialog.this, dataService,
                                        OrderDetailDialog.this);
                                //endregion
                            } else {
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            }

                        }
                    });
        } else {
            // Offline arrival is stored as strings on the order passed in, which onClick passes as
            // currentOrder.
            index.setArrived_latitude(String.valueOf(destinationLatitude));
            index.setArrived_longitude(String.valueOf(destinationLongitude));
            index.setArrived_address(String.valueOf(address));
            index.setIs_order_arrived(1);
            dataService.saveOrder(index);
        }
    }

    private void openCamera() {
        // Without an output file the camera returns a small bitmap in the result's data extra,
        // which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequestCode);
    }

    private void updateScanLocation() {
        // Sets the verification position the same way notifyCustomer picks its position; without a
        // location or company it returns early and the fields keep their previous values.
        if (location != null) {
            scanLatitude = location.getLatitude();
            scanLongitude = location.getLongitude();
            scanAddress = currentAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                    String text = Translator.translate("Current location not found. Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // default to country lat long
            scanLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            scanLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            scanAddress = company.getCompanyObject().getName();
        }
    }

    private void applyLanguageLabels() {
        // Labels are applied only when a table was loaded, so the layout's default texts remain
        // otherwise; onResume calls this each time the dialog resumes.
        if (languageLabels != null) {
            if (languageLabels.size() > 0) {
                detailLabel.setText(Translator.translate("Details", languageLabels));
                verifyLabel.setText(Translator.translate("Verify", languageLabels));
                editLabel.setText(Translator.translate("Edit", languageLabels));
                scanLabel.setText(Translator.translate("Scan", languageLabels));
                chatLabel.setText(Translator.translate("Chat", languageLabels));
                cameraLabel.setText(Translator.translate("Camera", languageLabels));
                galleryLabel.setText(Translator.translate("Gallery", languageLabels));
                returnLabel.setText(Translator.translate("Return", languageLabels));
                onMyWayLabel.setText(Translator.translate("Notify", languageLabels));
                signatureExpandLabel.setText(Translator.translate("Signatures", languageLabels));
                pictureExpandLabel.setText(Translator.translate("Picture", languageLabels));
                callLabel.setText(Translator.translate("Call", languageLabels));
                printLabel.setText(Translator.translate("Print", languageLabels));
                cashLabel.setText(Translator.translate("Cash", languageLabels));
                cardLabel.setText(Translator.translate("Credit Card", languageLabels));
                manualInfoLabel.setText(Translator.translate("Please scan or verify manually", languageLabels));
                orderExpandLabel.setText(Translator.translate("Order Items", languageLabels));
                clearSignatureButton.setText(Translator.translate("Clear Signature", languageLabels));
                receivedAmountInput.setHint(Translator.translate("Enter Amount", languageLabels));
                notesInput.setHint(Translator.translate("Enter Notes", languageLabels));
                subHeadLabel.setText(Translator.translate("Sub Total", languageLabels) + " : ");
                destHeadLabel.setText(Translator.translate("Destination Charges", languageLabels) + " : ");
                codHeadLabel.setText(Translator.translate("COD Amount", languageLabels) + " : ");
                labelNotes.setText(Translator.translate("Additional Information / Packing List", languageLabels) + " : ");
                labelOrderRef.setText(Translator.translate("Order Ref#", languageLabels) + " : ");
                labelReceiverAddress.setText(Translator.translate("Receiver Address", languageLabels) + " : ");
                labelReceiverName.setText(Translator.translate("Receiver Name", languageLabels) + " : ");
                labelReceiverPhone.setText(Translator.translate("Receiver Phone", languageLabels) + " : ");
                labelDelivered.setText(Translator.translate("Delivered", languageLabels) + " : ");
                labelCurrentStatus.setText(Translator.translate("Current Status", languageLabels) + " : ");
                labelModifiedHistory.setText(Translator.translate("Modified History", languageLabels) + " : ");
                labelAmount.setText(Translator.translate("Amount", languageLabels) + " : ");
                labelCodAmount.setText(Translator.translate("COD Amount", languageLabels) + " : ");
                labelBilledAmount.setText(Translator.translate("Billed Amount", languageLabels) + " : ");
                labelPaidAmount.setText(Translator.translate("Paid Amount", languageLabels) + " : ");
                labelPaymentTerm.setText(Translator.translate("Payment Term", languageLabels) + " : ");
            }
        }

    }

    private void reverseGeocode() {
        // Geocoding needs a connection; offline currentAddress keeps its last value, which can
        // still be null.
        if (ConnectionMonitor.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            addressLookup.lookup(latLng);
        }
    }

    private void submitOrderUpdate(int merchantDelivery) {
        // Sends the edited order, with items, deals, coupon books and coupons, to the server.
        // merchantDelivery 0 keeps the order's own is_merchant_delivery; 1 comes from the merchant
        // image, and 2 from the company image or the driver request button.
        if (currentOrder != null) {
            showProgress(getString(R.string.submitting_request), false);
            OrderDTO dto = new OrderDTO();
            dto.setOrderId(currentOrder.getId());
            dto.setRecurring(0);
            dto.setCreate_latitude(String.valueOf(currentOrder.getCreate_order_lat()));
            dto.setCreate_longitude(String.valueOf(currentOrder.getCreate_order_lng()));
            dto.setCreate_address(currentOrder.getCreate_address());

            if (merchantDelivery == 0) {
                dto.setIs_merchant_delivery(currentOrder.getIs_merchant_delivery());
            } else {
                dto.setIs_merchant_delivery(merchantDelivery);
            }

            for (OrderItem item : currentOrder.getOrderItems()) {
                OrderItemDTO itemDto = new OrderItemDTO();
                itemDto.setProductId(item.getProduct().getId());
                itemDto.setQuantity(item.getQuantity());
                if (item.getDiscount() != null) {
                    itemDto.setDiscountId(item.getDiscount().getId());
                }
                itemDto.setDepositAmount(item.getDepositAmount());
                itemDto.setIs_extra(item.getIs_extra());
                itemDto.setIs_temp(item.getIs_temp());
                itemDto.setIs_regular(item.getIs_regular());
                itemDto.setNo_of_days(item.getNo_of_days());
                itemDto.setItemWeight(item.getItemWeight());
                itemDto.setItemSize(item.getItemSize());
                // Item size is sent as width and height joined by a colon, for example 30:20.
                itemDto.setOrder_item_size(item.getItemWidth() + ":" + item.getItemHeight());

                if (item.getItemDeal() != null) {
                    itemDto.setDeal_id(item.getItemDeal().getId());
                    // deal_index is the position of the item's deal in the order's deal list, or
                    // -1 when absent.
                    itemDto.setDeal_index(findDealIndex(currentOrder.getDealsArray(), (int) item.getItemDeal().getId()));
                }

                dto.getItems().add(itemDto);
            }

            dto.setIsDeal(currentOrder.getIsDeal());
            // getDealsArray must not be null here; a non-empty list is joined into comma-separated
            // ids.
            if (currentOrder.getDealsArray().size() > 0) {
                dto.setDeal_id(joinDealIds(currentOrder.getDealsArray()));
            }

            dto.setLocality(currentOrder.getLocality());
            dto.setSublocality(currentOrder.getSub_locality());

            List<String> ids = new ArrayList<>();
            if (currentOrder.getCouponBooks() != null) {
                for (CouponBook book : currentOrder.getCouponBooks()) {
                    ids.add(String.valueOf(book.getId()));
                }
            }

            List<String> couponIds = new ArrayList<>();
            if (currentOrder.getCoupons() != null) {
                for (Coupon coupon : currentOrder.getCoupons()) {
                    couponIds.add(String.valueOf(coupon.getId()));
                }
            }

            dto.setPickup_latitude(currentOrder.getPickup_latitude());
            dto.setPickup_longitude(currentOrder.getPickup_longitude());
            dto.setPickup_address(currentOrder.getPickup_address());

            dto.setReceiver_address(currentOrder.getReceiver_address());
            dto.setReceiver_latitude(currentOrder.getReceiver_latitude());
            dto.setReceiver_longitude(currentOrder.getReceiver_longitude());
            dto.setReceiver_phone(currentOrder.getReceiver_phone());
            dto.setPayee(currentOrder.getPayee());
            dto.setIspickup(currentOrder.getIspickup());
            dto.setTo_be_received_cod(currentOrder.getTo_be_received_cod());

            dto.setAvailable_time_from(currentOrder.getPickup_time_from());
            dto.setAvailable_time_to(currentOrder.getPickup_time_to());

            Gson gson = new Gson();
            // Lists are serialized with Gson and every backslash is removed from the JSON text.
            dto.setItemsString(gson.toJson(dto.getItems()).replace("\\", ""));
            dto.setBooksJson(gson.toJson(ids).replace("\\", ""));
            dto.setCouponsJson(gson.toJson(couponIds).replace("\\", ""));

            ApiClient apiClient = new ApiClient(getActivity());
            apiClient.updateOrder(dto, currentOrder, new ResponseCallback<Order>() {
                @Override
                public void onResponse(Order result, boolean success, String error) {
                    hideProgress();
                    if (success && result != null) {
                        // Keep the stock of the current items on the updated order
                        RealmList<OrderItem> singleOrderItem = currentOrder.getOrderItems();
                        // Stock counts are copied from the old items onto the new ones by
                        // position, not by product; new items beyond the old count keep their own
                        // stock.
                        for (int i = 0; i < result.getOrderItems().size(); i++) {
                            if (singleOrderItem.size() > i) {
                                result.getOrderItems().get(i).getProduct().setInStock(singleOrderItem.get(i).getProduct().getInStock());
                            }
                        }
                        currentOrder = result;
                        addProductLayout.setVisibility(View.GONE);
                        // Connected: refresh the journey plan, toast and close through the
                        // listener. Offline at response time it only toasts that the order was
                        // saved locally and stays open.
                        if (ConnectionMonitor.getInstance().isConnected()) {
                            refreshOrders();
                            Toast.makeText(getActivity(), Translator.translate(getString(R.string.order_saved),
                                    sessionManager.getLanguageName(getActivity())), Toast.LENGTH_LONG).show();
                            if (dialogListener != null) {
                                dialogListener.onDialogClosed();
                                dismiss();
                            }
                        } else {
                            Toast.makeText(getActivity(), Translator.translate(getString(R.string.order_saved_locally)
                                    , sessionManager.getLanguageName(getActivity())), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    private void refreshOrders() {
        // Same journey-plan reload as after accept and arrive, passing this dialog as both
        // callbacks.
        ApiClient apiClient = new ApiClient(getContext());
        apiClient.loadJourneyPlan(this, dataService, this);
    }

    private long findBrandIdForCategory(long categoryId) {
        // Returns the id of the first brand whose category id matches, or 0.
        List<MerchantBrand> brands = dataService.getMerchantBrands();
        if (brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getCategory() != null && brands.get(i).getCategory().getId() == categoryId) {
                    return brands.get(i).getId();
                }
            }
        }
        return 0L;
    }

    private void refreshStatusState() {
        // Same stage choice as the end of bindOrderDetails, used by the skip spinner to restore
        // the layout without rebinding everything.
        if ((currentOrder.getStatus().getId() != 3 && currentOrder.getStatus().getId() != 9 && currentOrder.getStatus().getId() != 10)) {
            if (company != null && company.getIs_accepted() == 1) { // Journey plan show

                if (currentOrder.getIs_accepted_fullfilment_order() == 0) { // order requested by driver
                    applyStatusLayout(1);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) { // order Arrive by driver
                    applyStatusLayout(2);

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    // order Pickup
                    applyStatusLayout(3);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    // order deliver by driver
                    applyStatusLayout(4);
                }

            } else {
                applyStatusLayout(5);
            }
        } else {
            applyStatusLayout(0);
        }
    }

    private int getButtonColor() {
        // 0 when there is no button color, which tints to fully transparent.
        int color = 0;
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            color = Color.parseColor(company.getButtonsBackgroundColour());
        }
        return color;
    }

    private void loadCompany() {
        // Read once in onCreate; every color and feature check in the dialog uses this one object.
        company = sessionManager.getCompany();
    }

    /**
     * Returns the time between two "dd-MM-yyyy HH:mm:ss" dates as "[dd:]hh:mm:ss", or "00:00:00".
     */
    private String formatDuration(String startDate, String endDate) {
        // Example: start 10:00:00 and end 11:05:07 on the same day give 3,907,000 ms, that is 0
        // days, 1 hour, 5 minutes and 7 seconds, returned as 01:05:07. An end 2 days, 3 hours, 4
        // minutes and 5 seconds later gives 02:03:04:05.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            if (end.after(start)) {
                long difference = end.getTime() - start.getTime();
                if (difference < 0) {
                    Date dayEnd = sdf.parse("00-00-0000 24:00:00");
                    Date dayStart = sdf.parse("00-00-0000 00:00:00");
                    difference = (dayEnd.getTime() - start.getTime()) + (end.getTime() - dayStart.getTime());
                }
                // Remainder chain: 86,400,000 ms per day, 3,600,000 per hour, 60,000 per minute,
                // then whole seconds from what is left.
                long days = difference / 86400000L;
                long dayRemainder = difference % 86400000L;
                long hours = dayRemainder / 3600000L;
                long hourRemainder = dayRemainder % 3600000L;
                long minutes = hourRemainder / 60000L;
                long seconds = hourRemainder % 60000L / 1000L;
                String dayText = days > 0 && days < 10 ? "0" + days : "" + days;
                String hourText;
                if (hours > 0 && hours < 10) {
                    hourText = "0" + hours;
                } else {
                    hourText = "" + hours;
                }
                String minuteText;
                if (minutes >= 0 && minutes < 10) {
                    minuteText = "0" + minutes;
                } else {
                    minuteText = "" + minutes;
                }
                String secondText;
                if (seconds > 0 && seconds < 10) {
                    secondText = "0" + seconds;
                } else {
                    secondText = "" + seconds;
                }
                // Days are shown only when non-zero and hours only when days or hours are
                // non-zero; with neither the text starts with 00.
                return days != 0 ? dayText + ":" + hourText + ":" + minuteText + ":" + secondText
                        : hours != 0 ? hourText + ":" + minuteText + ":" + secondText : "00:" + minuteText + ":" + secondText;
            }
            return "00:00:00";
        } catch (ParseException e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    private int findDealIndex(List<Deals> listDeals, int deal_id) {
        // Returns the last index whose deal id matches, or -1. Example: with deals 7, 9, 7 and id
        // 7 it returns 2.
        int deal_indexValue = -1;
        if (listDeals.size() > 0) {
            for (int i = 0; i < listDeals.size(); i++) {
                if (listDeals.get(i).getId() == deal_id) {
                    deal_indexValue = i;
                }
            }
        }

        return deal_indexValue;
    }

    private String joinDealIds(List<Deals> listDeals) {
        // Appends each id followed by a comma and then deletes the last comma, so deals 7 and 9
        // give 7,9. The list must be non-empty, since an empty buffer has no comma to delete.
        StringBuffer stringBuffer = new StringBuffer();

        for (Deals deals : listDeals) {
            stringBuffer.append(deals.getId());
            stringBuffer.append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));

        return stringBuffer.toString();
    }

    private float distanceKm(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Location.distanceBetween writes metres into results[0]; dividing by 1000 gives km, so
        // 2500 m returns 2.5.
        float[] results = new float[2];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0] / 1000;
    }

    private Gateway findGateway(String gatewayName) {
        // Returns the last gateway whose name matches ignoring case, or a new empty Gateway when
        // none does or company is null.
        Gateway defaultGateway = new Gateway();
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway singleGateway = gateways.get(i);
                if (singleGateway.getGateway_name().equalsIgnoreCase(gatewayName)) {
                    defaultGateway = singleGateway;
                }
            }
        }
        return defaultGateway;
    }

    /**
     * Returns the amount to collect as text. Outside courier mode it is the order's after-tax
     * value. In courier mode payee, is_redeliver and COD choose the formula, and the total helpers
     * it calls rewrite the total labels as a side effect.
     */
    private String calculateOrderAmount(Order order) {
        double charges;
        // Destination charges are read from the first item only. No items, or a missing, empty or
        // "null" value, count as 0.
        if (order.getOrderItems().size() == 0) {
            charges = 0;
        } else if (order.getOrderItems().get(0).getDestination_charges() == null ||
                order.getOrderItems().get(0).getDestination_charges().isEmpty() ||
                order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) { // destination charges not available
            charges = 0;
        } else {
            charges = Double.parseDouble(Translator.toEnglishDigits(order.getOrderItems().get(0).getDestination_charges()));
        }
        // hasCod excludes null, the text null and the empty string.
        boolean hasCod = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null")
                && !TextUtils.isEmpty(order.getTo_be_received_cod());
        String specificAmount = "";

        if (courierMode) {
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() == 0) { //Deliver
                    // Payee S on a delivery: payment amount plus the items' after-tax sum, then
                    // destination charges. Example: payment 20, after-tax 30, charges 5 give
                    // 55.00; String.format uses the device's default locale for the final text.
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        double orderAmount;
                        if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() &&
                                !order.getPayment_amount().equalsIgnoreCase("null")) {
                            orderAmount = Double.parseDouble(Translator.toEnglishDigits(order.getPayment_amount().replace(",", ".")));
                        } else {
                            orderAmount = 0;
                        }
                        String total = orderAmount > 0
                                ? Translator.formatAmount(updateTotals(order.getOrderItems(), "" + orderAmount))
                                : Translator.formatAmount(updateTotals(order.getOrderItems(), "0"));
                        return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                    }
                    // Payee R on a delivery: COD plus the after-tax sum, with charges added after
                    // updateTotalsWithCharges, which only puts them into the labels. Example: COD
                    // 15, after-tax 30, charges 5 give 50.00. Any other payee returns an empty
                    // string.
                    if (order.getPayee().equalsIgnoreCase("R")) {
                        String total = hasCod
                                ? Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), charges))
                                : Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), "0", charges));
                        specificAmount = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                    }
                    return specificAmount;
                }
                // Collection: payee S gives the after-tax sum plus charges, payee R reaches the
                // final 0, and other payees return an empty string.
                if (order.getIs_redeliver() == 1) { //Collect
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        String total = Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), "0", charges));
                        return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                    }
                    if (!order.getPayee().equalsIgnoreCase("R")) {
                        return specificAmount;
                    }
                } else { //DeliverCollect
                    // Only is_redeliver 2 continues here; other values return an empty string.
                    // Payee R then computes as on a delivery, other non-S payees return empty, and
                    // payee S returns the COD with dots, or 0 when there is none.
                    if (order.getIs_redeliver() != 2) {
                        return specificAmount;
                    }
                    if (!order.getPayee().equalsIgnoreCase("S")) {
                        if (order.getPayee().equalsIgnoreCase("R")) {
                            String total = hasCod
                                    ? Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), charges))
                                    : Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), "0", charges));
                            specificAmount = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                        }
                        return specificAmount;
                    }
                    if (hasCod) {
                        return order.getTo_be_received_cod().replace(",", ".");
                    }
                }
            } else {
                // Without a payee: delivery and collection both give the after-tax sum plus
                // charges, is_redeliver 2 gives the COD or 0, and other values return an empty
                // string.
                if (order.getIs_redeliver() == 0) { //Deliver
                    String total = Translator.formatAmount(updateTotals(order.getOrderItems(), "0"));
                    return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                }
                if (order.getIs_redeliver() == 1) { //Collect
                    String total = Translator.formatAmount(updateTotalsWithCharges(order.getOrderItems(), "0", charges));
                    return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(total)) + charges);
                }
                if (order.getIs_redeliver() != 2) {
                    return specificAmount;
                }
                //DeliverCollect
                if (hasCod) {
                    return order.getTo_be_received_cod().replace(",", ".");
                }
            }
            // Reached only when no branch returned earlier; onClick treats this exact text 0 as
            // nothing to pay.
            specificAmount = "0";
        } else {
            specificAmount = "" + order.getAfterTax();
        }

        return specificAmount;
    }

    private OrderDTO buildOrderDto() {
        // Offline order payload: id, recurrence, items with quantities, discounts and flags,
        // locality, and coupon book and coupon id lists. completeOrder attaches it to the order it
        // saves locally.
        OrderDTO orderDto = new OrderDTO();
        orderDto.setOrderId(currentOrder.getId());
        orderDto.setRecurring(currentOrder.getRecurring());

        for (OrderItem item : currentOrder.getOrderItems()) {
            OrderItemDTO itemDto = new OrderItemDTO();
            itemDto.setProductId(item.getProduct().getId());
            itemDto.setQuantity(item.getQuantity());
            if (item.getDiscount() != null) {
                itemDto.setDiscountId(item.getDiscount().getId());
            }
            itemDto.setDepositAmount(item.getDepositAmount());
            itemDto.setIs_extra(item.getIs_extra());
            itemDto.setIs_temp(item.getIs_temp());
            itemDto.setIs_regular(item.getIs_regular());
            itemDto.setNo_of_days(item.getNo_of_days());

            orderDto.getItems().add(itemDto);
        }
        orderDto.setLocality(currentOrder.getLocality());
        orderDto.setSublocality(currentOrder.getSub_locality());

        List<String> ids = new ArrayList<>();
        if (currentOrder.getCouponBooks() != null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
                ids.add(String.valueOf(book.getId()));
            }
        }

        List<String> couponIds = new ArrayList<>();
        if (currentOrder.getCoupons() != null) {
            for (Coupon coupon : currentOrder.getCoupons()) {
                couponIds.add(String.valueOf(coupon.getId()));
            }
        }

        Gson gson = new Gson();
        orderDto.setItemsString(gson.toJson(orderDto.getItems()).replace("\\", ""));
        orderDto.setBooksJson(gson.toJson(ids).replace("\\", ""));
        orderDto.setCouponsJson(gson.toJson(couponIds).replace("\\", ""));
        return orderDto;
    }

    private int paymentTypeCode(String code) {
        // Maps the payment category name, ignoring case, to 1 for Cash, 2 Cheque, 3 Personal
        // Credit, 4 Company Credit and 5 Coupon Book, and 0 for anything else.
        int value = 0;
        if (code.equalsIgnoreCase("Cash")) {
            value = 1;
        } else if (code.equalsIgnoreCase("Cheque")) {
            value = 2;
        } else if (code.equalsIgnoreCase("Personal Credit")) {
            value = 3;
        } else if (code.equalsIgnoreCase("Company Credit")) {
            value = 4;
        } else if (code.equalsIgnoreCase("Coupon Book")) {
            value = 5;
        }
        return value;
    }

    private double readAmount(EditText input) {
        // Removes commas as thousands separators, converts localized digits and trims, so 1,250.50
        // becomes 1250.5 and an empty field 0. Text that is still not a number throws
        // NumberFormatException to the caller.
        String amount = Translator.toEnglishDigits(input.getText().toString().replace(",", "").trim());
        if (amount.length() <= 0) {
            amount = "0";
        }
        return Double.parseDouble(amount);
    }

    private void loadLanguage() {
        // English, or a stored id of 0 or -1, loads the table for language id 2; other languages
        // load their own id. All cases pass the same fixed key 179.
        languageId = sessionManager.getLanguageId(getActivity());
        languageName = sessionManager.getLanguageName(getActivity());

        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (dataService != null) {
            if (languageName.equalsIgnoreCase("English")) {
                languageLabels = dataService.getLanguageLabels("179", 2);
            } else {
                if (languageId != 0 && languageId != -1) {
                    languageLabels = dataService.getLanguageLabels("179", languageId);
                } else {
                    languageLabels = dataService.getLanguageLabels("179", 2);
                }
            }
        }
    }

    private void refreshCurrentOrder() {
        // Replaces currentOrder with the first list entry of the same id; when none matches, the
        // old order object stays.
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getId() == currentOrder.getId()) {
                    currentOrder = orders.get(i);
                    break;
                }
            }
        }
    }

    private Bitmap getSignatureBitmap() {
        // Returns null until the pad has been signed, and again after it is cleared.
        Bitmap signatureBitmap = null;
        if (signatureDrawn) {
            signatureBitmap = signaturePad.getSignatureBitmap();
        }
        return signatureBitmap;
    }

    /**
     * Completes or skips the order. Online it sends amount, payment, position, signature SVG,
     * notes and picture, then saves the server copy and either offers printing or closes. Offline
     * it stores the same data and a new status on the local order, except that card payments are
     * refused.
     */
    private void completeOrder(EditText orderTotal, Order order, SignaturePad sign,
                               int skipReasonIndex, EditText notes) {

        // The amount is required unless a skip reason is given.
        if (skipReasonIndex == 0 && !validateRequired(orderTotal)) {
            return;
        }
        if (ConnectionMonitor.getInstance().isConnected()) {
            //Journey Plan
            showProgress(getString(R.string.loading), false);

            // The journey id depends on the configured host: for one fixed host it is the stored
            // id only when the company has loadouts enabled, otherwise 0; for any other host it is
            // the stored journey id.
            long journeyId = "https://service.example/api/v1/".equalsIgnoreCase(getResources().getString(R.string.lastmile_host))
                    ? (company.getIsLoadoutEnabled() == 1 ? dataService.getJourneyId() : 0L)
                    : dataService.getJourneyId();
            // The payment type code comes from the customer category's name, so the category must
            // be present.
            int paymentType = paymentTypeCode(Translator.paymentCategoryName((int) order.getCustomer().getCustomerCategory().getId()));
            // Cash blanks every card field, including currencyCode, before sending.
            if (paymentMode == 0) {
                payToken = "";
                transactionRef = "";
                payPassword = "";
                currencyCode = "";
            } else {
                String password = payPassword;
                if (password == null && password.equalsIgnoreCase("null") && TextUtils.isEmpty(payPassword)) {
                    payPassword = "";
                }
                String reference = transactionRef;
                if (reference == null && reference.equalsIgnoreCase("null") && TextUtils.isEmpty(transactionRef)) {
                    transactionRef = "";
                }
            }

            // Courier pickup orders record the typed amount as collected for redeliveries and as
            // delivered otherwise.
            if (courierMode && currentOrder.getIspickup() == 1) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentOrder.setCollected_amount(readAmount(orderTotal));
                } else {
                    currentOrder.setDeliver_amount(readAmount(orderTotal));
                }
            }
            double toLat = sessionManager.getLatitude(), toLng = sessionManager.getLongitude();
            // Distance from the session's stored position to the current location, or 0 without a
            // location.
            float differenceDistance = location != null
                    ? distanceKm(toLat, toLng, location.getLatitude(), location.getLongitude()) : 0.0F;

            // Within 3 km the current location replaces the stored one
            if (!(differenceDistance > 3)) {
                if (location != null) {
                    toLat = location.getLatitude();
                    toLng = location.getLongitude();
                } else {
                    toLat = 0.0;
                    toLng = 0.0;
                }
            }

            // Without a geocoded address the pickup address stands in for redeliveries and the
            // receiver address otherwise; the field keeps this value afterwards.
            if (currentAddress == null) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentAddress = order.getPickup_address();
                } else {
                    currentAddress = order.getReceiver_address();
                }
            }
            // The picture is sent as a PNG data URI, or as an empty string when none was taken.
            String picture = pictureBitmap != null ? "data:image/png;base64," + Translator.toBase64(pictureBitmap) : "";

            ApiClient apiClient = new ApiClient(getActivity());
            apiClient.completeOrder(
                    journeyId,
                    order.getIdOrMId(),
                    readAmount(orderTotal),
                    paymentType,
                    "",
                    currentAddress,
                    toLat,
                    toLng,
                    paymentMode,
                    payToken,
                    payPassword,
                    transactionRef,
                    currencyCode,
                    "",
                    "",
                    "",
                    "",
                    signatureSvg(sign),
                    order.getMobile_order_status(),
                    skipReasonIndex,
                    notes.getText().toString(),
                    picture,
                    new ResponseCallback<Order>() {
                        @Override
                        public void onResponse(Order updateOrder, boolean success, String error) {
                            hideProgress();

                            if (success && updateOrder != null) {
                                // Stock is copied from the old items by position onto returned
                                // items that have both a discount and a product; other items keep
                                // the server's stock value.
                                RealmList<OrderItem> singleOrderItem = updateOrder.getOrderItems();
                                for (int i = 0; i < singleOrderItem.size(); i++) {
                                    OrderItem orderItem = singleOrderItem.get(i);
                                    if (orderItem.getDiscount() == null) {
                                        continue;
                                    }
                                    if (orderItem.getProduct() == null) {
                                        continue;
                                    }
                                    if (orderItem.getProduct() == null) {
                                        continue;
                                    }
                                    if (order.getOrderItems().size() > i && order.getOrderItems().get(i).getProduct() != null) {
                                        singleOrderItem.get(i).getProduct().setInStock(order.getOrderItems().get(i).getProduct().getInStock());
                                    }
                                }
                                updateOrder.setOrderItems((RealmList<OrderItem>) singleOrderItem);
                                // The server copy replaces both the stored order and currentOrder.
                                dataService.saveOrder(updateOrder);

                                currentOrder = updateOrder;

                                if (getActivity() != null) {
                                    if (paymentMode == 1) {
                                        String text = Translator.translate("Transaction & Order complete successfully", languageLabels);
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                    } else {
                                        String text = Translator.translate("Order Completed", languageLabels);
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                    }
                                }

                                // After a Deliver completion the dialog offers printing: invoice
                                // and delivery note, one of them, or neither, as the company
                                // allows. With neither, or after any other action, it closes
                                // through the listener.
                                if (proceedButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                    if (company != null && (company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1)) {
                                        proceedCard.setVisibility(View.GONE);
                                        finalButtonsContainer.setVisibility(View.VISIBLE);
                                        printInvoiceCard.setVisibility(View.VISIBLE);
                                        printDeliveryNoteCard.setVisibility(View.VISIBLE);
                                    } else {
                                        if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            proceedCard.setVisibility(View.GONE);
                                            finalButtonsContainer.setVisibility(View.VISIBLE);
                                            printInvoiceCard.setVisibility(View.VISIBLE);
                                            printDeliveryNoteCard.setVisibility(View.GONE);
                                        } else {
                                            if (company != null && company.isDeliveryNoteAllowed()) {
                                                proceedCard.setVisibility(View.GONE);
                                                finalButtonsContainer.setVisibility(View.VISIBLE);
                                                printInvoiceCard.setVisibility(View.GONE);
                                                printDeliveryNoteCard.setVisibility(View.VISIBLE);
                                            } else {
                                                proceedCard.setVisibility(View.GONE);
                                                if (dialogListener != null) {
                                                    dialogListener.onDialogClosed();
                                                    dismiss();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (dialogListener != null) {
                                        dialogListener.onDialogClosed();
                                        dismiss();
                                    }
                                }
                            } else {
                                try {
                                    // Error bodies are read as JSON with a msg field; an HTML
                                    // message gets a generic text, and any parse failure shows the
                                    // raw error. The application context keeps the toast working
                                    // after the dialog closes.
                                    String msg = new Gson().fromJson(error, JsonObject.class).get("msg").getAsString();
                                    if (msg.contains("<html>")) {
                                        Toast.makeText(BaseApplication.getAppContext(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(BaseApplication.getAppContext(), error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            // network not available, will save in local
            if (paymentMode == 1) {
                // Offline card payments are refused with a toast and nothing is saved.
                String text = getString(R.string.card_can_not_be_processed);
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            } else {
                // The local order gets the offline payload, final position, address, skip id,
                // payment type, received amount and signature, and is then marked unsynced and
                // saved.
                order.setCheckNo("");
                order.setDto(buildOrderDto());
                if (location != null) {
                    order.setFinal_order_lat(location.getLatitude());
                    order.setFinal_order_lng(location.getLongitude());
                }
                order.setFinal_address(currentAddress);
                order.setSkip_id(skipReasonIndex);
                order.setPayment_type(paymentTypeCode(Translator.paymentCategoryName((int) order.getCustomer().getCustomerCategory().getId())));
                order.setReceivedPayment("" + readAmount(orderTotal));
                // Status choice: any skip reason gives skipped. In courier mode a pickup with
                // is_p2p 1 turns a redelivery into is_redeliver 2 with the collected amount and
                // keeps its status, or else records the delivered amount with delivered status; a
                // pickup without is_p2p 1 gets collected status. Everything else gets delivered
                // status.
                if (order.getSkip_id() != 0) {
                    order.setStatus(com.bellevan.app.models.Status.createSkippedStatus());
                } else if (courierMode) {

                    if (order.getIspickup() == 1) {
                        if (order.getIs_p2p() == 1) {
                            if (order.getIs_redeliver() == 1) { // both delivery and collect
                                order.setIs_redeliver(2);
                                order.setCollected_amount(readAmount(orderTotal));
                            } else {
                                order.setDeliver_amount(readAmount(orderTotal));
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
                order.setSignatureString(signatureSvg(sign));
                String text = getString(R.string.order_saved_locally);
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                order.setSynced(false);
                dataService.saveOrder(order);
                if (dialogListener != null) {
                    dialogListener.onDialogClosed();
                    dismiss();
                }
            }
        }
    }

    private String signatureSvg(SignaturePad sign) {
        // Returns the pad's SVG only once the pad has a laid-out width; otherwise, or for a null
        // pad, an empty string.
        String signature = "";
        if (sign != null) {
            if (sign.getWidth() > 0) {
                signature = sign.getSignatureSvg();
            }
        }
        return signature;
    }

    private void submitReturnOrder(ReturnOrder returnOrder, Order order) {
        // On success each item's snapshot is reset to 0 with its edit flag cleared and the order
        // is saved; a failure only hides the progress.
        new ApiClient(getActivity()).submitReturn(returnOrder, new ResponseCallback<Order>() {
            @Override
            public void onResponse(Order updatedOrder, boolean success, String error) {
                hideProgress();
                if (success) {
                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        order.getOrderItems().get(i).setOriginal_quantity(0);
                        order.getOrderItems().get(i).setEdit(false);
                        dataService.saveOrder(order);
                    }
                }
            }
        });
    }

    /**
     * Returns the COD amount plus the sum of the items' after-tax values. It also writes the sum
     * of final prices and the sum of after-tax values into the shared total labels. Example: COD
     * "15" with items at after-tax 52.5 and 10 returns 77.5. An unparsable COD throws before the
     * labels change, so it returns the after-tax sum alone and the labels keep their old text.
     */
    public static double updateTotals(List<OrderItem> orderItems, String codAmount) {
        double value = 0.0;
        double subTotal = 0;
        double afterTax = 0;
        try {
            for (int j = 0; j < orderItems.size(); j++) {
                subTotal = subTotal + orderItems.get(j).getFinalPrice();
                afterTax = afterTax + orderItems.get(j).getAfterTax();
            }

            if (codAmount != null && !codAmount.isEmpty()) {
                value = Double.parseDouble(codAmount);
            }
            value += afterTax;

            // subTotalText, taxTotalText and addProductLayout are static and point to the views of
            // the latest dialog created, so this needs onViewCreated to have run.
            subTotalText.setText(Translator.localizeNumber(Translator.formatAmount(Double.valueOf(subTotal)), languageName));
            taxTotalText.setText(Translator.localizeNumber(Translator.formatAmount(Double.valueOf(afterTax)), languageName));
            addProductLayout.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            value = afterTax;
            e.getLocalizedMessage();
        }

        return value;
    }

    /**
     * Computes the finish time as the start date plus the duration in minutes, stores it on the
     * order, and counts the remaining time down in timerLabel.
     */
    private void startCountdown(String duration, String date) {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = null;
        try {
            // The date must parse in dd-MM-yyyy HH:mm:ss, the same pattern formatDuration uses.
            d1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cal.setTime(d1);
        // Fractional minutes are truncated, so 12.7 becomes 12.
        int totalMinutes = (int) Double.parseDouble(duration);
        cal.add(Calendar.MINUTE, totalMinutes);

        String orderFinishTimeNow, orderFinishTime;
        orderFinishTimeNow = sdf.format(cal.getTime());
        // A fixed text replacement is applied to the formatted finish time before it is stored on
        // the order.
        String replaceDate = orderFinishTimeNow.replace("-0020", "-2020");


        currentOrder.setFinish_order_time(replaceDate);


        String currentDateTime = sdf.format(Calendar.getInstance().getTime());
        orderFinishTime = currentOrder.getFinish_order_time();
        // formatDuration returns 00:00:00 when the finish is not after now, and then no countdown
        // starts.
        String difference = formatDuration(currentDateTime, orderFinishTime);
        long timeMilliSec, seconds, minutes, hours, days;
        if (!difference.equalsIgnoreCase("00:00:00")) {
            String time_data[] = difference.split(":");

            // Three fields mean hours, minutes and seconds; four add days in front. Example:
            // 01:05:07 gives 7,000 + 300,000 + 3,600,000 = 3,907,000 ms.
            if (time_data.length == 3) {
                seconds = Integer.parseInt(time_data[2]) * 1000;
                minutes = Integer.parseInt(time_data[1]) * 60 * 1000;
                hours = Integer.parseInt(time_data[0]) * 60 * 60 * 1000;
                days = 0;
                timeMilliSec = seconds + minutes + hours + days;
            } else {
                seconds = Integer.parseInt(time_data[3]) * 1000;
                minutes = Integer.parseInt(time_data[2]) * 60 * 1000;
                hours = Integer.parseInt(time_data[1]) * 60 * 60 * 1000;
                days = Integer.parseInt(time_data[0]) * 24 * 60 * 60 * 1000;
                timeMilliSec = seconds + minutes + hours + days;
            }


            // Ticks once per second until the remaining time runs out.
            countdownTimer = new CountDownTimer(timeMilliSec, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Example: 3,907,000 ms left gives 1 hour, 5 minutes and 7 seconds, shown as
                    // 01 h, 05 m, 07 s; days and hours are shown only when non-zero.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                    String d = "d";
                    String h = "h";
                    String m = "m";
                    String s = "s";
                    // Only Urdu gets translated unit words; every other language uses d, h, m and
                    // s.
                    if (languageName.contains("Urdu")) {
                        d = Translator.translate("day", languageLabels);
                        h = Translator.translate("hour", languageLabels);
                        m = Translator.translate("minute", languageLabels);
                        s = Translator.translate("second", languageLabels);
                    }
                    String timer = "";
                    if (days != 0) {
                        timer = String.format("%02d " + d + ", %02d " + h + ", %02d " + m + ", %02d " + s, days, hours, minutes, seconds);
                    } else if (hours != 0) {
                        timer = String.format("%02d " + h + ", %02d " + m + ", %02d " + s, hours, minutes, seconds);
                    } else {
                        timer = String.format("%02d " + m + ", %02d " + s, minutes, seconds);
                    }

                    String finalTimer = timer;

                    // A tick after the dialog has lost its activity is ignored.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerLabel.setText(finalTimer);
                        }
                    });
                }

                @Override
                public void onFinish() {
                    // The final text ignores the unit format and shows 00:00:00 in localized
                    // digits.
                    timerLabel.setText(Translator.localizeNumber("00:00:00", languageName));
                }
            }.start();
        }
    }

    /**
     * Applies the layout for a stage: 0 for status ids 3, 9 and 10, 1 not yet accepted, 2
     * accepted, 3 arrived, 4 picked up, 5 when the company does not use acceptance. It first
     * resets company-driven visibility and ends with updateActionButton, which sets the proceed
     * text.
     */
    private void applyStatusLayout(int status) {
        updateMerchantVisibility();
        if (status == 0) { // Prepared & Scheduled
            deliverContainer.setVisibility(View.GONE);
            editModeCard.setVisibility(View.GONE);
            returnModeCard.setVisibility(View.GONE);
            skipCard.setVisibility(View.GONE);
            skipContainer.setVisibility(View.GONE);

            if (courierMode) {
                scanCard.setVisibility(View.GONE);
                manualDeliverContainer.setVisibility(View.GONE);
                printCard.setVisibility(View.GONE);
            }
        }
        if (status == 1) { // Order Request
            deliverContainer.setVisibility(View.GONE);

            if (company.getPer_journey_plan_edit() == 1) {
                editModeCard.setVisibility(View.GONE);
            } else {
                editModeCard.setVisibility(View.GONE);
            }

            returnModeCard.setVisibility(View.GONE);
            scanCard.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            manualDeliverContainer.setVisibility(View.GONE);
            printCard.setVisibility(View.GONE);
            // No countdown runs before the order is accepted.
            cancelCountdown();
        }
        if (status == 2) { // Order Arrive
            editModeCard.setVisibility(View.GONE);
            returnModeCard.setVisibility(View.GONE);
            scanCard.setVisibility(View.GONE);
            manualDeliverContainer.setVisibility(View.GONE);
            printCard.setVisibility(View.GONE);
            deliverContainer.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.VISIBLE);

            // Accepted stage shows the acceptance distance with km translated and, online, a
            // countdown from the acceptance date over the acceptance duration.
            if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
                String distance = Translator.localizeNumber(currentOrder.getAccept_order_distance(), languageName).replace("km", Translator.translate("km", languageLabels));
                distanceLabel.setText(distance);
            }
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
                timerLabel.setText(Translator.localizeNumber("00:00:00", languageName));
            } else {
                timerLabel.setText(Translator.localizeNumber("00:00:00", languageName));
            }

            if (currentOrder.getAccept_order_duration() != null &&
                    !currentOrder.getAccept_order_duration().isEmpty() &&
                    !currentOrder.getAccept_order_duration().equalsIgnoreCase("null") &&
                    ConnectionMonitor.getInstance().isConnected()) {
                cancelCountdown();
                startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }
        }
        if (status == 3) { // Arrive Order
            // Arrived stage: courier mode shows scan, print, skip and manual verification in the
            // accept color; otherwise these are hidden and a waiting timer starts from the arrival
            // time.
            if (courierMode) {
                deliverContainer.setVisibility(View.VISIBLE);
                scanCard.setVisibility(View.VISIBLE);
                printCard.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);
                manualDeliverContainer.setVisibility(View.VISIBLE);

                scanCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                verifyCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                manualInfoLabel.setTextColor(getResources().getColor(R.color.accept));
                printCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
            } else {
                deliverContainer.setVisibility(View.GONE);
                scanCard.setVisibility(View.GONE);
                printCard.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.GONE);
                manualDeliverContainer.setVisibility(View.GONE);
                distanceLabel.setText(Translator.localizeNumber("0", languageName) + " " + Translator.translate("km", languageLabels));
                timerLabel.setText("W :" + Translator.localizeNumber("00:00:00", languageName));
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() &&
                        !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    // Shows the waiting time since arrival, updated every second
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Loops until interrupted; each second it posts to the UI thread,
                                // which updates the text only while the order is arrived and not
                                // picked up. Example: arrival at 10:00:00 and now 10:12:30 shows W
                                // : 00:12:30.
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                    Calendar c = Calendar.getInstance();
                                                    String endDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime());
                                                    String str = formatDuration(currentOrder.getOrder_arrived_date_time(), endDate);
                                                    timerLabel.setText("W : " + str);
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
                    // Stops the countdown and the previous waiting thread so only one writer
                    // updates timerLabel.
                    cancelCountdown();
                    if (waitTimerThread != null) {
                        waitTimerThread.interrupt();
                    }
                    waitTimerThread = t;
                    t.start();
                }
            }
        }
        if (status == 4) { // Pickup Order
            // Picked-up stage: delivery controls appear, with scan and print only in courier mode,
            // plus the pickup distance and, online, a countdown over the pickup duration.
            if (courierMode) {
                scanCard.setVisibility(View.VISIBLE);
                printCard.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);
                manualDeliverContainer.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            } else {
                scanCard.setVisibility(View.GONE);
                printCard.setVisibility(View.GONE);
                manualDeliverContainer.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            }
            if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                distanceLabel.setText(Translator.localizeNumber(currentOrder.getOrder_pickup_distance(), languageName).replace("km", Translator.translate("km", languageLabels)));
            }
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                timerLabel.setText(Translator.localizeNumber("00:00:00", languageName));
            }

            if (currentOrder.getOrder_pickup_duration() != null &&
                    !currentOrder.getOrder_pickup_duration().isEmpty() &&
                    !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null") &&
                    ConnectionMonitor.getInstance().isConnected()) {
                cancelCountdown();
                startCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
            }
        }
        if (status == 5) { // Order Pickup
            // Stage 5 shows the same controls as stage 4 without distance or timer.
            if (courierMode) {
                scanCard.setVisibility(View.VISIBLE);
                printCard.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);
                manualDeliverContainer.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            } else {
                scanCard.setVisibility(View.GONE);
                printCard.setVisibility(View.GONE);
                manualDeliverContainer.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.VISIBLE);
                deliverContainer.setVisibility(View.VISIBLE);
            }
        }

        updateActionButton();
    }

    private boolean validateRequired(EditText input) {
        // Whitespace-only input counts as empty; the field gets the required error and focus.
        if (input.getText().toString().trim().length() == 0) {
            input.setError(getString(R.string.error_field_required));
            input.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(List<Order> result, boolean success, String error) {
        // Journey-plan callback: on success the list replaces orders, the current order is
        // refreshed by id and the view rebound; a failure leaves everything as it was.
        if (!success)
            return;
        orders.clear();
        orders.addAll(result);
        refreshCurrentOrder();
        bindOrderDetails();
    }

    public Bitmap resizeBitmap(Bitmap bitmap) {
        // Scales to exactly 250 by 100 pixels regardless of aspect ratio: a 500 by 400 bitmap is
        // scaled by 0.5 and 0.25, with filtering.
        int widthSize = 250;
        int heightSize = 100;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) widthSize) / width;
        float scaleHeight = ((float) heightSize) / height;
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onAddressSelected(String address) {
        // Called by AddressLookup with the geocoded address, which completeOrder, acceptOrder and
        // the status calls then send.
        currentAddress = address;
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 90 into DeliveryImages on external storage, named
        // by the current time in milliseconds, asks the media scanner to index it and returns the
        // path, or an empty string on an IO failure.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File folder = new File(Environment.getExternalStorageDirectory() + "/DeliveryImages");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            File f = new File(folder,
                    Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getActivity(), new String[]{
                            f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("ImagePath", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    //region Progress
    protected void showProgress(String message, boolean isCancelable) {
        // A new progress dialog is created only when none exists or the last one is not showing,
        // so repeated calls while one is showing add nothing.
        if (progressDialog == null) {
            createProgressDialog(message, isCancelable);
        } else if (!progressDialog.isShowing()) {
            createProgressDialog(message, isCancelable);
        }
    }

    protected void hideProgress() {
        // Dismisses without reporting; a failure is only logged.
        try {
            if (progressDialog != null && !isDetached()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Exception", "-----------BAseFragment: " + e.getMessage());
        }
    }

    protected void createProgressDialog(String message, boolean isCancelable) {
        try {
            // Falls back to the default style when the styled constructor throws; without an
            // activity it returns before showing anything.
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);

        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }
    //endregion

    //region Upload Images
    public void openGallery() {
        // The pick result comes back under galleryRequestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, galleryRequestCode);
    }
    //endregion

    public Bitmap downloadBitmap(String url) {
        // Runs on the AsyncTask background thread. Returns null on an IO failure or when the
        // stream is not a decodable image, and disconnects in every case.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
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

    @Override
    public void onQuantityChanged(Product product, int position, int quantity) {
        // Position indexes merchantProducts, the list of the category selected last.
        addItemToOrder(quantity, position);
    }

    //region On Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image is loaded, resized through Translator.resizeBitmap with 150 and shown
        // unless pictureMode is 1; cancelling only toasts.
        if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri uri = data.getData();

                    pictureBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    pictureBitmap = Translator.resizeBitmap(pictureBitmap, 150);
                    if (pictureMode != 1) {
                        parcelImage.setImageBitmap(pictureBitmap);
                        pictureContainer.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The camera thumbnail is resized, saved to a file and reloaded from that file; if
                // saving or reloading fails, the resized thumbnail is kept.
                pictureBitmap = (Bitmap) data.getExtras().get("data");
                pictureBitmap = Translator.resizeBitmap(pictureBitmap, 150);
                try {
                    Uri uri = Uri.fromFile(new File(saveBitmapToFile(pictureBitmap)));
                    pictureBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (pictureMode != 1) {
                    parcelImage.setImageBitmap(pictureBitmap);
                    pictureContainer.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PAY_TABS_REQUEST) {
            // On success the token and reference are stored, empty when absent, and the order is
            // completed with the current amount, signature, skip id and notes; an unsuccessful
            // payment does nothing.
            if (data.getExtras() != null) {
                boolean isSuccess = data.getBooleanExtra("result", false);
                String tokens = data.getStringExtra("token");
                String transactionRefs = data.getStringExtra("trans_ref");

                if (isSuccess) {

                    if (tokens != null && tokens.length() > 0) {
                        payToken = tokens;
                    } else {
                        payToken = "";
                    }

                    if (transactionRefs != null && transactionRefs.length() > 0) {
                        transactionRef = transactionRefs;
                    } else {
                        transactionRef = "";
                    }

                    completeOrder(receivedAmountInput,
                            currentOrder, signaturePad, id, notesInput);
                }
            }
        } else {
            try {
                // Without a location fix the fallback position of manual verification is sent.
                if (requestCode == 101 && resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                    // A scan builds one ScanOrder with the scanned text, the verification position
                    // from updateScanLocation, the order id and currentAddress, and verifies it.
                    String scannedData = data.getStringExtra("scanned_data");

                    updateScanLocation();
                    ScanOrder scanOrder = new ScanOrder();
                    scanOrder.setTracking_id(scannedData);
                    scanOrder.setLat("" + scanLatitude);
                    scanOrder.setLng("" + scanLongitude);
                    scanOrder.setOrder_id((int) currentOrder.getId());
                    scanOrder.setAddress(currentAddress);
                    // Without local order states the state id is left unset.
                    if (orderStates.size() > 0) {
                        scanOrder.setState_id(findOrderStateId("AtCustomerSite"));
                    }
                    scanOrders.clear();
                    scanOrders.add(scanOrder);
                    verifyScannedOrder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    //endregion

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view. The signature and picture panels toggle and close each
        // other; the order items panel toggles on its own.
        if (view == signatureExpandCard) {
            pictureContainer.setVisibility(View.GONE);
            if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                signaturePadContainer.setVisibility(View.GONE);
            } else {
                signaturePadContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == pictureExpandCard) {
            signaturePadContainer.setVisibility(View.GONE);
            if (pictureContainer.getVisibility() == View.VISIBLE) {
                pictureContainer.setVisibility(View.GONE);
            } else {
                pictureContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == orderExpandCard) {
            if (orderItemListContainer.getVisibility() == View.VISIBLE) {
                orderItemListContainer.setVisibility(View.GONE);
            } else {
                orderItemListContainer.setVisibility(View.VISIBLE);
            }
        } else if (view == clearSignatureButton) {
            signaturePad.clear();
        } else if (view == callCard) {
            // Calls need telephony and the CALL_PHONE permission; the number dialed is the text of
            // restaurantMobileLabel, and the customer's mobile must not be null.
            if (hasTelephony(getActivity())) {
                if (EasyPermissions.hasPermissions(getActivity(), "android.permission.CALL_PHONE")) {
                    if (currentOrder.getCustomer().getMobileNumber() != null) {
                        PhoneDialer.dial(restaurantMobileLabel.getText().toString(), getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showCallPermissionRationale();
                }
            } else {
                Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
            }
        } else if (view == cameraCard) {
            openCamera();
        } else if (view == galleryCard) {
            openGallery();
        } else if (view == returnModeCard) {
            startReturnMode();
        } else if (view == editModeCard) {

            // Edit mode shows proceed as Edit Order and hides delivery, skip, scan, print, return
            // and manual verification; quantities are snapshotted before the adapter enters edit
            // mode.
            proceedCard.setVisibility(View.VISIBLE);
            deliverContainer.setVisibility(View.GONE);
            proceedButton.setText(Translator.translate("Edit Order", languageLabels));
            skipReasonCard.setVisibility(View.GONE);
            scanCard.setVisibility(View.GONE);
            printCard.setVisibility(View.GONE);
            returnModeCard.setVisibility(View.GONE);
            manualDeliverContainer.setVisibility(View.GONE);

            resetItemEdits(currentOrder.getOrderItems());

            orderItemsAdapter.setEditMode(true, true);
            if (currentOrder.getTo_be_received_cod() == null || currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") || TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                orderItemsAdapter.setCodAmount("0");
            } else {
                orderItemsAdapter.setCodAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
            }

            orderItemsAdapter.notifyDataSetChanged();
        } else if (view == scanCard) {
            // The scanner opens only when CameraPermissions reports the camera as granted.
            if (CameraPermissions.isGranted(getActivity())) {
                openBarcodeScanner();
            }
        } else if (view == verifyCard) {

            // Manual verification sends the order's own tracking number with the verification
            // position in place of a scanned one.
            updateScanLocation();

            ScanOrder tempScanOrder = new ScanOrder();
            tempScanOrder.setTracking_id(currentOrder.getTracking_no());
            tempScanOrder.setLat("" + scanLatitude);
            tempScanOrder.setLng("" + scanLongitude);
            tempScanOrder.setOrder_id((int) currentOrder.getId());
            tempScanOrder.setAddress("" + scanAddress);
            if (orderStates.size() > 0) {
                tempScanOrder.setState_id(findOrderStateId("AtCustomerSite"));
            }
            scanOrders.clear();
            scanOrders.add(tempScanOrder);
            verifyScannedOrder();

        } else if (view == printCard) {

            printBarcodeImage();

        } else if (view == onMyWayCard) {

            // Action 0 is the customer notification.
            notifyCustomer(currentOrder.getId(), 0);

        } else if (view == proceedCard) {
            // The proceed action follows the button text, compared ignoring case with translated
            // labels in this order: Accept, Edit Order, Arrive, Pickup, Complete Return, the
            // driver request, then the completion texts.
            proceedClicked = true;
            if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Accept", languageLabels))) {
                acceptOrder(currentOrder.getId());

            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Edit Order", languageLabels))) {

                submitOrderUpdate(0);

            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Arrive", languageLabels))) {

                markArrived(currentOrder.getId(), currentOrder);

            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Pickup", languageLabels))) {

                notifyCustomer(currentOrder.getId(), 1);

            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Complete Return", languageLabels))) {

                Log.d("OrderValue ", "----------------------------: " + calculateOrderAmount(currentOrder));

                // An exact 0 amount makes the return leave the shown amount alone; any other text,
                // including empty, recomputes it.
                if (calculateOrderAmount(currentOrder).equalsIgnoreCase("0")) {
                    submitReturn(true);
                } else {
                    submitReturn(false);
                }
            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Request " + company.getFullName() + " driver", JourneyPlanActivity.labels))) {

                submitOrderUpdate(2);

            } else if (proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Deliver", languageLabels)) ||
                    proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Order Pickup", languageLabels)) ||
                    proceedButton.getText().toString().equalsIgnoreCase("Task Complete") ||
                    proceedButton.getText().toString().equalsIgnoreCase(Translator.translate("Skip", languageLabels))) {

                // Completion checks: the amount unless skipping, then the signature when enabled
                // and not skipping.
                if (id == 0 && !validateRequired(receivedAmountInput)) {
                    return;
                }

                //region Check Signature
                if (id == 0 && company != null && company.getIs_signature_enabled() == 1 && !signatureDrawn) {
                    String errorMsg = Translator.translate("Signature is required", languageLabels);
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    return;
                }
                //endregion

                int isLoadoutEnabled = company.getIsLoadoutEnabled();
                // With loadouts enabled an accepted loadout must exist, the card path needs a
                // chosen gateway when the picker is shown, and no order item may exceed the
                // loadout stock of the same product. Example: 4 ordered with 3 in stock stops with
                // a toast.
                double amounts = readAmount(receivedAmountInput);
                Loadout loadout = dataService.getLoadout();

                if (isLoadoutEnabled == 1) {
                    if (loadout != null) {
                        if (paymentCard.getVisibility() == View.VISIBLE && paymentMode == 1 && gatewayType == -1) {
                            Toast.makeText(getActivity(), Translator.translate("Please select at least one payment gateway to proceed",
                                    languageLabels), Toast.LENGTH_LONG).show();
                            return;
                        }

                        List<Product> products = dataService.getLoadoutProducts();

                        if (currentOrder.getOrderItems().size() > 0) {
                            for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
                                for (int j = 0; j < products.size(); j++) {
                                    if (currentOrder.getOrderItems().get(i).getProduct().getId() == products.get(j).getId()) {
                                        if (currentOrder.getOrderItems().get(i).getQuantity() > products.get(j).getInStock()) {
                                            String message = "No enough " + products.get(j).getName() + " available";
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        Log.d("CreditCard", "--------------------------Bit  : " + paymentMode);
                        Log.d("CreditCard", "--------------------------Type : " + gatewayType);

                        // Card payments need a non-zero amount and gateway 0: a stored token with
                        // a password other than NA charges directly in the background, otherwise
                        // PayTabsActivity opens; both end in completeOrder on success. Other
                        // gateway types do nothing.
                        if (paymentMode == 1) {
                            if (amounts != 0) {
                                if (gatewayType == 0) { // PayTabs
                                    if (!TextUtils.isEmpty(payToken) && !TextUtils.isEmpty(payPassword) &&
                                            !payPassword.equalsIgnoreCase("NA")) {
                                        PayTabsRequestTask payTabsRequestTask = new PayTabsRequestTask();
                                        payTabsRequestTask.execute();
                                    } else {
                                        startPayTabsActivity(amounts);
                                    }
                                }
                            } else {
                                hideProgress();
                                Toast.makeText(getActivity(), Translator.translate("Order amount is '0'." +
                                        "Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            completeOrder(receivedAmountInput, currentOrder, signaturePad, id, notesInput);
                        }

                    } else {
                        String msg = Translator.translate("Please accept load first", languageLabels);
                        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Same payment routing as above, without the loadout and stock checks.
                    if (paymentMode == 1) {
                        if (amounts != 0) {
                            if (gatewayType == 0) { // PayTabs
                                if (!TextUtils.isEmpty(payToken) && !TextUtils.isEmpty(payPassword) &&
                                        !payPassword.equalsIgnoreCase("NA")) {
                                    PayTabsRequestTask payTabsRequestTask = new PayTabsRequestTask();
                                    payTabsRequestTask.execute();
                                } else {
                                    startPayTabsActivity(amounts);
                                }
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(getActivity(), Translator.translate("Order amount is '0'." +
                                    "Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        completeOrder(receivedAmountInput, currentOrder, signaturePad, id, notesInput);
                    }

                }
            }

        } else if (view == printInvoiceCard) {

            // Invoice and delivery note printing become available after a Deliver completion.
            printReceipt(true);

        } else if (view == printDeliveryNoteCard) {

            printReceipt(false);

        } else if (view == cancelOrderCard) {

            if (dialogListener != null) {
                dialogListener.onDialogClosed();
                dismiss();
            }

        } else if (view == skipCard) {

            // The skip toggle shows or hides the skip container and the reason card together.
            if (skipContainer.getVisibility() == View.VISIBLE) {
                skipContainer.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.GONE);
            } else {
                skipContainer.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.VISIBLE);
            }
        } else if (view == scanFab) {
            // The floating button opens order creation.
            startActivity(new Intent(getActivity(), CreateOrderActivity.class));

        } else if (view == cashCard) {
            // Switching payment mode needs a connection; offline the cash tap does nothing and the
            // card tap toasts.
            if (ConnectionMonitor.getInstance().isConnected()) {
                paymentMode = 0;
                setCardPrimaryColor(cashInnerCard);

                setSecondaryTextColor(cardLabel);
                setPrimaryTextColor(cashLabel);

                cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));

                gatewayType = -1;

                // The payment currency gets a leading space here; completeOrder blanks it for cash
                // before sending.
                currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                paymentCard.setVisibility(View.GONE);
            }
        } else if (view == cardRegisteredCard) {
            if (ConnectionMonitor.getInstance().isConnected()) {
                paymentMode = 1;
                setCardPrimaryColor(cardInnerCard);

                setSecondaryTextColor(cashLabel);
                setPrimaryTextColor(cardLabel);

                cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getButtonColor()));

                // Choosing card resets the gateway; with one gateway it is picked by name at once,
                // with more the picker is shown and its placeholder leaves -1.
                gatewayType = -1;

                if (gateways.size() > 1) {
                    paymentCard.setVisibility(View.VISIBLE);
                } else {
                    String gatewayPosition = gateways.get(0).getGateway_name();

                    if (gatewayPosition.equalsIgnoreCase("PayTabs")) {
                        gatewayType = 0;
                    } else if (gatewayPosition.equalsIgnoreCase("PayPal")) {
                        gatewayType = 1;
                    } else if (gatewayPosition.equalsIgnoreCase("BrainTree")) {
                        gatewayType = 2;
                    } else if (gatewayPosition.equalsIgnoreCase("Square")) {
                        gatewayType = 3;
                    } else if (gatewayPosition.equalsIgnoreCase("Paystack")) {
                        gatewayType = 4;
                    }
                }
                Log.d("CreditCard", "--------------------------Type : " + gatewayType);

            } else {
                Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
            }
        } else if (view == chatCard) {
            // Courier-type companies open chat by tracking number, others by order id.
            String orderId = company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))
                    ? currentOrder.getTracking_no() : "" + currentOrder.getId();

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
        } else if (view == merchantImage) {
            // The merchant image submits the order with merchant delivery 1, the company image
            // with 2.
            submitOrderUpdate(1);
        } else if (view == parentImage) {
            submitOrderUpdate(2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Setup order: repository and session first, then language because the theme depends on
        // it, then company, skip reasons and states, the printer helper, and finally the local
        // Skip entry at index 0.
        super.onCreate(savedInstance);
        dataService = new OrderRepository();
        sessionManager = new SessionManager(getActivity());
        loadLanguage();
        SourceLanguage sourceLanguage = dataService.getSourceLanguage(languageName);
        if (sourceLanguage != null) {
            // Source language position 1 selects the right-to-left full-screen theme; without a
            // source language, names containing Arabic or Urdu do.
            if (sourceLanguage.getPosition() == 1) { // Right to left
                setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        } else {
            if (!languageName.contains("Arabic") && !languageName.contains("Urdu")) {
                setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            } else {
                setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            }
        }

        loadCompany();
        skipReasons = dataService.getSkipReasons();
        orderStates = new ArrayList<>();
        orderStates = dataService.getOrderStates();

        printerHelper = new PrinterHelper(getActivity());
        addDefaultSkipReason();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.order_detail_dashboard, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        if (waitTimerThread != null) {
            waitTimerThread.interrupt();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("order_dialog", "onRequestPermissionResult");
        // Only code 34 starts updates, and only when the first result is granted.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // An interrupted request arrives with empty arrays.
                Log.i("order_dialog", "User interaction was cancelled.");
            } else if (grantResults[0] == 0) {
                Log.i("order_dialog", "Permission granted, updates requested, starting location updates");
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the translated labels each time the dialog resumes.
        applyLanguageLabels();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog full screen with a slide animation and the company's dark color in the
        // status bar, closes on back-key release after telling the listener, and starts location
        // updates or asks for permission.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            dialog.getWindow().setStatusBarColor(Color.parseColor(company.getColorPrimaryDark()));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (dialogListener != null) {
                        dialogListener.onDialogClosed();
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        //region Check/request Location Permissions
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            startLocationUpdates();
        }
        //endregion
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Setup order: location objects, header images, merchant picker, then all views, the
        // static total labels, gateways and colors, and finally bindOrderDetails, which needs
        // every view and static label assigned.
        super.onViewCreated(rootView, savedInstanceState);

        //region Fused Location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());
        createLocationCallback();
        createLocationRequest();
        buildLocationSettings();
        //endregion

        companyLogo = (ImageView) rootView.findViewById(R.id.logo_company);
        merchantDriverImage = (ImageView) rootView.findViewById(R.id.img_merchant_driver);
        merchantImage = (ImageView) rootView.findViewById(R.id.img_merchant);
        merchantImage.setOnClickListener(this);
        scanFab = (FloatingActionButton) rootView.findViewById(R.id.img_scan);
        scanFab.setBackgroundTintList(ColorStateList.valueOf(getButtonColor()));
        scanFab.setOnClickListener(this);
        parentImage = (ImageView) rootView.findViewById(R.id.img_parent);
        parentImage.setOnClickListener(this);

        // The company logo fills the header and the driver request image; a non-empty URL also
        // fills the company image.
        if (company != null && company.getLogoUrl() != null) {
            ImageLoader.load(
                    company.getLogoUrl(),
                    R.drawable.company_placeholder, companyLogo);

            ImageLoader.load(
                    company.getLogoUrl(),
                    R.drawable.company_placeholder, merchantDriverImage);
        }

        if (company != null && !company.getLogoUrl().isEmpty()) {
            ImageLoader.load(
                    company.getLogoUrl(),
                    R.drawable.default_img_loading, parentImage);
        }

        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null) {
                    dialogListener.onDialogClosed();
                }
                dismiss();
            }
        });

        initMerchantViews(rootView);
        mainScroll = (NestedScrollView) rootView.findViewById(R.id.sv_main);
        orderLogo = (ImageView) rootView.findViewById(R.id.order_logo);
        detailLabel = (TextView) rootView.findViewById(R.id.txt_detail);
        orderNumberLabel = (TextView) rootView.findViewById(R.id.txt_order_number);
        priceLabel = (TextView) rootView.findViewById(R.id.txt_price);
        restaurantMobileLabel = (TextView) rootView.findViewById(R.id.txt_rest_mobile);
        manualInfoLabel = (TextView) rootView.findViewById(R.id.txt_manual_info);
        customerNameLabel = (TextView) rootView.findViewById(R.id.txt_customer_name);
        deliveryNoteLabel = (TextView) rootView.findViewById(R.id.txt_delivery_note);
        addressLabel = (TextView) rootView.findViewById(R.id.txt_order_address);
        pictureExpandLabel = (TextView) rootView.findViewById(R.id.txt_picture_expandable);
        signatureExpandLabel = (TextView) rootView.findViewById(R.id.txt_signature_expandable);
        orderExpandLabel = (TextView) rootView.findViewById(R.id.txt_order_expandable);
        scanLabel = (TextView) rootView.findViewById(R.id.txt_scan);
        verifyLabel = (TextView) rootView.findViewById(R.id.txt_verify);
        printLabel = (TextView) rootView.findViewById(R.id.txt_print);
        chatLabel = (TextView) rootView.findViewById(R.id.txt_dialog_chat);
        editLabel = (TextView) rootView.findViewById(R.id.txt_edit);
        returnLabel = (TextView) rootView.findViewById(R.id.txt_return);
        onMyWayLabel = (TextView) rootView.findViewById(R.id.txt_on_my_way);
        callLabel = (TextView) rootView.findViewById(R.id.txt_rest_call);
        cardLabel = (TextView) rootView.findViewById(R.id.txt_card);
        cashLabel = (TextView) rootView.findViewById(R.id.txt_cash);
        cashImage = (ImageView) rootView.findViewById(R.id.image_cash);
        cardImage = (ImageView) rootView.findViewById(R.id.image_card);
        cameraLabel = (TextView) rootView.findViewById(R.id.txt_camera);
        galleryLabel = (TextView) rootView.findViewById(R.id.txt_gallery);
        barCodeImage = (ImageView) rootView.findViewById(R.id.img_bar_code);
        barCodeLabel = (TextView) rootView.findViewById(R.id.txt_bar_code);
        timerLabel = (TextView) rootView.findViewById(R.id.txt_timer);
        distanceLabel = (TextView) rootView.findViewById(R.id.txt_km);

        callCard = (CardView) rootView.findViewById(R.id.cvCallRest);
        callCard.setOnClickListener(this);
        chatCard = (CardView) rootView.findViewById(R.id.cvChat);
        chatCard.setOnClickListener(this);
        editModeCard = (CardView) rootView.findViewById(R.id.cvEditMode);
        editModeCard.setOnClickListener(this);
        returnModeCard = (CardView) rootView.findViewById(R.id.cvReturnMode);
        returnModeCard.setOnClickListener(this);
        scanCard = (CardView) rootView.findViewById(R.id.cvScan);
        scanCard.setOnClickListener(this);
        printCard = (CardView) rootView.findViewById(R.id.cvPrint);
        printCard.setOnClickListener(this);
        verifyCard = (CardView) rootView.findViewById(R.id.cvMVerify);
        verifyCard.setOnClickListener(this);

        subTotalText = (TextView) rootView.findViewById(R.id.suttotal);
        taxTotalText = (TextView) rootView.findViewById(R.id.suttotalTxt);

        subTotalCurrencyLabel = (TextView) rootView.findViewById(R.id.sub_total_currency);
        codCurrencyLabel = (TextView) rootView.findViewById(R.id.cod_currency);
        vatCurrencyLabel = (TextView) rootView.findViewById(R.id.sub_total_vat_currency);
        destAmountLabel = (TextView) rootView.findViewById(R.id.des_amount);
        destCurrencyLabel = (TextView) rootView.findViewById(R.id.des_currency);
        codAmountLabel = (TextView) rootView.findViewById(R.id.cod_amount);
        codContainer = (LinearLayout) rootView.findViewById(R.id.ll_cod);
        destChargesContainer = (LinearLayout) rootView.findViewById(R.id.ll_destination_charg);
        billedAmountContainer = (LinearLayout) rootView.findViewById(R.id.ll_billed_amount);
        subTotalContainer = (LinearLayout) rootView.findViewById(R.id.llSubTotal);
        subHeadLabel = (TextView) rootView.findViewById(R.id.txt_head_sub);
        destHeadLabel = (TextView) rootView.findViewById(R.id.txt_head_dest);
        codHeadLabel = (TextView) rootView.findViewById(R.id.txt_head_cod);

        labelNotes = (TextView) rootView.findViewById(R.id.txt_label_notes);
        labelOrderRef = (TextView) rootView.findViewById(R.id.txt_label_one);
        labelReceiverAddress = (TextView) rootView.findViewById(R.id.txt_label_two);
        labelReceiverName = (TextView) rootView.findViewById(R.id.txt_label_three);
        labelReceiverPhone = (TextView) rootView.findViewById(R.id.txt_label_four);
        labelDelivered = (TextView) rootView.findViewById(R.id.txt_label_five);
        labelCurrentStatus = (TextView) rootView.findViewById(R.id.txt_label_six);
        labelModifiedHistory = (TextView) rootView.findViewById(R.id.txt_label_seven);
        labelAmount = (TextView) rootView.findViewById(R.id.txt_label_eight);
        labelCodAmount = (TextView) rootView.findViewById(R.id.txt_label_nine);
        labelBilledAmount = (TextView) rootView.findViewById(R.id.txt_label_ten);
        labelPaidAmount = (TextView) rootView.findViewById(R.id.txt_label_eleven);
        labelPaymentTerm = (TextView) rootView.findViewById(R.id.txt_label_payment_terms);

        referenceValue = (TextView) rootView.findViewById(R.id.txt_label_one_value);
        receiverAddressValue = (TextView) rootView.findViewById(R.id.txt_label_two_value);
        receiverNameValue = (TextView) rootView.findViewById(R.id.txt_label_three_value);
        receiverPhoneValue = (TextView) rootView.findViewById(R.id.txt_label_four_value);
        deliverOnValue = (TextView) rootView.findViewById(R.id.txt_label_five_value);
        statusValue = (TextView) rootView.findViewById(R.id.txt_label_six_value);
        modifiedHistoryValue = (TextView) rootView.findViewById(R.id.txt_label_seven_value);
        afterTaxValue = (TextView) rootView.findViewById(R.id.txt_label_eight_value);
        codValue = (TextView) rootView.findViewById(R.id.txt_label_nine_value);
        totalAmountValue = (TextView) rootView.findViewById(R.id.txt_label_ten_value);
        paidAmountValue = (TextView) rootView.findViewById(R.id.txt_label_eleven_value);
        paymentTermValue = (TextView) rootView.findViewById(R.id.txt_label_payment_term_value);
        modifiedHistoryContainer = (LinearLayout) rootView.findViewById(R.id.ll_modify_history);
        referenceContainer = (LinearLayout) rootView.findViewById(R.id.ll_order_refrance_id);
        notesContainer = (LinearLayout) rootView.findViewById(R.id.ll_orders_notes);
        statusContainer = (LinearLayout) rootView.findViewById(R.id.ll_current_status);
        merchantPanel = (LinearLayout) rootView.findViewById(R.id.ll_merchant_panel);

        merchantButtonCard = (CardView) rootView.findViewById(R.id.cvButtonMerchant);
        merchantButtonCard.setOnClickListener(this);
        proceedCard = (CardView) rootView.findViewById(R.id.cvButtonProceed);
        proceedCard.setOnClickListener(this);
        gotroveButtonCard = (CardView) rootView.findViewById(R.id.cvButtonGotrove);
        gotroveButtonCard.setOnClickListener(this);
        orderExpandCard = (CardView) rootView.findViewById(R.id.cvOrderExpandable);
        orderExpandCard.setOnClickListener(this);
        skipReasonCard = (CardView) rootView.findViewById(R.id.cvSkipReason);
        cardInnerCard = (CardView) rootView.findViewById(R.id.cvCardInner);
        cashInnerCard = (CardView) rootView.findViewById(R.id.cvCashInner);
        skipCard = (CardView) rootView.findViewById(R.id.cvSkip);
        skipCard.setOnClickListener(this);
        skipContainer = (LinearLayout) rootView.findViewById(R.id.ll_skip_order);
        cashCard = (CardView) rootView.findViewById(R.id.cvCash);
        cashCard.setOnClickListener(this);
        cardRegisteredCard = (CardView) rootView.findViewById(R.id.cvCardRegistered);
        cardRegisteredCard.setOnClickListener(this);
        signatureExpandCard = (CardView) rootView.findViewById(R.id.cvSignatureExpandable);
        signatureExpandCard.setOnClickListener(this);
        pictureExpandCard = (CardView) rootView.findViewById(R.id.cvPictureExpandable);
        pictureExpandCard.setOnClickListener(this);

        signatureNoteLabel = (TextView) rootView.findViewById(R.id.txt_signature_note);

        signaturePad = (SignaturePad) rootView.findViewById(R.id.signature_pad);
        // The pad starts cleared, and the signed listener tracks whether it holds a stroke.
        signaturePad.clear();

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                signatureDrawn = true;
            }

            @Override
            public void onSigned() {
                signatureDrawn = true;
                signatureNoteLabel.setVisibility(View.GONE);
                proceedCard.setVisibility(View.VISIBLE);
                mainScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onClear() {
                signatureDrawn = false;
            }
        });
        clearSignatureCard = (CardView) rootView.findViewById(R.id.cvClearSignature);

        clearSignatureButton = (Button) rootView.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setOnClickListener(this);

        receivedAmountCard = (CardView) rootView.findViewById(R.id.cvReceivedAmount);
        notesCard = (CardView) rootView.findViewById(R.id.cvNotes);

        onMyWayCard = (CardView) rootView.findViewById(R.id.cvOnMyWay);
        onMyWayCard.setOnClickListener(this);

        finalButtonsContainer = (LinearLayout) rootView.findViewById(R.id.ll_final_buttons);
        printInvoiceCard = (CardView) rootView.findViewById(R.id.cvPrintInvoice);
        printInvoiceCard.setOnClickListener(this);
        printDeliveryNoteCard = (CardView) rootView.findViewById(R.id.cvPrintDeliveryNote);
        printDeliveryNoteCard.setOnClickListener(this);
        cancelOrderCard = (CardView) rootView.findViewById(R.id.cvCancel);
        cancelOrderCard.setOnClickListener(this);

        printInvoiceLabel = (TextView) rootView.findViewById(R.id.txt_print_invoice);
        printInvoiceNoteLabel = (TextView) rootView.findViewById(R.id.txt_print_invoice_note);
        closeLabel = (TextView) rootView.findViewById(R.id.txt_close);

        signaturePadContainer = (LinearLayout) rootView.findViewById(R.id.ll_signature_pad_container);
        orderItemListContainer = (LinearLayout) rootView.findViewById(R.id.order_item_list);
        pictureContainer = (LinearLayout) rootView.findViewById(R.id.ll_picture_container);
        manualDeliverContainer = (LinearLayout) rootView.findViewById(R.id.ll_manual_deliver);
        deliverContainer = (LinearLayout) rootView.findViewById(R.id.ll_deliver);
        cardContainer = (LinearLayout) rootView.findViewById(R.id.ll_CCard);

        cameraCard = (CardView) rootView.findViewById(R.id.cvCamera);
        cameraCard.setOnClickListener(this);
        galleryCard = (CardView) rootView.findViewById(R.id.cvGallery);
        galleryCard.setOnClickListener(this);
        parcelImage = (ImageView) rootView.findViewById(R.id.parcel_image);
        orderItemsRecycler = (RecyclerView) rootView.findViewById(R.id.co_order_list);
        skipSpinner = (Spinner) rootView.findViewById(R.id.sp_skip_spinner);

        proceedButton = (TextView) rootView.findViewById(R.id.btn_proceed);
        receivedAmountInput = (EditText) rootView.findViewById(R.id.et_received_amount);
        notesInput = (EditText) rootView.findViewById(R.id.et_notes);

        paymentCard = (CardView) rootView.findViewById(R.id.cvPayments);
        // Gateways must be loaded before the adapter is built on the same list.
        loadGateways();
        paymentSpinner = (Spinner) rootView.findViewById(R.id.sp_payment);
        GatewayAdapter gatewayAdapter = new GatewayAdapter(getActivity(), gateways, company);
        paymentSpinner.setAdapter(gatewayAdapter);
        paymentSpinner.setOnItemSelectedListener(gatewaySelectListener);

        //region Colors
        tintImage(backImage);
        tintImage(orderLogo);

        setSecondaryTextColor(subHeadLabel);
        setSecondaryTextColor(codHeadLabel);
        setSecondaryTextColor(destHeadLabel);
        setSecondaryTextColor(customerNameLabel);
        setSecondaryTextColor(addressLabel);
        setSecondaryTextColor(deliveryNoteLabel);
        setSecondaryTextColor(detailLabel);
        setSecondaryTextColor(priceLabel);
        setSecondaryTextColor(orderNumberLabel);
        setSecondaryTextColor(timerLabel);
        setSecondaryTextColor(distanceLabel);
        setSecondaryTextColor(subTotalText);
        setSecondaryTextColor(taxTotalText);
        setSecondaryTextColor(subTotalCurrencyLabel);
        setSecondaryTextColor(codCurrencyLabel);
        setSecondaryTextColor(vatCurrencyLabel);
        setSecondaryTextColor(destAmountLabel);
        setSecondaryTextColor(destCurrencyLabel);
        setSecondaryTextColor(codAmountLabel);

        setPrimaryTextColor(scanLabel);
        setPrimaryTextColor(returnLabel);
        setPrimaryTextColor(orderExpandLabel);
        setPrimaryTextColor(printLabel);
        setPrimaryTextColor(signatureExpandLabel);
        setPrimaryTextColor(pictureExpandLabel);
        setPrimaryTextColor(cameraLabel);
        setPrimaryTextColor(editLabel);
        setPrimaryTextColor(receivedAmountInput);
        setPrimaryTextColor(notesInput);
        setPrimaryTextColor(verifyLabel);
        setPrimaryTextColor(galleryLabel);
        setPrimaryTextColor(onMyWayLabel);
        setPrimaryTextColor(restaurantMobileLabel);
        setPrimaryTextColor(callLabel);
        setPrimaryTextColor(chatLabel);
        setPrimaryTextColor(cashLabel);
        setPrimaryTextColor(cardLabel);
        setPrimaryTextColor(clearSignatureButton);
        setPrimaryTextColor(proceedButton);
        setPrimaryTextColor(printInvoiceLabel);
        setPrimaryTextColor(printInvoiceNoteLabel);
        setPrimaryTextColor(closeLabel);

        setCardPrimaryColor(callCard);
        setCardPrimaryColor(chatCard);
        setCardPrimaryColor(editModeCard);
        setCardPrimaryColor(returnModeCard);
        setCardPrimaryColor(scanCard);
        setCardPrimaryColor(printCard);
        setCardPrimaryColor(verifyCard);
        setCardPrimaryColor(orderExpandCard);
        setCardPrimaryColor(skipReasonCard);
        setCardPrimaryColor(cashCard);
        setCardPrimaryColor(skipCard);
        setCardPrimaryColor(cashInnerCard);
        setCardPrimaryColor(cardRegisteredCard);
        setCardPrimaryColor(cardInnerCard);
        setCardPrimaryColor(signatureExpandCard);
        setCardPrimaryColor(pictureExpandCard);
        setCardPrimaryColor(clearSignatureCard);
        setCardPrimaryColor(receivedAmountCard);
        setCardPrimaryColor(notesCard);
        setCardPrimaryColor(onMyWayCard);
        setCardPrimaryColor(cameraCard);
        setCardPrimaryColor(galleryCard);
        setCardPrimaryColor(paymentCard);
        setCardPrimaryColor(categoryCard);

        setSecondaryTextColor(cardLabel);
        setPrimaryTextColor(cashLabel);
        //endregion

        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        // Cash starts selected: the card inner card is white and both icons are tinted to match.
        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));

        // The gateway picker starts hidden; bindOrderDetails runs last.
        paymentCard.setVisibility(View.GONE);
        bindOrderDetails();

    }

    @Override
    public void refresh(boolean success) {
        // Refreshable callback: on success the orders come from the local store before the current
        // order is refreshed and the view rebound.
        if (success) {
            orders.clear();
            orders.addAll(dataService.getOrders());
            refreshCurrentOrder();
            bindOrderDetails();
        }
    }

    /**
     * Like updateTotals it returns the COD plus the after-tax sum, but adds charges to both labels
     * and does not show addProductLayout. Example: COD 15, final prices 50 and 10, after-tax 52.5
     * and 10, charges 5 return 77.5, with labels 65 and 67.5.
     */
    public double updateTotalsWithCharges(List<OrderItem> orderItems, String codAmount, double charges) {
        double value = 0.0;
        double subTotal = 0;
        double afterTax = 0;
        try {
            for (int j = 0; j < orderItems.size(); j++) {
                subTotal = subTotal + orderItems.get(j).getFinalPrice();
                afterTax = afterTax + orderItems.get(j).getAfterTax();
            }

            if (codAmount != null && !codAmount.isEmpty()) {
                value = Double.parseDouble(codAmount);
            }
            value += afterTax;

            subTotalText.setText(Translator.localizeNumber(Translator.formatAmount(Double.valueOf(subTotal + charges)), languageName));
            taxTotalText.setText(Translator.localizeNumber(Translator.formatAmount(Double.valueOf(afterTax + charges)), languageName));
        } catch (NumberFormatException e) {
            // A COD that cannot be parsed returns the after-tax sum and leaves both labels
            // unchanged.
            value = afterTax;
            e.getMessage();
        }

        return value;
    }

    //region PayTabResponse
    private class PayTabsRequestTask extends AsyncTask<String, Void, String> {

        /**
         * Runs the blocking PayTabs post off the UI thread with the stored token and password.
         */
        @Override
        protected String doInBackground(String... params) {
            return sendPayTabsRequest("" + currentOrder.getId(), "0", currentOrder.getCustomer().getMobileNumber(),
                    payToken, payPassword);
        }

        @Override
        protected void onPostExecute(String res) {
            // Clears the stored token and password and keeps the transaction id before checking
            // the response code: 100 completes the order, other listed codes show their message
            // and anything else a generic failure. An empty or non-JSON result only logs the parse
            // error.
            hideProgress();
            if (res != null) {
                try {
                    JSONObject json = new JSONObject(res);

                    String responseText = "";
                    responseText += "Response Code: " + json.get("response_code").toString() + "\n";
                    responseText += "Result: " + json.get("result").toString() + "\n";
                    responseText += json.get("transaction_id").toString();
                    payPassword = "";
                    payToken = "";
                    transactionRef = json.get("transaction_id").toString();

                    if (json.get("response_code").toString().equalsIgnoreCase("100")) {
                        completeOrder(receivedAmountInput,
                                currentOrder, signaturePad, id, notesInput);
                    } else if (json.get("response_code").toString().equalsIgnoreCase("800") || json.get("response_code").toString().equalsIgnoreCase("700")) {
                        Toast.makeText(getActivity(),
                                "There is a PayTabsDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("801")) {
                        Toast.makeText(getActivity(),
                                "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("802")) {
                        Toast.makeText(getActivity(),
                                "The total transaction amount has exceeded the maximum transaction limit set by PayTabsDetails. Please contact your PayTabsDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("803")) {
                        Toast.makeText(getActivity(),
                                "The total transaction amount does not meet the minimum allowable transaction limit set by PayTabsDetails. Please contact your PayTabsDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("804")) {
                        Toast.makeText(getActivity(),
                                "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("805")) {
                        Toast.makeText(getActivity(),
                                "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("806")) {
                        Toast.makeText(getActivity(),
                                "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("807")) {
                        Toast.makeText(getActivity(),
                                "This token has been canceled by PayTabsDetails Operations.", Toast.LENGTH_LONG).show();
                    } else if (json.get("response_code").toString().equalsIgnoreCase("808")) {
                        Toast.makeText(getActivity(),
                                "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(),
                                "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //endregion

    private class LogoLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Downloads the first order company's logo in the background.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Draws the logo over white so transparent parts print white, and scales it down
            // through Translator.resizeBitmap when it is wider than 200.
            if (result != null) {
                Bitmap logosBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas buildCanvas = new Canvas(logosBitmap);
                buildCanvas.drawColor(Color.WHITE);
                buildCanvas.drawBitmap(result, 0, 0, null);
                if (logosBitmap.getWidth() > 200) {
                    logosBitmap = Translator.resizeBitmap(logosBitmap, 200);
                }
                logoBitmap = logosBitmap;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recycles the previous logo before loading another, so a pending print must not still
            // be using it.
            if (logoBitmap != null && !logoBitmap.isRecycled()) {
                logoBitmap.recycle();
                logoBitmap = null;
            }
        }
    }

    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Downloads the barcode image at the URL passed in.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Flattens the barcode on white and prints a 250 by 100 copy as the label, then the
            // logo at 200 with the company name and the barcode at 375 with the tracking number;
            // any print error is only logged.
            hideProgress();
            if (result != null) {
                Bitmap barCodeBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas barCodeCanvas = new Canvas(barCodeBitmap);
                barCodeCanvas.drawColor(Color.WHITE);
                barCodeCanvas.drawBitmap(result, 0, 0, null);
                Bitmap resizedBarCode = resizeBitmap(barCodeBitmap);

                try {
                    Translator.printBarcodeLabel(getActivity(), resizedBarCode, currentOrder);

                    ReceiptRenderer receiptRenderer = new ReceiptRenderer();
                    receiptRenderer.printWithCaption(receiptRenderer.resize(logoBitmap, 200),
                            currentOrder.getOrder_company().get(0).getFullName(), 20);
                    Translator.prepareOrderLabel(currentOrder);
                    receiptRenderer.printWithCaption(receiptRenderer.resize(barCodeBitmap, 375),
                            currentOrder.getTracking_no(), 20);
                    boolean printEnabled = PrintState.enabled;
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown only online; onPostExecute hides it.
            if (ConnectionMonitor.getInstance().isConnected()) {
                showProgress(getString(R.string.loading), false);
            }
        }
    }
}
