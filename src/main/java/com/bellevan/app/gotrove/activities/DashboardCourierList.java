/*
 * Runs the order dashboard screen. It loads orders from categoryRepository or from the server
 * through apiClient, narrows them with one of twelve filters, and orders them with one of seven
 * sort buttons. The user can pick orders into a bottom sheet that submits them together with
 * payment amounts, a signature and a picture. allOrders holds every loaded order, displayedOrders
 * holds the filtered and sorted subset the list shows, and the static selectedOrders holds the
 * picked ones. onCreate loads the company and language labels before any view is built, because
 * colours, texts and adapters read them. Loaded data reaches the list through onDataLoaded,
 * loadOrders, applySort and refreshList, while a Handler repeats fetches until onPause.
 */
package com.bellevan.app.gotrove.activities;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.ramotion.foldingcell.FoldingCell;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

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

import app.adapters2.DriverSpinnerAdapter;
import app.adapters2.MultiOrderAdapter;
import app.adapters2.OrderStatusAdapter;
import app.adapters2.SkipReasonAdapter;
import app.journey.MapDialog;
import app.journey.OrderDetailDialog;
import app.orders2.OrderAdapter;

import api.ApiClient;

import callbacks.ResponseCallback;

import contracts.Refreshable;

import helpers.AddressLookup;
import helpers.SessionManager;

import base.BaseActivity;

import utils.AreaOrderComparator;
import utils.AvailableQtyComparator;
import utils.ConnectivityChecker;
import utils.FarDistanceComparator;
import utils.MapState;
import utils.OrderAmountComparator;
import utils.OrderQtyComparator;
import utils.PaymentTermComparator;
import utils.SortUnavailableNotice;
import utils.ThemeColors;
import utils.Translator;

import listeners.OrderActionListener2;
import listeners.OrderDialogListener;
import listeners.PaymentUpdateListener;
import listeners.PrintListener;

/**
 * Implements many listener interfaces so that dialogs, adapters, the api client and the address
 * lookup can all call back into this one instance. It passes itself as those listeners, for
 * example to OrderDetailDialog, MultiOrderAdapter and OrderAdapter.
 */
public class DashboardCourierList extends BaseActivity implements Refreshable, OrderDialogListener, PaymentUpdateListener, NavigationView.OnNavigationItemSelectedListener, ResponseCallback<List<Order>>, OrderActionListener2, AddressLookup.AddressCallback, View.OnClickListener, PrintListener, BaseActivity.OnDataLoadedListener {

    /**
     * Static, so these outlive this instance. applyThemeColors writes the two colours, and
     * onCreate and clearSelection reset selectedCount to 0.
     */
    public static int primaryColor, primaryDarkColor, selectedCount;
    /**
     * Translation table passed to every Translator.translate call. loadLanguage clears this list
     * and then replaces it with the repository's labels.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    /**
     * Static list of orders picked for bulk submission. toggleOrderSelection adds and removes
     * entries, clearSelection empties it in place, and MultiOrderAdapter is built over it, so the
     * sheet's list and subtotal follow it.
     */
    private static List<Order> selectedOrders = new ArrayList<>();
    /**
     * Set by the SignaturePad listener when drawing starts or ends, and cleared when the pad is
     * cleared. The proceed button and signatureData both check it before a signature counts.
     */
    private static boolean signatureSigned = false;

    private FloatingActionButton createOrderFab;
    private FloatingActionButton importFab;
    private RelativeLayout emptyView;
    private RelativeLayout progressLayout;
    private TextView emptyText;
    private ImageView totalImage;
    private ImageView outstandingImage;

    private EditText searchEdit;
    private TextView searchText;
    /**
     * Last position received in onLocationChanged. It stays null until the first update, and
     * distances then fall back to the stored background coordinates.
     */
    private Location location;
    /**
     * Coordinates sent with a bulk submission. Both submitMultiOrder and computeDistance overwrite
     * them.
     */
    private double latitude, longitude;
    private LatLng latLng;
    /**
     * Address sent with a bulk submission. computeDistance fills it from stored preferences, or
     * submitMultiOrder takes it from the first selected order while it is still null, and it is
     * kept once set.
     */
    private String finalAddress;

    private long languageId;
    private String languageCode;
    /**
     * Set when a barcode scan matched an order. onResume consumes it to open the detail dialog for
     * scannedOrder.
     */
    private boolean pendingScan;
    private Order scannedOrder;
    /**
     * Delivery picture from the camera or gallery. submitMultiOrder encodes it into the request
     * whenever it is not null.
     */
    private Bitmap deliveryBitmap;
    /**
     * Created with the activity and used by schedulePeriodicSync to repeat order fetches. onPause
     * removes the pending task from it.
     */
    private Handler handler = new Handler();
    private BottomSheetBehavior bottomSheetBehavior;    //bottom sheet
    private CardView filterCard, cancelCard, calendarCard, spinnerCard, signatureCard, clearSignatureCard, proceedCard;
    private RecyclerView multiOrderList;
    private LinearLayout multiOrderBottomSheet, bottomPanel, signatureContainer, pictureContainer, filterLayout, dateLayout;
    private TextView ordersText, subTotalText, subTotalCurrencyText, signatureExpandableText, pictureExpandableText, outstandingLabelText, totalLabelText, cameraText, galleryText, totalAmountText, outstandingText;
    private ImageView cancelImage, parcelImage;
    private MultiOrderAdapter multicourierAdapter;
    private SignaturePad signaturePad;
    private Animator animator;
    private ProgressDialog progressDialog;
    private ListView mainListView;
    private OrderAdapter orderAdapter;
    /**
     * Filtered and sorted subset that each OrderAdapter is built from. filterOrders and loadOrders
     * clear and refill it in place, and every sort reorders it.
     */
    private List<Order> displayedOrders = new ArrayList<>();
    /**
     * Every loaded order, numbered from 1 through setIndexId. Each filter starts again from this
     * list, so earlier filters never narrow later ones.
     */
    private List<Order> allOrders = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    /**
     * Orders that loadOrders leaves out of displayedOrders because of their status.
     */
    private List<Order> hiddenOrders = new ArrayList<>();
    private List<JPDistance> distances = new ArrayList<>();
    private RelativeLayout headerLayout;
    private TextView toolbarTitleText;
    private Animation slideDownAnimation, slideUpAnimation;
    private Spinner filterSpinner;
    private SkipReasonAdapter skipReasonAdapter;
    private List<SkipReason> skipReasons;
    private List<AllOrderStatus> allOrderStatuses;
    private OrderStatusAdapter orderStatusAdapter;
    private List<Drivers> driverList;
    private DriverSpinnerAdapter driverAdapter;
    /**
     * Self-reposting fetch task. It stays null until schedulePeriodicSync first runs, and onResume
     * uses that to decide whether polling should restart.
     */
    private Runnable refreshRunnable;
    /**
     * Current filter. 0 means all orders, and 1 to 12 match the cases in setFilterType and
     * filterOrders.
     */
    private int filterType = 1;
    private SessionManager preferenceManager;
    private Toolbar toolbar;
    private Button[] sortButtons;
    /**
     * The order of these ids matters: index i is both the sort type passed to applySort(i) and the
     * button sortButtons[i] that onClick highlights.
     */
    private int[] sortButtonIds = new int[]{R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort,
            R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    private BroadcastReceiver pushReceiver;
    private Company company;

    private CardView pictureCard, cameraCard, galleryCard;
    private LinearLayout sortFieldLayout;
    private Button selectedSortButton;
    /**
     * Request codes that onActivityResult dispatches on, along with 103 for the scanner and the
     * profile and create-order codes below. They must stay distinct so each result reaches the
     * right branch.
     */
    private int pickImageRequestCode = 1, cameraRequestCode = 2;
    private Button proceedButton, clearSignatureButton;
    /**
     * Bundle from onCreate, handed to each new OrderAdapter that refreshList builds.
     */
    private Bundle savedState;

    /**
     * Written by the far and close sorts in applySort.
     */
    private int sortMode;
    private int sortDirection;
    private final int profileRequestCode = 1002, createOrderRequestCode = 1003;

    /**
     * loadLanguage replaces this with the stored language id before anything reads it.
     */
    public DashboardCourierList() {
        languageId = 0;
    }

    /**
     * Dispatches on the request code: 103 for barcode scans, then gallery, camera, profile and
     * order creation. Results for any other code are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The scanner returns a tracking number in the scanned_data extra. Only a match in
        // displayedOrders is remembered, and the dialog waits for onResume instead of opening
        // here.
        if (requestCode == 103) { //bar coding scan

            if (resultCode == Activity.RESULT_OK) {
                // A null result intent makes hasExtra throw, and the catch swallows it, so such a
                // scan changes nothing.
                try {
                    if (data.hasExtra("scanned_data")) {
                        String trackingNo = data.getStringExtra("scanned_data");
                        scannedOrder = findOrderByTracking(trackingNo);
                        if (scannedOrder != null) {
                            pendingScan = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // findOrderByTracking shows the same Package not found message on a miss, so this
                // text appears both for a cancelled scan and for an unknown number.
                Toast.makeText(this, Translator.translate("Package not found", languageLabels), Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == pickImageRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri imageUri = data.getData();
                    // The picked image is read at full size and then scaled with a limit of 150
                    // before it is shown and kept for submission.
                    deliveryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    deliveryBitmap = Translator.scaleBitmap(deliveryBitmap, 150);
                    parcelImage.setImageBitmap(deliveryBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, Translator.translate("User did not select anything.", languageLabels), Toast.LENGTH_LONG)
                        .show();
            }

        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A capture intent without an output uri returns only a small bitmap in the data
                // extra. Here it is scaled, written to a JPEG file, and read back from that file.
                deliveryBitmap = (Bitmap) data.getExtras().get("data");
                deliveryBitmap = Translator.scaleBitmap(deliveryBitmap, 150);
                String path = saveBitmapToFile(deliveryBitmap);
                try {
                    Uri imageUri = Uri.fromFile(new File(path));
                    // Reading the file back gives the JPEG-compressed image. If reading fails, the
                    // scaled bitmap from the extra is kept and shown.
                    deliveryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parcelImage.setImageBitmap(deliveryBitmap);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, Translator.translate("User did not select anything.", languageLabels), Toast.LENGTH_LONG)
                        .show();
            }

        } else if (requestCode == profileRequestCode) {
            // Passes this activity as the data-loaded listener, unlike the syncData(0, null) call
            // in onCreate.
            if (resultCode == Activity.RESULT_OK) {
                // profile is updated, refresh the data
                syncData(1, this);
            }
        } else if (requestCode == createOrderRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // order is created/updated, refresh the data
                syncData(1, this);
                // Also refetches from the server so the new or edited order appears. Because this
                // goes through fetchData, it may schedule another periodic sync.
                fetchData();
            }
        }
    }

    /**
     * Back first closes an open navigation drawer. Only when the drawer is closed does the
     * activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the bottom sheet, both floating buttons, the filter and cancel cards and the seven
     * sort buttons, all of which registered this as listener. Views are compared by identity, and
     * anything else falls through to the sort switch on its id.
     */
    @Override
    public void onClick(View v) {
        if (v == multiOrderBottomSheet) {
            toggleBottomSheet();
        } else if (v == createOrderFab) {
            // Resets the shared BaseApplication fields that action 5 in onOrderAction sets for
            // editing, so no previous order is handed to CreateOrderActivity.
            BaseApplication.isEditOrder = false;
            BaseApplication.selectedOrder = null;
            Intent intent = new Intent(this, CreateOrderActivity.class);
            startActivityForResult(intent, createOrderRequestCode);
        } else if (v == importFab) {
            Intent intent = new Intent(this, ImportOrdersActivity.class);
            startActivity(intent);
        } else if (v == filterCard) {
            // Text filters (order id, tracking number, receiver address, name and phone) need
            // non-empty search text, and date filters need a picked date. Spinner and flag filters
            // run with an empty value.
            if (filterType == 1 || filterType == 7 || filterType == 10 || filterType == 11 || filterType == 12) {
                String orderId = searchEdit.getText().toString();
                if (orderId.isEmpty()) {
                    Toast.makeText(this, Translator.translate("Search field is required.", languageLabels), Toast.LENGTH_LONG)
                            .show();
                } else {
                    filterOrders(filterType, orderId);
                }
            } else if (filterType == 3 || filterType == 4) {
                String date = searchText.getText().toString();
                if (date.isEmpty()) {
                    Toast.makeText(this, Translator.translate("Please select date.", languageLabels), Toast.LENGTH_LONG)
                            .show();
                } else {
                    filterOrders(filterType, date);
                }
            } else {
                filterOrders(filterType, "");
            }
        } else if (v == cancelCard) {
            // Cancel hides every filter input and clears it, then applies type 0, which refills
            // displayedOrders with all orders.
            filterLayout.setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setText("");
            dateLayout.setVisibility(View.GONE);
            searchText.setVisibility(View.GONE);
            searchText.setText("");
            filterType = 0;
            setFilterType(filterType);
        } else {
            // Sorting is allowed only when Translator.canSort agrees. Otherwise a notice is shown
            // and the current order of the list stays as it is.
            if (Translator.canSort(this)){
                switch (v.getId()) {
                    // Each case highlights the matching button and applies the sort with the same
                    // index as in sortButtonIds. For example, the far button is index 4 and calls
                    // applySort(4).
                    case R.id.btn_order_amount_sort: {
                        selectSortButton(selectedSortButton, sortButtons[0]);
                        applySort(0);
                        break;
                    }
                    case R.id.btn_payment_term_sort: {
                        selectSortButton(selectedSortButton, sortButtons[1]);
                        applySort(1);
                        break;
                    }
                    case R.id.btn_avl_qty_sort: {
                        selectSortButton(selectedSortButton, sortButtons[2]);
                        applySort(2);
                        break;
                    }
                    case R.id.btn_order_qty_sort: {
                        selectSortButton(selectedSortButton, sortButtons[3]);
                        applySort(3);
                        break;
                    }
                    case R.id.btn_far_sort: {
                        selectSortButton(selectedSortButton, sortButtons[4]);
                        applySort(4);
                        break;
                    }
                    case R.id.btn_close_sort: {
                        selectSortButton(selectedSortButton, sortButtons[5]);
                        applySort(5);
                        break;
                    }
                    case R.id.btn_area_sort: {
                        selectSortButton(selectedSortButton, sortButtons[6]);
                        applySort(6);
                        break;
                    }
                }
            }else{
                SortUnavailableNotice.show(this);
            }
        }
    }

    /**
     * Opens the system image picker. The chosen image arrives in onActivityResult under
     * pickImageRequestCode.
     */
    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickImageRequestCode);
    }

    /**
     * Starts the camera. The small bitmap comes back in onActivityResult under cameraRequestCode.
     */
    private void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequestCode);
    }

    // register FCM Token
    private void registerFcmToken() {
        // Sends the stored push token only when one exists and the NEED_TO_UPDATE_FCM_TOKEN flag
        // is set. The flag is cleared only after a successful response, so a failed upload is
        // tried again on the next onCreate.
        String token = PreferencesManager.getString("fcm_token", "");
        boolean needToUpdateToken = PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
        if (!token.isEmpty() && needToUpdateToken) {
            Map<String, String> body = new HashMap<>();
            body.put("token", token);
            body.put("os", "android");

            ApiClient apiClient = new ApiClient(this, null);
            apiClient.updateFcmToken(body, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object response, boolean success, String message) {
                    if (success) {
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
                    }
                }
            });
        }
    }

    /**
     * Stores the filter and shows only the inputs it needs: a text box for types 1, 7, 10, 11 and
     * 12, a date field with calendar for 3 and 4, a spinner for 2, 5 and 6, and only a label for 8
     * and 9. Only type 0 filters immediately; the others wait for the filter card.
     */
    private void setFilterType(int filterType) {
        this.filterType = filterType;

        if (filterType == 0) {
            filterOrders(filterType, "");
        } else if (filterType == 1) { //order id
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setHint(Translator.translate("Order ID", languageLabels));
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            searchText.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 2) { //driver name
            // The driver spinner gets a new adapter over driverList each time. Its first entry is
            // the Select Driver placeholder added by addDefaultFilterItems.
            if (filterSpinner != null) {
                filterSpinner.setAdapter(null);
            }
            driverAdapter = new DriverSpinnerAdapter(this, driverList, company);
            filterSpinner.setAdapter(driverAdapter);

            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.VISIBLE);
        } else if (filterType == 3) {    //created on date
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            dateLayout.setVisibility(View.VISIBLE);
            calendarCard.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.VISIBLE);
            searchText.setHint(Translator.translate("Created on Date", languageLabels));
            spinnerCard.setVisibility(View.GONE);
            // Opens the date picker immediately. The chosen date is written into searchText as
            // dd-MM-yyyy, the pattern formatDate parses.
            Translator.showDatePicker(this, searchText, "dd-MM-yyyy");
        } else if (filterType == 4) {    //delivered on date
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            dateLayout.setVisibility(View.VISIBLE);
            calendarCard.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.VISIBLE);
            searchText.setHint(Translator.translate("Delivered on Date", languageLabels));
            spinnerCard.setVisibility(View.GONE);
            Translator.showDatePicker(this, searchText, "dd-MM-yyyy");
        } else if (filterType == 5) {    //order status
            if (filterSpinner != null) {
                filterSpinner.setAdapter(null);
            }
            // Statuses are shown through a new adapter each time, with the Order Status
            // placeholder at position 0.
            orderStatusAdapter = new OrderStatusAdapter(this, allOrderStatuses, company);
            filterSpinner.setAdapter(orderStatusAdapter);
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.VISIBLE);
        } else if (filterType == 6) { // skip reason
            // Skip reasons keep a placeholder with id 0 at the front of the list.
            skipReasonAdapter = new SkipReasonAdapter(this, skipReasons, company);
            filterSpinner.setAdapter(skipReasonAdapter);
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.VISIBLE);
        } else if (filterType == 7) {     // tracking number
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setHint(Translator.translate("Tracking Number", languageLabels));
            searchText.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 8) {       // is same day delivery
            // Types 8 and 9 need no input. The filter card runs them with an empty value, testing
            // only a flag on each order.
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchText.setHint(Translator.translate("Same day delivery orders", languageLabels));
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 9) {       // pickup orders
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setHint("");
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchText.setHint(Translator.translate("Pickup Orders", languageLabels));
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 10) {  // Receiver address
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setHint(Translator.translate("Receiver Address", languageLabels));
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 11) {  // Receiver Name
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setHint(Translator.translate("Receiver Name", languageLabels));
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        } else if (filterType == 12) {  // Receiver Phone
            filterLayout.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setHint(Translator.translate("Receiver Phone", languageLabels));
            searchText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            calendarCard.setVisibility(View.GONE);
            spinnerCard.setVisibility(View.GONE);
        }
    }

    /**
     * With translations loaded, the title and both amount labels are translated. Without them only
     * the title is set: Pick Orders when the is_pick_order preference is 1, and Pack Orders
     * otherwise.
     */
    private void updateLabels() {
        //Check for translations
        if (languageLabels != null && languageLabels.size() > 0) {
            toolbarTitleText.setText(Translator.translate("Prepare Orders", languageLabels));
            outstandingLabelText.setText(Translator.translate("Outstanding Amount", languageLabels));
            totalLabelText.setText(Translator.translate("Disbursed Amount", languageLabels));
        } else {
            //Check for pick_order or pack_order
            if (preferenceManager.getIntPreference(this, "is_pick_order") == 1) {
                toolbarTitleText.setText(Translator.translate("Pick Orders", languageLabels));
            } else {
                toolbarTitleText.setText(Translator.translate("Pack Orders", languageLabels));
            }
        }
    }

    /*** Filter All Orders based on the given parameters ****/
    private void filterOrders(int filterType, String value) {
        // Rebuilds displayedOrders from allOrders, keeping only orders that pass filterType
        // against value, then notifies the adapter; the current sort is not reapplied. Text
        // filters match substrings, so type 1 with value 12 keeps order ids 12, 112 and 1203.
        Order order;
        String status;

        if (displayedOrders != null) {
            displayedOrders.clear();
        }

        for (int i = 0; i < allOrders.size(); i++) {
            order = allOrders.get(i);
            if (filterType == 0) {    // All orders
                displayedOrders.add(order);

            } else if (filterType == 1) { // Orderid wise
                if (String.valueOf(order.getId()).contains(value)) {
                    displayedOrders.add(order);
                }

            } else if (filterType == 2) { // Driver name wise
                // Orders without an assigned deliverer never match a driver filter.
                if (order.getDeliverBy() == null) {
                    continue;
                }
                // The driver comes from the spinner. An order matches when the deliverer's name
                // contains that driver's first name, so two drivers who share a first name both
                // match.
                Drivers driver = (Drivers) filterSpinner.getSelectedItem();
                String name = order.getDeliverBy().getName();
                if (name != null && name.contains(driver.getFirstName())) {
                    displayedOrders.add(order);
                }

            } else if (filterType == 3) { // Created on Date
                // Both dates go through formatDate and then localisation, so an order matches when
                // its date text contains the picked month and day. The year is dropped by the MMM
                // dd pattern.
                String createdDate = formatDate(order.getCreate_order_date());
                createdDate = Translator.localizeDate(createdDate, languageCode);

                String date2 = formatDate(value);
                date2 = Translator.localizeDate(date2, languageCode);
                if (createdDate != null && createdDate.contains(date2)) {
                    displayedOrders.add(order);
                }

            } else if (filterType == 4) { // Delivered On Date
                String deliveredDate = formatDate(order.getDelivery_date());
                deliveredDate = Translator.localizeDate(deliveredDate, languageCode);

                String date2 = formatDate(value);
                date2 = Translator.localizeDate(date2, languageCode);
                if (deliveredDate != null && deliveredDate.contains(date2)) {
                    displayedOrders.add(order);
                }
            } else if (filterType == 5) { // Order Status
                // A selected status named PickedUp is matched against the last entry of the
                // order's status operations. Every other status is matched by id.
                AllOrderStatus selectedStatus = (AllOrderStatus) filterSpinner.getSelectedItem();
                if (order.getStatus() != null) {
                    if (selectedStatus.getStatus().equalsIgnoreCase("PickedUp")) {
                        //check if order status is PickedUp
                        status = "";
                        // With no status operations the status text stays empty, and the order
                        // does not match PickedUp.
                        if (order.getStatus_operations().size() > 0) {
                            status = order.getStatus_operations().get(order.getStatus_operations().size() - 1).getStatus();
                        }
                        if (status != null && status.contains("PickedUp")) {
                            displayedOrders.add(order);
                        }

                    } else {

                        if (order.getStatus() != null) {
                            if (order.getStatus().getId() == selectedStatus.getId()) {
                                displayedOrders.add(order);
                            }
                        }
                    }
                }

            } else if (filterType == 6) { // SSR wise
                // Only orders with status id 10 and a skip reason are compared. The stored reason
                // is parsed as a long and compared with the spinner's selected item id.
                if (order.getStatus() != null) {
                    if (order.getStatus().getId() == 10) {
                        if (order.getSkip_reason() != null) {
                            if (Long.parseLong(order.getSkip_reason()) == filterSpinner.getSelectedItemId()) {
                                displayedOrders.add(order);
                            }
                        }
                    }
                }

            } else if (filterType == 7) { // Tracking Number wise
                // Types 7, 10 and 11 lower-case both the order field and value, so they ignore
                // case. Type 12 compares the phone exactly as
                // typed.
                String number = order.getTracking_no();
                if (number != null && number.toLowerCase().contains(value.toLowerCase())) {
                    displayedOrders.add(order);
                }

            } else if (filterType == 8) {   // Is same day delivery
                // Only a flag value of exactly 1 counts as set.
                if (order.getIs_p2p() == 1) {
                    displayedOrders.add(order);
                }
            } else if (filterType == 9) {   // ispickup == 1
                if (order.getIspickup() == 1) {
                    displayedOrders.add(order);
                }
            } else if (filterType == 10) { // Receiver address wise
                String receiverAddress = order.getReceiver_address();
                if (receiverAddress != null && receiverAddress.toLowerCase().contains(value.toLowerCase())) {
                    displayedOrders.add(order);
                }
            } else if (filterType == 11) { // Receiver name wise
                String receiverName = order.getReceiver_name();
                if (receiverName != null && receiverName.toLowerCase().contains(value.toLowerCase())) {
                    displayedOrders.add(order);
                }
            } else if (filterType == 12) { // Receiver phone wise
                String receiverPhone = order.getReceiver_phone();
                if (receiverPhone != null && receiverPhone.contains(value)) {
                    displayedOrders.add(order);
                }
            }
        }

        // The adapter is still null if refreshList has not built one yet.
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }

        if (displayedOrders.size() == 0) {
            Toast.makeText(this, Translator.translate("No recode found. Please try other order.", languageLabels), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads allOrders from categoryRepository, numbers the orders and links customers, and
     * splits them into displayed and hidden orders. It then totals the disbursement amounts,
     * updates the two amount labels, and reapplies the last sort, which also rebuilds the list.
     */
    private void loadOrders() {

        if (allOrders != null) {
            allOrders.clear();
        }

        List<Order> orders = categoryRepository.getOrders();

        allOrders.addAll(orders);
        int i;
        if (allOrders.size() != 0) {
            customers.clear();
            customers.addAll(preferenceManager.getCustomers());
            // Customers are linked by order id only when the stored customer list has exactly as
            // many entries as there are orders. Otherwise the orders are only numbered and keep
            // their existing customer.
            if (customers.size() == allOrders.size()) {
                for (i = 0; i < allOrders.size(); i++) {
                    allOrders.get(i).setIndexId(i + 1);
                    allOrders.get(i).setCustomer(findCustomer(allOrders.get(i).getId()));
                }
            } else {
                for (i = 0; i < allOrders.size(); i++) {
                    allOrders.get(i).setIndexId(i + 1);
                }
            }

        }

        displayedOrders.clear();
        hiddenOrders.clear();
        int pos;
        double codData = 0;
        double totalCodData = 0;

        for (pos = 0; pos < allOrders.size(); pos++) {
            Order order = allOrders.get(pos);
            String codamount = "0";

            // Only orders with a disbursement id above 0 count towards the totals. A missing,
            // empty or "null" COD value counts as 0, and commas become points before parsing, so
            // 12,5 is read as 12.5.
            if (order.getDisbursement() != null && order.getDisbursement().getDisbursement_id() > 0) {
                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                    codamount = order.getTo_be_received_cod().replace(",", ".");
                }
                codData += Double.parseDouble(order.getTotal_disbursement_value());
                totalCodData += Double.parseDouble(codamount);
            }

            // All orders are shown when Translator.isShowAllOrders is set or the company type is
            // Courier. Otherwise, orders with status id 3 or 9, or named Delivered, go to
            // hiddenOrders.
            if (Translator.isShowAllOrders()) {
                displayedOrders.add(order);

            } else if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {   // for courier - show all orders
                displayedOrders.add(order);

            } else if (order.getStatus().getId() == 3
                    || order.getStatus().getId() == 9
                    || order.getStatus().getName().equalsIgnoreCase("Delivered")) {

                hiddenOrders.add(order);

            } else {
                displayedOrders.add(order);
            }

        }

        double outstanding = 0.0d;
        outstanding = totalCodData - codData;

        // When orders exist, the labels show the first order's all-orders totals as text, or 0
        // when that field is empty. The locally summed values are shown only when there are no
        // orders, and then both are 0.0.
        if (allOrders.size() > 0) {
            if (allOrders.get(0).getOutstanding_balance_all_amount() != null && !allOrders.get(0).getOutstanding_balance_all_amount().isEmpty()) {
                outstandingText.setText((allOrders.get(0).getOutstanding_balance_all_amount()));
                totalAmountText.setText((allOrders.get(0).getTotal_disbursement_all_value()));
            } else {
                outstandingText.setText("0");
                totalAmountText.setText("0");
            }
        } else {
            outstandingText.setText(outstanding + "");
            totalAmountText.setText(codData + "");
        }

        // Reapplies the sort remembered in Translator.sortType. applySort calls refreshList, which
        // builds the adapter.
        applySort(Translator.sortType);
    }

    /**
     * Inserts a placeholder at index 0 of the skip reason, status and driver lists so each spinner
     * opens on a prompt. It must run after those lists are loaded, which is why initViews calls it
     * right after replacing them with repository data.
     */
    private void addDefaultFilterItems() {
        SkipReason defaultSkipReason = new SkipReason();
        defaultSkipReason.setId(0);
        defaultSkipReason.setDescription(Translator.translate("Skip", languageLabels));
        defaultSkipReason.setName("SSR");
        skipReasons.add(0, defaultSkipReason);

        AllOrderStatus defaultStatus = new AllOrderStatus();
        defaultStatus.setStatus(Translator.translate("Order Status", languageLabels));
        allOrderStatuses.add(0, defaultStatus);

        Drivers defaultDriver = new Drivers();
        defaultDriver.setId(0);
        defaultDriver.setFirstName(Translator.translate("Select Driver", languageLabels));
        defaultDriver.setLastName("");
        defaultDriver.setUsername("");
        driverList.add(0, defaultDriver);
    }

    /**
     * Adds the order if it is not selected and removes it otherwise, then refreshes the count
     * text, the sheet's list, the bottom panel and the subtotal. The subtotal is recomputed from
     * every selected order through computeOrderPayment, but only the toggled order has its
     * received payment reset to the computed amount.
     */
    private void toggleOrderSelection(Order order) {
        if (selectedOrders != null) {
            if (!selectedOrders.contains(order)) {
                selectedOrders.add(order);
            } else {
                selectedOrders.remove(order);
            }
            String orders_selected = Translator.localizeNumber(String.valueOf(selectedOrders.size()), languageCode);
            ordersText.setText(orders_selected + " " + Translator.translate("orders selected, slide up sheet here", languageLabels));
            multicourierAdapter.notifyDataSetChanged();
            if (selectedOrders.size() > 0) {
                bottomPanel.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
            }

            double subtotal = 0.0;
            for (int i = 0; i < selectedOrders.size(); i++) {
                try {
                    Order oid = selectedOrders.get(i);
                    // An amount that cannot be parsed is skipped and adds nothing. For example,
                    // selected amounts 10.00 and 5,50 give 10.0 + 5.5 = 15.5.
                    double amount = Double.parseDouble(computeOrderPayment(oid).replace(",", "."));

                    if (oid.getId() == order.getId()) {
                        oid.setReceivedPayment(amount + "");
                    }

                    subtotal = subtotal + amount;
                } catch (NumberFormatException e) {
                    e.getLocalizedMessage();
                }
            }

            subTotalText.setText(Translator.localizeNumber(String.valueOf(subtotal), languageCode));
        }
    }

    /**
     * Applies the company button colour to the header and the primary text colour to the title.
     * onResume calls it each time the screen returns.
     */
    private void applyHeaderColours() {
        applyButtonColour(headerLayout);
        applyPrimaryTextColour(toolbarTitleText);
    }

    // gives the orders of each locality the same random background colour
    private void assignLocalityColors() {
        // Groups positions in displayedOrders by locality, with null as its own key. Each group
        // then gets one random opaque colour and sorting type 6, so three orders in the same
        // locality share a colour. Colours are drawn again on every call.
        Map<String, List<Integer>> areaMap = new HashMap<>();

        areaMap.clear();

        for (int i = 0; i < displayedOrders.size(); i++) {
            if (areaMap.get(displayedOrders.get(i).getLocality()) != null) {
                List<Integer> list = areaMap.get(displayedOrders.get(i).getLocality());
                list.add(i);
                areaMap.put(displayedOrders.get(i).getLocality(), list);

            } else {
                List<Integer> positions = new ArrayList<>();
                positions.add(i);
                areaMap.put(displayedOrders.get(i).getLocality(), positions);
            }
        }

        for (String key : areaMap.keySet()) {
            List<Integer> positions = areaMap.get(key);
            Random random = new Random();
            int alpha = 255;
            int r = random.nextInt(256);
            int g = random.nextInt(256);
            int b = random.nextInt(256);
            int color = Color.argb(alpha, r, g, b);

            for (int i = 0; i < positions.size(); i++) {
                int pos = positions.get(i);
                displayedOrders.get(pos).setBgColor(color);
                displayedOrders.get(pos).setSorting_type(6);
            }
        }
    }

    /**
     * Wires the multi-order bottom sheet: the selected list, subtotal and currency, signature pad,
     * picture controls and bulk submit button. It reads company and the translation labels and
     * tints totalImage and outstandingImage, so onCreate must set all of these first.
     */
    private void initMultiOrderViews() {

        //bottom sheet
        multiOrderBottomSheet = findViewById(R.id.multi_order_bottom_sheet);
        multiOrderBottomSheet.setOnClickListener(this);

        // The sheet starts hidden, and clearSelection hides it again.
        multiOrderBottomSheet.setVisibility(View.GONE);

        bottomSheetBehavior = BottomSheetBehavior.from(multiOrderBottomSheet);
        // The header text reads Orders Selected when the sheet is expanded and the slide-up hint
        // when it is collapsed, both prefixed with the localised count.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ordersText.setText(Translator.localizeNumber(String.valueOf(selectedOrders.size()), languageCode) + " " + Translator.translate("Orders Selected", languageLabels));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ordersText.setText(Translator.localizeNumber(String.valueOf(selectedOrders.size()), languageCode) + " " + Translator.translate("orders selected, slide up sheet here", languageLabels));
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        cancelImage = findViewById(R.id.img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        ordersText = findViewById(R.id.txt_orders);
        multiOrderList = findViewById(R.id.multi_order_list);
        multiOrderList.setHasFixedSize(true);
        multiOrderList.setLayoutManager(new LinearLayoutManager(this));
        multiOrderList.setNestedScrollingEnabled(false);

        multicourierAdapter = new MultiOrderAdapter(this, selectedOrders, this, company);
        multiOrderList.setAdapter(multicourierAdapter);

        signatureCard = findViewById(R.id.cvMultiSignatureExpandable);
        clearSignatureCard = findViewById(R.id.cvMultiClearSignature);
        proceedCard = findViewById(R.id.cvMultiOrderProceed);
        applyCardColour(signatureCard);

        applyCardColour(clearSignatureCard);
        applyCardColour(proceedCard);

        signatureContainer = findViewById(R.id.ll_multi_signature_container);

        TextView totalText = findViewById(R.id.txt_total);
        totalText.setText(Translator.translate("Total", languageLabels) + " : ");

        proceedButton = findViewById(R.id.btn_multi_proceed);
        proceedButton.setText(Translator.translate("Bulk pickup/ deliver", languageLabels));

        clearSignatureButton = findViewById(R.id.btnClearSignature);
        clearSignatureButton.setText(Translator.translate("Clear Signature", languageLabels));

        signaturePad = findViewById(R.id.multi_signature_pad);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Starting to draw already counts as signed, so the requirement check passes
                // before the stroke ends.
                signatureSigned = true;
            }

            @Override
            public void onSigned() {
                signatureSigned = true;
            }

            @Override
            public void onClear() {
                signatureSigned = false;
            }
        });

        subTotalText = findViewById(R.id.multi_suttotal);

        // Falls back to AED when no company or no company currency is loaded.
        String currency_code = "AED";
        if (company != null && company.getCompany_currency() != null) {
            currency_code = company.getCompany_currency().getCurrencyCode();
        }

        subTotalCurrencyText = findViewById(R.id.multi_sub_total_currency);
        subTotalCurrencyText.setText(" " + currency_code);

        bottomPanel = findViewById(R.id.multi_bottom_panel);

        signatureExpandableText = findViewById(R.id.txt_multi_signature_expandable);
        signatureExpandableText.setText(Translator.translate("Signatures", languageLabels));

        pictureExpandableText = findViewById(R.id.txt_multi_picture_expandable);
        pictureExpandableText.setText(Translator.translate("Picture", languageLabels));


        pictureCard = findViewById(R.id.cvMultiPictureExpandable);
        pictureContainer = findViewById(R.id.ll_multi_picture_container);
        parcelImage = findViewById(R.id.multi_parcel_image); // image view for picture
        cameraCard = findViewById(R.id.cvMultiCamera);
        galleryCard = findViewById(R.id.cvMultiGallery);

        cameraText = findViewById(R.id.txt_multi_camera);
        cameraText.setText(Translator.translate("Camera", languageLabels));

        galleryText = findViewById(R.id.txt_multi_gallery);
        galleryText.setText(Translator.translate("Gallery", languageLabels));

        // The signature and picture sections are offered only when the company's
        // per_journey_plan_edit is 1.
        if (company != null && company.getPer_journey_plan_edit() == 1) {
            signatureCard.setVisibility(View.VISIBLE);
            pictureCard.setVisibility(View.VISIBLE);
        } else {
            signatureCard.setVisibility(View.GONE);
            pictureCard.setVisibility(View.GONE);
        }

        applyCardColour(pictureCard);

        applyCardColour(cameraCard);
        applyCardColour(galleryCard);

        applyImageTint(cancelImage);
        applyImageTint(totalImage);
        applyImageTint(outstandingImage);


        pictureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picture section closes the signature section, and the signature card
                // does the reverse, so at most one section is open at a time.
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
                capturePhoto();
            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageFromGallery();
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
                // When the company has signatures enabled, submission is blocked until the pad has
                // been drawn on. Otherwise submitMultiOrder runs, and it checks connectivity
                // itself.
                if (company.getIs_signature_enabled() == 1 && !signatureSigned) {
                    String errorMsg = Translator.translate("Signature is required", languageLabels);
                    Toast.makeText(DashboardCourierList.this, errorMsg, Toast.LENGTH_LONG).show();
                } else {
                    submitMultiOrder();
                }
            }
        });

        applyTextColour(signatureExpandableText);
        applyTextColour(pictureExpandableText);
        applyTextColour(proceedButton);
        applyTextColour(cameraText);
        applyTextColour(galleryText);
        applyTextColour(clearSignatureButton);
    }

    //fetches orders from server
    private void fetchData() {

        // Every path fetches orders with this activity as callback. Periodic polling also starts
        // on every path except a non-courier company with Translator.isShowAllOrders off; a null
        // company takes the polling path.
        if (company != null && !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
            if (Translator.isShowAllOrders()) {
                apiClient.fetchOrders(this, this);
                schedulePeriodicSync();
            } else {
                apiClient.fetchOrders(this, this);
            }
        } else {
            apiClient.fetchOrders(this, this);
            schedulePeriodicSync();
        }
    }

    /**
     * Builds the filter, sort and list views after onCreate has loaded the company and labels. It
     * loads the spinner data with placeholders, highlights the first sort button, and ends by
     * fetching orders.
     */
    private void initViews() {
        setTitle(getString(R.string.title_journey_plan));
        setupBaseViews();

        initMultiOrderViews();

        // These empty lists are replaced below by the repository's lists.
        skipReasons = new ArrayList<>();
        allOrderStatuses = new ArrayList<>();
        driverList = new ArrayList<>();

        emptyView = findViewById(R.id.ll_empty_view);
        emptyText = findViewById(R.id.txt_empty);

        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        filterLayout = findViewById(R.id.ll_filter);
        filterCard = findViewById(R.id.cvFilter);
        filterCard.setOnClickListener(this);
        cancelCard = findViewById(R.id.cvCancel);
        cancelCard.setOnClickListener(this);

        filterSpinner = findViewById(R.id.sp_search_spinner);
        skipReasons = categoryRepository.getSkipReasons();
        allOrderStatuses = categoryRepository.getOrderStatuses();
        driverList = categoryRepository.getDrivers();
        addDefaultFilterItems();
        spinnerCard = findViewById(R.id.cvSearchSpinner);
        searchEdit = findViewById(R.id.et_search);
        searchText = findViewById(R.id.txt_search);

        dateLayout = findViewById(R.id.ll_date);
        calendarCard = findViewById(R.id.cvCalender);
        calendarCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Translator.showDatePicker(DashboardCourierList.this, searchText, "dd-MM-yyyy");
            }
        });

        mainListView = findViewById(R.id.mainListView);
        // Tapping a row folds or unfolds its cell and records the new state in the adapter by
        // position.
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // toggle clicked cell state
                ((FoldingCell) view).toggle(false);
                // register in adapter that state for selected cell is toggled
                orderAdapter.togglePosition(pos);
            }
        });

        sortFieldLayout = findViewById(R.id.sort_field_ll);
        // One button per id in sortButtonIds. Each label is translated from its layout text, and
        // each button starts white on a transparent background.
        sortButtons = new Button[7];
        for (int i = 0; i < sortButtons.length; i++) {
            sortButtons[i] = findViewById(sortButtonIds[i]);
            sortButtons[i].setBackgroundColor(Color.TRANSPARENT);
            sortButtons[i].setText(Translator.translate(sortButtons[i].getText().toString(), languageLabels));
            sortButtons[i].setTextColor(getResources().getColor(R.color.white));
            sortButtons[i].setOnClickListener(this);
        }

        // Passing the same button as previous and current just highlights the first one, the
        // amount sort. This matches the sortType of 0 that onCreate sets.
        selectedSortButton = sortButtons[0];
        selectSortButton(sortButtons[0], sortButtons[0]);

        applyButtonColour(sortFieldLayout);
        applyCardColour(filterCard);
        applyCardColour(cancelCard);
        applyCardColour(calendarCard);
        applyCardColour(spinnerCard);

        emptyText.setText(Translator.translate("No orders available for journey plan", languageLabels));

        fetchData();
  }

    //loads company assigned to this branch
    private void loadCompany() {
        // Reads the company from the repository. It may be null, and the colour helpers and
        // company checks below then use their defaults.
        company = categoryRepository.getCompany();
    }

    //applies button color to a view unspecified
    private void applyButtonColour(View button) {
        // The colour helpers act only when a company is loaded and its colour string is non-empty.
        // A string that Color.parseColor cannot read makes it throw IllegalArgumentException.
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                button.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyImageTint(ImageView imageView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
            }
        }
    }

    //applies button color to a cardview
    private void applyCardColour(CardView button) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                button.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    //applies primary text color to textviews unspecified;
    private void applyTextColour(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    /**
     * Returns the company primary colour, or 0, which is fully transparent black, when none is
     * set.
     */
    private int primaryColorInt() {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                return Color.parseColor(company.getColorPrimary());
            }
        }

        return 0;
    }

    /**
     * Resets prev to white text on a transparent background, and highlights current with
     * primary-colour text and icon tint on white. It then remembers current so the next call can
     * reset it.
     */
    private void selectSortButton(Button prev, Button current) {
        prev.setTextColor(getResources().getColor(R.color.white));
        prev.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 21) {
            prev.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        current.setTextColor(primaryColorInt());
        current.setCompoundDrawableTintList(ColorStateList.valueOf(primaryColorInt()));
        current.setBackgroundColor(getResources().getColor(R.color.white));
        selectedSortButton = current;
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    //set theme colors
    private void applyThemeColors() {
        // Takes the primary and dark colours from the company, or else from ThemeColors, then
        // paints the action bar and, on Lollipop and later, the status bar. setSupportActionBar
        // must have run first, since this calls getSupportActionBar.
        primaryColor = 0x00000000;
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                primaryColor = Color.parseColor(company.getColorPrimary());
            } else {
                primaryColor = ThemeColors.primaryColor();
            }
        } else {
            primaryColor = ThemeColors.primaryColor();
        }

        if (company != null) {
            if (company.getColorPrimaryDark().length() > 0) {
                primaryDarkColor = Color.parseColor(company.getColorPrimaryDark());
            } else {
                primaryDarkColor = ThemeColors.primaryDarkColor();
            }
        } else {
            primaryDarkColor = ThemeColors.primaryDarkColor();
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(primaryColor);
        }
    }

    /**
     * Tries the styled dialog first and falls back to a plain one if building it throws. The
     * dialog is shown at once.
     */
    private void createProgressDialog(String message, boolean isCancelable) {
        try {
            progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message + "");
        progressDialog.setCancelable(isCancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }

    /**
     * Yes removes the stored user token preference, opens the login screen and finishes this one.
     * No only closes the dialog.
     */
    private void confirmLogout() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setMessage(Translator.translate("Are you sure, You want to logout?", languageLabels)).setTitle(Translator.translate("Alert", languageLabels)).setPositiveButton(Translator.translate(BaseApplication.getInstance().getString(R.string.yes), languageLabels), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                PreferencesManager.remove("user_token_pref");
                startActivity(new Intent(DashboardCourierList.this, GoTroveLoginActivity.class));
                finish();

            }
        }).setNegativeButton(Translator.translate(BaseApplication.getInstance().getString(R.string.no), languageLabels), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * Replaces allOrders with the fetched list and numbers the orders from 1. It does not touch
     * displayedOrders or the list view.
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

    @Override
    public void onProcessFinished(boolean success) {

    }


    @Override
    public void onAddressReceived(String data) {
    }

    //update selected orders in order adapter
    @Override
    public void onPaymentChanged(long order_id, String pay) {
        // Sets the new amount on the selected order with that id, then sums received payments over
        // all selected orders; for example, 10.0 and an edited 7.5 show 17.5. Nothing changes when
        // no order is selected, and pay text that is not a number makes parseDouble throw.
        double total;
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                Order o = selectedOrders.get(i);
                if (o.getId() == order_id) {
                    double amount = Double.parseDouble(pay);
                    o.setReceivedPayment(amount + "");
                    break;
                }
            }
            total = 0.0;
            for (int i = 0; i < selectedOrders.size(); i++) {
                Order o = selectedOrders.get(i);
                total += o.getReceivedPayment();
            }

            subTotalText.setText(Translator.localizeNumber(String.valueOf(total), languageCode));
        }
    }

    /**
     * Routes adapter actions by code: 1 opens the detail dialog, 2 the map, 3 toggles selection, 4
     * the airway bill, 5 editing in CreateOrderActivity, and 6 chat for that order.
     */
    @Override
    public void onOrderAction(Order order, OrderMapObject mapObject, int pos, int action) {
        if (action == 1) {
            //view order detail
            OrderDetailDialog.newInstance(getSupportFragmentManager(), order, this, this, this);
        } else if (action == 2) {
            //view location
            MapDialog.show(getSupportFragmentManager(), mapObject);
        } else if (action == 3) {

            // When the company requires acceptance, an order can be selected only once it is both
            // accepted and arrived. Otherwise a message names the missing step.
            if (company != null && company.getIs_accepted() == 1) {
                if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                    toggleOrderSelection(order);
                } else {

                    if (order.getIs_accepted_fullfilment_order() == 0) {
                        Toast.makeText(this, Translator.translate("Please accept order first", languageLabels), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_arrived() == 0) {
                        Toast.makeText(this, Translator.translate("Please arrive order first", languageLabels), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_pickup() == 0) {
                        Toast.makeText(this, Translator.translate("Please pickup order first", languageLabels), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                toggleOrderSelection(order);
            }
        } else if (action == 4) {
            BaseApplication.selectedOrder = order;
            startActivity(new Intent(this, AirwayBillActivity.class));
        } else if (action == 5) {
            // Sets the shared BaseApplication fields before opening CreateOrderActivity. An OK
            // result reloads data through onActivityResult.
            BaseApplication.isEditOrder = true;
            BaseApplication.selectedOrder = order;
            Intent intent = new Intent(this, CreateOrderActivity.class);
            startActivityForResult(intent, createOrderRequestCode);
        } else if (action == 6) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("order_id", order.getId() + "");
            startActivity(intent);
        }
    }

    /**
     * SHOWS AND HIDES BOTTOM SHEET
     */
    public void toggleBottomSheet() {
        // Any state other than expanded, including dragging or settling, expands the sheet;
        // expanded collapses it.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState((BottomSheetBehavior.STATE_EXPANDED));
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Shows a popup of the twelve filter types, and a choice calls setFilterType with 1 to 12.
     * Titles are set by position, so the menu resource needs at least twelve items in this order.
     */
    private void showSortMenu(View v) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(DashboardCourierList.this, R.style.popupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.dashboard_sort_menu, popup.getMenu());


        Menu m = popup.getMenu();
        m.getItem(0).setTitle(Translator.translate("Order ID", languageLabels));
        m.getItem(1).setTitle(Translator.translate("Driver", languageLabels));
        m.getItem(2).setTitle(Translator.translate("Created On Date", languageLabels));
        m.getItem(3).setTitle(Translator.translate("Delivered On Date", languageLabels));
        m.getItem(4).setTitle(Translator.translate("Status", languageLabels));
        m.getItem(5).setTitle(Translator.translate("Skip Reason", languageLabels));
        m.getItem(6).setTitle(Translator.translate("Tracking Number", languageLabels));
        m.getItem(7).setTitle(Translator.translate("Is Same day delivery", languageLabels));
        m.getItem(8).setTitle(Translator.translate("Is Pickup", languageLabels));
        m.getItem(9).setTitle(Translator.translate("Receiver Address", languageLabels));
        m.getItem(10).setTitle(Translator.translate("Receiver Name", languageLabels));
        m.getItem(11).setTitle(Translator.translate("Receiver Phone", languageLabels));


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_one) {
                    setFilterType(1);
                } else if (item.getItemId() == R.id.menu_two) {
                    setFilterType(2);
                } else if (item.getItemId() == R.id.menu_three) {
                    setFilterType(3);
                } else if (item.getItemId() == R.id.menu_four) {
                    setFilterType(4);
                } else if (item.getItemId() == R.id.menu_five) {
                    setFilterType(5);
                } else if (item.getItemId() == R.id.menu_six) {
                    setFilterType(6);
                } else if (item.getItemId() == R.id.menu_seven) {
                    setFilterType(7);
                } else if (item.getItemId() == R.id.menu_eight) {
                    setFilterType(8);
                } else if (item.getItemId() == R.id.menu_nine) {
                    setFilterType(9);
                } else if (item.getItemId() == R.id.menu_ten) {
                    setFilterType(10);
                } else if (item.getItemId() == R.id.menu_eleven) {
                    setFilterType(11);
                } else if (item.getItemId() == R.id.menu_tweleve) {
                    setFilterType(12);
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Reads the stored language id and name, then loads labels with the fixed key "179". It uses
     * id 2 for English, 0 or -1, and the stored id otherwise. If categoryRepository is null, the
     * labels stay empty after the clear.
     */
    private void loadLanguage() {
        languageId = preferenceManager.getLanguageId(this);
        languageCode = preferenceManager.getLanguageName(this);
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (categoryRepository != null) {
            if (languageCode.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = categoryRepository.getLanguageLabels("179", 2);
            } else {
                languageLabels = categoryRepository.getLanguageLabels("179", languageId);
            }
        }
    }


    /**
     * Adds every item's after-tax value and the parsed charges text. Items with after-tax 10 and 5
     * and charges "3" give 18. Charges text that does not parse makes the method return 0.
     */
    public static double sumItemTotal(List<OrderItem> values, String destinationCharges) {

        double total = 0;
        double finalPrice = 0;
        double afterTaxPrice = 0;
        double destinationChargesDouble = 0;

        try {
            for (int i = 0; i < values.size(); i++) {
                finalPrice += values.get(i).getFinalPrice();
                afterTaxPrice = afterTaxPrice + values.get(i).getAfterTax();
            }
            if (destinationCharges != null && !destinationCharges.isEmpty()) {
                destinationChargesDouble = Double.parseDouble(destinationCharges);
            }
            total = total + destinationChargesDouble + afterTaxPrice;

        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }
        return total;
    }

    /**
     * Adds every item's after-tax value and the parsed deliveryAmount. computeOrderPayment adds
     * destinationCharges itself after formatting. If deliveryAmount does not parse, the result
     * falls back to the after-tax sum, so items 10 and 5 with "x" give 15.
     */
    public double sumItemTotalWithCharge(List<OrderItem> values, String deliveryAmount, double destinationCharges) {
        double total = 0;
        double finalPrice = 0;
        double afterTaxPrice = 0;
        double deliveryAmountDouble = 0;

        try {
            for (int i = 0; i < values.size(); i++) {
                finalPrice += values.get(i).getFinalPrice();
                afterTaxPrice = afterTaxPrice + values.get(i).getAfterTax();
            }
            if (deliveryAmount != null && !deliveryAmount.isEmpty()) {
                deliveryAmountDouble = Double.parseDouble(deliveryAmount);
            }
            total = total + deliveryAmountDouble + afterTaxPrice;

        } catch (NumberFormatException e) {
            total = afterTaxPrice;
            e.getMessage();
        }
        return total;
    }


    /**
     * Order matters here: preferences, company and language load before the toolbar, theme, layout
     * direction and views use them. totalImage and outstandingImage are found before initViews
     * tints them. selectedCount and Translator.sortType are reset to 0, so a new screen starts
     * with the amount sort.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_dashboard);

        selectedCount = 0;

        Translator.sortType = 0;

        // Kept for the OrderAdapter instances that refreshList builds later.
        savedState = savedInstanceState;

        setupBaseViews();

        preferenceManager = new SessionManager(this);

        loadCompany();

        registerFcmToken();

        loadLanguage();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);

        setSupportActionBar(toolbar);
        applyThemeColors();

        headerLayout = findViewById(R.id.header_layout);

        // Needs the languageCode set by loadLanguage to choose the direction and locale.
        applyLayoutDirection();

        toolbarTitleText = findViewById(R.id.text_view_toolbar_title);

        // fab used for importing and creating orders
        createOrderFab = findViewById(R.id.fab_order);
        createOrderFab.setOnClickListener(this);

        importFab = findViewById(R.id.fab_import);
        importFab.setOnClickListener(this);

        // progress layout shown while loading data
        progressLayout = findViewById(R.id.ll_progress);

        totalImage = findViewById(R.id.img_total);
        outstandingImage = findViewById(R.id.img_outstanding);
        totalAmountText = findViewById(R.id.txt_total_amount);
        outstandingText = findViewById(R.id.txt_outstanding);
        outstandingLabelText = findViewById(R.id.txt_outstanding_label);
        totalLabelText = findViewById(R.id.txt_total_label);

        languageCode = preferenceManager.getLanguageName(this);

        // Created now but registered only in onResume, for the pushNotification action. A push
        // shows a toast naming the order id, empties the list, shows progress and refetches
        // orders.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("pushNotification")) {
                    String title = intent.getStringExtra("title");
                    String id = intent.getStringExtra("id");
                    String msg = Translator.translate("New order #", languageLabels) + " " + id
                            + Translator.translate("has been added in your list", languageLabels);
                    Toast.makeText(DashboardCourierList.this, msg, Toast.LENGTH_LONG).show();

                    // refresh Orders List when new order arrives to this branch
                    displayedOrders.clear();
                    showProgress(getString(R.string.loading), false);

                    apiClient.fetchOrders(DashboardCourierList.this, DashboardCourierList.this);
                }
            }
        };

        // The progress layout stays visible until applySort or refreshList hides it.
        progressLayout.setVisibility(View.VISIBLE);

        // Passes no listener, unlike the reloads in onActivityResult.
        syncData(0, null);

        initViews();

    }

    /**
     * Maps a payment method name, ignoring case, to its code: Cash 1, Cheque 2, Personal Credit 3,
     * Company Credit 4, Coupon Book 5, and any other name 0.
     */
    private int paymentTypeCode(String paymentType) {
        int paymentCode = 0;    // by default 0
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
        }
        return paymentCode;
    }

    /**
     * Empties the selection in place, resets the subtotal and count texts, hides the panel and
     * sheet, and refetches orders. It runs from the cancel icon and after a successful bulk
     * submission.
     */
    private void clearSelection() {
        selectedCount = 0;
        if (selectedOrders != null && selectedOrders.size() > 0) {
            selectedOrders.clear();
        }
        String sub_total_amount = Translator.localizeNumber("0.0", languageCode);
        subTotalText.setText(sub_total_amount);
        String orders_selected = Translator.localizeNumber("0", languageCode);
        ordersText.setText(orders_selected + " " + Translator.translate("orders selected, slide up sheet here", languageLabels));
        bottomPanel.setVisibility(View.GONE);
        if (multicourierAdapter != null) {
            multicourierAdapter.notifyDataSetChanged();
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        multiOrderBottomSheet.setVisibility(View.GONE);

        apiClient.fetchOrders(this, this);
    }

    /**
     * Refresh, filter and chat items are made visible only for Courier companies, and chat also
     * needs is_chat_enabled equal to 1. For other companies the menu keeps the visibility set in
     * its resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.courier_menu, menu);

        if (company!=null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
            menu.findItem(R.id.action_refresh).setVisible(true);
            menu.findItem(R.id.action_filters).setVisible(true);
            if (company.getIs_chat_enabled() == 1) {
                menu.findItem(R.id.action_chat).setVisible(true);
            } else {
                menu.findItem(R.id.action_chat).setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Refresh goes through fetchData, so it may also schedule another periodic sync. The filter
     * item anchors the popup on its own view.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_refresh) {

            fetchData();  // fetch orders from api
            return true;

        } else if (id == R.id.action_filters) {
            showSortMenu(findViewById(R.id.action_filters));
            return true;

        } else if (id == R.id.action_chat) {
            startActivity(new Intent(this, ChatActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the drawer items and closes the drawer after any of them. It returns true so the
     * chosen item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_create_order) {

            BaseApplication.isEditOrder = false;
            BaseApplication.selectedOrder = null;
            Intent intent = new Intent(this, CreateOrderActivity.class);
            startActivityForResult(intent, createOrderRequestCode);

        } else if (id == R.id.nav_import_order) {

            Intent intent = new Intent(this, ImportOrdersActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_history_details) {

            Intent historyIntent = new Intent(this, MerchantCourierHistory.class);
            startActivity(historyIntent);

        } else if (id == R.id.nav_language) {

            showLanguageDialog();

        } else if (id == R.id.nav_profile) {

            Intent intent = new Intent(this, ProfileActivity.class);
            startActivityForResult(intent, profileRequestCode);

        } else if (id == R.id.nav_logout) {

            confirmLogout();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Lists English first and then each source language, so the chosen position minus one indexes
     * languages. The choice is saved and applied as the locale, then the activity restarts so
     * every label is reloaded.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Translator.translate("Select Language", languageLabels));
        final List<SourceLanguage> languages = Translator.getSourceLanguages();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_selectable_list_item);
        adapter.add(Translator.translate("English", languageLabels));
        if (languages != null && languages.size() > 0) {
            for (int i = 0; i < languages.size(); i++) {
                adapter.add(Translator.translate(languages.get(i).getName(), languageLabels));
            }
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {

                    preferenceManager.setLanguageName(DashboardCourierList.this, "English");
                    // English is stored with id 0, which loadLanguage maps to label id 2.
                    preferenceManager.setLanguageId(DashboardCourierList.this, 0);
                    Translator.setLocale(DashboardCourierList.this, "en");

                } else {
                    SourceLanguage language = languages.get(which - 1);
                    if (language != null) {

                        preferenceManager.setLanguageName(DashboardCourierList.this, language.getName());
                        preferenceManager.setLanguageId(DashboardCourierList.this, language.getId());
                        Translator.setLocale(DashboardCourierList.this, language.getCode());
                    }

                }

                startActivity(new Intent(DashboardCourierList.this, DashboardCourierList.class));
                finish();

            }
        });
        builder.show();
    }

    /**
     * Keeps the newest location for distances and submission. When online, it also starts a
     * reverse address lookup whose result goes to onAddressReceived.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        this.latLng = new LatLng(location.getLatitude(), location.getLongitude());
        requestLocationDistances();
    }

    private void requestLocationDistances() {

        // look up the address of the current location when online
        if (ConnectivityChecker.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            addressLookup.fetchAddress(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    //this function enables autosync of orders
    private void schedulePeriodicSync() {
        // Reads the sync interval in minutes from preferences and converts it to milliseconds in
        // long arithmetic, so 5 minutes gives 5 × 60 × 1000 = 300000. The runnable reposts itself
        // before fetching, so polling continues until onPause removes it.
        long minutes = preferenceManager.getIntPreference(this, "sync_time_min");  //this is coming in minute
        final long interval = minutes * 60 * 1000;  // milliseconds
        handler.postDelayed(refreshRunnable = new Runnable() {
            public void run() {
                handler.postDelayed(refreshRunnable, interval);
                apiClient.fetchOrders(DashboardCourierList.this, DashboardCourierList.this);
            }
        }, interval);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Marks the map state inactive and drops the push receiver that onResume registered.
        MapState.isActive = false;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // refreshRunnable is null when no sync was scheduled, and removeCallbacks(null) does
            // nothing. onResume starts the polling again.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only if it had been scheduled before, so a screen whose fetchData never
        // scheduled it stays without polling.
        MapState.isActive = true;
        if (refreshRunnable != null) {
            schedulePeriodicSync();
        }
        // Registered on every resume, once: an earlier registration is dropped first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        // open the scanned order once the activity is visible again
        if (pendingScan && scannedOrder != null) {
            pendingScan = false;
            OrderDetailDialog.newInstance(getSupportFragmentManager(), scannedOrder, this, this, this);
        }
        if (animator != null) {
            animator.start();
        }
        updateLabels();
        applyHeaderColours();
    }

    /**
     * Reloads orders from the repository whenever data is reported loaded. This also reapplies the
     * sort and rebuilds the list.
     */
    @Override
    public void onDataLoaded(boolean loaded) {
        loadOrders();
    }

    /**
     * Returns the drawing as SVG text only when signatureSigned is set and the pad has been laid
     * out with a width above 0. Otherwise an empty string is sent.
     */
    private String signatureData(SignaturePad pad) {

        String encodedSignature = "";
        if (signatureSigned && pad != null && pad.getWidth() > 0) {
            encodedSignature = pad.getSignatureSvg();
        }
        return encodedSignature;
    }

    /**
     * Looks up the stored language. Position 1 switches the window to right-to-left, while any
     * other position or no match gives left-to-right, and the locale follows the language code or
     * falls back to en.
     */
    private void applyLayoutDirection() {

        SourceLanguage language = categoryRepository.getSourceLanguage(languageCode);
        if (language != null) {

            if (language.getPosition() == 1) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            Translator.setLocale(this, language.getCode());

        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            Translator.setLocale(this, "en");
        }
    }

    /**
     * Refetches orders from the server with this activity as callback.
     */
    @Override
    public void refresh() {
        apiClient.fetchOrders(this, this);
    }

    /**
     * Reorders displayedOrders by type, records the type in Translator.sortType and rebuilds the
     * list through refreshList. Types 1, 5, 6 and 7 reverse the comparator order after sorting.
     * Type 3 first computes each order's amount, type 6 first colours localities, and types 4 and
     * 5 use the same distance comparator in opposite directions. Loaders are hidden at the end for
     * every type.
     */
    private void applySort(int type) {
        if (type == 0) {
            if (displayedOrders.size() != 0) {
                Collections.sort(displayedOrders, new OrderAmountComparator());
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 1) {
            Collections.sort(displayedOrders, new PaymentTermComparator());
            Collections.reverse(displayedOrders);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 2) {
            // The available-quantity sort runs only once an adapter exists.
            if (orderAdapter != null) {
                Collections.sort(displayedOrders, new AvailableQtyComparator());
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 3) {

            // computeOrderAmounts stores each order's payment amount before this sort runs.
            showLoader();
            computeOrderAmounts();
            Collections.sort(displayedOrders, new OrderQtyComparator());
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
                hideLoader();
            }
        } else if (type == 4) {

            sortMode = 0;
            sortDirection = 2;
            Collections.sort(displayedOrders, new FarDistanceComparator());
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 5) {

            sortMode = 0;
            sortDirection = 1;
            Collections.sort(displayedOrders, new FarDistanceComparator());
            Collections.reverse(displayedOrders);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 6) {

            assignLocalityColors();
            Collections.sort(displayedOrders, new AreaOrderComparator());
            Collections.reverse(displayedOrders);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (type == 7) {

            Collections.sort(displayedOrders, new AreaOrderComparator());
            Collections.reverse(displayedOrders);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        }

        Translator.sortType = type;
        refreshList(type);
        progressLayout.setVisibility(View.GONE);
        hideLoader();

        dismissProgress();
    }

    /**
     * Stores each displayed order's payment from computeOrderPayment as a double, turning a comma
     * decimal into a point first, so 12,50 becomes 12.5.
     */
    private void computeOrderAmounts() {
        if (displayedOrders.size() > 0) {
            for (int i = 0; i < displayedOrders.size(); i++) {
                Order order = displayedOrders.get(i);
                String order_amount = computeOrderPayment(order);
                order.setOrder_amount_sorting(Double.parseDouble(order_amount.replace(",", ".")));
            }
        }
    }


    /**
     * Takes the platform's distance in metres and divides it by 1000, so 2500 m gives 2.5.
     * submitMultiOrder compares this value with 3.
     */
    private float distanceKm(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[2];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0] / 1000;
    }

    /**
     * Stamps each displayed order with the sort type and its distance, then builds a new
     * OrderAdapter over displayedOrders. With no company or no orders, the empty view is shown
     * instead.
     */
    private void refreshList(int type) {

        for (int i = 0; i < displayedOrders.size(); i++) {
            displayedOrders.get(i).setSorting_type(type);
            displayedOrders.get(i).setOrder_distance(computeDistance(displayedOrders.get(i)));
        }

        if (company != null && displayedOrders.size() > 0) {
            orderAdapter = new OrderAdapter(this, displayedOrders, savedState, company, this, languageLabels);
            mainListView.setAdapter(orderAdapter);

            if (displayedOrders.size() == 0) {
                Toast.makeText(this, Translator.translate("No orders available for Journey Plan", languageLabels), Toast.LENGTH_SHORT).show();
            }
        } else {

            emptyView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Measures from the live location, or from the stored background coordinates when there is
     * none, to the order's creation point. When both creation values are 0 it uses the first order
     * company, then the company's country coordinates. The result in metres is divided by 100 and
     * rounded, so 1234 m gives 12.34 and then 12. With no displayed orders it returns 0.
     */
    private float computeDistance(Order order) {
        float distance = 0;

        if (displayedOrders.size() > 0) {

            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                // Stored coordinates are the raw bits of a double kept in a long, so they are
                // decoded with Double.longBitsToDouble.
                latitude = Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lat", 0));
                longitude = Double.longBitsToDouble(PreferencesManager.getLong("location_bg_lng", 0));
                finalAddress = PreferencesManager.getString("location_bg_address", "");
                latLng = new LatLng(latitude, longitude);
            }

            LatLng orderLatLng;

            if (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0) {

                if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                    orderLatLng = new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()), Double.parseDouble(order.getOrder_company().get(0).getLongitude()));

                } else {
                    orderLatLng = new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                }
            } else {

                orderLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            Location locationA = new Location("point A");
            if (latLng != null) {
                locationA.setLatitude(latLng.lat);
                locationA.setLongitude(latLng.lng);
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

            distance = (locationA.distanceTo(locationB) / 100);
        }
        float d = round(distance);
        return d;
    }

    // rounds a non-negative value to the nearest integer, exact halves downward
    public static int round(float d) {
        // Adds 0.5 and truncates. When that sum is a whole number the input was an exact half, and
        // the truncated input is returned instead. So 2.7 gives 3, 2.3 gives 2 and 2.5 gives 2.
        float shifted = 0.5f + d;
        int i = (int) shifted;
        return (shifted - i) % 2.0f == 0.0f ? (int) d : i;
    }

    /**
     * Returns the amount to collect for an order as text. For Courier, Global Courier and
     * eCommerce companies it depends on the payee (S or R), the redeliver state and the first
     * item's destination charges; for other companies it is the order's after-tax value. Results
     * use two decimals in the default locale, which is why callers replace a comma with a point
     * before parsing.
     */
    private String computeOrderPayment(Order o) {
        double destinationCharges = 0;
        String order_payment = "";

        // Destination charges come only from the first item. With no items, or a null, empty or
        // "null" value, they stay 0.
        if (o.getOrderItems().size() != 0 && o.getOrderItems().get(0).getDestination_charges() != null && !o.getOrderItems().get(0).getDestination_charges().isEmpty() && !o.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
            String dest = Translator.normalizeNumber(o.getOrderItems().get(0).getDestination_charges());
            destinationCharges = Double.parseDouble(dest);
        }

        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

            double deliveryAmount = 0;

            if (o.getPayee() != null && !TextUtils.isEmpty(o.getPayee()) && !o.getPayee().equalsIgnoreCase("null")) {
                if (o.getIs_redeliver() == 0) {     // no delivery attempt
                    // When the sender pays on a first attempt, the payment amount goes through
                    // sumItemTotal and the destination charges are added afterwards. Items with
                    // after-tax 20, payment 5 and destination 2 give 25, then 27.00.
                    if (o.getPayee().equalsIgnoreCase("S")) {       //sender make payment
                        if (o.getPayment_amount() != null && !o.getPayment_amount().isEmpty() && !o.getPayment_amount().equalsIgnoreCase("null")) {
                            deliveryAmount = Double.parseDouble(o.getPayment_amount().replace(",", "."));
                        }
                        if (deliveryAmount > 0) {
                            order_payment = Translator.formatAmount(sumItemTotal(o.getOrderItems(), deliveryAmount + ""));
                        } else {
                            order_payment = Translator.formatAmount(sumItemTotal(o.getOrderItems(), "0"));
                        }
                        destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                        return String.format("%.2f", destinationCharges);

                    } else if (o.getPayee().equalsIgnoreCase("R")) {    //if payee is Receiver
                        // When the receiver pays, the COD amount takes the place of the delivery
                        // amount, and the destination charges are added afterwards.
                        if (o.getTo_be_received_cod() != null && !o.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getTo_be_received_cod())) {
                            order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), o.getTo_be_received_cod().replace(",", "."), destinationCharges));
                        } else {
                            order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), "0", destinationCharges));
                        }
                        destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                        return String.format("%.2f", destinationCharges);
                    }

                } else if (o.getIs_redeliver() == 1) {   // if Redeliver attempt
                    // On redelivery the sender's total has no delivery amount, and a receiver owes
                    // 0.
                    if (o.getPayee().equalsIgnoreCase("S")) {
                        order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), 0 + "", destinationCharges));
                        destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                        return String.format("%.2f", destinationCharges);
                    } else if (o.getPayee().equalsIgnoreCase("R")) {
                        return 0 + "";
                    }
                } else if (o.getIs_redeliver() == 2) {   // Return to warehouse attempt
                    // On return to warehouse, a sender's COD text is returned as it is, with
                    // commas turned into points, or 0 when it is missing.
                    if (o.getPayee().equalsIgnoreCase("S")) {
                        if (o.getTo_be_received_cod() != null && !o.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getTo_be_received_cod())) {
                            return o.getTo_be_received_cod().replace(",", ".");
                        } else {
                            return 0 + "";
                        }
                    } else if (o.getPayee().equalsIgnoreCase("R")) {
                        if (o.getTo_be_received_cod() != null && !o.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getTo_be_received_cod())) {
                            order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), o.getTo_be_received_cod().replace(",", "."), destinationCharges));
                        } else {
                            order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), 0 + "", destinationCharges));
                        }
                        destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                        return String.format("%.2f", destinationCharges);
                    }
                }
            } else {
                // Without a payee the same three attempt states apply, without any delivery
                // amount.
                if (o.getIs_redeliver() == 0) {
                    order_payment = Translator.formatAmount(sumItemTotal(o.getOrderItems(), "0"));
                    destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                    return String.format("%.2f", destinationCharges);

                } else if (o.getIs_redeliver() == 1) {
                    order_payment = Translator.formatAmount(sumItemTotalWithCharge(o.getOrderItems(), 0 + "", destinationCharges));
                    destinationCharges = Double.parseDouble(Translator.normalizeNumber(order_payment)) + destinationCharges;
                    return String.format("%.2f", destinationCharges);
                } else if (o.getIs_redeliver() == 2) {
                    if (o.getTo_be_received_cod() != null && !o.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getTo_be_received_cod())) {
                        return o.getTo_be_received_cod().replace(",", ".");
                    } else {
                        return 0 + "";
                    }
                }
            }

        } else {
            return o.getAfterTax() + "";
        }

        // Reached only for payee or redeliver values not handled above, and then returns an empty
        // string.
        return order_payment;
    }

    /**
     * Linear search of customers by order id. Returns the first match, or null when there is none.
     */
    private Customer findCustomer(long orderId) {
        Customer customer;
        for (int i = 0; i < customers.size(); i++) {
            customer = customers.get(i);
            if (orderId == customer.getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;
    }

    /**
     * Opens the order detail dialog for the chosen order, with this activity as its listeners.
     */
    @Override
    public void onOrderSelected(Order order, int pos) {
        OrderDetailDialog.newInstance(getSupportFragmentManager(), order, this, this, this);
    }

    /**
     * Searches only displayedOrders, ignoring case, so an order hidden by the current filter is
     * reported as not found. A null or empty tracking number returns null without a message.
     */
    private Order findOrderByTracking(String trackingNo) {
        Order order = null;
        if (trackingNo == null || TextUtils.isEmpty(trackingNo)) {
            return order;
        }

        boolean orderFound = false;

        for (int i = 0; i < displayedOrders.size(); i++) {
            order = displayedOrders.get(i);
            if (order.getTracking_no().equalsIgnoreCase(trackingNo)) {
                orderFound = true;
                break;
            }
        }

        if (!orderFound) {
            Toast.makeText(this, Translator.translate("Package not found", languageLabels), Toast.LENGTH_LONG).show();
            order = null;
        }

        return order;
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 and writes it to a Mile folder on external
     * storage, named by the current time in milliseconds. It then asks the media scanner to index
     * the file and returns its absolute path, or an empty string on an I/O error.
     */
    public String saveBitmapToFile(Bitmap finalBitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Mile");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        String currentDateTime = Calendar.getInstance().getTimeInMillis() + "";
        String fname = currentDateTime + ".jpg";
        File file = new File(myDir, fname);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(out.toByteArray());
            } finally {
                fos.close();
            }

            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
            Log.d("ImagePath", "File Saved::--->" + file.getAbsolutePath());

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Builds one OrderFinalizeObject per selected order and sends them, with the address,
     * coordinates, signature and picture, in a single finalizeMultiOrders call. It runs only when
     * online. On success it shows a message and clears the selection, and the loader is hidden
     * whatever the result.
     */
    private void submitMultiOrder() {

        if (ConnectivityChecker.getInstance().isConnected()) {

            showLoader();

            long loadout_id = 0;
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                loadout_id = categoryRepository.getLoadoutId();
            }

            float distance = 0;
            double lat = preferenceManager.getLatitude();
            double lon = preferenceManager.getLongitude();
            // Compares the stored preference coordinates with the live location. If they are more
            // than 3 km apart the stored ones are sent; otherwise the live location is used. With
            // no live location the distance stays 0, and latitude and longitude keep their earlier
            // values.
            if (location != null) {
                distance = distanceKm(lat, lon, location.getLatitude(), location.getLongitude());
            }

            if (distance > 3) {
                latitude = lat;
                longitude = lon;
            } else {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }

            List<OrderFinalizeObject> orderList = new ArrayList<>();

            if (selectedOrders.size() > 0) {
                Order order;
                for (int i = 0; i < selectedOrders.size(); i++) {
                    order = selectedOrders.get(i);

                    int paymentType;
                    // The payment method comes from the customer's category id, which Translator
                    // turns into a name and paymentTypeCode then turns into a code.
                    String paymentMethod = Translator.paymentMethodName((int) order.getCustomer().getCustomerCategory().getId());
                    paymentType = paymentTypeCode(paymentMethod);
                    paymentMethod = paymentType + "";

                    // The address is taken from an order only while it is still null: the pickup
                    // address on redelivery, otherwise the receiver address. Later orders reuse
                    // it.
                    if (finalAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            finalAddress = order.getPickup_address();
                        } else {
                            finalAddress = order.getReceiver_address();
                        }

                    }

                    OrderFinalizeObject obj = new OrderFinalizeObject();

                    obj.setIs_online_payment("0");
                    obj.setLoad_id(loadout_id + "");
                    obj.setOrder_id(order.getId() + "");
                    // Sends the received payment that toggleOrderSelection or onPaymentChanged
                    // set.
                    obj.setAmount(order.getReceivedPayment() + "");
                    obj.setType(paymentMethod);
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

                    orderList.add(obj);
                }
            }


            MultiOrderDTO multiOrder = new MultiOrderDTO();
            Gson gson = new Gson();

            multiOrder.setMultiOrders(orderList);
            multiOrder.setFinal_address(finalAddress);
            multiOrder.setFinal_latitude(latitude + "");
            multiOrder.setFinal_longitude(longitude + "");
            multiOrder.setSignature(signatureData(signaturePad));

            String bitmap = "";
            // The picture is sent as a base64 data URI with an image/png prefix, or as an empty
            // string when no picture was taken.
            if (deliveryBitmap != null) {
                String dataString = Translator.bitmapToBase64(deliveryBitmap);
                bitmap = "data:image/png;base64," + dataString;
            }

            multiOrder.setDelivery_picture(bitmap);

            apiClient.finalizeMultiOrders(multiOrder, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object json, boolean status, String message) {
                    hideLoader();

                    if (status && json != null) {
                        Toast.makeText(DashboardCourierList.this, Translator.translate("Order Completed", languageLabels), Toast.LENGTH_LONG).show();
                        clearSelection();
                    }
                }
            });

        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }


    /*** Shows Progress bar with given message ****/
    private void showProgress(String message, boolean cancelable) {
        // Shows a dialog only for Courier companies, and only when none is showing at the moment,
        // so repeated calls do not stack dialogs.
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")) {
            if (progressDialog == null) {
                createProgressDialog(message, cancelable);
            } else {
                if (!progressDialog.isShowing()) {
                    createProgressDialog(message, cancelable);
                }
            }
        }
    }

    /*** dismiss progress bar ****/
    private void dismissProgress() {
        // Dismisses the dialog if it is showing, and swallows any exception from dismiss.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns dd-MM-yyyy text into MMM dd, dropping the year. Text that does not parse gives an
     * empty string.
     */
    private String formatDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatter1 = new SimpleDateFormat("MMM dd");
        String newDate = "";
        try {
            Date date = formatter.parse(dateStr);
            newDate = formatter1.format(date);
            return newDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDate;
    }

}
