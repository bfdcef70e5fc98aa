package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.ClubItems;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.OrderListAdapter;
import app.adapters.PickPackItemAdapter;
import base.BaseActivity;
import io.realm.RealmList;
import session.SessionManager;

/**
 * The next screen of picking and packing: the chosen orders, each with its items. The product
 * groups ticked on the pick sorter (clubItems) are shown under the orders their items belong to;
 * otherwise the orders checked on the pack screen (orders) are shown whole. A print tap opens the
 * item's barcode label.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderListAdapter.OrderListCallback, PickPackItemAdapter.ItemActionListener {

    /** Filled by PackActivity with the checked orders. */
    public static List<Order> orders = new ArrayList<>();
    /** Filled by PickOrderSorterActivity with the ticked product groups. */
    public static List<ClubItems> clubItems = new ArrayList<>();

    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        Company company = new SessionManager(this).getCompany();

        recycler = (RecyclerView) findViewById(R.id.recycler_orders);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        List<Order> shown = clubItems.size() > 0 ? ordersOf(clubItems) : orders;
        recycler.setAdapter(new OrderListAdapter(this, shown, company, this, this));
    }

    /**
     * One order per order id found on the groups' items (the sorter writes it onto each item's
     * product), holding those items, in the order first met.
     */
    private List<Order> ordersOf(List<ClubItems> groups) {
        Map<Long, Order> byId = new LinkedHashMap<>();
        for (ClubItems group : groups) {
            for (OrderItem item : group.getOrderItems()) {
                long orderId = item.getProduct().getOrder_id();
                Order order = byId.get(orderId);
                if (order == null) {
                    order = new Order();
                    order.setId(orderId);
                    order.setOrderItems(new RealmList<OrderItem>());
                    byId.put(orderId, order);
                }
                order.getOrderItems().add(item);
            }
        }
        return new ArrayList<>(byId.values());
    }

    @Override
    public void onItemAction(OrderItem orderItem, int index, int resourceId) {
        // 1002: print the item's barcode label. 1001 (scan) needs the scanner screen, which is not
        // in the build yet.
        if (resourceId == 1002) {
            ProductBarcodeActivity.product = orderItem.getProduct();
            startActivity(new Intent(this, ProductBarcodeActivity.class));
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
