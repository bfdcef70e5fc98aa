/*
 * Feeds vehicle types to a spinner using company colours. getItem returns null for positions
 * outside the list, and both view methods then show an empty label. Drop-down rows get the
 * company's buttons background on every call, and the closed view gets the primary colour as text
 * colour on every call, so recycled rows are restyled each time.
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
import com.bellevan.app.models.VehicleType;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypeAdapter extends BaseAdapter {

    private List<VehicleType> types = new ArrayList<> ();
    private LayoutInflater inflater;

    /**
     * May be null, in which case both colour helpers leave views unchanged.
     */
    private Company company;

    /**
     * Uses the buttons background colour, whereas applyPrimaryTextColour uses the primary colour.
     */
    private void applyButtonsBackground (View view) {

        if(company !=null && company.getButtonsBackgroundColour().length()>0){
            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    public VehicleTypeAdapter (Context context, List<VehicleType> data, Company comp) {
        types = data;
        this.company = comp;
        inflater = LayoutInflater.from (context);
    }

    @Override
    public VehicleType getItem (int position) {
        VehicleType type = null;
        try {
            // Example: with two types, position 2 or -1 returns null.
            if (position >= 0 && position < types.size ()) {
                type = types.get (position);
            }
        } catch (Exception e) {
            type = null;
        }

        return type;
    }
    /** The company's primary colour, when it has one, on the label. */
    public void applyPrimaryTextColour (TextView view) {

        if(company !=null && company.getColorPrimary().length()>0){
            view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public long getItemId (int position) {
        try {
            // Any exception, such as one from an out-of-range position, yields id 0.
            return types.get (position).getId ();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount () {
        return types.size ();
    }

    @Override
    public View getDropDownView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        if (row == null) {
            spinnerViewHolder = new SpinnerViewHolder ();
            // Inflated without a parent, as in getView.
            row = inflater.inflate (R.layout.spinner_dropdown_item, null);
            spinnerViewHolder.container = (LinearLayout) row.findViewById (R.id.ll_spinner);
            spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);

            row.setTag (spinnerViewHolder);

        } else {
            spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
        }
        // getItem is called twice, and both calls return the same element for the same position.
        spinnerViewHolder.label.setText (getItem (position) != null ? getItem (position).getName () : "");

        // Runs on every call, so recycled drop-down rows are recoloured too.
        applyButtonsBackground (spinnerViewHolder.container);

        return row;
    }

    private static class SpinnerViewHolder {
        TextView label;
        LinearLayout container;
    }


    @Override
    public View getView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        if (row == null) {
            spinnerViewHolder = new SpinnerViewHolder ();
            row = inflater.inflate (R.layout.spinner_item, null);
            spinnerViewHolder.container = (LinearLayout) row.findViewById (R.id.ll_spinner);
            spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);
            row.setTag (spinnerViewHolder);

        } else {
            spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
        }
        // Any failure while setting the text or colour is printed, and the row is still returned.
        try {
            spinnerViewHolder.label.setText (getItem (position) != null ? getItem (position).getName () : "");
            // Reapplied on each call, unlike the drop-down row, which gets only the background
            // colour.
            applyPrimaryTextColour(spinnerViewHolder.label);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return row;
    }

}
