/*
 * Turns a list into spinner rows whose text comes from a subclass's name(). getView and
 * getDropDownView both build their rows through row(), and they differ only in layout and in the
 * dropdown's background colour. A non-null company with non-empty colour strings recolours the
 * text of both rows and the dropdown background.
 */
package app.adapters2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * Spinner adapter whose rows each show one item's name, shaped like SkipReasonAdapter: company colours when given.
 */
public abstract class NamedSpinnerAdapter<T> extends BaseAdapter {

    private List<T> items;
    private Company company;

    NamedSpinnerAdapter(List<T> items, Company company) {
        this.items = items;
        this.company = company;
    }

    /** The text that the item's row shows. */
    abstract String name(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, and row() then shows an empty
        // string, so name() only ever receives non-null items.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position is the default id; a subclass such as DriverSpinnerAdapter can return the
        // item's own id instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, R.layout.spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = row(position, convertView, parent, R.layout.spinner_dropdown_item);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed company colour fails at this point.
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            row.findViewById(R.id.ll_spinner).setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        return row;
    }

    private View row(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        TextView name = convertView.findViewById(R.id.spinner_name);
        if (company != null && company.getPrimaryTextColour().length() > 0)
            name.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        name.setText(getItem(position) != null ? name(getItem(position)) : "");
        return convertView;
    }
}
