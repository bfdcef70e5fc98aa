/*
 * Shows product rows with brand, name and description, a list or special price, a total that
 * includes tax, and plus and minus buttons for the quantity. The quantity lives only in each row's
 * text view: the buttons read it, change it through setQuantity, and pass the new value to
 * QuantityListener with the product and its position. Special prices come from the customer object
 * stored in preferences under "customer_pref", and cart quantities come from the orderItems given
 * to the constructor. The static selectedPosition marks a row that, on every bind, shows quantity
 * 1, the price struck through and the listener told 1. onCreateViewHolder creates the session
 * helper that binding needs.
 */
package app.adapters2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

public class ProductQuantityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;

    private SessionManager helper;

    /**
     * Replaced by the stored customer's list on each call to getSpecialPrice.
     */
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    /**
     * Existing cart lines, looked up by product id to prefill the quantity of rows that are not
     * selected.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    private Company company;
    private Context context;
    private ArrayList<LanguageLabels> labels;
    /**
     * Static and shared across instances; when it equals a bound row's position, that row is
     * forced to quantity 1.
     */
    public static int selectedPosition=-1;

    /**
     * The string "-1" means no override; any other value is parsed as a double and replaces the
     * shown promo price and the final price.
     */
    private String overridePrice="-1";


    private final QuantityListener listener;

    public ProductQuantityAdapter(Context context, List<Product> products,QuantityListener listener, Company company, ArrayList<LanguageLabels> labels,List<OrderItem> orderItems) {
        this.products = products;
        this.listener = listener;
        this.company = company;
        this.context = context;
        this.labels =  labels;
        this.orderItems =  orderItems;
    }

    @Override
    public long getItemId(int i) {
        // A null list gives -1; otherwise the row's product id.
        return (products == null) ? -1 : products.get(i).getId();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as no rows.
        return (products == null) ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Created here because onBindViewHolder reads the language through it, and RecyclerView
        // always creates a holder before it binds one.
        helper = new SessionManager(parent.getContext());
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_row_new, parent, false);
        return new QuantityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String lang = helper.getLanguage(context);


        if (holder instanceof QuantityViewHolder) {
            QuantityViewHolder viewHolder = ((QuantityViewHolder) holder);

            viewHolder.product = products.get(position);
            final QuantityViewHolder viewHolderFin = viewHolder;

            // The fallback currency code when no company is set.
            String currency = "AED";
            if(company !=null) {
                currency = company.getCompany_currency().getCurrencyCode();
            }
            // The id is cast to int to match special price product ids; 0 is the result for no
            // special price.
            double specialPrice = getSpecialPrice((int) products.get(position).getId());
            // The product's tax value is used as a percentage rate in the total that includes tax
            // below.
            double price = products.get(position).getTax();
            double finalPrice;
            if (products.get(position) != null) {

                if (products.get(position).getBrand() != null) {
                    viewHolder.brandName.setText(products.get(position).getBrand().getName());
                    viewHolder.brandName.setVisibility(View.VISIBLE);
                } else
                    viewHolder.brandName.setVisibility(View.GONE);

                // Long names are cut to 22 characters: a 30-character name shows its first 22,
                // then " ..." and the description on the next line.
                if(products.get(position).getName().length()>22)
                    viewHolder.productName.setText(products.get(position).getName().substring(0,22)+" ...\n"+products.get(position).getDescription());
                else
                    viewHolder.productName.setText(products.get(position).getName()+"\n"+products.get(position).getDescription());

                // With a special price, the list price shows struck through in red, both through
                // HTML and the strike paint flag, and the promo view shows the special price.
                if(specialPrice!=0){
                    String priceText = "<strike><font color='#d43127'>"+products.get(position).getPrice()+" "+currency+"</font></strike>";
                    viewHolder.productPrice.setText(Html.fromHtml(priceText));
                    viewHolder.productPrice.setPaintFlags(viewHolder.productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.promoPrice.setText(Translator.localizeNumber(String.valueOf(specialPrice),lang)+" "+currency);
                    finalPrice = specialPrice;

                }else {
                    viewHolder.productPrice.setText(Translator.localizeNumber(String.valueOf(products.get(position).getPrice()),lang)+" "+currency);
                    // Clears the strike flag that a recycled holder may still carry from a
                    // special-priced row.
                    viewHolder.productPrice.setPaintFlags(viewHolder.productPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    finalPrice = products.get(position).getPrice();
                }


                // An active override takes precedence over both the special and the list price for
                // the promo text and the final price.
                if(!overridePrice.equalsIgnoreCase("-1")){
                    viewHolder.promoPrice.setText(Translator.localizeNumber(overridePrice,lang) +" "+currency);
                    finalPrice = Double.parseDouble(overridePrice);

                }

            } else {
                finalPrice = 0;
            }


            // For the selected row the promo shows the lower of the override and the special
            // price: a special price of 8 with an override of 7 shows 7, and with an override of 9
            // shows 8. With no special price it shows finalPrice.
            if (selectedPosition == position) {
                if(specialPrice!=0){
                    if(!overridePrice.equalsIgnoreCase("-1") && Double.valueOf(overridePrice)<specialPrice){
                        specialPrice = Double.valueOf(overridePrice);
                        viewHolder.promoPrice.setText(Translator.localizeNumber(String.valueOf(specialPrice),lang)+" "+currency);
                    }else {
                        viewHolder.promoPrice.setText(Translator.localizeNumber(String.valueOf(specialPrice),lang)+" "+currency);
                    }

                }else {
                    specialPrice = finalPrice;
                    viewHolder.promoPrice.setText(Translator.localizeNumber(String.valueOf(specialPrice),lang)+" "+currency);
                }
                String priceText = "<strike><font color='#d43127'>"+products.get(position).getPrice()+" "+currency+"</font></strike>";
                viewHolder.productPrice.setText(Html.fromHtml(priceText));
                viewHolder.productPrice.setPaintFlags(viewHolder.productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.promoPrice.setVisibility(View.VISIBLE);
                viewHolder.quantityText.setText("1");
                viewHolder.subButton.setVisibility(View.VISIBLE);

                // Runs on every bind of the selected row, so scrolling it back into view sends
                // quantity 1 again.
                if (listener != null && position < products.size()) {
                    listener.onQuantityChanged(products.get(position), position, 1);
                }
                // The shown promo value becomes the basis of the total that includes tax.
                finalPrice = specialPrice;
            } else {
                // Rows that are not selected show their cart quantity with the minus button, or
                // the translated "Add" label without it.
                int cartQuantity = getCartQuantity(products.get(position).getId());
                if(cartQuantity !=0){
                    viewHolder.quantityText.setText(Translator.translate(cartQuantity+"",labels));
                    viewHolder.subButton.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.quantityText.setText(Translator.translate("Add",labels));
                    viewHolder.subButton.setVisibility(View.GONE);
                }

                if(specialPrice!=0){
                    viewHolder.promoPrice.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.promoPrice.setVisibility(View.GONE);

                }
            }
            // The tax is added as a percent of the final price: 100 at a rate of 5 gives 100 +
            // 500/100 = 105.
            double priceDouble  = (finalPrice+(price * finalPrice)/100);
            viewHolder.taxText.setText(Translator.formatAmount(priceDouble)+" "+currency);

            try {
                // The app icon is the image when the product has no URL; if the package lookup
                // fails, the placeholder resource is used instead.
                String packageName = context.getApplicationContext().getPackageName();
                Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
                if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().length() > 0) {
                    // 2131230986 is the placeholder drawable resource
                    ImageLoader.load(products.get(position).getImage_url(), 2131230986, viewHolder.productImage);

                } else {
                    viewHolder.productImage.setImageDrawable(icon);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                viewHolder.productImage.setImageResource(2131230986);

            }

            // The quantity is read from the text view at click time, so the value left by bind or
            // earlier clicks is the starting point.
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double quantity = incrementQuantity(viewHolderFin.quantityText,viewHolderFin.subButton);
                    if (listener != null && position < products.size()) {
                        listener.onQuantityChanged(products.get(position), position, (int)quantity);
                    }

                }
            });

            /**
             * If user is clicking on the minus sign
             */
            viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going below 1 goes back to the "Add" state, and 0 reaches the listener.
                    double quantity = decrementQuantity(viewHolderFin.quantityText,viewHolderFin.subButton);
                    if (listener != null && position < products.size()) {
                        listener.onQuantityChanged(products.get(position), position, (int)quantity);
                    }

                }
            });


            viewHolder.wTaxText.setText(Translator.translate("w TAX",labels));

        }
    }

    /**
     * The minus button starts hidden; bind and setQuantity show it only for quantities above 0.
     */
    public class QuantityViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView productImage;
        public final TextView productName;
        public final TextView productPrice;
        public final TextView promoPrice;
        public final TextView taxText;
        public final TextView brandName;
        public final TextView wTaxText;
        public TextView quantityText;
        public ImageView addButton;
        public ImageView subButton;
        public Product product;

        public QuantityViewHolder(View view) {
            super(view);
            rootView = view;
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            brandName = (TextView) view.findViewById(R.id.tv_brand_name);
            productName = (TextView) view.findViewById(R.id.tv_product_name);
            productPrice = (TextView) view.findViewById(R.id.tv_product_price);
            promoPrice = (TextView) view.findViewById(R.id.tv_product_promo_price);
            taxText = (TextView) view.findViewById(R.id.tv_product_tax);
            wTaxText = (TextView) view.findViewById(R.id.txt_w_tax);
            quantityText = (TextView) view.findViewById(R.id.text_quantity);
            addButton = (ImageView) view.findViewById(R.id.image_add);
            subButton = (ImageView) view.findViewById(R.id.image_sub);
            subButton.setVisibility(View.GONE);



        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    /**
     * Increment the quantity by one
     *
     * @param quantityText The quantity text view
     */
    private double incrementQuantity(TextView quantityText,ImageView subButton) {
        // The translated "Add" or "Remove" labels count as 0; any other text must parse as an
        // integer, or Integer.valueOf throws NumberFormatException.
        String  quantity = quantityText.getText().toString();
        int count;
        if(quantity.equalsIgnoreCase(Translator.translate("Remove",labels)) || quantity.equalsIgnoreCase(Translator.translate("Add",labels))){
            quantity = "0";
        }
        count = Integer.valueOf(quantity);
        count++;
        return setQuantity(count,quantityText,subButton);
    }


    /**
     * Decrement the quantity by one.
     *
     * @param quantityText The quantity text view
     */
    private double decrementQuantity(TextView quantityText,ImageView subButton) {
        String  quantity = quantityText.getText().toString();
        int count;
        if(quantity.equalsIgnoreCase(Translator.translate("Remove",labels)) || quantity.equalsIgnoreCase(Translator.translate("Add",labels))){
            quantity = "0";
        }
        count = Integer.valueOf(quantity);
        // Decrementing from "Add" gives -1, which setQuantity treats as 0.
        count--;
        return setQuantity(count,quantityText,subButton);
    }

    /**
     * Set the quantity
     *
     * @param count        Quantity value
     * @param quantityText The quantity text view
     */
    private double setQuantity(int count,TextView quantityText,ImageView subButton) {
        // Writes the count and parses it back as the total. A count of 0 or less returns 0, hides
        // the minus button and shows "Add": 1 minus one gives "Add" and 0.
        quantityText.setText(String.valueOf(count));
        double total = Double.valueOf(quantityText.getText().toString());
        if(count>0){
            subButton.setVisibility(View.VISIBLE);
        }
        if(count<=0){
            total = 0;
            subButton.setVisibility(View.GONE);
            quantityText.setText(Translator.translate("Add",labels));

        }
        return total;

    }


    /**
     * Scans every order item, so if the same product appears twice the last match wins; 0 means
     * not in the cart.
     */
    private int getCartQuantity(long id) {
        long quantity=0;
        if (orderItems != null && orderItems.size() > 0) {
            for (int i = 0; i < orderItems.size(); i++) {
                if(orderItems.get(i).getProduct().getId() == id){
                    quantity = orderItems.get(i).getQuantity();
                }
            }
        }
        return (int) quantity;
    }


    /**
     * Reads the stored customer on every call. The first entry with a matching product id wins. No
     * customer, no list or no match returns 0, so a special price of 0 looks the same as none.
     */
    private double getSpecialPrice(int id) {

        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        if (customer != null) {
            specialPrices = customer.getSpecialPrices();


            if (specialPrices != null && specialPrices.size() > 0) {
                for (int i = 0; i < specialPrices.size(); i++) {
                    if(specialPrices.get(i).getProductId() == id){
                        return  specialPrices.get(i).getPrice();
                    }
                }


            }


        }
        return 0;

    }

    /**
     * Called with the row's product, its position and the new whole-number quantity, including 0
     * when a row returns to "Add".
     */
    public interface QuantityListener {


        void onQuantityChanged(Product product, int position, int quantity);
    }
}
