/*
 * Binds a list of warehouse aisles to a spinner, showing each aisle's name in both the closed view
 * and the drop-down rows. getView loads the Poppins typeface into a shared field that
 * getDropDownView then applies, so drop-down rows built before any getView call get a null
 * typeface. Each view method inflates its layout once, caches the name text in a holder kept as
 * the view's tag, and styles it through applyMenuTextColour. On reuse it only rebinds the name
 * text.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.WarehouseAisle;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows each warehouse aisle's name, using the company's menu text colour
 * when one is set.
 */
public class AisleSpinnerAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, which is held by reference, so getCount and getItem read
     * the caller's list directly.
     */
    private List<WarehouseAisle> aisles = new ArrayList<WarehouseAisle>();
    private Context context;
    private Company company;
    /**
     * Set by every getView call and null until the first one.
     */
    private Typeface typeface;

    public AisleSpinnerAdapter(Context context, List<WarehouseAisle> aisles, Company company){
        this.aisles = aisles;
        this.context = context;
        this.company = company;
    }

    @Override
    public WarehouseAisle getItem(int position) {
        try {
            // Out-of-range positions, such as -1 or the list size, fall through to null, which the
            // view methods turn into an empty title.
            if (position >= 0 && position < aisles.size()) {
                return aisles.get(position);
            }
        }catch (Exception ex){

        }
        return null;
    }

    @Override
    public int getCount() {
        return aisles.size();
    }

    @Override
    public long getItemId(int position) {
        try {
            // Any failure, such as an out-of-range position, yields id 0.
            return aisles.get(position).getAisle_id();
        }catch (Exception ex){
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        AisleViewHolder holder = null;
        if (convertView == null) {
            holder = new AisleViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            // Styling happens only when a row is first inflated; recycled rows keep it and only
            // get new text.
            holder.nameText.setTypeface(typeface);
            applyMenuTextColour(holder.nameText);
            convertView.setTag(holder);
            holder.container.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            holder = (AisleViewHolder) convertView.getTag();
        }

        String title = "";
        if (getItem(position) != null) {
            title = getItem(position).getName();
        }
        holder.nameText.setText(title);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Reloaded from assets on every call and shared with getDropDownView through the
            // field.
            typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
            //view holder pattern
            AisleViewHolder holder;
            if (convertView == null) {
                holder = new AisleViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
                holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
                holder.nameText.setTypeface(typeface);
                applyMenuTextColour(holder.nameText);
                // The unit is scaled pixels, the TextView default; drop-down rows keep the
                // layout's own size.
                holder.nameText.setTextSize(13);
                convertView.setTag(holder);

            } else {
                holder = (AisleViewHolder) convertView.getTag();
            }
            String title = "";
            if (getItem(position) != null) {
                title = getItem(position).getName();
            }

            holder.nameText.setText(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    private void applyMenuTextColour(TextView tv){
        // Without a company, the layout's text colour stays.
        if(company!=null){
            // The colour is applied only when it is non-empty. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse, and the default colour is kept.
            if(company.getMenuTextColour().length()>0) {
                try {
                    tv.setTextColor(Color.parseColor(company.getMenuTextColour()));
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stored as the row view's tag, so reused rows skip the findViewById lookups.
     */
    private static class AisleViewHolder {
        LinearLayout container;
        TextView nameText;
    }
}
