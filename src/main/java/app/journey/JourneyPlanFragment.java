/*
 * Shows the journey plan as a list of orders and lets a driver sort, filter, select and complete
 * several orders in one request. Orders come from the host activity into allOrders. filteredOrders
 * is the same list object every OrderAdapter is built over: reloadOrders and filterOrders refill
 * it in place, and sortOrders reorders it and then rebuilds the adapter. Selecting an order
 * through onOrderAction adds it to or removes it from the static selectedOrders list, which the
 * bottom sheet adapter also shows; the sheet gathers amounts, an optional signature and a photo
 * before submitOrders sends them. Refreshes come from the options menu, a repeating handler task,
 * push broadcasts and closed dialogs, each asking the API client for the plan with this fragment
 * as callback. onCreate must run before initViews, which reads the company, session and locale it
 * sets.
 */
package app.journey;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.gotrove.activities.AirwayBillActivity;
import com.bellevan.app.gotrove.activities.ChatActivity;
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.gotrove.activities.DashboardCourierActivity;
import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.ramotion.foldingcell.FoldingCell;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import base.BaseFragment;
import api.ApiClient;
import callbacks.ResponseCallback;
import listeners.Refreshable;
import helpers.AddressLookup;
import session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import utils.AreaOrderComparator;
import utils.AvailableQtyComparator;
import utils.ConnectionMonitor;
import utils.FarDistanceComparator;
import utils.MapState;
import utils.NetworkDialogs;
import utils.OrderAmountComparator;
import utils.OrderQtyComparator;
import utils.PaymentTermComparator;
import utils.Translator;

import navigation.BackHandlerFragment;
import listeners.OrderActionListener2;
import listeners.OrderDialogListener;
import listeners.PrintListener;
import listeners.OrderAmountListener;

import app.adapters2.DriverSpinnerAdapter;
import app.adapters2.MultiOrderAdapter;
import app.adapters2.OrderStatusAdapter;
import app.adapters2.SkipReasonAdapter;
import app.orders2.OrderAdapter;

/**
 * Journey plan screen: lists, sorts and filters the orders and lets several orders be completed at once.
 */
public class JourneyPlanFragment extends BaseFragment implements Refreshable, BackHandlerFragment, OrderDialogListener, OrderAmountListener, ResponseCallback<List<Order>>, OrderActionListener2, AddressLookup.AddressCallback, View.OnClickListener, PrintListener {

    /**
     * Static, so one value is shared by every instance of this fragment; onCreate and
     * clearSelection both set it to 1.
     */
    public static int selectedOrderCount = 0;

    /** The journey plan as the van-sales home opens it. */
    public static JourneyPlanFragment newInstance() {
        return new JourneyPlanFragment();
    }

    /**
     * Set by onActivityResult when a scanned tracking number matches a listed order. onResume then
     * opens that order's detail dialog once and clears the flag, so the dialog opens after the
     * fragment is visible again rather than inside the result callback.
     */
    private boolean hasScannedOrder = false;
    private Order scannedOrder;

    /**
     * Static and shared across instances. The signature pad listener sets it when signing starts
     * or finishes and clears it when the pad is cleared. While it is false, the proceed button
     * blocks submission if the company requires signatures, and getSignatureSvg exports nothing.
     */
    private static boolean signed;
    private RecyclerView multiOrderList;
    private BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout multiOrderSheet, bottomPanel, signatureContainer, pictureContainer;
    private ImageView cancelImage, parcelImage;
    private TextView signatureLabel, pictureLabel, selectedCountText, subTotalText, subTotalCurrencyText;
    private SignaturePad signaturePad;
    private Button clearSignatureButton, proceedButton;
    private CardView pictureCard, cameraCard, galleryCard, signatureCard, clearSignatureCard, proceedCard;
    private TextView cameraText, galleryText;
    /**
     * Static list shared by every instance and passed by reference to MultiOrderAdapter, so
     * adding, removing or clearing here changes the sheet once that adapter is notified. onCreate
     * does not reset it; clearSelection empties it.
     */
    private static List<Order> selectedOrders = new ArrayList<>();
    private MultiOrderAdapter multiOrderAdapter;

    /**
     * Request codes matched in onActivityResult; the scanned-package result is matched there by
     * the literal code 103.
     */
    private int pickImageRequest = 1;
    private int cameraRequest = 2;


    private OrderAdapter orderAdapter;
    private ListView listView;

    /**
     * The one list object shown by the list view: every OrderAdapter is created over it, so
     * sorting and filtering change it in place and then notify or rebuild the adapter. Replacing
     * the field with a new list would leave existing adapters showing the old one.
     */
    private List<Order> filteredOrders = new ArrayList<>();

    /**
     * Full set of fetched orders. filterOrders always rebuilds filteredOrders from here, and
     * reloadOrders and onResponse replace its contents.
     */
    private List<Order> allOrders = new ArrayList<>();
    /**
     * Customers read from the session, matched to orders by order id in reloadOrders.
     */
    private List<Customer> customers = new ArrayList<>();
    /**
     * Orders of non-courier companies that reloadOrders keeps out of the visible list because of
     * their status.
     */
    private List<Order> completedOrders = new ArrayList<>();
    private List<JPDistance> distances = new ArrayList<>();

    private Company company;

    private SessionManager sessionManager;
    private RelativeLayout progressLayout;
    private LinearLayout sortFieldLayout;
    /**
     * Filled in initViews from sortButtonIds index by index, so both arrays keep the same order.
     * onClick highlights button i and runs sort type i, so index and sort type agree for all seven
     * buttons.
     */
    private Button[] sortButtons = new Button[7];
    private ProgressDialog progressDialog;
    private Animation slideDownAnim, slideUpAnim;
    private CardView filterButton, cancelButtonCard, spinnerCard;
    private SkipReasonAdapter skipReasonAdapter;
    private OrderStatusAdapter statusAdapter;
    private DriverSpinnerAdapter driverAdapter;

    private List<SkipReason> skipReasons;
    private List<AllOrderStatus> orderStatuses;
    private List<Drivers> drivers;
    private Spinner searchSpinner;
    private EditText searchInput;
    private TextView searchDateText;
    private CardView calendarCard;
    private LinearLayout dateLayout;
    private LinearLayout filterLayout;
    private RelativeLayout emptyView;
    private TextView emptyText;
    /**
     * Working coordinates. calculateDistance overwrites them from preferences when there is no GPS
     * fix, and submitOrders sets them before sending, so they hold whichever source wrote last.
     */
    private double latitude = 0.0, longitude = 0.0;
    private Bitmap deliveryBitmap;
    private String locale;
    /**
     * Filter chosen in the popup menu; onClick of the filter button reads it to decide which input
     * is required. The start value 1 is the order id search, and 0 means no filter.
     */
    private int filterType = 1;
    /**
     * Created with the looper of the thread that constructs the fragment. refreshTask is the
     * self-reposting sync job run on it; onPause removes it, and onResume schedules it again when
     * it already exists.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask;
    private Bundle savedState;
    private BroadcastReceiver pushReceiver;
    private Menu optionsMenu;
    private Animator pendingAnimator;
    private int sortStart;
    private int sortDirection;

    /* Courier Sort */
    private int[] sortButtonIds = { R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort, R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort };
    /**
     * The highlighted sort button; selectSortButton restyles it back to plain before highlighting
     * the next one.
     */
    private Button selectedSortButton;
    /**
     * currentLatLng and lastLocation follow onLocationChanged, and calculateDistance fills
     * currentLatLng from preferences when no fix has arrived. currentAddress is only read from
     * preferences there, and submitOrders uses it as the starting address for a batch.
     */
    private LatLng currentLatLng;
    private Location lastLocation;
    private String currentAddress;

    /**
     * Linear scan returning the first customer whose order id matches, or null. reloadOrders calls
     * it once per order, so matching costs orders times customers comparisons.
     */
    private Customer findCustomerByOrderId(long orderId) {
        Customer customer;
        for (int i = 0; i < customers.size(); i++) {
            if (orderId == customers.get(i).getOrder_id()) {
                customer = customers.get(i);
                return customer;
            }
        }
        return null;
    }

    /**
     * Returns the distance from the device to the order's location in hundreds of metres, rounded
     * by roundToInt, or 0 when the visible list is empty. It also writes currentLatLng. Without a
     * GPS fix it writes latitude, longitude and currentAddress from preferences, and submitOrders
     * later reads those.
     */
    private float calculateDistance(Order order) {
        LatLng orderLatLng;
        if (filteredOrders.size() > 0) {

            if (lastLocation != null) {
                currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
            else {
                // The background location is stored as the raw bits of each double inside a long,
                // so longBitsToDouble restores the exact value; a missing key gives 0L, which
                // decodes to 0.0.
                latitude =  Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lat", 0));
                longitude = Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lng", 0));
                currentAddress = PreferencesManager.getString("location_bg_address", "");
                currentLatLng = new LatLng(latitude, longitude);
            }

            // The order's own creation point wins unless both coordinates are exactly 0.0. Then
            // the first order company's text coordinates are used, and failing that the company's
            // country coordinates. Text coordinates go through Double.parseDouble, which throws
            // NumberFormatException on text that is not a number.
            if (order.getCreate_order_lat() == 0.0 && order.getCreate_order_lng() == 0.0) {
                if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                    orderLatLng = new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()), Double.parseDouble(order.getOrder_company().get(0).getLongitude()));
                } else {
                    orderLatLng = new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                }

            } else {
                orderLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            Location locationA = new Location("point A");
            if (currentLatLng != null) {
                locationA.setLatitude(currentLatLng.lat);
                locationA.setLongitude(currentLatLng.lng);
            } else {
                latitude = Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lat", 0));
                longitude = Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lng", 0));
                locationA.setLatitude(latitude);
                locationA.setLongitude(longitude);
            }

            Location locationB = new Location("point B");
            locationB.setLatitude(orderLatLng.lat);
            locationB.setLongitude(orderLatLng.lng);

            DecimalFormat df = new DecimalFormat("#.##");

            // distanceTo gives metres, so dividing by 100 gives hundreds of metres. 1,270 m
            // becomes 12.7, which roundToInt makes 13; 1,230 m becomes 12.3, which becomes 12.
            float distance = (float) locationA.distanceTo(locationB) / 100;
            return roundToInt(distance);
        }
        else {
            return 0;
        }
    }

    /**
     * Case-insensitive mapping of payment type names to the codes 1 to 5 sent with each order. Any
     * other name gives 0, and a null name throws NullPointerException from equalsIgnoreCase.
     */
    private int paymentTypeId(String paymentType) {
        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        } else if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        } else if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        } else if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        } else if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        } else {
            return 0;
        }
    }

    /**
     * Searches only filteredOrders, so an order hidden by the current filter is reported as not
     * found. Null or empty input returns null without a toast; a tracking number that matches
     * nothing shows the toast and returns null. The comparison ignores case, and the first match
     * wins.
     */
    private Order findOrderByTracking(String trackingNo) {
        Order order = null;
        if (trackingNo == null || TextUtils.isEmpty(trackingNo)) {
            return order;
        }
        boolean found = false;
        Order obj;
        for (int i = 0; i < filteredOrders.size(); i++) {
            obj = filteredOrders.get(i);
            if (obj.getTracking_no().equalsIgnoreCase(trackingNo)) {
                order = obj;
                found = true;
                break;
            }
        }
        if (!found) {
            Toast.makeText(getActivity(), Translator.translate("Package not found", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
        }
        return order;
    }

    /**
     * Adds the parsed delivery_charges to the sum of every item's getAfterTax(): items of 10 and
     * 5.5 with "4" give 19.5, and a null or empty charge gives just 15.5. A charge that does not
     * parse leaves total at 0, so the whole result is 0, unlike totalWithCharges.
     */
    public static double totalWithAmount(List<OrderItem> items, String delivery_charges) {
        double discounted = 0, total, taxTotal = 0;
        total = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                discounted = items.get(i).getFinalPrice();
                taxTotal += items.get(i).getAfterTax();

            }
            if (delivery_charges != null && !delivery_charges.isEmpty()) {
                total = Double.parseDouble(delivery_charges);
            }
            total = total + taxTotal;

        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }
        return total;
    }

    /**
     * Dismissal errors are swallowed, so calling this with no dialog shown, or after the dialog's
     * window is gone, does nothing visible.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && !isDetached()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog on every call and stores it in progressDialog, the one dismissProgress
     * closes. If the themed constructor throws, it falls back to the default theme. Nothing is
     * shown when the fragment has no activity.
     */
    private void showProgress(String message, boolean cancelable) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());

        }
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message + "");
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }

    /**
     * Reorders filteredOrders in place for sort types 0 to 7, and the comparators themselves
     * decide the direction; types 1, 5, 6 and 7 reverse the comparator's result. Afterwards it
     * stores the type and, through refreshListAdapter, stamps that type and a fresh distance on
     * every order. It then hides every loading indicator. onClick reaches types 0 to 6 through the
     * sort buttons, and reloadOrders reapplies the last stored type.
     */
    private void sortOrders(int type) {
        if (type == 0) {
            if (filteredOrders.size() != 0) {
                // Fills order_amount_sorting from formatOrderAmount just before the amount sort,
                // so amounts changed by a reload are used.
                updateSortingAmounts();
                Collections.sort(filteredOrders, new OrderAmountComparator());
            }
            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }
        }
        else if (type == 1) {
            // Sort the orders by payment term in descending order
            Collections.sort(filteredOrders, new PaymentTermComparator());
            // Reversing after the sort flips whatever order PaymentTermComparator gives.
            Collections.reverse(filteredOrders);
            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 2) {
            // Sorting here waits for an adapter. On the first load, before any adapter exists,
            // type 2 leaves the list in its fetched order.
            if (orderAdapter != null) {
                Collections.sort(filteredOrders, new AvailableQtyComparator());
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) {
            // A loading overlay is shown only for type 3; the hideLoading calls below close it.
            showLoading(Translator.translate("Please Wait...", DashboardCourierActivity.languageLabels), false);
            updateSortingAmounts();
            Collections.sort(filteredOrders, new OrderQtyComparator());
            // Notify the adapter about the data change
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
                hideLoading();
            }

        } else if (type == 4) {
            sortStart = 0;
            sortDirection = 2;

            // Types 4 and 5 share FarDistanceComparator, and type 5 is its reverse. sortStart and
            // sortDirection record which of the two ran.
            Collections.sort(filteredOrders, new FarDistanceComparator());
            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 5) {
            sortStart = 0;
            sortDirection = 1;

            Collections.sort(filteredOrders, new FarDistanceComparator());
            Collections.reverse(filteredOrders);

            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }
        }
        else if (type == 6) {
            // Colours are assigned by locality before sorting. They are stored on the Order
            // objects, so they follow each order to its new position.
            groupByLocality();

            Collections.sort(filteredOrders, new AreaOrderComparator());
            Collections.reverse(filteredOrders);

            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }
        }
        else if (type == 7) {
            // Type 7 sorts like type 6 but keeps the existing background colours instead of
            // assigning new ones.
            Collections.sort(filteredOrders, new AreaOrderComparator());
            Collections.reverse(filteredOrders);

            if (orderAdapter != null) {
                // Notify the adapter about the data change
                orderAdapter.notifyDataSetChanged();
            }
        }
        // Translator.sortType is static, so reloadOrders can pass it back in after a refresh and
        // keep the chosen order; onCreate resets it to 0.
        Translator.sortType = type;
        // Rebuilds the adapter over the reordered list and recomputes every order's distance from
        // the current location.
        refreshListAdapter(type);
        progressLayout.setVisibility(View.GONE);
        hideLoading();
        dismissProgress();
    }

    /**
     * The tint helpers apply the company colour only when a company is loaded and its colour text
     * is non-empty. Color.parseColor throws IllegalArgumentException on text it cannot read, such
     * as a colour without the leading '#'.
     */
    private void tintBackground(View v) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            v.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Same rule as tintBackground, applied as an image tint.
     */
    private void tintIcon(ImageView v) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            ImageViewCompat.setImageTintList(v, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    private void tintCard(CardView c) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            c.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Every company-based check in this class reads the field set here, so onCreate calls this
     * before initViews builds the views.
     */
    private void loadCompany() {
        company = getHostActivity().getCompany();
    }

    /**
     * Uses the company's primary text colour under the same non-null and non-empty rule as the
     * background tints.
     */
    private void tintText(TextView t) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            t.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Resets the previous button to white text on a transparent background and highlights the new
     * one in the company's primary colour on white. Passing the same button twice, as initViews
     * does, just highlights it. With no company colour, primaryColor returns 0, a fully
     * transparent colour.
     */
    private void selectSortButton(Button previousButton, Button button) {
        previousButton.setTextColor(getResources().getColor(R.color.white));
        previousButton.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previousButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        button.setTextColor(primaryColor());
        button.setCompoundDrawableTintList(ColorStateList.valueOf(primaryColor()));
        button.setBackgroundColor(getResources().getColor(R.color.white));
        selectedSortButton = button;
    }

    /**
     * Stores each order's formatted amount as a number for sorting. A comma decimal separator is
     * read as a point, and an amount that still does not parse sorts as 0.
     */
    private void updateSortingAmounts() {
        Order order;
        if (filteredOrders.size() > 0) {
            for (int i = 0; i < filteredOrders.size(); i++) {
                order = filteredOrders.get(i);
                try {
                    // A NumberFormatException thrown inside formatOrderAmount, for example from
                    // unreadable destination charges, is caught here too, so that order also sorts
                    // as 0. A result formatted with a comma, such as "35,00", becomes 35.0.
                    order.setOrder_amount_sorting(Double.parseDouble(formatOrderAmount(order).replace(",", ".")));
                } catch (NumberFormatException e) {
                    order.setOrder_amount_sorting(0.0);
                }
            }
        }
    }

    /**
     * Stamps the sort type and a distance on every visible order, then builds a fresh OrderAdapter
     * over the same filteredOrders list and sets it on the list view. When the list is empty, or
     * the activity or company is missing, the empty view is shown instead and the previous adapter
     * stays in place.
     */
    private void refreshListAdapter(int sortType) {
        for (int i = 0; i < filteredOrders.size(); i++) {
            filteredOrders.get(i).setSorting_type(sortType);
            filteredOrders.get(i).setOrder_distance(calculateDistance(filteredOrders.get(i)));
        }

        if (getActivity() != null && company != null && filteredOrders.size() > 0) {
            orderAdapter = new OrderAdapter(getActivity(), filteredOrders, savedState, company, this, DashboardCourierActivity.languageLabels);
            listView.setAdapter(orderAdapter);
            emptyView.setVisibility(View.GONE);
            if (filteredOrders.size() == 0) {
                String message = Translator.translate("No open orders available for journey plan", DashboardCourierActivity.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the filter choices, not sort orders. Twelve items of the menu resource are relabelled
     * by position 0 to 11 and handled by id as filter types 1 to 12. The resource must therefore
     * list at least twelve items, with positions and ids in the same order, or labels and actions
     * no longer match.
     */
    private void showSortMenu(View v) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.popupMenuStyle);
        PopupMenu popup = new PopupMenu(ctw, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.dashboard_sort_menu, popup.getMenu());

        Menu menu = popup.getMenu();

        MenuItem one = menu.getItem(0);
        one.setTitle(Translator.translate("Order ID", DashboardCourierActivity.languageLabels));

        MenuItem two = menu.getItem(1);
        two.setTitle(Translator.translate("Driver", DashboardCourierActivity.languageLabels));

        MenuItem three = menu.getItem(2);
        three.setTitle(Translator.translate("Created On Date", DashboardCourierActivity.languageLabels));

        MenuItem four = menu.getItem(3);
        four.setTitle(Translator.translate("Delivered On Date", DashboardCourierActivity.languageLabels));

        MenuItem five = menu.getItem(4);
        five.setTitle(Translator.translate("Status", DashboardCourierActivity.languageLabels));

        MenuItem six = menu.getItem(5);
        six.setTitle(Translator.translate("Skip Reason", DashboardCourierActivity.languageLabels));

        MenuItem seven = menu.getItem(6);
        seven.setTitle(Translator.translate("Tracking Number", DashboardCourierActivity.languageLabels));

        MenuItem eight = menu.getItem(7);
        eight.setTitle(Translator.translate("Is Same day delivery", DashboardCourierActivity.languageLabels));

        MenuItem nine = menu.getItem(8);
        nine.setTitle(Translator.translate("Is Pickup", DashboardCourierActivity.languageLabels));

        MenuItem ten = menu.getItem(9);
        ten.setTitle(Translator.translate("Receiver Address", DashboardCourierActivity.languageLabels));

        MenuItem eleven = menu.getItem(10);
        eleven.setTitle(Translator.translate("Receiver Name", DashboardCourierActivity.languageLabels));

        MenuItem tweleve = menu.getItem(11);
        tweleve.setTitle(Translator.translate("Receiver Phone", DashboardCourierActivity.languageLabels));


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_one) {
                    setFilterType(1);
                }
                else if (item.getItemId() ==  R.id.menu_two) {
                    setFilterType(2);
                } else if (item.getItemId() ==  R.id.menu_three) {
                    setFilterType(3);
                } else if (item.getItemId() ==  R.id.menu_four) {
                    setFilterType(4);
                } else if (item.getItemId() ==  R.id.menu_five) {
                    setFilterType(5);
                } else if (item.getItemId() ==  R.id.menu_six) {
                    setFilterType(6);
                }
                else if (item.getItemId() ==  R.id.menu_seven) {
                    setFilterType(7);
                }
                else if (item.getItemId() ==  R.id.menu_eight) {
                    setFilterType(8);
                }
                else if (item.getItemId() ==  R.id.menu_nine) {
                    setFilterType(9);
                }
                else if (item.getItemId() ==  R.id.menu_ten) {
                    setFilterType(10);
                }
                else if (item.getItemId() ==  R.id.menu_eleven) {
                    setFilterType(11);
                }
                else if (item.getItemId() ==  R.id.menu_tweleve) {
                    setFilterType(12);
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Only for companies whose type name is "Courier", ignoring case. A dialog that is already
     * showing is reused, so repeated pushes do not stack dialogs.
     */
    private void showProgressIfCourier(String message, boolean cancelable) {
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
            if (progressDialog == null) {
                showProgress(message, cancelable);
            } else if (!progressDialog.isShowing()) {
                showProgress(message, cancelable);
            }
        }
    }

    /**
     * Repeats the plan fetch every sync interval: the stored minutes times
     * DateUtils.MINUTE_IN_MILLIS, so 5 becomes 300,000 ms. The old task is removed before the new
     * one is made, which keeps a single chain running. Each run posts its next run before
     * fetching, so the chain continues until onPause removes it.
     */
    private void scheduleSync() {
        long syncTime = sessionManager.getSyncTime(getActivity(), "sync_time_min") * DateUtils.MINUTE_IN_MILLIS;
        handler.removeCallbacks(refreshTask);
        refreshTask = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(refreshTask, syncTime);
                getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, JourneyPlanFragment.this);
            }
        };
        handler.postDelayed(refreshTask, syncTime);
    }

    /**
     * Without an output URI, the camera app returns only a small bitmap in the "data" extra, which
     * onActivityResult reads for cameraRequest.
     */
    private void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequest);
    }

    /**
     * Prepares the filter bar for the chosen type; the filtering itself runs when the filter
     * button is tapped, except type 0, which at once refills the list with every order. Text types
     * show the search field. Types 3 and 4 show the date row and open a picker in the same
     * "dd-MM-yyyy" format that formatDate parses. Types 2, 5 and 6 load the spinner with drivers,
     * statuses or skip reasons, each headed by the placeholder from addDefaultFilterItems.
     */
    private void setFilterType(int type) {
        filterType = type;
        if (filterType == 0) {
            filterOrders(filterType, "");
        }
        else if (filterType == 1) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.VISIBLE);
            searchInput.setHint(Translator.translate("Order ID", DashboardCourierActivity.languageLabels));

            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            searchDateText.setVisibility(View.GONE);

            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 2) {

            if (searchSpinner != null) {
                searchSpinner.setAdapter(null);
            }
            driverAdapter = new DriverSpinnerAdapter(getActivity(), drivers, company);
            searchSpinner.setAdapter(driverAdapter);

            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            searchDateText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);

            spinnerCard.setVisibility(View.VISIBLE);
        } else if (filterType == 3) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            dateLayout.setVisibility(View.VISIBLE);
            calendarCard.setVisibility(View.VISIBLE);
            searchDateText.setVisibility(View.VISIBLE);
            searchDateText.setHint(Translator.translate("Created on Date", DashboardCourierActivity.languageLabels));
            spinnerCard.setVisibility(View.GONE);
            Translator.showDatePicker(getActivity(), searchDateText, "dd-MM-yyyy");
        }
        else if (filterType == 4) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            dateLayout.setVisibility(View.VISIBLE);
            calendarCard.setVisibility(View.VISIBLE);
            searchDateText.setVisibility(View.VISIBLE);
            searchDateText.setHint(Translator.translate("Delivered on Date", DashboardCourierActivity.languageLabels));
            spinnerCard.setVisibility(View.GONE);
            Translator.showDatePicker(getActivity(), searchDateText, "dd-MM-yyyy");
        }
        else if (filterType == 5) {

            if (searchSpinner != null) {
                searchSpinner.setAdapter(null);
            }
            statusAdapter = new OrderStatusAdapter(getActivity(), orderStatuses, company);
            searchSpinner.setAdapter(statusAdapter);

            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            searchDateText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);

            spinnerCard.setVisibility(View.VISIBLE);
        } else if (filterType == 6) {

            skipReasonAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
            searchSpinner.setAdapter(skipReasonAdapter);

            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            searchDateText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);

            spinnerCard.setVisibility(View.VISIBLE);
        }
        else if (filterType == 7) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.VISIBLE);
            searchInput.setHint(Translator.translate("Tracking Number", DashboardCourierActivity.languageLabels));

            searchDateText.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        }
        else if (filterType == 8) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            // Types 8 and 9 take no input. The text view only shows a label, and filterOrders
            // ignores the value for these types.
            searchDateText.setVisibility(View.VISIBLE);
            searchDateText.setHint(Translator.translate("Same day delivery orders", DashboardCourierActivity.languageLabels));
            spinnerCard.setVisibility(View.GONE);
        }
        else if (filterType == 9) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.GONE);
            searchInput.setHint("");

            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            searchDateText.setVisibility(View.VISIBLE);
            searchDateText.setHint(Translator.translate("Pickup Orders", DashboardCourierActivity.languageLabels));
            spinnerCard.setVisibility(View.GONE);
        }
        else if (filterType == 10) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.VISIBLE);
            searchInput.setHint(Translator.translate("Receiver Address", DashboardCourierActivity.languageLabels));

            searchDateText.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        }
        else if (filterType == 11) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.VISIBLE);
            searchInput.setHint(Translator.translate("Receiver Name", DashboardCourierActivity.languageLabels));

            searchDateText.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        }
        else if (filterType == 12) {
            filterLayout.setVisibility(View.VISIBLE);

            searchInput.setVisibility(View.VISIBLE);
            searchInput.setHint(Translator.translate("Receiver Phone", DashboardCourierActivity.languageLabels));

            searchDateText.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        }
    }

    /**
     * Clears filteredOrders in place and refills it from allOrders, keeping allOrders' sequence
     * rather than the last sort. Text filters match substrings: types 7, 10 and 11 ignore case,
     * while types 1 and 12 do not. The adapter is notified because it holds this list, and an
     * empty result shows a toast.
     */
    private void filterOrders(int type, String value) {
        if (filteredOrders != null) {
            filteredOrders.clear();
        }
        Order order;
        for (int i = 0; i < allOrders.size(); i++) {
            order = allOrders.get(i);
            if (type == 0) {
                filteredOrders.add(order);
            }
            else if (type == 1) {
                // Matches anywhere in the decimal text of the id: "12" keeps orders 12, 120 and
                // 312.
                if (String.valueOf(order.getId()).contains(value)) {
                    filteredOrders.add(order);
                }
            }
            else if (type == 2) {
                // Keeps orders whose deliverer name contains the selected driver's first name as a
                // case-sensitive substring; orders without a deliverer never match.
                if (order.getDeliverBy() != null) {
                    Drivers selectedDriver = (Drivers) searchSpinner.getSelectedItem();
                    String driverName = order.getDeliverBy().getName();
                    if (driverName != null && driverName.contains(selectedDriver.getFirstName())) {
                        filteredOrders.add(order);
                    }
                }
            } else if (type == 3) {
                // formatDate reduces both sides to "MMM dd yyyy", so day, month and year must all
                // match.
                String createdDate = Translator.localizeNumber(formatDate(order.getCreate_order_date()) ,locale);
                String selectedDate = Translator.localizeNumber(formatDate(value) ,locale);
                if (createdDate != null && createdDate.contains(selectedDate)) {
                    filteredOrders.add(order);
                }
            } else if (type == 4) {
                // Same date rule as type 3, applied to the delivery date.
                String deliveryDate = Translator.localizeNumber(formatDate(order.getDelivery_date()) ,locale);
                String selectedDate = Translator.localizeNumber(formatDate(value) ,locale);
                if (deliveryDate != null && deliveryDate.contains(selectedDate)) {
                    filteredOrders.add(order);
                }
            } else if (type == 5) {
                // Selecting the "PickedUp" status compares the text of the last status operation,
                // by substring, instead of the current status id; any other selection compares
                // ids. Orders with no status never match.
                AllOrderStatus selectedStatus = (AllOrderStatus) searchSpinner.getSelectedItem();
                String orderStatus = "";
                if (order.getStatus() != null) {
                    if (selectedStatus.getStatus().equalsIgnoreCase("PickedUp")) {
                        if (order.getStatus_operations().size() > 0) {
                            orderStatus = order.getStatus_operations().get(order.getStatus_operations().size() - 1).getStatus();
                        }
                        if (orderStatus != null && orderStatus.contains("PickedUp")) {
                            filteredOrders.add(order);
                        }
                    } else if (order.getStatus() != null) {
                        if (order.getStatus().getId() == selectedStatus.getId()) {
                            filteredOrders.add(order);
                        }
                    }
                }

            } else if (type == 6) {
                // skip reasons
                if (order.getStatus() != null) {
                    // An order passes only when its status id is 10 and its skip reason, parsed as
                    // a long, equals the spinner's selected item id; SkipReasonAdapter decides
                    // what that item id is. A skip reason that is not a whole number throws
                    // NumberFormatException.
                    if (order.getStatus().getId() == 10) {
                        if (order.getSkip_reason() != null) {
                            if (Long.parseLong(order.getSkip_reason()) == searchSpinner.getSelectedItemId()) {
                                filteredOrders.add(order);
                            }
                        }
                    }
                }
            } else if (type == 7) {
                String trackingNo = order.getTracking_no();
                if (trackingNo != null) {
                    if (trackingNo.toLowerCase().contains(value.toLowerCase())) {
                        filteredOrders.add(order);
                    }
                }
            } else if (type == 8) {
                // Types 8 and 9 test a flag equal to 1 and ignore the search value.
                if (order.getIs_p2p() == 1) {
                    filteredOrders.add(order);
                }
            } else if (type == 9) {
                if (order.getIspickup() == 1) {
                    filteredOrders.add(order);
                }
            } else if (type == 10) {
                String address = order.getReceiver_address();
                if (address != null) {
                    if (address.toLowerCase().contains(value.toLowerCase())) {
                        filteredOrders.add(order);
                    }
                }
            } else if (type == 11) {
                String name = order.getReceiver_name();
                if (name != null) {
                    if (name.toLowerCase().contains(value.toLowerCase())) {
                        filteredOrders.add(order);
                    }
                }
            } else if (type == 12) {
                String phone = order.getReceiver_phone();
                if (phone != null) {
                    if (phone.contains(value)) {
                        filteredOrders.add(order);
                    }
                }
            }
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        if (filteredOrders.size() == 0) {
            Toast.makeText(getActivity(), Translator.translate("No recode found. Please try other order.", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads from the host activity's orders and numbers them from 1 in indexId, then attaches
     * customers. It splits the orders into visible and completed lists and reapplies the stored
     * sort, which also rebuilds the adapter. Customers are attached only when at least one order
     * exists.
     */
    private void reloadOrders() {
        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(getHostActivity().getOrders());
        Order order;
        if (allOrders.size() != 0) {
            customers.clear();
            customers.addAll(sessionManager.getCustomers());
            // Customers are attached by order id; an order with no matching customer gets none.
            // submitOrders reads each selected order's customer.
            if (customers.size() == allOrders.size()) {
                // Set customers to each orders
                for (int i = 0; i < allOrders.size(); i++) {
                    order = allOrders.get(i);
                    order.setIndexId(i + 1);
                    allOrders.get(i).setCustomer(findCustomerByOrderId(allOrders.get(i).getId()));
                }
            } else {
                for (int i = 0; i < allOrders.size(); i++) {
                    order = allOrders.get(i);
                    order.setIndexId(i + 1);
                    order.setCustomer(findCustomerByOrderId(order.getId()));
                }
            }
        }
        filteredOrders.clear();
        completedOrders.clear();
        for (int i = 0; i < allOrders.size(); i++) {
            order = allOrders.get(i);
            // Courier companies see every order. For other company types, an order with status id
            // 3 or 9, or with status name "Delivered", goes to completedOrders instead of the
            // visible list.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
                filteredOrders.add(order);
                continue;
            }
            else if (order.getStatus().getId() == 3
                    || order.getStatus().getId() == 9
                    || order.getStatus().getName().equalsIgnoreCase("Delivered")) {
                completedOrders.add(order);
            } else {
                filteredOrders.add(order);
            }
        }
        sortOrders(Translator.sortType);
    }

    /**
     * Puts one placeholder at index 0 of the skip reason, status and driver lists, so the spinners
     * start on it; the skip reason and driver placeholders get id 0. Each call adds another
     * placeholder, so initViews calls it once, right after taking the lists from the host
     * activity.
     */
    private void addDefaultFilterItems() {
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0);
        skipReason.setDescription(Translator.translate("Skip", DashboardCourierActivity.languageLabels));
        skipReason.setName("SSR");
        skipReasons.add(0, skipReason);

        AllOrderStatus allOrderStatus = new AllOrderStatus();
        allOrderStatus.setStatus(Translator.translate("Order Status", DashboardCourierActivity.languageLabels));
        orderStatuses.add(0, allOrderStatus);

        Drivers drivers2 = new Drivers();
        drivers2.setId(0);
        drivers2.setFirstName(Translator.translate("Select Driver", DashboardCourierActivity.languageLabels));
        drivers2.setLastName("");
        drivers2.setUsername("");
        drivers.add(0, drivers2);
    }

    /**
     * Adds the order if absent or removes it if present, using equals, then updates the count
     * text, the sheet's visibility and the subtotal. Only the toggled order gets its received
     * payment reset to its computed amount; other selected orders keep theirs, including edits
     * from onAmountEdited. The subtotal is recomputed from formatOrderAmount for every selected
     * order, so "20.00" and "15,50" give 35.5. An amount that does not parse is left out.
     */
    private void toggleOrderSelection(Order order) {
        if (selectedOrders != null) {

            if (selectedOrders.contains(order)) {
                selectedOrders.remove(order);
            } else {
                selectedOrders.add(order);
            }
            selectedCountText.setText(Translator.localizeNumber(String.valueOf(selectedOrders.size()), locale) + " " + Translator.translate("orders selected, slide up sheet here", DashboardCourierActivity.languageLabels));
            multiOrderAdapter.notifyDataSetChanged();
            if (selectedOrders.size() > 0) {
                // The panel and the sheet are visible exactly while at least one order is
                // selected.
                bottomPanel.setVisibility(View.VISIBLE);
                multiOrderSheet.setVisibility(View.VISIBLE);
            }
            else {
                bottomPanel.setVisibility(View.GONE);
                multiOrderSheet.setVisibility(View.GONE);
            }
            double amount;
            double subTotalAmount = 0;
            for (int i = 0; i < selectedOrders.size(); i++) {
                try {
                    Order obj = selectedOrders.get(i);
                    String orderAmount = formatOrderAmount(obj);
                    amount = Double.parseDouble(orderAmount.replace(",", "."));
                    if (obj.getId() == order.getId()) {
                        obj.setReceivedPayment(amount + "");
                    }
                    subTotalAmount += amount;
                } catch (NumberFormatException e) {
                    e.getLocalizedMessage();
                }
            }

            subTotalText.setText(Translator.localizeNumber(String.valueOf(subTotalAmount), locale));
        }
    }

    /**
     * Gives all orders of the same locality the same random background colour.
     */
    private void groupByLocality() {
        // locality, list of positions against locality
        Map<String, List<Integer>> localitiesMap = new HashMap<>();
        localitiesMap.clear();
        // Positions refer to filteredOrders before the sort that follows. HashMap accepts a null
        // key, so all orders without a locality form one group.
        for (int i = 0; i < filteredOrders.size(); i++) {
            if (localitiesMap.get(filteredOrders.get(i).getLocality()) != null) {
                List<Integer> list = localitiesMap.get(filteredOrders.get(i).getLocality());
                list.add(i);
                localitiesMap.put(filteredOrders.get(i).getLocality(), list);
            } else {
                List<Integer> list = new ArrayList<>();
                list.add(i);
                localitiesMap.put(filteredOrders.get(i).getLocality(), list);
            }
        }

        for (String locality : localitiesMap.keySet()) {
            List<Integer> positionsList = localitiesMap.get(locality);
            int position;
            // A new opaque random colour is picked per locality on every call, so colours change
            // between sorts and two localities can get the same or similar colours.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            for (int i = 0; i < positionsList.size(); i++) {
                position = positionsList.get(i);
                filteredOrders.get(position).setBgColor(color);
                filteredOrders.get(position).setSorting_type(6);
            }
        }
    }

    /**
     * Binds and wires the multi-order sheet and starts it hidden. It reads company for tints, the
     * currency and which cards to show, so loadCompany must have run first. The signature and
     * picture panels exclude each other, so opening one hides the other. Proceed checks the
     * signature rule and then calls submitOrders.
     */
    private void setupBottomSheet(View view) {
        multiOrderSheet = (LinearLayout) view.findViewById(R.id.multi_order_bottom_sheet);
        multiOrderSheet.setOnClickListener(this);
        multiOrderSheet.setVisibility(View.GONE);

        bottomSheetBehavior = BottomSheetBehavior.from(multiOrderSheet);


        // The count text changes wording with the sheet state: a short label when expanded and a
        // hint to slide up when collapsed. Other states keep the last text.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    selectedCountText.setText(Translator.localizeNumber(String.valueOf(selectedOrders.size()), locale) + " " + Translator.translate("Orders Selected", DashboardCourierActivity.languageLabels));
                }
                else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    selectedCountText.setText(Translator.localizeNumber(String.valueOf(selectedOrders.size()), locale) + " " + Translator.translate("orders selected, slide up sheet here", DashboardCourierActivity.languageLabels));
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {}
        });


        cancelImage = (ImageView) view.findViewById(R.id.img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        selectedCountText = (TextView) view.findViewById(R.id.txt_orders);

        multiOrderList = (RecyclerView) view.findViewById(R.id.multi_order_list);
        multiOrderList.setHasFixedSize(true);
        multiOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiOrderList.setNestedScrollingEnabled(false);

        // Passing the static list itself lets toggleOrderSelection and clearSelection change the
        // sheet's rows by notifying this adapter.
        multiOrderAdapter = new MultiOrderAdapter(getActivity(), selectedOrders, this, company);
        multiOrderList.setAdapter(multiOrderAdapter);

        signatureCard = view.findViewById(R.id.cvMultiSignatureExpandable);
        clearSignatureCard = view.findViewById(R.id.cvMultiClearSignature);
        proceedCard = view.findViewById(R.id.cvMultiOrderProceed);
        tintCard(signatureCard);
        tintCard(clearSignatureCard);
        tintCard(proceedCard);

        signatureContainer = (LinearLayout) view.findViewById(R.id.ll_multi_signature_container);

        TextView total = (TextView) view.findViewById(R.id.txt_total);
        total.setText(Translator.translate("Total", DashboardCourierActivity.languageLabels) + " : ");
        proceedButton = (Button) view.findViewById(R.id.btn_multi_proceed);
        proceedButton.setText(Translator.translate("Bulk pickup/ deliver", DashboardCourierActivity.languageLabels));

        clearSignatureButton = (Button) view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setText(Translator.translate("Clear Signature", DashboardCourierActivity.languageLabels));

        signaturePad = (SignaturePad) view.findViewById(R.id.multi_signature_pad);

        // Starting a stroke already counts as signed, so a signature need not be finished before
        // proceeding; clearing the pad resets the flag.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onClear() {
                signed = false;
            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onStartSigning() {
                signed = true;
            }
        });


        subTotalText = (TextView) view.findViewById(R.id.multi_suttotal);
        // Falls back to a fixed currency code when the company or its currency is missing.
        String currency = "AED";
        if (company != null) {
            if (company.getCompany_currency() != null) {
                currency = company.getCompany_currency().getCurrencyCode();
            }
        }
        subTotalCurrencyText = (TextView) view.findViewById(R.id.multi_sub_total_currency);
        subTotalCurrencyText.setText(" " + currency);

        bottomPanel = (LinearLayout) view.findViewById(R.id.multi_bottom_panel);

        signatureLabel = (TextView) view.findViewById(R.id.txt_multi_signature_expandable);
        signatureLabel.setText(Translator.translate("Signatures", DashboardCourierActivity.languageLabels));

        pictureLabel = (TextView) view.findViewById(R.id.txt_multi_picture_expandable);
        pictureLabel.setText(Translator.translate("Picture", DashboardCourierActivity.languageLabels));

        pictureCard = (CardView) view.findViewById(R.id.cvMultiPictureExpandable);

        pictureContainer = (LinearLayout) view.findViewById(R.id.ll_multi_picture_container);

        parcelImage = (ImageView) view.findViewById(R.id.multi_parcel_image);

        cameraCard = (CardView) view.findViewById(R.id.cvMultiCamera);
        galleryCard = (CardView) view.findViewById(R.id.cvMultiGallery);

        cameraText = (TextView) view.findViewById(R.id.txt_multi_camera);
        cameraText.setText(Translator.translate("Camera", DashboardCourierActivity.languageLabels));

        galleryText = (TextView) view.findViewById(R.id.txt_multi_gallery);
        galleryText.setText(Translator.translate("Gallery", DashboardCourierActivity.languageLabels));

        // Signature and picture capture are offered only when the company's per-journey-plan edit
        // flag is 1.
        if (company != null && company.getPer_journey_plan_edit() == 1) {
            signatureCard.setVisibility(View.VISIBLE);
            pictureCard.setVisibility(View.VISIBLE);
        } else {
            signatureCard.setVisibility(View.GONE);
            pictureCard.setVisibility(View.GONE);
        }

        tintCard(pictureCard);
        tintCard(cameraCard);
        tintCard(galleryCard);
        tintIcon(cancelImage);

        pictureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureContainer.setVisibility(View.GONE);
                if (pictureContainer.getVisibility() == View.VISIBLE) {
                    pictureContainer.setVisibility(View.GONE);
                } else {
                    pictureContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        signatureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureContainer.setVisibility(View.GONE);
                if (signatureContainer.getVisibility() == View.VISIBLE) {
                    signatureContainer.setVisibility(View.GONE);
                } else {
                    signatureContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        clearSignatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signature is required only when the company's signature flag is 1; otherwise
                // submission goes ahead with an empty signature.
                if (company.getIs_signature_enabled() == 1) {
                    if (signed == false) {
                        String reason = Translator.translate("Signature is required", DashboardCourierActivity.languageLabels);
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                submitOrders();
            }
        });


        tintText(signatureLabel);
        tintText(pictureLabel);
        tintText(proceedButton);
        tintText(cameraText);
        tintText(galleryText);
        tintText(clearSignatureButton);
    }

    /**
     * Non-courier companies get one fetch. Courier companies, and the case where no company is
     * loaded, also show the progress layout and start the repeating sync.
     */
    private void refreshOrders() {
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") == false) {
            getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, this);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, this);
            scheduleSync();
        }
    }

    /**
     * Empties the shared selection (selection stays on), resets the counters and the sheet, and fetches orders again.
     * It also runs after a successful bulk submit.
     */
    private void clearSelection() {

        selectedOrderCount = 1;
        if (selectedOrders != null && selectedOrders.size() > 0) {
            selectedOrders.clear();
        }
        subTotalText.setText(Translator.localizeNumber("0.0", locale));
        selectedCountText.setText(Translator.localizeNumber("0", locale) + " " + Translator.translate("orders selected, slide up sheet here", DashboardCourierActivity.languageLabels));
        bottomPanel.setVisibility(View.GONE);
        if (multiOrderAdapter != null) {
            multiOrderAdapter.notifyDataSetChanged();
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        // The sheet is collapsed before being hidden, so the next selection shows it collapsed
        // with the slide-up hint.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        multiOrderSheet.setVisibility(View.GONE);
        signaturePad.clear();
        signed = false;
        deliveryBitmap = null;
        parcelImage.setImageBitmap(null);
        // Fetches the plan again after the selection is emptied.
        getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, this);
    }

    /**
     * Computes an order's amount as text for display, sorting and the subtotal. For courier,
     * global courier and eCommerce companies, the result depends on the payee, "S" or "R", and on
     * the redelivery value 0, 1 or 2; other company types return the order's after-tax value as
     * text. Results can be "", "0" or a "%.2f" number formatted in the default locale, which may
     * use a comma, so callers replace commas before parsing. Unreadable charges or payment amounts
     * throw NumberFormatException, which the callers catch.
     */
    private String formatOrderAmount(Order order) {
        double total;
        // Only the first item's destination charge counts. A missing or empty value or the literal
        // text "null" counts as 0. Otherwise the cleaned text must parse as a double.
        if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().isEmpty() && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
            total = Double.parseDouble(Translator.toEnglishDigits(order.getOrderItems().get(0).getDestination_charges()));
        } else {
            total = 0;
        }

        String formattedAmount = "";
        // 1 = ReDelivery
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() == 0) {
                    // With payee "S" and redelivery 0, the result is the payment amount, or 0 when
                    // it is not positive, plus every item's after-tax value plus the destination
                    // charge. Payment "0", items of 10 and 20 and destination "5" give "35.00".
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        double payment_amount = 0;
                        if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                            payment_amount = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                        }
                        String netTotal;
                        if (payment_amount > 0) {
                            netTotal = Translator.formatAmount(totalWithAmount(order.getOrderItems(), payment_amount + ""));
                        } else {
                            netTotal = Translator.formatAmount(totalWithAmount(order.getOrderItems(), "0"));
                        }
                        return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(netTotal)) + total);
                    }
                    // With payee "R" and redelivery 0, the cash-on-delivery amount is added to the
                    // item after-tax values and the destination charge: "100", items totalling 30
                    // and destination "5" give "135.00". A payee other than "S" or "R" gives "".
                    if (order.getPayee().equalsIgnoreCase("R")) {
                        String netTotal;
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            netTotal = Translator.formatAmount(totalWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), total));
                        } else {
                            netTotal = Translator.formatAmount(totalWithCharges(order.getOrderItems(), "0", total));
                        }
                        formattedAmount = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(netTotal)) + total);
                    }
                    return formattedAmount;
                }
                // With redelivery 1, payee "S" gives the item after-tax values plus the
                // destination charge. Payee "R" leaves this block and ends as "0", and any other
                // payee gives "".
                if (order.getIs_redeliver() == 1) {
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(totalWithCharges(order.getOrderItems(), "0", total)))) + total);
                    }
                    if (!order.getPayee().equalsIgnoreCase("R")) {
                        return formattedAmount;
                    }
                } else {
                    // Any redelivery value other than 0, 1 or 2 gives "". For 2, payee "R" uses
                    // the same sum as redelivery 0, and other payees except "S" give "". Payee "S"
                    // returns the cash-on-delivery text with commas turned into points, or "0"
                    // when there is none.
                    if (order.getIs_redeliver() != 2) {
                        return formattedAmount;
                    }
                    if (!order.getPayee().equalsIgnoreCase("S")) {
                        if (order.getPayee().equalsIgnoreCase("R")) {
                            String netTotal;
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                netTotal = Translator.formatAmount(totalWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), total));
                            } else {
                                netTotal = Translator.formatAmount(totalWithCharges(order.getOrderItems(), "0", total));
                            }
                            formattedAmount = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(netTotal)) + total);
                        }
                        return formattedAmount;
                    }
                    if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                        return order.getTo_be_received_cod().replace(",", ".");
                    }
                }
            } else {
                // Without a payee, redelivery 0 and 1 both give the item after-tax values plus the
                // destination charge. Redelivery 2 gives the cash-on-delivery text or "0", and
                // other values give "".
                if (order.getIs_redeliver() == 0) {
                    return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(totalWithAmount(order.getOrderItems(), "0")))) + total);
                }
                if (order.getIs_redeliver() == 1) {
                    return String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(totalWithCharges(order.getOrderItems(), "0", total)))) + total);
                }
                if (order.getIs_redeliver() != 2) {
                    return formattedAmount;
                }
                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                    return order.getTo_be_received_cod().replace(",", ".");
                }
            }
            formattedAmount = "0";
        } else {
            // Other company types return the order's own after-tax value as plain text, without
            // two-decimal formatting.
            formattedAmount = "" + order.getAfterTax();
        }
        return formattedAmount;
    }

    /**
     * Turns "dd-MM-yyyy" into "MMM dd yyyy" with month names from the default locale: "05-03-2024"
     * becomes "Mar 05 2024" in English. A value that does not parse gives an empty string. createDate
     * must be non-null.
     */
    private String formatDate(String createDate) {
        String oldFormat = "dd-MM-yyyy";
        String newFormat = "MMM dd yyyy";

        // SimpleDateFormat parses leniently by default, so an out-of-range day such as
        // "32-01-2024" rolls over to "Feb 01 2024" instead of failing.
        SimpleDateFormat old = new SimpleDateFormat(oldFormat);
        SimpleDateFormat out = new SimpleDateFormat(newFormat);
        String dateStr = "";
        try {
            Date date = old.parse(createDate);
            dateStr = out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Sends every selected order in one multi-order request, and only when online; offline it
     * shows a toast and keeps the selection. Each order carries its id, received payment, payment
     * type code, mobile status and the load id. Every card and payment token field is empty, skip
     * reason is "0" and online payment is "0". The shared address, coordinates, signature and
     * photo go once in the DTO. The loading overlay closes on every response; success with a
     * result clears the selection, and failure shows the server message or a default text.
     */
    private void submitOrders() {

        if (ConnectionMonitor.getInstance().isConnected()) {
            String loadingMessage = Translator.translate(getString(R.string.loading), DashboardCourierActivity.languageLabels);
            showLoading(loadingMessage, false);

            Company tempCompany = company;
            long load_id = 0;

            if (tempCompany != null) {
                // The load id stays 0 unless the company has loadout enabled.
                if (tempCompany.getIsLoadoutEnabled() == 1) {
                    load_id = getHostActivity().getLoadoutId();
                }
            }

            // With no GPS fix, the difference stays 0, so latitude and longitude keep their last
            // values, from calculateDistance's preference read or the initial 0.0. A fix 3.4 km
            // from the stored session point sends the stored point; a fix 1.2 km away sends the
            // fix itself.
            float difference = 0.0F;
            double lat = sessionManager.getLatitude();
            double lng = sessionManager.getLongitude();
            if (lastLocation != null) {
                difference = distanceKm(lat, lng, lastLocation.getLatitude(), lastLocation.getLongitude());
            }
            // Use the stored position when the last GPS fix is more than 3 km away from it, otherwise the GPS fix
            if (difference > 3) {
                latitude = lat;
                longitude = lng;
            } else {
                if (lastLocation != null) {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                }
            }

            String finalAddress = currentAddress;
            List<OrderFinalizeObject> list = new ArrayList<>();
            if (selectedOrders.size() > 0) {
                for (int i = 0; i < selectedOrders.size(); i++) {
                    Order order = selectedOrders.get(i);

                    // The customer's category id becomes a payment type name and then a code from
                    // 1 to 5, or 0 for an unknown name or an order without a customer.
                    String paymentType = "0";
                    if (order.getCustomer() != null) {
                        paymentType = paymentTypeId(Translator.paymentCategoryName((int) order.getCustomer().getCustomerCategory().getId())) + "";
                    }
                    // finalAddress starts from currentAddress and is filled only while it is null.
                    // The first selected order therefore sets it for this batch only.
                    // calculateDistance overwrites currentAddress from preferences whenever there
                    // is no GPS fix, and then no order address is used. Redeliveries use the
                    // pickup address, other orders the receiver address.
                    if (finalAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            finalAddress = order.getPickup_address();
                        }
                        else {
                            finalAddress = order.getReceiver_address();
                        }
                    }

                    OrderFinalizeObject obj = new OrderFinalizeObject();
                    obj.setIs_online_payment("0");
                    obj.setLoad_id(load_id + "");
                    obj.setOrder_id(order.getId() + "");
                    // The amount sent is the received payment held on the order, as last set by
                    // toggleOrderSelection or onAmountEdited.
                    obj.setAmount(order.getReceivedPayment() + "");
                    obj.setType(paymentType + "");
                    obj.setPayment_token("");
                    obj.setCustomer_password("");
                    obj.setPayment_transaction_id("");
                    obj.setPayment_currency("");
                    obj.setCheck("");
                    obj.setCard_num("");
                    obj.setCard_cvv("");
                    obj.setExp_month("");
                    obj.setExp_year("");
                    obj.setMobile_order_status(order.getMobile_order_status() + "");
                    obj.setSkip_reason("0");
                    obj.setNotes("");

                    list.add(obj);
                }
            }
            MultiOrderDTO dto = new MultiOrderDTO();
            Gson gson = new Gson();
            dto.setMultiOrders(list);
            dto.setFinal_address(finalAddress);
            dto.setFinal_latitude(latitude + "");
            dto.setFinal_longitude(longitude + "");
            // Empty unless the pad was signed and has been laid out with a non-zero width.
            dto.setSignature(getSignatureSvg(signaturePad));
            // Without a photo the field is an empty string. With one, it is the
            // "data:image/png;base64," prefix followed by Translator.toBase64 of the bitmap.
            dto.setDelivery_picture(deliveryBitmap != null ? "data:image/png;base64," + Translator.toBase64(deliveryBitmap) : "");

            ApiClient apiClient = this.getApiClient();
            apiClient.submitMultiOrder(dto, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object result, boolean success, String errorMessage) {
                    hideLoading();
                    if (success){
                        if (result != null) {
                            if (getActivity() != null) {
                                String completeMessage = Translator.translate("Order Completed", DashboardCourierActivity.languageLabels);
                                Toast.makeText(getActivity(), completeMessage, Toast.LENGTH_LONG).show();
                            }
                            // Clearing also refetches the plan. A success with a null result shows
                            // nothing and keeps the selection.
                            clearSelection();
                        }
                    } else if (getActivity() != null) {
                        String failMessage = errorMessage != null && !errorMessage.isEmpty() ? errorMessage : Translator.translate("Order not completed", DashboardCourierActivity.languageLabels);
                        Toast.makeText(getActivity(), failMessage, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on each location update. onLocationChanged sets lastLocation first, so it is non-null
     * here. The lookup runs only when online and reports back through onAddressSelected.
     */
    private void updateDistances() {
        if (ConnectionMonitor.getInstance().isConnected()) {
            new AddressLookup(JourneyPlanFragment.this).lookup(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }

    /**
     * Sets the received payment of the selected order with this id, then shows the subtotal as the
     * sum of every selected order's received payment. With 20 and 15.5, editing the second to "10"
     * gives 30.0. When the id matches, the amount must parse as a double with a point; empty or
     * comma text throws NumberFormatException, which is not caught here. An id not in the
     * selection changes nothing but still refreshes the subtotal.
     */
    @Override
    public void onAmountEdited(long id, String amount) {
        if (selectedOrders.size() > 0) {
            Order order;
            double subTotal = 0.0;
            for (int i = 0; i < selectedOrders.size(); i++) {
                order = selectedOrders.get(i);
                if (order.getId() == id) {
                    order.setReceivedPayment(Double.parseDouble(amount) + "");
                    break;
                }
            }
            for (int i = 0; i < selectedOrders.size(); i++) {
                order = selectedOrders.get(i);
                subTotal += order.getReceivedPayment();
            }
            subTotalText.setText(Translator.localizeNumber(String.valueOf(subTotal), locale));
        }
    }

    /**
     * Returns 0, which is fully transparent, when no company or primary colour is set;
     * Color.parseColor throws on unreadable text.
     */
    private int primaryColor() {
        if (company != null && company.getColorPrimary().length() > 0) {
            return Color.parseColor(company.getColorPrimary());
        } else {
            return 0;
        }
    }

    /**
     * Distance between two points.
     *
     * @param lat1 Start point latitude
     * @param lng1 Start point longitude
     * @param lat2 End point latitude
     * @param lng2 End point longitude
     * @return Distance in kilometres
     */
    private float distanceKm(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[2];
        // Location.distanceBetween writes metres into results[0], so 3,400 m comes back as 3.4.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0] / 1000;
    }

    /**
     * Returns "" unless signed is true and the pad exists with a non-zero width, so a pad that has
     * not been laid out exports nothing.
     */
    private String getSignatureSvg(SignaturePad signaturePad) {
        String svgImage = "";
        if (signed && signaturePad != null && signaturePad.getWidth() > 0) {
            svgImage = signaturePad.getSignatureSvg();
        }
        return svgImage;
    }

    /**
     * Same arithmetic as totalWithAmount: the parsed charge plus the item after-tax values, except
     * that a charge that does not parse leaves the item values alone.
     */
    public double totalWithCharges(List<OrderItem> items, String delivery_charges, double destination_charges) {
        // A charge of "100" with items totalling 30 gives 130, and "abc" gives 30. The destination
        // charge is added by the callers after this returns.
        double discounted, total, taxTotal = 0;
        total = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                discounted = items.get(i).getFinalPrice();
                taxTotal += items.get(i).getAfterTax();
            }
            if (delivery_charges != null && !delivery_charges.isEmpty()) {
                total = Double.parseDouble(delivery_charges);
            }

            total = total + taxTotal;
        } catch (NumberFormatException e) {
            total = taxTotal;
            e.getMessage();
        }
        return total;
    }

    /**
     * Replaces allOrders with the fetched list and numbers the orders from 1. filteredOrders and
     * the adapter change only when filterOrders next rebuilds from allOrders, or when reloadOrders
     * refills allOrders from the host activity.
     */
    @Override
    public void onResponse(List<Order> orders, boolean success, String message) {
        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(orders);
        for (int i = 0; i < allOrders.size(); i++) {
            allOrders.get(i).setIndexId(i + 1);
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 90 and writes it to a fixed folder under the
     * external storage root, in a file named by the current time in milliseconds. It then asks the
     * media scanner to index the file. Returns the absolute path, or "" when an IOException
     * occurs.
     */
    public String saveBitmapToFile(Bitmap bmp) {
        ByteArrayOutputStream bytesn = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, bytesn);

        File f = new File(Environment.getExternalStorageDirectory() + "/Mile");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            File f2 = new File(f, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f2.createNewFile();
            FileOutputStream fo = new FileOutputStream(f2);
            try {
                fo.write(bytesn.toByteArray());
                MediaScannerConnection.scanFile(getActivity(), new String[]{f2.getPath()}, new String[]{"image/jpeg"}, null);
            } finally {
                fo.close();
            }
            Log.d("ImagePath", "File Saved::--->" + f2.getAbsolutePath());
            return f2.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Dispatches row actions by type: 1 opens the detail dialog, 2 the map dialog, 3 toggles
     * selection, 4 and 5 open AirwayBillActivity and CreateOrderActivity, and 6 opens chat. Types
     * 4 and 5 hand the order over through the static BaseApplication.currentOrder, and type 5 also
     * sets edit mode. Chat gets the id as the "order_id" string extra.
     */
    @Override
    public void onOrderAction(Order order, OrderMapObject object, int position, int type) {
        if (type == 1) {
            OrderDetailDialog.newInstance(getHostActivity().getSupportFragmentManager(), order, this.getHostActivity(),this, this);
        } else if (type == 2) {
            MapDialog.show(getHostActivity().getSupportFragmentManager(), object);
        }
        else if (type == 3) {

            // When the company's acceptance flag is 1, an order can be selected only after it is
            // accepted and arrived; the toast names the first of these steps still at 0.
            if (company != null && company.getIs_accepted() == 1) {
                if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                    toggleOrderSelection(order);
                }
                else {
                    if (order.getIs_accepted_fullfilment_order() == 0) {
                        String reason = Translator.translate("Please accept order first", DashboardCourierActivity.languageLabels);
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                    }
                    else if (order.getIs_order_arrived() == 0) {
                        String reason = Translator.translate("Please arrive order first", DashboardCourierActivity.languageLabels);
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                    }
                    else if (order.getIs_order_pickup() == 0) {
                        String reason = Translator.translate("Please pickup order first", DashboardCourierActivity.languageLabels);
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                toggleOrderSelection(order);
            }
        }
        else if (type == 4) {
            BaseApplication.currentOrder = order;
            startActivity(new Intent(getActivity(), AirwayBillActivity.class));
        }
        else if (type == 5) {
            BaseApplication.isEditMode = true;
            BaseApplication.currentOrder = order;
            startActivity(new Intent(getActivity(), CreateOrderActivity.class));
        }
        else if (type == 6) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("order_id", order.getId() + "");
            startActivity(intent);
        }
    }

    /**
     * Any state other than expanded, such as collapsed or settling, expands the sheet; only an
     * expanded sheet collapses.
     */
    public void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Handles three results: scanned packages (103), gallery picks and camera shots. A scanned
     * tracking number is looked up in the visible list and, when found, opened later by onResume,
     * which runs after results are delivered. Both picture paths resize the bitmap with
     * Translator.resizeBitmap and show it in the sheet, and the next bulk submit sends it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent throws here and ends in the catch below, leaving the scan flag
                    // unset.
                    if (data.hasExtra("scanned_data")) {
                        String scanned  = data.getStringExtra("scanned_data");

                        scannedOrder = findOrderByTracking(scanned);
                        if (scannedOrder != null) {
                            hasScannedOrder = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), Translator.translate("Package not found", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == pickImageRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri imageUri = data.getData();
                    deliveryBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                    deliveryBitmap = Translator.resizeBitmap(deliveryBitmap, 150);
                    parcelImage.setImageBitmap(deliveryBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), Translator.translate("User did not select anything.", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The camera bitmap is saved to a file and read back through MediaStore; if that
                // read throws IOException, the resized bitmap is kept.
                deliveryBitmap = (Bitmap) data.getExtras().get("data");
                deliveryBitmap = Translator.resizeBitmap(deliveryBitmap, 150);
                try {
                    Uri uri = Uri.fromFile(new File((saveBitmapToFile(deliveryBitmap))));
                    deliveryBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parcelImage.setImageBitmap(deliveryBitmap);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), Translator.translate("User did not select anything.", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Routes clicks by view: the sheet toggles, the filter button validates input for the current
     * type, the cancel card resets the filter, and any other view is treated as a sort button.
     * Text types 1, 7, 10, 11 and 12 need non-empty search text, and date types 3 and 4 need a
     * chosen date. Other types filter with an empty value.
     */
    @Override
    public void onClick(View v) {

        if (v == multiOrderSheet) {
            toggleBottomSheet();
        }
        else if (v == filterButton) {
            if (filterType == 1 || filterType == 7 || filterType == 10 || filterType == 11 || filterType == 12) {
                String input = searchInput.getText().toString();
                if (input.isEmpty()) {
                    Toast.makeText(getActivity(), Translator.translate("Search field is required.", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
                } else {
                    filterOrders(filterType, input);
                }
            } else if (filterType == 3 || filterType == 4) {
                String date = searchDateText.getText().toString();
                if (date.isEmpty()) {
                    Toast.makeText(getActivity(), Translator.translate("Please select date.", DashboardCourierActivity.languageLabels), Toast.LENGTH_LONG).show();
                } else {
                    filterOrders(filterType, date);
                }
            } else {
                filterOrders(filterType, "");
            }
        }
        else if (v == cancelButtonCard) {
            // Cancelling hides the inputs, clears their text and goes through setFilterType(0),
            // which refills the list with every order.
            filterLayout.setVisibility(View.GONE);

            searchInput.setVisibility(View.GONE);
            searchInput.setText("");

            dateLayout.setVisibility(View.GONE);
            searchDateText.setVisibility(View.GONE);
            searchDateText.setText("");
            filterType = 0;

            setFilterType(filterType);
        }
        else {
            /*
              Sort Orders by sort types
             */
            if (ConnectionMonitor.getInstance().isConnected()) {
                // Sorting runs only while online; offline, the offline dialog shows and the list
                // keeps its order. An id not listed here leaves the list as it is.
                switch (v.getId()) {
                    case R.id.btn_payment_term_sort:
                        selectSortButton(selectedSortButton, sortButtons[1]);
                        sortOrders(1);
                        break;
                    case R.id.btn_order_amount_sort:
                        selectSortButton(selectedSortButton, sortButtons[0]);
                        sortOrders(0);
                        break;
                    case R.id.btn_order_qty_sort:
                        selectSortButton(selectedSortButton, sortButtons[3]);
                        sortOrders(3);
                        break;
                    case R.id.btn_avl_qty_sort:
                        selectSortButton(selectedSortButton, sortButtons[2]);
                        sortOrders(2);
                        break;
                    case R.id.btn_far_sort:
                        selectSortButton(selectedSortButton, sortButtons[4]);
                        sortOrders(4);
                        break;
                    case R.id.btn_area_sort:
                        selectSortButton(selectedSortButton, sortButtons[6]);
                        sortOrders(6);
                        break;
                    case R.id.btn_close_sort:
                        selectSortButton(selectedSortButton, sortButtons[5]);
                        sortOrders(5);
                        break;
                }
            } else {
                NetworkDialogs.showOfflineMessage(getActivity());
            }
        }
    }

    /**
     * Turns row selection on and resets the sort type, because static fields outlive a fragment
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        selectedOrderCount = 1;
        Translator.sortType = 0;
        this.savedState = savedInstanceState;

        // initBase and loadCompany run here so the company is loaded before initViews builds and
        // tints the views. The session also supplies the locale used for every localized number.
        initBase();
        loadCompany();

        sessionManager = new SessionManager(getActivity());
        locale = sessionManager.getLanguage(getActivity());
        // Reloads the orders when a push notification broadcast arrives
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String type = intent.getStringExtra("title");
                    // The "id" extra is shown in the toast as text, so a missing extra appears as
                    // "null".
                    String id = intent.getStringExtra("id");

                    String message = Translator.translate("New order #", DashboardCourierActivity.languageLabels) + " " + id + "" + Translator.translate("has been added in your list", DashboardCourierActivity.languageLabels);

                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                    // The visible list is emptied before the refetch, and for courier companies a
                    // progress dialog covers the wait.
                    filteredOrders.clear();
                    showProgressIfCourier(getString(R.string.loading), false);
                    getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, JourneyPlanFragment.this);
                }
            }
        };
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from an earlier inflation piling up. For courier companies
        // only, the refresh and filter items are made visible and chat follows the company's chat
        // flag; other company types keep the visibility set in the menu resource.
        menu.clear();
        inflater.inflate(R.menu.courier_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() != null && company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
            optionsMenu = menu;
            optionsMenu.findItem(R.id.action_refresh).setVisible(true);
            optionsMenu.findItem(R.id.action_filters).setVisible(true);

            if (company.getIs_chat_enabled() == 1) {
                menu.findItem(R.id.action_chat).setVisible(true);
            }
            else {
                menu.findItem(R.id.action_chat).setVisible(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Pairs with onResume: the map-state flag goes back to false and the push receiver is
        // removed.
        super.onDestroyView();
        MapState.active = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // lastLocation is set before updateDistances, which dereferences it.
        lastLocation = location;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        updateDistances();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter popup is anchored to the toolbar item's view, found by id in the activity.
        // Chat does not return true, so it also reaches the superclass handler.
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            refreshOrders();
            return true;
        } else if (id == R.id.action_filters) {
            showSortMenu(getActivity().findViewById(R.id.action_filters));
            return true;
        } else if (id == R.id.action_chat) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stop Scheduled Tasks
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Removing the task stops the repeating sync; a fetch already sent still completes.
            handler.removeCallbacks(refreshTask);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the map state active; onDestroyView clears it.
        MapState.active = true;
        // The push receiver is registered here on every resume, dropping any earlier registration
        // first, and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        // The periodic sync stopped in onPause starts again.
        if (refreshTask != null) {
            scheduleSync();
        }
        if (hasScannedOrder && scannedOrder != null) {
            hasScannedOrder = false;
            OrderDetailDialog.newInstance(getHostActivity().getSupportFragmentManager(), scannedOrder, getHostActivity(), this, this);
        }
        if (pendingAnimator != null) {
            pendingAnimator.start();
        }
    }

    /**
     * Refreshable entry point. It reloads from the host activity's orders and ignores the success
     * flag.
     */
    @Override
    public void refresh(boolean success) {
        reloadOrders();
    }

    /**
     * The result arrives in onActivityResult under pickImageRequest.
     */
    public void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, pickImageRequest);
    }

    /**
     * Builds the screen in a required order. The bottom sheet comes first, then the filter lists
     * with their placeholders, the filter and list views, and the translated, tinted sort buttons;
     * refreshOrders runs last. sortOrders and refreshListAdapter use progressLayout, listView and
     * emptyView, so the fetch waits until these are bound.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View view, final Bundle savedInstanceState) {

        String title = getString(R.string.title_journey_plan);
        getActivity().setTitle(title);

        initBase();
        setupBottomSheet(view);

        skipReasons = new ArrayList<>();
        orderStatuses = new ArrayList<>();
        drivers = new ArrayList<>();

        emptyView = (RelativeLayout) view.findViewById(R.id.ll_empty_view);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);

        slideDownAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        filterLayout = (LinearLayout) view.findViewById(R.id.ll_filter);

        filterButton = (CardView) view.findViewById(R.id.cvFilter);
        filterButton.setOnClickListener(this);

        cancelButtonCard = (CardView) view.findViewById(R.id.cvCancel);
        cancelButtonCard.setOnClickListener(this);


        searchSpinner = (Spinner) view.findViewById(R.id.sp_search_spinner);

        // These replace the empty lists created just above before placeholders are added, so
        // addDefaultFilterItems works on the lists the host activity returns.
        skipReasons = getHostActivity().getSkipReasons();
        orderStatuses = getHostActivity().getOrderStatuses();
        drivers = getHostActivity().getDrivers();

        addDefaultFilterItems();

        spinnerCard = (CardView) view.findViewById(R.id.cvSearchSpinner);

        searchInput = (EditText) view.findViewById(R.id.et_search);

        searchDateText = (TextView) view.findViewById(R.id.txt_search);

        dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);

        calendarCard = (CardView) view.findViewById(R.id.cvCalender);
        calendarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Translator.showDatePicker(getActivity(), searchDateText, "dd-MM-yyyy");
            }
        });

        listView = (ListView) view.findViewById(R.id.mainListView);
        // Each row view must be a FoldingCell. A tap toggles it and reports the position to
        // orderAdapter.togglePosition, which needs an adapter, and one exists once rows are shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ((FoldingCell) view).toggle(false);
                orderAdapter.togglePosition(pos);
            }
        });

        progressLayout = (RelativeLayout) view.findViewById(R.id.ll_progress);

        sortFieldLayout = (LinearLayout) view.findViewById(R.id.sort_field_ll);

        for (int i = 0; i < sortButtons.length; i++) {
            sortButtons[i] = (Button) view.findViewById(sortButtonIds[i]);
            sortButtons[i].setBackgroundColor(Color.TRANSPARENT);
            // Each button's layout text is passed to Translator.translate as the key for its
            // label.
            sortButtons[i].setText(Translator.translate(sortButtons[i].getText().toString(), DashboardCourierActivity.languageLabels));
            sortButtons[i].setTextColor(getResources().getColor(R.color.white));
            sortButtons[i].setOnClickListener(this);
        }

        // The first button, the amount sort, starts highlighted to match sort type 0 set in
        // onCreate; no sort runs until the first reload.
        selectedSortButton = sortButtons[0];
        selectSortButton(selectedSortButton, sortButtons[0]);

        tintBackground(sortFieldLayout);
        tintCard(filterButton);
        tintCard(cancelButtonCard);
        tintCard(calendarCard);
        tintCard(spinnerCard);
        emptyText.setText(Translator.translate("No open orders available for journey plan", DashboardCourierActivity.languageLabels));
        refreshOrders();
    }

    @Override
    public void onDialogClosed() {
        // Refetches the plan whenever an order dialog closes.
        getApiClient().fetchJourneyPlan(JourneyPlanFragment.this, this);
    }

    /**
     * Opens the same detail dialog as row action type 1.
     */
    public void openOrderDialog(Order order, int position) {
        OrderDetailDialog.newInstance(getHostActivity().getSupportFragmentManager(), order, getHostActivity(), this, this);
    }

    /**
     * Adds 0.5 and truncates: 12.7 gives 13.2 and then 13, and 12.3 gives 12.8 and then 12. At
     * 12.5, the shifted 13.0 leaves a zero remainder, so the result is (int) 12.5, which is 12.
     */
    public static int roundToInt(float a) {
        float shifted = a + 0.5f;
        int rounded = (int) shifted;
        // an exact half is truncated instead of rounded up
        if ((shifted - rounded) % 2.0f == 0.0f) {
            return (int) a;
        }
        return rounded;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_orders_list;
    }

    @Override
    public void onBackPressed() {}

    @Override
    public void onAddressSelected(String message) {

    }
}
