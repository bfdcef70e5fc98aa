package com.bellevan.app;

import android.app.Application;

import com.shawnlin.preferencesmanager.PreferencesManager;

import helpers.AddressLookup;
import utils.ConnectionMonitor;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesManager.init(this);
        ConnectionMonitor.init(this);
        AddressLookup.init(this);
    }
}
