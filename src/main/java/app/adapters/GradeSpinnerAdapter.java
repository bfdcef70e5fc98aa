/*
 * Feeds a Spinner that lists grades by name, building the closed view in getView and the list
 * entries in getDropDownView. Each recycled row keeps a holder in its tag, and name text takes the
 * company's menu text colour when one is set. A position that getItem reports as out of range
 * shows an empty name. The drop-down reads the typeface field that getView fills, so its font
 * depends on getView having been called earlier.
 */
package app.adapters;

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
import com.bellevan.app.models.Grade;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class GradeSpinnerAdapter extends BaseAdapter {

    /**
     * The constructor overwrites this empty list with the one the caller passes.
     */
    private List<Grade> grades = new ArrayList<>();
    private Context context;
    private Typeface typeface;
    private Company company;

    public GradeSpinnerAdapter(Context context, List<Grade> grades, Company company) {
        this.grades = grades;
        this.context = context;
        this.company = company;
    }

    /**
     * Kept as the row's tag, so a reused row finds its views without searching the layout again.
     */
    private static class SpinnerHolder {
        LinearLayout container;

        TextView nameText;

    }


    /**
     * Skipped when there is no company or the colour is empty. A value Color.parseColor cannot
     * parse keeps the layout colour.
     */
    private void applyMenuTextColour(TextView textView) {
        if (company != null) {
            if (company.getMenuTextColour().length() > 0) {
                try {
                    int primary = Color.parseColor(company.getMenuTextColour());
                    textView.setTextColor(primary);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns null, not an exception, for a position below 0 or at or past the list size; the name
     * lookups below rely on this.
     */
    @Override
    public Grade getItem(int position) {
        try {
            if (position < 0 || position >= grades.size()) {
                return null;
            }
            return grades.get(position);

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    /**
     * Any exception during the lookup, such as an index outside the list, yields 0.
     */
    @Override
    public long getItemId(int position) {
        try {
            return grades.get(position).getId();

        } catch (Exception e) {

        }
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new typeface is read from assets on each call and stored for getDropDownView to
            // use.
            typeface = Typeface
                    .createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
            SpinnerHolder holder;
            if (convertView == null) {
                holder = new SpinnerHolder();
                // With a null root, the row's own layout parameters are not taken from the parent.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);

                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
                holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);

                holder.nameText.setTypeface(typeface);
                applyMenuTextColour(holder.nameText);
                // The 13 size is set only on the closed view; drop-down entries keep the layout
                // size.
                holder.nameText.setTextSize(13);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerHolder) convertView.getTag();
            }

            holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");


        } catch (Exception e) {
            // Errors are printed, and convertView is returned as it stands at that point.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder;
        if (convertView == null) {
            holder = new SpinnerHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, null);

            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            holder.nameText.setTypeface(typeface);
            applyMenuTextColour(holder.nameText);
            convertView.setTag(holder);
            // Each new drop-down row gets the white colour resource as its background; reused rows
            // already have it.
            holder.container.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }

        holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");
        return convertView;
    }
}
