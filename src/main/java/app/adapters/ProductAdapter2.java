/*
 * Shows Products as RecyclerView rows from products_item_row_deal. Each row has brand, shortened
 * name, list price, a special or overridden promo price, a tax-inclusive price, an image, a
 * quantity counter and three 0/1 option toggles. Special prices come from the customer object that
 * PreferencesManager returns on each bind. Existing quantities and option states come from
 * orderItems. The text of quantityText is also the counter's stored value: add and subtract taps
 * change it and report product, position, quantity and the three toggle tags to the
 * ProductActionListener. The static selectedPosition marks a row that is set to quantity 1 and
 * reported to the listener whenever it is bound.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private final ProductActionListener listener;
    /**
     * Static, so one value is shared by every instance; -1 matches no position.
     */
    public static int selectedPosition = -1;
    private Company company;
    private Context context;
    private SessionManager languageHelper;
    private ArrayList<LanguageLabels> labels;
    /**
     * The string "-1" means no override. Any other value is parsed as a double and replaces the
     * promo price and the pre-tax item price.
     */
    private String overridePrice = "-1";
    /**
     * Overwritten with the customer's list on every getSpecialPrice call.
     */
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    private List<OrderItem> orderItems = new ArrayList<>();

    /**
     * quantity is 0 when the count drops to zero or below, and the three statuses are the toggle
     * tags "0" or "1" parsed as ints.
     */
    public interface ProductActionListener {
        void onProductAction(Product product, int position, int quantity, int includedStatus, int requiredStatus, int extraStatus);
    }

    /**
     * languageHelper is not set here; onCreateViewHolder creates it, and RecyclerView creates a
     * holder before it binds one.
     */
    public ProductAdapter2(Context context, final List<Product> products, ProductActionListener listener, Company company, ArrayList<LanguageLabels> labels,List<OrderItem> orderItems) {

        this.products = products;
        this.listener = listener;
        this.company = company;
        this.context = context;
        this.labels = labels;
        this.orderItems = orderItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, and onCreateViewHolder ignores viewType, so all rows share one
        // layout.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        languageHelper = new SessionManager(parent.getContext());

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_row_deal, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The language code is passed to Translator.localizeNumber for the prices shown below.
        String currentLang = languageHelper.getLanguage(context);
        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder viewHolder = (ProductViewHolder) holder;
            viewHolder.product = products.get(position);
            String currency = "AED";
            if (company != null) {
                currency = company.getCompany_currency().getCurrencyCode();
            }

            // The long id is cast to int to match getSpecialPrice, and 0.0 means the product has
            // no special price.
            double specialPrice = getSpecialPrice((int) products.get(position).getId());
            double tax = products.get(position).getTax();
            // Holds the pre-tax unit price picked by the branches below; tax is added to it after
            // selection handling.
            double itemPrice = 0;


            if (products.get(position) != null) {

                if (products.get(position).getBrand() != null) {
                    viewHolder.brandName.setText(products.get(position).getBrand().getName());
                    viewHolder.brandName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.brandName.setVisibility(View.GONE);
                }

                // Names longer than 22 characters are cut, e.g. a 30-character name shows its
                // first 22 characters followed by " ...".
                if (products.get(position).getName().length() > 22) {
                    viewHolder.productName.setText(products.get(position).getName().substring(0, 22) + " ...");
                } else {
                    viewHolder.productName.setText(products.get(position).getName());
                }
                // With a special price the list price is struck through in red, both by the HTML
                // strike tag and by the paint flag, and the special price goes into the promo
                // text. For example, price 50 and special 40 show "50.0 AED" struck and "40.0 AED"
                // as promo; only the promo text goes through localizeNumber.
                if (specialPrice != 0.0) {
                    String priceText = "<strike><font color='#d43127'>"+products.get(position).getPrice() + " " + currency+"</font></strike>";
                    viewHolder.priceText.setText(android.text.Html.fromHtml(priceText));
                    viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.promoPriceText.setText(Translator.localizeNumber(String.valueOf(specialPrice),currentLang) + " " + currency);
                    itemPrice = specialPrice;
                } else {
                    viewHolder.priceText.setText(Translator.localizeNumber(String.valueOf(products.get(position).getPrice()),currentLang) + " " + currency);
                    // The strike flag is cleared explicitly because a reused holder may still
                    // carry it from a special-priced product.
                    viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    itemPrice = products.get(position).getPrice();
                }
                // A set override replaces both the special and the list price in the promo text
                // and in itemPrice.
                if (!overridePrice.equalsIgnoreCase("-1")) {
                    viewHolder.promoPriceText.setText(Translator.localizeNumber(overridePrice,currentLang) + " " + currency);
                    itemPrice = Double.parseDouble(overridePrice);
                }

            }

            // On the selected row an override is used only when it is below the special price.
            // With special 40 and override "35", 35 is used; with override "-1" the string parses
            // to -1 but the check on "-1" rejects it, so 40 is used.
            if (selectedPosition == position) {
                //user has selected this item to add in list.
                if (specialPrice != 0.0) {
                    double value = Double.valueOf(overridePrice);
                    if (!overridePrice.equalsIgnoreCase("-1") && value < specialPrice) {
                        viewHolder.promoPriceText.setText(Translator.localizeNumber(String.valueOf(value),currentLang) + " " + currency);
                        itemPrice = value;
                    } else {
                        viewHolder.promoPriceText.setText(Translator.localizeNumber(String.valueOf(specialPrice),currentLang) + " " + currency);
                        itemPrice = specialPrice;
                    }
                } else if (overridePrice.equalsIgnoreCase("-1")) {
                    viewHolder.promoPriceText.setText(Translator.localizeNumber(String.valueOf(products.get(position).getPrice()),currentLang) + " " + currency);
                }
                String priceText = "<strike><font color='#d43127'>"+products.get(position).getPrice() + " " + currency+"</font></strike>";
                viewHolder.priceText.setText(android.text.Html.fromHtml(priceText));
                viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.promoPriceText.setVisibility(View.VISIBLE);
                // Each bind of the selected row resets the counter to 1 and reports quantity 1
                // with all three options at 0.
                viewHolder.quantityText.setText("1");
                viewHolder.subButton.setVisibility(View.VISIBLE);
                if (listener != null && position < products.size()) {
                    listener.onProductAction(products.get(position), position, 1, 0, 0, 0);
                }


            } else {
                // Unselected rows take their count from orderItems. A count of 0 shows the
                // translated "Add", hides the minus button and resets all three toggles to "0", so
                // a reused holder does not carry old option tags.
                int orderQuantity = getOrderedQuantity(products.get(position).getId());
                if (orderQuantity != 0) {
                    viewHolder.quantityText.setText(Translator.translate("" + orderQuantity,labels));
                    viewHolder.subButton.setVisibility(View.VISIBLE);
                    showOptions(viewHolder, products.get(position).getId());
                } else {
                    viewHolder.quantityText.setText(Translator.translate("Add",labels));
                    viewHolder.subButton.setVisibility(View.GONE);
                    showOption(viewHolder.includedIcon, 0);
                    showOption(viewHolder.requiredIcon, 0);
                    showOption(viewHolder.extraIcon, 0);
                }
                // Unselected rows show the promo text only for special prices; an override alone
                // does not make it visible here.
                if (specialPrice != 0.0) {
                    viewHolder.promoPriceText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.promoPriceText.setVisibility(View.GONE);
                }
            }

            // tax is a percentage of the chosen price: e.g. price 40 with tax 5 gives 2, so 42 is
            // shown through formatAmount.
            double taxCost = (itemPrice * tax / 100);
            itemPrice = itemPrice + taxCost;
            viewHolder.taxText.setText(Translator.formatAmount(itemPrice) + " " + currency);

            // The app's own icon is looked up by its own package name and shown when there is no
            // image URL. If the lookup throws NameNotFoundException, the fixed drawable resource
            // id is shown instead; the same id is passed to ImageLoader.load with the URL.
            try {
                String pkgName = context.getApplicationContext().getPackageName();
                Drawable icon = context.getPackageManager().getApplicationIcon(pkgName);
                if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().length() > 0) {
                    ImageLoader.load(products.get(position).getImage_url(), 2131230986, viewHolder.productImage);
                } else {
                    viewHolder.productImage.setImageDrawable(icon);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                viewHolder.productImage.setImageResource(2131230986);
            }

            // Adding requires at least one toggle set to "1". Otherwise a toast is shown and
            // neither the counter nor the listener is touched.
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String included = viewHolder.includedIcon.getTag().toString();
                    String required = viewHolder.requiredIcon.getTag().toString();
                    String extra = viewHolder.extraIcon.getTag().toString();

                    if(included.equalsIgnoreCase("0") && required.equalsIgnoreCase("0") && extra.equalsIgnoreCase("0")){
                        Toast.makeText(context,"Please select below option.",Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The double from increaseQuantity is cast back to int for the listener.
                    double quantity = increaseQuantity(viewHolder.quantityText, viewHolder.subButton);
                    if (listener != null && position < products.size()) {
                        listener.onProductAction(products.get(position), position, (int) quantity, Integer.parseInt(included), Integer.parseInt(required),Integer.parseInt(extra));
                    }
                }
            });

            // Unlike add, subtracting does not check the toggles. Taking the count to zero reports
            // quantity 0 with the current tags.
            viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String included = viewHolder.includedIcon.getTag().toString();
                    String required = viewHolder.requiredIcon.getTag().toString();
                    String extra = viewHolder.extraIcon.getTag().toString();
                    double quantity = decreaseQuantity(viewHolder.quantityText, viewHolder.subButton);
                    if (listener != null && position < products.size()) {
                        listener.onProductAction(products.get(position), position, (int) quantity, Integer.parseInt(included), Integer.parseInt(required),Integer.parseInt(extra));
                    }
                }
            });

            // Each toggle flips its tag between "0" and "1" and swaps the icon. A row whose product
            // is in orderItems shows that item's options when bound; an unselected row without an
            // order item has its toggles reset to "0" when bound.
            viewHolder.includedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewHolder.includedIcon.getTag().toString().equalsIgnoreCase("0")) {
                        viewHolder.includedIcon.setTag("1");
                        viewHolder.includedIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                    }else{
                        viewHolder.includedIcon.setTag("0");
                        viewHolder.includedIcon.setImageResource(R.drawable.ic_baseline_uncheck);
                    }
                }
            });

            viewHolder.requiredIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewHolder.requiredIcon.getTag().toString().equalsIgnoreCase("0")) {
                        viewHolder.requiredIcon.setTag("1");
                        viewHolder.requiredIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                    }else{
                        viewHolder.requiredIcon.setTag("0");
                        viewHolder.requiredIcon.setImageResource(R.drawable.ic_baseline_uncheck);
                    }
                }
            });

            viewHolder.extraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewHolder.extraIcon.getTag().toString().equalsIgnoreCase("0")) {
                        viewHolder.extraIcon.setTag("1");
                        viewHolder.extraIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                    }else{
                        viewHolder.extraIcon.setTag("0");
                        viewHolder.extraIcon.setImageResource(R.drawable.ic_baseline_uncheck);
                    }
                }
            });

            // The tax label is translated on every bind using the labels list.
            viewHolder.taxLabel.setText(Translator.translate("w TAX",labels));
        }

    }

    /**
     * Returns 0 when orderItems is null or empty or when no item matches. If several items match,
     * the last one's quantity wins; the value is narrowed to int on return.
     */
    private int getOrderedQuantity(long productId) {

        long quantity = 0;

        if (orderItems != null && orderItems.size() > 0) {
            for (int i = 0; i< orderItems.size(); i++){
                if (orderItems.get(i).getProduct().getId() == productId) {
                    quantity = orderItems.get(i).getQuantity();

                }
            }

        }
        return (int) quantity;
    }

    /** Shows the options that the order item of this product holds on the row's three toggles. */
    private void showOptions(ProductViewHolder viewHolder, long productId) {
        // Every matching item is applied in turn, so with duplicates the last item's options
        // remain shown.
        for (OrderItem item : orderItems) {
            if (item.getProduct().getId() == productId) {
                showOption(viewHolder.includedIcon, item.getIncluded());
                showOption(viewHolder.requiredIcon, item.getRequired());
                showOption(viewHolder.extraIcon, item.getExtra());
            }
        }
    }

    /**
     * The tag is stored as a string because the click handlers read it with toString and
     * Integer.parseInt. Any value other than 1 gets the unchecked icon.
     */
    private void showOption(ImageView icon, int value) {
        icon.setTag(String.valueOf(value));
        icon.setImageResource(value == 1 ? R.drawable.ic_baseline_check_circle_24 : R.drawable.ic_baseline_uncheck);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for a null list; a non-null list must hold the position, because there is no
        // bounds check.
        if (products == null) {
            return -1L;
        }
        return products.get(position).getId();
    }

    /**
     * The customer is read from preferences on every call, and the first entry with a matching id
     * is returned. No customer, no list or no match returns 0.0, so a stored special price of 0 is
     * treated the same as having none.
     */
    private double getSpecialPrice(int productId) {
        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        if (customer != null) {
            specialPrices = customer.getSpecialPrices();
            if (specialPrices != null) {
                for (int i = 0; i< specialPrices.size(); i++){
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }

            }
        }
        return 0.0;
    }

    @Override
    public int getItemCount() {
        // Reports no rows when the list is null or empty.
        if (products == null) {
            return 0;
        }
        if (products.size() == 0) {
            return 0;
        }
        return products.size();
    }

    /**
     * The translated "Add" or "Remove" text counts as 0, so "Add" becomes 1 and "3" becomes 4. Any
     * other non-numeric text makes Integer.valueOf throw.
     */
    private double increaseQuantity(TextView textView, ImageView subButton) {
        String text = textView.getText().toString();
        if (text.equalsIgnoreCase(Translator.translate("Remove",labels)) || text.equalsIgnoreCase(Translator.translate("Add",labels))) {
            text = "0";
        }

        int quantity = Integer.valueOf(text);
        quantity++;
        return setQuantity(quantity, textView, subButton);
    }

    /**
     * Decrementing "1" gives 0, which setQuantity shows as "Add" with the minus button hidden.
     */
    private double decreaseQuantity(TextView textView, ImageView subButton) {
        String text = textView.getText().toString();
        if (text.equalsIgnoreCase(Translator.translate("Remove",labels)) || text.equalsIgnoreCase(Translator.translate("Add",labels))) {
            text = "0";
        }

        int quantity = Integer.valueOf(text);
        quantity--;
        return setQuantity(quantity, textView, subButton);
    }

    /**
     * The number is written first and then read back as a double. Any count of 0 or less, e.g. -1
     * from decrementing "Add", returns 0, hides the minus button and shows the translated "Add".
     */
    private double setQuantity(int quantity, TextView textView, ImageView subButton) {
        textView.setText(String.valueOf(quantity));
        double value = Double.valueOf(textView.getText().toString());
        if (quantity > 0) {
            subButton.setVisibility(View.VISIBLE);
        }
        if (quantity <= 0) {
            value = 0;
            subButton.setVisibility(View.GONE);
            textView.setText(Translator.translate("Add",labels));
        }
        return value;
    }

    /**
     * The toggle tags start as "0" so that getTag().toString() works before any bind or tap, and
     * the minus button starts hidden.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView productImage;
        public final TextView brandName;
        public final TextView productName;
        public final TextView priceText;
        public final TextView promoPriceText;
        public final TextView taxText;
        public final TextView taxLabel;
        public ImageView includedIcon, requiredIcon, extraIcon;
        public TextView quantityText;
        public ImageView addButton;
        public ImageView subButton;
        public Product product;

        public ProductViewHolder(View view) {
            super(view);
            itemView = view;
            productImage = view.findViewById(R.id.iv_product_image);
            brandName = view.findViewById(R.id.tv_brand_name);
            productName = view.findViewById(R.id.tv_product_name);
            priceText = view.findViewById(R.id.tv_product_price);
            promoPriceText = view.findViewById(R.id.tv_product_promo_price);
            taxText = view.findViewById(R.id.tv_product_tax);
            taxLabel = view.findViewById(R.id.txt_w_tax);
            quantityText = view.findViewById(R.id.text_quantity);
            includedIcon = view.findViewById(R.id.img_included);
            includedIcon.setTag("0");
            requiredIcon = view.findViewById(R.id.img_required);
            requiredIcon.setTag("0");
            extraIcon = view.findViewById(R.id.img_extra);
            extraIcon.setTag("0");
            addButton = view.findViewById(R.id.image_add);
            subButton = view.findViewById(R.id.image_sub);
            subButton.setVisibility(View.GONE);
        }

        @Override
        public String toString() {
            // Adds the shown product name to the default holder description.
            return super.toString() + " '" + productName.getText() + "'";
        }
    }
}
