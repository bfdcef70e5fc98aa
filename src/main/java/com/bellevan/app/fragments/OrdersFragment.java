package com.bellevan.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderArea;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.NewOrderItemsAdapter;
import app.orders.OrderAdapter;
import base.BaseFragment;
import listeners.OrderActionListener3;
import state.AppState;

/**
 * The van order cards: the salesman's orders, each a card; a tap on a card shows its items.
 */
public class OrdersFragment extends BaseFragment implements OrderActionListener3 {

    /** The areas and colours the cards show per order id. */
    public static List<OrderArea> orderAreas = new ArrayList<>();
    /** Where the van's journey starts. */
    public static double originLat, originLng;

    private RecyclerView itemsList;

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    /** The order's total once its items were edited: the COD amount plus each item's after-tax value. */
    public static double updateOrderItems(List<OrderItem> items, String codAmount) {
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
        RecyclerView orders = view.findViewById(R.id.rv_orders);
        itemsList = view.findViewById(R.id.rv_order_items);
        orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Company> companies = getDatabase().getCompanies();
        if (lastLocation != null) {
            originLat = lastLocation.getLatitude();
            originLng = lastLocation.getLongitude();
        }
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
        if (action == 0) {
            AppState.selectedOrderId = order.getIdOrMId();
            itemsList.setAdapter(new NewOrderItemsAdapter(order.getOrderItems(), null));
        }
    }

    @Override
    public void onDestroyView() {
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
