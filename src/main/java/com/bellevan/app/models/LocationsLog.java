/*
 * LocationsLog records a latitude and longitude with the time it was created, and save hands it to
 * the given OrderRepository to store.
 */
package com.bellevan.app.models;

import java.io.Serializable;

import data.OrderRepository;

/**
 * A location fix, kept in the local store.
 */
public class LocationsLog implements Serializable {

    private double latitude;
    private double longitude;
    private long logged_at;

    /**
     * The timestamp is taken here, not in save, so a fix created now and saved later keeps its
     * creation time in epoch milliseconds.
     */
    public LocationsLog(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        logged_at = System.currentTimeMillis();
    }

    /**
     * The store does the saving; this method only passes itself along, so persistence rules live
     * in OrderRepository.saveLocationsLog.
     */
    public void save(OrderRepository store) {
        store.saveLocationsLog(this);
    }
}
