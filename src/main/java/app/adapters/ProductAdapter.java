/*
 * Shows products and heading entries in one row layout; a heading hides the product card and shows
 * only its name. Binding works out the displayed price from three sources in turn: a customer
 * special price stored in preferences, the first promo's price, and the product's promo code. It
 * also fills the tags, the image and the quantity controls. The add and subtract buttons change
 * the number shown in the quantity text and report the new count to the ProductActionListener,
 * while a row tap reports 0. Colours from the optional Company are resolved when the adapter and
 * each holder are created. onCreateViewHolder must run before any bind because it creates the
 * SessionManager that binding uses.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import listeners.ProductActionListener;
import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private final ProductActionListener actionListener;
    private Company company;
    private Context context;
    private int themeColor, nameTextColor;
    private ArrayList<LanguageLabels> languageLabels;
    /**
     * Compared against "-1" on bind; any other value replaces the promo price text with this
     * string.
     */
    private String customPrice = "-1";
    /**
     * Replaced by the stored customer's list each time getSpecialPrice finds a customer.
     */
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder, not in the constructor, so it is null until the first holder
     * is created.
     */
    private SessionManager translator;

    public ProductAdapter(Context context, List<Product> products, ProductActionListener actionListener, Company company, ArrayList<LanguageLabels> languageLabels) {
        this.products = products;
        this.actionListener = actionListener;
        this.company = company;
        this.context = context;
        // The name colour is resolved here, before any holder exists, because ProductViewHolder
        // reads nameTextColor in its constructor.
        this.nameTextColor = resolveSecondaryTextColor();
        this.themeColor = resolveThemeColor();
        this.languageLabels = languageLabels;
    }


    /**
     * Decrementing from "Add" gives -1, which updateQuantity clamps to 0. Any other text that is
     * not an integer makes Integer.valueOf throw NumberFormatException.
     */
    private double decrementQuantity(TextView quantity, ImageView subButton) {
        String currentText = quantity.getText().toString();
        // Reset if text is "Remove" or "Add" before decrementing
        if (currentText.equalsIgnoreCase("Remove") || currentText.equalsIgnoreCase("Add")) {
            currentText = "0";
        }
        int currentValue = Integer.valueOf(currentText);
        return updateQuantity(currentValue - 1, quantity, subButton);
    }

    /**
     * Writes the count, reads it back as a double and clamps it. A positive count shows the
     * subtract button. Zero or below hides the button, sets the text to "0" and returns 0. For
     * example, 3 returns 3.0 with the button visible, and -1 returns 0 with it hidden.
     */
    private double updateQuantity(int quantity, TextView textQuantity, ImageView subButton) {
        textQuantity.setText(String.valueOf(quantity));
        double totalQty = Double.valueOf(textQuantity.getText().toString());
        if (quantity > 0) {
            subButton.setVisibility(View.VISIBLE);
        }
        if (quantity <= 0) {
            subButton.setVisibility(View.GONE);
            totalQty = 0;
            textQuantity.setText("0");
        }
        return totalQty;
    }


    /**
     * Both text colour resolvers default to white and take the company colour only when it is
     * non-empty. That string must be one Color.parseColor can parse.
     */
    private int resolvePrimaryTextColor() {
        int textColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getPrimaryTextColour());
        }
        return textColor;
    }

    private int resolveSecondaryTextColor() {
        int textColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getSecondaryTextColour());
        }
        return textColor;
    }

    /**
     * Reads the Customer saved under the "customer_pref" key on every call and returns the price
     * of the first special price whose product id matches. Returns 0 when there is no customer, no
     * list or no match. Callers therefore treat 0 as "no special price", and a stored price of
     * exactly 0 looks the same as none.
     */
    private double getSpecialPrice(int productId) {
        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        if (customer != null) {
            specialPrices = customer.getSpecialPrices();
            if (specialPrices != null) {
                for (int i = 0; i < specialPrices.size(); i++) {
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }
            }
        }
        return 0d;
    }

    /**
     * Mirrors decrementQuantity: from "Add" the next value is 1, which shows the subtract button
     * and returns 1.0.
     */
    private double incrementQuantity(TextView quantity, ImageView subButton) {
        String currentText = quantity.getText().toString();
        // Reset if text is "Remove" or "Add" before incrementing
        if (currentText.equalsIgnoreCase("Remove") || currentText.equalsIgnoreCase("Add")) {
            currentText = "0";
        }
        int currentValue = Integer.valueOf(currentText);
        return updateQuantity(currentValue + 1, quantity, subButton);
    }


    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * The colour is parsed at once but applied through post, so the filter is set on a later pass
     * of the view's message queue rather than during construction.
     */
    private void tintIcon(ImageView imageView) {
        if (company != null && company.getIconColour().length() > 0) {
            int iconColor = Color.parseColor(company.getIconColour());
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setColorFilter(iconColor);
                }
            });
        }
    }

    private void applyCardBackground(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (this.products == null) {
            return 0;
        }
        if (this.products.size() == 0) {
            return 0;
        }
        return this.products.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the product's own id, so ids follow the data rather than the position. Returns
        // -1 only when the list is null.
        if (products == null) {
            return -1;
        }
        return products.get(position).getId();
    }


    /**
     * Falls back to a fixed default colour when company has no primary colour. The constructor
     * stores the result in themeColor.
     */
    public int resolveThemeColor() {
        int themeColor = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            themeColor = Color.parseColor(company.getColorPrimary());
        }
        return themeColor;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {

        // translator must already have been created by onCreateViewHolder. The language drives the
        // digit localization of every price shown below.
        String selectedLang = translator.getLanguage(context);
        if (vh instanceof ProductViewHolder) {

            final ProductViewHolder holder = (ProductViewHolder) vh;
            // The holder keeps the bound product so it can be read without indexing the list
            // again.
            holder.product = products.get(position);

            // Heading entries reuse the same layout: the divider and product card are hidden and
            // only the heading card shows the name. Every visibility is set in both branches so a
            // recycled holder does not keep the other kind's state.
            if (holder.product.isHeading()) {
                holder.divider.setVisibility(View.GONE);
                holder.card.setVisibility(View.GONE);
                holder.headingCard.setVisibility(View.VISIBLE);
                holder.headingText.setText(holder.product.getName());
            } else {

                holder.divider.setVisibility(View.VISIBLE);
                holder.headingCard.setVisibility(View.GONE);
                holder.card.setVisibility(View.VISIBLE);

                holder.availableText.setText(Translator.translate("Available", languageLabels));

                // Each tag shows only when its text is non-null and non-empty. It is hidden
                // otherwise, so a recycled row does not keep an old tag.
                if (products.get(position).getImage_description() != null && products.get(position).getImage_description().length() > 0) {
                    holder.descriptionTag.setVisibility(View.VISIBLE);
                    holder.descriptionTag.setText(products.get(position).getImage_description());
                } else {
                    holder.descriptionTag.setVisibility(View.GONE);
                }
                if (products.get(position).getImage_chilli() != null && products.get(position).getImage_chilli().length() > 0) {
                    holder.chilliTag.setVisibility(View.VISIBLE);
                    holder.chilliTag.setText(products.get(position).getImage_chilli());
                } else {
                    holder.chilliTag.setVisibility(View.GONE);
                }
                if (products.get(position).getImage_healthy() != null && products.get(position).getImage_healthy().length() > 0) {
                    holder.healthyTag.setVisibility(View.VISIBLE);
                    holder.healthyTag.setText(products.get(position).getImage_healthy());
                } else {
                    holder.healthyTag.setVisibility(View.GONE);
                }



                // The customer special price wins. Only when it is 0 is the first promo's price
                // string parsed as a fallback. For example, with no customer match and a first
                // promo priced "4.5", the result is 4.5. A null promo price leaves it at 0.
                double specialPrice = getSpecialPrice((int) products.get(position).getId());
                if(specialPrice == 0d) {
                    if (products.get(position).getPromos().size() > 0 && products.get(position).getPromos().get(0).getPrice() != null) {
                        specialPrice = Double.parseDouble(products.get(position).getPromos().get(0).getPrice());
                    }
                }

                if(products.get(position)!=null) {


                    // Names longer than 35 characters are cut: a 40-character name shows its first
                    // 35 characters followed by " ...".
                    if(products.get(position).getName().length() > 35){
                        holder.nameText.setText(products.get(position).getName().substring(0,35) + " ...");
                    }else {
                        holder.nameText.setText(products.get(position).getName());
                    }
                    holder.descriptionText.setText(products.get(position).getDescription());
                    holder.currencyText.setText(company.getCompany_currency().getCurrencyCode());
                    // With a special price, priceText shows it without strike-through, and
                    // promoPriceText shows the list price struck through in a fixed red. Without
                    // one, the list price string is parsed, formatted by Translator.formatAmount
                    // and localized.
                    if (specialPrice != 0d) {

                        holder.priceText.setText(Translator.localizeNumber(String.valueOf(specialPrice), selectedLang) );
                        holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        String htmlString = "<strike><font color='#d43127'> " + products.get(position).getPrice() + "</font></strike>";
                        holder.promoPriceText.setText(Html.fromHtml(htmlString));
                        holder.promoPriceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        holder.priceText.setText(Translator.localizeNumber(Translator.formatAmount(Double.valueOf(products.get(position).getPrice())), selectedLang));
                        holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    }

                    if (!customPrice.equalsIgnoreCase("-1")) {
                        holder.promoPriceText.setText( Translator.localizeNumber(customPrice, selectedLang) );
                    }
                }


                // A non-zero promo code overrides the prices set above: promoPriceText shows the
                // promo price and priceText shows the list price struck through. For example,
                // price 10 and promo price 7 show 7.0 as the active price beside a struck-through
                // 10.
                if (products.get(position).getPromo_code() != 0) {
                    holder.quantityText.setText("Add");
                    holder.subButton.setVisibility(View.GONE);
                    double promoPrice = Double.valueOf(products.get(position).getPromo_price());
                    holder.promoPriceText.setText(Translator.localizeNumber(String.valueOf(promoPrice), selectedLang));
                    holder.promoPriceText.setPaintFlags(holder.promoPriceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                    String htmlString = "<strike><font color='#d43127'>" + products.get(position).getPrice() + "</font></strike>";
                    holder.priceText.setText(Html.fromHtml(htmlString));
                    holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.promoPriceText.setVisibility(View.VISIBLE);
                } else {
                    // Both branches reset the quantity text to "Add" and hide the subtract button,
                    // so a recycled holder never shows an earlier row's count.
                    holder.quantityText.setText("Add");
                    holder.subButton.setVisibility(View.GONE);
                    // Without a promo code, the promo price slot is shown only when a special
                    // price has filled it with the struck-through list price.
                    if (specialPrice != 0d) {
                        holder.promoPriceText.setVisibility(View.VISIBLE);
                    } else {
                        holder.promoPriceText.setVisibility(View.GONE);
                    }
                }


                // The app's own launcher icon is the fallback for products without an image URL.
                // If the package lookup throws NameNotFoundException, the placeholder drawable is
                // used instead.
                try {
                    String packageName = context.getApplicationContext().getPackageName();
                    Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
                    if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().length() > 0) {
                        ImageLoader.load(products.get(position).getImage_url(), R.drawable.icon_no_image, holder.productImage);
                    } else {
                        holder.productImage.setImageDrawable(icon);

                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    holder.productImage.setImageResource(R.drawable.icon_no_image);
                }

                // The listener receives the clamped count read back from the quantity text, along
                // with the position captured at bind time.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double totalQty = incrementQuantity(holder.quantityText, holder.subButton);
                        if (actionListener != null) {
                            actionListener.onProductAction(products.get(position), position,(int)totalQty);
                        }
                    }
                });

                holder.subButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double totalQty = decrementQuantity(holder.quantityText, holder.subButton);
                        if (actionListener != null) {
                            actionListener.onProductAction(products.get(position), position, (int) totalQty);
                        }
                    }
                });

                // The quantity text acts only while it reads "Remove" in any case. Bind sets it to
                // "Add", so a tap does nothing until the text has been changed to "Remove".
                holder.quantityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // -1111 tells the listener to remove the product
                         if (holder.quantityText.getText().toString().equalsIgnoreCase("Remove")) {
                            if (actionListener != null) {
                                actionListener.onProductAction(products.get(position), position, -1111);
                            }
                        }
                    }
                });

                // A tap elsewhere on the row reports quantity 0, separately from the count kept in
                // the quantity text.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onProductAction(products.get(position), position, 0);
                        }
                    }
                });

            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Creating the SessionManager here gives onBindViewHolder its translator. A new one is
        // made each time a holder is created.
        translator = new SessionManager(parent.getContext());
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_list, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final ImageView favouriteIcon, productImage, productAddIcon;
        public final TextView nameText, promoPriceText, priceText, currencyText, availableText, descriptionTag, chilliTag, healthyTag, descriptionText;
        public final View rootView;
        public Product product;
        public View divider;
        public CardView card, headingCard, priceCard;
        public TextView quantityText, headingText;
        public ImageView addButton, subButton;

        /**
         * Colours and tints are applied once per holder because company does not change. The
         * subtract button starts hidden to match a quantity showing "Add".
         */
        public ProductViewHolder(View view) {
            super(view);
            rootView = view;
            availableText = (TextView) view.findViewById(R.id.tv_product_available);
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            productAddIcon = (ImageView) view.findViewById(R.id.img_product_add);
            favouriteIcon = (ImageView) view.findViewById(R.id.img_product_fav);
            nameText = (TextView) view.findViewById(R.id.tv_product_name);
            priceText = (TextView) view.findViewById(R.id.tv_product_price);
            currencyText = (TextView) view.findViewById(R.id.tv_price_currency);
            promoPriceText = (TextView) view.findViewById(R.id.tv_product_promo_price);
            descriptionText = (TextView) view.findViewById(R.id.tv_product_description);
            descriptionTag = (TextView) view.findViewById(R.id.img_description_tag);
            chilliTag = (TextView) view.findViewById(R.id.img_tag_1);
            healthyTag = (TextView) view.findViewById(R.id.img_tag_2);

            divider = view.findViewById(R.id.divider);
            card = (CardView) view.findViewById(R.id.cv);
            headingCard = (CardView) view.findViewById(R.id.cvHeading);
            priceCard = (CardView) view.findViewById(R.id.cvPrice);
            headingText = (TextView) view.findViewById(R.id.tv_product_heading);
            quantityText = (TextView) view.findViewById(R.id.text_quantity);
            addButton = (ImageView) view.findViewById(R.id.image_add);
            subButton = (ImageView) view.findViewById(R.id.image_sub);
            subButton.setVisibility(View.GONE);
            quantityText.setTextColor(resolvePrimaryTextColor());
            headingText.setTextColor(resolvePrimaryTextColor());
            nameText.setTextColor(nameTextColor);
            promoPriceText.setTextColor(nameTextColor);
            tintIcon(addButton);
            tintIcon(subButton);
            applyCardBackground(headingCard);
            applyCardBackground(priceCard);
            priceText.setTextColor(resolvePrimaryTextColor());
            currencyText.setTextColor(resolvePrimaryTextColor());

            applyPrimaryBackground(divider);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

}
