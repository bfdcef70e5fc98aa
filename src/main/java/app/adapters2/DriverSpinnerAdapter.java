package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Drivers;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * Spinner adapter for the company's drivers, shown by first and last name. Company colours are
 * optional, as in SkipReasonAdapter.
 */
public class DriverSpinnerAdapter extends BaseAdapter {

	private final List<Drivers> drivers;
	private final Company company;

	public DriverSpinnerAdapter(Context context, List<Drivers> drivers, Company company) {
		this.drivers = drivers;
		this.company = company;
	}

	@Override
	public Drivers getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public long getItemId(int position) {
		return drivers.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return row(position, convertView, parent, R.layout.spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View row = row(position, convertView, parent, R.layout.spinner_dropdown_item);
		if (company != null && company.getButtonsBackgroundColour().length() > 0)
			row.findViewById(R.id.ll_spinner).setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
		return row;
	}

	private View row(int position, View convertView, ViewGroup parent, int layout) {
		View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
		TextView name = row.findViewById(R.id.spinner_name);
		Drivers driver = getItem(position);
		name.setText((driver.getFirstName() + " " + driver.getLastName()).trim());
		if (company != null && company.getPrimaryTextColour().length() > 0)
			name.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
		return row;
	}
}
