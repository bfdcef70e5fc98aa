/*
 * Shows the pallets fetched from the server, saves them through dbHelper, and lets the user check
 * pallets for assignment. Each resume reloads the list and clears
 * PalletAssignActivity.selectedPallets, so no selection outlives a reload. Checks from the adapter
 * arrive through onPalletChecked, which edits that static list and shows the next button while the
 * list holds anything. The next button opens PalletAssignActivity, which reads the same list, and
 * the create view opens CreatePalletsActivity.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PalletAdapter2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Pallets;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import session.SessionManager;
import base.BaseActivity;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PalletsActivity extends BaseActivity implements View.OnClickListener,
        PalletAdapter2.OnPalletCheckListener{

    private PalletAdapter2 palletsAdapter;
    /**
     * Handed to the adapter by reference; loadPallets clears and refills it in place.
     */
    private ArrayList<Pallets> pallets = new ArrayList<>();
    private Company company;

    private RecyclerView palletList;
    private FloatingActionButton nextButton;
    private TextView createButton;
    private SessionManager sessionHelper;

    /**
     * Clearing the list and notifying the adapter first removes stale rows while the request is
     * running.
     */
    private void loadPallets(){
        showProgress();
        if (pallets!=null) {
            pallets.clear();
            if (palletsAdapter != null) {
                palletsAdapter.notifyDataSetChanged();
            }
        }

        apiClient.getPallets(new ResponseCallback<List<Pallets>>() {
            @Override
            public void onResponse(List<Pallets> pallet, boolean status, String message) {
                hideProgress();
                if (status && pallet!=null) {
                    pallets.addAll(pallet);
                    // Pallets are saved locally only on success, in the list as received.
                    PalletsActivity.this.dbHelper.savePallets(pallet);
                    // The selection is emptied and next is hidden, so nothing checked before the
                    // reload can be carried over to the assign screen.
                    PalletAssignActivity.selectedPallets.clear();
                    nextButton.setVisibility(View.GONE);
                    // With an empty result no new adapter is set; any earlier adapter stays
                    // attached and shows the now-empty list.
                    if (pallets.size()>0) {
                        palletsAdapter = new PalletAdapter2(PalletsActivity.this, pallets, company, PalletsActivity.this);
                        palletList.setAdapter(palletsAdapter);
                    }
                } else {
                    // A failed status that still comes with a non-null list shows no error.
                    if (pallet==null) {
                        AppUtils.showError(PalletsActivity.this, message);
                    }
                }
            }
        });
    }

    /**
     * No view is registered with this listener in onCreate; the create and next views have their
     * own listeners.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPalletChecked(Pallets pallet, int pos, boolean allDelete, int action) {
        // 1001: pallet checked or unchecked
        if (action == 1001){
            if (allDelete){
                PalletAssignActivity.selectedPallets.add(pallet);
            } else {
                PalletAssignActivity.selectedPallets.remove(pallet);
            }

            if (PalletAssignActivity.selectedPallets.size()>0){
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pallet_layout);
        sessionHelper = new SessionManager(this);
        company = sessionHelper.getCompany();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        palletList = (RecyclerView)findViewById(R.id.recycler_orders);
        palletList.setLayoutManager(linearLayoutManager);

        createButton = (TextView)findViewById(R.id.txt_create);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PalletsActivity.this, CreatePalletsActivity.class);
                startActivity(intent);
            }
        });

        nextButton = (FloatingActionButton)findViewById(R.id.fab_move_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores a tap that arrives while the selection is empty.
                if (PalletAssignActivity.selectedPallets.size()>0){
                    Intent intent = new Intent(PalletsActivity.this,PalletAssignActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPallets();
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
