package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
        return configs;
    }
}
