/*
 * Shows pallets as selectable cards. Each card shows its row number, name and grade, dimensions,
 * area percentages and a nested list of its items rendered by PalletItemAdapter. Selection is kept
 * in an identity set of checked pallets and mirrored into each row's root view tag as "true" or
 * "false". A click flips both, swaps the check icon and tells the listener, with action 1001. Rows
 * are drawn from filteredPallets, which starts as the same list as pallets and is replaced by
 * getFilter's results.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Pallets;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class PalletAdapter2 extends RecyclerView.Adapter<PalletAdapter2.PalletViewHolder> implements Filterable {

    private List<Pallets> pallets;
    /**
     * Rows are drawn from this list. getFilter swaps it out, and an empty query restores pallets.
     */
    private List<Pallets> filteredPallets;
    private Context context;

    private Company company;

    // Pallets currently checked, kept per pallet so recycled rows show the right state.
    private final Set<Pallets> checkedPallets = Collections.newSetFromMap(new IdentityHashMap<Pallets, Boolean>());

    // Listener for pallet selection
    public interface OnPalletCheckListener {
        /**
         * checked_status carries the new state; actionType is 1001 at every call in this adapter.
         */
        void onPalletChecked(Pallets item, int position, boolean checked_status, int actionType);
    }

    private OnPalletCheckListener listener;

    /**
     * Each holder sets up its own vertical layout manager for the nested items list, so a bind
     * only has to change the nested adapter.
     */
    public class PalletViewHolder extends RecyclerView.ViewHolder {
        public FloatingActionButton stepButton;
        public ImageView checkIcon;
        public TextView orderNumberText;
        public TextView typeText,countText;
        public RecyclerView itemsList;
        public TextView palletSizeText;
        public TextView palletFreeText;
        public CardView cardRoot;
        View rootView;

        public PalletViewHolder(View view) {
            super(view);
            rootView = view;
            // Starts unchecked. onBindViewHolder resets the tag from checkedPallets before the
            // click handler can read it.
            rootView.setTag("false");
            cardRoot = rootView.findViewById(R.id.layout_root);
            countText = rootView.findViewById(R.id.txt_count);
            stepButton = rootView.findViewById(R.id.step_bg);
            checkIcon = rootView.findViewById(R.id.img_check);
            orderNumberText = rootView.findViewById(R.id.order_number);
            palletSizeText =  rootView.findViewById(R.id.pallet_size);
            palletFreeText =  rootView.findViewById(R.id.pallet_free);
            typeText = rootView.findViewById(R.id.txt_type);
            // context is the enclosing adapter's field, assigned in the adapter constructor before
            // any holder exists.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemsList = rootView.findViewById(R.id.items_list);
            itemsList.setLayoutManager(mLayoutManager);

        }
    }

    public PalletAdapter2(Context context, List<Pallets> items, Company comp, OnPalletCheckListener listener) {
        pallets = items;
        // Both fields point at the same list until a filter result replaces filteredPallets.
        filteredPallets = items;
        this.context = context;
        this.company = comp;
        this.listener = listener;
    }
    /**
     * Get the filter object for searching
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so only publishResults touches filteredPallets and notifies the adapter.
                // An empty query returns the full pallets list.
                String charString = charSequence.toString();
                List<Pallets> result;
                if (charString.isEmpty()) {
                    result = pallets;
                } else {
                    List<Pallets> filteredList = new ArrayList<>();
                    for ( Pallets row : pallets) {
                        // no filter criteria applied
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible list and redraws every row, since no finer change
                // information is available.
                filteredPallets = (ArrayList<Pallets>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list rather than pallets, so bind positions index into
        // filteredPallets.
        return filteredPallets.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final PalletAdapter2.PalletViewHolder holder, final int position) {
        final Pallets pallet = filteredPallets.get(position);
        // Row numbers are one-based: position 0 shows "1".
        holder.countText.setText(position + 1 + "");
        String pallet_grade_text = "";
        // getGrade must be non-null. A non-empty grade adds a suffix; for example, name "P1" with
        // grade "A" shows "P1 - ( Grade: A)".
        if (!pallet.getGrade().isEmpty()){
            pallet_grade_text = " - ( Grade: " + pallet.getGrade() + ")";
        }
        holder.orderNumberText.setText(pallet.getName() + pallet_grade_text);
        //set the pallet dimensions
        String sizeTxt = "H: " + pallet.getHeight_inches() +
                "\nW: " + pallet.getWidth_inches() +
                "\nL: " + pallet.getLength_inches();
        holder.palletSizeText.setText(sizeTxt);
        //set the pallet freeAreas
        String freeTxt =
                "T-A: " + pallet.getTotal_area() + "%" + "\n" +
                "C-A: " + pallet.getConsumed_area() + "%" + "\n" +
                "F-A: " + pallet.getFree_area() + "%"
                ;
        holder.palletFreeText.setText(freeTxt);

        //check for the pallet items
        if(pallet.getPallets_items().size() >0 ) {
            // A new PalletItemAdapter is built on each bind, and getPallets_items must be
            // non-null. Setting a null adapter for an empty pallet clears items that a recycled
            // row showed for a previous pallet.
            PalletItemAdapter adapterPalletItems = new PalletItemAdapter(context, pallet.getPallets_items(), company);
            holder.itemsList.setAdapter(adapterPalletItems);
        } else {
            holder.itemsList.setAdapter(null);
        }

        // Restores the check state from checkedPallets, which matches by object identity. A pallet
        // therefore stays checked after its row is recycled, but a separate equal copy of it would
        // not.
        holder.rootView.setTag(checkedPallets.contains(pallet) ? "true" : "false");

        //trigger the selection of pallet in a row
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If the selection status is false, update the selection status to true, else false
                if (holder.rootView.getTag().equals("false")) {
                    // The set and the tag change together, so rebinding this pallet shows the same
                    // state. The position sent to the listener is the one captured at bind time.
                    holder.rootView.setTag("true");
                    checkedPallets.add(pallet);
                    holder.checkIcon.setImageResource(R.drawable.check_box_check);
                    // Call the listener to notify
                    if (listener != null) {
                        listener.onPalletChecked(pallet,position, true, 1001); // true for checked
                    }
                } else {
                    holder.rootView.setTag("false");
                    checkedPallets.remove(pallet);
                    holder.checkIcon.setImageResource(R.drawable.check_box_uncheck);
                    // Call the listener to notify
                    if (listener != null) {
                        listener.onPalletChecked(pallet,position, false, 1001); // false for unchecked
                    }
                }
            }
        });

        //set the pallet check icon as per the selection status
        if (holder.rootView.getTag().equals("false")) {
            // The icon follows the tag restored above, for both new and recycled rows.
            holder.checkIcon.setImageResource(R.drawable.check_box_uncheck);
        } else {
            holder.checkIcon.setImageResource(R.drawable.check_box_check);
        }

    }

    @NonNull
    @Override
    public PalletAdapter2.PalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pallet_item_details, parent, false);
        return new PalletAdapter2.PalletViewHolder(view);
    }

}
