/*
 * Shows trucks with their name, number and distance, reading from filteredTrucks rather than the
 * full list. The filter parses its text as a whole number of miles and builds a new list of the
 * trucks whose distance is no more than that. It then swaps that list in and redraws the whole
 * list. Until the first filter runs, both fields point at the caller's list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Truck;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists trucks with their plate and distance. The filter takes a range in miles as text and keeps
 * the trucks within it.
 */
public class TruckAdapter extends RecyclerView.Adapter<TruckAdapter.TruckViewHolder> implements Filterable {

    /**
     * The screen that hosts the list.
     */
    public interface TruckListener {
    }

    private List<Truck> trucks;
    /**
     * Starts as the same list as trucks. After each filter pass it is a new ArrayList, so later
     * changes to the caller's list no longer show here.
     */
    private List<Truck> filteredTrucks;
    private Context context;
    private TruckListener listener;

    public class TruckViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public TextView distanceText;

        public TruckViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_truck_name);
            numberText = view.findViewById(R.id.txt_truck_number);
            distanceText = view.findViewById(R.id.txt_truck_distance);
        }
    }

    public TruckAdapter(Context context, List<Truck> items, TruckListener listener) {
        trucks = items;
        filteredTrucks = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Text that does not parse as an int becomes Integer.MAX_VALUE, which keeps every
                // truck. For example, "25" keeps trucks at 10 and 25 miles but drops one at 30,
                // while "25.5", " 25" or empty text keep them all.
                int range;
                try {
                    range = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    range = Integer.MAX_VALUE;
                }
                List<Truck> filteredList = new ArrayList<>();
                // This always scans the full trucks list, so a wider range given later brings back
                // trucks that an earlier filter dropped.
                for (Truck row : trucks) {
                    if (row.getDistance() <= range) {
                        filteredList.add(row);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The framework calls this on the main thread after performFiltering, which is why
                // the list is swapped here and not while filtering.
                filteredTrucks = (List<Truck>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredTrucks.size();
    }

    @NonNull
    @Override
    public TruckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_truck, parent, false);
        return new TruckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TruckViewHolder holder, int position) {
        Truck truck = filteredTrucks.get(position);
        holder.nameText.setText(truck.getName());
        holder.numberText.setText(truck.getNumber());
        holder.distanceText.setText(truck.getDistance() + " miles");
    }
}
