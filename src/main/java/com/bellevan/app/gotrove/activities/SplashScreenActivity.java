/*
 * Shows a logo on a themed background, then moves on to the login screen after a short delay.
 * onCreate pushes the session company into ThemeColors, and onResume uses it for the logo and
 * background and schedules the launch. onPause cancels that launch, so leaving the splash early
 * does not open login from the background.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;

import session.SessionManager;

import base.BaseActivity;

import utils.ImageLoader;
import utils.ThemeColors;

public class SplashScreenActivity extends BaseActivity {

    private String splashText = "";
    private Company company;
    private RelativeLayout mainLayout;
    private ImageView logoView;
    private SessionManager session;
    /**
     * Holds the handler whose pending launch onPause cancels; each onResume replaces it.
     */
    private Handler handler;

    private void navigateToLogin() {

        handler = new Handler();
        // Runs 2000 ms after posting. onResume calls this method and onPause drops the pending
        // launch, so only one launch waits at a time.
        handler.postDelayed(new Runnable() {

            public void run() {

                Intent intent = new Intent(SplashScreenActivity.this, GoTroveLoginActivity.class);
                startActivity(intent);
                // Finishing takes the splash off the back stack, so pressing Back from login does
                // not return here.
                finish();

            }
        }, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_layout);

        session = new SessionManager(this);
        company = session.getCompany();
        ThemeColors.applyCompany(company);

        mainLayout = findViewById(R.id.main_layout);
        logoView = findViewById(R.id.logo);

    }

    @Override
    protected void onResume()
    {

        super.onResume();

        String resourceUrl = ThemeColors.getLogoUrl();

        // An empty logo URL falls back to this app's own launcher icon. A NameNotFoundException
        // only logs a stack trace and leaves the logo view unchanged.
        if (resourceUrl.isEmpty())
        {
            try
            {
                String packageName = getApplicationContext().getPackageName();
                Drawable resourceId = getPackageManager().getApplicationIcon(packageName);
                logoView.setImageDrawable(resourceId);
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ImageLoader.load(resourceUrl, logoView);

        }

        ThemeColors.applyBackground(mainLayout, this);

        navigateToLogin();

    }

    @Override
    protected void onPause()
    {

        super.onPause();

        if (handler != null)
        {
            // A null token removes every pending callback and message on this handler, which drops
            // the delayed login launch.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onLocationChanged(Location location) {

    }

}
