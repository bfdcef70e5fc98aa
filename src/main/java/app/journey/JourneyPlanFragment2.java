/*
 * Fills the map tab with one text row per order that the host activity returns. On a tap, the
 * row's order is turned into an OrderMapObject holding pickup and delivery addresses and
 * coordinates, and that object is handed to MapDialog.
 */
package app.journey;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderMapObject;
import com.warehouse.ksa.R;

import java.util.List;

import base.BaseFragment;

/**
 * The journey plan's map tab: the listed orders' places, each from pickup to delivery; tapping one
 * shows it in MapDialog. A plain list stands where a map would be drawn.
 */
public class JourneyPlanFragment2 extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_journey_map;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The list is kept so the click handler can index it; row positions match list positions
        // because rows are added in the same order.
        List<Order> orders = getHostActivity().getOrders();
        ArrayAdapter<String> places = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // Java string concatenation prints a null tracking number or address as the text "null"
        // instead of failing.
        for (Order order : orders)
            places.add(order.getTracking_no() + ": " + order.getPickup_address() + " -> " + order.getReceiver_address());
        ListView list = view.findViewById(R.id.list_places);
        list.setAdapter(places);
        // orders.get(position) relies on the adapter holding exactly one row per order, in list
        // order.
        list.setOnItemClickListener((parent, row, position, id) -> MapDialog.show(getHostActivity().getSupportFragmentManager(), way(orders.get(position))));
    }

    /**
     * Fills only the pickup and delivery fields. MapDialog.show takes its pickup-to-delivery
     * branch only when the receiver address is non-null; otherwise it reads the company fields,
     * which this method never sets.
     */
    private static OrderMapObject way(Order order) {
        OrderMapObject way = new OrderMapObject();
        way.setStr_pickup_address(order.getPickup_address());
        way.setPick_lat(number(order.getPickup_latitude()));
        way.setPick_lng(number(order.getPickup_longitude()));
        way.setStr_delivery_address(order.getReceiver_address());
        way.setDel_lat(number(order.getReceiver_latitude()));
        way.setDel_lng(number(order.getReceiver_longitude()));
        return way;
    }

    private static double number(String text) {
        // Maps null or empty text to 0, and "24.7" to 24.7; any other non-numeric text makes
        // parseDouble throw NumberFormatException inside the tap handler.
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
