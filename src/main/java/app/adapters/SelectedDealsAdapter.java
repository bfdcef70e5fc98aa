/*
 * Shows selected deals as rows with an image, the name, the price prefixed by the company currency
 * code, a quantity stepper and, if enabled, a nested list of the deal's products. The quantity
 * exists only as the text of the row's TextView. The add and minus buttons parse that text, change
 * it by one through setQuantity and pass the new value to the listener. Zero or below turns into
 * the translated "Remove" label, and tapping that label sends -1111. Text color and button tint
 * come from the company, with white text when its secondary color is empty. The SessionManager is
 * created in onCreateViewHolder and used in onBindViewHolder, so a holder must be created before
 * any bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

import java.util.ArrayList;
import java.util.List;

public class SelectedDealsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final List<Deals> deals;
    private Context context;

    private OnDealQuantityListener listener;

    private int textColor;
    private Company company;

    private ArrayList<LanguageLabels> languageLabels;
    private boolean showQuantityControls;
    private boolean showProducts;

    public interface OnDealQuantityListener {
        public void onQuantityChanged(Deals deal , int index , int quantity);
    }

    private SessionManager loader;

    public SelectedDealsAdapter(Context context,
                                List<Deals> items,
                                OnDealQuantityListener listener, ArrayList<LanguageLabels> languageLabels,
                                Company company,  boolean showQuantityControls, boolean showProducts)
    {
        deals= items;
        this.listener = listener;
        this.company = company;
        this.context = context;
        // Computed after company is assigned, because secondaryTextColor reads it.
        textColor = secondaryTextColor();
        this.languageLabels = languageLabels;
        this.showQuantityControls = showQuantityControls;
        this.showProducts = showProducts;

    }

    /**
     * An empty secondary color string keeps the default white. Otherwise the company string is
     * parsed as the color.
     */
    private int secondaryTextColor() {
        int color = Color.parseColor("#FFFFFF");
        if(company != null && company.getSecondaryTextColour().length() > 0)
            color = Color.parseColor(company.getSecondaryTextColour());
        return color;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder always inflates one layout and
        // ignores viewType.
        return 2;
    }


    private void tintImage(ImageView v) {
        if(company!=null && company.getColorPrimary().length() > 0) {
            int primary = Color.parseColor(company.getColorPrimary());
            // The filter is applied through post, so it runs later on the view's queue rather than
            // inside the holder constructor. With no primary color the image keeps its own colors.
            v.post(new Runnable() {
                @Override
                public void run() {
                    v.setColorFilter(primary, PorterDuff.Mode.SRC_ATOP);
                }
            });

        }
    }

    /**
     * The "Remove" or "Add" label counts as 0, so pressing add on "Remove" gives 1. A text of "3"
     * gives 4. Any other non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    private double incrementQuantity(TextView view, ImageView subView) {
        String strQuantity = view.getText().toString();
        if (strQuantity.equalsIgnoreCase(Translator.translate("Remove", languageLabels)) || strQuantity.equalsIgnoreCase(Translator.translate("Add", languageLabels)))
            strQuantity ="0";

        int intQuantity = Integer.valueOf(strQuantity);

        double postQuantity = setQuantity(intQuantity + 1, view, subView);

        return postQuantity;
    }

    /**
     * The minus button is hidden once the quantity reaches zero or below, and the return value is
     * never negative. For example, a quantity of -1 shows the translated "Remove" label, hides the minus
     * button and returns 0.
     */
    private double setQuantity(int quantity, TextView view, ImageView subView) {
        view.setText(String.valueOf(quantity));
        // The value is read back from the text just set, so for a positive quantity it equals
        // quantity as a double. For example, 4 gives 4.0.
        double postQuantity = Double.valueOf(view.getText().toString());

        if(quantity > 0) {
            subView.setVisibility(View.VISIBLE);
        }

        if(quantity <= 0) {
            postQuantity = 0;

            subView.setVisibility(View.GONE);
            view.setText(Translator.translate("Remove", languageLabels));
        }
        return postQuantity;
    }

    /**
     * Reads the text the same way as incrementQuantity. "1" becomes 0, which shows the "Remove"
     * label, hides the minus button and returns 0. "Remove" becomes -1, which is also returned as
     * 0.
     */
    private double decrementQuantity(TextView view, ImageView subView) {
        String strQuantity = view.getText().toString();
        if (strQuantity.equalsIgnoreCase(Translator.translate("Remove", languageLabels)) || strQuantity.equalsIgnoreCase(Translator.translate("Add", languageLabels)))
            strQuantity ="0";

        int intQuantity = Integer.valueOf(strQuantity);
        double postQuantity = setQuantity(intQuantity - 1, view, subView);

        return postQuantity;
    }

    @Override
    public int getItemCount() {
        // Reports no rows when the list is null or empty.
        if(deals == null) return 0;
        if(deals.size() == 0) return 0;
        return deals.size();
    }

    @Override
    public long getItemId(int position) {
        // With no list it returns -1. Otherwise it returns the deal's own id.
        if(deals == null) return -1;
        Deals offer = deals.get(position);
        long id = offer.getId();
        return id;
    }




    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        loader.getLanguage(context);
        if(holder instanceof DealViewHolder) {
            final DealViewHolder holder2 = (DealViewHolder) holder;

            holder2.deal = deals.get(position);
            holder2.nameView.setText(holder2.deal.getName());
            holder2.priceView.setText(company.getCompany_currency().getCurrencyCode() +" "+holder2.deal.getPrice());
            // Every bind resets the shown quantity to "1" and shows the minus button, so a count
            // changed with the buttons isn't restored when the row is bound again.
            holder2.quantityView.setText("1");
            holder2.subButton.setVisibility(View.VISIBLE);

            // 2131230986 is the placeholder drawable for deals without an image
            if(deals.get(position)!=null && deals.get(position).getDealImage()!=null && deals.get(position).getDealImage().length() > 0){
                ImageLoader.load(deals.get(position).getDealImage(), 2131230986, holder2.productImage);
            }else{
                holder2.productImage.setImageResource(2131230986);
            }

            // Cleared first, so a recycled row never keeps the previous deal's product adapter
            // when the branches below set none.
            holder2.itemsList.setAdapter(null);
            if(holder2.deal.getProducts().size() > 0) {

                holder2.itemsList.setVisibility(View.VISIBLE);
                List<Product> extras = new ArrayList<>();
                for(int i = 0; i < holder2.deal.getProducts().size(); i++) {
                    Product pro= holder2.deal.getProducts().get(i);
                    // Products whose getExtras() is 1 are left out of the count. The nested list
                    // is kept only when at least one other product exists, yet the adapter is
                    // given the full product list, extras included.
                    if(pro.getExtras() != 1)
                        extras.add(pro);
                }
                if(extras.size() > 0) {
                    DealAdapter itemsAdapter = new DealAdapter(context, holder2.deal.getProducts(), company, languageLabels);
                    holder2.itemsList.setAdapter(itemsAdapter);
                } else {
                    holder2.itemsList.setVisibility(View.GONE);
                }
            } else {
                holder2.itemsList.setVisibility(View.GONE);
            }
            holder2.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double postQuantity = incrementQuantity(holder2.quantityView, holder2.subButton);
                    if (listener != null) {
                        // The listener gets the new count as an int, and 0 once it drops to zero
                        // or below.
                        listener.onQuantityChanged(deals.get(position), position,  (int) postQuantity);
                    }
                }
            });

            holder2.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    double postQuantity = decrementQuantity(holder2.quantityView, holder2.subButton);
                    if (listener != null) {
                        listener.onQuantityChanged(deals.get(position), position,  (int) postQuantity);
                    }
                }
            });

            holder2.quantityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // -1111 tells the listener that the deal should be removed
                    if (holder2.quantityView.getText().toString().equalsIgnoreCase(Translator.translate("Remove", languageLabels))) {
                        if (listener != null) {
                            listener.onQuantityChanged(deals.get(position), position, -1111);
                        }
                    }

                }
            });


            holder2.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        // A tap anywhere else on the row reports quantity 0 for this deal.
                        listener.onQuantityChanged(deals.get(position), position,  0);
                    }

                }
            });


            if(showQuantityControls) {
                holder2.quantityLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.quantityLayout.setVisibility(View.GONE);
            }

            // This overrides the visibility chosen above. With true the list shows even when it
            // was hidden for having no non-extra products, and with false it is always hidden.
            if(showProducts) {
                holder2.itemsList.setVisibility(View.VISIBLE);
            } else {
                holder2.itemsList.setVisibility(View.GONE);
            }

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        // A new SessionManager is made for every holder created, and each one replaces the last in
        // the shared field that onBindViewHolder uses.
        loader = new SessionManager(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_deal_item_row, parent, false);
        return new DealViewHolder(view);
    }



    public class DealViewHolder extends RecyclerView.ViewHolder {
        public  final View rootView;
        public final ImageView productImage;
        public final TextView nameView;
        public final TextView priceView;

        public TextView quantityView;
        public ImageView addButton;
        public ImageView subButton;

        public RecyclerView  itemsList;

        public LinearLayout quantityLayout;

        public Deals deal;

        public DealViewHolder(View view) {
            super(view);
            rootView = view;

            productImage =view.findViewById(R.id.iv_product_image);
            nameView = view.findViewById(R.id.tv_product_name);
            priceView =  view.findViewById(R.id.tv_product_price);

            quantityView = view.findViewById(R.id.text_quantity);
            addButton = view.findViewById(R.id.image_add);
            subButton = view.findViewById(R.id.image_sub);
            // Text colors are set once per holder from textColor, which is fixed when the adapter
            // is built.
            subButton.setVisibility(View.VISIBLE);
            quantityView.setTextColor(textColor);
            nameView.setTextColor(textColor);
            priceView.setTextColor(textColor);

            quantityLayout = view.findViewById(R.id.ll_qty_layout);

            itemsList = itemView.findViewById(R.id.recycler_order_items);
            // Nested scrolling is off, so the inner product list moves with the outer list instead
            // of scrolling on its own.
            itemsList.setHasFixedSize(true);
            itemsList.setLayoutManager(new LinearLayoutManager(context));
            itemsList.setNestedScrollingEnabled(false);

            tintImage(addButton);
            tintImage(subButton);
        }


        @Override
        public String toString() {
            // Appends the current name text in single quotes to the default ViewHolder
            // description.
            return super.toString() + " '" + nameView.getText() + "'";
        }
    }

}
