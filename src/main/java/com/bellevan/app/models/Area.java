/*
 * Two fields read by getters, with the city nested as its own Serializable class so the whole area
 * serializes together.
 */
package com.bellevan.app.models;

import java.io.Serializable;

/** An order's delivery area and its city. */
public class Area implements Serializable {

    private String name;
    /**
     * Null when absent, so getCity().getName() needs a city to be present.
     */
    private City city;

    public String getName() {
        return name;
    }

    public City getCity() {
        return city;
    }

    public static class City implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
