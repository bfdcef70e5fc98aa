package com.bellevan.app.models.enums;

/**
 * The modules whose last sync the local store records.
 */
public enum SyncModuleType {
    Customer, Asset, SubmitRequest, Orders, WorkFlow, LoadOut;

    /** The type of that name, ignoring case, or null. */
    public static SyncModuleType find(String name, SyncModuleType[] types) {
        for (SyncModuleType type : types) {
            if (type.name().equalsIgnoreCase(name))
                return type;
        }
        return null;
    }
}
