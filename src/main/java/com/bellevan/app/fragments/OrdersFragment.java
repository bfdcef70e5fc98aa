/*
 * Lists the salesman's placed van orders as cards and carries out each card action. An action can
 * show an order's items, open its drop-off or pickup place in a map dialog, open the order in
 * CreateOrderFragment, or read a code by scanner or by typing. Every server step (accept, arrive,
 * pickup, complete, verify) goes through step(), which shows a loader, calls vanOrderStep and
 * reloads the cards only when the step succeeds. A scan is split over two calls: action 10 keeps
 * the order in scanned, and onActivityResult sends the verify step for it once the scanner
 * returns.
 */
package com.bellevan.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderArea;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.about.CreateOrderFragment;
import app.adapters2.NewOrderItemsAdapter;
import app.journey.MapDialog;
import app.orders.OrderAdapter;
import base.BaseFragment;
import listeners.OrderActionListener3;
import state.AppState;

/**
 * The van order cards: the salesman's orders, each a card; a tap on a card shows its items, and
 * each action of a card does its step on the order, after which the cards load again.
 */
public class OrdersFragment extends BaseFragment implements OrderActionListener3 {

    /** The areas and colours the cards show per order id. */
    public static List<OrderArea> orderAreas = new ArrayList<>();
    /** Where the van's journey starts. */
    public static double originLat, originLng;

    /**
     * Request code that onActivityResult checks to tell the scanner's result apart from any other
     * activity result.
     */
    private static final int SCAN_REQUEST = 102;

    /**
     * orders holds the order cards; itemsList shows the items of the card that was last tapped
     * with action 0.
     */
    private RecyclerView orders, itemsList;
    /** The order whose code the scanner reads. */
    private Order scanned;

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    /** The order's total once its items were edited: the COD amount plus each item's after-tax value. */
    public static double updateOrderItems(List<OrderItem> items, String codAmount) {
        // The COD amount is the starting total, and parseDouble throws NumberFormatException if it
        // is not a number. Example: codAmount "10" with items of after-tax 5 and 2.5 gives 17.5.
        double total = Double.parseDouble(codAmount);
        for (OrderItem item : items)
            total += item.getAfterTax();
        return total;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_orders);
        orders = view.findViewById(R.id.rv_orders);
        itemsList = view.findViewById(R.id.rv_order_items);
        orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // lastLocation comes from BaseFragment; when it is null the static origin keeps its
        // earlier value, which stays 0,0 until some location has been set.
        if (lastLocation != null) {
            originLat = lastLocation.getLatitude();
            originLng = lastLocation.getLongitude();
        }
        loadOrders();
    }

    private void loadOrders() {
        // Companies are read from the local database before the request. The cards are built with
        // the first company only, so when none is stored no cards are shown and the server's
        // message is toasted even on success.
        List<Company> companies = getDatabase().getCompanies();
        showLoading(getString(R.string.loading), false);
        getApiClient().getPlacedOrders((List<Order> placed, boolean success, String message) -> {
            hideLoading();
            if (success && !companies.isEmpty())
                orders.setAdapter(new OrderAdapter(placed, this, getActivity(), companies.get(0)));
            else
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onOrderAction(Order order, int position, int action) {
        // Action codes arrive through OrderActionListener3; 0 selects the order and lists its
        // items below the cards.
        if (action == 0) {
            // The selected order's id is kept in AppState, using getIdOrMId as every step in this
            // class does.
            AppState.selectedOrderId = order.getIdOrMId();
            itemsList.setAdapter(new NewOrderItemsAdapter(order.getOrderItems(), null));
        } else if (action == 1 || action == 6) {
            // The drop-off place (1), or the pickup place (6).
            OrderMapObject place = new OrderMapObject();
            // Action 1 uses the order's create address and coordinates, which are already doubles.
            // Action 6 uses the pickup address, whose coordinates are strings parsed here.
            place.setStr_company_address(action == 1 ? order.getCreate_address() : order.getPickup_address());
            place.setComp_lat(action == 1 ? order.getCreate_order_lat() : Double.parseDouble(order.getPickup_latitude()));
            place.setComp_lng(action == 1 ? order.getCreate_order_lng() : Double.parseDouble(order.getPickup_longitude()));
            MapDialog.show(getHostActivity().getSupportFragmentManager(), place);
        } else if (action == 2 || action == 4) {
            // Actions 2 and 4 both send the accept step.
            step(order, "accept", null);
        } else if (action == 7) {
            step(order, "arrive", null);
        } else if (action == 5) {
            step(order, "pickup", null);
        } else if (action == 3) {
            step(order, "complete", null);
        } else if (action == 8) {
            getNavigator().replaceFragment(CreateOrderFragment.newInstance(order), true, true);
        } else if (action == 10) {
            // The order is held in a field because onActivityResult receives only the scanned
            // text, not the order.
            scanned = order;
            startActivityForResult(new Intent(getActivity(), ScannerActivity.class), SCAN_REQUEST);
        } else if (action == 11) {
            EditText code = new EditText(getActivity());
            // Action 11 lets the code be typed instead of scanned. It is trimmed and sent as the
            // verify step when the verify button is pressed; dismissing the dialog sends nothing.
            new AlertDialog.Builder(getActivity()).setTitle(R.string.barcode).setView(code)
                    .setPositiveButton(R.string.verify, (dialog, which) -> step(order, "verify", code.getText().toString().trim())).show();
        }
    }

    /** Does the step on the order on the server, says how it went and loads the cards again. */
    private void step(Order order, String step, String code) {
        showLoading(getString(R.string.loading), false);
        // The code is null for every step except verify. The server's message is toasted whether
        // or not the step succeeded, and the cards reload only on success.
        getApiClient().vanOrderStep(order.getIdOrMId(), step, code, (Object answer, boolean success, String message) -> {
            hideLoading();
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            if (success)
                loadOrders();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verify step is sent only for an OK result with data and an order kept by action 10;
        // the scanned_data extra is trimmed first.
        if (requestCode == SCAN_REQUEST && resultCode == Activity.RESULT_OK && data != null && scanned != null)
            step(scanned, "verify", data.getStringExtra("scanned_data").trim());
    }

    @Override
    public void onDestroyView() {
        // Requests and held resources are released before the superclass destroys the view.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
