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

    // The courier order form, airway bills and import.
    @SerializedName("full_name")
    @Expose
    private String fullName = "";

    @SerializedName("company_currency")
    @Expose
    private CompanyCurrency company_currency = new CompanyCurrency();

    /** 1 when units are measured with the camera before they go to the cart. */
    @SerializedName("is_mlkit_enable")
    @Expose
    private int isMLKitenable;

    /** 1 when each unit needs its weight before it goes to the cart. */
    @SerializedName("is_wt_vol_required")
    @Expose
    private int isWtVolRequired;

    /** 1 when distances are in miles, else kilometres. */
    @SerializedName("is_unit_miles")
    @Expose
    private int isUnitMiles;

    @SerializedName("order_import_template_url")
    @Expose
    private String templateUrl;

    public String getFullName() {
        return fullName == null ? "" : fullName;
    }

    public String getButtonsBackgroundColour() {
        return buttonsBackgroundColour == null ? "" : buttonsBackgroundColour;
    }

    public CompanyCurrency getCompany_currency() {
        return company_currency;
    }

    public int getIsMLKitenable() {
        return isMLKitenable;
    }

    public int getIsWtVolRequired() {
        return isWtVolRequired;
    }

    public int getIsUnitMiles() {
        return isUnitMiles;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public List<Gateway> getGateway() {
        return gateway;
    }
}
