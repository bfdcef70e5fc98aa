/*
 * Shows child categories in item_category rows with an image, a name and a selection indicator.
 * The selected row is kept in a static position shared across instances. Binding shows the
 * indicator only on the row whose position matches it, and a tap stores the tapped row's position
 * before passing the category to the listener. The name takes the company's primary text colour
 * when one is set.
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
import com.bellevan.app.models.MerchantCategory;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * The lower list of categories (a category's children): each row its image and name; a tap records
 * its position and hands the category to the listener.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    /** Shared by every instance, as the category strip's; -1 means nothing selected. */
    public static int selectedPosition = -1;

    private final Context context;
    private final List<MerchantCategory> categories;
    private final SubCategoryListener listener;
    private final Company company;

    public interface SubCategoryListener {
        void onCategoryClicked(MerchantCategory category);
    }

    public SubCategoryAdapter(Context context, List<MerchantCategory> categories, SubCategoryListener listener, Company company) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.company = company;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        MerchantCategory category = categories.get(position);
        holder.nameText.setText(category.getName());
        if (company != null && company.getPrimaryTextColour().length() > 0)
            holder.nameText.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        // Only URLs containing "http" are loaded; anything else shows the placeholder.
        if (category.getImage_url() != null && category.getImage_url().contains("http"))
            Glide.with(context).load(category.getImage_url()).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.icon_no_image);
        // On other rows the indicator is INVISIBLE rather than GONE, so it keeps its space. A tap
        // updates the static position, but the indicator moves only when rows are bound again, for
        // example after the owner calls a notify method.
        holder.selectIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time and gives the row's current place. Because
            // the field is static, a new adapter starts with whatever position an earlier one
            // left, unless it is reset to -1.
            selectedPosition = holder.getAdapterPosition();
            if (listener != null)
                listener.onCategoryClicked(category);
        });
    }

    @Override
    public int getItemCount() {
        // A null category list yields zero rows.
        return categories == null ? 0 : categories.size();
    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView selectIndicator;
        final TextView nameText;

        SubCategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            selectIndicator = itemView.findViewById(R.id.category_select);
            nameText = itemView.findViewById(R.id.text_category_name);
        }
    }
}
