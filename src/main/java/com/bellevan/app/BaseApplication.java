package com.bellevan.app;

import android.app.Application;

import com.shawnlin.preferencesmanager.PreferencesManager;

import helpers.AddressLookup;
import utils.ConnectionMonitor;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** The running application. */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesManager.init(this);
        ConnectionMonitor.init(this);
        AddressLookup.init(this);
    }
}
