package com.bellevan.app;

import android.app.Application;
import android.content.Context;

import com.bellevan.app.models.Order;
import com.shawnlin.preferencesmanager.PreferencesManager;

import helpers.AddressLookup;
import printing.PrinterManager;
import utils.ConnectionMonitor;

public class BaseApplication extends Application {

    private static Context appContext;
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The order handed to the next screen (airway bills, the order form in edit mode). */
    public static Order currentOrder;
    /** Whether the order form edits (or re-delivers) currentOrder rather than creating an order. */
    public static boolean isEditMode;
    private static PrinterManager printerManager;

    public static PrinterManager getPrinterManager() {
        return printerManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        printerManager = new PrinterManager(this);
        PreferencesManager.init(this);
        ConnectionMonitor.init(this);
        AddressLookup.init(this);
    }
}
