/*
 * Holds one item's QC outcome, set through setters and written by Gson; QCResultDTO collects these
 * in its items list.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The QC result of one item: qc value ("1" accepted, "2" rejected), grade, quantity, comments
 * and photos.
 */
public class QCSortingDTO {

    @SerializedName("item_id")
    @Expose
    private long item_id;

    @SerializedName("grade")
    @Expose
    private String grade;

    /**
     * A primitive int, so it is sent as 0 if setQuantity is never called.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * A string, not a number, so callers must pass the exact text forms the server expects.
     */
    @SerializedName("qc_value")
    @Expose
    private String qc_value;

    @SerializedName("comments")
    @Expose
    private String comments;

    /**
     * The images are a list of strings; if setImages is never called the list stays null, and
     * under Gson's default settings the key is then omitted.
     */
    @SerializedName("images")
    @Expose
    private List<String> images;

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQc_value(String qc_value) {
        this.qc_value = qc_value;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
