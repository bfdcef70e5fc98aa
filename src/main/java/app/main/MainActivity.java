package app.main;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import app.about.AboutDialog;
import app.about.HomeFragment;
import base.BaseActivity;
import base.BaseFragment;
import session.SessionManager;
import utils.ThemeColors;

/**
 * The van salesman's host: the home first, then the screens its tiles open, one at a time in its
 * container; Back returns to the one before, and the action bar offers About and signing out. At
 * start it loads the company and the route's data into the local store.
 */
public class MainActivity extends BaseActivity implements BaseFragment.Navigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The duty dialog's sends report the server's answer here.
        BaseFragment.dutyListener = (response, success, message) -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getFragmentManager().addOnBackStackChangedListener(() ->
                setNavigationMode(getFragmentManager().getBackStackEntryCount() > 0 ? 1 : 0));
        applyCompany();
        loadData(0, loaded -> applyCompany());
        apiClient.loadRouteData((data, success, message) -> {
        });
        if (savedInstanceState == null)
            replaceFragment(HomeFragment.newInstance(), false, false);
    }

    /** Colours the screens with the stored company's colours. */
    private void applyCompany() {
        ThemeColors.applyCompany(new SessionManager(this).getCompany());
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseFragment.dutyListener = null;
    }

    /** Shows the fragment in the container; on the back stack, Back returns to the one before. */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animate)
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.container, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /** Back returns to the screen before, and leaves from the first. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate())
            super.onBackPressed();
    }

    /** The screens track the location themselves. */
    @Override
    public void onLocationChanged(Location location) {
    }

    /** The host shows no list filter, so there is none to clear. */
    @Override
    public void clearFilter(Object filter) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_about) {
            new AboutDialog().show(getSupportFragmentManager(), "about");
        } else if (item.getItemId() == R.id.action_sign_out) {
            PreferencesManager.remove("user_token_pref");
            PreferencesManager.remove("user_pref");
            startActivity(new Intent(this, GoTroveLoginActivity.class));
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
