/*
 * Colours the title bar from the session's company and shows the stored user's name. It then maps
 * button ids to screen classes and wires each button. A click starts the mapped screen, or for
 * sign-out clears the stored token and user and opens sign-in. The one map decides both which
 * buttons are enabled and where they lead, so a button id missing from it is greyed out and does
 * nothing.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import base.BaseActivity;
import session.SessionManager;
import utils.ThemeColors;

/**
 * The warehouse home: a button for each warehouse screen, and signing out.
 */
public class DashboardWarehouse extends BaseActivity implements View.OnClickListener {

    /**
     * Found after the loop and used only in onClick, where it is compared by identity.
     */
    private Button signOutButton;
    /** Each button's screen. */
    private final Map<Integer, Class<?>> screens = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_warehouse);

        Company company = new SessionManager(this).getCompany();
        ThemeColors.applyCompany(company);
        TextView title = findViewById(R.id.txt_title);
        // The company's primary text colour is its buttons' colour, as on the sign-in screen.
        if (company != null && company.getPrimaryTextColour().length() > 0)
            title.setBackgroundColor(Color.parseColor(company.getPrimaryTextColour()));
        else
            ThemeColors.applyBackground(title, this);
        // With no stored user or no name, the title keeps the text from the layout.
        User user = PreferencesManager.getObject("user_pref", User.class);
        if (user != null && user.getName() != null)
            title.setText(user.getName());

        // Each warehouse screen in the build, under its button.
        screens.put(R.id.btn_warehouse, WarehouseActivity.class);
        // With the eight entries put here, every button in the loop below is in the map and so
        // enabled.
        screens.put(R.id.btn_pick, PickActivity.class);
        screens.put(R.id.btn_pack, PackActivity.class);
        screens.put(R.id.btn_receiver, ReceiverOrdersActivity.class);
        screens.put(R.id.btn_qc, QCOrdersActivity.class);
        screens.put(R.id.btn_sorting, SortingOrdersActivity.class);
        screens.put(R.id.btn_sorter, SorterActivity.class);
        screens.put(R.id.btn_pallets, PalletsActivity.class);

        int[] buttons = {R.id.btn_pick, R.id.btn_pack, R.id.btn_sorter, R.id.btn_sorting, R.id.btn_qc,
                R.id.btn_receiver, R.id.btn_pallets, R.id.btn_warehouse, R.id.btn_sign_out};
        for (int id : buttons) {
            // Every id in the array must exist in this layout, since a null button would throw on
            // setEnabled.
            Button button = findViewById(id);
            // A button whose screen is not there is disabled and shows grey.
            button.setEnabled(id == R.id.btn_sign_out || screens.containsKey(id));
            // The first state set matches disabled buttons and gets grey; the empty set matches
            // all others and gets the title's colour. The cast needs the title background to be a
            // ColorDrawable, which setBackgroundColor provides.
            button.setBackgroundTintList(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{Color.LTGRAY, ((ColorDrawable) title.getBackground()).getColor()}));
            button.setOnClickListener(this);
        }
        signOutButton = findViewById(R.id.btn_sign_out);
    }

    @Override
    public void onClick(View v) {
        // The map is checked first; sign-out is not in it, so it falls through to the second
        // branch.
        if (screens.containsKey(v.getId())) {
            startActivity(new Intent(this, screens.get(v.getId())));
        } else if (v == signOutButton) {
            // Both token and user are removed, and finish keeps back from returning to this home
            // after signing out.
            PreferencesManager.remove("user_token_pref");
            PreferencesManager.remove("user_pref");
            startActivity(new Intent(this, GoTroveLoginActivity.class));
            finish();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
