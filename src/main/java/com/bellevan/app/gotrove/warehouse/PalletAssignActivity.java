/*
 * Assigns the pallets chosen on the pallet list to an aisle, a shelf and a forklift. The pallets
 * come from the static selectedPallets list, which PalletsActivity fills. onCreate binds that list
 * and the three spinner lists to adapters. onResume loads free aisles, shelves and forklifts from
 * the server into those same lists and notifies the adapters. A tap on the assign view checks the
 * three spinner choices in turn and posts one ShelvesDTO with the three ids and one entry per
 * selected pallet; on success the screen finishes.
 */
package com.bellevan.app.gotrove.warehouse;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AisleSpinnerAdapter;
import app.adapters.ForkliftSpinnerAdapter;
import app.adapters.PalletAdapter2;
import app.adapters.ShelfAdapter;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Forklift;
import com.bellevan.app.models.FreeShelvesResponse;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.WarehouseAisle;
import com.bellevan.app.models.WarehouseShelves;
import com.bellevan.app.models.dto.PalletsDTO;
import com.bellevan.app.models.dto.ShelvesDTO;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import session.SessionManager;
import base.BaseActivity;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PalletAssignActivity extends BaseActivity implements View.OnClickListener,
        PalletAdapter2.OnPalletCheckListener{

    private PalletAdapter2 palletAdapter;
    private AisleSpinnerAdapter aisleAdapter;
    private ShelfAdapter shelfAdapter;
    private ForkliftSpinnerAdapter forkliftAdapter;
    private Company company;

    private RecyclerView palletList;
    private Spinner aisleSpinner, shelfSpinner, forkliftSpinner;
    private TextView assignButton;
    private SessionManager sessionHelper;

    /**
     * Shared with PalletsActivity, which adds and removes pallets as they are checked and clears
     * the list on each reload. This screen reads it both for the displayed list and for the
     * request body.
     */
    public static ArrayList<Pallets> selectedPallets = new ArrayList<>();
    /**
     * These list instances stay the same for the adapters' lifetime. The loaders clear and refill
     * them in place, so notifyDataSetChanged sees the new data.
     */
    private List<WarehouseAisle> aisles = new ArrayList<>();
    private List<WarehouseShelves> shelves = new ArrayList<>();
    private List<Forklift> forklifts = new ArrayList<>();

    /**
     * Worked example: aisle 3, shelf 8 and forklift 2 with pallets 11 and 12 selected give a DTO
     * carrying those three ids and two PalletsDTO entries that hold only pallet ids 11 and 12. The
     * progress shown at the start is hidden in the callback whether the request succeeds or fails.
     */
    private void assignPallets(long aisleId, long shelfId, long forkliftId){
        showProgress();
        ShelvesDTO shelvesDTO = new ShelvesDTO();
        shelvesDTO.setAisle_id(aisleId);
        shelvesDTO.setShelve_id(shelfId);
        shelvesDTO.setForklift_id(forkliftId);
        List<PalletsDTO> pallets = new ArrayList<>();
        if (selectedPallets.size()>0){
            for (int i=0; i<selectedPallets.size(); i++){
                PalletsDTO palletsDTO = new PalletsDTO();
                palletsDTO.setPallet_id(selectedPallets.get(i).getId());
                pallets.add(palletsDTO);
            }
        }
        shelvesDTO.setPallets(pallets);
        Log.d("PalletInfo","--------------: "+shelvesDTO.toString());
        apiClient.assignPallets(shelvesDTO, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object object, boolean status, String message) {
                hideProgress();
                if (status){
                    AppUtils.showMessage(PalletAssignActivity.this, "Pallet has been assigned to forklift successfully.");
                    // Finishing returns to the previous screen. selectedPallets is not cleared
                    // here.
                    PalletAssignActivity.this.finish();
                } else {
                    AppUtils.showError(PalletAssignActivity.this, message);
                }
            }
        });
    }

    /**
     * Replaces the forklift list in place. The adapter null check covers the case where onCreate
     * built no adapters because no pallets were selected; the data is still stored.
     */
    private void loadForklifts(){
        apiClient.getForklifts(new ResponseCallback<List<Forklift>>() {
            @Override
            public void onResponse(List<Forklift> data, boolean status, String message) {
                // Each loader hides the single progress shown in onResume, so whichever response
                // arrives first removes it.
                hideProgress();
                if (status && data!=null){
                    forklifts.clear();
                    forklifts.addAll(data);
                    if (forkliftAdapter!=null){
                        forkliftAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.showError(PalletAssignActivity.this, message);
                }
            }
        });
    }

    private void loadAislesAndShelves(){
        apiClient.getFreeShelves(new ResponseCallback<FreeShelvesResponse>() {
            @Override
            public void onResponse(FreeShelvesResponse freeShelve, boolean status, String message) {
                hideProgress();
                if (status && freeShelve!=null) {
                    aisles.clear();
                    shelves.clear();
                    // Aisles and shelves arrive in one response, so both lists are refreshed
                    // together.
                    aisles.addAll(freeShelve.getWarehouse_aisle());
                    shelves.addAll(freeShelve.getWarehouse_shelve());

                    // shelfAdapter is created alongside aisleAdapter in onCreate, so checking one
                    // covers both.
                    if (aisleAdapter != null) {
                        aisleAdapter.notifyDataSetChanged();
                        shelfAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.showError(PalletAssignActivity.this, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three checks run in order, so only the first missing choice is reported. A spinner
        // with no adapter returns null from getSelectedItem, so when no pallets were selected the
        // aisle message is shown.
        if (v == assignButton){
            WarehouseAisle warehouseAisle = (WarehouseAisle) aisleSpinner.getSelectedItem();
            WarehouseShelves warehouseShelves = (WarehouseShelves) shelfSpinner.getSelectedItem();
            Forklift forklift = (Forklift) forkliftSpinner.getSelectedItem();

            // an id of 0 marks the placeholder entry of a spinner
            if (warehouseAisle == null || warehouseAisle.getAisle_id() == 0){
                AppUtils.showMessage(this, "Please select Aisle.");
            } else if (warehouseShelves == null || warehouseShelves.getId() == 0){
                AppUtils.showMessage(this, "Please select Shelve.");
            } else if (forklift == null || forklift.getId() == 0){
                AppUtils.showMessage(this, "Please select Forklift.");
            } else {
                assignPallets(warehouseAisle.getAisle_id(), warehouseShelves.getId(), forklift.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_pallet_layout);
        sessionHelper = new SessionManager(this);
        company = sessionHelper.getCompany();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        palletList = (RecyclerView)findViewById(R.id.recycler_orders);
        palletList.setLayoutManager(linearLayoutManager);

        aisleSpinner = (Spinner)findViewById(R.id.sp_aisle_spinner);
        shelfSpinner = (Spinner)findViewById(R.id.sp_shelve_spinner);
        forkliftSpinner = (Spinner)findViewById(R.id.sp_forklift_spinner);
        assignButton = (TextView)findViewById(R.id.txt_assign);
        assignButton.setOnClickListener(this);

        // Adapters are bound only when pallets were chosen. Otherwise the list and the spinners
        // stay empty, and assignment cannot pass the checks in onClick.
        if (selectedPallets.size()>0) {
            palletAdapter = new PalletAdapter2(this, selectedPallets, company, PalletAssignActivity.this);
            palletList.setAdapter(palletAdapter);

            aisleAdapter = new AisleSpinnerAdapter(this, aisles,
                    company);
            aisleSpinner.setAdapter(aisleAdapter);

            shelfAdapter = new ShelfAdapter(this, shelves,
                    company);
            shelfSpinner.setAdapter(shelfAdapter);

            forkliftAdapter = new ForkliftSpinnerAdapter(this, forklifts,
                    company);
            forkliftSpinner.setAdapter(forkliftAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One progress indicator covers both requests.
        showProgress();
        loadAislesAndShelves();
        loadForklifts();
    }

    /** The pallets listed here are the ones already chosen; a tap on one changes nothing. */
    @Override
    public void onPalletChecked(Pallets item, int position, boolean checked_status, int actionType) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
