/*
 * Gson fills one int per module from the server's JSON plus an ordered list of module indexes, and
 * each getter passes its value straight back. A key missing from the JSON leaves its int at 0,
 * which is not above 0 and so reads as not allowed. createInstanceWithAllAccess builds a
 * configuration without any JSON, turning every module on and listing all twelve indexes.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Which of the app's modules the user may open: above 0 is allowed.
 */
public class ModuleConfigs implements Serializable {

    @SerializedName("customer")
    @Expose
    private int customer;

    @SerializedName("create_order")
    @Expose
    private int createOrder;

    @SerializedName("assets")
    @Expose
    private int assets;

    @SerializedName("day_end")
    @Expose
    private int dayEnd;

    @SerializedName("redeem")
    @Expose
    private int redeem;

    @SerializedName("journey_plan")
    @Expose
    private int journeyPlan;

    @SerializedName("loadout")
    @Expose
    private int loadout;

    @SerializedName("work_flow")
    @Expose
    private int workFlow;

    @SerializedName("submit_request")
    @Expose
    private int submitRequest;

    @SerializedName("sync_status")
    @Expose
    private int syncStatus;

    @SerializedName("bulk_scan")
    @Expose
    private int bulkScan;

    @SerializedName("multi_pickup")
    @Expose
    private int multiPickup;

    /** The modules to show, in order, as ModuleNames ordinals. */
    @SerializedName("modules_indexs")
    @Expose
    private List<Integer> modulesIndexs = new ArrayList<>();

    /**
     * Built with new rather than by Gson, so the field initializer has already given modulesIndexs
     * an empty list for the loop to append to.
     */
    public static ModuleConfigs createInstanceWithAllAccess() {
        ModuleConfigs configs = new ModuleConfigs();
        configs.customer = 1;
        configs.createOrder = 1;
        configs.assets = 1;
        configs.dayEnd = 1;
        configs.redeem = 1;
        configs.journeyPlan = 1;
        configs.loadout = 1;
        configs.workFlow = 1;
        configs.submitRequest = 1;
        configs.syncStatus = 1;
        configs.bulkScan = 1;
        configs.multiPickup = 1;
        // index runs from 0 to 11 inclusive, so the list holds 0, 1, ..., 11: twelve entries, the
        // same count as the flags set above.
        for (int index = 0; index <= 11; index++)
            configs.modulesIndexs.add(index);
        return configs;
    }

    public int getCustomer() {
        return customer;
    }

    public int getCreateOrder() {
        return createOrder;
    }

    public int getAssets() {
        return assets;
    }

    public int getDayEnd() {
        return dayEnd;
    }

    public int getRedeem() {
        return redeem;
    }

    public int getJourneyPlan() {
        return journeyPlan;
    }

    public int getLoadout() {
        return loadout;
    }

    public int getWorkFlow() {
        return workFlow;
    }

    public int getSubmitRequest() {
        return submitRequest;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public int getBulkScan() {
        return bulkScan;
    }

    public int getMultiPickup() {
        return multiPickup;
    }

    /**
     * Returns the field, not a copy, so adding to the returned list changes which modules this
     * configuration shows.
     */
    public List<Integer> getModulesIndexs() {
        return modulesIndexs;
    }
}
