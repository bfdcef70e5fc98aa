/*
 * Builds the dashboard screen: it inflates one tile per module, places the tiles enabled in the
 * stored user's module configs into three rows of up to three, pads the rows with empty tiles, and
 * opens the matching module screen when a tile is tapped while GPS is on, otherwise a dialog that
 * leads to location settings. onCreate loads the first stored Company, whose colours, logo, chat
 * flag and type then steer tile styling and several click branches. Location updates run between
 * resume and pause; each fix is saved as a LocationsLog, either at once when offline or after an
 * address lookup when connected, with the coordinates handed over through latitudeText and
 * longitudeText. Each resume also re-translates tile titles and starts a background check of the
 * store's version against the installed one, which may end in an update dialog.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;

import app.journey.JourneyPlanFragment;
import base.BaseFragment;
import courier.CourierFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.model.LatLng;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.fragments.SyncStatusFragment;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.User;
import com.bellevan.app.models.enums.ModuleNames;
import com.bellevan.app.models.enums.SyncModuleType;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;
import helpers.AddressLookup;
import session.SessionManager;
import state.AppState;
import multipickup.MultiPickupJourneyPlanFragment;
import utils.ConnectionMonitor;
import utils.ImageLoader;
import utils.Translator;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Acts as the single click listener for every tile and the chat button, and as the callback that
 * receives address lookup results.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AddressLookup.AddressCallback {

    /**
     * Static, so the last address from onAddressSelected is shared by every instance and readable
     * from other classes.
     */
    public static String currentLocation;
    /**
     * Text form of the last fix seen while connected; set in onLocationChanged just before the
     * lookup and parsed back to doubles in onAddressSelected.
     */
    private String latitudeText, longitudeText;
    /**
     * gpsEnabled and locationEnabled are captured once in onCreate, and locationEnabled holds
     * ConnectionMonitor's connectivity state rather than a location setting; driverSessionActive
     * is set in initViews.
     */
    private boolean gpsEnabled, locationEnabled, driverSessionActive;
    /**
     * 1/0 copies of the three booleans above, refreshed on every onAddressSelected call.
     */
    private int gpsEnabledFlag = 0, locationEnabledFlag = 0, driverSessionFlag = 0;
    private SessionManager sessionHelper;
    private User currentUser;
    private Company company;
    private LinearLayout parentLayout;

    private FloatingActionButton chatButton;


    /**
     * hostUrl is read from a string resource in onCreate; languageCode is the stored session
     * language read in initViews.
     */
    private String hostUrl = "", languageCode = "";

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it; Settings opens the system
     * location source screen, and Cancel shows the dialog again while GPS is still off, so the
     * user leaves it only by enabling GPS or going to settings.
     */
    private void showGpsDialog(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("");


        LayoutInflater adbInflater = LayoutInflater.from(context);
        View eulaLayout = adbInflater.inflate(R.layout.alert_gps_dialog, null);

        alertDialogBuilder.setView(eulaLayout);

        alertDialogBuilder.setPositiveButton(
                "Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(gpsOptionsIntent);
                    }
                }
        );
        alertDialogBuilder.setNegativeButton(        "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!Translator.isGpsEnabled(context)) {
                            // notify user
                            showGpsDialog(context);
                        }

                    }
                }
        );

        // The buttons are styled only after show(), because AlertDialog.getButton returns them
        // only once the dialog has been created.
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        Typeface custom_font = Typeface.createFromAsset(getResources().getAssets(),  "Poppins-Bold.ttf");

        // negButton holds the positive (Settings) button and posButton the negative (Cancel) one;
        // both receive the same font, size and colour.
        Button negButton=(Button)alert.getButton(DialogInterface.BUTTON_POSITIVE);
        negButton.setAllCaps(false);
        negButton.setTypeface(custom_font);
        negButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_so_small));
        negButton.setTextColor(getResources().getColor(R.color.black));

        Button posButton = (Button) alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        posButton.setAllCaps(false);
        posButton.setTypeface(custom_font);
        posButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_so_small));
        posButton.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Tiles inflated in initViews; onClick tells them apart by comparing view identity, so these
     * fields must keep the same instances that were added to the rows.
     */
    private LinearLayout loadOutButton, journeyPlanButton, dayEndButton, createOrderButton,
            customerButton, assetsButton, workFlowButton, redeemButton, bulkScanButton,
            syncStatusButton, submitRequestButton, multiPickupButton;
    /**
     * Rows from fragment_home; addModuleButton fills each with at most three tiles.
     */
    private LinearLayout firstOptionsRow, secondOptionsRow, thirdOptionsRow;
    /**
     * Count of tiles placed so far; addModuleButton uses it to choose the row and reset to 0
     * before the config loop.
     */
    private int buttonsAdded;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Sets an empty arguments bundle; no arguments are read by this fragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the bundled toolbar icon when no company was loaded or its logo URL is empty;
     * otherwise ImageLoader fetches the URL.
     */
    private void setCompanyLogo(View view) {
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        if (company == null || company.getLogoUrl().isEmpty()) {
            ImageLoader.loadResource(R.drawable.toolbar_icon, ivLogo);
        } else {
            ImageLoader.loadUrl(company.getLogoUrl(), ivLogo);
        }
    }


    /**
     * Runs on every onResume: reads the installed versionName from the package manager and hands
     * it to a new VersionCheckTask, which compares it with the store listing off the main thread.
     */
    private void checkAppVersion() {
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        new VersionCheckTask(versionName, getActivity()).execute();
    }

    /**
     * The address is looked up only while connected. The result comes back in onAddressSelected.
     */
    private void sendLocationToServer() {
        // Offline nothing happens here; onLocationChanged saves the fix itself in that case.
        if (ConnectionMonitor.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            addressLookup.lookup(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }

    /**
     * Locale choice: any stored code containing "ar" maps to "ar", an empty code maps to "en", and
     * any other code is applied as stored; for example "ar_SA" becomes "ar" and the layout below
     * turns RTL.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.dashboard));
        sessionHelper = new SessionManager(getActivity());
        languageCode = sessionHelper.getLanguage(getActivity());
        if (languageCode.contains("ar")){
            Translator.setLocale(getActivity(), "ar");
        }else{
            if(languageCode.isEmpty()){
                Translator.setLocale(getActivity(), "en");
            }else{
                Translator.setLocale(getActivity(), languageCode);
            }
        }
        parentLayout = view.findViewById(R.id.parent_layout);
        // Direction follows the locale in the resource configuration after setLocale, not the
        // stored code itself.
        if (getResources().getConfiguration().locale.toString().contains("ar")) {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // One LayoutParams object with weight 25 is shared by every tile, including the empty
        // padding tiles, so tiles in a row share spare width evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 25;

        submitRequestButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.submit_request_main_button, null, false);
        submitRequestButton.setLayoutParams(params);
        loadOutButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.loadout_main_button, null, false);
        loadOutButton.setLayoutParams(params);
        journeyPlanButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.journeyplan_main_button, null, false);
        journeyPlanButton.setLayoutParams(params);
        dayEndButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.route_settlement_main_button, null, false);
        dayEndButton.setLayoutParams(params);
        createOrderButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.create_order_main_button, null, false);
        createOrderButton.setLayoutParams(params);
        customerButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.create_customer_main_button, null, false);
        customerButton.setLayoutParams(params);
        assetsButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.asset_main_button, null, false);
        assetsButton.setLayoutParams(params);
        workFlowButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.work_flow_main_button, null, false);
        workFlowButton.setLayoutParams(params);
        redeemButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.redeem_main_button, null, false);
        redeemButton.setLayoutParams(params);
        bulkScanButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.scan_loadout_button, null, false);
        bulkScanButton.setLayoutParams(params);
        multiPickupButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.multiple_pickup_button, null, false);
        multiPickupButton.setLayoutParams(params);
        syncStatusButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.sync_main_button, null, false);
        syncStatusButton.setLayoutParams(params);

        firstOptionsRow = view.findViewById(R.id.ll_home_opt1);
        secondOptionsRow = view.findViewById(R.id.ll_home_opt2);
        thirdOptionsRow = view.findViewById(R.id.ll_home_opt3);


        // Find the chat button and listen for its clicks
        chatButton = (FloatingActionButton) view.findViewById(R.id.fab_chat);

        chatButton.setOnClickListener(this);

        // Chat is shown only when a company exists and its is_chat_enabled value is exactly 1; any
        // other value or no company hides it.
        if (company != null) {
            if (company.getIs_chat_enabled() == 1) {
                chatButton.setVisibility(View.VISIBLE);
            } else {
                chatButton.setVisibility(View.GONE);
            }
        } else {
            chatButton.setVisibility(View.GONE);
        }
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        int rssi = wm.getConnectionInfo().getRssi();
        int level = WifiManager.calculateSignalLevel(rssi, 5);
        submitRequestButton.setOnClickListener(this);
        loadOutButton.setOnClickListener(this);
        journeyPlanButton.setOnClickListener(this);
        dayEndButton.setOnClickListener(this);
        createOrderButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        assetsButton.setOnClickListener(this);
        workFlowButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        bulkScanButton.setOnClickListener(this);
        multiPickupButton.setOnClickListener(this);
        syncStatusButton.setOnClickListener(this);

        // The user comes from preferences under "user_pref"; when its configs are null no tiles
        // are added and no visibility is set.
        currentUser = PreferencesManager.getObject("user_pref", User.class);
        ModuleConfigs moduleConfigs = currentUser.getConfigs();
        if (moduleConfigs != null) {
            buttonsAdded = 0;

            // Tile order follows the order of getModulesIndexs: each index is matched to a
            // ModuleNames ordinal, and the tile is added only if that module's config value is
            // above 0; unmatched or disabled indexes add nothing.
            for (int i : moduleConfigs.getModulesIndexs()) {
                if (i == ModuleNames.Customer.ordinal() && moduleConfigs.getCustomer() > 0) {
                    addModuleButton(customerButton);
                } else if (i == ModuleNames.Order.ordinal() && moduleConfigs.getCreateOrder() > 0) {
                    addModuleButton(createOrderButton);
                } else if (i == ModuleNames.Assets.ordinal() && moduleConfigs.getAssets() > 0) {
                    addModuleButton(assetsButton);
                } else if (i == ModuleNames.DayEnd.ordinal() && moduleConfigs.getDayEnd() > 0) {
                    addModuleButton(dayEndButton);
                } else if (i == ModuleNames.Redeem.ordinal() && moduleConfigs.getRedeem() > 0) {
                    addModuleButton(redeemButton);
                } else if (i == ModuleNames.LoadOut.ordinal() && moduleConfigs.getLoadout() > 0) {
                    addModuleButton(loadOutButton);
                } else if (i == ModuleNames.WorkFlow.ordinal() && moduleConfigs.getWorkFlow() > 0) {
                    addModuleButton(workFlowButton);
                } else if (i == ModuleNames.JourneyPlan.ordinal() && moduleConfigs.getJourneyPlan() > 0) {
                    addModuleButton(journeyPlanButton);
                } else if (i == ModuleNames.SubmitRequest.ordinal() && moduleConfigs.getSubmitRequest() > 0) {
                    addModuleButton(submitRequestButton);
                } else if (i == ModuleNames.Sync.ordinal() && moduleConfigs.getSyncStatus() > 0) {
                    addModuleButton(syncStatusButton);
                } else if (i == ModuleNames.BulkScan.ordinal() && moduleConfigs.getBulkScan() > 0) {
                    addModuleButton(bulkScanButton);
                } else if (i == ModuleNames.MultiPickup.ordinal() && moduleConfigs.getMultiPickup() > 0){
                    addModuleButton(multiPickupButton);
                }
            }

            // Pads up to 11 calls in total, but addModuleButton places only 9; for example, with 4
            // real tiles, 7 empty tiles are inflated, 5 fill the remaining slots and the last 2
            // are only logged.
            for (int index = buttonsAdded; index < 11; index++) {
                LinearLayout emptyButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.empty_main_button, null, false);
                emptyButton.setLayoutParams(params);
                addModuleButton(emptyButton);
            }
        }

        // Second pass over the same configs: any tile whose value is 0 is set to GONE and the
        // others VISIBLE.
        if (moduleConfigs != null) {
        customerButton.setVisibility(moduleConfigs.getCustomer() == 0 ? View.GONE : View.VISIBLE);
        loadOutButton.setVisibility(moduleConfigs.getLoadout() == 0 ? View.GONE : View.VISIBLE);
        journeyPlanButton.setVisibility(moduleConfigs.getJourneyPlan() == 0 ? View.GONE : View.VISIBLE);
        createOrderButton.setVisibility(moduleConfigs.getCreateOrder() == 0 ? View.GONE : View.VISIBLE);
        dayEndButton.setVisibility(moduleConfigs.getDayEnd() == 0 ? View.GONE : View.VISIBLE);
        submitRequestButton.setVisibility(moduleConfigs.getSubmitRequest() == 0 ? View.GONE : View.VISIBLE);
        assetsButton.setVisibility(moduleConfigs.getAssets() == 0 ? View.GONE : View.VISIBLE);
        workFlowButton.setVisibility(moduleConfigs.getWorkFlow() == 0 ? View.GONE : View.VISIBLE);
        redeemButton.setVisibility(moduleConfigs.getRedeem() == 0 ? View.GONE : View.VISIBLE);
        bulkScanButton.setVisibility(moduleConfigs.getBulkScan() == 0 ? View.GONE : View.VISIBLE);
        multiPickupButton.setVisibility(moduleConfigs.getMultiPickup() == 0 ? View.GONE : View.VISIBLE);
        }

        // When the session says the driver is not on duty, a DriverStatusDialog is shown; any
        // exception from showing it is printed and swallowed so setup still reaches the logo.
        if (sessionHelper != null) {
            driverSessionActive = sessionHelper.isOnDuty(getActivity());
            if (!driverSessionActive) {
                try {
                    DriverStatusDialog dialog = new DriverStatusDialog();
                    dialog.show(getHostActivity().getSupportFragmentManager(), "driver_dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setCompanyLogo(view);
    }

    /**
     * Applies the company's tile background and title colours only when each is non-empty;
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void addModuleButton(LinearLayout moduleButton) {
        CardView cardView = moduleButton.findViewById(R.id.cv);
        TextView textView = moduleButton.findViewById(R.id.tvTitle);
        if (cardView != null && company != null && !company.getButtonsBackgroundColour().isEmpty()) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }

        if (textView != null && company != null && !company.getSecondaryTextColour().isEmpty()) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
        // The host activity is asked to refresh its views once per tile added.
        getHostActivity().refreshViews();

        // Slot by count: tiles 0–2 go to the first row, 3–5 to the second, 6–8 to the third, and
        // from the tenth call on the tile is logged and not added.
        if (buttonsAdded < 3 ) {
            firstOptionsRow.addView(moduleButton);
            buttonsAdded++;
        } else if (buttonsAdded < 6) {
            secondOptionsRow.addView(moduleButton);
            buttonsAdded++;
        } else if (buttonsAdded < 9) {
            thirdOptionsRow.addView(moduleButton);
            buttonsAdded++;
        } else {
            Log.d("Extra View not added", ""+ moduleButton.getId());
        }
    }

    /**
     * Re-labels the title and ten tiles only when a language is stored and matches Translator's
     * current language ignoring case; otherwise the layouts keep their own text. The multi-pickup
     * and sync tiles are not re-labelled here.
     */
    private void setMenuTitles() {
        String selectedLanguage = sessionHelper.getLanguage(getActivity());
        if (!selectedLanguage.isEmpty() && Translator.getLanguage().equalsIgnoreCase(selectedLanguage)) {
            TextView journeyPlanTextView = journeyPlanButton.findViewById(R.id.tvTitle);
            TextView bulkScanTextView = bulkScanButton.findViewById(R.id.tvTitle);
            TextView dayEndTextView = dayEndButton.findViewById(R.id.tvTitle);
            TextView submitRequestTextView = submitRequestButton.findViewById(R.id.tvTitle);
            TextView createOrderTextView = createOrderButton.findViewById(R.id.tvTitle);
            TextView loadOutTextView = loadOutButton.findViewById(R.id.tvTitle);
            TextView workFlowTextView = workFlowButton.findViewById(R.id.tvTitle);
            TextView customerTextView = customerButton.findViewById(R.id.tvTitle);
            TextView assetTextView = assetsButton.findViewById(R.id.tvTitle);
            TextView redeemTextView = redeemButton.findViewById(R.id.tvTitle);

            getActivity().setTitle(Translator.translate("Dashboard"));

            journeyPlanTextView.setText(Translator.translate("Journey Plan"));
            bulkScanTextView.setText(Translator.translate("Bulk Scan"));
            dayEndTextView.setText(Translator.translate("Day End"));
            submitRequestTextView.setText(Translator.translate("Requests"));
            createOrderTextView.setText(Translator.translate("Orders"));
            loadOutTextView.setText(Translator.translate("Load Out"));
            workFlowTextView.setText(Translator.translate("Workflow"));
            customerTextView.setText(Translator.translate("Customer"));
            assetTextView.setText(Translator.translate("Assets"));
            redeemTextView.setText(Translator.translate("Redeem"));
        }
    }


    @Override
    public void onClick(View view) {
        // Every tile and the chat button are gated on GPS; with GPS off, no navigation happens and
        // the settings dialog is shown instead.
        if (Translator.isGpsEnabled(getActivity())) {
            if (view == submitRequestButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(SubmitRequestFragment.newInstance(), true, true);
            } else if (view == loadOutButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(LoadOutFragment.newInstance(1), true, true);
            } else if (view == journeyPlanButton) {

                // Clears the shared selected item id before opening the journey plan, as the
                // customer branch also does.
                AppState.selectedItemId = 0L;
                getHostActivity().setNavigationMode(1);

                // Translator.journeyPlanMode is set to 1 before either journey plan screen opens;
                // the multi-pickup screen is chosen when the company's type has is_multiple_pickup
                // equal to 1.
                Translator.journeyPlanMode = 1;
                if (company != null && company.getCompany_type().getIs_multiple_pickup() == 1) {
                    getNavigator().replaceFragment(MultiPickupJourneyPlanFragment.newInstance(), true, true);
                } else {
                    getNavigator().replaceFragment(JourneyPlanFragment.newInstance(), true, true);
                }
            } else if (view == dayEndButton) {
                getHostActivity().setNavigationMode(1);
                // A company whose type name is "Water", in any letter case, gets
                // ConnectivityChecker instead of DayEndFragment.
                if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    getNavigator().replaceFragment(new ConnectivityChecker(), true, true);
                } else {
                    getNavigator().replaceFragment(new DayEndFragment(), true, true);
                }
            } else if (view == createOrderButton) {
                // Three cases: a courier company opens CourierFragment; a load-out-enabled company
                // needs at least one accepted load-out, in which case a LoadOut SyncedModule row
                // is saved before CreateOrderFragment opens, and otherwise only a toast is shown;
                // all other companies open CreateOrderFragment directly.
                if (company != null && company.getIsCourier() == 1) {
                    getHostActivity().setNavigationMode(1);
                    getNavigator().replaceFragment(new CourierFragment(), true, true);
                } else if (company != null && company.getIsLoadoutEnabled() == 1) {
                    long trucksCount = getDatabase().getAcceptedLoadOutCount();
                    if (trucksCount > 0) {
                        new SyncedModule(SyncModuleType.LoadOut.toString()).save(getDatabase());
                        getHostActivity().setNavigationMode(1);
                        getNavigator().replaceFragment(CreateOrderFragment.newInstance(), true, true);
                    } else {
                        String message = Translator.translate("Please Accept loadout to continue", sessionHelper.getLanguage(getActivity()));
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    getHostActivity().setNavigationMode(1);
                    getNavigator().replaceFragment(CreateOrderFragment.newInstance(), true, true);
                }
            } else if (view == customerButton) {
                AppState.selectedItemId = 0L;
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(CustomersFragment.newInstance(1), true, true);
            } else if (view == assetsButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(AssetsFragment.newInstance(), true, true);
            } else if (view == workFlowButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(WorkFlowFragment.newInstance(1), true, true);
            } else if (view == redeemButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(RedeemFragment.newInstance(), true, true);
            } else if (view == syncStatusButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(SyncStatusFragment.newInstance(), true, true);
            } else if (view == bulkScanButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(BulkScanFragment.newInstance(), true, true);
            } else if (view == multiPickupButton){
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(MultiPickupFragment.newInstance(), true, true);
            } else if (view == chatButton) {
                getHostActivity().setNavigationMode(1);
                getNavigator().replaceFragment(DetailFragment.newInstance(), true, true);
            }
        } else {
            showGpsDialog(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are sampled once here and later copied into the 1/0 flags by
        // onAddressSelected; they are not refreshed afterwards.
        gpsEnabled = Translator.isGpsEnabled(getActivity());
        locationEnabled = ConnectionMonitor.getInstance().isConnected();
        // Updates start here and again in onResume, and stop in onPause and onDestroy.
        startLocationUpdates();
        // Load the company from the database
        List<Company> companies = getDatabase().getCompanies();
        // Only the first stored company is used; with none stored, company stays null and every
        // company-dependent branch takes its default.
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
        hostUrl = getResources().getString(R.string.lastmile_host);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Works from lastLocation, held by the base class, not from the argument. When connected,
        // the coordinates are kept as text and an address lookup starts, whose result saves the fix
        // as a LocationsLog. When offline, the fix is saved as a LocationsLog at once.
        if (lastLocation != null) {
            if (ConnectionMonitor.getInstance().isConnected()) {
                // These strings must be set before the lookup starts, because onAddressSelected
                // parses them back into doubles.
                latitudeText = String.valueOf(lastLocation.getLatitude());
                longitudeText = String.valueOf(lastLocation.getLongitude());
                sendLocationToServer();
            } else {
                LocationsLog locationsLog = new LocationsLog(lastLocation.getLatitude(), lastLocation.getLongitude());
                locationsLog.save(getDatabase());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Order on each resume: restart location updates, refresh the toolbar, re-translate titles,
     * then start the version check.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        updateToolbar();
        setMenuTitles();
        checkAppVersion();
    }


    private void handleMissingCompany(int i) {

        if (company == null) {
            ConnectionMonitor.getInstance().isConnected();
        }
    }

    /**
     * Receives the address found for the last connected fix; the address is kept only in
     * currentLocation, while the saved LocationsLog holds the coordinates parsed from latitudeText
     * and longitudeText.
     */
    @Override
    public void onAddressSelected(String location) {
        currentLocation = location;
        double latitude = Double.parseDouble(latitudeText);
        double longitude = Double.parseDouble(longitudeText);
        if (gpsEnabled) {
            gpsEnabledFlag = 1;
        } else {
            gpsEnabledFlag = 0;
        }
        if (locationEnabled) {
            locationEnabledFlag = 1;
        } else {
            locationEnabledFlag = 0;
        }
        if (driverSessionActive) {
            driverSessionFlag = 1;
        } else {
            driverSessionFlag = 0;
        }
        LocationsLog locationsLog = new LocationsLog(latitude, longitude);
        locationsLog.save(getDatabase());

        // Clears the shared location-request flag once an address arrives.
        if (Translator.locationRequested) {
            Translator.locationRequested = false;
        }
    }

    /**
     * Runs the store version check off the main thread; latestVersion stays null if the page
     * cannot be fetched, and onPostExecute then does nothing.
     */
    public class VersionCheckTask extends AsyncTask<String, String, JSONObject> {

        private Context context;
        private String latestVersion;
        private String installedVersion;

        public VersionCheckTask(String installedVersion, Context context) {
            this.installedVersion = installedVersion;
            this.context = context;
        }

        /**
         * Fetches this package's store listing with a 30-second timeout and reads the text of the
         * first element matched by the CSS selector; an IOException is printed and leaves
         * latestVersion unset. The returned JSONObject is always empty.
         */
        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                latestVersion = Jsoup.connect(
                        "https://play.google.com/store/apps/details?id=" +
                                context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > " +
                                "div:nth-child(1) > span:nth-child(1)")
                        .first().text();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        /**
         * Runs on the main thread: a version that differs from the installed one, ignoring case,
         * shows the update dialog.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                if (!installedVersion.equalsIgnoreCase(latestVersion)) {
                    showUpdateDialog(latestVersion);
                } else {
                    HomeFragment.this.handleMissingCompany(0);
                }
            }
            super.onPostExecute(jsonObject);
        }
    }

    /**
     * Does nothing when the fragment is no longer attached; the dialog cannot be cancelled by
     * tapping outside it, and Update opens the store page for this package through a market URI,
     * with the version placed between two message strings.
     */
    public void showUpdateDialog(String version) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialog));
            builder.setTitle(getActivity().getString(R.string.youAreNotUpdatedTitle));
            builder.setMessage(getActivity().getString(R.string.youAreNotUpdatedMessage) + " " + version + " " + getActivity().getString(R.string.youAreNotUpdatedMessage1));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.update,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            HomeFragment.this.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HomeFragment.this.getActivity().getPackageName())));
                            dialogInterface.cancel();
                        }
                    });
            builder.show();
        }
    }
}
