/*
 * Builds or edits a courier order. initViews resets shared selection state, wires every control
 * and loads the products, then the vehicle types, then, in edit mode, prefills the form from
 * BaseApplication.currentOrder. The cart map changes only in onCartUpdated; adding by code, by
 * scan or by prefill presses a row's + button instead of touching the cart. The pickup and
 * delivery coordinates give a distance that both the adapter and the totals use for
 * distance-priced products. submit validates the form, copies it into a CourierOrderDTO and sends
 * it to the create or update call.
 */
package courier;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.BaseApplication;
import com.bellevan.app.gotrove.activities.CreateOrderActivity;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.CourierOrderDTO;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.about.AboutPage;
import app.adapters2.ProductPickupAdapter;
import app.adapters2.VehicleTypeAdapter;
import app.listeners.CartListener;
import app.listeners.ProductActionListener;
import base.BaseFragment;
import callbacks.ResponseCallback;
import navigation.BackHandlerFragment;
import session.SessionManager;
import utils.Translator;

/**
 * The courier's order form, in two steps: the products (typed or scanned code, +/-), the vehicle
 * and the pickup; then the receiver, the delivery address, who pays and the cash on delivery.
 * Submit creates the order, or in edit mode changes BaseApplication.currentOrder, and closes the
 * screen with RESULT_OK.
 */
public class CourierFragment extends BaseFragment implements BackHandlerFragment, CartListener, ProductActionListener {

    /**
     * Request code that links the scanner's result to onActivityResult.
     */
    private static final int SCAN_REQUEST = 101;

    private View root;
    private Company company;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * Products in adapter order, so an index here is also the row's adapter position; addProduct
     * relies on this.
     */
    private final List<Product> products = new ArrayList<>();
    private final List<VehicleType> vehicleTypes = new ArrayList<>();
    /** Product id -> count in the cart. */
    private final Map<Long, Integer> cart = new LinkedHashMap<>();
    private RecyclerView productList;
    private Spinner vehicleSpinner;
    private EditText barcodeInput, receiverName, receiverMobile, codInput;
    private ToggleButton pickupToggle, payeeToggle;
    private ImageView sameDayCheck;
    private TextView dateText, fromText, toText, pickupAddressText, deliveryAddressText, itemCountText, itemAmountText;
    /**
     * sameDay mirrors the check image; step is the visible form step, 1 or 2, and the back button
     * walks it down.
     */
    private boolean sameDay;
    private int step = 1;
    private String pickupAddress = "", deliveryAddress = "";
    /**
     * Coordinates of 0,0 mean unknown: distance() returns 0 until both points are set, and typed
     * addresses reset their point to 0.
     */
    private double pickupLat, pickupLng, deliveryLat, deliveryLng;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_courier_product;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        root = view;
        // Resets static state that the adapter and helper classes keep, so selections, scans or
        // measures left from an earlier use don't carry into this form.
        ProductPickupAdapter.selectedProductId = -1;
        ProductPickupAdapter.promoPrice = "-1";
        Translator.scannedIds.clear();
        Translator.measuresList.clear();
        AboutPage.pendingMeasures = null;
        SessionManager session = new SessionManager(getActivity());
        company = session.getCompany();
        long languageId = session.getLanguageId(getActivity());
        // A language id of 0 or -1 falls back to 2 when the labels are loaded.
        labels = getDatabase().getLanguageLabels("9", languageId == 0 || languageId == -1 ? 2 : languageId);

        productList = root.findViewById(R.id.rv_product_list);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList.setNestedScrollingEnabled(false);
        vehicleSpinner = root.findViewById(R.id.sp_vehicle_spinner);
        barcodeInput = root.findViewById(R.id.edt_barcode);
        receiverName = root.findViewById(R.id.deliver_name);
        receiverMobile = root.findViewById(R.id.deliver_mobile);
        codInput = root.findViewById(R.id.edCOD);
        pickupToggle = root.findViewById(R.id.toggle_ispickup);
        payeeToggle = root.findViewById(R.id.toggle_isPayee);
        sameDayCheck = root.findViewById(R.id.isCheckP2P);
        dateText = root.findViewById(R.id.tvDate);
        fromText = root.findViewById(R.id.tvFromTime);
        toText = root.findViewById(R.id.tvToTime);
        pickupAddressText = root.findViewById(R.id.tvPickupAddress);
        deliveryAddressText = root.findViewById(R.id.tvDeliverAddress);
        itemCountText = root.findViewById(R.id.tvItemCount);
        itemAmountText = root.findViewById(R.id.tvItemAmount);

        // The card and the add text both add whatever code is typed.
        root.findViewById(R.id.cvTxt).setOnClickListener(v -> addByCode(barcodeInput.getText().toString()));
        root.findViewById(R.id.addTxt).setOnClickListener(v -> addByCode(barcodeInput.getText().toString()));
        root.findViewById(R.id.cvCamera).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), ScannerActivity.class), SCAN_REQUEST));
        // Pickup date and times show only while the pickup toggle is on, and they start hidden.
        pickupToggle.setOnCheckedChangeListener((button, checked) ->
                root.findViewById(R.id.pickup_datetime_layout).setVisibility(checked ? View.VISIBLE : View.GONE));
        root.findViewById(R.id.pickup_datetime_layout).setVisibility(View.GONE);
        root.findViewById(R.id.ll_date).setOnClickListener(v -> pickDate());
        root.findViewById(R.id.ll_from_time).setOnClickListener(v -> pickTime(fromText));
        root.findViewById(R.id.ll_to_time).setOnClickListener(v -> pickTime(toText));
        sameDayCheck.setOnClickListener(v -> setSameDay(!sameDay));
        // The user is read once; the home and work buttons use its saved addresses and
        // coordinates.
        User user = PreferencesManager.getObject("user_pref", User.class);
        root.findViewById(R.id.cvPHomeLocation).setOnClickListener(v -> setPickup(user.getHome_address(), user.getHome_lat(), user.getHome_lng()));
        root.findViewById(R.id.cvPWorkLocation).setOnClickListener(v -> setPickup(user.getWork_address(), user.getWork_lat(), user.getWork_lng()));
        root.findViewById(R.id.cvPCurrentLocation).setOnClickListener(v -> useCurrentLocation(true));
        root.findViewById(R.id.cvPChangeLocation).setOnClickListener(v -> typeAddress(true));
        root.findViewById(R.id.cvHomeLocation).setOnClickListener(v -> setDelivery(user.getHome_address(), user.getHome_lat(), user.getHome_lng()));
        root.findViewById(R.id.cvWorkLocation).setOnClickListener(v -> setDelivery(user.getWork_address(), user.getWork_lat(), user.getWork_lng()));
        root.findViewById(R.id.cvCurrentLocation).setOnClickListener(v -> useCurrentLocation(false));
        root.findViewById(R.id.cvChangeLocation).setOnClickListener(v -> typeAddress(false));
        root.findViewById(R.id.img_move_next).setOnClickListener(v -> showStep(2));
        root.findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
        root.findViewById(R.id.cvAddFinalItems).setOnClickListener(v -> submit());
        // The form starts on step 1 with zero totals; products load asynchronously, and vehicle
        // types load only after them.
        showStep(1);
        updateTotals();
        loadProducts();
    }

    private void loadProducts() {
        getApiClient().getCourierProducts((List<Product> loaded, boolean success, String message) -> {
            // The callback may arrive after the fragment is detached, so it stops before touching
            // any views.
            if (!isAdded())
                return;
            products.clear();
            if (loaded != null)
                products.addAll(loaded);
            // The empty notice shows when the call fails or returns no products.
            root.findViewById(R.id.no_product_id).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter is built on each load and given the current distance as text.
            productList.setAdapter(new ProductPickupAdapter(getActivity(), getActivity(), products, this, this,
                    company, labels, company.getIsMLKitenable() == 1, Translator.formatValue(distance())));
            // Vehicle types load only after products, so a later prefill finds the product rows in
            // place.
            loadVehicleTypes();
        });
    }

    private void loadVehicleTypes() {
        getApiClient().getVehicleTypes((List<VehicleType> loaded, boolean success, String message) -> {
            if (!isAdded())
                return;
            vehicleTypes.clear();
            if (loaded != null)
                vehicleTypes.addAll(loaded);
            vehicleSpinner.setAdapter(new VehicleTypeAdapter(getActivity(), vehicleTypes, company));
            // Edit mode prefills only once the vehicle types exist, so the spinner selection can
            // match the order's vehicle.
            if (BaseApplication.isEditMode && BaseApplication.currentOrder != null)
                prefill(BaseApplication.currentOrder);
        });
    }

    /** Fills the form from the order being changed. */
    private void prefill(Order order) {
        // The last matching vehicle is selected; when none matches, the spinner keeps its default.
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (vehicleTypes.get(i).getId() == order.getVehicle_type())
                vehicleSpinner.setSelection(i);
        }
        pickupToggle.setChecked(order.getIspickup() == 1);
        dateText.setText(order.getPickup_date());
        fromText.setText(order.getPickup_time_from());
        toText.setText(order.getPickup_time_to());
        // Coordinates arrive as text; number() turns null or blank into 0, which distance() treats
        // as unknown.
        setPickup(order.getPickup_address(), number(order.getPickup_latitude()), number(order.getPickup_longitude()));
        setDelivery(order.getReceiver_address(), number(order.getReceiver_latitude()), number(order.getReceiver_longitude()));
        receiverName.setText(order.getReceiver_name());
        receiverMobile.setText(order.getReceiver_phone());
        setSameDay(order.getIs_p2p() == 1);
        // "S" in any case turns the payee toggle on, matching how submit writes it.
        payeeToggle.setChecked("S".equalsIgnoreCase(order.getPayee()));
        codInput.setText(Translator.formatValue(number(order.getTo_be_received_cod())));
        addItems(order);
    }

    private static double number(String text) {
        // Null or blank text yields 0, and " 25.3 " gives 25.3; other non-numeric text throws
        // NumberFormatException.
        return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    /** The order's items, once the product rows are laid out. */
    private void addItems(Order order) {
        // Items are added by pressing their rows' + buttons, which needs bound view holders; until
        // position 0 is bound, the call defers itself to a later layout pass.
        if (!products.isEmpty() && productList.findViewHolderForAdapterPosition(0) == null) {
            productList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (productList.findViewHolderForAdapterPosition(0) == null)
                        return;
                    // The listener removes itself before retrying, so it runs only once.
                    productList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addItems(order);
                }
            });
            return;
        }
        for (OrderItem item : order.getOrderItems()) {
            // Each unit is one press, so an item of quantity 3 presses + three times; items
            // without a product are skipped.
            for (int i = 0; item.getProduct() != null && i < item.getQuantity(); i++)
                addProduct(item.getProduct().getId());
        }
    }

    /** One more of the product, through its row's + as a person would tap it. */
    private boolean addProduct(long productId) {
        // Finds the product's index, which is its adapter position, and clicks that row's add
        // button, so the count changes the same way a tap would change it.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == productId) {
                RecyclerView.ViewHolder row = productList.findViewHolderForAdapterPosition(i);
                // A row without a bound view holder can't be clicked, so the product isn't added
                // and false is returned.
                if (row == null)
                    return false;
                ((ProductPickupAdapter.ProductViewHolder) row).addButton.performClick();
                return true;
            }
        }
        return false;
    }

    /** Adds the product whose SKU or barcode is the code. */
    private void addByCode(String code) {
        for (Product product : products) {
            // Matches the trimmed code to the SKU or barcode, ignoring case; a match whose row
            // can't be clicked keeps the search going, and no success ends in the not-found
            // message.
            if (code.trim().equalsIgnoreCase(product.getSkuCode()) || code.trim().equalsIgnoreCase(product.getBarCode())) {
                if (addProduct(product.getId())) {
                    barcodeInput.setText("");
                    return;
                }
            }
        }
        Toast.makeText(getActivity(), Translator.translate("Product not found", labels), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that carries data is used; its scanned_data goes through the same
        // lookup as a typed code.
        if (requestCode == SCAN_REQUEST && resultCode == Activity.RESULT_OK && data != null)
            addByCode(data.getStringExtra("scanned_data"));
    }

    @Override
    public void onCartUpdated(Product product, int position, int quantity, int a, int b, int c, int d) {
        // A positive quantity replaces the product's cart entry; zero or less removes it.
        if (quantity > 0)
            cart.put(product.getId(), quantity);
        else
            cart.remove(product.getId());
        updateTotals();
    }

    @Override
    public void onMeasureRequested(Product product, ObjectMeasures measures, int position, int row, int type) {
        // Measuring is declined for every product, with a message.
        Toast.makeText(getActivity(), Translator.translate("Measuring is not available on this device", labels), Toast.LENGTH_SHORT).show();
    }

    private void updateTotals() {
        int count = 0;
        double amount = 0;
        for (Product product : products) {
            // Walks the products rather than the cart, so totals use the loaded prices; cart ids
            // not among the loaded products are skipped.
            Integer quantity = cart.get(product.getId());
            if (quantity == null)
                continue;
            count += quantity;
            // Distance-priced products are multiplied by kilometres, so 2 at 5.00 over 3.4 km add
            // 34.00; with no distance yet they add 0.
            amount += quantity * product.getPrice() * (product.getIsDistance() == 1 ? distance() : 1);
        }
        itemCountText.setText(count + " " + Translator.translate("Items", labels));
        String currency = company.getCompany_currency().getCurrencyCode();
        // Locale.US keeps a dot as the decimal separator, giving for example "AED 34.00".
        itemAmountText.setText(String.format(Locale.US, "%s %.2f", currency, amount));
    }

    /** Kilometres between the pickup and delivery points, 0 until both are known. */
    private double distance() {
        if ((pickupLat == 0 && pickupLng == 0) || (deliveryLat == 0 && deliveryLng == 0))
            return 0;
        float[] metres = new float[1];
        Location.distanceBetween(pickupLat, pickupLng, deliveryLat, deliveryLng, metres);
        // Rounds metres to kilometres with two decimals: 12345 m / 10 gives 1234.5, which rounds
        // to 1235, and / 100 gives 12.35 km.
        return Math.round(metres[0] / 10f) / 100.0;
    }

    private void setPickup(String address, double lat, double lng) {
        // A null address becomes empty, which submit treats as not chosen.
        pickupAddress = address == null ? "" : address;
        pickupLat = lat;
        pickupLng = lng;
        pickupAddressText.setText(pickupAddress);
        distanceChanged();
    }

    private void setDelivery(String address, double lat, double lng) {
        deliveryAddress = address == null ? "" : address;
        deliveryLat = lat;
        deliveryLng = lng;
        deliveryAddressText.setText(deliveryAddress);
        distanceChanged();
    }

    private void distanceChanged() {
        // The adapter may not exist yet if a point is set before the products load; the totals
        // update either way.
        if (productList.getAdapter() != null)
            ((ProductPickupAdapter) productList.getAdapter()).setDistanceText(Translator.formatValue(distance()));
        updateTotals();
    }

    private void setSameDay(boolean checked) {
        sameDay = checked;
        sameDayCheck.setImageResource(checked ? R.drawable.check_box_check : R.drawable.check_box_uncheck);
    }

    private void useCurrentLocation(boolean pickup) {
        startLocationUpdates();
        // The location is read right after updates start, without waiting for them, so it may
        // still be null.
        Location location = lastLocation;
        if (location == null) {
            Toast.makeText(getActivity(), Translator.translate("Current location is not available", labels), Toast.LENGTH_SHORT).show();
            return;
        }
        // The address text is only the coordinates to five decimals, such as "25.20485, 55.27078".
        String address = String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
        if (pickup)
            setPickup(address, location.getLatitude(), location.getLongitude());
        else
            setDelivery(address, location.getLatitude(), location.getLongitude());
    }

    /** Another place: the address as the courier types it. */
    private void typeAddress(boolean pickup) {
        EditText input = new EditText(getActivity());
        input.setText(pickup ? pickupAddress : deliveryAddress);
        new AlertDialog.Builder(getActivity())
                .setTitle(Translator.translate(pickup ? "Pickup Address" : "Delivery Address", labels))
                .setView(input)
                .setPositiveButton(Translator.translate("OK", labels), (dialog, which) -> {
                    // A typed address has no coordinates, so its point becomes 0,0 and the
                    // distance drops to 0.
                    if (pickup)
                        setPickup(input.getText().toString().trim(), 0, 0);
                    else
                        setDelivery(input.getText().toString().trim(), 0, 0);
                })
                .setNegativeButton(Translator.translate("Cancel", labels), null)
                .show();
    }

    private void pickDate() {
        Calendar now = Calendar.getInstance();
        // DatePicker months are zero-based, hence month + 1 in the yyyy-MM-dd text.
        new DatePickerDialog(getActivity(), (picker, year, month, day) ->
                dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(TextView target) {
        Calendar now = Calendar.getInstance();
        // A 24-hour picker, written as HH:mm.
        new TimePickerDialog(getActivity(), (picker, hour, minute) ->
                target.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /** Step 1: products, vehicle and pickup; step 2: receiver, delivery, payee and cash on delivery. */
    private void showStep(int step) {
        // The step is stored so that onBackPressed knows which step to return to.
        this.step = step;
        int first = step == 1 ? View.VISIBLE : View.GONE;
        int second = step == 2 ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.scaning_layout, R.id.tvPickupOrder, R.id.toggle_ispickup, R.id.ll_pickup,
                R.id.tvVehicle, R.id.cvVehicleType, R.id.ll_product, R.id.img_move_next})
            root.findViewById(id).setVisibility(first);
        for (int id : new int[]{R.id.ll_deliver_address, R.id.ll_payee, R.id.ll_codAmount})
            root.findViewById(id).setVisibility(second);
    }

    private void submit() {
        String message = null;
        // Checks run in this order, and only the first failure is shown; the COD and pickup time
        // fields are not checked.
        if (cart.isEmpty())
            message = "Please add at least one product";
        else if (vehicleSpinner.getSelectedItem() == null)
            message = "Please select vehicle type";
        else if (pickupAddress.isEmpty())
            message = "Please select pickup address";
        else if (receiverName.getText().toString().trim().isEmpty())
            message = "Please enter receiver name";
        else if (receiverMobile.getText().toString().trim().isEmpty())
            message = "Please enter receiver mobile";
        else if (deliveryAddress.isEmpty())
            message = "Please select delivery address";
        if (message != null) {
            Toast.makeText(getActivity(), Translator.translate(message, labels), Toast.LENGTH_SHORT).show();
            return;
        }
        CourierOrderDTO order = new CourierOrderDTO();
        // The LinkedHashMap keeps insertion order, so items are sent in the order they were first
        // added.
        for (Map.Entry<Long, Integer> item : cart.entrySet())
            order.getItems().add(new CourierOrderDTO.Item(item.getKey(), item.getValue()));
        // Validation above ensures an item is selected, so the cast has a value.
        order.setVehicle_type(((VehicleType) vehicleSpinner.getSelectedItem()).getId());
        order.setIspickup(pickupToggle.isChecked() ? 1 : 0);
        order.setPickup_date(dateText.getText().toString());
        order.setPickup_time_from(fromText.getText().toString());
        order.setPickup_time_to(toText.getText().toString());
        order.setPickup_address(pickupAddress);
        order.setPickup_latitude(pickupLat);
        order.setPickup_longitude(pickupLng);
        order.setReceiver_address(deliveryAddress);
        order.setReceiver_latitude(deliveryLat);
        order.setReceiver_longitude(deliveryLng);
        order.setReceiver_name(receiverName.getText().toString().trim());
        order.setReceiver_phone(receiverMobile.getText().toString().trim());
        order.setIs_p2p(sameDay ? 1 : 0);
        // "S": the sender pays, "R": the receiver.
        order.setPayee(payeeToggle.isChecked() ? "S" : "R");
        // COD is sent as the trimmed text and may be empty.
        order.setTo_be_received_cod(codInput.getText().toString().trim());
        ResponseCallback<Order> done = (Order saved, boolean success, String answer) -> {
            if (!isAdded())
                return;
            // The server's message is shown whether or not the call succeeded; only a success
            // closes the screen with RESULT_OK.
            Toast.makeText(getActivity(), answer, Toast.LENGTH_SHORT).show();
            if (success) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };
        // Edit mode sends the current order's id with the update call; otherwise a new order is
        // created.
        if (BaseApplication.isEditMode && BaseApplication.currentOrder != null) {
            order.setId(BaseApplication.currentOrder.getId());
            getApiClient().updateCourierOrder(order, done);
        } else {
            getApiClient().createCourierOrder(order, done);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers as the activity's back handler while visible, so back presses reach
        // onBackPressed.
        CreateOrderActivity.setBackHandlerFragment(this);
    }

    @Override
    public void onBackPressed() {
        // Back from step 2 returns to step 1; from step 1 it unregisters and closes the activity.
        if (step > 1) {
            showStep(step - 1);
        } else {
            CreateOrderActivity.setBackHandlerFragment(null);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Unregisters, so the activity doesn't keep a destroyed fragment as its back handler.
        CreateOrderActivity.setBackHandlerFragment(null);
    }
}
