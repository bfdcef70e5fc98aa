package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Company implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name = "";

    @SerializedName("logo_url")
    @Expose
    private String logoUrl = "";

    @SerializedName("color_primary")
    @Expose
    private String colorPrimary = "";

    @SerializedName("primary_text_colour")
    @Expose
    private String primaryTextColour = "";

    @SerializedName("menu_text_colour")
    @Expose
    private String menuTextColour = "";

    /**
     * 1 shows the register link and the "Powered by" footer on the sign-in screen.
     */
    @SerializedName("is_mile_now")
    @Expose
    private int is_mile_now;

    @SerializedName("secondary_text_colour")
    @Expose
    private String secondaryTextColour = "";

    @SerializedName("buttons_background_colour")
    @Expose
    private String buttonsBackgroundColour = "";

    @SerializedName("gateway")
    @Expose
    private List<Gateway> gateway = new ArrayList<>();

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public String getColorPrimary() {
        return colorPrimary == null ? "" : colorPrimary;
    }

    public String getPrimaryTextColour() {
        return primaryTextColour == null ? "" : primaryTextColour;
    }

    public String getMenuTextColour() {
        return menuTextColour == null ? "" : menuTextColour;
    }

    public int getIs_mile_now() {
        return is_mile_now;
    }

    @SerializedName("icon_colour")
    @Expose
    private String iconColour = "";

    public String getIconColour() {
        return iconColour == null ? "" : iconColour;
    }

    public String getSecondaryTextColour() {
        return secondaryTextColour == null ? "" : secondaryTextColour;
    }

    public String getButtonsBackgroundColour() {
        return buttonsBackgroundColour == null ? "" : buttonsBackgroundColour;
    }

    public List<Gateway> getGateway() {
        return gateway;
    }
}
