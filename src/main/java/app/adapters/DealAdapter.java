/*
 * Lists deal products under a single header row, so each adapter position is the product index
 * plus one. The item count, view type and item id all agree on that shift. Position 0 is the
 * header, with view type 1 and id -1, and position n shows products.get(n - 1) with view type 2.
 * Colours come from the optional Company and are applied once per holder at creation. Labels and
 * the localized quantity are filled in on each bind, using the language read from SessionManager.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import session.SessionManager;
import utils.Translator;

import java.util.ArrayList;
import java.util.List;

public class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private ArrayList<LanguageLabels> languageLabels;
    private SessionManager translator;
    private Company company;
    private Context context;


    public DealAdapter(Context context, List<Product> products, Company company, ArrayList<LanguageLabels> languageLabels) {
        this.products = products;
        this.context = context;
        this.company = company;
        this.languageLabels = languageLabels;
        translator = new SessionManager(context);
    }

    /**
     * Does nothing when company is null or its primary colour is empty. Otherwise the string goes
     * through Color.parseColor, which throws IllegalArgumentException for a value it cannot parse.
     */
    private void applyBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, so the header always shows. For example,
        // three products give four rows.
        if (this.products == null) {
            return 1;
        }
        if (this.products.size() == 0) {
            return 1;
        }
        return this.products.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (products == null) {
            return -1;
        }
        // Any other position applies the header offset: position 3 takes its id from
        // products.get(2).
        if (position == 0) return -1;
        // position 0 is the header row
        return products.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        // The language is read once per bind and is used to localize the digits of the deal
        // quantity.
        String selectedLang = translator.getLanguage(context);
        if (vh instanceof DealAdapter.DealItemViewHolder) {
            final DealAdapter.DealItemViewHolder holder = (DealAdapter.DealItemViewHolder) vh;
            // Subtracting one undoes the header offset; item holders are only bound at positions
            // above 0.
            holder.nameText.setText(products.get(position - 1).getName());
            holder.qtyText.setText(Translator.localizeNumber(String.valueOf(products.get(position - 1).getDealQty()), selectedLang ));
        } else if (vh instanceof DealAdapter.DealHeaderViewHolder) {// section header
            final DealAdapter.DealHeaderViewHolder holder = (DealAdapter.DealHeaderViewHolder) vh;
            // Header captions are looked up by key in the labels passed to the constructor.
            holder.titleText.setText(Translator.translate("Items", languageLabels));
            holder.quantityText.setText(Translator.translate("quantity", languageLabels));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = null;
        // Only view type 1 builds a header; any other value falls through to an item row.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_item_header, parent, false);
            return new DealAdapter.DealHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_item_layout, parent, false);
            return new DealAdapter.DealItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the position - 1 offset used by getItemId and onBindViewHolder.
        if (position == 0) return 1;
        return 2;
    }


    public class DealItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, qtyText;
        public final View rootView;
        public View qtyDivider;

        public DealItemViewHolder(View view) {
            super(view);
            rootView = view;
            nameText = (TextView) view.findViewById(R.id.oi_product_name);
            qtyText = (TextView) view.findViewById(R.id.oi_qty);
            qtyDivider = view.findViewById(R.id.vQty);
            // Colours are set here rather than on bind because company is fixed for the adapter's
            // life.
            applyTextColor(nameText);
            applyBackground(qtyDivider);
            applyTextColor(qtyText);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    public class DealHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView quantityText, titleText;

        public DealHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.oih_product_name);
            quantityText = (TextView) view.findViewById(R.id.oih_qty);
            applyTextColor(titleText);
            applyTextColor(quantityText);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

}
