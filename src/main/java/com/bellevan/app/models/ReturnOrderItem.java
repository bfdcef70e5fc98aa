/*
 * One entry of a ReturnOrder's item list, written only by the device. product_id and quantity go
 * out as 0 if their setters are skipped, and nothing here rejects a zero or negative count.
 * serial_no stays null until it is set.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One returned item. */
public class ReturnOrderItem implements Serializable {

    @SerializedName("product_id")
    @Expose
    private long product_id;

    @SerializedName("quantity")
    @Expose
    private long quantity;

    @SerializedName("serial_no")
    @Expose
    private String serial_no;

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
