/*
 * Feeds a list of vehicles to a spinner, showing each vehicle's name in both the closed view and
 * the drop-down. Both view methods inflate a row only when none is recycled, cache its label in a
 * SpinnerViewHolder tag, and bind the text through getItem.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellevan.app.models.Vehicle;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleSpinnerAdapter extends BaseAdapter {

    private List<Vehicle> vehicles = new ArrayList<> ();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Keeps the caller's list and builds one inflater from the given context, used for all rows.
     */
    public VehicleSpinnerAdapter (Context context, List<Vehicle> data) {
        vehicles = data;
        this.context = context;
        inflater = LayoutInflater.from (context);
    }

    @Override
    public Vehicle getItem (int position) {
        // Indexes the list directly, so position must be between 0 and getCount() minus one.
        return vehicles.get (position);
    }

    @Override
    public long getItemId (int position) {
        // The vehicle's own id, not its position, serves as the item id.
        return vehicles.get(position).getId();
    }

    @Override
    public int getCount () {
        return vehicles.size ();
    }

    @Override
    public View getDropDownView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        if (row == null) {
            spinnerViewHolder = new SpinnerViewHolder ();
            // The drop-down layout differs from the closed view's spinner_item, but both must
            // contain spinner_name.
            row = inflater.inflate (R.layout.spinner_dropdown_item, null);

            spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);


            row.setTag (spinnerViewHolder);

        } else {
            spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
        }
        spinnerViewHolder.label.setText (getItem (position).getName ());
        return row;
    }

    @Override
    public View getView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        if (row == null) {
            spinnerViewHolder = new SpinnerViewHolder ();
            row = inflater.inflate (R.layout.spinner_item, null);
            spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);


            row.setTag (spinnerViewHolder);

        } else {
            spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
        }
        spinnerViewHolder.label.setText (getItem (position).getName ());
        return row;
    }


    /**
     * Only the label is cached; this adapter applies no colours.
     */
    private static class SpinnerViewHolder {
        TextView label;
    }
}
