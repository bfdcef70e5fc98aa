/*
 * Shows order items in order_item_row rows and, when selectable, keeps a set of ticked positions.
 * Binding picks the label according to byOrder, shows or hides the checkbox, draws it from the set
 * and installs a toggle listener. A tap flips the row's membership, redraws that row and reports
 * the item, the position and the new state to the listener. getSelectedItems maps the set back to
 * items.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The items nested in an order's (or a product group's) card: product name and quantity, or, for
 * a product group (byOrder), the order each item belongs to. With selectable rows a tap ticks or
 * unticks an item; getSelectedItems gives the ticked ones in list order.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ItemViewHolder> {

    private List<OrderItem> items;
    private Company company;
    private Context context;
    private ItemSelectListener listener;
    private boolean byOrder;
    private boolean selectable;
    /** Ticked rows by position: items of one product group are equal to each other (OrderItem.equals). */
    private Set<Integer> selectedPositions = new TreeSet<>();

    public OrderItemAdapter(Context context, List<OrderItem> items, Company company, ItemSelectListener listener, boolean byOrder, boolean selectable) {
        this.context = context;
        this.items = items;
        this.company = company;
        this.listener = listener;
        this.byOrder = byOrder;
        this.selectable = selectable;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_row, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public ImageView checkImage;
        public TextView nameText;
        public TextView qtyText;

        public ItemViewHolder(View v) {
            super(v);
            this.rootView = v;
            checkImage = (ImageView) rootView.findViewById(R.id.img_check);
            nameText = (TextView) rootView.findViewById(R.id.product_name);
            qtyText = (TextView) rootView.findViewById(R.id.product_qty);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final OrderItem item = this.items.get(position);
        if (byOrder)
            holder.nameText.setText("Order # " + item.getProduct().getOrder_id());
        else
            holder.nameText.setText("" + item.getProduct().getName());
        holder.qtyText.setText("x " + item.getQuantity());

        // With selectable false, the checkbox is hidden and the click listener is set to null, so
        // rows ignore taps.
        holder.checkImage.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.checkImage.setImageResource(selectedPositions.contains(position) ? R.drawable.check_box_check : R.drawable.check_box_uncheck);
        holder.rootView.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add returns false when the position is already ticked, so it doubles as the
                // toggle test. A first tap on row 2 adds it and reports true; a second tap finds
                // it present, removes it and reports false.
                boolean selected = selectedPositions.add(position);
                if (!selected)
                    selectedPositions.remove(position);
                // Rebinding the row redraws its checkbox from the updated set.
                notifyItemChanged(position);
                if (listener != null) listener.onItemSelected(item, position, selected);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /** The ticked items, in the list's order. */
    public List<OrderItem> getSelectedItems() {
        List<OrderItem> selected = new ArrayList<>();
        // Positions index the current items list, so the list must not change between ticking rows
        // and reading them here unless the set is cleared.
        for (int position : selectedPositions)
            selected.add(items.get(position));
        return selected;
    }

    public interface ItemSelectListener {

        void onItemSelected(OrderItem item, int position, boolean isSelected);
    }
}
