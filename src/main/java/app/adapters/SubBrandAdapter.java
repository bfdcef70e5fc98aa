/*
 * Shows brands as cells of item_category, the layout shared with the category lists. Each bind
 * sets the name, loads the image with Glide or shows the placeholder, and sets a tap that passes
 * the brand to the listener when one exists. The category selection indicator is hidden once per
 * holder, because brands have no selected state here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Brand;
import com.warehouse.ksa.R;

import java.util.List;

/** The grid of sub-brands: each cell a brand's image and name; a tap hands the brand on. */
public class SubBrandAdapter extends RecyclerView.Adapter<SubBrandAdapter.SubBrandViewHolder> {

    private final Context context;
    private final List<Brand> brands;
    private final SubBrandSelectListener listener;

    public interface SubBrandSelectListener {
        void onSubBrandSelected(Brand brand);
    }

    public SubBrandAdapter(Context context, List<Brand> brands, SubBrandSelectListener listener) {
        this.context = context;
        this.brands = brands;
        this.listener = listener;
    }

    @Override
    public SubBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the category cell layout, so that layout must keep category_image,
        // text_category_name and category_select for the holder.
        return new SubBrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(SubBrandViewHolder holder, int position) {
        Brand brand = brands.get(position);
        holder.nameText.setText(brand.getName());
        // Only URLs containing "http" are loaded; anything else shows the placeholder.
        if (brand.getImage_url() != null && brand.getImage_url().contains("http"))
            Glide.with(context).load(brand.getImage_url()).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.icon_no_image);
        // With no listener, the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onSubBrandSelected(brand);
        });
    }

    @Override
    public int getItemCount() {
        // A null brand list counts as zero cells.
        return brands == null ? 0 : brands.size();
    }

    static class SubBrandViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView nameText;

        SubBrandViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            nameText = itemView.findViewById(R.id.text_category_name);
            // The indicator is hidden in the constructor rather than on bind, since nothing in
            // this adapter ever shows it again.
            itemView.findViewById(R.id.category_select).setVisibility(View.GONE);
        }
    }
}
