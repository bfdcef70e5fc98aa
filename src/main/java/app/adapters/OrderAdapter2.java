/*
 * Shows orders as cards with a 1-based index, the order id, the number of item lines, a Completed
 * or Pending badge, and a nested OrderItemAdapter list. Checked orders are kept in a set, and each
 * bind copies that state into the row tag and the check box icon. The
 * is_accepted_fullfilment_order flag decides whether a card shows the check box or the accept
 * label. When selection mode is on, selected orders get a tinted card with neither control shown.
 * Taps on an order whose isSelected() is true never toggle it, whatever the selection mode. The
 * filter swaps filteredOrders, which bind and getItemCount both read.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.OrderViewHolder> implements Filterable {

    private List<Order> orders;
    private List<Order> filteredOrders;
    private Company company;
    private BaseActivity activity;
    private OrderActionListener listener;
    private boolean selectionMode = false;
    private boolean selectableItems = false;
    /**
     * Membership follows Order's equals and hashCode, not object identity as in ClubItemAdapter.
     */
    private final Set<Order> checkedOrders = new HashSet<>();

    /**
     * selectableItems is only forwarded to each nested OrderItemAdapter.
     */
    public OrderAdapter2(BaseActivity activity, List<Order> orders, Company company, OrderActionListener listener, boolean selectableItems) {
        this.orders = orders;
        this.filteredOrders = orders;
        this.activity = activity;
        this.company = company;
        this.listener = listener;
        this.selectableItems = selectableItems;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickpack_order_details, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(v);
        return viewHolder;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public CardView rootCard;
        public TextView indexText;
        public TextView orderNumberText;
        public TextView itemCountText;
        public TextView typeText;
        public TextView acceptText;
        public RecyclerView itemsList;
        public ImageView checkImage;
        public FloatingActionButton stepBackground;

        public OrderViewHolder(View v) {
            super(v);
            this.rootView = v;
            // Placeholder state only, since every bind resets the tag from checkedOrders.
            rootView.setTag("false");
            rootCard = (CardView) this.rootView.findViewById(R.id.layout_root);
            indexText = (TextView) this.rootView.findViewById(R.id.txt_count);
            stepBackground = (FloatingActionButton) this.rootView.findViewById(R.id.step_bg);
            checkImage = (ImageView) this.rootView.findViewById(R.id.img_check);
            orderNumberText = (TextView) this.rootView.findViewById(R.id.order_number);
            itemCountText = (TextView) this.rootView.findViewById(R.id.item_number);
            typeText = (TextView) this.rootView.findViewById(R.id.txt_type);
            acceptText = (TextView) this.rootView.findViewById(R.id.txt_accept);
            LinearLayoutManager llm = new LinearLayoutManager(activity);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            itemsList = (RecyclerView) this.rootView.findViewById(R.id.items_list);
            itemsList.setLayoutManager(llm);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                List<Order> result;
                // An empty query restores the original list object.
                if (charString.isEmpty()) {
                    result = orders;
                } else {
                    ArrayList<Order> list = new ArrayList<>();
                    for (Order order : orders) {
                    }
                    result = list;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list that bind and getItemCount read, then redraws every row.
                filteredOrders = (ArrayList<Order>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        final Order order = this.filteredOrders.get(position);
        holder.indexText.setText("" + (position + 1));
        holder.orderNumberText.setText("Order # " + order.getId());
        // This counts item lines, not summed quantities. Two lines with quantities 4 and 6 show
        // "2".
        holder.itemCountText.setText("" + order.getOrderItems().size());
        // The badge text, background and text color are all set in both branches, so a recycled
        // card never keeps the previous order's style.
        if(order.isCompleted()) {
            holder.typeText.setText("Completed");
            holder.typeText.setBackgroundResource(R.drawable.bg_accepted);
            holder.typeText.setTextColor(activity.getResources().getColor(R.color.deliver_img));

        } else {
            holder.typeText.setText("Pending");
            holder.typeText.setBackgroundResource(R.drawable.bg_gray_rounded);
            holder.typeText.setTextColor(activity.getResources().getColor(R.color.black));
        }
        if (order.getOrderItems().size() > 0) {
            // Built anew on each bind with no listener. An empty item list clears the nested
            // adapter instead, so stale rows from a recycled holder disappear.
            OrderItemAdapter adapter = new OrderItemAdapter(activity, order.getOrderItems(), company, null, false, selectableItems);
            holder.itemsList.setAdapter(adapter);
        } else {
            holder.itemsList.setAdapter(null);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("Warehouse", "---------------Click : " + order.isSelected());
                // Orders already marked selected ignore taps entirely: the tag, the set and the
                // listener are all left unchanged.
                if(!order.isSelected()){
                    // Checked state lives in the row view's tag as the string "true" or "false",
                    // set on each bind from the adapter's checked orders. Each tap flips it and reports
                    // the new state with code 1001.
                    if (holder.rootView.getTag().equals("false")) {
                        holder.rootView.setTag("true");
                        checkedOrders.add(order);
                        holder.checkImage.setImageResource(R.drawable.check_box_check);

                        if (listener != null)
                            listener.onOrderAction(order, position, true, 1001);
                    } else {
                        holder.rootView.setTag("false");
                        checkedOrders.remove(order);
                        holder.checkImage.setImageResource(R.drawable.check_box_uncheck);

                        if (listener != null)
                            listener.onOrderAction(order, position, false, 1001);
                    }
                }
            }
        });

        // The row view's tag is reset from the order's checked state on every bind, and the check
        // box icon is redrawn from it.
        holder.rootView.setTag(checkedOrders.contains(order) ? "true" : "false");
        if (holder.rootView.getTag().equals("false")) {
            holder.checkImage.setImageResource(R.drawable.check_box_uncheck);
        } else {
            holder.checkImage.setImageResource(R.drawable.check_box_check);
        }

        holder.acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code 1002 with isChecked false.
                if (listener != null) listener.onOrderAction(order, position, false, 1002);
            }
        });

        // Only the value 1 counts as accepted. Any other value hides the check box and shows the
        // accept label.
        if (order.getIs_accepted_fullfilment_order() == 1) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.acceptText.setVisibility(View.GONE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
            holder.acceptText.setVisibility(View.VISIBLE);
        }

        // This step runs after the visibility step above, so for selected orders in selection mode
        // it overrides the result and hides both controls.
        if (selectionMode) {
            if (order.isSelected()) {
                holder.rootCard.setCardBackgroundColor(activity.getResources().getColor(R.color.deliver_bg));
                holder.checkImage.setVisibility(View.GONE);
                holder.acceptText.setVisibility(View.GONE);
            } else {
                holder.rootCard.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            holder.rootCard.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        }



    }

    @Override
    public int getItemCount() {
        return this.filteredOrders.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * No redraw is triggered, so the new mode shows only on rows bound afterwards unless the
     * caller notifies the adapter.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public interface OrderActionListener {

        public void onOrderAction(Order cartOrder, int index, boolean isChecked, int resourceId);
    }
}
