package app.adapters2;

import android.content.Context;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Drivers;

import java.util.List;

/**
 * Spinner adapter for the company's drivers, shown by first and last name; each row's id is the driver's.
 */
public class DriverSpinnerAdapter extends NamedSpinnerAdapter<Drivers> {

	public DriverSpinnerAdapter(Context context, List<Drivers> drivers, Company company) {
		super(drivers, company);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	String name(Drivers driver) {
		return (driver.getFirstName() + " " + driver.getLastName()).trim();
	}
}
