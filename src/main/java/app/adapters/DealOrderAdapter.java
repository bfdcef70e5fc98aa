/*
 * Binds a flat list of order items into one row layout that can take three shapes: a heading card,
 * a row inside the section headed "Other", or an ordinary deal row. onBindViewHolder picks the
 * shape from whether the item is a heading. For other rows, it asks isInOtherSection, which walks
 * back to the nearest heading. Text and card colours come from the company's colour strings, with
 * fixed fallbacks when the company is null or a string is empty, and are set once when a holder is
 * built. The language for number localisation is read through a SessionManager that
 * onCreateViewHolder creates, so binding relies on a holder having been created first.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;
import session.SessionManager;
import utils.Translator;

import java.util.List;

public class DealOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as given by the caller; the adapter keeps no copy, so edits to the list show up only
     * after the adapter is notified.
     */
    private final List<OrderItem> items;
    private Company company;
    /**
     * Resolved once in the constructor from company, unlike the primary colours, which are parsed
     * again for each view that uses them.
     */
    private int secondaryTextColor;
    private Context context;

    /**
     * Parses the company's primary text colour string, or keeps the fallback when company is null
     * or the string is empty; the holder constructor calls this once per header view.
     */
    private int getPrimaryTextColor() {
        int primary = Color.parseColor("#FFFFFF");
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                primary = Color.parseColor(company.getPrimaryTextColour());
            }
        }
        return primary;
    }

    /**
     * Same rules as getPrimaryTextColor, for the secondary text colour; the constructor calls it
     * once and caches the result in secondaryTextColor.
     */
    private int getSecondaryTextColor() {
        int secondary = Color.parseColor("#FFFFFF");
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                secondary = Color.parseColor(company.getSecondaryTextColour());
            }
        }
        return secondary;
    }

    /**
     * Background colour for both heading cards, with its own fallback when company is null or its
     * primary colour string is empty.
     */
    public int getPrimaryColor() {
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                primaryColor = Color.parseColor(company.getColorPrimary());
            }
        }
        return primaryColor;
    }

    /**
     * Created in onCreateViewHolder from the parent's context and read in onBindViewHolder to get
     * the display language.
     */
    private SessionManager localeHelper;


    /**
     * The secondary colour is cached here, so company must already hold its final colour strings
     * when the adapter is built.
     */
    public DealOrderAdapter(Context context, List<OrderItem> items, Company company) {
        this.items = items;
        this.company = company;
        this.context = context;
        secondaryTextColor = getSecondaryTextColor();
    }

    /**
     * A null or empty list reports no rows.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            if (items.size() == 0) {
                return 0;
            }
            return items.size();
        }
        return 0;
    }

    /** A row takes its section from the nearest heading above it. */
    private boolean isInOtherSection(int position) {
        // The scan starts at the row just above and stops at the first heading, compared without
        // regard to case. Example: for [heading "Deal A", item, heading "other", item], position 3
        // reaches index 2 and returns true, while position 1 reaches index 0 and returns false.
        // Rows with no heading above them return false.
        for (int i = position - 1; i >= 0; i--) {
            OrderItem item = items.get(i);
            if (item.isHeading()) {
                return item.getHeadingName().equalsIgnoreCase("Other");
            }
        }
        return false;
    }

    /**
     * Returns the item's own id, or -1 when the list is null.
     */
    @Override
    public long getItemId(int position) {
        if (items != null) {
            return items.get(position).getId();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read once per bind and passed to Translator.localizeNumber for each numeric field below.
        String language = localeHelper.getLanguage(context);

        if (holder instanceof DealOrderViewHolder) {
            DealOrderViewHolder viewHolder = (DealOrderViewHolder) holder;
            viewHolder.currentItem = items.get(position);
            // Each branch sets the visibility of the row's panels because holders are recycled: a
            // holder that last showed a heading may now show an item, and a panel left untouched
            // would keep its old state.
            if (viewHolder.currentItem.isHeading()) {
                viewHolder.topHeadingCard.setVisibility(View.VISIBLE);
                viewHolder.deliveryPanel.setVisibility(View.GONE);
                viewHolder.itemLayout.setVisibility(View.GONE);
                viewHolder.otherItemView.setVisibility(View.GONE);
                viewHolder.otherHeadingCard.setVisibility(View.GONE);
                viewHolder.dealHeadingText.setText(viewHolder.currentItem.getHeadingName());
                // A heading named "Other", in any case, hides the deal price and shows
                // otherHeadingCard instead.
                if (viewHolder.currentItem.getHeadingName().equalsIgnoreCase("Other")) {
                    viewHolder.dealPriceText.setVisibility(View.GONE);
                    viewHolder.otherHeadingCard.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.dealPriceText.setVisibility(View.VISIBLE);
                    // The heading price is written with String.valueOf alone, without the
                    // Translator localisation used for item values.
                    viewHolder.dealPriceText.setText(String.valueOf(viewHolder.currentItem.getAfterTax()));
                }
            } else {
                viewHolder.topHeadingCard.setVisibility(View.GONE);
                viewHolder.deliveryPanel.setVisibility(View.GONE);
                // Items under an "Other" heading use otherItemView, with quantity, tax and final
                // price columns. All other items use itemLayout, with a name and an after-tax
                // price.
                if (isInOtherSection(position)) {
                    viewHolder.itemLayout.setVisibility(View.GONE);
                    viewHolder.otherHeadingCard.setVisibility(View.GONE);
                    viewHolder.otherItemView.setVisibility(View.VISIBLE);
                    // With no product, the name is cleared and the other three views keep the text
                    // a recycled holder last showed.
                    if (items.get(position).getProduct() != null) {
                        viewHolder.productName.setText(items.get(position).getProduct().getName());
                        viewHolder.qty.setText(Translator.localizeNumber(String.valueOf(items.get(position).getQuantity()), language));
                        viewHolder.totalTax.setText(Translator.localizeNumber(String.valueOf(items.get(position).getTax()), language));
                        viewHolder.totalPrice.setText(Translator.localizeNumber(String.valueOf(items.get(position).getFinalPrice()), language));
                    } else {
                        viewHolder.productName.setText("");
                    }
                } else {
                    viewHolder.itemLayout.setVisibility(View.VISIBLE);
                    viewHolder.otherItemView.setVisibility(View.GONE);
                    viewHolder.otherHeadingCard.setVisibility(View.GONE);
                    if (items.get(position).getProduct() != null)
                        viewHolder.dealName.setText(items.get(position).getProduct().getName());
                    else
                        viewHolder.dealName.setText("");
                    // Written whether or not the item has a product.
                    viewHolder.dealPrice.setText(Translator.localizeNumber(String.valueOf(items.get(position).getAfterTax()), language));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced on every holder creation, each time built from the parent's context; binding
        // reads whichever instance was made last.
        localeHelper = new SessionManager(parent.getContext());
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deal_order_item, parent, false);
        return new DealOrderViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every holder is a DealOrderViewHolder and the instanceof check in
        // onBindViewHolder always passes.
        return 2;
    }


    /**
     * Holds every view of deal_order_item; the one layout carries all three row shapes, and
     * onBindViewHolder switches between them.
     */
    public class DealOrderViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public OrderItem currentItem;
        public LinearLayout itemLayout;
        public LinearLayout deliveryPanel;
        public final TextView dealName;
        public final TextView dealPrice;
        public CardView topHeadingCard;
        public TextView dealHeadingText;
        public TextView dealPriceText;
        public CardView otherHeadingCard;
        public final TextView headerProductName;
        public final TextView headerQty;
        public final TextView headerTotalTax;
        public final TextView headerTotalPrice;

        public LinearLayout otherItemView;

        public final TextView productName;
        public final TextView qty;
        public final TextView totalTax;
        public final TextView totalPrice;


        public DealOrderViewHolder(View view) {
            super(view);
            rootView = view;
            itemLayout = view.findViewById(R.id.item_view);
            deliveryPanel = view.findViewById(R.id.delivery_panel);
            dealName = view.findViewById(R.id.deal_name);
            dealPrice = view.findViewById(R.id.deal_price);
            topHeadingCard = view.findViewById(R.id.top_heading);
            dealHeadingText = view.findViewById(R.id.tv_deal_heading);
            dealPriceText = view.findViewById(R.id.tv_deal_price);
            otherHeadingCard = view.findViewById(R.id.cvOtherHeading);
            headerProductName = view.findViewById(R.id.h_product_name);
            headerQty = view.findViewById(R.id.h_qty);
            headerTotalTax = view.findViewById(R.id.oih_total_tax);
            headerTotalPrice = view.findViewById(R.id.oih_total_price);
            otherItemView = view.findViewById(R.id.otherItemView);
            productName = view.findViewById(R.id.product_name);
            qty = view.findViewById(R.id.qty);
            totalTax = view.findViewById(R.id.total_tax);
            totalPrice = view.findViewById(R.id.total_price);

            // Colours are applied once per holder here, not on each bind; each getPrimaryTextColor
            // call parses the company string again.
            headerProductName.setTextColor(getPrimaryTextColor());
            headerQty.setTextColor(getPrimaryTextColor());
            headerTotalTax.setTextColor(getPrimaryTextColor());
            headerTotalPrice.setTextColor(getPrimaryTextColor());
            dealHeadingText.setTextColor(getPrimaryTextColor());
            dealPriceText.setTextColor(getPrimaryTextColor());


            dealName.setTextColor(secondaryTextColor);
            dealPrice.setTextColor(secondaryTextColor);
            productName.setTextColor(secondaryTextColor);
            qty.setTextColor(secondaryTextColor);
            totalTax.setTextColor(secondaryTextColor);
            totalPrice.setTextColor(secondaryTextColor);

            // Both heading cards take the same company primary colour.
            topHeadingCard.setCardBackgroundColor(getPrimaryColor());
            otherHeadingCard.setCardBackgroundColor(getPrimaryColor());

        }

        @Override
        public String toString() {
            // Appends the current deal name, in quotes, to the default holder description.
            return super.toString() + " '" + dealName.getText() + "'";
        }
    }

}
