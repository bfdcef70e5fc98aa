/*
 * Shows the orders returned by the API client's multi-pickup request as a vertical list. initViews
 * sets the title and layout manager, shows a loading indicator, then asks for the orders; the
 * callback hides the indicator and either attaches an OrderRowAdapter or shows the failure message
 * as a toast. The nested adapter binds one order per row into whichever row layout it is given.
 * onDestroyView cancels requests and releases resources before the view goes.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.List;

import base.BaseFragment;

/** The Multi pickup tile: the salesman's orders to be picked up together, in their sequence. */
public class MultiPickupFragment extends BaseFragment {

    public static MultiPickupFragment newInstance() {
        return new MultiPickupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multiple_pickup;
    }

    protected int getTitleId() {
        return R.string.title_multi_pickup;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getTitleId());
        RecyclerView list = view.findViewById(R.id.rv_orders);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        showLoading(getString(R.string.loading), false);
        // The callback receives the orders, a success flag and a message. The indicator is hidden
        // on both outcomes, and when the request fails the list never gets an adapter, so it stays
        // empty.
        getApiClient().getMultiPickupOrders((List<Order> orders, boolean success, String message) -> {
            hideLoading();
            if (success)
                list.setAdapter(new OrderRowAdapter(orders, R.layout.multi_pickup_order_list));
            else
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling and releasing happen before super.onDestroyView, while the fragment's view
        // and the list captured by the callback still exist.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }

    /** An order a row: its number, customer, address and phone. */
    public static class OrderRowAdapter extends RecyclerView.Adapter<OrderRowAdapter.OrderViewHolder> {

        private final List<Order> orders;
        private final int layoutId;

        /**
         * The caller supplies the layout id, so any row layout passed here must contain txt_order,
         * txt_customer_name, txt_address and txt_phone for the holder to find.
         */
        public OrderRowAdapter(List<Order> orders, int layoutId) {
            this.orders = orders;
            this.layoutId = layoutId;
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            // The order text is the tracking number; the name and the mobile number both come from
            // the order's customer object.
            Order order = orders.get(position);
            holder.order.setText(order.getTracking_no());
            holder.customer.setText(order.getCustomer().getName());
            holder.address.setText(order.getCreate_address());
            holder.phone.setText(order.getCustomer().getMobileNumber());
        }

        static class OrderViewHolder extends RecyclerView.ViewHolder {
            final TextView order, customer, address, phone;

            OrderViewHolder(View view) {
                super(view);
                order = view.findViewById(R.id.txt_order);
                customer = view.findViewById(R.id.txt_customer_name);
                address = view.findViewById(R.id.txt_address);
                phone = view.findViewById(R.id.txt_phone);
            }
        }
    }
}
