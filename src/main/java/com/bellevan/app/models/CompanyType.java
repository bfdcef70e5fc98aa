package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company's kind of business.
 */
public class CompanyType implements Serializable {

    @SerializedName("company_type_name")
    @Expose
    private String company_type_name;

    public String getCompany_type_name() {
        return company_type_name;
    }
}
