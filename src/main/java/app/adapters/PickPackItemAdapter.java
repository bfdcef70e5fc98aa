/*
 * Binds order items into pick-and-pack rows showing the product image, barcode image, name, SKU,
 * quantity, available stock and summed on-hold stock. Images load through Glide when their URL
 * contains "http". Otherwise the app's own icon is shown, with logo_plain as a second fallback
 * when the icon lookup fails. The constructor flag chooses between the original and the current
 * quantity. The scan and print buttons report to the optional listener with codes 1001 and 1002.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.WarehouseStock;
import com.warehouse.ksa.R;

import java.util.List;

public class PickPackItemAdapter extends RecyclerView.Adapter<PickPackItemAdapter.ItemViewHolder> {

    private List<OrderItem> items;
    private Company company;
    private Context context;
    private ItemActionListener listener;
    /**
     * When true, rows show getOriginal_quantity() instead of getQuantity(). It is fixed at
     * construction.
     */
    private boolean showOriginalQty = false;

    public PickPackItemAdapter(Context context, List<OrderItem> items, Company company, ItemActionListener listener, boolean showOriginalQty) {
        this.items = items;
        this.context = context;
        this.company = company;
        this.listener = listener;
        this.showOriginalQty = showOriginalQty;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_pack_item_details, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public ImageView productImage;
        public ImageView barcodeImage;
        public TextView nameText;
        public TextView skuText;
        public TextView trackingText;
        public TextView qtyText;
        public TextView availText;
        public TextView holdText;
        public LinearLayout scanButton;
        public LinearLayout printButton;

        public ItemViewHolder(View v) {
            super(v);
            this.rootView = v;
            productImage = (ImageView) this.rootView.findViewById(R.id.product_image);
            barcodeImage = (ImageView) this.rootView.findViewById(R.id.product_barcode);
            nameText = (TextView) this.rootView.findViewById(R.id.product_name);
            qtyText = (TextView) this.rootView.findViewById(R.id.product_qty);
            availText = (TextView) this.rootView.findViewById(R.id.product_avl_qty);
            holdText = (TextView) this.rootView.findViewById(R.id.product_hold_qty);
            skuText = (TextView) this.rootView.findViewById(R.id.product_sku);
            trackingText = (TextView) this.rootView.findViewById(R.id.tracking_number);
            scanButton = (LinearLayout) this.rootView.findViewById(R.id.ll_scan);
            printButton = (LinearLayout) this.rootView.findViewById(R.id.ll_print);
        }
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final OrderItem item = this.items.get(position);

        // Null and empty URLs are ruled out before the substring test. "http" may appear anywhere,
        // so https links also load.
        if (item.getProduct().getImage_url() != null && !item.getProduct().getImage_url().isEmpty() && item.getProduct().getImage_url().contains("http")) {
            Glide.with(this.context).load(item.getProduct().getImage_url()).into(holder.productImage);
        } else {
            // Clearing cancels any Glide request still pending from a previous bind of this
            // recycled view, so a late load cannot replace the fallback icon.
            Glide.with(this.context).clear(holder.productImage);
            try {
                String appPackageName = this.context.getApplicationContext().getPackageName();
                Drawable appIcon = this.context.getPackageManager().getApplicationIcon(appPackageName);
                holder.productImage.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the bundled logo is used so the view is never left
                // without an image.
                e.printStackTrace();
                holder.productImage.setImageResource(R.drawable.logo_plain);
            }
        }

        if (item.getProduct().getSku_barcode_image() != null && !item.getProduct().getSku_barcode_image().isEmpty() && item.getProduct().getSku_barcode_image().contains("http")) {
            Glide.with(this.context).load(item.getProduct().getSku_barcode_image()).into(holder.barcodeImage);
        } else {
            // Same fallback sequence as the product image, applied to the barcode view.
            Glide.with(this.context).clear(holder.barcodeImage);
            try {
                String appPackageName = this.context.getApplicationContext().getPackageName();
                Drawable appIcon = this.context.getPackageManager().getApplicationIcon(appPackageName);
                holder.barcodeImage.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                holder.barcodeImage.setImageResource(R.drawable.logo_plain);
            }
        }

        holder.nameText.setText("" + item.getProduct().getName());
        holder.skuText.setText("SKU: " + item.getProduct().getSkuCode());

        // The label and number are separated by a newline, e.g. "QTY\n3".
        if(showOriginalQty)
            holder.qtyText.setText("QTY\n" + item.getOriginal_quantity());
        else
            holder.qtyText.setText("QTY\n" + item.getQuantity());
        holder.availText.setText("Avl Qty\n" + item.getProduct().getInStock());
        // On-hold counts are summed over every warehouse stock of the product: holds of 2 and 5
        // give "OnHold\n7". The loop needs a non-null stock list, and an empty list gives 0.
        long hold = 0;
        for (WarehouseStock stock : item.getProduct().getWarehouseStocks())
            hold += stock.getHold();
        holder.holdText.setText("OnHold\n" + hold);


        holder.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scan reports code 1001 with the item and its bound position.
                if (listener != null) listener.onItemAction(item, position, 1001);
            }
        });

        holder.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Print reports code 1002.
                if (listener != null) listener.onItemAction(item, position, 1002);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * resourceId carries 1001 for scan and 1002 for print, and index is the row position captured
     * at bind time.
     */
    public interface ItemActionListener {

        public void onItemAction(OrderItem orderItem, int index, int resourceId);
    }
}
