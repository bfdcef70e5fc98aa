/*
 * Company holds the signed-in company's settings as Gson reads them: its branding colours and
 * logo, on/off flags for its features, its location, its payment gateways, and three nested
 * objects for company type, country and currency. Most flags are ints, with 1 meaning on according
 * to their comments, and each stays 0 when its key is missing. Some string getters map null to "",
 * while others return the raw field. Every member is read-only; no setter is declared.
 */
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

    /**
     * The branding strings start as "" so a missing key reads as empty, but Gson sets a field to
     * null when the JSON value is an explicit null.
     */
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

    /**
     * This null check covers the explicit-null case, so callers of the colour and logo getters get
     * "" instead of null.
     */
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

    // The courier screens' fields

    @SerializedName("buttons_background_colour")
    @Expose
    private String buttonsBackgroundColour = "";

    /**
     * Starts as an empty list, so a company sent without gateways gives an empty list rather than
     * null.
     */
    @SerializedName("gateway")
    @Expose
    private List<Gateway> gateway = new ArrayList<>();

    public List<Gateway> getGateway() {
        return gateway;
    }

    // The courier order form and the order import.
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

    /**
     * Unlike the colour fields, this has no "" default and its getter has no null check, so it is
     * null when the key is absent.
     */
    @SerializedName("order_import_template_url")
    @Expose
    private String templateUrl;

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

    @SerializedName("color_primary_dark")
    @Expose
    private String colorPrimaryDark = "";

    /**
     * The fields from here to longitude have no defaults, and their getters return null when the
     * keys are absent.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Latitude and longitude are kept as text, so callers must parse them and handle blank or
     * malformed values themselves.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("is_accepted")
    @Expose
    private int is_accepted;

    @SerializedName("is_chat_enabled")
    @Expose
    private int is_chat_enabled;

    @SerializedName("is_signature_enabled")
    @Expose
    private int is_signature_enabled;

    @SerializedName("per_journey_plan_edit")
    @Expose
    private int per_journey_plan_edit;

    /**
     * This company-level loadout flag is read separately from the is_loadout_enabled flag inside
     * company_type; the two can differ.
     */
    @SerializedName("is_loadout_enabled")
    @Expose
    private int isLoadoutEnabled;

    @SerializedName("company_type")
    @Expose
    private CompanyType company_type;

    @SerializedName("companyObject")
    @Expose
    private CompanyObject companyObject;

    /**
     * Inside Company, the name CompanyCurrency resolves to the nested class below, not to the
     * top-level CompanyCurrency in the same package.
     */
    @SerializedName("company_currency")
    @Expose
    private CompanyCurrency company_currency;

    public String getButtonsBackgroundColour() {
        return buttonsBackgroundColour == null ? "" : buttonsBackgroundColour;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark == null ? "" : colorPrimaryDark;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIs_accepted() {
        return is_accepted;
    }

    public int getIs_chat_enabled() {
        return is_chat_enabled;
    }

    public int getIs_signature_enabled() {
        return is_signature_enabled;
    }

    public int getPer_journey_plan_edit() {
        return per_journey_plan_edit;
    }

    public int getIsLoadoutEnabled() {
        return isLoadoutEnabled;
    }

    public CompanyType getCompany_type() {
        return company_type;
    }

    public CompanyObject getCompanyObject() {
        return companyObject;
    }

    public CompanyCurrency getCompany_currency() {
        return company_currency;
    }

    /** The kind of company: Courier, Global Courier, eCommerce... */
    // The merchant screens' settings: the days the history opens with, whether it takes dine-in.

    @SerializedName("jp_days")
    @Expose
    private int jp_days;

    @SerializedName("is_dinein")
    @Expose
    private int is_dinein;

    public int getJp_days() {
        return jp_days;
    }

    public int getIs_dinein() {
        return is_dinein;
    }

    /**
     * CompanyType reads the type name and three int flags from the company_type object; each flag
     * is 0 when its key is missing.
     */
    public static class CompanyType implements Serializable {

        @SerializedName("company_type_name")
        @Expose
        private String company_type_name;

        public String getCompany_type_name() {
            return company_type_name;
        }

        // The van-sales home's journey plan tile

        @SerializedName("is_multiple_pickup")
        @Expose
        private int is_multiple_pickup;

        public int getIs_multiple_pickup() {
            return is_multiple_pickup;
        }

        // The van-sales product cards: the available load shows for loadout companies

        @SerializedName("is_loadout_enabled")
        @Expose
        private int is_loadout_enabled;

        public int getIs_loadout_enabled() {
            return is_loadout_enabled;
        }

        // The van order cards: pick-up companies show the scan and verify actions

        @SerializedName("is_pick_up")
        @Expose
        private int is_pick_up;

        public int getIs_pick_up() {
            return is_pick_up;
        }
    }

    /** The company's country: its name and the position used where an order has none. */
    public static class CompanyObject implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * The country coordinates are text as well, so they need parsing before they can serve as
         * a position.
         */
        @SerializedName("country_lat")
        @Expose
        private String country_lat;

        @SerializedName("country_lng")
        @Expose
        private String country_lng;

        public String getName() {
            return name;
        }

        public String getCountry_lat() {
            return country_lat;
        }

        public String getCountry_lng() {
            return country_lng;
        }
    }

    /** The company's currency. */
    public static class CompanyCurrency implements Serializable {

        /**
         * The nested currencyCode has no "" default, unlike the top-level CompanyCurrency, so it
         * is null when the key is absent.
         */
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }
    }


    /** The company's currency. */

    // The courier's order detail.
    @SerializedName("is_courier")
    @Expose
    private int isCourier;

    @SerializedName("is_invoice_allowed")
    @Expose
    private int isInvoiceAllowed;

    /**
     * This setting is read as a JSON boolean, unlike the int flags around it, so its getter uses
     * the is-prefix and returns false by default.
     */
    @SerializedName("is_delivery_note_allowed")
    @Expose
    private boolean deliveryNoteAllowed;

    @SerializedName("is_merchant_delivery")
    @Expose
    private int isMerchantDelivery;

    @SerializedName("is_on_my_way")
    @Expose
    private int isOnMyWay;

    @SerializedName("is_credit_card")
    @Expose
    private int is_credit_card;

    /**
     * Like the other int flags, per_journey_plan_return is 0 when the server leaves it out.
     */
    @SerializedName("per_journey_plan_return")
    @Expose
    private int per_journey_plan_return;

    public int getIsCourier() {
        return isCourier;
    }

    public int getIsInvoiceAllowed() {
        return isInvoiceAllowed;
    }

    public boolean isDeliveryNoteAllowed() {
        return deliveryNoteAllowed;
    }

    public int getIsMerchantDelivery() {
        return isMerchantDelivery;
    }

    public int getIsOnMyWay() {
        return isOnMyWay;
    }

    public int getIs_credit_card() {
        return is_credit_card;
    }

    public int getPer_journey_plan_return() {
        return per_journey_plan_return;
    }
}
