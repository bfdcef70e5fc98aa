/*
 * Fetches the salesman's loadouts, stores them in the local database and draws each one as a text
 * block of its id, accepted state and stock lines, with an Accept button under each one not yet
 * accepted. showLoadouts is the callback both for the first fetch and for acceptLoadout, which
 * answers with the full list, so every accept redraws the whole layout from fresh data. A
 * successful accept also saves a LoadOut sync record to the database.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import base.BaseFragment;

/**
 * The Load Out tile: the salesman's loadouts with the stock on the truck; accepting one makes it
 * the day's stock that create order and redeem sell from.
 */
public class LoadOutFragment extends BaseFragment {

    private LinearLayout loadoutsLayout;

    /**
     * The mode is stored in the arguments bundle under the key "mode".
     */
    public static LoadOutFragment newInstance(int mode) {
        LoadOutFragment fragment = new LoadOutFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_load_out;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_load_out);
        loadoutsLayout = view.findViewById(R.id.ll_loadouts);
        showLoading(getString(R.string.loading), false);
        getApiClient().getLoadouts(this::showLoadouts);
    }

    /** Keeps the loadouts in the store and shows each with its stock and, until accepted, Accept. */
    private void showLoadouts(JsonArray loadouts, boolean success, String message) {
        // Closes the loading dialog of whichever request called back, the first fetch or an
        // accept.
        hideLoading();
        if (!success) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // The list is stored before drawing, and only when the request succeeded.
        getDatabase().saveLoadouts(loadouts);
        // Old views are removed so that a redraw after an accept replaces the earlier blocks
        // instead of adding to them.
        loadoutsLayout.removeAllViews();
        for (JsonElement element : loadouts) {
            JsonObject loadout = element.getAsJsonObject();
            // Only an is_accepted value of 1 counts as accepted; any other number shows as not
            // accepted.
            boolean accepted = loadout.get("is_accepted").getAsInt() == 1;
            StringBuilder text = new StringBuilder(getString(R.string.loadout_title, loadout.get("id").getAsLong(),
                    getString(accepted ? R.string.accepted : R.string.not_accepted)));
            // One line per stock entry in the form product name, colon, quantity, such as "Water:
            // 12".
            for (JsonElement stock : loadout.getAsJsonArray("stock"))
                text.append('\n').append(stock.getAsJsonObject().get("product_name").getAsString())
                        .append(": ").append(stock.getAsJsonObject().get("quantity").getAsInt());
            TextView details = new TextView(getActivity());
            details.setText(text);
            loadoutsLayout.addView(details);
            if (!accepted) {
                Button accept = new Button(getActivity());
                accept.setText(R.string.accept);
                accept.setOnClickListener(v -> {
                    showLoading(getString(R.string.loading), false);
                    // The accept call answers with all loadouts, which go to showLoadouts just as
                    // if they had been fetched.
                    getApiClient().acceptLoadout(loadout.get("id").getAsLong(), (JsonArray all, boolean ok, String answer) -> {
                        if (ok)
                            new SyncedModule(SyncModuleType.LoadOut.toString()).save(getDatabase());
                        Toast.makeText(getActivity(), answer, Toast.LENGTH_SHORT).show();
                        showLoadouts(all, ok, answer);
                    });
                });
                loadoutsLayout.addView(accept);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since the callbacks rebuild its
        // layout.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
