/*
 * Binds a list of Deals into RecyclerView rows inflated from item_merchant_deals, showing each
 * deal's name, its price after a currency code, and an image loaded with Glide when the image
 * string contains "http". Selection is held in the static selectedPosition. A tap stores the row's
 * position and passes the deal to the DealSelectionListener, and each bind tints the select icon
 * with the theme colour for that position and light grey for all others. When a Company is given,
 * its colours are applied to each view holder once, when it is created.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.warehouse.ksa.R;

import session.SessionManager;

import java.util.List;

/**
 * List adapter for Deals: renders each deal's image, name and price
 * and remembers the selected deal.
 */
public class DealAdapter2 extends RecyclerView.Adapter<DealAdapter2.DealViewHolder> {

    /**
     * Static, so every DealAdapter2 instance reads and writes one shared value, and it outlives
     * any single adapter; -1 matches no position, so no row is tinted as selected.
     */
    public static int selectedPosition = -1;
    private List<Deals> deals;
    private DealSelectionListener listener;
    /**
     * May be null; the colour helpers and the currency lookup check for null before using it.
     */
    private Company company;
    private SessionManager helper;
    Context context;

    public DealAdapter2(Context context, List<Deals> deals,
                       Company company,
                       DealSelectionListener listener) {
        this.deals = deals;
        this.context = context;
        this.listener = listener;
        this.company = company;
        helper = new SessionManager(context);
    }

    /**
     * An empty colour string leaves the view as inflated; otherwise the string goes through
     * Color.parseColor, which accepts forms such as "#RRGGBB".
     */
    private void applyPrimaryBackground(View v){
        if(company!=null){
            if(company.getColorPrimary().length()>0) {
                v.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    /**
     * Same pattern as the background helper, but it sets text colour from the company's button
     * background colour.
     */
    private void applyButtonTextColour(TextView tv){
        if(company!=null){
            if(company.getButtonsBackgroundColour().length()>0) {
                tv.setTextColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyPrimaryTextColour(TextView tv){
        if(company!=null){
            if(company.getPrimaryTextColour().length()>0) {
                tv.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read directly.
        return deals.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(DealViewHolder holder, final int position) {

        final Deals deal = deals.get(position);
        // AED is used only when no Company is set; e.g. with no company and a price of 25 the text
        // is "AED 25".
        String currency = "AED";
        if (company != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }

        holder.nameText.setText(deal.getName());
        holder.priceText.setText(currency + " " + deal.getPrice());

        // Only strings containing "http" go to Glide; null, empty or other strings show the fixed
        // drawable resource id passed to setImageResource.
        if (deal.getDealImage() != null && !deal.getDealImage().isEmpty() &&
                deal.getDealImage().contains("http")) {
            Glide.with(context).load(deal.getDealImage()).into(holder.productImage);
        } else {
            holder.productImage.setImageResource(2131230986);
        }

        // The tint is decided again on every bind, so a recycled holder never keeps the tint of
        // the position it showed before.
        if (selectedPosition == position) {
            androidx.core.widget.ImageViewCompat.setImageTintList(holder.selectIcon,
                    ColorStateList.valueOf(context.getResources().getColor(R.color.app_theme_color)));
        } else {
            androidx.core.widget.ImageViewCompat.setImageTintList(holder.selectIcon,
                    ColorStateList.valueOf(context.getResources().getColor(R.color.light_grey)));
        }

        // The captured position and deal are those of this bind. The tap only updates
        // selectedPosition and notifies the listener; row tints follow the new value when rows are
        // next bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (listener != null) {
                    listener.onDealSelected(deal);
                }
            }
        });
    }

    @Override
    public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML layout params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_deals, parent, false);
        return new DealViewHolder(view);
    }

    /**
     * Non-static so that its constructor can call the adapter's colour helpers, which read the
     * adapter's company.
     */
    public class DealViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView productImage;
        ImageView selectIcon;
        TextView nameText;
        TextView priceText;
        TextView stockText;

        public DealViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            productImage = itemView.findViewById(R.id.product_image);
            selectIcon = this.itemView.findViewById(R.id.category_select);
            nameText = this.itemView.findViewById(R.id.text_product_name);
            priceText = this.itemView.findViewById(R.id.text_product_price);
            stockText = this.itemView.findViewById(R.id.text_product_stock);

            // Colours are set once per holder rather than per bind. The name takes the button
            // colour, and price and stock take the primary text colour over the primary
            // background.
            applyButtonTextColour(nameText);
            applyPrimaryTextColour(priceText);
            applyPrimaryTextColour(stockText);

            applyPrimaryBackground(priceText);
            applyPrimaryBackground(stockText);
        }
    }

    /**
     * Implemented by the caller to react to a tapped row; it receives the Deals object bound at
     * that position.
     */
    public interface DealSelectionListener {
        void onDealSelected(Deals deal);
    }
}
