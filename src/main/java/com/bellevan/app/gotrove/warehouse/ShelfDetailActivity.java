/*
 * Draws a shelf grid from the seatPattern string, one character at a time, as rows of
 * LinearLayouts inside layoutSeat. A '/' starts a new row; 'F', 'E' and 'R' add a numbered cell
 * with a filled, empty or reserved picture and a label; '_' adds a transparent spacer; any other
 * character is skipped. Cells are numbered 1, 2, 3 and so on in pattern order across all rows.
 * Each cell's container is kept in seatViews, with its status stored as its tag.
 */
package com.bellevan.app.gotrove.warehouse;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class ShelfDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Rows are separated by '/': a spacer row, five rows of ten cells split 5+5 by a gap, another
     * spacer row, and a trailing '/' that adds one empty row. Five rows of ten give 50 numbered
     * cells, and this pattern contains no 'R'.
     */
    String seatPattern = "_________________/FFFFF_EEEEE/EEEEE_FFFFF/FEFEF_EEFFE/EEEEE_EEEEE/FFFFF_FFFFF/_________________/";
    /**
     * Cell containers in creation order, so the cell numbered n sits at index n - 1.
     */
    List<LinearLayout> seatViews = new ArrayList<>();
    int blankSize = 100;  // Width (and height) of a non-seat cell
    int seatWidth = 200;  // Width of a seat cell
    int seatHeight = 133; // Height of a seat cell
    int margin = 10;      // margin between cells
    /**
     * Status codes stored as tags on each cell's picture and on its container, so a click handler
     * can read a cell's state from the view.
     */
    int emptyStatus = 1;
    int filledStatus = 2;
    int reservedStatus = 3;
    String shelveName = "";
    ViewGroup seatContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing the name stays empty, and the labels then read "A-1, ".
            shelveName = bundle.getString("shelveName", "");
        }
        seatContainer = (ViewGroup) findViewById(R.id.layoutSeat);

        // The leading '/' creates the first row before any cell; without it, the first '_' would
        // be added to a null currentRow.
        seatPattern = "/" + seatPattern;

        LinearLayout main = new LinearLayout(this);
        LinearLayout.LayoutParams lpWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        main.setOrientation(LinearLayout.VERTICAL);
        main.setLayoutParams(lpWrap);
        // Padding is margin * 8, which is 80 pixels on every side of the grid.
        main.setPadding(margin * 8, margin * 8, margin * 8, margin * 8);
        seatContainer.addView(main);

        LinearLayout currentRow = null;
        // Counts numbered cells across the whole pattern, not per row; in the second row, the
        // first 'E' after "FFFFF_" gets number 6.
        int seatId = 0;

        for (int i = 0; i < seatPattern.length(); i++) {

            // Each row begins with a '/' and adds an empty row to the table
            if (seatPattern.charAt(i) == '/') {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                main.addView(currentRow);

            }
            // 'F' is for a filled seat
            else if (seatPattern.charAt(i) == 'F') {
                seatId++;
                TextView iv = new TextView(this);
                TextView iv1 = new TextView(this);
                LinearLayout layout = new LinearLayout(this);

                // Each picture is seatWidth by seatHeight pixels (200 by 133) with a 10-pixel
                // margin, so a cell takes 220 pixels across; the label below it has no fixed size.
                lpWrap = new LinearLayout.LayoutParams(seatWidth, seatHeight);
                lpWrap.setMargins(margin, margin, margin, margin);

                iv.setLayoutParams(lpWrap);
                iv.setPadding(0, 0, 0, margin * 2);
                // The picture, the label and their container all get the same id, seatId.
                iv.setId(seatId);
                iv.setGravity(Gravity.CENTER);
                iv.setBackgroundResource(R.drawable.pallet_boxes);
                iv.setTag(filledStatus);

                iv1.setPadding(0, 0, 0, margin * 2);
                iv1.setId(seatId);
                iv1.setGravity(Gravity.CENTER);
                iv1.setTextColor(Color.BLACK);
                // With shelveName "B2", the seventh cell's label reads "A-7, B2".
                iv1.setText("A-" + seatId + ", " + shelveName);
                iv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                // Stacks the picture above the label; the container is what goes into the row and
                // into seatViews, and what receives the click listener.
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setId(seatId);
                layout.addView(iv);
                layout.addView(iv1);
                layout.setTag(filledStatus);
                currentRow.addView(layout);
                seatViews.add(layout);
                layout.setOnClickListener(this);
            }
            // 'E' is for a empty seat
            else if (seatPattern.charAt(i) == 'E') {
                seatId++;
                TextView iv = new TextView(this);
                TextView iv1 = new TextView(this);
                LinearLayout layout = new LinearLayout(this);

                lpWrap = new LinearLayout.LayoutParams(seatWidth, seatHeight);
                lpWrap.setMargins(margin, margin, margin, margin);

                iv.setLayoutParams(lpWrap);
                iv.setPadding(0, 0, 0, margin * 2);
                iv.setId(seatId);
                iv.setGravity(Gravity.CENTER);
                // Same construction as for 'F', with the pallets picture and emptyStatus.
                iv.setBackgroundResource(R.drawable.pallets);
                iv.setTag(emptyStatus);

                iv1.setPadding(0, 0, 0, margin * 2);
                iv1.setId(seatId);
                iv1.setGravity(Gravity.CENTER);
                iv1.setTextColor(Color.BLACK);
                iv1.setText("A-" + seatId + ", " + shelveName);
                iv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setId(seatId);
                layout.addView(iv);
                layout.addView(iv1);
                layout.setTag(emptyStatus);
                currentRow.addView(layout);
                seatViews.add(layout);
                layout.setOnClickListener(this);
            }
            // 'R' is for a reserved seat
            else if (seatPattern.charAt(i) == 'R') {
                seatId++;
                TextView iv = new TextView(this);
                TextView iv1 = new TextView(this);
                LinearLayout layout = new LinearLayout(this);

                lpWrap = new LinearLayout.LayoutParams(seatWidth, seatHeight);
                lpWrap.setMargins(margin, margin, margin, margin);

                iv.setLayoutParams(lpWrap);
                iv.setPadding(0, 0, 0, margin * 2);
                iv.setId(seatId);
                iv.setGravity(Gravity.CENTER);
                // Same construction again, with the pallet_box picture and reservedStatus.
                iv.setBackgroundResource(R.drawable.pallet_box);
                iv.setTag(reservedStatus);

                iv1.setPadding(0, 0, 0, margin * 2);
                iv1.setId(seatId);
                iv1.setGravity(Gravity.CENTER);
                iv1.setTextColor(Color.BLACK);
                iv1.setText("A-" + seatId + ", " + shelveName);
                iv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setId(seatId);
                layout.addView(iv);
                layout.addView(iv1);
                layout.setTag(reservedStatus);
                currentRow.addView(layout);
                seatViews.add(layout);
                layout.setOnClickListener(this);
            }
            // '_' is an empty cell
            else if (seatPattern.charAt(i) == '_') {
                TextView spacer = new TextView(this);
                // Spacers are blankSize square: 100 pixels plus 10-pixel margins, 120 across. That
                // is narrower than a 220-pixel cell, and spacers take no number.
                lpWrap = new LinearLayout.LayoutParams(blankSize, blankSize);
                lpWrap.setMargins(margin, margin, margin, margin);
                spacer.setLayoutParams(lpWrap);
                spacer.setBackgroundColor(Color.TRANSPARENT);
                spacer.setText("");
                currentRow.addView(spacer);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }
}
