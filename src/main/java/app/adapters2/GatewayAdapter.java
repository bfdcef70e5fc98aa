package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.warehouse.ksa.R;

import java.util.List;

/**
 * Spinner adapter for a company's payment gateways, shaped like SkipReasonAdapter: company colours when given.
 */
public class GatewayAdapter extends BaseAdapter {

    private List<Gateway> gateways;
    private Context context;
    private Company company;

    public GatewayAdapter(Context context, List<Gateway> gateways, Company company) {
        this.context = context;
        this.gateways = gateways;
        this.company = company;
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public Gateway getItem(int position) {
        return position >= 0 && position < gateways.size() ? gateways.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        TextView name = convertView.findViewById(R.id.spinner_name);
        if (company != null && company.getPrimaryTextColour().length() > 0)
            name.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        name.setText(getItem(position) != null ? getItem(position).getGateway_name() : "");
        return convertView;
    }
}
