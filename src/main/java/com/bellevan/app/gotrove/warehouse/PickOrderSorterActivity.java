/*
 * Turns the orders picked on PickActivity into one row per distinct product. Each row groups every
 * order item of that product with the ids of the orders those items came from. The user then picks
 * rows to carry on to OrderDetailsActivity. Input comes from the static selectedOrders list, and
 * picks go into OrderDetailsActivity's static clubItems list, which onCreate clears first along
 * with OrderDetailsActivity.orders. Rows are built once in onCreate, so they reflect
 * selectedOrders as it stood when the screen opened.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.ClubItems;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ClubItemAdapter;
import session.SessionManager;
import base.BaseActivity;

public class PickOrderSorterActivity extends BaseActivity implements ClubItemAdapter.ClubItemActionListener, View.OnClickListener {
    private RecyclerView recycler;

    private ClubItemAdapter adapter;
    private SessionManager sessionHelper;

    private FloatingActionButton moveNextButton;

    private Company company;

    /**
     * Static, so it outlives any one activity instance. PickActivity fills it and clears it on
     * refresh; this class only reads it.
     */
    public static List<Order> selectedOrders = new ArrayList<>();
    /**
     * One entry per distinct product id, kept in the order each product first appears.
     */
    private List<ClubItems> clubItems = new ArrayList<>();


    /**
     * Example: order 10 holds products A and B, and order 11 holds A. The flat list is [A10, B10,
     * A11]. The scan gives A with items [A10, A11] and order ids ["10","11"], and B with [B10] and
     * ["10"]. A is built a second time from A11 but dropped by containsItem. The work grows with
     * the square of the item count.
     */
    private void buildClubItems(List<Order> savedOrders) {

        List<OrderItem> orderItems = new ArrayList<>();

        for (int i = 0; i < savedOrders.size(); i++) {

            for (int j = 0; j < savedOrders.get(i).getOrderItems().size(); j++) {
                // Stamps each product with its parent order id so the order can still be found
                // after the items of all orders are merged; this changes the product objects held
                // by the orders themselves.
                savedOrders.get(i).getOrderItems().get(j).getProduct().setOrder_id(savedOrders.get(i).getId());
            }
            orderItems.addAll(savedOrders.get(i).getOrderItems());

        }

        for (int i = 0; i < orderItems.size(); i++) {
            ClubItems item = new ClubItems();
            item.setId(orderItems.get(i).getProduct().getId());
            item.setName(orderItems.get(i).getProduct().getName());

            List<OrderItem> tempItems = new ArrayList<>();
            List<String> order_ids = new ArrayList<>();

            for (int j = 0; j < orderItems.size(); j++) {
                // Collects every item in the whole flat list that shares this product id,
                // including the current one.
                if (orderItems.get(j).getProduct().getId() == item.getId()) {
                    tempItems.add(orderItems.get(j));

                    order_ids.add(orderItems.get(j).getProduct().getOrder_id() + "");
                }
            }
            item.setOrder_ids(order_ids);
            item.setOrderItems(tempItems);

            // Entries built for a repeated product are identical to the first one, so only the
            // first is kept.
            if (!containsItem(clubItems, item.getId())) {
                clubItems.add(item);
            }
        }
    }

    /**
     * Linear scan that matches by id only.
     */
    boolean containsItem(List<ClubItems> items, long id) {
        for (ClubItems item : items) {
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onClubItemAction(ClubItems item, int position, boolean isSelected, int actionCode) {
        // Only code 1001 is handled: a selected row is added to, and a deselected row removed
        // from, the list that OrderDetailsActivity reads.
        if (actionCode == 1001) {

            if (isSelected) {
                OrderDetailsActivity.clubItems.add(item);
            } else {
                OrderDetailsActivity.clubItems.remove(item);
            }

            // Move-next is visible only while at least one product row is picked.
            if (OrderDetailsActivity.clubItems.size() > 0) {
                moveNextButton.setVisibility(View.VISIBLE);
            } else {
                moveNextButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_sorter_layout);


        sessionHelper = new SessionManager(this);

        company = sessionHelper.getCompany();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler = (RecyclerView) findViewById(R.id.recycler_orders);
        recycler.setLayoutManager(layoutManager);

        // With no picked orders, the static lists are not cleared and no adapter is set, so the
        // list stays empty.
        if (selectedOrders.size() > 0) {
            OrderDetailsActivity.orders.clear();
            OrderDetailsActivity.clubItems.clear();
            buildClubItems(selectedOrders);
            adapter = new ClubItemAdapter(PickOrderSorterActivity.this, clubItems, company, this);
            recycler.setAdapter(adapter);
        }


        // Setup listener to move to next Screen
        moveNextButton = (FloatingActionButton) findViewById(R.id.fab_move_next);
        moveNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OrderDetailsActivity reads the static clubItems, so it is opened only when at
                // least one row is picked.
                if (OrderDetailsActivity.clubItems.size() > 0) {
                    Intent intent = new Intent(PickOrderSorterActivity.this, OrderDetailsActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PickOrderSorterActivity.this, "Please select atleast one Item to move next.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
