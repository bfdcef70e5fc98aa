/*
 * Lists countries with a name, a flag and a selection mark. Tapping a row stores its position as
 * the selected one, passes the country to the listener and redraws every row, so the mark shows on
 * that position only. The selected position is a static field shared by all instances, and -1
 * means nothing is selected.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Country;
import com.warehouse.ksa.R;

import java.util.List;

import app.listeners.CountrySelectListener;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * Because it is static, a new adapter over another list starts with the last selection made in
     * any instance.
     */
    public static int selectedPosition = -1;
    private Context context;
    private List<Country> countries;
    private CountrySelectListener listener;
    private int selectedColor;


    public CountryAdapter(Context context, List<Country> countries, CountrySelectListener listener, int selectedColor) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
        this.selectedColor = selectedColor;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {

        final Country country = countries.get(position);

        holder.titleView.setText(country.getName());
        // A selectedColor of 0 falls back to white text. Any other value is used as given.
        holder.titleView.setTextColor(selectedColor != 0 ? selectedColor : Color.WHITE);
        // Must run before getFlag, which is read on the next line to pick the image.
        country.loadFlagByCode(context);
        // When the flag is -1, the image view is cleared.
        if(country.getFlag() != -1) {
            holder.flagView.setImageResource(country.getFlag());
        } else {
            holder.flagView.setImageDrawable(null);
        }

        // The match is by position, not by country, so if the list order changes the mark stays on
        // the same row index.
        if(selectedPosition == position)
            holder.selectIcon.setVisibility(View.VISIBLE);
        else
            holder.selectIcon.setVisibility(View.GONE);


        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener a tap does nothing at all, and the selection doesn't change.
                if(listener != null) {
                    selectedPosition = position;
                    listener.onCountrySelected(country);
                    // A full redraw is needed because the old selected row's position isn't kept,
                    // so only rebinding every row clears its mark.
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent ,false);
        CountryViewHolder vh = new CountryViewHolder(view);
        return vh;
    }


    @Override
    public int getItemCount() {
        return countries.size();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectIcon;
        private ImageView flagView;
        private TextView titleView;

        private LinearLayout rootView;

        CountryViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.country_select);
            flagView = itemView.findViewById(R.id.country_flag);
            titleView = itemView.findViewById(R.id.country_title);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
