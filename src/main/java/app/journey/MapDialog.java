package app.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellevan.app.models.OrderMapObject;
import com.warehouse.ksa.R;

/**
 * Shows a place, or an order's way from pickup to delivery: the text given with it and its
 * coordinates. A plain view of the place stands where a map would be drawn.
 */
public class MapDialog extends DialogFragment {

    private static final String TAG = "map_dialog";
    private static final String ARG_ADDRESS = "address";
    private static final String ARG_LOCATION = "location";

    public static void show(FragmentManager manager, OrderMapObject place) {
        MapDialog dialog = new MapDialog();
        String address = place.getStr_company_address();
        String location = place.getComp_lat() + ", " + place.getComp_lng();
        // An order's way: from where it is picked up to where it is delivered.
        if (place.getStr_delivery_address() != null) {
            address = place.getStr_pickup_address() + " -> " + place.getStr_delivery_address();
            location = place.getPick_lat() + ", " + place.getPick_lng() + " -> " + place.getDel_lat() + ", " + place.getDel_lng();
        }
        Bundle args = new Bundle();
        args.putString(ARG_ADDRESS, address);
        args.putString(ARG_LOCATION, location);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map, container, false);
        Bundle args = getArguments();
        String address = args != null ? args.getString(ARG_ADDRESS) : null;
        String location = args != null ? args.getString(ARG_LOCATION) : null;
        ((TextView) view.findViewById(R.id.txt_address)).setText(address);
        ((TextView) view.findViewById(R.id.txt_location)).setText(location);
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
