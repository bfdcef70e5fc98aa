/*
 * Shows pickup products as cards in which the user picks a quantity and, when
 * company.getIsMLKitenable() is not 0, enters weight and dimensions for each unit in rows inflated
 * into the card. The add and remove buttons go through increaseQuantity or decreaseQuantity, which
 * both call setQuantity, and the result goes either straight to the CartListener or into adding
 * and removing rows. Per-unit state lives in two static lists on Translator: scannedIds holds one
 * copy of a product id for each row, and measuresList holds ObjectMeasures keyed by product id and
 * 1-based row number. onBindViewHolder rebuilds a card's rows from those lists. The constructor
 * must resolve the colours, and onCreateViewHolder must load the typeface, before any holder is
 * built, because the holder constructor reads both.
 */
package app.adapters2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AboutPage;
import app.listeners.CartListener;
import app.listeners.ProductActionListener;
import session.SessionManager;
import utils.ImageLoader;
import utils.Translator;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class ProductPickupAdapter extends RecyclerView.Adapter<ProductPickupAdapter.ProductViewHolder> {

    /**
     * Static, so every adapter instance shares it. -1 means no product is selected.
     * onBindViewHolder compares it with each holder's product id, so a new value takes effect only
     * when a card is bound again.
     */
    public static long selectedProductId = -1;
    /**
     * Static and shared like selectedProductId. It stays -1 until setSelectedPosition writes it.
     */
    public static int selectedPosition = -1;
    /**
     * Text sentinel: "-1" means there is no promo price. Any other value is shown as is, and for
     * the selected product it is also parsed with Double.valueOf, so it must then be numeric text.
     */
    public static String promoPrice = "-1";
    /**
     * May be null. Every call on it is guarded by a null check and a position < products.size()
     * check.
     */
    final CartListener cartListener;
    Company company;
    List<Product> products;
    private SessionManager sessionManager;
    private ArrayList<LanguageLabels> languageLabels;
    private Typeface typeface;
    private int textColor;
    private final ProductActionListener listener;
    /**
     * Holds the same list reference as products, not a separate list. The save button reads the
     * product id from it.
     */
    private final List<Product> originalProducts;
    private Activity activity;
    private boolean measuresEnabled = false;
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    private Context context;
    private int accentColor;
    /**
     * The add button's click handler reads this when it runs, not when the card is bound.
     * setDistanceText therefore changes the label on the next add click without any rebind.
     */
    private String distanceText;

    /**
     * Falls back to a fixed default colour when there is no company or its primary colour text is
     * empty. Otherwise the text goes through Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse. The result is stored in accentColor and
     * tints the buttons, edit fields and scan cards.
     */
    public int resolvePrimaryColor() {
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        }
        return primaryColor;
    }

    /**
     * Assigns company before calling resolveTextColor and resolvePrimaryColor, because both read
     * that field. Resolving the colours here, once, lets every ProductViewHolder constructor and
     * every inflated measures row reuse textColor and accentColor.
     */
    public ProductPickupAdapter(Activity mActivity, Context mContext, List<Product> products,
                                ProductActionListener listener, CartListener cartListener,
                                Company company, ArrayList<LanguageLabels> languageLabels,
                                boolean measuresEnabled, String distanceText) {
        this.products = products;
        this.originalProducts = products;
        this.listener = listener;
        this.cartListener = cartListener;
        this.context = mContext;
        this.activity = mActivity;
        this.company = company;
        this.languageLabels = languageLabels;
        this.measuresEnabled = measuresEnabled;
        this.distanceText = distanceText;
        sessionManager = new SessionManager(context);
        textColor = resolveTextColor();
        accentColor = resolvePrimaryColor();
    }

    /**
     * Returning the position makes each position its own view type. RecyclerView reuses a holder
     * only for the same view type, so a card's dynamic rows and listeners are never carried over
     * to another product.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // get the size of the list
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Uses the product's id as the item id. The adapter reads products at the moment of the call,
     * so the position must be within the current list.
     */
    @Override
    public long getItemId(int position) {
        return products.get(position).getId();
    }

    // fill the views in the viewholder from the product list
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // get the current item
        holder.product = products.get(position);
        // The id is cast to int before the lookup. A result of 0.0 means no discount, and the
        // branches below test for exactly that value.
        double discountedPrice = getDiscountedPrice((int) products.get(position).getId());

        // Only the name, price and promo text are guarded by this null check. Later steps call the
        // product again without a check.
        if (products.get(position) != null) {
            holder.nameText.setText(products.get(position).getName());
            holder.nameText.setTypeface(typeface);
            // A discount shows the base price struck through in a red font tag, rendered by
            // Html.fromHtml. The strike-through paint flag is set as well.
            if (discountedPrice != 0.0) {
                // Example: currency code "SAR" and price 20.0 give "SAR 20.0" inside the strike
                // and font tags.
                String price = "<strike><font color='#d43127'>"
                        + company.getCompany_currency().getCurrencyCode() + " " +
                        products.get(position).getPrice() + "</font></strike>";
                holder.priceText.setText(Html.fromHtml(price));
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.promoPriceText.setText((company.getCompany_currency().getCurrencyCode() + " " + discountedPrice));
            } else {
                holder.priceText.setText(company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice());
                // Clearing the strike-through flag with AND NOT keeps a card that was bound
                // earlier from still showing the base price crossed out.
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.priceText.setTypeface(typeface);

            // Any promoPrice other than the "-1" sentinel overwrites the promo text, including on
            // cards that have no discount. Visibility is set further down.
            if (!promoPrice.equalsIgnoreCase("-1"))
                holder.promoPriceText.setText((company.getCompany_currency().getCurrencyCode() + " " + promoPrice));
            holder.promoPriceText.setTypeface(typeface);
        }
        // getIsDistance() == 1 picks the kilometre hint resource; any other value picks the
        // kilogram one. Both strings pass through Translator.translate with the language labels.
        if (products.get(position).getIsDistance() == 1) {
            String pickup_weight_km = context.getString(R.string.pickup_weight_km);
            holder.weightInput.setHint(Translator.translate(pickup_weight_km, languageLabels));
        } else {
            String pickup_weight_kg = context.getString(R.string.pickup_weight_kg);
            holder.weightInput.setHint(Translator.translate(pickup_weight_kg, languageLabels));
        }
        // The selected product keeps its add card hidden and always shows its base price struck
        // through, with the promo line visible.
        if (selectedProductId == holder.product.getId()) {
            holder.addCard.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.INVISIBLE);
            if (discountedPrice != 0.0) {
                // With a discount, the smaller of promoPrice and the discounted price is shown.
                // Example: promo "8" and discount 9.5 show "8.0"; promo "12" shows 9.5.
                if (Double.valueOf(promoPrice) < discountedPrice)
                    holder.promoPriceText.setText((company.getCompany_currency().getCurrencyCode() + " " + Double.valueOf(promoPrice)));
                else holder.promoPriceText.setText((company.getCompany_currency().getCurrencyCode() + " " + discountedPrice));
            }
            String price = "<strike><font color='#d43127'>"
                    + company.getCompany_currency().getCurrencyCode() + " " +
                    products.get(position).getPrice() + "</font></strike>";
            holder.priceText.setText(Html.fromHtml(price));
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.promoPriceText.setVisibility(View.VISIBLE);
        } else {
            // Every card that is not selected is reset to the empty state here: sub button hidden,
            // label "Add", rows removed, inputs cleared. The block further down then rebuilds rows
            // from scannedIds if this product has any, so the reset must run first.
            holder.isExpanded = true;

            holder.subButton.setVisibility(View.GONE);
            holder.quantityText.setText(Translator.translate("Add",languageLabels));
            holder.dynamicLayout.removeAllViews();
            holder.addCard.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.INVISIBLE);

            if (discountedPrice != 0.0) {
                holder.promoPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.promoPriceText.setVisibility(View.GONE);
            }
            holder.weightText.setText("");
            holder.weightInput.setText("");
            holder.heightInput.setText("");
            holder.widthInput.setText("");
            holder.sizeInput.setText("");


        }
        // Loads the image URL when there is one. Otherwise the loading drawable is set directly,
        // so the image view never keeps a stale picture.
        if (products.get(position) != null && products.get(position).getImage_url() != null) {
            ImageLoader.load(products.get(position).getImage_url(), R.drawable.default_image_loading, holder.productImage);
        } else {
            ImageLoader.loadResource(R.drawable.default_image_loading, holder.productImage);
        }

        // A height above 0 in AboutPage.pendingMeasures fills height, width and length into the
        // card's fixed inputs on every card. Weight is not filled.
        if (AboutPage.pendingMeasures != null && AboutPage.pendingMeasures.getDb_height() > 0) {
            holder.heightInput.setText(Translator.formatValue(AboutPage.pendingMeasures.getDb_height()));
            holder.widthInput.setText(Translator.formatValue(AboutPage.pendingMeasures.getDb_width()));
            holder.sizeInput.setText(Translator.formatValue(AboutPage.pendingMeasures.getDb_length()));
        }
        // Save button. saveMeasures writes this card's rows into Translator.measuresList before
        // the cart is told anything.
        holder.addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When saveMeasures reports no weight and the company has getIsWtVolRequired() ==
                // 1, a toast is shown and nothing reaches the cart. If the flag is off, an empty
                // weight is accepted.
                if (!ProductPickupAdapter.this.saveMeasures(holder.dynamicLayout, originalProducts.get(position).getId())) {
                    if (company != null && company.getIsWtVolRequired() == 1) {
                        Toast.makeText(context, Translator.translate("Please add weight", languageLabels), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // position was captured when the card was bound, so it is checked against the
                // current list size first. The quantity sent is the number of scannedIds entries
                // for this product, which equals its row count.
                if (cartListener != null && position < products.size()) {
                    ArrayList<Integer> scannedItemIds = findScannedItemIds(products.get(position).getId());
                    cartListener.onCartUpdated(products.get(position), position,
                            scannedItemIds.size(), 0, 0, 0, 0);
                }
            }
        });
        // Add button. The keyboard is hidden first, so focus leaves any edit field before the
        // label and rows change.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Translator.hideKeyboard(activity);

                // Returns the new quantity as a double. Example: the label "2" becomes "3" and 3.0
                // is returned.
                double val = increaseQuantity(holder.quantityText, holder.subButton);
                // Only distance products show the distance row. The label uses "Mile" when
                // company.getIsUnitMiles() == 1 and "KM" otherwise, so "12.5" becomes "Calculated
                // Distance: 12.5 Mile".
                if (products.get(position).getIsDistance() == 1) {
                    holder.distanceLayout.setVisibility(View.VISIBLE);
                    Log.d("Distance", "-----------Distance Value : " + distanceText);
                    String unit = "KM";
                    if (company != null && company.getIsUnitMiles() == 1) {
                        unit = "Mile";
                    }
                    holder.distanceLabel.setText("Calculated Distance: " + distanceText + " " + unit);

                }
                // With the flag at 0, the new quantity goes straight to the cart and no rows are
                // made. The cast to int drops the fraction, which setQuantity never produces.
                if (company.getIsMLKitenable() == 0) {

                    if (cartListener != null && position < products.size())
                        cartListener.onCartUpdated(products.get(position), position,
                                (int) val, 0, 0, 0, 0);
                } else {

                    // Otherwise one measures row is added for each unit, and the save card is
                    // shown so that the rows can be stored.
                    holder.addCard.setVisibility(View.VISIBLE);
                    holder.hintText.setVisibility(View.INVISIBLE);
                    hasRowWithTag(holder.dynamicLayout, "main_layout_" + val);
                    // Inflate a new row from the dynamic_item_layout.xml file
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated without a parent and without attaching it, so the layout parameters
                    // come from dynamicLayout when addView runs.
                    View dynamicView = inflater.inflate(R.layout.dynamic_item_layout, null, false);

                    LinearLayout linearLayout = dynamicView.findViewById(R.id.main_layout);
                    final AppCompatEditText weightEdittext = dynamicView.findViewById(R.id.edweight);
                    final AppCompatEditText sizeEdittext = dynamicView.findViewById(R.id.edsize);
                    final AppCompatEditText widthEdittext = dynamicView.findViewById(R.id.et_width);
                    final AppCompatEditText heightEdittext = dynamicView.findViewById(R.id.et_height);
                    CardView scanMeasures_Cardview = dynamicView.findViewById(R.id.cvScan);
                    scanMeasures_Cardview.setCardBackgroundColor(accentColor);
                    weightEdittext.setTextColor(textColor);
                    weightEdittext.setTypeface(typeface);
                    // The tags "weight", "size", "width" and "height" name the fields of the row.
                    weightEdittext.setTag("weight");
                    sizeEdittext.setTextColor(textColor);
                    sizeEdittext.setTypeface(typeface);
                    sizeEdittext.setTag("size");
                    widthEdittext.setTextColor(textColor);
                    widthEdittext.setTypeface(typeface);
                    widthEdittext.setTag("width");
                    heightEdittext.setTextColor(textColor);
                    heightEdittext.setTypeface(typeface);
                    heightEdittext.setTag("height");

                    heightEdittext.setHint(Translator.translate("H\"", languageLabels));
                    sizeEdittext.setHint(Translator.translate("L\"", languageLabels));
                    widthEdittext.setHint(Translator.translate("W\"", languageLabels));
                    // The same km or kg hint choice as the card's fixed weight input, so new rows
                    // match it.
                    if (products.get(position).getIsDistance() == 1) {
                        String pickup_weight_km = context.getString(R.string.pickup_weight_km);
                        weightEdittext.setHint(Translator.translate(pickup_weight_km, languageLabels));
                    } else {
                        String pickup_weight_kg = context.getString(R.string.pickup_weight_kg);
                        weightEdittext.setHint(Translator.translate(pickup_weight_kg, languageLabels));
                    }
                    android.content.res.ColorStateList colorStateList = android.content.res.ColorStateList.valueOf(accentColor);
                    ViewCompat.setBackgroundTintList(weightEdittext, colorStateList);
                    ViewCompat.setBackgroundTintList(sizeEdittext, colorStateList);
                    ViewCompat.setBackgroundTintList(widthEdittext, colorStateList);
                    ViewCompat.setBackgroundTintList(heightEdittext, colorStateList);
                    // Tapping a row's scan card asks the ProductActionListener for measures for
                    // that row. It passes the product, null, the bound position, the row number
                    // read from the card's tag, and 1.
                    scanMeasures_Cardview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {

                                // The tag is an int string set below, so parseInt succeeds. A row
                                // added when the quantity becomes 3 has the tag "3".
                                int val = Integer.parseInt(view.getTag().toString());

                                listener.onMeasureRequested(products.get(position), null,
                                        position, val, 1);

                            }
                        }
                    });
                    // val is a double, so this tag reads like "main_layout_3.0". The scan card's
                    // tag is cast to int first and reads "3".
                    linearLayout.setTag("main_layout_" + val);
                    scanMeasures_Cardview.setTag("" + (int) val);
                    dynamicView.setTag("main_layout_" + val);
                    holder.dynamicLayout.addView(dynamicView);

                    // One id is appended for each row. The number of copies of a product id in
                    // scannedIds is how the adapter counts that product's rows on later binds and
                    // saves.
                    Translator.scannedIds.add((int) products.get(position).getId());
                }
            }
        });
        // The decrement listener keeps the holder and the bound position, so its removal runnable
        // can later reach the same card's rows.
        holder.subButton.setOnClickListener(new DecrementClickListener(holder, position));
        // If this product already has entries in scannedIds, the card is rebuilt from them: the
        // label shows the count, the sub button and the save card are visible, and one row is
        // inflated per entry.
        ArrayList<Integer> findScannedItemIds = findScannedItemIds(products.get(position).getId());
        if (findScannedItemIds.size() > 0) {
            // Existing rows are dropped first so that binding again does not duplicate them.
            holder.dynamicLayout.removeAllViews();
            holder.quantityText.setText(findScannedItemIds.size() + "");
            holder.subButton.setVisibility(View.VISIBLE);
            holder.addCard.setVisibility(View.VISIBLE);
            holder.hintText.setVisibility(View.INVISIBLE);
            // Row i gets the 1-based number i + 1. That number is both its scan tag and the
            // position key used in measuresList.
            for (int i = 0; i < findScannedItemIds.size(); i++) {
                // Inflate a new row from the dynamic_item_layout.xml file
                LayoutInflater inflater = LayoutInflater.from(context);
                View dynamicView = inflater.inflate(R.layout.dynamic_item_layout, null, false);

                LinearLayout linearLayout = dynamicView.findViewById(R.id.main_layout);
                TextView itemName = dynamicView.findViewById(R.id.item_name);
                final AppCompatEditText weightEdittext = dynamicView.findViewById(R.id.edweight);
                final AppCompatEditText sizeEdittext = dynamicView.findViewById(R.id.edsize);
                final AppCompatEditText widthEdittext = dynamicView.findViewById(R.id.et_width);
                final AppCompatEditText heightEdittext = dynamicView.findViewById(R.id.et_height);

                CardView scanMeasures_Cardview = dynamicView.findViewById(R.id.cvScan);
                scanMeasures_Cardview.setCardBackgroundColor(accentColor);
                weightEdittext.setTextColor(textColor);
                weightEdittext.setTypeface(typeface);
                weightEdittext.setTag("weight");
                sizeEdittext.setTextColor(textColor);
                sizeEdittext.setTypeface(typeface);
                sizeEdittext.setTag("size");
                widthEdittext.setTextColor(textColor);
                widthEdittext.setTypeface(typeface);
                widthEdittext.setTag("width");
                heightEdittext.setTextColor(textColor);
                heightEdittext.setTypeface(typeface);
                heightEdittext.setTag("height");
                itemName.setTextColor(textColor);
                itemName.setTypeface(typeface);

                heightEdittext.setHint(Translator.translate("H\"", languageLabels));
                sizeEdittext.setHint(Translator.translate("L\"", languageLabels));
                widthEdittext.setHint(Translator.translate("W\"", languageLabels));
                if (products.get(position).getIsDistance() == 1) {
                    weightEdittext.setHint(Translator.translate(context.getString(R.string.pickup_weight_km), languageLabels));
                } else {
                    weightEdittext.setHint(Translator.translate(context.getString(R.string.pickup_weight_kg), languageLabels));
                }
                android.content.res.ColorStateList colorStateList = android.content.res.ColorStateList.valueOf(accentColor);
                ViewCompat.setBackgroundTintList(weightEdittext, colorStateList);
                ViewCompat.setBackgroundTintList(sizeEdittext, colorStateList);
                ViewCompat.setBackgroundTintList(widthEdittext, colorStateList);
                ViewCompat.setBackgroundTintList(heightEdittext, colorStateList);
                scanMeasures_Cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {

                            int val = Integer.parseInt(view.getTag().toString());

                            listener.onMeasureRequested(products.get(position), null,
                                    position, val, 1);

                        }
                    }
                });
                // Fills the row from the stored entry for this product and row number:
                // description, height, width and length. Weight is not filled in. If no entry
                // exists, the row stays empty.
                ObjectMeasures objectMeasures = findMeasures((int) products.get(position).getId(), i + 1);
                if (null != objectMeasures) {
                    itemName.setText(objectMeasures.getDescription());
                    itemName.setVisibility(View.VISIBLE);
                    heightEdittext.setText(Translator.formatValue(objectMeasures.getDb_height()));
                    widthEdittext.setText(Translator.formatValue(objectMeasures.getDb_width()));
                    sizeEdittext.setText(Translator.formatValue(objectMeasures.getDb_length()));
                }
                linearLayout.setTag("main_layout_" + (i + 1));
                scanMeasures_Cardview.setTag("" + (i + 1));
                dynamicView.setTag("main_layout_" + (i + 1));
                holder.dynamicLayout.addView(dynamicView);

            }
        }
    }


    /**
     * Scans all of measuresList without stopping early, so when several entries share the product
     * id and position, the last one wins. Returns null if none match or the list is empty.
     */
    private ObjectMeasures findMeasures(int productId, int position) {
        int size = Translator.measuresList.size();
        ObjectMeasures obj = null;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (Translator.measuresList.get(i).getProductID() == productId && Translator.measuresList.get(i).getPosition() == position) {
                    obj = Translator.measuresList.get(i);

                }
            }
        }
        return obj;
    }

    /**
     * Returns the first LinearLayout child whose tag matches, ignoring case, or null. Children of
     * any other type are skipped. A matching child must have a non-null tag, or toString throws.
     */
    View findRowByTag(ViewGroup viewGroup, String tag) {
        int rowCount = viewGroup.getChildCount();

// Loop through each row and check if it has the given tag
        for (int i = 0; i < rowCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof LinearLayout) {
                if (view.getTag().toString().equalsIgnoreCase(tag)) {
                    // Found a row with the given tag
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The same scan as findRowByTag, but it answers only whether a match exists.
     */
    private boolean hasRowWithTag(ViewGroup viewGroup, String tag) {
        int rowCount = viewGroup.getChildCount();

// Loop through each row and check if it has the given tag
        for (int i = 0; i < rowCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof LinearLayout) {
                if (view.getTag().toString().equalsIgnoreCase(tag)) {
                    // Found a row with the given tag
                    return true;
                }
            }
        }
        return false;
    }

    // method to inflate the card view for each record
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The typeface is loaded from the assets on every call and stored in the shared field
        // before the holder is built. The holder constructor and later binds read that field.
        this.typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "DidactGothic-Regular.ttf");
        // Inflated with the parent but not attached, so the card gets RecyclerView's layout
        // parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_courier_pickup, parent, false);
        return new ProductViewHolder(itemView);
    }

    /**
     * Writes the static field, which affects every adapter instance on its next bind.
     */
    public void setSelectedProductId(long productId) {
        selectedProductId = productId;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * Pass "-1" to clear the promo. Any other value should be numeric text, because the
     * selected-product branch parses it.
     */
    public void setPromoPrice(String price) {
        promoPrice = price;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    private double getDiscountedPrice(int productId) {
        return 0.0;
    }

    /**
     * Collects every scannedIds entry equal to the id, with the int widened to long for the
     * comparison. The entries are all the same value, so callers use only the size. Both branches
     * return the same list, which is empty when there is no match.
     */
    ArrayList<Integer> findScannedItemIds(long productId) {
        ArrayList<Integer> scannedList = new ArrayList<>();
        int size = Translator.scannedIds.size();
        if (size > 0) {
            int temp = 0;
            for (int i = 0; i < size; i++) {
                temp = Translator.scannedIds.get(i);
                if (temp == productId)
                    scannedList.add(temp);
            }
            return scannedList;
        } else {
            return scannedList;
        }
    }

    /**
     * A label of "Add", whether translated or literal, or a translated "Remove", counts as 0. Any
     * other label is parsed as an int. Example: "Add" becomes 1.
     */
    private double increaseQuantity(TextView text, ImageView removeImage) {

        String quantity = text.getText().toString();
        int currentQuantity;
        if (quantity.equalsIgnoreCase(Translator.translate("Remove",languageLabels)) || quantity.equalsIgnoreCase(Translator.translate("Add",languageLabels)) || quantity.equalsIgnoreCase("Add"))
            currentQuantity = Integer.valueOf("0");
        else
            currentQuantity = Integer.valueOf(quantity);

        // setQuantity writes the label and returns the value the callers use.
        double quant = setQuantity(currentQuantity + 1, text, removeImage);
        return quant;
    }

    /**
     * Mirrors increaseQuantity but subtracts one. Example: "1" becomes 0, which setQuantity turns
     * back into the "Add" label.
     */
    double decreaseQuantity(TextView text, ImageView removeImage) {

        String quantity = text.getText().toString();
        int currentQuantity;
        if (quantity.equalsIgnoreCase(Translator.translate("Remove",languageLabels)) || quantity.equalsIgnoreCase(Translator.translate("Add",languageLabels)) || quantity.equalsIgnoreCase("Add"))
            currentQuantity = Integer.valueOf("0");
        else
            currentQuantity = Integer.valueOf(quantity);

        double quant = setQuantity(currentQuantity - 1, text, removeImage);
        return quant;

    }

    /**
     * Returns the index of the first entry in measuresList whose position matches, for any
     * product, or -1 if there is none.
     */
    int findMeasuresIndex(int position) {
        int size = Translator.measuresList.size();
        int index = -1;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (Translator.measuresList.get(i).getPosition() == position) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Writes the number, then reads the label back as a double. At 0 or below, the returned value
     * is forced to 0, the sub button is hidden and the label goes back to "Add", so the label
     * never shows a negative count.
     */
    private double setQuantity(int quantity, TextView quantityText, ImageView removeImage) {


        quantityText.setText(String.valueOf(quantity));

        // Parsing happens before the label can be replaced by "Add", so it always reads the digits
        // just written.
        double val = Double.valueOf(quantityText.getText().toString());

        if (quantity > 0)
            removeImage.setVisibility(View.VISIBLE);

        if (quantity <= 0) {
            val = 0;
            removeImage.setVisibility(View.GONE);
            quantityText.setText(Translator.translate("Add",languageLabels));
        }


        return val;

    }

    // Store a reference of the layout and TextView of the list item
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder. Because of getItemViewType, each holder stays
         * with one position.
         */
        public final View rootView;
        public final ImageView productImage;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView promoPriceText;
        public final TextView weightText;
        public final TextView addItemText;
        public final TextView hintText;
        public final AppCompatEditText weightInput;
        public final AppCompatEditText sizeInput;
        public final AppCompatEditText widthInput;
        public final AppCompatEditText heightInput;

        public final LinearLayout bottomLayout;
        public final LinearLayout dynamicLayout;
        public final LinearLayout distanceLayout;
        public TextView distanceLabel;
        public TextView quantityText;
        public ImageView addButton;
        public ImageView subButton;
        public final CardView addCard;
        public Product product;
        private boolean isExpanded = false;


        /**
         * Built inside the adapter, so it reads the adapter's textColor, accentColor, typeface,
         * context and languageLabels. All of these must be set before onCreateViewHolder builds
         * it.
         */
        public ProductViewHolder(final View itemView) {
            super(itemView);

            rootView = itemView;
            productImage = itemView.findViewById(R.id.iv_product_image);
            nameText = itemView.findViewById(R.id.tv_product_name);
            priceText = itemView.findViewById(R.id.tv_product_price);
            promoPriceText = itemView.findViewById(R.id.tv_product_promo_price);
            weightText = itemView.findViewById(R.id.tvWeight);
            addItemText = itemView.findViewById(R.id.tvAddItem);
            hintText = itemView.findViewById(R.id.tv_hint);
            weightInput = itemView.findViewById(R.id.edweight);
            sizeInput = itemView.findViewById(R.id.edsize);
            widthInput = itemView.findViewById(R.id.et_width);
            heightInput = itemView.findViewById(R.id.et_height);
            bottomLayout = itemView.findViewById(R.id.layout_bottom);
            dynamicLayout = itemView.findViewById(R.id.dynamic_layout);
            distanceLayout = itemView.findViewById(R.id.layout_distance);
            distanceLabel = (TextView) itemView.findViewById(R.id.tv_distance_label);
            quantityText = (TextView) itemView.findViewById(R.id.text_quantity);
            addButton = itemView.findViewById(R.id.image_add);
            subButton = itemView.findViewById(R.id.image_sub);
            // The card starts with no sub button. setQuantity shows it once the quantity goes
            // above 0.
            subButton.setVisibility(View.GONE);
            androidx.core.widget.ImageViewCompat.setImageTintList(addButton, android.content.res.ColorStateList.valueOf(accentColor));
            androidx.core.widget.ImageViewCompat.setImageTintList(subButton, android.content.res.ColorStateList.valueOf(accentColor));

            nameText.setTextColor(textColor);
            priceText.setTextColor(textColor);
            distanceLabel.setTextColor(textColor);
            quantityText.setTextColor(textColor);
            // The quantity label starts as the translated "Add", which increaseQuantity and
            // decreaseQuantity read as 0.
            quantityText.setText(Translator.translate("Add", languageLabels));
            hintText.setTextColor(textColor);
            hintText.setText(Translator.translate("Please Save the order details to Continue", languageLabels));
            addItemText.setText(Translator.translate("Save & Cont", languageLabels));

            weightText.setTextColor(textColor);
            weightText.setTypeface(typeface);
            promoPriceText.setTextColor(textColor);
            promoPriceText.setTypeface(typeface);

            weightInput.setTextColor(textColor);
            weightInput.setTypeface(typeface);

            sizeInput.setTextColor(textColor);
            sizeInput.setTypeface(typeface);

            widthInput.setTextColor(textColor);
            widthInput.setTypeface(typeface);

            heightInput.setTextColor(textColor);
            heightInput.setTypeface(typeface);
            heightInput.setHint(Translator.translate("H\"", languageLabels));
            sizeInput.setHint(Translator.translate("L\"", languageLabels));
            widthInput.setHint(Translator.translate("W\"", languageLabels));

            // One tint list made from accentColor is shared by the card's four fixed inputs.
            android.content.res.ColorStateList colorStateList = android.content.res.ColorStateList.valueOf(accentColor);
            ViewCompat.setBackgroundTintList(weightInput, colorStateList);
            ViewCompat.setBackgroundTintList(sizeInput, colorStateList);
            ViewCompat.setBackgroundTintList(heightInput, colorStateList);
            ViewCompat.setBackgroundTintList(widthInput, colorStateList);
            CardView cardView = (CardView) itemView.findViewById(R.id.cv);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            // addCard is the save button. onBindViewHolder sets its click handler and controls
            // when it is visible.
            addCard = (CardView) itemView.findViewById(R.id.cvAddButton);
            addItemText.setTypeface(typeface);
            // The bottom layout is hidden when the card is built, and nothing in the adapter shows
            // it again.
            bottomLayout.setVisibility(View.GONE);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    /**
     * Falls back to a fixed default when there is no company or its secondary text colour is
     * empty. Otherwise Color.parseColor is used, which throws on text it cannot parse.
     */
    private int resolveTextColor() {
        int textColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getSecondaryTextColour());
        }
        return textColor;
    }

    /**
     * Goes through the LinearLayout children of a card and stores each row's entered weight in
     * Translator.measuresList, keyed by product id and 1-based row number. It returns whether the
     * weight was filled in the last row it looked at, and false when there are no rows.
     */
    private boolean saveMeasures(ViewGroup viewGroup, long productId) {
        boolean isFilled = false;
        int rowCount = viewGroup.getChildCount();

// Loop through each row and store the entered weight
        for (int i = 0; i < rowCount; i++) {
            AppCompatEditText weightEdittext, sizeEdittext, widthEdittext, heightEdittext;
            View view = viewGroup.getChildAt(i);
            if (view instanceof LinearLayout) {

                LinearLayout currentLay = (LinearLayout) view;
                weightEdittext = currentLay.findViewById(R.id.edweight);
                sizeEdittext = currentLay.findViewById(R.id.edsize);
                widthEdittext = currentLay.findViewById(R.id.et_width);
                heightEdittext = currentLay.findViewById(R.id.et_height);
                // If an entry already exists for this product and row, only its weight is
                // replaced, and only when the field is not empty. The other measures keep what the
                // scan stored.
                if (Translator.measuresList.size() > 0) {
                    for (int j = 0; j < Translator.measuresList.size(); j++) {
                        // Row i of the layout corresponds to stored position i + 1.
                        if (Translator.measuresList.get(j).getProductID() == productId && Translator.measuresList.get(j).getPosition() == i + 1) {
                            if (!weightEdittext.getText().toString().isEmpty())
                                Translator.measuresList.get(j).setDb_weight(Double.parseDouble(weightEdittext.getText().toString()));
                            break;
                        }
                    }
                }
                // Overwritten for every row, so with rows "5" and "" the method returns false.
                // Double.parseDouble throws NumberFormatException on text that is not a number.
                isFilled = weightEdittext.getText().toString().isEmpty() ? false : true;
                // A new entry is created only when none exists for this product and row. Empty
                // size fields are stored as 0.
                if (isFilled && findMeasures((int) productId, i + 1) == null) {

                    ObjectMeasures objectMeasures = new ObjectMeasures();
                    // The stored position is the 1-based row number.
                    objectMeasures.setPosition(i + 1);
                    objectMeasures.setProductID((int) productId);
                    // Example: width "", length "10" and height "4" store 0, 10.0 and 4.0.
                    objectMeasures.setDb_width(parseOrZero(widthEdittext.getText().toString()));
                    objectMeasures.setDb_length(parseOrZero(sizeEdittext.getText().toString()));
                    objectMeasures.setDb_height(parseOrZero(heightEdittext.getText().toString()));
                    objectMeasures.setDb_weight(Double.parseDouble(weightEdittext.getText().toString()));

                    Translator.measuresList.add(objectMeasures);

                }
            }
        }
        return isFilled;
    }

    /**
     * Empty text becomes 0. Any other text must parse as a double, or NumberFormatException is
     * thrown.
     */
    private static double parseOrZero(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /**
     * A named listener so that RemoveItemRunnable can reach the same holder and bound position.
     */
    private class DecrementClickListener implements View.OnClickListener {
        final ProductViewHolder holder;
        final int position;

        DecrementClickListener(ProductViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The quantity after decrementing, with a floor of 0.
            double val = decreaseQuantity(holder.quantityText, holder.subButton);
            // With the flag at 0, only the quantity changes. The cart gets the quantity with -1 as
            // the last argument, where an add sends 0, and the distance row is hidden when the
            // quantity reaches 0.
            if (company.getIsMLKitenable() == 0) {
                if (val == 0) {
                    holder.distanceLayout.setVisibility(View.GONE);
                }
                if (cartListener != null && position < products.size())
                    cartListener.onCartUpdated(products.get(position), position,
                            (int) val, 0, 0, 0, -1);
            } else {
                // A quantity of 0 clears the whole card.
                if (val == 0) {
                    // Only this product's entries are removed from scannedIds and measuresList.
                    holder.dynamicLayout.removeAllViews();
                    long productId = holder.product.getId();
                    // Both loops run from the end so that removing an entry does not shift the
                    // indices still to be visited.
                    for (int i = Translator.scannedIds.size() - 1; i >= 0; i--) {
                        if (Translator.scannedIds.get(i) == productId)
                            Translator.scannedIds.remove(i);
                    }
                    for (int i = Translator.measuresList.size() - 1; i >= 0; i--) {
                        if (Translator.measuresList.get(i).getProductID() == productId)
                            Translator.measuresList.remove(i);
                    }
                    holder.addCard.setVisibility(View.GONE);
                    holder.hintText.setVisibility(View.INVISIBLE);
                } else {
                    // Any other quantity removes one row in a posted runnable, which runs later on
                    // the view's message queue instead of during this click.
                    holder.dynamicLayout.post(new RemoveItemRunnable(this, val));

                }
            }
        }
    }

    /**
     * Removes the last row of a card after a decrement. The quantity after decrementing is also
     * the 0-based index of the row to remove. Example: 3 rows, the label drops to 2, so the child
     * at index 2, the third row with row number 3, is removed.
     */
    private class RemoveItemRunnable implements Runnable {
        final DecrementClickListener clickListener;
        final double val;

        RemoveItemRunnable(DecrementClickListener clickListener, double val) {
            this.clickListener = clickListener;
            this.val = val;
        }

        @Override
        public void run() {
            findRowByTag(clickListener.holder.dynamicLayout, "main_layout_" + val);
            // removeViewAt uses the child index, not the tag lookup on the line above.
            clickListener.holder.dynamicLayout.removeViewAt((int) val); // Remove the view
            // One entry equal to this product's id is removed from scannedIds.
            Translator.scannedIds.remove(Integer.valueOf((int) clickListener.holder.product.getId()));
            if (Translator.measuresList.size() > 0) {

                // The removed row is the 1-based row val + 1 of this product.
                ObjectMeasures removed = findMeasures((int) clickListener.holder.product.getId(), (int) val + 1);
                if (removed != null)
                    Translator.measuresList.remove(removed);

            }
            // The cart is told the row count that remains for this product, which is the number of
            // copies of its id left in scannedIds, again with -1 as the last argument.
            if (cartListener != null && clickListener.position < products.size()) {
                ArrayList<Integer> scannedItemIds = findScannedItemIds(products.get(clickListener.position).getId());
                cartListener.onCartUpdated(products.get(clickListener.position), clickListener.position,
                        scannedItemIds.size(), 0, 0, 0, -1);
            }
        }
    }

}
