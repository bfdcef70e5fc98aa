/*
 * Supplies skip reasons to a spinner-style list, showing each reason's description in a collapsed
 * view and in a drop-down row. Both views reuse rows through a SpinnerHolder stored as the view
 * tag, and tint the label with the company's primary text colour when one is set. The Poppins
 * typeface is loaded in getView and kept in a field that getDropDownView also reads.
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

import com.bellevan.app.models.Company;
import com.bellevan.app.models.SkipReason;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class SkipReasonAdapter extends BaseAdapter {

	/**
	 * The empty default is replaced by the constructor's list, which is kept by reference. That
	 * list must be non-null, since getCount calls size on it.
	 */
	private List<SkipReason> skipReasons = new ArrayList<>();
	private Context context;


	private Typeface typeface;
	private Company company;

	/**
	 * Unlike the order adapter, this has no fallback: without a company colour, the layout's own
	 * background stays.
	 */
	private void applyButtonColour(View drawable) {
		if (company != null && company.getButtonsBackgroundColour().length() > 0) {
			drawable.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
		}
	}

	private void applyTextColour(TextView tv){
		if(company!=null && company.getPrimaryTextColour().length()>0){
			tv.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
		}
	}

	public SkipReasonAdapter(Context context, List<SkipReason> skipReasons, Company company) {

		this.skipReasons = skipReasons;
		this.context = context;
		this.company = company;

	}


	@Override
	public SkipReason getItem(int position) {
		try {
			// Out-of-range positions return null, which both views turn into an empty label.
			if (position >= 0 && position < skipReasons.size())
				return skipReasons.get(position);
		} catch (Exception ignore) {
		}
		return null;
	}

	@Override
	public int getCount() {
		return skipReasons.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		final SpinnerHolder holder;

		if (convertView == null) {
			holder = new SpinnerHolder();
			// Drop-down rows use the typeface field, which only getView assigns, so their font
			// depends on getView having run first. They also get the button colour on their
			// container, which collapsed rows do not.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
			holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
			holder.nameText.setTypeface(typeface);
			applyTextColour(holder.nameText);
			convertView.setTag(holder);

			applyButtonColour(holder.container);
		} else {
			holder = (SpinnerHolder) convertView.getTag();
		}


		holder.nameText.setText(getItem(position) != null ? getItem(position).getDescription() : "");
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		try {
			// Returns 0 for any position whose lookup throws, such as one past the end of the
			// list.
			return skipReasons.get(position).getId();
		} catch (Exception ignored) {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			final SpinnerHolder holder;
			// Loaded again on every call, before the row is created or reused.
			typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(),
					"Poppins-Regular.ttf");

			if (convertView == null) {
				holder = new SpinnerHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);
				holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
				holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
				holder.nameText.setTypeface(typeface);
				applyTextColour(holder.nameText);
				// Collapsed rows use a 13sp label, while drop-down rows keep the size set in their
				// layout.
				holder.nameText.setTextSize(13);
				convertView.setTag(holder);
			} else {
				holder = (SpinnerHolder) convertView.getTag();
			}


			holder.nameText.setText(getItem(position) != null ? getItem(position).getDescription() : "");
		} catch (Exception e) {
			// Any exception is printed, and convertView is returned as it stands, which is still
			// null if a fresh row failed to inflate.
			e.printStackTrace();
		}
		return convertView;

	}


	/**
	 * Caches a row's label and container so that reusing the row skips the findViewById lookups.
	 */
	private static class SpinnerHolder {
		TextView nameText;
		LinearLayout container;
	}
}
