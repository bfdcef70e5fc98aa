package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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

    // The merchant screens' settings.
    @SerializedName("buttons_background_colour")
    @Expose
    private String buttonsBackgroundColour;

    @SerializedName("company_currency")
    @Expose
    private Currency company_currency;

    @SerializedName("company_type")
    @Expose
    private CompanyType company_type;

    @SerializedName("jp_days")
    @Expose
    private int jp_days;

    @SerializedName("is_dinein")
    @Expose
    private int is_dinein;

    public String getButtonsBackgroundColour() {
        return buttonsBackgroundColour == null ? "" : buttonsBackgroundColour;
    }

    public Currency getCompany_currency() {
        return company_currency;
    }

    public CompanyType getCompany_type() {
        return company_type;
    }

    public int getJp_days() {
        return jp_days;
    }

    public int getIs_dinein() {
        return is_dinein;
    }
}
