package com.bellevan.app.models.enums;

/**
 * The van-sales modules; each ordinal is the module's index in the user's modules_indexs.
 */
public enum ModuleNames {
    Customer, Order, Assets, DayEnd, Redeem, LoadOut, WorkFlow, JourneyPlan, SubmitRequest, Sync, BulkScan, MultiPickup
}
