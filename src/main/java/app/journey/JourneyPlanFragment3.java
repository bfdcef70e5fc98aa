/*
 * Shows a journey plan's orders in a sortable list and lets the user pick several for one bulk
 * pickup or delivery, with an optional signature and picture. Orders are requested from the API
 * service with this fragment passed as both arguments; onResponse keeps the fetched list in
 * allOrders. loadOrders, run from onRefresh, rebuilds allOrders from the local database, attaches
 * customers, splits open from completed orders and calls sortOrders, which sorts openOrders in
 * place and rebuilds the list adapter. Selection lives in the static selectedOrders list, shared
 * with the bottom-sheet adapter; toggleOrderSelection and onAmountChanged keep its subtotal text
 * current, submitOrders sends it as one MultiOrderDTO, and clearSelection resets it after a
 * successful response. A repeating timer, a local push receiver, the menu refresh and onReload
 * each ask the API for orders again, and location updates feed the per-order distances and the
 * final coordinates sent with a submission.
 */
package app.journey;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.gotrove.activities.JourneyPlanActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.ramotion.foldingcell.FoldingCell;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import app.adapters2.MultiOrderAdapter;
import app.orders2.OrderListAdapter;

import base.BaseFragment;
import callbacks.ResponseCallback;
import interfaces.Refreshable;
import managers.AddressLookup;
import managers.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import utils.AreaOrderComparator;
import utils.AvailableQtyComparator;
import utils.ConnectionMonitor;
import utils.FarDistanceComparator;
import utils.MapState;
import utils.OrderAmountComparator;
import utils.OrderQtyComparator;
import utils.PaymentTermComparator;
import utils.ServiceAlert;
import utils.Translator;

import listeners.BackHandlerFragment;
import listeners.OrderActionListener2;
import listeners.OrderDialogListener;
import listeners.OrdersLoadListener;
import listeners.PrintListener;

/**
 * One instance acts as list refresh target, order-fetch callback, order action and dialog
 * listener, click handler for the sort buttons and bottom sheet, and print listener, so the
 * adapters and dialogs it creates receive it as their listener.
 */
public class JourneyPlanFragment3 extends BaseFragment implements Refreshable,  BackHandlerFragment,
        OrderDialogListener, OrdersLoadListener,
        ResponseCallback<List<Order>>,
        OrderActionListener2,
        AddressLookup.AddressCallback,
		View.OnClickListener,
        PrintListener {
    /**
     * Set in onActivityResult when a scanned tracking number matches an open order; onResume then
     * opens that order's detail dialog and clears the flag, since activity results are delivered
     * before the fragment resumes.
     */
    private boolean hasScannedOrder = false;
    private Order scannedOrder;
    /**
     * Static, so shared by all instances, and reset to 0 in onCreate and clearSelection.
     */
    public static int orderCount;
    /**
     * Request codes matched in onActivityResult; they must stay distinct from each other and from
     * the scan request code 103.
     */
    private int pickImageRequest = 1;
    private int captureImageRequest = 2;
    /**
     * Proof-of-delivery image from the gallery or camera, shown in parcelImage, sent by
     * submitOrders as a base64 PNG data URI and cleared by clearSelection.
     */
    private Bitmap deliveryPicture;
    private LinearLayout bottomPanel;
    private ImageView parcelImage;
    private ListView orderListView;
    private OrderListAdapter orderAdapter;
    private Button selectedSortButton;
    /**
     * Index i pairs sortButtons[i] with sortButtonIds[i] and with the sort id i that onClick
     * passes to sortOrders, so both arrays must keep the same length and order.
     */
    private Button[] sortButtons = new Button[7];
    private int[] sortButtonIds = {R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort, R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    /**
     * Static, so the selection outlives a recreated fragment and is shared by all instances; the
     * same list object is handed to MultiOrderAdapter, which shows changes after
     * notifyDataSetChanged.
     */
    private static List<Order> selectedOrders = new ArrayList<>();
    private LinearLayout multiOrderBottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView multiOrderList;
    private MultiOrderAdapter multiOrderAdapter;
    private CardView signatureCard;
    private CardView clearSignatureCard;
    private CardView proceedCard;
    private LinearLayout signatureContainer;
    private SignaturePad signaturePad;
    private ImageView cancelImage;
    private TextView selectedOrdersText;
    private TextView currencyText;
    private TextView subTotalText;
    private Button clearSignatureButton;
    private Button proceedButton;
    private Company company;
    /**
     * Static flag set by the signature pad listener and cleared by its onClear and by
     * clearSelection; the proceed button and getSignatureSvg both check it.
     */
    private static boolean signatureCaptured;
    private TextView signatureLabel;
    private TextView pictureLabel;
    private TextView cameraText;
    private TextView galleryText;
    private CardView pictureCard;
    private LinearLayout pictureContainer;
    private CardView cameraCard;
    private CardView galleryCard;
    private LinearLayout sortFieldLayout;

    private RelativeLayout emptyView;
    private TextView emptyText;
    private int sortMode;
    private int sortLevel;
    private SessionManager sessionManager;
    /**
     * Bundle from onCreate, handed to every OrderListAdapter built in refreshOrderAdapter.
     */
    private Bundle savedState;
    private ProgressDialog progressDialog;
    /**
     * Runs refreshRunnable; startSyncTimer posts to it, and onPause and onResume remove the
     * pending post.
     */
    private Handler handler = new Handler();
    /**
     * openOrders is the list shown and sorted in place; allOrders holds every order from the last
     * fetch or database load, and completedOrders the ones loadOrders classes as done for
     * non-courier companies.
     */
    private List<Order> openOrders = new ArrayList<>();
    private List<Order> allOrders = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    private List<Order> completedOrders = new ArrayList<>();
    private List<JPDistance> distanceList = new ArrayList<>();
    /**
     * Coordinates sent with a submission; getDistance overwrites them from stored preferences
     * whenever no live location is known, and submitOrders may overwrite them again.
     */
    private double finalLatitude = 0, finalLongitude = 0;
    private BroadcastReceiver pushReceiver;
    private Runnable refreshRunnable;
    /**
     * Address read from preferences by getDistance; submitOrders uses it as the final address and
     * falls back to the first selected order's address only while it is null.
     */
    private String finalAddress;
    private LatLng currentLatLng;
    /**
     * Latest fix from onLocationChanged; null until the first update, which getDistance and
     * submitOrders check for.
     */
    private Location currentLocation;
    private String currencyCode;

    /**
     * Resets orderCount and the shared sort type to 0, so a new fragment starts with order amount
     * sorting, and loads the company before any view code reads it. The push receiver built here
     * is registered in onResume and unregistered in onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        orderCount = 0;
        Translator.sortType = 0;
        savedState = savedInstanceState;
        initFragment();
        loadCompany();
        sessionManager = new SessionManager(getActivity());
        currencyCode = sessionManager.getCurrencyCode(getActivity());
        pushReceiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals( "pushNotification" )) {

                    String title = intent.getStringExtra( "title" );
                    String id = intent.getStringExtra( "id" );
                    String msg = Translator.translate( "New order #", JourneyPlanActivity.labels )+" "+id+
                            Translator.translate( "has been added in your list", JourneyPlanActivity.labels );
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    openOrders.clear();
                    showLoading(getString(R.string.loading), false);
                    getApiService().fetchOrders(JourneyPlanFragment3.this,JourneyPlanFragment3.this);
                }
            }
        };
    }

    /**
     * Linear, case-insensitive search of openOrders by tracking number that returns the first
     * match. Null or empty input returns null with no message; a non-empty number with no match
     * returns null and shows a "Package not found" toast.
     */
    private Order findOrderByTrackingNo(String trackingNo) {

	    Order order = null;

	    if(trackingNo == null || TextUtils.isEmpty(trackingNo)) return order;

        boolean foundFlag = false;
        for (int i = 0; i < openOrders.size(); i++) {
            order = openOrders.get(i);
            if (order.getTracking_no().equalsIgnoreCase(trackingNo)) {
                foundFlag = true;
                break;
            }
        }
        // Needed because after a full loop with no match, order still holds the last list element.
        if (!foundFlag) {
            order = null;
            String msg = Translator.translate("Package not found", JourneyPlanActivity.labels);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
        return order;
    }

	@Override
	public void onActivityResult ( int requestCode , int resultCode , Intent data ) {

		super.onActivityResult ( requestCode , resultCode , data );

		// 103 is the scan request; the scanned code arrives in the "scanned_data" extra, and a
		// cancel is reported as package not found.
		if ( requestCode == 103 ) {
			if ( resultCode == RESULT_OK ) {
				// Wrapped so a missing result intent or any lookup failure only prints a stack
				// trace.
				try {
					if ( data.hasExtra ( "scanned_data" ) ) {
						String itemCode = data.getStringExtra ( "scanned_data" );
						scannedOrder = findOrderByTrackingNo ( itemCode );
						// The dialog is not opened here; onResume does it once the fragment is
						// active again.
						if ( scannedOrder != null ) {
							hasScannedOrder = true;
						}
					}
				} catch ( Exception e ) {
					e.printStackTrace ( );
				}
			} else if ( resultCode == RESULT_CANCELED ) {
				String msg = Translator.translate ( "Package not found" , JourneyPlanActivity.labels );
				Toast.makeText ( getActivity ( ) , msg , Toast.LENGTH_LONG ).show ( );
			}
		} else if ( requestCode == pickImageRequest ) { // Gallery
				if ( resultCode == RESULT_OK && data != null ) {

					try {
						Uri uri = data.getData ( );

						// Loads the full picture behind the returned URI, then passes it through
						// Translator.resizeBitmap with 150 before showing it; an IOException
						// leaves the previous picture in place.
						deliveryPicture = MediaStore.Images.Media.getBitmap ( getActivity ( ).getContentResolver ( ) , uri );
						deliveryPicture = Translator.resizeBitmap ( deliveryPicture , 150 );
						parcelImage.setImageBitmap ( deliveryPicture );

					} catch ( IOException e ) {
						e.printStackTrace ( );
					}

				} else if ( resultCode == RESULT_CANCELED ) {
					Toast.makeText ( getActivity ( ) , "User did not select anything." , Toast.LENGTH_LONG ).show ( );
				}
			}
                // Camera
        else if (requestCode == captureImageRequest) {
            if (resultCode == RESULT_OK && data != null) {
                // With no output URI in the capture intent, the camera returns a small bitmap in
                // the "data" extra. It is resized, written to a file by saveBitmap and read back
                // through that file's URI; if the read fails, the IOException is caught and the
                // resized bitmap is kept.
                deliveryPicture = (Bitmap) data.getExtras().get("data");
                deliveryPicture = Translator.resizeBitmap(deliveryPicture ,150);
                Uri uri;
                try {
                    uri = Uri.fromFile(new File(saveBitmap(deliveryPicture)));
                    deliveryPicture = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                parcelImage.setImageBitmap(deliveryPicture);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Sums getAfterTax over the items and adds receivedPayment parsed as a double, with null or
     * empty meaning 0. Example: items at 20.0 and 5.0 with "10" give 35.0. If receivedPayment does
     * not parse, the exception is swallowed and 0.0 is returned, because total is assigned only
     * after the parse; calculateTotalWithCharges returns the item sum in that case.
     */
    public static double calculateOrderTotal(List<OrderItem> orderItemsList, String receivedPayment) {
        double total = 0.0;
        double billAmnt = 0.0;
        try {
            for (int i = 0; i < orderItemsList.size(); i++) {
                orderItemsList.get(i).getFinalPrice();
                billAmnt += orderItemsList.get(i).getAfterTax();
            }

            if (receivedPayment != null && !receivedPayment.isEmpty()) {
                total = Double.parseDouble(receivedPayment);
            }
            total = total + billAmnt;
        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }

        return total;
    }

    /**
     * Does nothing without a dialog or once the fragment is detached, and swallows any exception
     * from dismissing so a failed dismissal does not propagate.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (!isDetached()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog on every call, falling back to the default theme if the styled
     * constructor throws, and shows it only while the fragment has an activity. The field is
     * replaced each time, so dismissProgress reaches only the latest dialog.
     */
    private void showProgress(String msg, boolean isCancelable) {

        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());

        }

        if (getActivity() != null) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("" + msg);
            progressDialog.setCancelable(isCancelable);
            progressDialog.setProgressStyle(R.style.ProgressBar);
            progressDialog.show();

        } else {
            return;
        }

    }

    /**
     * Clears any items added earlier so only courier_menu is shown; refresh and filters are made
     * visible only for a company whose type name is Courier, ignoring case.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.courier_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() != null && company != null && company.getCompany_type().getCompany_type_name().
                equalsIgnoreCase("Courier")) {
            menu.findItem(R.id.action_refresh).setVisible(true);
            menu.findItem(R.id.action_filters).setVisible(true);

        }
    }

    /**
     * Sorts openOrders in place by the chosen key, records it in Translator.sortType so loadOrders
     * reuses it, then rebuilds the adapter through refreshOrderAdapter and hides any loader or
     * progress dialog. Ids 1, 5, 6 and 7 reverse the comparator order, so 5 lists orders opposite
     * to 4, which uses the same comparator. No sort button maps to id 7.
     */
    private void sortOrders(int sortid) {
        if (sortid == 0) {  // Order Amount Sorting

            if (openOrders.size() != 0) {
                Collections.sort(openOrders, new OrderAmountComparator());
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (sortid == 1) {   // Payment Term Sorting
            Collections.sort(openOrders, new PaymentTermComparator());
            Collections.reverse(openOrders);

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        } else if (sortid == 2) {   // Available Qty Sorting
            // This key sorts only when an adapter exists; refreshOrderAdapter below still runs
            // either way.
            if (orderAdapter != null) {
                Collections.sort(openOrders, new AvailableQtyComparator());
                orderAdapter.notifyDataSetChanged();
            }

        } else if (sortid == 3) {   // Order Quantity Sorting
            // Refreshes each open order's order_amount_sorting value before the comparator runs.
            showLoader("Please Wait..", false);

            updateOrderAmountSorting();
            Collections.sort(openOrders, new OrderQtyComparator());

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
                hideLoader();
            }

        } else if (sortid == 4) {
            sortMode = 0;
            sortLevel = 2;
            Collections.sort(openOrders, new FarDistanceComparator());

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        }
        else if (sortid == 5) {
            sortMode = 0;
            sortLevel = 1;
            Collections.sort(openOrders, new FarDistanceComparator());
            Collections.reverse(openOrders);

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        }
        else if (sortid == 6) {  //Area Wise
            // Colours orders by their index in openOrders, so it must run before the list is
            // reordered.
            groupOrdersByLocality();
            Collections.sort(openOrders, new AreaOrderComparator());
            Collections.reverse(openOrders);

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        }
        else if (sortid == 7) {

            Collections.sort(openOrders, new AreaOrderComparator());
            Collections.reverse(openOrders);

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }

        }
        // Stored before the rebuild, and refreshOrderAdapter stamps the same id on every open
        // order.
        Translator.sortType = sortid;
        refreshOrderAdapter(sortid);
        hideLoader();
        dismissProgress();

    }

    /**
     * The four apply helpers do nothing without a company or with an empty colour string;
     * Color.parseColor throws IllegalArgumentException for a string it does not recognise.
     */
    private void applyBackgroundColour(View button) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0)
                button.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyImageTint(ImageView button) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0)
                ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    private void applyCardColour(CardView button) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0)
                button.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyTextColour(TextView text) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0)
                text.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * barRes is the order's airway bill link, passed from onOrderAction for action 4, and goes to
     * the last call in the chain.
     */
    private void openOrderBarcodes(String barRes) {

        new com.thefinestartist.finestwebview.a(getActivity())
                .l("Order Barcodes")
                .n(5)
                .d(false)
                .c(10)
                .m(getPrimaryColour())
                .b(R.color.divider_color)
                .e(R.color.black)
                .f(R.color.gray)
                .g(R.color.black)
                .h(getPrimaryColour())
                .a(true)
                .i(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter,
                        R.anim.activity_close_exit)
                .j(barRes);

    }

    /**
     * Returns oldButton to white text on a transparent background and gives colouredButton the
     * company primary colour on white, then remembers it as selected. When both arguments are the
     * same button, as at startup, it ends coloured. With no primary colour set, getPrimaryColour
     * yields 0, which is transparent.
     */
    private void selectSortButton(Button oldButton, Button colouredButton) {
        oldButton.setTextColor(getResources().getColor(R.color.white));
        oldButton.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oldButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }
        colouredButton.setTextColor(getPrimaryColour());
        colouredButton.setCompoundDrawableTintList(ColorStateList.valueOf(getPrimaryColour()));
        colouredButton.setBackgroundColor(getResources().getColor(R.color.white));
        selectedSortButton = colouredButton;
    }

    /**
     * Tapping the bottom sheet toggles it; sort buttons act only when
     * Translator.isServiceAvailable is true and otherwise show the service alert. Each case
     * highlights the button at the same index it passes to sortOrders.
     */
    @Override
    public void onClick(View view) {
        if (view == multiOrderBottomSheet) {
            toggleBottomSheet();
        } else {
        	
        	if(Translator.isServiceAvailable(getActivity())) {

                switch (view.getId()) {

                    case R.id.btn_order_amount_sort:
                        selectSortButton(selectedSortButton, sortButtons[0]);
                        sortOrders(0);
                        break;

                    case R.id.btn_payment_term_sort:
                        selectSortButton(selectedSortButton, sortButtons[1]);
                        sortOrders(1);
                        break;

                    case R.id.btn_avl_qty_sort:
                        selectSortButton(selectedSortButton, sortButtons[2]);
                        sortOrders(2);
                        break;

                    case R.id.btn_order_qty_sort:
                        selectSortButton(selectedSortButton, sortButtons[3]);
                        sortOrders(3);
                        break;

                    case R.id.btn_far_sort:
                        selectSortButton(selectedSortButton, sortButtons[4]);
                        sortOrders(4);
                        break;

                    case R.id.btn_close_sort:
                        selectSortButton(selectedSortButton, sortButtons[5]);
                        sortOrders(5);
                        break;

                    case R.id.btn_area_sort:
                        selectSortButton(selectedSortButton, sortButtons[6]);
                        sortOrders(6);
                        break;

                }
        	}else {
        		ServiceAlert.show(getActivity());
        	}

        }
    }

    /**
     * Stores each open order's amount from getOrderAmount as a double, with commas turned into
     * dots, so "12,50" becomes 12.5. Any NumberFormatException, including one thrown inside
     * getOrderAmount or from the empty string it returns for unmatched payee cases, stores 0.0.
     */
    private void updateOrderAmountSorting() {
        if (openOrders.size() > 0) {
            for (int i = 0; i < openOrders.size(); i++) {
                Order order = openOrders.get(i);

                try {
                    order.setOrder_amount_sorting(Double.parseDouble(getOrderAmount(order).replace(",", ".")));
                } catch (NumberFormatException e) {
                    order.setOrder_amount_sorting(0.0);
                }
            }
        }
    }

    /**
     * Stamps each open order with the sort id and a fresh distance from getDistance, then builds a
     * new OrderListAdapter over openOrders, dropping any state the old adapter held. Without an
     * activity or company, or with no open orders, only the empty view is shown.
     */
    private void refreshOrderAdapter(int sortid) {
        if (openOrders.size() > 0) {
            for (int i = 0; i < openOrders.size(); i++) {
                openOrders.get(i).setSorting_type(sortid);
                openOrders.get(i).setOrder_distance(getDistance(openOrders.get(i)));
            }

            if (getActivity() != null && company != null) {
                orderAdapter = new OrderListAdapter(getActivity(), openOrders, savedState, company, this, JourneyPlanActivity.labels);
                orderListView.setAdapter(orderAdapter);
                emptyView.setVisibility(View.GONE);
                if (openOrders.size() == 0) {
                    String msg = Translator.translate("No open orders available for journey plan", JourneyPlanActivity.labels);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {

            emptyView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * May leave company null; most helpers check for that before reading it.
     */
    private void loadCompany() {
        company = getDatabase().getCompany();
    }

    /**
     * Shows a spinner only for courier companies, and only when no dialog exists or the current
     * one is not showing, so repeated calls do not stack dialogs.
     */
    private void showLoading(String message, boolean bCancelable) {

        if (company != null) {
            if (company.getCompany_type().getCompany_type_name()
                    .equalsIgnoreCase("Courier")) {
                if (progressDialog == null) {

                    showProgress(message, bCancelable);
				} else if (!progressDialog.isShowing()) {
					showProgress(message, bCancelable);
				}
			}
		}
    }

    /**
     * Reads the interval in minutes from the "sync_time_min" setting and converts it to
     * milliseconds, so 5 gives 300000. The runnable posts itself again before fetching, which
     * keeps it repeating until onPause removes the pending post.
     */
    private void startSyncTimer() {

        long time = sessionManager.getSetting( getActivity(),"sync_time_min") * 60 * 1000;
        final long delay_time = time;

        refreshRunnable = new Runnable() {

            public void run() {

                handler.postDelayed(refreshRunnable, delay_time);
                Log.d("TimerAPI", "------------Start-----------------");
                (getApiService()).fetchOrders(JourneyPlanFragment3.this,JourneyPlanFragment3.this);

            }
        };

        handler.postDelayed(refreshRunnable, time);

    }

    /**
     * Rebuilds the lists from the local database rather than the network. Orders are numbered from
     * 1 in database order and given their customer; courier companies keep every order open,
     * others move status ids 3 and 9 or status name Delivered into completedOrders. It ends with
     * sortOrders on the last used sort id, which rebuilds the adapter.
     */
    private void loadOrders() {

        if(allOrders!=null) allOrders.clear();

        allOrders.addAll(getDatabase().getOrders());

        if (allOrders.size() != 0) {
            customers.clear();
            customers.addAll(sessionManager.getCustomers());

            // Customers are attached by order id; an order with no matching customer gets none, and
            // submitOrders then sends payment type 0.
            if (customers.size() == allOrders.size()) {

                for (int i = 0; i < allOrders.size(); i++) {
                    allOrders.get(i).setIndexId(i + 1);
                    allOrders.get(i).setCustomer(findCustomer(allOrders.get(i).getId()));
                }
            } else {

                for (int i = 0; i < allOrders.size(); i++) {
                    allOrders.get(i).setIndexId(i + 1);
                    allOrders.get(i).setCustomer(findCustomer(allOrders.get(i).getId()));
                }
            }
        }

        openOrders.clear();
        completedOrders.clear();

        for (int i = 0; i < allOrders.size(); i++) {
            Order order = allOrders.get(i);
            // With no company loaded, orders are classified by status like a non-courier company.
            if(company!=null && company.getCompany_type().getCompany_type_name()
                    .equalsIgnoreCase("Courier")) {
                openOrders.add(order);

            }else {
                if (order.getStatus().getId() == 3 || order.getStatus().getId() == 9 ||
                        order.getStatus().getName().equalsIgnoreCase("Delivered")) {
                    completedOrders.add(order);
				} else {
					openOrders.add(order);
                }
            }
        }
        sortOrders(Translator.sortType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders_list;
    }

    /**
     * Returns the first customer whose order id equals id, or null when none matches or the list
     * is empty.
     */
    private Customer findCustomer(long id) {
        Customer customer = null;

        for (int i = 0; i < customers.size(); i++) {
            if (id == customers.get(i).getOrder_id()) {
                customer = customers.get(i);
                return customer;
            }
        }
        return customer;
    }

    /**
     * Dispatches on the action code: 1 opens the detail dialog, 2 the map dialog, 3 toggles bulk
     * selection, 4 opens the airway bill link, and 5 stores the order in static application fields
     * and starts CreateOrderActivity in edit mode. Any other code does nothing.
     */
    @Override
    public void onOrderAction(Order order, OrderMapObject orderMapObject, int position, int action) {
        if (action == 1) {
            OrderDetailDialog2.newInstance(getBaseActivity().getSupportFragmentManager(), order, getBaseActivity(), this,this);
        } else if (action == 2) {
            MapDialog.show(getBaseActivity().getSupportFragmentManager(), orderMapObject);
        } else if (action == 3) {
            if (company != null) {
                // When the company's accepted flag is 1, an order can be selected only once both
                // its accepted and arrived flags are 1, and a toast names the missing step
                // otherwise. Without that company flag, or without a company, selection is not
                // checked.
                if (company.getIs_accepted() == 1) {
                    if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                        toggleOrderSelection(order);
                    } else if (order.getIs_accepted_fullfilment_order() == 0) {
                        String msg = Translator.translate("Please accept order first", JourneyPlanActivity.labels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_arrived() == 0) {
                        String msg = Translator.translate("Please arrive order first", JourneyPlanActivity.labels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_pickup() == 0) {
                        String msg = Translator.translate("Please pickup order first", JourneyPlanActivity.labels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    toggleOrderSelection(order);
                }
            } else {
                toggleOrderSelection(order);
            }

        } else if (action == 4) {
            openOrderBarcodes(order.getAirway_bill_link());

        }
        else if (action == 5) {
            // Set before the activity starts and not reset here.
            BaseApplication.isEditMode = true;
            BaseApplication.editOrder = order;
            Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
            startActivity(intent);

        }
    }


    /**
     * Adds the order if absent or removes it if present, by equals, then refreshes the count text,
     * the sheet list and its visibility. The subtotal is recomputed from getOrderAmount for every
     * selected order, not from amounts edited through onAmountChanged, and only the toggled order,
     * matched by id, has its received payment reset to that amount. Example: amounts "10.00" and
     * "4,50" give 14.5; an amount that does not parse is left out.
     */
    private void toggleOrderSelection(Order order) {

        if (selectedOrders != null) {
            if (selectedOrders.contains(order)) {
                selectedOrders.remove(order);
            } else {
                selectedOrders.add(order);
            }

            selectedOrdersText.setText(Translator.localizeNumber ( String.valueOf ( selectedOrders.size ( ) ), currencyCode)   + " " +
                    Translator.translate( "orders selected, slide up sheet here", JourneyPlanActivity.labels ));
            multiOrderAdapter.notifyDataSetChanged();

            if (selectedOrders.size() > 0) {
                bottomPanel.setVisibility(View.VISIBLE);
                multiOrderBottomSheet.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
                multiOrderBottomSheet.setVisibility(View.GONE);
            }

            double subTotal = 0.0;
            for (int i = 0; i < selectedOrders.size(); i++) {
                try {
                    Order order1 = selectedOrders.get(i);
                    double orderAmnt = Double.parseDouble(getOrderAmount(order1).replace(",","."));
                    if (order1.getId() == order.getId()) {
                        order1.setReceivedPayment("" + orderAmnt);
                    }
                    subTotal = subTotal + orderAmnt;
                } catch (NumberFormatException e) {
                    e.getLocalizedMessage();
                }
            }
            subTotalText.setText(Translator.localizeNumber ( String.valueOf ( subTotal ), currencyCode));

        }
    }

    /**
     * Groups openOrders indices by locality in a map, so orders with a null locality form one
     * group, then gives every order in a group the same random opaque colour and sort type 6.
     * Indices are used directly, so openOrders must not change between building and reading the
     * map; colours are drawn anew on each call and two groups can get the same one.
     */
    private void groupOrdersByLocality() {
        Map<String, List<Integer>> orderGroups=new HashMap<>();
        orderGroups.clear();
        for ( int i=0;i<openOrders.size();i++){

            if(orderGroups.get(openOrders.get(i).getLocality())!=null) {
                List<Integer> orderIds = orderGroups.get(openOrders.get(i).getLocality());
                orderIds.add(i);
                orderGroups.put(openOrders.get(i).getLocality(), orderIds);
            }
            else {
                List<Integer> orderIds = new ArrayList<>();
                orderIds.add(i);
                orderGroups.put(openOrders.get(i).getLocality(), orderIds);
            }
        }

        for (String key: orderGroups.keySet())
        {
            List<Integer> orderIds = orderGroups.get(key);
            // One random background colour per locality
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            for ( int i = 0; i<orderIds.size();i++){
                int orderid =orderIds.get(i);
                openOrders.get(orderid).setBgColor(color);
                openOrders.get(orderid).setSorting_type(6);

            }

        }
    }

    /**
     * Binds the bulk-completion bottom sheet, which stays hidden until an order is selected, and
     * wires its signature pad, picture pickers and proceed button. The sheet list adapter wraps
     * the static selectedOrders, and the label switches between its expanded and collapsed wording
     * in the state callback.
     */
    private void setupMultiOrderView(View rootView) {
        multiOrderBottomSheet = (LinearLayout) rootView.findViewById(R.id.multi_order_bottom_sheet);
        multiOrderBottomSheet.setOnClickListener(this);
        multiOrderBottomSheet.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(multiOrderBottomSheet);
        bottomSheetBehavior.h0(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    selectedOrdersText.setText(Translator.localizeNumber ( String.valueOf ( selectedOrders.size ( ) ), currencyCode) + " " +
                            Translator.translate( "Orders Selected", JourneyPlanActivity.labels ));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    selectedOrdersText.setText(Translator.localizeNumber ( String.valueOf ( selectedOrders.size ( ) ), currencyCode)   + " " +
                            Translator.translate( "orders selected, slide up sheet here", JourneyPlanActivity.labels ));
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });


        cancelImage = (ImageView) rootView.findViewById(R.id.img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
            }
        });

        selectedOrdersText = (TextView) rootView.findViewById(R.id.txt_orders);
        multiOrderList = (RecyclerView) rootView.findViewById(R.id.multi_order_list);
        multiOrderList.setHasFixedSize(true);
        multiOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiOrderList.setNestedScrollingEnabled(false);
        multiOrderAdapter = new MultiOrderAdapter(getActivity(), selectedOrders, this, company);
        multiOrderList.setAdapter(multiOrderAdapter);

        signatureCard = (CardView) rootView.findViewById(R.id.cvMultiSignatureExpandable);
        clearSignatureCard = (CardView) rootView.findViewById(R.id.cvMultiClearSignature);
        proceedCard = (CardView) rootView.findViewById(R.id.cvMultiOrderProceed);

        applyCardColour(signatureCard);
        applyCardColour(clearSignatureCard);
        applyCardColour(proceedCard);

        signatureContainer = (LinearLayout) rootView.findViewById(R.id.ll_multi_signature_container);
        TextView subLabel = (TextView) rootView.findViewById(R.id.txt_total);
        subLabel.setText(Translator.translate("Total", JourneyPlanActivity.labels) + " : ");
        proceedButton = (Button) rootView.findViewById(R.id.btn_multi_proceed);
        proceedButton.setText(Translator.translate("Bulk pickup/ deliver", JourneyPlanActivity.labels));
        clearSignatureButton = (Button) rootView.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setText(Translator.translate("Clear Signature", JourneyPlanActivity.labels));
        signaturePad = (SignaturePad) rootView.findViewById(R.id.multi_signature_pad);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Starting a stroke already counts as a captured signature.
                signatureCaptured = true;
            }

            @Override
            public void onSigned() {
                signatureCaptured = true;
            }

            @Override
            public void onClear() {
                signatureCaptured = false;
            }
        });
        subTotalText = (TextView) rootView.findViewById(R.id.multi_suttotal);
        // This local code, defaulting to AED when the company or its currency is missing, only
        // labels currencyText; the field currencyCode from the session is what localizeNumber
        // receives elsewhere.
        String currencyCode = "AED";
        if (company != null) {
            if (company.getCompany_currency() != null) {
                currencyCode = company.getCompany_currency().getCurrencyCode();
            }
        }
        currencyText = (TextView) rootView.findViewById(R.id.multi_sub_total_currency);
        currencyText.setText(" " + currencyCode);
        bottomPanel = (LinearLayout) rootView.findViewById(R.id.multi_bottom_panel);
        signatureLabel = (TextView) rootView.findViewById(R.id.txt_multi_signature_expandable);
        signatureLabel.setText(Translator.translate("Signatures", JourneyPlanActivity.labels));

        pictureLabel = (TextView) rootView.findViewById(R.id.txt_multi_picture_expandable);
        pictureLabel.setText(Translator.translate("Picture", JourneyPlanActivity.labels));
        pictureCard = (CardView) rootView.findViewById(R.id.cvMultiPictureExpandable);
        pictureContainer = (LinearLayout) rootView.findViewById(R.id.ll_multi_picture_container);
        parcelImage = (ImageView) rootView.findViewById(R.id.multi_parcel_image);

        cameraCard = (CardView) rootView.findViewById(R.id.cvMultiCamera);
        galleryCard = (CardView) rootView.findViewById(R.id.cvMultiGallery);

        cameraText = (TextView) rootView.findViewById(R.id.txt_multi_camera);
        cameraText.setText(Translator.translate("Camera", JourneyPlanActivity.labels));

        galleryText = (TextView) rootView.findViewById(R.id.txt_multi_gallery);
        galleryText.setText(Translator.translate("Gallery", JourneyPlanActivity.labels));

        // Signature and picture cards appear only when the company's per journey plan edit flag is
        // 1.
        if(company!=null && company.getPer_journey_plan_edit()==1){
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

        pictureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse any other visible card here
                signatureContainer.setVisibility(View.GONE);
                // Tapping toggles this container; with the signature card's matching handler, at
                // most one of the two containers is open.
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
                captureImage();
            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickGalleryImage();
            }
        });

        signatureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse any other visible card here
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
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the company requires a signature and none is captured, only a toast is
                // shown; otherwise submitOrders runs.
                if (company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                    String msg = Translator.translate("Signature is required", JourneyPlanActivity.labels);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                } else {
                    submitOrders();
                }
            }
        });

        applyTextColour(signatureLabel);
        applyTextColour(pictureLabel);
        applyTextColour(proceedButton);
        applyTextColour(cameraText);
        applyTextColour(galleryText);
        applyTextColour(clearSignatureButton);




    }

    /**
     * The result comes back to onActivityResult under captureImageRequest; no output URI is given,
     * so the camera returns only a thumbnail.
     */
    private void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, captureImageRequest);
    }

    /**
     * The result comes back to onActivityResult under pickImageRequest.
     */
    public void pickGalleryImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, pickImageRequest);
    }

    /**
     * Every path fetches orders; the sync timer is started only when the company is a courier or
     * is not loaded.
     */
    private void refreshOrders() {
        if (company != null && !company.getCompany_type().getCompany_type_name()
                .equalsIgnoreCase("Courier")) {
            (getApiService()).fetchOrders(this,JourneyPlanFragment3.this);
        }else {
            (getApiService()).fetchOrders(this,JourneyPlanFragment3.this);
            startSyncTimer();
        }
    }

    /**
     * Empties the shared selection, resets the count and subtotal text, signature, picture and
     * both lists, collapses and hides the sheet, then fetches orders again. Runs after a
     * successful submission and from the cancel icon.
     */
    private void clearSelection() {
        orderCount = 0;
        if (selectedOrders != null) {
            if (selectedOrders.size() > 0) {
                selectedOrders.clear();
            }
        }
        subTotalText.setText(Translator.localizeNumber ( "0.0", currencyCode));
        selectedOrdersText.setText(Translator.localizeNumber ( "0", currencyCode) + " " +
                Translator.translate( "orders selected, slide up sheet here", JourneyPlanActivity.labels ));
        bottomPanel.setVisibility(View.GONE);
        signaturePad.clear();
        signatureCaptured = false;
        deliveryPicture = null;
        parcelImage.setImageBitmap(null);
        if (multiOrderAdapter != null) {
            multiOrderAdapter.notifyDataSetChanged();
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        bottomSheetBehavior.s0(BottomSheetBehavior.STATE_COLLAPSED);
        multiOrderBottomSheet.setVisibility(View.GONE);
        (getApiService()).fetchOrders(this,JourneyPlanFragment3.this);

    }

    /**
     * Requires a connection, otherwise only a toast is shown. Builds one finalize entry per
     * selected order with its id, received payment, mapped payment type and mobile status, plus
     * shared final address, coordinates, signature SVG and optional picture, and posts them in one
     * MultiOrderDTO. The loadout id is read only when the company has loadouts enabled, else 0 is
     * sent.
     */
    private void submitOrders() {
        if(ConnectionMonitor.getInstance().isConnected()) {
            showLoader(getString(R.string.loading), false);
            long loadoutId = 0;
            if (company != null) {
                if (company.getIsLoadoutEnabled() == 1) {
                    loadoutId = getDatabase().getLoadoutId();
                }
            }

            float distance=0;
            double last_latitude=sessionManager.getLastLatitude();
            double last_longitude=sessionManager.getLastLongitude();
            if(currentLocation!=null) {
                distance = distanceInKm(last_latitude, last_longitude, currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            // When the device is more than 3 km from the last saved session coordinates, the saved
            // ones are sent, otherwise the live location. Example: 5.2 km away sends the saved
            // point. With no live location, distance stays 0 and the coordinates keep whatever
            // getDistance last set.
            if(distance>3){
                finalLatitude =last_latitude;
                finalLongitude = last_longitude;
            }else{
                if(currentLocation!=null) {
                    finalLatitude = currentLocation.getLatitude();
                    finalLongitude = currentLocation.getLongitude();
                }
            }

            String address = finalAddress;
            List<OrderFinalizeObject> orderFinalizeObjectList=new ArrayList<>();
            if(selectedOrders.size()>0) {
                for (int i = 0; i < selectedOrders.size(); i++) {
                    Order order = selectedOrders.get(i);
                    // A customer, when present, must have a category; an order without one gets
                    // payment type 0.
                    String type = order.getCustomer() != null ? Translator.getPaymentTypeName((int) order.getCustomer().getCustomerCategory().getId()) : "";
                    String order_payment_type = "" + getPaymentType(type);
                    // address starts from finalAddress and is set only while null. The first selected
                    // order fills it (pickup address for redelivery, receiver address otherwise)
                    // for this submission only.
                    if(address==null){
                        if(order.getIs_redeliver() == 1){
                            address= order.getPickup_address();
                        }
                        else{
                            address= order.getReceiver_address();
                        }
                    }

                    OrderFinalizeObject orderFinalizeObject=new OrderFinalizeObject();
                    orderFinalizeObject.setIs_online_payment("0");
                    orderFinalizeObject.setLoad_id(""+loadoutId);
                    orderFinalizeObject.setOrder_id(""+order.getId());
                    // getReceivedPayment holds the amount set by toggleOrderSelection or edited
                    // through onAmountChanged.
                    orderFinalizeObject.setAmount(""+order.getReceivedPayment());
                    orderFinalizeObject.setType(""+order_payment_type);
                    orderFinalizeObject.setPayment_token("");
                    orderFinalizeObject.setCustomer_password("");
                    orderFinalizeObject.setPayment_transaction_id("");
                    orderFinalizeObject.setPayment_currency("");
                    orderFinalizeObject.setCheck("");
                    orderFinalizeObject.setCard_num("");
                    orderFinalizeObject.setCard_cvv("");
                    orderFinalizeObject.setExp_month("");
                    orderFinalizeObject.setExp_year("");
                    orderFinalizeObject.setMobile_order_status(""+order.getMobile_order_status());
                    orderFinalizeObject.setSkip_reason("0");
                    orderFinalizeObject.setNotes("");

                    orderFinalizeObjectList.add(orderFinalizeObject);

                }

            }
            MultiOrderDTO multiOrderDTO=new MultiOrderDTO();
            Gson gson=new Gson();
            multiOrderDTO.setMultiOrders(orderFinalizeObjectList);
            multiOrderDTO.setFinal_address(address);
            multiOrderDTO.setFinal_latitude(""+finalLatitude);
            multiOrderDTO.setFinal_longitude(""+finalLongitude);
            multiOrderDTO.setSignature(getSignatureSvg(signaturePad));
            // The picture, if any, is sent as a PNG data URI built from Translator.toBase64;
            // without one an empty string is sent.
            multiOrderDTO.setDelivery_picture(deliveryPicture!=null?("data:image/png;base64,"+ Translator.toBase64(deliveryPicture)):"");

            (getApiService()).submitMultiOrders(multiOrderDTO, new ResponseCallback<Object>() {

                @Override
                public void onResponse(Object order, boolean success, String msg) {
                    hideLoader();
                    // A success with a null body only hides the loader; a failure shows the server
                    // message or, when it is empty, a translated default.
                    if (success && order!= null) {
                        if (getActivity() != null) {
                            String message = Translator.translate("Order Completed", JourneyPlanActivity.labels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                        clearSelection();
                    } else if (!success && getActivity() != null) {
                        String message = msg != null && !msg.isEmpty() ? msg : Translator.translate("Order not completed", JourneyPlanActivity.labels);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                }

            });

        }else{
            Toast.makeText ( getActivity() , getString ( R.string.no_internet ) , Toast.LENGTH_SHORT ).show (  );
        }
    }


    /**
     * Marks the map state active, registers the push receiver, restarts the sync timer only if one
     * was created before, since onPause removed its pending post, and opens the detail dialog for
     * an order scanned while paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        MapState.isActive = true;

        // Any earlier registration is dropped first, so the receiver is registered once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance( getActivity()).registerReceiver(pushReceiver, new IntentFilter( "pushNotification" ));

        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            startSyncTimer();
        }

		if ( hasScannedOrder && scannedOrder != null ) {
			hasScannedOrder = false;
			OrderDetailDialog2.newInstance ( getBaseActivity().getSupportFragmentManager ( ) , scannedOrder , getBaseActivity() , this,this );
		}

		if ( pendingAnimator != null ) {
			pendingAnimator.start ( );
		}
	}
    /**
     * Starts a reverse address lookup for the current location when online; currentLocation must
     * be set, as onLocationChanged does just before calling it.
     */
    private void updateDistances() {
        if(ConnectionMonitor.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            addressLookup.lookup(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    private Animator pendingAnimator;

    /**
     * Undoes onResume: marks the map inactive and unregisters the push receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MapState.isActive = false;

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);

    }

    /**
     * Keeps the latest fix for getDistance and submitOrders, then looks up its address.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        currentLocation=location;
        currentLatLng=new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        updateDistances();
    }

    /**
     * Removing the pending post stops the timer, because the runnable reposts itself only when it
     * runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(handler!=null) {
            handler.removeCallbacks(refreshRunnable);
        }

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Refresh fetches orders and may start the sync timer; filters is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refreshOrders();
                return true;

            case R.id.action_filters:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Same fetch that refreshOrders makes, but without starting the sync timer.
     */
    @Override
    public void onReload() {
        (getApiService()).fetchOrders(this,JourneyPlanFragment3.this);
    }

    /**
     * Binds views, highlights the order amount sort button, colours the sort bar and starts the
     * first fetch. The bottom sheet is set up first, and company was already loaded in onCreate,
     * so its colours and flags apply here.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void onViewReady(View mainView, Bundle savedInstanceState) {
        getActivity().setTitle("Pending Orders");
        initFragment();
        setupMultiOrderView(mainView);

        emptyView = (RelativeLayout) mainView.findViewById(R.id.ll_empty_view);
        emptyText = (TextView) mainView.findViewById(R.id.txt_empty);

        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);

        orderListView = mainView.findViewById(R.id.mainListView);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ((FoldingCell) view).o(false);
                // orderAdapter exists once refreshOrderAdapter has built the list, which is what
                // puts rows on screen to click.
                orderAdapter.toggleSelected(pos);
            }
        });

        sortFieldLayout = (LinearLayout) mainView.findViewById(R.id.sort_field_ll);

        for (int i = 0; i < sortButtons.length; i++) {
            sortButtons[i] = (Button) mainView.findViewById(sortButtonIds[i]);
            sortButtons[i].setBackgroundColor(Color.TRANSPARENT);
            // Each button's layout text is the lookup key for its translated label.
            sortButtons[i].setText(Translator.translate(sortButtons[i].getText().toString(), JourneyPlanActivity.labels));
            sortButtons[i].setTextColor(getResources().getColor(R.color.white));
            sortButtons[i].setOnClickListener(this);
        }

        // Starts with the order amount button highlighted. Passing the same button twice resets it
        // and then colours it.
        selectedSortButton = sortButtons[0];
        selectSortButton(selectedSortButton, sortButtons[0]);
        applyBackgroundColour(sortFieldLayout);

        emptyText.setText(Translator.translate("No open orders available for journey plan", JourneyPlanActivity.labels));
        refreshOrders();
    }

    @Override
    public void onOrderSelected(Order mOrder, int pos) {
        // Same dialog as action 1, but with the fragment manager from getParentActivity.
        OrderDetailDialog2.newInstance ( getParentActivity().getSupportFragmentManager ( ) , mOrder , getBaseActivity(), JourneyPlanFragment3.this,this );

    }

    @Override
    public void onRefresh(boolean isRefreshing) {
        // Reloads from the database, not the network.
        loadOrders();
    }

    // Rounds half up, except when the rounded-up fraction is exactly zero
    public static int roundDistance( float val )
    {
       // res is val + 0.5 truncated; diff is the leftover fraction and is 0 only when val ends in
       // exactly .5, which then returns val truncated. Examples: 2.7 gives res 3, diff 0.2, result
       // 3; 2.2 gives 2; 2.5 gives diff 0, result 2.
       int res = (int)(val + 0.5f);
       float diff = val + 0.5f - res;
       return diff % 2 == 0 ? (int) val : res;
    }


    /**
     * Distance from the current or stored position to the order's destination, in hundreds of
     * metres rounded by roundDistance; 0 when openOrders is empty. Example: 1250 m gives 12.5,
     * which rounds to 12.
     */
    private float getDistance(Order order) {
        LatLng destination = null;
        float distance = 0.0f;

        if (openOrders.size() > 0 ) {

            if (currentLocation != null) {
                currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            }else{
                // With no live fix, the stored position is read as raw long bits turned back into
                // doubles, and finalLatitude, finalLongitude and finalAddress are overwritten as a
                // side effect that submitOrders later sees.
                finalLatitude =Double.longBitsToDouble ( PreferencesManager .getLong("location_bg_lat", 0L));
                finalLongitude = Double.longBitsToDouble (PreferencesManager .getLong("location_bg_lng", 0L));
                finalAddress=PreferencesManager.getString("location_bg_address","");
                currentLatLng=new LatLng(finalLatitude,finalLongitude);

            }

            // Destination order: the order's own create coordinates if either is non-zero, else
            // the first order company's latitude and longitude strings, else the company's country
            // coordinates. Double.parseDouble throws on a string that is not numeric.
            if(order.getCreate_order_lat()!=0.0 || order.getCreate_order_lng()!=0.0) {
                destination = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }
            else if(order.getOrder_company()!=null && order.getOrder_company().size()>0){
                destination = new LatLng(Double.parseDouble (order.getOrder_company().get(0).getLatitude()),
                        Double.parseDouble (order.getOrder_company().get(0).getLongitude()));
            }
            else{
                destination = new LatLng( Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                        Double.parseDouble(company.getCompanyObject().getCountry_lng()));
            }


            Location locationA = new Location("point A");
            if(currentLatLng!=null) {
                locationA.setLatitude(currentLatLng.lat);
                locationA.setLongitude(currentLatLng.lng);
            }
            else {
                finalLatitude =Double.longBitsToDouble ( PreferencesManager .getLong("location_bg_lat", 0L));
                finalLongitude = Double.longBitsToDouble (PreferencesManager .getLong("location_bg_lng", 0L));
                locationA.setLatitude(finalLatitude);
                locationA.setLongitude(finalLongitude);
            }


            Location locationB = new Location("point B");
            locationB.setLatitude(destination.lat);
            locationB.setLongitude(destination.lng);
            DecimalFormat df2 = new DecimalFormat("#.##");
            // distanceTo returns metres, so dividing by 100 gives units of 100 m.
            distance = locationA.distanceTo(locationB)/100;
            return roundDistance(distance);

        }
        return 0.0f;
    }

    /**
     * Replaces allOrders with the fetched list and numbers them from 1; openOrders and the adapter
     * stay as they are until loadOrders runs.
     */
    @Override
    public void onResponse(List<Order> orders, boolean isSuccess, String message) {
        if(allOrders!=null) allOrders.clear();

        allOrders.addAll(orders);

        for (int i = 0; i < allOrders.size(); i++) {
            allOrders.get(i).setIndexId(i + 1);
        }

    }



    // Amount to collect for an order, depending on company type, payee and redelivery state
    private String getOrderAmount(Order order) {
        // String.format uses the default locale, so a result may hold a comma, which callers
        // replace with a dot before parsing; "" is returned when the payee or redelivery value
        // matches no branch.
        String total = "";
        double iva=0.0;
        // iva is the first item's destination charges, normalised and parsed, when present and not
        // the text "null"; otherwise 0.
        if(order.getOrderItems().size()!=0 && order.getOrderItems().get(0).getDestination_charges()!=null &&
                !order.getOrderItems().get(0).getDestination_charges().isEmpty() &&
                !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
            iva=Double.parseDouble(Translator.normalizeNumber(order.getOrderItems().get(0).getDestination_charges()));
        }

        // Courier, Global Courier and eCommerce companies compute the amount by payee and
        // redelivery state; other types, or no company, use the order's after-tax value as is.
        if(company!=null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")
                )) {

            // No payee: redelivery 0 or 1 gives the item total plus iva, and 2 gives the
            // cash-on-delivery amount or "0".
            if(order.getPayee()==null || TextUtils.isEmpty(order.getPayee())||order.getPayee().equalsIgnoreCase("null")){
                if(order.getIs_redeliver() == 0 ){
                    total = String.format ("%.2f", Double.parseDouble(Translator.normalizeNumber(Translator.formatAmount(calculateOrderTotal(order.getOrderItems(),"0"))))+iva);

                }else if(order.getIs_redeliver() == 1 ){

                    total = String.format ("%.2f", Double.parseDouble(Translator.normalizeNumber(Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),"0",iva))))+iva);

                }else if(order.getIs_redeliver() == 2){
                    if(order.getTo_be_received_cod()!=null &&
                            !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                        total = order.getTo_be_received_cod().replace(",", ".");

                    } else {
                        total = "0";
                    }
                }
            }
            else if(order.getPayee()!=null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")){
                if(order.getIs_redeliver() == 0 ){
                    // Payee S with redelivery 0: item total plus the payment amount when positive,
                    // plus iva. Example: items 20 and 5, payment amount 10, iva 3 give 38.00,
                    // provided formatAmount and normalizeNumber keep the value.
                    if(order.getPayee().equalsIgnoreCase("S")){
                        double payment_amount = 0;
                        if(order.getPayment_amount()!=null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                            payment_amount = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                        }
                        String amnt=payment_amount>0?
                                Translator.formatAmount(calculateOrderTotal(order.getOrderItems(),""+payment_amount)):
                                Translator.formatAmount(calculateOrderTotal(order.getOrderItems(),"0"));
                        total = String.format ("%.2f",Double.parseDouble(Translator.normalizeNumber(amnt))+iva);

                    }
                    else if(order.getPayee().equalsIgnoreCase("R")){
                        // Payee R with redelivery 0: item total plus the cash-on-delivery amount,
                        // or plus 0 when it is missing, then plus iva.
                        String amnt="";
                        if(order.getTo_be_received_cod()!=null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                            amnt= Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),order.getTo_be_received_cod().replace(",", "."),iva));

                        }else {
                            amnt=Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),"0",iva));
                        }

                        total = String.format ("%.2f", Double.parseDouble(Translator.normalizeNumber(amnt))+iva);

                    }

                } else if(order.getIs_redeliver() == 1){
                    // Redelivery 1: sender pays item total plus iva, receiver pays "0".
                    if(order.getPayee().equalsIgnoreCase("S")){

                        total = String.format ("%.2f", Double.parseDouble(Translator.normalizeNumber(Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),"0",iva))))+iva);

                    }
                    else if(order.getPayee().equalsIgnoreCase("R")){
                        total = "0";
                    }


                }else if(order.getIs_redeliver() == 2){
                    // Redelivery 2: sender's amount is the cash-on-delivery value or "0"; receiver
                    // pays item total plus cash-on-delivery plus iva.
                    if(order.getPayee().equalsIgnoreCase("S")){
                        if(order.getTo_be_received_cod()!=null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null") &&!TextUtils.isEmpty(order.getTo_be_received_cod())){
                            total = order.getTo_be_received_cod().replace(",", ".");

                        } else {
                            total = "0";
                        }
                    }
                    else if(order.getPayee().equalsIgnoreCase("R")){
                        String amnt="";

                        if(order.getTo_be_received_cod()!=null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                            amnt= Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),order.getTo_be_received_cod().replace(",", "."),iva));

                        }else {
                            amnt=Translator.formatAmount(calculateTotalWithCharges(order.getOrderItems(),"0",iva));
                        }

                        total = String.format ("%.2f", Double.parseDouble(Translator.normalizeNumber(amnt))+iva);

                    }


                }

            }

        }
        else {
            // The double is turned into a string directly, so its decimals are not fixed to two as
            // in the courier branches.
            total = order.getAfterTax() + "";
        }
        return total;
    }

    /**
     * Maps a payment type name, ignoring case, to 1 Cash, 2 Cheque, 3 Personal Credit, 4 Company
     * Credit or 5 Coupon Book; any other name gives 0.
     */
    private int getPaymentType(String type) {
        int id = 0;

        if (type.equalsIgnoreCase("Cash")) {
            id = 1;
        } else if (type.equalsIgnoreCase("Cheque")) {
            id = 2;
        } else if (type.equalsIgnoreCase("Personal Credit")) {
            id = 3;
        } else if (type.equalsIgnoreCase("Company Credit")) {
            id = 4;
        } else if (type.equalsIgnoreCase("Coupon Book")) {
            id = 5;
        } else {
            id = 0;
        }

        return id;
    }

    /**
     * Location.distanceBetween writes the distance in metres to results[0]; dividing by 1000 gives
     * kilometres, so 2500 m returns 2.5.
     */
    private float distanceInKm( double sourceLat, double sourceLng, double destinationLat, double destinationLng ) {
		float[] results = new float[2]; // [distanceInMeters, initialBearing]
		Location.distanceBetween( sourceLat, sourceLng, destinationLat, destinationLng, results );
		return results[0] / 1000f;
    }

    /**
     * Returns an empty string unless a signature was captured and the pad has been laid out with a
     * positive width.
     */
    private String getSignatureSvg(SignaturePad signaturePad) {
        String svg = "";
        if (signatureCaptured && signaturePad != null && signaturePad.getWidth() > 0) {
            svg = signaturePad.getSignatureSvg();
        }
        return svg;

    }

    /**
     * Sets the received payment of the first selected order with this id, then recomputes the
     * subtotal as the sum of every selected order's received payment. Example: payments 10 and 4
     * with the second changed to "6" give 16. amount must parse as a double, as the
     * NumberFormatException is not caught here. Does nothing when nothing is selected.
     */
    @Override
    public void onAmountChanged(long order_id, String amount) {
        if(selectedOrders.size()>0){

            double subTotal = 0.0;
            for(int i=0;i<selectedOrders.size();i++){
                Order order = selectedOrders.get(i);
                if(order.getId()==order_id){
                    order.setReceivedPayment(""+Double.parseDouble(amount));
                    break;
                }
            }

            for(int i=0;i<selectedOrders.size();i++){
                subTotal = subTotal + selectedOrders.get(i).getReceivedPayment();
            }

            subTotalText.setText(Translator.localizeNumber ( String.valueOf ( subTotal ), currencyCode));

        }
    }
    /**
     * Same sum as calculateOrderTotal, except that a receivedPayment that doesn't parse leaves the
     * item sum alone; iva is not included here, and callers add it themselves
     * after formatting.
     */
    public double calculateTotalWithCharges(List<OrderItem> orderItemsList, String receivedPayment, double iva) {
        // Example: items 20 and 5 with receivedPayment "abc" give 25 here, where
        // calculateOrderTotal would give 0.
        double total = 0.0;
        double billAmnt = 0.0;
        try {
            for (int i = 0; i < orderItemsList.size(); i++) {
                orderItemsList.get(i).getFinalPrice();
                billAmnt += orderItemsList.get(i).getAfterTax();
            }

            if (receivedPayment != null && !receivedPayment.isEmpty()) {
                total = Double.parseDouble(receivedPayment);
            }
            total = total + billAmnt;
        } catch (NumberFormatException e) {
            total = billAmnt;
            e.getMessage();
        }

        return total;
    }

    @Override
    public void onPrint(String ip_address) {

    }
    /**
     * Called from onClick when the sheet itself is tapped.
     */
    public void toggleBottomSheet() {
        if (bottomSheetBehavior.Z() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.s0(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.s0(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

	/**
	 * 0 when no company or colour is set; Color.parseColor throws for a string it does not
	 * recognise.
	 */
	private int getPrimaryColour() {
		return company != null && company.getColorPrimary ( ).length ( ) > 0 ? Color.parseColor ( company.getColorPrimary ( ) ) : 0;
	}
	/**
	 * Compresses bitmap as JPEG at quality 90, writes it to a Mile folder under external storage
	 * named by the current time in milliseconds, asks the media scanner to index it and returns
	 * its absolute path. Any IOException is printed and "" returned, which makes the camera
	 * branch's reload fail and keep its resized bitmap.
	 */
	public String saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Mile");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            // The inner catch closes the stream before rethrowing to the outer handler.
            try {
                fo.write(bytes.toByteArray());
            } catch (IOException e) {
                fo.close();
                throw e;
            }
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"},null);
            fo.close();
            Log.d("ImagePath", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }
}
