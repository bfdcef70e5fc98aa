/*
 * Binds a list of Brand models to rows inflated from the shared category item layout, showing each
 * brand's name, a remote or placeholder image and a select indicator. The selected row is held in
 * the static selectedPosition, which every BrandAdapter instance shares. Binding reads it to tint
 * the indicator, and a row tap writes it and then reports the Brand to the optional
 * OnBrandSelectListener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Brand;
import com.warehouse.ksa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    private List<Brand> brands;
    private OnBrandSelectListener listener;
    Context context;

    /**
     * -1 means no row is selected. Because the field is static, the value outlives the adapter and
     * is seen by every instance.
     */
    public static int selectedPosition = -1;


    public BrandAdapter(Context context, List<Brand> brands, OnBrandSelectListener listener) {
        this.brands = brands;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final Brand brand = brands.get(position);
        holder.nameText.setText(brand.getName());

        // Only a non-empty URL that contains "http" goes to Glide. Anything else gets the
        // placeholder, which also replaces an image left on a recycled holder.
        if (brand.getImage_url() != null && !brand.getImage_url().isEmpty() && brand.getImage_url().contains("http")) {
            Glide.with(context)
                    .load(brand.getImage_url())
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.icon_no_image);
        }

        // The tint reflects selectedPosition as it is at bind time, so a tap changes the indicator
        // only once the row is bound again.
        if (selectedPosition == position) {
            ImageViewCompat.setImageTintList(holder.selectIndicator, ColorStateList.valueOf(context.getResources().getColor(R.color.app_theme_color)));
        } else {
            ImageViewCompat.setImageTintList(holder.selectIndicator, ColorStateList.valueOf(context.getResources().getColor(R.color.light_grey)));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; it is not re-read when
                // the tap happens.
                selectedPosition = position;
                if (listener != null) {
                    listener.onBrandSelected(brand);
                }
            }
        });
    }

    @Override
    public BrandViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        BrandViewHolder pvh = new BrandViewHolder(v);
        return pvh;
    }


    public class BrandViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        View root;
        ImageView selectIndicator;
        TextView nameText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = (CircleImageView) itemView.findViewById(R.id.category_image);
            selectIndicator = (ImageView) root.findViewById(R.id.category_select);
            nameText = (TextView) root.findViewById(R.id.text_category_name);
        }
    }


    public interface OnBrandSelectListener {
        void onBrandSelected(Brand brand);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * Delegates to the base adapter, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
