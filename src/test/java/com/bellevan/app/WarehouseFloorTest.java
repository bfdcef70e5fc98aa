/*
 * Robolectric tests that open the warehouse floor map from the signed-in home screen and check it
 * end to end. They check that the map draws its racks and lanes and that a long press toggles a
 * rack's labels. They check that confirming the dialog on a rack opens the shelf screen under that
 * rack's name. They check that a lane opens its truck list and that choosing a range shortens that
 * list.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.ShelfDetailActivity;
import com.bellevan.app.gotrove.warehouse.TruckDetailsActivity;
import com.bellevan.app.gotrove.warehouse.WarehouseActivity;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class WarehouseFloorTest extends ScreenTest {

    /**
     * Each test starts here, so each one begins from the home screen of SignInTest and gets its
     * own floor map.
     */
    private WarehouseActivity floorMap() {
        tap(SignInTest.warehouseHome().findViewById(R.id.btn_warehouse));
        return next(WarehouseActivity.class);
    }

    /** Every view under root (itself included) whose tag equals tag. */
    private static List<View> tagged(View root, Object tag) {
        List<View> found = new ArrayList<>();
        // Calling equals on tag, not on the view's tag, lets untagged views give false instead of
        // throwing; tag itself must not be null.
        if (tag.equals(root.getTag()))
            found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(tagged(((ViewGroup) root).getChildAt(i), tag));
        return found;
    }

    /** A long press, as a finger gives it: on a shown view with a size. */
    private static void longPress(View view) {
        // Without this check, performLongClick would also fire on hidden or zero-sized views,
        // which a user could never press.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performLongClick();
    }

    private static View rack(WarehouseActivity floor, int id) {
        // The racks sit in the map's first child, and each rack's view id is its rack number, so
        // rack(floor, 7) is the view with id 7.
        return ((ViewGroup) floor.findViewById(R.id.layoutSeat)).getChildAt(0).findViewById(id);
    }

    @Test
    public void theFloorMapDrawsItsRacksAndLanesAndALongPressTogglesARacksLabels() {
        WarehouseActivity floor = floorMap();
        View map = floor.findViewById(R.id.layoutSeat);
        // 8 rows of 10 racks, each with its SA label.
        assertEquals(80, tagged(map, "front_label").size());
        assertEquals(4, tagged(map, "L").size());

        View rack = rack(floor, 7);
        TextView front = rack.findViewWithTag("front_label");
        assertEquals("SA-7", front.getText().toString());
        // The label starts hidden. The first long press shows both the front and back labels, and
        // the second hides them again.
        assertEquals(View.GONE, front.getVisibility());
        longPress(rack);
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, rack.findViewWithTag("back_label").getVisibility());
        longPress(rack);
        assertEquals(View.GONE, front.getVisibility());
    }

    @Test
    public void aRacksFrontOpensTheShelfScreenUnderThatShelfsName() {
        WarehouseActivity floor = floorMap();
        tap(rack(floor, 12));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the rack only raises a dialog; the shelf screen opens after its positive button
        // is tapped.
        tap(SignInTest.drawn(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)));

        ShelfDetailActivity shelf = next(ShelfDetailActivity.class);
        View slot = shelf.findViewById(R.id.layoutSeat).findViewById(3);
        // Slot 3's second child joins the slot name with the rack's name: "A-3, SA-12" for rack
        // 12.
        assertEquals("A-3, SA-12", ((TextView) ((ViewGroup) slot).getChildAt(1)).getText().toString());
    }

    @Test
    public void aLaneOpensItsTrucksAndTheRangeKeepsThoseWithinIt() {
        WarehouseActivity floor = floorMap();
        tap(tagged(floor.findViewById(R.id.layoutSeat), "L").get(2));
        TruckDetailsActivity trucks = next(TruckDetailsActivity.class);
        // The third lane (index 2) passes lane_count 3, one more than its index.
        assertEquals(3, trucks.getIntent().getIntExtra("lane_count", 0));

        RecyclerView list = trucks.findViewById(R.id.recycler_truck);
        // The trucks load after the screen starts, so the test waits until all 100 are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 100);
        Spinner range = trucks.findViewById(R.id.sp_range_spinner);
        assertEquals("All", ((TextView) range.getSelectedView().findViewById(R.id.spinner_name)).getText().toString());

        range.setSelection(3);
        // Spinner position 3 must drop some trucks, and the loop below shows that each one left is
        // at most 30 miles away.
        waitFor(() -> list.getAdapter().getItemCount() < 100);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            String miles = ((TextView) list.getChildAt(i).findViewById(R.id.txt_truck_distance)).getText().toString();
            // The distance text starts with its number, as in "25 miles", so only the part before
            // the first space is parsed. Only the rows laid out on screen are checked.
            assertTrue(miles, Integer.parseInt(miles.split(" ")[0]) <= 30);
        }
    }
}
