/*
 * Shows one card per order with its id and a nested PickPackItemAdapter listing the order's items.
 * The single item listener given at construction is handed to every nested adapter, so scan and
 * print taps from any order's items reach the same callback. The list is used directly, with no
 * filtering or selection state.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * Holds the order list by reference, so changes the caller makes to it need a notify call before
 * rows reflect them.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    private List<Order> orders;
    private Company company;
    private Context context;

    private OrderListCallback listener;

    private PickPackItemAdapter.ItemActionListener itemListener;

    public OrderListAdapter(Context context, List<Order> orders, Company company, OrderListCallback listener,
                            PickPackItemAdapter.ItemActionListener itemListener) {
        this.orders = orders;
        this.context = context;
        this.company = company;
        this.listener = listener;
        this.itemListener = itemListener;

    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_pack_orders, parent, false);
        OrderListViewHolder viewHolder = new OrderListViewHolder(v);
        return viewHolder;
    }

    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public TextView orderNumberText;
        public RecyclerView itemsList;

        public OrderListViewHolder(View v) {
            super(v);
            this.rootView = v;
            orderNumberText = (TextView) rootView.findViewById(R.id.order_number);
            // Each holder gets its own vertical layout manager, built from the adapter's context,
            // before its nested list receives an adapter in bind.
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            itemsList = (RecyclerView) this.rootView.findViewById(R.id.recycler_orders);
            itemsList.setLayoutManager(llm);
        }
    }

    @Override
    public void onBindViewHolder(final OrderListViewHolder holder, final int position) {
        final Order order = this.orders.get(position);
        holder.orderNumberText.setText("Order # " + order.getId());

        // A null or empty item list clears the nested adapter. showOriginalQty is false
        // here, so the nested rows show current quantities, not original ones.
        if(order.getOrderItems() != null && order.getOrderItems().size() > 0){
            // A new nested adapter is created on every bind, sharing the single item listener held
            // by this adapter.
            PickPackItemAdapter adapter = new PickPackItemAdapter(context, order.getOrderItems(), company, itemListener, false);
            holder.itemsList.setAdapter(adapter);
        } else {
            holder.itemsList.setAdapter(null);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count tracks the list held by reference, with no filtered copy.
        return this.orders.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public interface OrderListCallback {
    }
}
