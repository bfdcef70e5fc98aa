/*
 * Shows products in item_merchant_product rows with image, name, price and stock. Each bind
 * formats the price to two decimals and colours the name with the company's primary text colour
 * when one is set. It loads the image with Glide or falls back to a placeholder, and sets a tap
 * that passes the product to the listener when one exists.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Product;
import com.warehouse.ksa.R;

import java.util.List;
import java.util.Locale;

/** A category's or brand's products: image, name, price and stock; a tap hands the product on. */
public class ProductAdapter4 extends RecyclerView.Adapter<ProductAdapter4.ProductViewHolder> {

    private final Context context;
    private final List<Product> products;
    private final Company company;
    private final OnProductSelectListener listener;

    public interface OnProductSelectListener {
        void onProductSelected(Product product);
    }

    public ProductAdapter4(Context context, List<Product> products, Company company, OnProductSelectListener listener) {
        this.context = context;
        this.products = products;
        this.company = company;
        this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = products.get(position);
        holder.nameText.setText(product.getName());
        // Locale.US keeps a period as the decimal separator whatever the device locale; a price of
        // 12.5 shows as "12.50", and 3.456 as "3.46".
        holder.priceText.setText(String.format(Locale.US, "%.2f", product.getPrice()));
        // String.valueOf turns the stock into text, so setText does not treat a number as a
        // resource id.
        holder.stockText.setText(String.valueOf(product.getInStock()));
        // A missing company or an empty colour string leaves the layout's own name colour.
        if (company != null && company.getPrimaryTextColour().length() > 0)
            holder.nameText.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        // Only URLs containing "http" are loaded; anything else shows the placeholder.
        if (product.getImage_url() != null && product.getImage_url().contains("http"))
            Glide.with(context).load(product.getImage_url()).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.icon_no_image);
        // With no listener, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onProductSelected(product);
        });
    }

    @Override
    public int getItemCount() {
        // A null product list yields zero rows.
        return products == null ? 0 : products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView nameText, priceText, stockText;

        ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_image);
            nameText = itemView.findViewById(R.id.text_product_name);
            priceText = itemView.findViewById(R.id.text_product_price);
            stockText = itemView.findViewById(R.id.text_product_stock);
        }
    }
}
