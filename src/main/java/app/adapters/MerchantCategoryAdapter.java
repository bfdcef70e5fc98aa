/*
 * Binds MerchantCategory models to rows from the category item layout, loading each image with
 * Glide or a placeholder and tinting a select indicator for the chosen row. The chosen row lives
 * in the static selectedPosition, which all instances share. Binding reads it, and a tap writes it
 * before passing the category to the optional listener. Colours come from the optional Company:
 * the selected tint uses its primary text colour and falls back to the app theme colour.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.MerchantCategory;
import com.warehouse.ksa.R;

import java.util.List;

public class MerchantCategoryAdapter extends RecyclerView.Adapter<MerchantCategoryAdapter.CategoryViewHolder> {

    private List<MerchantCategory> categories;
    private OnCategorySelectListener listener;
    private Context context;
    private Company company;

    /**
     * -1 means nothing is selected.
     */
    public static int selectedPosition = -1;


    public MerchantCategoryAdapter(Context context, List<MerchantCategory> categories, OnCategorySelectListener listener, Company company) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        this.company = company;
    }

    /**
     * Starts from the app theme colour and replaces it only when company has a non-empty primary
     * text colour. That string must be one Color.parseColor accepts.
     */
    private int resolveTextColor() {
        int textColor = context.getResources().getColor(R.color.app_theme_color);
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getPrimaryTextColour());
        }
        return textColor;
    }

    private void applyBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        final MerchantCategory category = categories.get(position);
        holder.nameText.setText(category.getName());

        // Only a non-empty URL containing "http" is handed to Glide. The placeholder branch also
        // replaces any image left on a recycled holder.
        if (category.getImage_url() != null && !category.getImage_url().isEmpty() && category.getImage_url().contains("http")) {
            Glide.with(context)
                    .load(category.getImage_url())
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.icon_no_image);
        }

        // Unselected rows always use light grey. The tint follows selectedPosition as it stands
        // when the row is bound.
        if (selectedPosition == position) {
            ImageViewCompat.setImageTintList(holder.selectIndicator, ColorStateList.valueOf(resolveTextColor()));
        } else {
            ImageViewCompat.setImageTintList(holder.selectIndicator, ColorStateList.valueOf(context.getResources().getColor(R.color.light_grey)));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured at bind time.
                selectedPosition = position;
                if (listener != null) {
                    listener.onCategorySelected(category);
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        CategoryViewHolder pvh = new CategoryViewHolder(v);
        return pvh;
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View root;
        ImageView selectIndicator;
        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = (ImageView) itemView.findViewById(R.id.category_image);
            selectIndicator = (ImageView) root.findViewById(R.id.category_select);
            nameText = (TextView) root.findViewById(R.id.text_category_name);
            // Applied once per holder. The name gets the primary text colour as its text and the
            // primary colour as its background, each only when company sets it.
            applyTextColor(nameText);
            applyBackground(nameText);
        }
    }


    public interface OnCategorySelectListener {
        void onCategorySelected(MerchantCategory category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Delegates to the base adapter, so rows report RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
