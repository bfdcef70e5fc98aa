/*
 * Lists a pallet's items inside a pallet card as read-only rows with a product image and name.
 * Images load through Glide when the product URL contains "http"; otherwise the app icon is shown,
 * with a fixed drawable resource as the last fallback. For every row the quantity and value fields
 * are blanked and the warehouse stock section is hidden.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.PalletsItems;
import com.warehouse.ksa.R;

import java.util.List;

public class PalletItemAdapter extends RecyclerView.Adapter<PalletItemAdapter.PalletItemViewHolder> {

    private List<PalletsItems> items;
    private Context context;
    private Company company;

    public class PalletItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView quantityText;
        public TextView valueText;
        View rootView;
        public LinearLayout warehouseStockLayout;
        public TextView warehouseInfo;
        public TextView aisleInfo;
        public TextView shelveInfo;
        public TextView stockText;
        public TextView holdText;
        public TextView damageText;
        public PalletItemViewHolder(View view) {
            super(view);
            rootView = view;
            productImage = rootView.findViewById(R.id.product_image);
            productName = rootView.findViewById(R.id.product_name);
            quantityText = rootView.findViewById(R.id.product_qty);
            valueText = rootView.findViewById(R.id.product_value);
            warehouseStockLayout = rootView.findViewById(R.id.warehouse_stock);

            warehouseInfo = rootView.findViewById(R.id.warehouse_info);
            aisleInfo = rootView.findViewById(R.id.aisle_info);
            shelveInfo = rootView.findViewById(R.id.shelve_info);

            stockText = rootView.findViewById(R.id.txt_stock);
            holdText = rootView.findViewById(R.id.txt_hold);
            damageText = rootView.findViewById(R.id.txt_damage);

            // Hidden once when the holder is created; nothing in this adapter shows it again.
            warehouseStockLayout.setVisibility(View.GONE);
        }
    }

    public PalletItemAdapter(Context context, List<PalletsItems> palletItems, Company company) {
        // Used by reference; PalletAdapter2 passes in a pallet's own item list.
        this.items = palletItems;
        this.context = context;
        this.company = company;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PalletItemAdapter.PalletItemViewHolder holder, final int position) {
        final PalletsItems item = items.get(position);
        // Uses the same image rule as OrderItemAdapter2: the URL must be non-null, non-empty and
        // contain "http".
        if ((item.getProduct().getImage_url() != null) &&
                (!item.getProduct().getImage_url().isEmpty())&&
                (item.getProduct().getImage_url().contains("http"))) {
            Glide.with(context)
                    .load(item.getProduct().getImage_url())
                    .into(holder.productImage);
        } else {
            // Cancels any Glide load still pending on a recycled view before the app icon is
            // shown, so a late image cannot replace it.
            Glide.with(context).clear(holder.productImage);
            try {
                String packageName = context.getApplicationContext().getPackageName();
                Drawable image = context.getPackageManager().getApplicationIcon(packageName);
                holder.productImage.setImageDrawable(image);
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
                holder.productImage.setImageResource(2131230986);
            }
        }
        String itemName = item.getProduct().getName();
        holder.productName.setText(itemName);
        // Blanked on every bind, so a recycled row never keeps earlier text.
        holder.quantityText.setText("");
        holder.valueText.setText("");

    }

    @NonNull
    @Override
    public PalletItemAdapter.PalletItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_product_details, parent, false);
        return new PalletItemAdapter.PalletItemViewHolder(view);
    }

}
