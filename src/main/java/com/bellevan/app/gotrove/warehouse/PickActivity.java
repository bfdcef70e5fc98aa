/*
 * Lists orders for picking and lets the user accept them one at a time or in bulk, or pick some to
 * carry on to PickActivity's next screen, PickOrderSorterActivity. Reloads go through
 * apiClient.loadOrders, with this activity passed in both callback roles. The list on screen is
 * read from repository.getOrders() in refresh; the onResponse argument is not used. Picked orders
 * live in the static PickOrderSorterActivity.selectedOrders, which refresh clears, so every reload
 * drops the picked set. selectAll and selectedIds track the bulk-accept selection, which is built
 * only from orders whose accepted flag is 0.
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

import api.ApiResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import app.adapters.OrderAdapter2;

import callbacks.ResponseCallback;
import listeners.Refreshable;
import session.SessionManager;
import base.BaseActivity;
import utils.ConnectionMonitor;
import utils.ProgressHelper;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PickActivity extends BaseActivity implements ResponseCallback<List<Order>>, Refreshable, OrderAdapter2.OrderActionListener {
    private RecyclerView ordersRecycler;

    private OrderAdapter2 adapter;
    private List<Order> orders;
    private SessionManager sessionHelper;

    private FloatingActionButton moveNextButton;
    private FloatingActionButton bulkAcceptButton;

    private Company company;
    private ImageView multipleAcceptIcon;
    /**
     * Flipped by each tap on the multiple-accept icon and reset to false in refresh, so the first
     * tap after a reload always selects.
     */
    private boolean selectAll = false;
    /**
     * Order ids as strings built from getId(), sent as-is to apiClient.acceptOrders; rebuilt from
     * scratch on every selectAllOrders call.
     */
    private List<String> selectedIds = new ArrayList<>();


    // Accept a single order
    private void acceptOrder(long orderId) {
        // With no connection the call is skipped and the user sees no message.
        if (ConnectionMonitor.getInstance().isConnected()) {
            ProgressHelper.show(this, "Please wait...");
            apiClient.acceptOrder(orderId, new ResponseCallback<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse data, boolean success, String message) {
                    ProgressHelper.dismiss();
                    // On success the list is reloaded the same way onResume does it, so the
                    // accepted order's new state comes back from the server.
                    if (success) {
                        // refresh
                        apiClient.loadOrders(PickActivity.this, PickActivity.this);
                    } else {
                        AppUtils.showError(PickActivity.this, message);
                    }
                }
            });
        }
    }


    // Multiple accept orders
    private void selectAllOrders(boolean isSelected) {
        // Every order whose accepted flag is 0 has its id added here whatever isSelected is;
        // orders already accepted are forced unselected and never appear in selectedIds.
        selectedIds.clear();
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getIs_accepted_fullfilment_order() == 0) {
                    orders.get(i).setSelected(isSelected);
                    selectedIds.add(orders.get(i).getId() + "");
                } else {
                    orders.get(i).setSelected(false);
                }

            }
            // If no order is still unaccepted, the adapter and both buttons are left as they were.
            if (selectedIds.size() > 0) {
                if (adapter != null) {
                    // Selection mode follows the isSelected argument.
                    adapter.setSelectionMode(isSelected);
                    adapter.notifyDataSetChanged();
                }

                // Selecting all hides move-next so that bulk accept and per-row picking are not
                // offered together; deselecting hides bulk accept but does not bring move-next
                // back.
                if (isSelected) {
                    bulkAcceptButton.setVisibility(View.VISIBLE);
                    moveNextButton.setVisibility(View.GONE);
                } else {
                    bulkAcceptButton.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onOrderAction(Order order, int position, boolean isSelected, int actionCode) {
        // Code 1001 toggles an order in the shared picked list, and 1002 accepts that one order;
        // any other code is ignored.
        if (actionCode == 1001) {

            if (isSelected) {
                PickOrderSorterActivity.selectedOrders.add(order);
            } else {
                PickOrderSorterActivity.selectedOrders.remove(order);
            }

            // Move-next is visible only while at least one order is picked, and bulk accept is
            // hidden in both branches.
            if(PickOrderSorterActivity.selectedOrders.size()>0)
            {
                moveNextButton.setVisibility(View.VISIBLE);
                bulkAcceptButton.setVisibility(View.GONE);
            }
            else
            {
                moveNextButton.setVisibility(View.GONE);
                bulkAcceptButton.setVisibility(View.GONE);
            }
        } else if (actionCode == 1002) {
            // just accept the order
            acceptOrder(order.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pickpack_layout);

        sessionHelper = new SessionManager(this);

        // Passed to every adapter built in refresh.
        company = sessionHelper.getCompany();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        ordersRecycler = (RecyclerView) findViewById(R.id.recycler_orders);
        ordersRecycler.setLayoutManager(layoutManager);

        bulkAcceptButton = (FloatingActionButton) findViewById(R.id.fab_bulk_accept);
        // Setup listener to move to next Screen
        moveNextButton = (FloatingActionButton) findViewById(R.id.fab_move_next);
        moveNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PickOrderSorterActivity builds its rows from the static selectedOrders in
                // onCreate, so it is opened only when that list is non-empty.
                if (PickOrderSorterActivity.selectedOrders.size() > 0) {
                    Intent intent = new Intent(PickActivity.this, PickOrderSorterActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PickActivity.this, "Please select atleast one order to move next.", Toast.LENGTH_LONG).show();
                }
            }
        });
        multipleAcceptIcon = (ImageView) findViewById(R.id.img_multiple_accept);
        multipleAcceptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap selects all unaccepted orders, and the next tap clears that
                // selection.
                if (selectAll) {
                    selectAll = false;

                } else {
                    selectAll = true;
                }
                selectAllOrders(selectAll);
            }
        });
        // Setup Multiple Accept Button
        bulkAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("SelectedOrders", "-------------: " + selectedIds.toString());
                // With nothing selected the tap does nothing, and no request or message follows.
                if (selectedIds.size() > 0) {
                    ProgressHelper.show(PickActivity.this, "Please wait...");
                    apiClient.acceptOrders(selectedIds, new ResponseCallback<Object>() {
                        @Override
                        public void onResponse(Object data, boolean result, String message) {
                            ProgressHelper.dismiss();
                            if (result) {
                                // Leaves selection mode and hides the button before reloading, so
                                // the rows rebuilt by the reload start unselected.
                                adapter.setSelectionMode(false);
                                adapter.notifyDataSetChanged();
                                bulkAcceptButton.setVisibility(View.GONE);
                                // reload orders
                                apiClient.loadOrders(PickActivity.this, PickActivity.this);
                            } else {
                                // The failure text is passed through getErrorMessage before it is
                                // shown.
                                AppUtils.showMessage(PickActivity.this, getErrorMessage(message));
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
        // Hidden on every return to this screen, because the reload below clears the picked list
        // in refresh.
        moveNextButton.setVisibility(View.GONE);

        // Runs on every resume, including the return from the sorter screen, so the list always
        // reflects the server.
        apiClient.loadOrders(PickActivity.this, PickActivity.this);
    }

    @Override
    public void onResponse(List<Order> data, boolean result, String message) {
    }

    @Override
    public void refresh(boolean fromServer) {
        // The list has to be reassigned before selectAllOrders runs, so that selection flags and
        // selectedIds are reset on the new orders and not the old ones.
        orders = repository.getOrders();
        PickOrderSorterActivity.selectedOrders.clear();
        selectAll = false;
        // This call still goes to the old adapter; it is replaced just below.
        selectAllOrders(false);

        // The adapter is rebuilt on every result, so an empty result clears the rows on screen.
        if (orders != null) {
            // Each refresh builds a new adapter, with this activity as its action listener.
            adapter = new OrderAdapter2(PickActivity.this, orders, company, this, false);
            ordersRecycler.setAdapter(adapter);
        }


    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
