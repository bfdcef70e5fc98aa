/*
 * Draws a warehouse floor plan from a character map, one view per character, inside a zoomable
 * layout, and routes taps to detail screens. onCreate prepends '/' and walks the map. Each '/'
 * starts a new horizontal row inside one vertical container, and rack letters become clickable
 * columns numbered in map order. Road, gap, wall and truck letters become plain tiles, while 'L'
 * becomes a clickable lane numbered by its own counter. Tapping a lane opens TruckDetailsActivity
 * with that lane number, and tapping a rack asks for a side, then opens ShelfDetailActivity with
 * "SA-" or "SB-" plus the rack id. Long-pressing a rack toggles its hidden side labels.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bellevan.app.gotrove.utili.ZoomLinearLayout;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class WarehouseActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives the touch listener set in onCreate.
     */
    ZoomLinearLayout zoomLayout;
    /**
     * Parent of the single vertical container that holds every map row.
     */
    ViewGroup seatLayout;

    // Map legend: '/' new row, 'E'/'A'/'F' empty/half-filled/full rack, '_' and '!' roads,
    // 'L' truck lane, '-' blank gap, '=' wall lane, 'T' truck
    String layoutMap = "" +
            "________________/" +
            "!EEAAA!FFFFF!/" +
            "________________/" +
            "!EEEEE!AAAAA!/" +
            "________________/" +
            "!AAAAA!AAAAA!/" +
            "________________/" +
            "!AAAAF!EEFFF!/" +
            "________________/" +
            "!EEEEE!FFFFF!/" +
            "________________/" +
            "!AAAAA!AFFAA!/" +
            "________________/" +
            "!AAAAF!EEEEE!/" +
            "________________/" +
            "!AAEEA!EEEFF!/" +
            "________________/" +
            "--L--L--L--L--/" +
            "--T-T--T-T-/";
    /**
     * Gets every rack column in map order; with the shown map, that is 80 racks with ids 1 to 80.
     */
    List<LinearLayout> shelfLayouts;

    /**
     * All sizes are in pixels because they feed LayoutParams directly; the map's tiles are sized
     * from these so rows line up.
     */
    int tileSize = 100;
    int rackWidth = 100;
    int rackHeight = 150;
    int padding = 10;
    /**
     * Stored as Integer tags on racks, so in onClick their toString ("1", "2" or "3") never
     * matches "L", and racks always take the dialog path.
     */
    int halfFillTag = 1, emptyTag = 2, fullTag = 3;
    String selectedName = "";

    /**
     * Creates the list before onCreate adds racks to it.
     */
    public WarehouseActivity() {
        shelfLayouts = new ArrayList<>();
    }

    /**
     * Lets the user choose the front or back side of a rack; both buttons build the shelf name
     * from the rack view's id and open ShelfDetailActivity with it under "shelveName".
     */
    private void showShelfSideDialog(View shelf) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(WarehouseActivity.this);
        builder.setTitle("Alert");
        // Not cancelable, so Back or an outside tap cannot close it; the user must pick a side.
        builder.setMessage("Which shelf side do you want to view?")
                .setCancelable(false)
                .setPositiveButton("Front", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Matches the rack's hidden front label text; for example, rack 12 gives
                        // "SA-12".
                        String name = "SA-" + shelf.getId();
                        Intent intent = new Intent(WarehouseActivity.this, ShelfDetailActivity.class);
                        intent.putExtra("shelveName", name);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Matches the rack's hidden back label, for example "SB-12".
                        String name = "SB-" + shelf.getId();
                        Intent intent = new Intent(WarehouseActivity.this, ShelfDetailActivity.class);
                        intent.putExtra("shelveName", name);
                        startActivity(intent);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {
        // Only lanes (tag "L") and racks (Integer tags) register this listener, so getTag is
        // non-null here; ids overlap between lanes and racks, so the tag, not the id, decides the
        // branch.
        if (v.getTag().toString().equalsIgnoreCase("L")) {
            Intent intent = new Intent(WarehouseActivity.this, TruckDetailsActivity.class);
            intent.putExtra("selected", true);
            // The lane id comes from laneTempVariable, numbered 1 to 4 from left to right in the
            // shown map.
            intent.putExtra("lane_count", v.getId());
            startActivity(intent);
        } else {
            showShelfSideDialog(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse);

        zoomLayout = findViewById(R.id.zoom_linear_layout);
        // Each touch calls init on the zoom layout; returning true consumes the event, so the
        // view's own touch handling does not run.
        zoomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                zoomLayout.init(WarehouseActivity.this);
                return true;
            }
        });
        seatLayout = findViewById(R.id.layoutSeat);
        // The map begins with '_' rather than '/', so the prepended '/' creates the first row
        // before any tile; without it, innerLinearLayout would still be null and the first addView
        // would throw.
        layoutMap = "/" + layoutMap;

        TextView tv;
        TextView frontTv;
        TextView backTv;
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 0 + 1 equals LinearLayout.VERTICAL, so rows stack top to bottom.
        linearLayout.setOrientation(0 + 1);
        linearLayout.setLayoutParams(linearLayoutParams);
        // 80 px of padding on each side around the whole plan.
        linearLayout.setPadding(padding * 8, padding * 8, padding * 8, padding * 8);

        seatLayout.addView(linearLayout);
        LinearLayout innerLinearLayout = null;
        // Counts rack letters ('E', 'A', 'F') to give each rack a 1-based id in reading order.
        int tempVariable = 0;
        // Counts 'L' tiles separately, so lane ids also start at 1.
        int laneTempVariable = 0;
        // Characters that match no branch are skipped and add no view.
        for (int i = 0; i < layoutMap.length(); i++) {
            if (layoutMap.charAt(i) == '/') {
                innerLinearLayout = new LinearLayout(this);
                // 0 equals LinearLayout.HORIZONTAL, so tiles in a row run left to right.
                innerLinearLayout.setOrientation(0);
                linearLayout.addView(innerLinearLayout);
            } else if (layoutMap.charAt(i) == 'E') {
                // Pre-increment makes the first rack id 1; the first rack row of the map gets ids
                // 1 to 10 and the second gets 11 to 20.
                tempVariable++;

                tv = new TextView(this);
                frontTv = new TextView(this);
                backTv = new TextView(this);


                // The rack face is 100 by 150 plus 10 px margins on every side, which comes to 120
                // by 170 overall. That matches the '!' road tiles, which are 100 + 2 × 10 wide and
                // tileSize + 70 = 170 tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        rackWidth,
                        rackHeight
                );
                layoutParams.setMargins(padding, padding, padding, padding);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(0, 0, 0, padding * 2);
                tv.setId(tempVariable);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.empty_rack);
                // The face and its column (at rackLayout.setTag below) both carry the fill tag.
                tv.setTag(emptyTag);

                frontTv.setPadding(0, 0, 0, padding * 2);
                frontTv.setId(tempVariable);
                frontTv.setTag("front_label");
                frontTv.setGravity(Gravity.CENTER);
                frontTv.setTextColor(Color.BLACK);
                frontTv.setText("SA-" + tempVariable);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12 dp.
                frontTv.setTextSize(1, 12f);
                // GONE labels take no space, so the column's height stays 170 until a long press
                // shows them.
                frontTv.setVisibility(TextView.GONE);

                backTv.setPadding(0, 0, 0, padding * 2);
                backTv.setId(tempVariable);
                backTv.setTag("back_label");
                backTv.setGravity(Gravity.CENTER);
                backTv.setTextColor(Color.BLACK);
                backTv.setText("SB-" + tempVariable);
                backTv.setTextSize(1, 12f);
                backTv.setVisibility(TextView.GONE);

                LinearLayout rackLayout = new LinearLayout(this);
                rackLayout.setOrientation(1);
                // The column, its face and both labels share the rack id; the dialog reads it from
                // the column, which is the clicked view.
                rackLayout.setId(tempVariable);
                // The order front label, face, back label puts "SA" above and "SB" below when
                // shown.
                rackLayout.addView(frontTv);
                rackLayout.addView(tv);
                rackLayout.addView(backTv);

                rackLayout.setTag(emptyTag);
                innerLinearLayout.addView(rackLayout);
                // Only rack columns get click and long-click listeners, not their inner TextViews.
                shelfLayouts.add(rackLayout);
                rackLayout.setOnClickListener(this);
                rackLayout.setOnLongClickListener(this);

            } else if (layoutMap.charAt(i) == 'A') {
                // Built like the 'E' branch, but with the half-fill drawable and tag 1.
                tempVariable++;
                tv = new TextView(this);
                frontTv = new TextView(this);
                backTv = new TextView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        rackWidth,
                        rackHeight
                );
                layoutParams.setMargins(padding, padding, padding, padding);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(0, 0, 0, padding * 2);
                tv.setId(tempVariable);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.half_fill_rack);
                tv.setTag(halfFillTag);

                frontTv.setPadding(0, 0, 0, padding * 2);
                frontTv.setId(tempVariable);
                frontTv.setTag("front_label");
                frontTv.setGravity(Gravity.CENTER);
                frontTv.setTextColor(Color.BLACK);
                frontTv.setText("SA-" + tempVariable);
                frontTv.setTextSize(1, 12f);
                frontTv.setVisibility(TextView.GONE);

                backTv.setPadding(0, 0, 0, padding * 2);
                backTv.setId(tempVariable);
                backTv.setTag("back_label");
                backTv.setGravity(Gravity.CENTER);
                backTv.setTextColor(Color.BLACK);
                backTv.setText("SB-" + tempVariable);
                backTv.setTextSize(1, 12f);
                backTv.setVisibility(TextView.GONE);

                LinearLayout rackLayout = new LinearLayout(this);
                rackLayout.setOrientation(1);
                rackLayout.setId(tempVariable);
                rackLayout.addView(frontTv);
                rackLayout.addView(tv);
                rackLayout.addView(backTv);

                rackLayout.setTag(halfFillTag);
                innerLinearLayout.addView(rackLayout);
                shelfLayouts.add(rackLayout);
                rackLayout.setOnClickListener(this);
                rackLayout.setOnLongClickListener(this);
            } else if (layoutMap.charAt(i) == 'F') {
                // Built like the 'E' branch, but with the full-rack drawable and tag 3.
                tempVariable++;
                tv = new TextView(this);
                frontTv = new TextView(this);
                backTv = new TextView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        rackWidth,
                        rackHeight
                );
                layoutParams.setMargins(padding, padding, padding, padding);
                tv.setLayoutParams(layoutParams);
                tv.setPadding(0, 0, 0, padding * 2);
                tv.setId(tempVariable);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.full_rack);

                tv.setTag(fullTag);

                frontTv.setPadding(0, 0, 0, padding * 2);
                frontTv.setId(tempVariable);
                frontTv.setTag("front_label");
                frontTv.setGravity(Gravity.CENTER);
                frontTv.setTextColor(Color.BLACK);
                frontTv.setText("SA-" + tempVariable);
                frontTv.setTextSize(1, 12f);
                frontTv.setVisibility(TextView.GONE);

                backTv.setPadding(0, 0, 0, padding * 2);
                backTv.setId(tempVariable);
                backTv.setTag("back_label");
                backTv.setGravity(Gravity.CENTER);
                backTv.setTextColor(Color.BLACK);
                backTv.setText("SB-" + tempVariable);
                backTv.setTextSize(1, 12f);
                backTv.setVisibility(TextView.GONE);

                LinearLayout rackLayout = new LinearLayout(this);
                rackLayout.setOrientation(1);
                rackLayout.setId(tempVariable);
                rackLayout.addView(frontTv);
                rackLayout.addView(tv);
                rackLayout.addView(backTv);
                rackLayout.setTag(fullTag);
                innerLinearLayout.addView(rackLayout);
                shelfLayouts.add(rackLayout);
                rackLayout.setOnClickListener(this);
                rackLayout.setOnLongClickListener(this);
            } else if (layoutMap.charAt(i) == '_') {
                // A horizontal road tile of 100 by 100 with no margin; a row of 16 of these spans
                // 1600 px.
                tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize,
                        tileSize
                );
                layoutParams.setMargins(0, 0, 0, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.road_horizontal);
                tv.setText("");
                innerLinearLayout.addView(tv);
            } else if (layoutMap.charAt(i) == '!') {
                // A vertical road tile of 100 by 170 with 10 px side margins, so it matches a
                // rack's full height.
                tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize,
                        tileSize + 70
                );

                layoutParams.setMargins(padding, 0, padding, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.road_vertical);
                tv.setText("");
                innerLinearLayout.addView(tv);
            } else if (layoutMap.charAt(i) == 'L') {
                // Gives this lane the next lane id, starting from 1.
                laneTempVariable++;
                tv = new TextView(this);
                // At 270 px tall, lanes are taller than the 170 px tiles in the same row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize,
                        tileSize + 170
                );

                layoutParams.setMargins(padding, 0, padding, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.road_vertical);
                // The "L" tag is what onClick checks to send the lane to TruckDetailsActivity.
                tv.setTag("L");
                tv.setId(laneTempVariable);
                innerLinearLayout.addView(tv);
                tv.setOnClickListener(this);
            } else if (layoutMap.charAt(i) == '-') {
                // A transparent spacer with the same size and margins as a '!' tile, used to space
                // lanes and trucks.
                tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize,
                        tileSize + 70
                );
                layoutParams.setMargins(padding, 0, padding, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setText("");
                innerLinearLayout.addView(tv);
            } else if (layoutMap.charAt(i) == '=') {
                // A wall tile with the same size as a vertical road, using the wall drawable.
                tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize,
                        tileSize + 70
                );
                layoutParams.setMargins(padding, 0, padding, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.warehouse_wall_lane);
                tv.setText("");
                innerLinearLayout.addView(tv);
            } else if (layoutMap.charAt(i) == 'T') {
                // A truck tile of 170 by 170 with only its drawable; it has no click listener.
                tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tileSize + 70,
                        tileSize + 70
                );
                layoutParams.setMargins(padding, 0, padding, 0);
                tv.setLayoutParams(layoutParams);
                tv.setBackgroundResource(R.drawable.warehouse_truck_front);
                tv.setText("");
                innerLinearLayout.addView(tv);
            }
        }
    }

    /**
     * Only rack columns register this listener. findViewWithTag searches the column and its
     * children for the two labels. Both labels are toggled from the front label's current state,
     * so they stay in step.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(this, "Long click!", Toast.LENGTH_SHORT).show();

        TextView frontText = v.findViewWithTag("front_label");
        TextView backText = v.findViewWithTag("back_label");

        if (frontText.getVisibility() == View.GONE) {
            frontText.setVisibility(View.VISIBLE);
            backText.setVisibility(View.VISIBLE);
        } else {
            frontText.setVisibility(View.GONE);
            backText.setVisibility(View.GONE);
        }

        // Returning true consumes the long press, so the rack's click handler does not also open
        // the side dialog.
        return true;
    }
}
