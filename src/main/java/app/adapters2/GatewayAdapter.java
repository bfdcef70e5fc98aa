/*
 * Fills a spinner with payment gateways, and each row shows getGateway_name(). Colours, empty rows
 * for out-of-range positions and position-based ids come from NamedSpinnerAdapter.
 */
package app.adapters2;

import android.content.Context;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;

import java.util.List;

/**
 * Spinner adapter for a company's payment gateways.
 */
public class GatewayAdapter extends NamedSpinnerAdapter<Gateway> {

    public GatewayAdapter(Context context, List<Gateway> gateways, Company company) {
        super(gateways, company);
    }

    @Override
    String name(Gateway gateway) {
        return gateway.getGateway_name();
    }
}
