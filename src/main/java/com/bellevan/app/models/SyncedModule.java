package com.bellevan.app.models;

import com.warehouse.ksa.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import data.OrderRepository;

/**
 * A module's last sync: its type (a SyncModuleType name), the date and the time, and its icon.
 */
public class SyncedModule implements Serializable {

    private String type;
    private String synced_at_date;
    private String synced_at_time;

    /** Stamped with the time now. */
    public SyncedModule(String type) {
        this.type = type;
        Date now = new Date();
        synced_at_date = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(now);
        synced_at_time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now);
    }

    /** Stores this as the module's last sync, in place of the one before. */
    public void save(OrderRepository store) {
        store.saveSyncedModule(this);
    }

    public String getType() {
        return type;
    }

    public String getSynced_at_date() {
        return synced_at_date;
    }

    public String getSynced_at_time() {
        return synced_at_time;
    }

    /** The module's icon. */
    public int getImage() {
        return R.drawable.ic_sync_module;
    }
}
