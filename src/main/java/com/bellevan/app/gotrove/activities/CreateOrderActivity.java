/*
 * Hosts the order creation screen: a header with a close button and a title, and a frame into
 * which a new CourierFragment is placed on creation. The title reads "Create Order" or "Edit
 * Order" according to the global BaseApplication.isEditMode flag, translated with labels loaded
 * from the repository for the session's language. Company colours from the session are applied on
 * every resume. Back presses go to whichever fragment registered itself through the static
 * handler, and fall through to the activity only while none is set.
 */
package com.bellevan.app.gotrove.activities;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import courier.CourierFragment;

import com.warehouse.ksa.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;

import session.SessionManager;

import base.BaseActivity;

import utils.Translator;

import navigation.BackHandlerFragment;

import java.util.ArrayList;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener,
        BaseActivity.OnDataLoadedListener {

    private ImageView closeImage;
    private TextView titleText;
    private CourierFragment courierFragment;
    private RelativeLayout parentLayout;

    private SessionManager sessionManager;
    private Company company;
    private String language = "";
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;
    /**
     * Static, so it is shared by every instance of this activity; while it is non-null,
     * onBackPressed never closes the activity itself, so whatever registers here must set it back
     * to null to restore normal back behaviour.
     */
    public static BackHandlerFragment backHandlerFragment;

    private void loadCompany(){
        company = sessionManager.getCompany();
    }

    /**
     * Builds the label list used for every translated text on this screen; it must run before the
     * title is set in onCreate.
     */
    private void loadLanguage(){
        languageId = sessionManager.getLanguageId(CreateOrderActivity.this);
        language = sessionManager.getLanguage(CreateOrderActivity.this);
        if(labels != null){
            labels.clear();
        }
        if (categoryRepository != null) {
            // The session's own language id is used only for a non-English language whose id is
            // neither 0 nor -1; every other case, including English stored with id 0, asks for the
            // fixed id 2. If categoryRepository is null, labels stays as the empty list cleared
            // above.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = categoryRepository.getLanguageLabels("9",languageId);
            } else {
                labels = categoryRepository.getLanguageLabels("9",2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_gotrove_create_order);
        sessionManager = new SessionManager(this);
        loadLanguage();
        loadCompany();
        closeImage = findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        parentLayout = findViewById(R.id.parent_layout);
        titleText = findViewById(R.id.textView);
        if (!com.bellevan.app.BaseApplication.isEditMode) {
            titleText.setText(Translator.translate("Create Order", labels));
        } else {
            titleText.setText(Translator.translate("Edit Order", labels));
        }
        courierFragment = new CourierFragment();
        replaceFragment(CreateOrderActivity.this, courierFragment, "courierFragment");
    }

    /**
     * Replaces whatever occupies the main frame layout with a fade transition; the tag lets the
     * fragment be looked up later. The context must be a FragmentActivity or the cast throws.
     */
    public void replaceFragment(Context context, BaseFragment fragment, String title) {
        ((FragmentActivity) context).getFragmentManager().beginTransaction().replace(R.id.activity_main_frameLayout, fragment, title).
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationUpdate", "-----------------------CurrentLat: " + location.getLatitude());
        Log.d("LocationUpdate", "-----------------------CurrentLng: " + location.getLongitude());
    }

    @Override
    public void onBackPressed() {
        if(backHandlerFragment != null){
            backHandlerFragment.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    public static void setBackHandlerFragment(BackHandlerFragment fragment){
        backHandlerFragment = fragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, with this activity as the listener;
        // onDataLoaded ignores the result here.
        loadData(1,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLabels();
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            finish();
        }
    }


    @Override
    public void onDataLoaded(boolean isLoaded) {}

    private void applyPrimaryBackground(View button) {
        // An empty colour string keeps the view's layout colour; a non-empty value must be a
        // format Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if (company != null && company.getColorPrimary().length() > 0) {
            button.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applyLabels() {
        // The title is retranslated only when labels were found, but the colours below are applied
        // regardless.
        if (labels != null && labels.size() > 0) {
            if (!com.bellevan.app.BaseApplication.isEditMode) {
                titleText.setText(Translator.translate("Create Order", labels));
            } else {
                titleText.setText(Translator.translate("Edit Order", labels));
            }
        }

        applyPrimaryBackground(parentLayout);
        applyPrimaryTextColor(titleText);
    }

}
