/*
 * Holds the figures for one unit of a product in private fields reached through getters and
 * setters that do not check the values. Nothing is set in a constructor, so every number starts at
 * 0 and description starts null.
 */
package com.bellevan.app.models;

import java.io.Serializable;

/**
 * The measures of one unit of a product on the order form: its row (position), the product, and
 * its width, length, height and weight.
 */
public class ObjectMeasures implements Serializable {

    private int position;
    private int productID;
    /**
     * The dimensions are plain doubles with no unit recorded here, so an unset one reads as 0.0
     * and cannot be told apart from a real zero.
     */
    private double db_width;
    private double db_length;
    private double db_height;
    private double db_weight;
    private String description;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public double getDb_width() {
        return db_width;
    }

    public void setDb_width(double db_width) {
        this.db_width = db_width;
    }

    public double getDb_length() {
        return db_length;
    }

    public void setDb_length(double db_length) {
        this.db_length = db_length;
    }

    public double getDb_height() {
        return db_height;
    }

    public void setDb_height(double db_height) {
        this.db_height = db_height;
    }

    public void setDb_weight(double db_weight) {
        this.db_weight = db_weight;
    }

    public String getDescription() {
        return description;
    }
}
