/*
 * Shows one card per synced module in a vertical list, with the local database handed to
 * SyncStatusAdapter so it can read what it shows.
 */
package com.bellevan.app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.warehouse.ksa.R;

import app.adapters2.SyncStatusAdapter;
import base.BaseFragment;

/**
 * A card for each module the local store holds a sync of.
 */
public class SyncStatusFragment extends BaseFragment {

    public static SyncStatusFragment newInstance() {
        return new SyncStatusFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sync_status;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("Sync Status");
        RecyclerView list = view.findViewById(R.id.sync_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the database itself rather than a prepared list, so the cards' contents
        // come from whatever the adapter reads there.
        list.setAdapter(new SyncStatusAdapter(getDatabase(), getActivity()));
    }
}
