/*
 * Shows an order's deal items as a table. The first row is a column header, and each later row
 * shows one item, so adapter position p maps to items index p - 1. getItemViewType marks position
 * 0 as type 1, and onCreateViewHolder inflates the header or item layout from that type.
 * getItemCount always adds the header, so an empty or null list still shows it. Which columns
 * appear depends on the company type name and, for "Field Services", on the role id of the user
 * read from preferences in the constructor. Edit buttons report taps to ItemActionListener with
 * action 1.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EditDealItemHeaderBinding;
import app.databinding.EditDealItemLayoutBinding;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;
import session.SessionManager;
import utils.Translator;

import java.util.ArrayList;
import java.util.List;

public class EditDealItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<OrderItem> items;
    private final ItemActionListener listener;
    private int sectionType = 0;
    private int selectedPosition = 0;
    private boolean showHeader;
    private Context context;
    private boolean editMode = false;
    private Company company;
    /**
     * Translation table passed to Translator.translate for each header label.
     */
    private ArrayList<LanguageLabels> labels;
    /**
     * Read from preferences under "user_pref" once at construction; its role id decides the Field
     * Services column set.
     */
    private User user;

    /**
     * Set in onCreateViewHolder and applied in onBindViewHolder, which relies on creation having
     * happened first.
     */
    private Typeface regularTypeface;
    private Typeface headingTypeface;
    private Typeface boldTypeface;
    private boolean deleteEnabled = false;

    /**
     * Leaves the layout colour in place when company is null or its colour string is empty;
     * otherwise parses the string with Color.parseColor.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                int primary = Color.parseColor(company.getPrimaryTextColour());
                textView.setTextColor(primary);
            }
        }
    }

    /**
     * Same null and empty rules as applyPrimaryTextColour, for the item text colour.
     */
    private void applySecondaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int secondary = Color.parseColor(company.getSecondaryTextColour());
                textView.setTextColor(secondary);
            }
        }
    }

    /**
     * Used only for the header card, with the same null and empty rules as the text colour
     * helpers.
     */
    private void applyCardColour(CardView cardView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }


    /**
     * Built in the constructor from the adapter context; both the item and header branches read
     * the language through it.
     */
    private SessionManager localeHelper;


    /**
     * Receives the item, its adapter position and an action code. The position counts the header,
     * so it is one more than the list index. This adapter only sends action 1, from the edit
     * button.
     */
    public interface ItemActionListener {
        void onItemAction(OrderItem item, int position, int action);
    }

    public EditDealItemAdapter(Context context, List<OrderItem> items, ItemActionListener listener, boolean showHeader, Company company, int sectionType, ArrayList<LanguageLabels> labels) {
        this.items = items;
        this.listener = listener;
        this.showHeader = showHeader;
        this.context = context;
        this.company = company;
        this.sectionType = sectionType;
        this.labels = labels;
        // Read once, so a later change to the stored user is not seen by this adapter.
        this.user = PreferencesManager.getObject("user_pref", User.class);
        localeHelper = new SessionManager(context);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items give 4 rows, while 0 items or a null list give 1 row, the header alone.
        int baseCount = 1;
        if (items != null) {
            baseCount = items.size();
        } else {
            baseCount = 0;
        }

        if (baseCount == 0) {
            return 1;
        } else {
            return baseCount + 1; // +1 for header
        }
    }

    @Override
    public long getItemId(int position) {
        if (items != null) {
            if (position == 0) {
                return -1; // No ID for header
            }
            // Shifted by one because of the header: position 1 returns the id of items index 0.
            return items.get(position - 1).getId();
        }
        return -1;
    }

    /**
     * Takes effect only on rows bound after the call, because the adapter does not notify
     * RecyclerView itself; the caller must refresh the list for visible rows to change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Read once per item bind for the number localisation below.
            String language = localeHelper.getLanguage(context);

            // Position 0 is the header, so items are shifted by one
            if (items.get(position - 1).getProduct() != null) {
                itemHolder.binding.productName.setText(items.get(position - 1).getProduct().getName());
            } else {
                itemHolder.binding.productName.setText("");
            }

            itemHolder.binding.finalPrice.setText(Translator.localizeNumber(String.valueOf(items.get(position - 1).getFinalPrice()), language));
            itemHolder.binding.quantity.setText(Translator.localizeNumber(String.valueOf(items.get(position - 1).getQuantity()), language));
            itemHolder.binding.unitPrice.setText(Translator.localizeNumber(String.valueOf(items.get(position - 1).getUnitPrice()), language));

            // A zero or negative after-tax value shows "--" instead of a number.
            if (items.get(position - 1).getAfterTax() <= 0) {
                itemHolder.binding.afterTax.setText("--");
            } else {
                itemHolder.binding.afterTax.setText(Translator.localizeNumber(String.valueOf(items.get(position - 1).getAfterTax()), language));
            }


            // A fresh listener that does nothing replaces any earlier one on each bind.
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row clicks have no action
                }
            });


            // Courier, Global Courier and eCommerce companies get the additional charges, unit
            // price and size columns, and every other type hides them. This branch reads company
            // without a null check, so item rows require a company.
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                itemHolder.binding.additionalCharges.setText(Translator.localizeNumber(String.valueOf(items.get(position - 1).getAdditional_charges()), language));

                itemHolder.binding.additionalCharges.setVisibility(View.VISIBLE);
                itemHolder.binding.additionalChargesDivider.setVisibility(View.VISIBLE);
                itemHolder.binding.unitPrice.setVisibility(View.VISIBLE);
                itemHolder.binding.unitPriceDivider.setVisibility(View.VISIBLE);

                // String.valueOf turns a null reference into the text "null", which the checks
                // below treat as missing.
                String wg = String.valueOf(items.get(position - 1).getItemWeight());
                String ln = String.valueOf(items.get(position - 1).getItemSize());
                // A ".0" that ends a number is removed, so "12.0:30.0" becomes "12:30".
                String wd = String.valueOf(items.get(position - 1).getOrder_item_size()).replaceAll("\\.0(?![0-9])", "");

                // A missing weight or size becomes "0" and a missing order size becomes "0.0 x
                // 0.0", so the size cell never shows "null".
                if (wg.isEmpty() || wg.equalsIgnoreCase("null")) {
                    wg = "0";
                }
                if (ln.isEmpty() || ln.equalsIgnoreCase("null")) {
                    ln = "0";
                }

                if (wd.isEmpty() || wd.equalsIgnoreCase("null")) {
                    wd = "0.0 x 0.0";
                }

                wg = Translator.localizeNumber(wg, language);
                ln = Translator.localizeNumber(ln, language);
                wd = Translator.localizeNumber(wd, language);

                // Example before localisation: weight text "5", size text "20" and order size
                // "12.0:30.0" give "5 x 20" on the first line and "12 x 30" on the second.
                itemHolder.binding.itemSize.setText(wg + " x " + ln + "\n" + (wd.replace(":", " x ")));


                itemHolder.binding.itemSize.setVisibility(View.VISIBLE);
                itemHolder.binding.itemSizeDivider.setVisibility(View.VISIBLE);


            } else {
                itemHolder.binding.additionalCharges.setVisibility(View.GONE);
                itemHolder.binding.additionalChargesDivider.setVisibility(View.GONE);
                itemHolder.binding.unitPrice.setVisibility(View.GONE);
                itemHolder.binding.unitPriceDivider.setVisibility(View.GONE);
                // The size cell is cleared to "-" and hidden along with its divider.
                itemHolder.binding.itemSize.setText("-");
                itemHolder.binding.itemSize.setVisibility(View.GONE);
                itemHolder.binding.itemSizeDivider.setVisibility(View.GONE);
            }


            if (editMode) {
                itemHolder.binding.editButton.setVisibility(View.VISIBLE);
            } else {
                itemHolder.binding.editButton.setVisibility(View.GONE);
            }

            // The listener keeps the bind-time position. It looks the item up with position - 1
            // only when tapped, and passes the unshifted position to the listener.
            itemHolder.binding.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemAction(items.get(position - 1), position, 1);
                    }
                }
            });


            // The same regular typeface, loaded in onCreateViewHolder, is set again on every bind.
            itemHolder.binding.productName.setTypeface(regularTypeface);
            itemHolder.binding.afterTax.setTypeface(regularTypeface);
            itemHolder.binding.finalPrice.setTypeface(regularTypeface);
            itemHolder.binding.additionalCharges.setTypeface(regularTypeface);
            itemHolder.binding.quantity.setTypeface(regularTypeface);
            itemHolder.binding.unitPrice.setTypeface(regularTypeface);

            // For a Field Services company viewed by role id 10, the price columns and their
            // dividers are hidden. This runs after the courier block, so it decides those views'
            // final state; it also requires a non-null user.
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && (user.getUser_role().getId() == 10)) {
                itemHolder.binding.afterTax.setVisibility(View.GONE);
                itemHolder.binding.finalPrice.setVisibility(View.GONE);
                itemHolder.binding.unitPrice.setVisibility(View.GONE);

                itemHolder.binding.afterTaxDivider.setVisibility(View.GONE);
                itemHolder.binding.itemSizeDivider.setVisibility(View.GONE);
                itemHolder.binding.finalPriceDivider.setVisibility(View.GONE);

            }


        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The edit column label follows editMode on each header bind.
            if (editMode) {
                headerHolder.headerEditLabel.setVisibility(View.VISIBLE);
            } else {
                headerHolder.headerEditLabel.setVisibility(View.GONE);
            }
            headerHolder.binding.itemsLabel.setTypeface(regularTypeface);
            headerHolder.binding.sizeLabel.setTypeface(regularTypeface);
            headerHolder.binding.totalLabel.setTypeface(regularTypeface);
            headerHolder.binding.withTaxLabel.setTypeface(regularTypeface);
            headerHolder.binding.additionalPriceLabel.setTypeface(regularTypeface);
            headerHolder.binding.priceLabel.setTypeface(regularTypeface);
            headerHolder.headerEditLabel.setTypeface(regularTypeface);

            // For the Field Services role, the first column is relabelled "Task Name" without
            // translation, and the size, total, tax and price labels are hidden.
            if ((company != null) && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) && (user.getUser_role().getId() == 10)) {
                headerHolder.binding.itemsLabel.setText("Task Name");
                headerHolder.binding.sizeLabel.setVisibility(View.GONE);
                headerHolder.binding.totalLabel.setVisibility(View.GONE);
                headerHolder.binding.withTaxLabel.setVisibility(View.GONE);
                headerHolder.binding.priceLabel.setVisibility(View.GONE);

            }

            // Courier-type headers show the additional price, price and size labels. Any other
            // type, including no company, hides them, matching the columns the item rows show.
            if (company != null &&
                    (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                headerHolder.binding.additionalPriceLabel.setVisibility(View.VISIBLE);
                headerHolder.binding.priceLabel.setVisibility(View.VISIBLE);
                headerHolder.binding.sizeLabel.setVisibility(View.VISIBLE);
            } else {
                headerHolder.binding.additionalPriceLabel.setVisibility(View.GONE);
                headerHolder.binding.priceLabel.setVisibility(View.GONE);
                headerHolder.binding.sizeLabel.setVisibility(View.GONE);
            }
            // Skipped for the Field Services role so the "Task Name" set above is not overwritten.
            if (!((company != null) && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) && (user.getUser_role().getId() == 10))) {
                headerHolder.binding.itemsLabel.setText(Translator.translate("Items", labels));
            }
            headerHolder.binding.totalLabel.setText(Translator.translate("Total", labels));

            // English keeps the layout's texts for these four labels; any other language replaces
            // them with translations.
            if (!localeHelper.getLanguage(context).equalsIgnoreCase("English")) {
                headerHolder.binding.withTaxLabel.setText(Translator.translate("with TAX", labels));
                headerHolder.binding.additionalPriceLabel.setText(Translator.translate("additional price", labels));
                headerHolder.binding.quantityLabel.setText(Translator.translate("quantity", labels));
                headerHolder.binding.sizeLabel.setText(Translator.translate("weight:length:width:height ", labels));
            }

            // When getIsLoadoutEnabled() is 1, the price column is labelled with the "Avl Qty"
            // translation instead of "Price".
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                headerHolder.binding.priceLabel.setText(Translator.translate("Avl Qty", labels));
            } else {
                headerHolder.binding.priceLabel.setText(Translator.translate("Price", labels));
            }
            headerHolder.headerEditLabel.setText(Translator.translate("Edit", labels));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The three typefaces are loaded from assets on each holder creation and overwrite the
        // fields, so binding uses the most recently loaded ones.
        regularTypeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
        headingTypeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "SairaStencilOne-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Bold.ttf");


        // Type 1 comes only from position 0, so each list has a single header holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_deal_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.edit_deal_item_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when the item list is empty or null.
        if (position == 0) {
            return 1;
        }
        return 2;
    }


    /**
     * Wraps the item layout's data binding; the secondary text colour is applied once here, not on
     * bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        EditDealItemLayoutBinding binding;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            this.binding = DataBindingUtil.bind(view);
            applySecondaryTextColour(binding.productName);
            applySecondaryTextColour(binding.unitPrice);
            applySecondaryTextColour(binding.quantity);
            applySecondaryTextColour(binding.additionalCharges);
            applySecondaryTextColour(binding.itemSize);
            applySecondaryTextColour(binding.finalPrice);
            applySecondaryTextColour(binding.afterTax);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + binding.productName.getText() + "'";
        }
    }

    /**
     * In the header row, the column labels take the primary text colour and the card takes the
     * company primary colour, once at creation.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        EditDealItemHeaderBinding binding;

        private TextView headerEditLabel;

        public HeaderViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            applyPrimaryTextColour(binding.itemsLabel);
            applyPrimaryTextColour(binding.quantityLabel);
            applyPrimaryTextColour(binding.sizeLabel);
            applyPrimaryTextColour(binding.totalLabel);
            applyPrimaryTextColour(binding.withTaxLabel);
            applyPrimaryTextColour(binding.additionalPriceLabel);
            applyPrimaryTextColour(binding.priceLabel);

            applyCardColour(binding.headerCard);

            // The edit label is looked up with findViewById rather than through the binding.
            headerEditLabel = view.findViewById(R.id.header_edit);
            applyPrimaryTextColour(headerEditLabel);

        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }


}
