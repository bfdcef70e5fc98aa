/*
 * Shows a vertical list of 100 generated trucks and a spinner of distance ranges that narrows that
 * list. onCreate reads the "selected" and "lane_count" extras and loads the session's company. It
 * then finds the RecyclerView and gives it a layout manager before loadData runs. loadData fills
 * the trucks, creates the TruckAdapter, builds the range options and only then attaches the
 * spinner listener, so the listener always has an adapter to filter.
 */
package com.bellevan.app.gotrove.warehouse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TruckAdapter;
import app.adapters2.DeliveryTimeAdapter;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DeliveryTime;
import com.bellevan.app.models.Truck;
import com.warehouse.ksa.R;

import session.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TruckDetailsActivity extends AppCompatActivity implements View.OnClickListener, TruckAdapter.TruckListener {

    /**
     * Set from the "selected" extra; stays false when the activity is started without extras.
     */
    private boolean selected = false;
    /**
     * Set from the "lane_count" extra, which WarehouseActivity fills with the tapped lane's view
     * id (1 to 4 for its map); 0 when no extras are given.
     */
    private int laneCount = 0;
    private RecyclerView truckList;
    private List<Truck> trucks;
    private TruckAdapter truckAdapter;
    private List<DeliveryTime> deliveryTimes;
    private DeliveryTimeAdapter rangeAdapter;
    private Spinner rangeSpinner;
    private SessionManager dataHelper;
    private Company company;
    /**
     * Turns a spinner choice into a filter string for the truck adapter, using the DeliveryTime id
     * as the mile value.
     */
    private AdapterView.OnItemSelectedListener rangeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The long id fits in an int because loadData only uses ids 0 to 200; for example,
            // picking "30 miles" yields 30.
            int range = (int) deliveryTimes.get(position).getId();
            if (range == 0){
                // "All": filter with a range beyond any truck's distance
                truckAdapter.getFilter().filter("50000");
            } else {
                // Sends the miles as text, so "30 miles" becomes filter("30").
                truckAdapter.getFilter().filter(range + "");
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_layout);
        // Without extras, both fields keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            selected = extras.getBoolean("selected");
            laneCount = extras.getInt("lane_count");
        }

        dataHelper = new SessionManager(this);
        company = dataHelper.getCompany();
        trucks = new ArrayList<>();
        rangeSpinner = findViewById(R.id.sp_range_spinner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TruckDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        truckList = findViewById(R.id.recycler_truck);
        truckList.setLayoutManager(layoutManager);

        // loadData sets the adapter on truckList, so it must run after truckList is found and
        // given its layout manager.
        loadData();
        initViews();

    }

    private void initViews() {
    }

    private void loadData() {
        // Clearing before refilling keeps a repeated call from appending a second set of 100
        // trucks.
        if (trucks != null){
            trucks.clear();
        }
        Random random = new Random();
        for (int i = 0; i < 100; i++) {
            Truck truck = new Truck();
            truck.setId(i);
            truck.setName("Truck # " + i);
            truck.setNumber("Plate # " + i);
            // nextInt(100) yields 0 to 99, so each distance lies below the 100-mile range option.
            int distance = random.nextInt(100);
            truck.setDistance(distance);
            truck.setDistance(distance);
            trucks.add(truck);
        }

        // This activity serves as both the context and the TruckListener callback target.
        truckAdapter = new TruckAdapter(this, trucks, this);
        truckList.setAdapter(truckAdapter);

        // Each option's id equals its mile value, except "All", whose id of 0 is mapped by the
        // listener to a wide filter value.
        deliveryTimes = new ArrayList<>();
        deliveryTimes.add(new DeliveryTime(0L, "All"));
        deliveryTimes.add(new DeliveryTime(10L, "10 miles"));
        deliveryTimes.add(new DeliveryTime(20L, "20 miles"));
        deliveryTimes.add(new DeliveryTime(30L, "30 miles"));
        deliveryTimes.add(new DeliveryTime(40L, "40 miles"));
        deliveryTimes.add(new DeliveryTime(50L, "50 miles"));
        deliveryTimes.add(new DeliveryTime(60L, "60 miles"));
        deliveryTimes.add(new DeliveryTime(70L, "70 miles"));
        deliveryTimes.add(new DeliveryTime(80L, "80 miles"));
        deliveryTimes.add(new DeliveryTime(90L, "90 miles"));
        deliveryTimes.add(new DeliveryTime(100L, "100 miles"));
        deliveryTimes.add(new DeliveryTime(110L, "110 miles"));
        deliveryTimes.add(new DeliveryTime(120L, "120 miles"));
        deliveryTimes.add(new DeliveryTime(130L, "130 miles"));
        deliveryTimes.add(new DeliveryTime(140L, "140 miles"));
        deliveryTimes.add(new DeliveryTime(150L, "150 miles"));
        deliveryTimes.add(new DeliveryTime(160L, "160 miles"));
        deliveryTimes.add(new DeliveryTime(170L, "170 miles"));
        deliveryTimes.add(new DeliveryTime(180L, "180 miles"));
        deliveryTimes.add(new DeliveryTime(190L, "190 miles"));
        deliveryTimes.add(new DeliveryTime(200L, "200 miles"));

        // The company loaded from the session in onCreate is passed through to the spinner
        // adapter.
        rangeAdapter = new DeliveryTimeAdapter(this, deliveryTimes, company, 2);
        rangeSpinner.setAdapter(rangeAdapter);
        rangeSpinner.setOnItemSelectedListener(rangeListener);
    }

    @Override
    public void onClick(View v) {

    }
}
