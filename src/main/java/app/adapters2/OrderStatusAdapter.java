/*
 * Supplies order statuses to a spinner and draws each one with its status text. getView builds the
 * closed view from spinner_item and, on every call, loads the Poppins-Regular.ttf asset into the
 * shared typeface field. getDropDownView builds open-list rows from spinner_dropdown_item and
 * reuses that field, so its rows get the font only after getView has run. Each row caches its
 * label and container in a SpinnerViewHolder tag, and company colours are applied only when a row
 * is first inflated.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {

    private Context context;
    private Company company;
    /**
     * The constructor overwrites this empty list with the caller's list.
     */
    private List<AllOrderStatus> statuses = new ArrayList<>();

    public OrderStatusAdapter(Context context, List<AllOrderStatus> statuses,Company company) {

        this.statuses = statuses;
        this.context = context;
        this.company = company;
    }

    /**
     * Leaves the view alone unless the company has a non-empty buttons background colour.
     */
    private void applyButtonsBackground (View view) {

        if(company !=null && company.getButtonsBackgroundColour().length()>0){
            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    private void applyPrimaryTextColour (TextView view) {

        if(company !=null && company.getPrimaryTextColour().length()>0){
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }


    @Override
    public AllOrderStatus getItem (int position) {
        // Out-of-range positions, negative ones included, return null instead of throwing. The
        // view methods turn null into an empty label.
        AllOrderStatus allOrderStatus = null;
        try {
            if (position >= 0 && position < statuses.size()) {
                allOrderStatus = statuses.get (position);
            }
        } catch (Exception e) {
            allOrderStatus = null;
        }

        return allOrderStatus;
    }

    @Override
    public long getItemId (int position) {
        // The position serves as the id, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public int getCount () {
        return statuses.size ();
    }

    @Override
    public View getDropDownView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        if (row == null) {
            spinnerViewHolder = new SpinnerViewHolder ();
            // Inflated without a parent, so the layout root's layout parameters from XML are not
            // applied.
            row = LayoutInflater.from (parent.getContext ()).inflate (R.layout.spinner_dropdown_item, null);
            spinnerViewHolder.container = (LinearLayout) row.findViewById (R.id.ll_spinner);
            spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);
            // Uses whatever typeface getView last loaded. Before any getView call, this field is
            // still null.
            spinnerViewHolder.label.setTypeface(typeface);
            applyPrimaryTextColour (spinnerViewHolder.label);

            row.setTag (spinnerViewHolder);

            applyButtonsBackground (spinnerViewHolder.container);

        } else {
            // A recycled row keeps the colours and font it got when first inflated; only its text
            // changes.
            spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
        }
        spinnerViewHolder.label.setText (getItem (position) != null ? getItem (position).getStatus () : "");
        return row;
    }

    private Typeface typeface;
    @Override
    public View getView (int position, View row, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder = null;
        try{
            // Reloaded from assets on every call and stored in the field that getDropDownView
            // reads.
            typeface = Typeface.createFromAsset (parent.getContext ().getResources ().getAssets (), "Poppins-Regular.ttf");


            if (row == null) {
                spinnerViewHolder = new SpinnerViewHolder ();
                row = LayoutInflater.from (parent.getContext ()).inflate (R.layout.spinner_item, null);
                spinnerViewHolder.container = (LinearLayout) row.findViewById (R.id.ll_spinner);
                spinnerViewHolder.label = (TextView) row.findViewById (R.id.spinner_name);
                spinnerViewHolder.label.setTypeface(typeface);
                applyPrimaryTextColour (spinnerViewHolder.label);
                // Size 13, in scaled pixels, applied only to the closed view.
                spinnerViewHolder.label.setTextSize (13);

                row.setTag (spinnerViewHolder);

            } else {
                spinnerViewHolder = (SpinnerViewHolder) row.getTag ();
            }
            spinnerViewHolder.label.setText (getItem (position) != null ? getItem (position).getStatus () : "");
        }
        catch (Exception e){
            // Any exception is printed, and whatever row exists at that point is returned.
            e.printStackTrace();
        }
        return row;
    }


    /**
     * Stored in the row's tag so that recycled rows skip findViewById.
     */
    private static class SpinnerViewHolder {
        TextView label;
        LinearLayout container;
    }
}
