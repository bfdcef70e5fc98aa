/*
 * A time slot that Gson fills, read-only. The day, date, start and end all stay as the server's
 * text. Ordering slots therefore needs a parse: as strings, "10:00" sorts before "9:00". The id is
 * kept but has no getter.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A dine-in time slot: its day and date, and the time it starts and ends.
 */
public class Timeslots implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
