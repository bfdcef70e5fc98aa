/*
 * Supplies delivery time slots to a spinner, drawing both the closed selection and the dropdown
 * rows with a single-TextView holder that is reused through view tags. The text shown is the
 * slot's delivery time for modes 1 and 2 and empty for any other mode. Colours come from the
 * optional company: the closed view takes its secondary text colour, and dropdown rows take its
 * primary colour as background. Each falls back to an app colour resource.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.DeliveryTime;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimeAdapter extends BaseAdapter {
    private List<DeliveryTime> deliveryTimes = new ArrayList<>();
    /**
     * Selects the text shown for each slot. Only 1 and 2 produce text, and both currently show the
     * delivery time.
     */
    private int mode = 0;

    private Context context;
    private Company company;

    public DeliveryTimeAdapter(Context applicationContext, List<DeliveryTime> deliveryTimes, Company company, int mode) {
        this.deliveryTimes = deliveryTimes;
        this.context = applicationContext;
        this.mode = mode;
        this.company = company;

    }

    @Override
    public DeliveryTime getItem(int i) {
        // Returns null instead of throwing for any index outside 0 to size minus 1. The row
        // builders rely on this to blank the text.
        try {
            if (i >= 0 && i < deliveryTimes.size()) return deliveryTimes.get(i);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getCount() {
        return deliveryTimes.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            SpinnerViewHolder holder = null;
            // Text colour and size are set only on inflation. A recycled view keeps them because
            // the holder is taken back from the tag.
            if (view == null) {
                holder = new SpinnerViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item, null);

                holder.container = view.findViewById(R.id.ll_spinner);
                holder.nameView = view.findViewById(R.id.spinner_name);
                applyTextColor(holder.nameView);
                holder.nameView.setTextSize(13);
                view.setTag(holder);
            } else {
                holder = (SpinnerViewHolder) view.getTag();
            }
            String name = "";
            // For a mode other than 1 or 2, name stays empty and the row shows no text.
            if (this.mode == 1) {
                name = getItem(i).getDelivery_time();
            } else if (this.mode == 2) {
                name = getItem(i).getDelivery_time();
            }

            // A null item shows empty text, even when a mode would have produced a name.
            holder.nameView.setText(getItem(i) != null ? name : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        if (view == null) {
            holder = new SpinnerViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_dropdown_item, null);

            holder.container = view.findViewById(R.id.ll_spinner);
            holder.nameView = view.findViewById(R.id.spinner_name);
            view.setTag(holder);
            // The background is applied once at inflation, and recycled dropdown rows keep it.
            applyBackground(holder.container);
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        String name = "";
        if (this.mode == 1) {
            name = getItem(i).getDelivery_time();
        } else if (this.mode == 2) {
            name = getItem(i).getDelivery_time();
        }
        holder.nameView.setText(getItem(i) != null ? name : "");
        return view;
    }

    @Override
    public long getItemId(int i) {
        try {
            // Any exception during lookup, such as an out-of-range index, makes the ID 0.
            return deliveryTimes.get(i).getId();
        } catch (Exception e) {
        }
        return 0;
    }

    private static class SpinnerViewHolder {
        LinearLayout container;
        TextView nameView;
    }

    private void applyBackground(View l) {
        int color = context.getResources().getColor(R.color.white);
        // The company primary colour replaces white only when non-empty. Color.parseColor accepts
        // forms such as "#RRGGBB", "#AARRGGBB" or a named colour.
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            color = Color.parseColor(company.getColorPrimary());
        }
        l.setBackgroundColor(color);

    }

    private void applyTextColor(TextView v) {
        int color = context.getResources().getColor(R.color.text_color);

        // Same override rule as the background: a non-empty secondary text colour replaces the
        // text_color resource.
        if (this.company != null && this.company.getSecondaryTextColour().length() > 0) {
            color = Color.parseColor(this.company.getSecondaryTextColour());
        }
        v.setTextColor(color);

    }
}
