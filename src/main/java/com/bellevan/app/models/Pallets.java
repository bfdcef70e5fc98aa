/*
 * One pallet as the server sends it. Its dimensions and areas stay as text, so any arithmetic on
 * them has to parse them first. Nothing here recomputes the areas or checks them against each
 * other. grade and pallets_items start as "" and as an empty list, so a key missing from the JSON
 * keeps those defaults. An explicit JSON null still overwrites them with null. Only the name,
 * grade and dimensions can be changed on the device; the areas and items are read-only.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class Pallets implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("grade")
    @Expose
    private String grade = "";

    @SerializedName("height_inches")
    @Expose
    private String height_inches;

    @SerializedName("width_inches")
    @Expose
    private String width_inches;

    @SerializedName("length_inches")
    @Expose
    private String length_inches;

    @SerializedName("total_area")
    @Expose
    private String total_area;

    @SerializedName("consumed_area")
    @Expose
    private String consumed_area;

    @SerializedName("free_area")
    @Expose
    private String free_area;

    /**
     * Starts as an empty ArrayList, so a pallet with no "pallets_items" key gives an empty list
     * rather than null. The getter returns this same list, so changes a caller makes to it land in
     * this pallet.
     */
    @SerializedName("pallets_items")
    @Expose
    private List<PalletsItems> pallets_items = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeight_inches() {
        return height_inches;
    }

    public void setHeight_inches(String height_inches) {
        this.height_inches = height_inches;
    }

    public String getWidth_inches() {
        return width_inches;
    }

    public void setWidth_inches(String width_inches) {
        this.width_inches = width_inches;
    }

    public String getLength_inches() {
        return length_inches;
    }

    public void setLength_inches(String length_inches) {
        this.length_inches = length_inches;
    }

    public String getTotal_area() {
        return total_area;
    }

    public String getConsumed_area() {
        return consumed_area;
    }

    public String getFree_area() {
        return free_area;
    }

    public List<PalletsItems> getPallets_items() {
        return pallets_items;
    }
}
