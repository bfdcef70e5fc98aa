/*
 * Shows club items as cards, each with the summed quantity of its order items, a nested list of
 * those items drawn by OrderItemAdapter, and the stock location of the first item's first
 * warehouse stock. Tapping a card flips a checked state that is kept in an identity set and
 * reported to the listener with code 1001. The accept label and barcode icon report codes 1002 and
 * 1003. The pin icon opens MapDialog with coordinates stored in the holder during bind. The filter
 * replaces filteredItems, which both onBindViewHolder and getItemCount read, so the row count and
 * the bound data come from the same list.
 */
package app.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.journey.MapDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.ClubItems;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.WarehouseStock;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ClubItemAdapter extends RecyclerView.Adapter<ClubItemAdapter.ClubItemViewHolder> implements Filterable {

    /**
     * The full list is held by reference, not copied. An empty filter query hands this same list
     * back.
     */
    private List<ClubItems> clubItems;
    /**
     * Starts as the same reference as clubItems. Only publishResults replaces it, and every
     * position in bind and getItemCount indexes into it.
     */
    private List<ClubItems> filteredItems;
    private Company company;
    private BaseActivity activity;
    private ClubItemActionListener listener;
    private boolean selectionMode = false;
    /**
     * Membership is by object identity, not equals(). Two equal but distinct ClubItems are tracked
     * separately, and a list reloaded with new instances binds as unchecked.
     */
    private final Set<ClubItems> checkedItems = Collections.newSetFromMap(new IdentityHashMap<ClubItems, Boolean>());

    /**
     * The listener may be null, since every callback below checks it before calling.
     */
    public ClubItemAdapter(BaseActivity activity, List<ClubItems> clubItems, Company company, ClubItemActionListener listener) {
        this.clubItems = clubItems;
        this.filteredItems = clubItems;
        this.activity = activity;
        this.company = company;
        this.listener = listener;
    }

    @Override
    public ClubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_sorter_order_layout, parent, false);
        ClubItemViewHolder viewHolder = new ClubItemViewHolder(v);
        return viewHolder;
    }

    public class ClubItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public CardView cardLayout;
        public TextView indexText;
        public TextView nameText;
        public TextView itemCountText;
        public TextView typeText;
        public TextView acceptText;
        public RecyclerView itemsList;
        public ImageView checkImage;
        public ImageView barcodeImage;
        public ImageView pinImage;
        public FloatingActionButton stepBackground;
        public LinearLayout warehouseStockLayout;
        public TextView warehouseText;
        public TextView aisleText;
        public TextView shelveText;
        public TextView stockText;
        public TextView holdText;
        public TextView damageText;

        public OrderMapObject mapObject;

        public ClubItemViewHolder(View v) {
            super(v);
            this.rootView = v;
            // The default tag is "false". onBindViewHolder overwrites it from checkedItems, so
            // this value only holds until the first bind.
            rootView.setTag("false");
            mapObject = new OrderMapObject();
            cardLayout = (CardView) this.rootView.findViewById(R.id.layout_root);
            indexText = (TextView) this.rootView.findViewById(R.id.txt_count);
            stepBackground = (FloatingActionButton) this.rootView.findViewById(R.id.step_bg);
            checkImage = (ImageView) this.rootView.findViewById(R.id.img_check);
            barcodeImage = (ImageView) this.rootView.findViewById(R.id.img_barcode);
            pinImage = (ImageView) this.rootView.findViewById(R.id.img_pin);
            nameText = (TextView) this.rootView.findViewById(R.id.order_number);
            itemCountText = (TextView) this.rootView.findViewById(R.id.item_number);
            typeText = (TextView) this.rootView.findViewById(R.id.txt_type);
            acceptText = (TextView) this.rootView.findViewById(R.id.txt_accept);

            warehouseStockLayout = (LinearLayout) this.rootView.findViewById(R.id.warehouse_stock);
            warehouseText = (TextView) this.rootView.findViewById(R.id.warehouse_info);
            aisleText = (TextView) this.rootView.findViewById(R.id.aisle_info);
            shelveText = (TextView) this.rootView.findViewById(R.id.shelve_info);
            stockText = (TextView) this.rootView.findViewById(R.id.txt_stock);
            holdText = (TextView) this.rootView.findViewById(R.id.txt_hold);
            damageText = (TextView) this.rootView.findViewById(R.id.txt_damage);
            // Each holder gets its own vertical layout manager. The nested RecyclerView needs one
            // before it can lay out the adapter set during bind.
            LinearLayoutManager llm = new LinearLayoutManager(activity);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            itemsList = (RecyclerView) this.rootView.findViewById(R.id.items_list);
            itemsList.setLayoutManager(llm);

            // This layout always shows the check box and hides the accept label, and nothing in
            // bind changes either view.
            checkImage.setVisibility(View.VISIBLE);
            acceptText.setVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                List<ClubItems> result;
                // An empty query yields the original list object itself rather than a copy.
                if (charString.isEmpty()) {
                    result = clubItems;
                } else {
                    ArrayList<ClubItems> list = new ArrayList<>();
                    for (ClubItems item : clubItems) {

                    }
                    result = list;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged redraws every row, because filtering can shift any
                // position.
                filteredItems = (ArrayList<ClubItems>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(final ClubItemViewHolder holder, final int position) {
        // The position refers to the filtered list, so the index shown below is 1-based within the
        // current filter result.
        final ClubItems clubItem = this.filteredItems.get(position);

        holder.indexText.setText("" + (position + 1));
        holder.nameText.setText(clubItem.getName());

        // Quantities are summed into a long, so items with quantities 2 and 3 show "5". An empty
        // item list shows "0".
        if (clubItem.getOrderItems().size() > 0) {
            long itemCount = 0;
            for (int i = 0; i < clubItem.getOrderItems().size(); i++) {
                itemCount = itemCount + ((OrderItem) clubItem.getOrderItems().get(i)).getQuantity();
            }
            holder.itemCountText.setText("" + itemCount);
        } else {
            holder.itemCountText.setText("0");
        }

        if (clubItem.getOrderItems().size() > 0) {
            // A new nested adapter is built on every bind and no listener is passed to it.
            OrderItemAdapter adapter = new OrderItemAdapter(activity, clubItem.getOrderItems(), company, null, true, false);
            holder.itemsList.setAdapter(adapter);
        } else {
            // Clearing the adapter keeps a recycled holder from still showing the previous club's
            // items.
            holder.itemsList.setAdapter(null);
        }

        // The listener captures the clubItem and position from this bind, and those are what it
        // reports to the listener.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.rootView.getTag().equals("false")) {
                    holder.rootView.setTag("true");
                    // The set is updated together with the tag so that a later rebind of this item
                    // restores the same checked state.
                    checkedItems.add(clubItem);
                    holder.checkImage.setImageResource(R.drawable.check_box_check);
                    if (listener != null)
                        listener.onClubItemAction(clubItem, position, true, 1001);
                } else {
                    holder.rootView.setTag("false");
                    checkedItems.remove(clubItem);
                    holder.checkImage.setImageResource(R.drawable.check_box_uncheck);
                    if (listener != null)
                        listener.onClubItemAction(clubItem, position, false, 1001);
                }
            }
        });

        // The row tag is restored from the adapter's checked set on each bind, and the check box icon is redrawn from it.
        holder.rootView.setTag(checkedItems.contains(clubItem) ? "true" : "false");
        if (holder.rootView.getTag().equals("false")) {
            holder.checkImage.setImageResource(R.drawable.check_box_uncheck);
        } else {
            holder.checkImage.setImageResource(R.drawable.check_box_check);
        }

        // Reports code 1002 with isChecked false.
        holder.acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClubItemAction(clubItem, position, false, 1002);
            }
        });

        // Reports code 1003 with isChecked false.
        holder.barcodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClubItemAction(clubItem, position, false, 1003);
            }
        });

        // The block runs only when there is at least one order item and its product has a
        // non-null, non-empty stock list. Only the first stock of the first item is displayed.
        if (clubItem.getOrderItems().size() > 0
                && ((OrderItem) clubItem.getOrderItems().get(0)).getProduct().getWarehouseStocks() != null
                && ((OrderItem) clubItem.getOrderItems().get(0)).getProduct().getWarehouseStocks().size() > 0) {
            WarehouseStock stock = (WarehouseStock) ((OrderItem) clubItem.getOrderItems().get(0)).getProduct().getWarehouseStocks().get(0);
            holder.warehouseStockLayout.setVisibility(View.VISIBLE);
            holder.warehouseText.setText("" + stock.getWarehouse().getName());
            holder.aisleText.setText(activity.getResources().getString(R.string.warehouse_aisle) + " " + stock.getAlise().getAisle_label());
            holder.shelveText.setText(activity.getResources().getString(R.string.warehouse_shelve) + " " + stock.getShelve().getName());
            holder.stockText.setText("" + stock.getStock());
            holder.holdText.setText(TextUtils.concat(Html.fromHtml("<b><u>Hold</u></b>"), "\n" + stock.getHold()));
            holder.damageText.setText(TextUtils.concat(Html.fromHtml("<b><u>Damage</u></b>"), "\n" + stock.getDamage_stock()));

            // Coordinates default to 0.0 when the stock has no latitude or longitude string. A
            // non-numeric string makes parseDouble throw NumberFormatException.
            double lat = 0.0, lng = 0.0;

            if (stock.getLatitude() != null) {
                lat = Double.parseDouble(stock.getLatitude());
            }

            if (stock.getLongitude() != null) {
                lng = Double.parseDouble(stock.getLongitude());
            }

            // The holder's map object is overwritten on each bind that has stock, and the product
            // name is used as the map label.
            holder.mapObject.setComp_lat(lat);
            holder.mapObject.setComp_lng(lng);
            holder.mapObject.setStr_company_address(((OrderItem) clubItem.getOrderItems().get(0)).getProduct().getName());
        } else {
            holder.warehouseStockLayout.setVisibility(View.GONE);
        }

        holder.pinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map object is read when the tap happens, so it reflects the holder's most
                // recent bind.
                MapDialog.show(activity.getSupportFragmentManager(), holder.mapObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the filtered list, matching the indexing in onBindViewHolder.
        return this.filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * isChecked is true only for a 1001 call that checks an item. Unchecking and the 1002 and 1003
     * calls all pass false.
     */
    public interface ClubItemActionListener {

        public void onClubItemAction(ClubItems clubItem, int index, boolean isChecked, int resourceId);
    }
}
