/*
 * Hosts a screen with close, list and map buttons that swap one of two fragments into a single
 * frame. onCreate loads translated labels from the local database, wires the three buttons to
 * onClick and shows the list fragment first. Each list or map tap builds a fresh fragment and
 * replaces the frame's contents with a fade. onResume sets the title from the labels and applies
 * the theme colours.
 */
package com.bellevan.app.gotrove.activities;

import android.app.FragmentTransaction;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import base.BaseActivity;
import base.BaseFragment;
import app.journey.JourneyPlanFragment2;
import app.journey.JourneyPlanFragment;
import session.SessionManager;
import utils.ThemeColors;
import utils.Translator;

public class JourneyPlanActivity
    extends BaseActivity
    implements View.OnClickListener {

  private ImageView closeButton;
  private ImageView listButton;
  private ImageView mapButton;
  private SessionManager appPrefs;
  private static int currentTab;
  /**
   * Static, so every instance shares it; loadLabels clears the old list before swapping in a new
   * one, so anything still holding the old list sees it empty.
   */
  public static ArrayList<LanguageLabels> labels = new ArrayList<>();
  JourneyPlanFragment listFragment;
  JourneyPlanFragment2 mapFragment;
  private RelativeLayout parentLayout;
  private TextView titleView;
  private String language = "";
  private long languageId = 0;
  private ThemeColors styleHelper;

  /**
   * Must run after appPrefs is set, since it reads the language from it; if dbHelper is null,
   * labels stays the cleared list and refreshTitle leaves the title text unchanged.
   */
  private void loadLabels() {
    languageId = appPrefs.getLanguageId(this);
    language = appPrefs.getLanguage(this);

    if (labels != null) {
      labels.clear();
    }

    if (dbHelper != null) {

      // English labels (language id 2) are used when no other language is set
      if (language.equalsIgnoreCase("English") || languageId == 0
          || languageId == -1) {

        // English falls back to language id 2 for label key "179"; any other configured language
        // id is passed through as-is.
        labels = dbHelper.getLanguageLabels("179", 2);
      } else {
        labels = dbHelper.getLanguageLabels("179", languageId);
      }
    }
  }

  private void showListFragment() {
    // currentTab records 1 for list and 2 for map; each call creates a new fragment rather than
    // reusing the one built earlier.
    currentTab = 1;
    listFragment = new JourneyPlanFragment();
    replaceFragment(this, listFragment, "listFragment");
  }

  private void showMapFragment() {
    currentTab = 2;
    mapFragment = new JourneyPlanFragment2();
    replaceFragment(this, mapFragment, "mapFragment");
  }

  private void refreshTitle() {
    if (labels != null && labels.size() > 0) {
      titleView.setText(Translator.translate("Pending Orders", labels));
    }
    ThemeColors.applyBackground(parentLayout);
    ThemeColors.applyTextColor(titleView);
  }

  /**
   * context must be a FragmentActivity or the cast throws; replace drops whatever fragment is in
   * the frame, so only one of list or map is shown at a time.
   */
  public void replaceFragment(Context context, BaseFragment fragment, String tag) {
    FragmentActivity fragmentActivity = (FragmentActivity) context;
    FragmentTransaction ft = fragmentActivity.getFragmentManager().beginTransaction();
    ft.replace(R.id.activity_main_frameLayout, fragment, tag)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .commit();
  }

  /**
   * Location callbacks are left empty; this screen ignores location updates.
   */
  @Override
  public void onLocationChanged(Location location) {

  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {

  }

  @Override
  public void onProviderEnabled(String provider) {

  }

  @Override
  public void onProviderDisabled(String provider) {

  }

  @Override
  public void onClick(View v) {
    // Views are matched by identity against the three stored buttons; clicks from any other view
    // do nothing.
    if (v == closeButton) {
      finish();
    } else if (v == mapButton) {
      showMapFragment();
    } else if (v == listButton) {
      showListFragment();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gotrove_jp);
    initBase();
    appPrefs = new SessionManager(this);
    styleHelper = ThemeColors.forCompany(appPrefs.getCompany());
    loadLabels();
    parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
    titleView = (TextView) findViewById(R.id.textView);
    closeButton = (ImageView) findViewById(R.id.image_close);
    closeButton.setOnClickListener(this);
    mapButton = (ImageView) findViewById(R.id.image_map);
    mapButton.setOnClickListener(this);
    listButton = (ImageView) findViewById(R.id.image_list);
    listButton.setOnClickListener(this);
    // The list is the first tab shown; this needs setContentView first so the frame container
    // exists.
    showListFragment();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // On first show this runs after onCreate, so labels and views are already loaded when the
    // title is set.
    refreshTitle();
  }
}
