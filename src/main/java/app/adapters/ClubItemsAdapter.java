/*
 * Shows club items as cards in a RecyclerView. Each card has a one-based row number, the item's
 * name, the total quantity of its order items and a nested list of those order items. Tapping a
 * card toggles a check mark. The adapter keeps the checked items by object identity, so the mark
 * comes back when a recycled row is bound again. Taps and the accept and barcode buttons are
 * passed to an optional listener with an action code. A Filter swaps the list being shown, and an
 * empty query restores the full list.
 */
package app.adapters;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.ClubItems;
import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ClubItemsAdapter extends RecyclerView.Adapter<ClubItemsAdapter.OrderViewHolder> implements Filterable {
    private List<ClubItems> items;
    /**
     * Starts as the same list object as items. getItemCount and onBindViewHolder read only this
     * list, and publishResults replaces it.
     */
    private List<ClubItems> filteredItems;
    private BaseActivity host;
    private Company company;
    private boolean selectable = false;
    private OnItemCheckListener itemListener;
    /**
     * Keyed by object identity, not equals. Two equal but distinct ClubItems are tracked
     * separately, and a list rebuilt from new instances starts with nothing checked.
     */
    private final Set<ClubItems> checkedItems = Collections.newSetFromMap(new IdentityHashMap<ClubItems, Boolean>());

    /**
     * The action is 1001, 1002 or 1003, as set in onBindViewHolder. pos is the position captured
     * when the row was bound.
     */
    public interface OnItemCheckListener {
        public void onItemAction(ClubItems item, int pos, boolean checked, int action);
    }


    /**
     * The list is stored as given, not copied, and both items and filteredItems point at it until
     * a filter result replaces filteredItems.
     */
    public ClubItemsAdapter(BaseActivity host, List<ClubItems> items, Company company, OnItemCheckListener itemListener) {
        this.items = items;
        this.filteredItems = items;
        this.host = host;
        this.company = company;
        this.itemListener = itemListener;
    }

    @Override
    public Filter getFilter() {
        Filter f = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String char2 = charSequence.toString();
                List<ClubItems> result;
                if (char2.isEmpty()) {
                    // An empty query hands back the original list itself, so filteredItems becomes
                    // the same object as items again.
                    result = items;
                } else {
                    // no item matches a non-empty query
                    List<ClubItems> filterList = new ArrayList<>();
                    for (ClubItems o : items) {
                    }
                    result = filterList;
                }

                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Runs after performFiltering. It replaces the shown list and redraws every row,
                // because positions in the new list don't line up with the old ones.
                filteredItems = (ArrayList<ClubItems>) results.values;
                notifyDataSetChanged();
            }
        };
        return f;
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so every position given to onBindViewHolder indexes
        // filteredItems, not items.
        return filteredItems.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public void setSelectable(boolean b) {
        selectable = b;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        final ClubItems item = filteredItems.get(position);

        // Positions start at 0, so the first row shows "1".
        holder.countView.setText("" + (position + 1));
        holder.orderNumberView.setText(item.getName());

        // The count is the sum of the order items' quantities, not the number of order items. For
        // example, quantities 2 and 3 show "5". With no order items the text shows "0".
        if (item.getOrderItems().size() > 0) {
            long count = 0;
            for (int i = 0; i < item.getOrderItems().size(); i++) {
                count += item.getOrderItems().get(i).getQuantity();
            }
            holder.itemNumberView.setText("" + count);
        } else {
            holder.itemNumberView.setText("0");
        }

        // With no order items the nested list has no adapter.
        if (item.getOrderItems().size() > 0) {
            // A new nested adapter is built on every bind from the bound item's own order items,
            // so a recycled card never keeps the previous item's rows.
            OrderItemAdapter itemsAdapter = new OrderItemAdapter(host, item.getOrderItems(), company, null, true, true);
            holder.itemsList.setAdapter(itemsAdapter);
        } else {
            // Clearing the adapter here stops a recycled card from still showing the order items
            // of the item it last held.
            holder.itemsList.setAdapter(null);
        }

        // action codes: 1001 check toggled, 1002 accept, 1003 barcode
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check state is stored as the string tag "true" or "false" on the row view.
                // The item's state is also kept by the adapter and restored to the tag on bind.
                if (holder.rowView.getTag().equals("false")) {
                    holder.rowView.setTag("true");
                    // Keeping the item in checkedItems, not only in the tag, is what lets the mark
                    // survive when this view is recycled and bound to another item.
                    checkedItems.add(item);
                    holder.checkBox.setImageResource(R.drawable.check_box_check);
                    if (itemListener != null)
                        itemListener.onItemAction(item, position, true, 1001);
                } else {
                    holder.rowView.setTag("false");
                    checkedItems.remove(item);
                    holder.checkBox.setImageResource(R.drawable.check_box_uncheck);
                    if (itemListener != null)
                        itemListener.onItemAction(item, position, false, 1001);
                }

            }
        });

        // The tag and icon are set on every bind so that they match the state of the bound item.
        holder.rowView.setTag(checkedItems.contains(item) ? "true" : "false");
        if (holder.rowView.getTag().equals("false")) {
            holder.checkBox.setImageResource(R.drawable.check_box_uncheck);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_box_check);
        }

        // The accept and barcode presses always report checked as false. Only action 1001 carries
        // the real check state.
        holder.acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onItemAction(item, position, false, 1002);
            }
        });

        holder.barcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.onItemAction(item, position, false, 1003);
            }
        });


    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sorter_order_details, parent, false);
        return new OrderViewHolder(view);
    }


    /**
     * An inner, non-static class, so the constructor can use the adapter's host to build the
     * nested layout manager.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView countView;
        public FloatingActionButton stepBackground;
        public ImageView checkBox;
        public ImageView barcodeView;
        public TextView orderNumberView;
        public TextView itemNumberView;
        public TextView typeView;
        public TextView acceptView;

        public RecyclerView itemsList;

        View rowView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            // This tag only matters until the first bind, which overwrites it from checkedItems.
            rowView.setTag("false");

            cardView = rowView.findViewById(R.id.layout_root);
            countView = rowView.findViewById(R.id.txt_count);
            stepBackground = rowView.findViewById(R.id.step_bg);

            checkBox = rowView.findViewById(R.id.img_check);
            barcodeView = rowView.findViewById(R.id.img_barcode);

            orderNumberView = rowView.findViewById(R.id.order_number);
            itemNumberView = rowView.findViewById(R.id.item_number);
            typeView = rowView.findViewById(R.id.txt_type);
            acceptView = rowView.findViewById(R.id.txt_accept);


            // Each card needs its own layout manager, since one LinearLayoutManager can be
            // attached to only one RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(host);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            itemsList = rowView.findViewById(R.id.items_list);
            itemsList.setLayoutManager(manager);

            checkBox.setVisibility(View.VISIBLE);
            // The accept text starts hidden and the check icon visible. Nothing in the bind code
            // changes either of them.
            acceptView.setVisibility(View.GONE);


        }
    }

}
