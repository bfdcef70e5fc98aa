/*
 * Lists pending products as table rows from item_pending_product, each with a Delete text that
 * asks the listener to remove that product. The adapter only reports the request. Removing the
 * product from the list and notifying the adapter are left to the listener's owner.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.MProductDTO;
import com.warehouse.ksa.R;

import java.util.List;

/** The create screen's pending products, one table row each: name, stock, price, tax, SKU and Delete. */
public class ProductAdapter3 extends RecyclerView.Adapter<ProductAdapter3.PendingViewHolder> {

    private final Context context;
    private final List<MProductDTO> products;
    private final RemoveListener listener;

    public interface RemoveListener {
        void onRemoveProduct(MProductDTO product, int position);
    }

    /**
     * The listener is called without a null check, so it must be non-null whenever rows can be
     * tapped.
     */
    public ProductAdapter3(Context context, List<MProductDTO> products, RemoveListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public PendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PendingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pending_product, parent, false));
    }

    @Override
    public void onBindViewHolder(PendingViewHolder holder, int position) {
        MProductDTO product = products.get(position);
        holder.name.setText(product.getName());
        // Stock, price, tax and SKU go straight to setText as the DTO returns them, with no
        // formatting or units added.
        holder.stock.setText(product.getIn_stock());
        holder.price.setText(product.getBase_price());
        holder.tax.setText(product.getTax_percentage());
        holder.sku.setText(product.getProduct_sku());
        // The position is read from the holder at tap time. After earlier rows are removed, it
        // therefore reports the row's current place rather than the place it was bound at.
        holder.delete.setOnClickListener(v -> listener.onRemoveProduct(product, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class PendingViewHolder extends RecyclerView.ViewHolder {
        final TextView name, stock, price, tax, sku, delete;

        PendingViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            stock = itemView.findViewById(R.id.txt_stock);
            price = itemView.findViewById(R.id.txt_price);
            tax = itemView.findViewById(R.id.txt_tax);
            sku = itemView.findViewById(R.id.txt_sku);
            delete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
