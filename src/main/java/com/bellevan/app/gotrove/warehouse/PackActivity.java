/*
 * Lists fulfilment orders and lets the user pick orders to carry forward, or accept them one at a
 * time or in bulk. On each resume it asks apiClient to fetch orders, passing this activity in.
 * When refresh is called, it reloads orders from dbHelper, clears the static order and item lists
 * in OrderDetailsActivity, and rebuilds the adapter. Adapter taps arrive through onOrderAction: a
 * check adds or removes an order in OrderDetailsActivity.orders, which controls the move-next
 * button, and an accept calls the server for that one order. The header icon flips allSelected,
 * and selectAll then gathers every not-yet-accepted id into selectedIds for the bulk-accept
 * button.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OrderAdapter2;

import api.ApiClient;
import api.ApiResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import listeners.Refreshable;
import session.SessionManager;
import base.BaseActivity;
import utils.ConnectionMonitor;
import utils.ProgressHelper;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PackActivity extends BaseActivity implements ResponseCallback<List<Order>>,
        Refreshable, OrderAdapter2.OrderActionListener{

    private RecyclerView recyclerView;
    private OrderAdapter2 orderAdapter;
    /**
     * Holds the orders read by refresh and is null until the first refresh runs, which is why
     * selectAll checks it for null.
     */
    private List<Order> orders;
    private Company company;
    private FloatingActionButton moveNextButton, bulkAcceptButton;
    private ImageView multiAcceptIcon;
    /**
     * Holds the select-all toggle state. The header icon flips it, refresh resets it to false, and
     * selectAll passes it to the adapter as the selection mode.
     */
    private boolean allSelected = false;
    /**
     * Holds order ids as strings. Each selectAll call clears and rebuilds it, and bulk accept
     * sends it to the server unchanged.
     */
    private List<String> selectedIds = new ArrayList<>();

    private SessionManager sessionHelper;


    /**
     * Accepts one order on the server and refetches the list on success. When ConnectionMonitor
     * reports no connection, the method returns without sending a request or showing a message.
     */
    private void acceptOrder(long orderId){

        if (ConnectionMonitor.getInstance().isConnected()){
            ProgressHelper.show(this,"Please wait...");
            new ApiClient(this).acceptOrder(orderId, new ResponseCallback<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse res, boolean status, String message) {
                    ProgressHelper.dismiss();
                    if (status){
                        // A fresh fetch brings in the accepted order's new state instead of
                        // changing the local list by hand.
                        apiClient.fetchOrders(PackActivity.this,PackActivity.this);
                    } else {
                        AppUtils.showError(PackActivity.this,message);
                    }
                }
            });
        }

    }

    /**
     * Worked example: orders 5, 6 and 7 with accepted flags 0, 1 and 0 give selectedIds ["5","7"],
     * and order 6 is unchecked. Orders 5 and 7 are checked only when selectAll is true, but their
     * ids are collected either way. If no order can be selected, or orders is null or empty, the
     * adapter and the buttons are left as they were.
     */
    private void selectAll(boolean selectAll){
        selectedIds.clear();
        if (orders != null && orders.size()>0){
            for (int i=0; i<orders.size(); i++){
                // only orders not yet accepted for fulfilment can be selected
                if (orders.get(i).getIs_accepted_fullfilment_order() == 0){
                    orders.get(i).setSelected(selectAll);
                    selectedIds.add(""+orders.get(i).getId());
                } else {
                    orders.get(i).setSelected(false);
                }

            }

            if (selectedIds.size()>0) {
                if (orderAdapter!=null) {
                    // Passes the field allSelected rather than the argument; both callers set the
                    // field to the same value just before calling.
                    orderAdapter.setSelectionMode(allSelected);
                    orderAdapter.notifyDataSetChanged();
                }

                // Selecting all shows bulk accept and hides move-next; clearing hides only bulk
                // accept.
                if (selectAll){
                    bulkAcceptButton.setVisibility(View.VISIBLE);
                    moveNextButton.setVisibility(View.GONE);
                } else {
                    bulkAcceptButton.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The list argument is not read here; refresh takes orders from dbHelper instead.
     */
    @Override
    public void onResponse(List<Order> orderList, boolean status, String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickpack_layout);
        sessionHelper = new SessionManager(this);
        company = sessionHelper.getCompany();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_orders);
        recyclerView.setLayoutManager(linearLayoutManager);
        bulkAcceptButton = (FloatingActionButton) findViewById(R.id.fab_bulk_accept);
        moveNextButton = (FloatingActionButton) findViewById(R.id.fab_move_next);
        // Opens OrderDetailsActivity only when the shared static list holds at least one order. No
        // extras are passed, so that static list is the only hand-off.
        moveNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderDetailsActivity.orders.size()>0){
                    Intent intent = new Intent(PackActivity.this, OrderDetailsActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PackActivity.this, "Please select atleast one order to move next.", Toast.LENGTH_LONG).show();
                }
            }
        });
        multiAcceptIcon = (ImageView)findViewById(R.id.img_multiple_accept);
        multiAcceptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelected){
                    allSelected = false;
                } else {
                    allSelected = true;
                }
                selectAll(allSelected);
            }
        });

        bulkAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("SelectedOrders","-------------: "+selectedIds.toString());
                // An empty selection makes this tap do nothing.
                if (selectedIds.size()>0){
                    ProgressHelper.show(PackActivity.this, "Please wait...");
                    apiClient.acceptOrders(selectedIds, new ResponseCallback<Object>() {
                        @Override
                        public void onResponse(Object object, boolean status, String message) {
                            ProgressHelper.dismiss();
                            if (status){
                                // On success, selection mode is switched off and the button hidden
                                // before the refetch redraws the list.
                                orderAdapter.setSelectionMode(false);
                                orderAdapter.notifyDataSetChanged();
                                bulkAcceptButton.setVisibility(View.GONE);
                                apiClient.fetchOrders(PackActivity.this,PackActivity.this);
                            } else {
                                // The failure text passes through the inherited getErrorMessage
                                // before it is shown.
                                AppUtils.showMessage(PackActivity.this, getErrorMessage(message));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Move-next is hidden on every return and appears again only when onOrderAction finds a
        // checked order.
        moveNextButton.setVisibility(View.GONE);
        apiClient.fetchOrders(this,this);
    }


    @Override
    public void refresh(boolean refreshOrders) {
        // The order of steps matters: the shared lists and allSelected are reset before
        // selectAll(false), and the adapter is built last so it binds to the newly loaded orders
        // list.
        orders = dbHelper.getOrders();
        OrderDetailsActivity.orders.clear();
        OrderDetailsActivity.clubItems.clear();
        allSelected = false;
        selectAll(false);
        orderAdapter = new OrderAdapter2(this, orders, company, this, true);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public void onOrderAction(Order order, int pos, boolean allDelete, int action) {
        // 1001: order checked or unchecked, 1002: order accepted
        if (action == 1001){
            // allDelete is true when the order was checked, so the order is added; otherwise
            // List.remove drops the first element equal to it.
            if (allDelete){
                OrderDetailsActivity.orders.add(order);
            } else {
                OrderDetailsActivity.orders.remove(order);
            }

            // Any checked order shows move-next, and bulk accept is hidden in both branches.
            if (OrderDetailsActivity.orders.size()>0){
                moveNextButton.setVisibility(View.VISIBLE);
                bulkAcceptButton.setVisibility(View.GONE);
            } else {
                moveNextButton.setVisibility(View.GONE);
                bulkAcceptButton.setVisibility(View.GONE);

            }
        } else if (action == 1002){
            acceptOrder(order.getId());
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
