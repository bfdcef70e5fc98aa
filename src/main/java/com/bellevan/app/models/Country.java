package com.bellevan.app.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country to pick, with its flag drawable found by its code (flag_CODE); -1 when there is none.
 */
public class Country implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("code")
    @Expose
    private String code;

    private int flag = -1;

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public void loadFlagByCode(Context context) {
        int id = code == null ? 0 : context.getResources().getIdentifier("flag_" + code.toLowerCase(), "drawable", context.getPackageName());
        flag = id == 0 ? -1 : id;
    }
}
