/*
 * Shows a checkable list of add-on products, each with a name, a price and a check image. The
 * adapter keeps checked products in its own set, and onBindViewHolder restores each row's check
 * image and tag from that set. The click handler flips the tag, updates the set and image, then
 * reports the change to the listener with 1 for checked or 0 for unchecked. Whether prices and the
 * divider show is fixed by the showPrices flag given at construction.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductAdditionsAdapter extends RecyclerView.Adapter<ProductAdditionsAdapter.AdditionViewHolder> {

    private List<Product> products;
    private OnProductCheckListener listener;
    /**
     * Keeps check state across row recycling. Membership uses Product's equals and hashCode, so
     * two equal products share one state.
     */
    private final Set<Product> checkedProducts = new HashSet<>();
    /**
     * Controls both price visibility and the list type sent to the listener.
     */
    private boolean showPrices = false;
    Context context;

    public ProductAdditionsAdapter(Context context, List<Product> products, boolean showPrices, OnProductCheckListener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
        this.showPrices = showPrices;
    }

    @Override
    public ProductAdditionsAdapter.AdditionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addition_extras, viewGroup, false);

        return new AdditionViewHolder(view);
    }

    /**
     * The check tag and image are reset on every bind from the adapter's checked set, so a
     * recycled holder shows the check state of the product it is bound to.
     */
    @Override
    public void onBindViewHolder(final ProductAdditionsAdapter.AdditionViewHolder holder, int position) {


        final Product product = products.get(position);

        holder.nameText.setText(product.getName());
        // String concatenation turns the price into text, whatever its type.
        holder.priceText.setText(product.getPrice() + "");

        boolean checked = checkedProducts.contains(product);
        holder.checkImage.setTag(checked ? "true" : "false");
        holder.checkImage.setImageResource(checked ? R.drawable.check_addition : R.drawable.un_check_additions);

        if (showPrices) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the views' space in the layout.
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.INVISIBLE);
        }

        // List type passed to the listener: 1001 when prices are shown, 2001 otherwise.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag, not the set, decides which way the toggle goes; binding keeps the two
                // in step.
                if (holder.checkImage.getTag().equals("false")) {
                    holder.checkImage.setTag("true");
                    // Example: the first click on an unchecked row with prices shown adds the
                    // product and calls onProductChecked(product, 1, 1001). A second click removes
                    // it and sends (product, 0, 1001).
                    checkedProducts.add(product);
                    holder.checkImage.setImageResource(R.drawable.check_addition);

                    if (listener != null) {
                        if (showPrices)
                            listener.onProductChecked(product, 1, 1001);
                        else
                            listener.onProductChecked(product, 1, 2001);

                    }
                } else {
                    holder.checkImage.setTag("false");
                    checkedProducts.remove(product);
                    holder.checkImage.setImageResource(R.drawable.un_check_additions);

                    if (listener != null) {
                        if (showPrices)
                            listener.onProductChecked(product, 0, 1001);
                        else
                            listener.onProductChecked(product, 0, 2001);

                    }
                }


            }
        });


    }


    @Override
    public int getItemCount() {
        // products must be non-null by the time the count is requested.
        return products.size();
    }


    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter's default, which returns NO_ID.
        return super.getItemId(position);
    }

    public class AdditionViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        TextView nameText, priceText;
        ImageView checkImage;

        View divider;

        public AdditionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkImage = itemView.findViewById(R.id.check_image);
            // Starts unchecked; onBindViewHolder overwrites this on every bind.
            checkImage.setTag("false");
            priceText = this.itemView.findViewById(R.id.text_price);
            nameText = this.itemView.findViewById(R.id.text_name);
            divider = this.itemView.findViewById(R.id.divider);
        }
    }


    public interface OnProductCheckListener {
        /**
         * value is 1 when checked and 0 when unchecked. listType is 1001 when showPrices is true
         * and 2001 when it is false.
         */
        void onProductChecked(Product product, int value, int listType);
    }
}
