/*
 * Shows products as cards in a RecyclerView, each with a trimmed name, an optional in-stock line,
 * an image and a quantity control. When the quantity control changes, the change goes to the
 * ProductChangeListener with the product, its row position and the quantity cut to an int. The
 * static selectedPosition is shared by every instance and is read at each bind: the matching row
 * gets a different background, and -1 resets each bound quantity control to 0. The company's
 * primary color is applied to text and the card once, when each holder is created.
 */
package app.adapters2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.List;

import listeners.ProductChangeListener;
import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

public class ProductCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private final ProductChangeListener listener;
    private SessionManager helper;
    private Company company;
    private Context context;
    /**
     * Static, so every instance of this adapter reads and writes the same value; -1 means no row
     * is selected.
     */
    public static int selectedPosition = -1;

    public ProductCardAdapter(Context context, List<Product> products, Company company, ProductChangeListener listener) {
        this.products = products;
        this.listener = listener;
        this.company = company;
        this.context = context;
        helper = new SessionManager(context);
    }

    @Override
    public long getItemId(int i) {
        // Uses the product's own id, so the list must have a product at index i; a null list gives
        // -1.
        return (products == null) ? -1 : products.get(i).getId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return (products == null) ? 0 : products.size();
    }

    /**
     * Only stores the index; the caller must refresh the adapter for rows already on screen to be
     * rebound with the new background.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemViewType(int i) {
        // Only one layout exists; onBindViewHolder still checks the holder class before casting.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_new, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read on every bind so the stock label follows the session language.
        String lang = helper.getLanguage(context);


        if (holder instanceof CardViewHolder) {
            final CardViewHolder viewHolder = ((CardViewHolder) holder);
            Resources resources = viewHolder.rootView.getContext().getResources();
            resources.getString(R.string.lastmile_host);

            if (products.get(position) != null) {
                viewHolder.productName.setText(products.get(position).getName().trim());

                    // The stock line appears only when the company type's loadout flag equals 1.
                    // With a null company the price view is not touched, so a recycled holder
                    // keeps its earlier visibility and text.
                    if (company != null) {
                        if (company.getCompany_type().getIs_loadout_enabled() == 1) {
                            viewHolder.productPrice.setVisibility(View.VISIBLE);
                            // Gives the translated "Avl.Load" label, " = " and the stock count,
                            // for example a stock of 12 ends in " = 12".
                            viewHolder.productPrice.setText(Translator.translate("Avl.Load",lang)+" = "+ products.get(position).getInStock());
                        } else {
                            viewHolder.productPrice.setVisibility(View.GONE);
                        }

                    }
                }


            Log.d("QuantityCount", "------------------: " + selectedPosition);

            // Passing 0 clears any quantity left in a recycled holder while nothing is selected.
            if (selectedPosition == -1) {
                viewHolder.quantityView.setQuantity(0,false);
            }

            if (selectedPosition == position) {
                viewHolder.rootView.setBackgroundResource(R.drawable.white_rect_gray_stroke);
            } else {
                viewHolder.rootView.setBackgroundResource(R.drawable.white_rect_stroke);
            }


            // A URL is loaded only if it contains "http"; any other value falls through to a
            // bundled drawable.
            if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().contains("http")) {
                ImageLoader.load(products.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.productImage);
            } else {
                // The company type name is matched to "Water" ignoring case; a null company takes
                // the default loading image.
                if(company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                    ImageLoader.loadResource(R.drawable.default_image_loading, viewHolder.productImage);
                }else {
                    // 2131230995 is the drawable resource shown for water companies
                    ImageLoader.loadResource(2131230995, viewHolder.productImage);
                }


            }

            // The listener is set again on every bind so that the captured position matches the
            // row now shown in this holder.
            viewHolder.quantityView.setOnChangeListener(new PQuantityView.PQuantityChangeListener() {
                @Override
                public void onQuantityChanged(double newQuantity) {
                    if (listener != null) {
                        Log.d("ProductAdd", "------------------on ONCHANGE: " + selectedPosition);
                        Log.d("ProductAdd", "------------------on ONCHANGE position: " + position);

                        Log.d("ProductAdd", "------------------on ONCHANGE position: " + position);
                        // The size check guards against the list shrinking after this row was
                        // bound; a quantity of 2.7 reaches the listener as 2.
                        if (products.size() != 0 && position < products.size()) {
                            listener.onProductChanged(products.get(position), position, (int) viewHolder.quantityView.getQuantity());
                        }
                    }
                }
            });


        }
    }

   /**
    * Does nothing when there is no company or its primary color string is empty; any other string
    * goes to Color.parseColor.
    */
   private void applyTextColor(TextView textView) {
        if(company!=null &&company.getColorPrimary().length()>0) {
            int textColor = Color.parseColor(company.getColorPrimary() );
            textView.setTextColor(textColor);
        }
   }
  /**
   * Same rule as applyTextColor, but the color fills the card's background.
   */
  private void applyCardColor(CardView textView) {
        if(company!=null &&company.getColorPrimary().length()>0) {
            int textColor = Color.parseColor(company.getColorPrimary() );
            textView.setCardBackgroundColor(textColor);
        }
   }

    /**
     * Views are looked up once per holder, and the company color is applied here rather than at
     * bind time, so it is set only when the holder is created.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView productImage;
        public final TextView productName;
        public final TextView productPrice;
        public final TextView promoPrice;
        private PQuantityView quantityView;


        public CardViewHolder(View view) {
            super(view);
            rootView = view;
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            productName = (TextView) view.findViewById(R.id.tv_product_name);
            productPrice = (TextView) view.findViewById(R.id.tv_product_price);

            promoPrice = (TextView) view.findViewById(R.id.tv_product_promo_price);
            quantityView = (PQuantityView) view.findViewById(R.id.product_quantity);
            applyTextColor(productName);
            applyTextColor(promoPrice);
            applyTextColor(productPrice);
            applyCardColor((CardView) view.findViewById(R.id.cv));



        }

        @Override
        public String toString() {
            // Adds the shown product name to the default holder text, which helps in logs.
            return super.toString() + " '" + productName.getText() + "'";
        }
    }
}
