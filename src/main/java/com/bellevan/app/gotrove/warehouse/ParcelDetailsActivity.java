/*
 * Hosts CourierFragment in the activity_main_frameLayout container, under a title and a close
 * button styled from the session company. onCreate loads translated labels from dbHelper and the
 * company from SessionManager, then places the fragment. onResume calls refreshUi, which sets the
 * title to the create or edit text according to BaseApplication.isEditOrder and applies the
 * company colours. Back presses go to the static currentFragment when it is set, and to the
 * default handling otherwise.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import courier.CourierFragment;

import fragments.BaseFragment;

import com.google.zxing.Result;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import session.SessionManager;
import activities.BaseActivity;
import utils.Translator;
import navigation.BackHandlerFragment;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ParcelDetailsActivity extends BaseActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {

    private RelativeLayout parentLayout;
    private ImageView closeButton;
    private TextView titleView;
    private SessionManager sessionHelper;
    private Company company;
    private CourierFragment courierFragment;

    /**
     * Static and assigned outside this class; while it is non-null it receives every back press on
     * this screen.
     */
    public static BackHandlerFragment currentFragment;

    private String language = "";
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;

    private void loadCompany() {
        company = sessionHelper.getCompany();
    }

    /**
     * Replaces labels with a new list from dbHelper. If dbHelper is null, the old list is only
     * cleared, so refreshUi leaves the title untouched.
     */
    private void loadLabels() {
        languageId = sessionHelper.getLanguageId(ParcelDetailsActivity.this);
        language = sessionHelper.getLanguage(ParcelDetailsActivity.this);

        if (labels != null) {
            labels.clear();
        }

        if (dbHelper != null) {
            // fall back to the labels of language 2 for English or an unset language
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                labels = dbHelper.getLanguageLabels("9",2);
            } else {
                labels = dbHelper.getLanguageLabels("9",languageId);
            }
        }

    }

    private void applyPrimaryColor(View view) {
        // An empty colour string keeps the default background. A non-empty value that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if ((company != null) && (!company.getColorPrimary().isEmpty())) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyTextColor(TextView view) {
        if ((company != null) && (!company.getPrimaryTextColour().isEmpty())) {
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void refreshUi() {
        // With no labels the title keeps its text from the layout, but the colours are still
        // applied.
        if (labels != null && labels.size() > 0) {
            if (!BaseApplication.isEditOrder) {
                titleView.setText(Translator.translate("Create Order", labels));
            } else {
                titleView.setText(Translator.translate("Edit Order", labels));
            }
        }

        applyPrimaryColor(parentLayout);
        applyTextColor(titleView);
    }

    /**
     * Replaces whatever is in the container without adding to the back stack, so Back does not
     * undo this transaction. The context must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    public void showFragment(Context context, BaseFragment fragment, String tag) {
        ((FragmentActivity) context).getFragmentManager().
                beginTransaction().replace(R.id.activity_main_frameLayout, fragment, tag).
                setTransition(4099).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment decides what Back does, and in that case the activity is not finished here.
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity directly, without consulting currentFragment.
        if (v == closeButton){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_box_details);

        sessionHelper = new SessionManager(this);

        // Labels and company load before the views are found; refreshUi runs later in onResume,
        // once titleView and parentLayout exist.
        loadLabels();
        loadCompany();
        closeButton = (ImageView)findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        titleView = (TextView) findViewById(R.id.textView);
        courierFragment = new CourierFragment();

        showFragment(this, courierFragment, "courierFragment");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    public void handleResult(Result rawResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
