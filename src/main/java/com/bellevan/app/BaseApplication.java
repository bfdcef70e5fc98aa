package com.bellevan.app;

import android.app.Application;
import android.content.Context;

import com.shawnlin.preferencesmanager.PreferencesManager;

import helpers.AddressLookup;
import utils.ConnectionMonitor;

public class BaseApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        PreferencesManager.init(this);
        ConnectionMonitor.init(this);
        AddressLookup.init(this);
    }
}
