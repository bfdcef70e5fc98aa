/*
 * Shows the locally stored sync log of one module, with the time that module was last synced as
 * the title. The module travels in the fragment's arguments as its enum name, and initViews turns
 * it back into the enum to read the title time and the log lines from the database.
 */
package com.bellevan.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevan.app.models.enums.SyncModuleType;
import com.warehouse.ksa.R;

import base.BaseFragment;

/**
 * The items the local store holds of one synced module, under the time of its last sync.
 */
public class SyncLogViewFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes and initViews reads.
     */
    private static final String MODULE = "module";

    public static SyncLogViewFragment newInstance(SyncModuleType module) {
        SyncLogViewFragment fragment = new SyncLogViewFragment();
        Bundle args = new Bundle();
        // The enum's name is stored; valueOf rebuilds it at 187 and would throw
        // IllegalArgumentException for a name that is not a constant.
        args.putString(MODULE, module.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sync_log;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment is built through newInstance.
        SyncModuleType module = SyncModuleType.valueOf(getArguments().getString(MODULE));
        getActivity().setTitle(module.name() + " Log");
        ((TextView) view.findViewById(R.id.log_title)).setText("Last Sync: " + getDatabase().getLastSyncedTime(module));
        ((ListView) view.findViewById(R.id.log_list)).setAdapter(
                new ArrayAdapter<>(getActivity(), R.layout.sync_log_item, R.id.log_text, getDatabase().getSyncLog(module)));
    }
}
