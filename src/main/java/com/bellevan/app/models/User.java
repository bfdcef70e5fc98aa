package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("configs")
    @Expose
    private ModuleConfigs configs;

    @SerializedName("source_language")
    @Expose
    private SourceLanguage sourceLanguage;

    @SerializedName("target_language")
    @Expose
    private SourceLanguage targetLanguage;

    @SerializedName("label_translations")
    @Expose
    private ArrayList<LanguageLabels> labelTranslations;

    @SerializedName("target_languages")
    @Expose
    private List<SourceLanguage> targetLanguages;

    @SerializedName("merchant_type")
    @Expose
    private MerchantTypes merchantType;
    @SerializedName("salesman_name")
    @Expose
    private String salesmanName;

    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getName() {
        return name;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public ModuleConfigs getConfigs() {
        return configs;
    }

    public void setConfigs(ModuleConfigs configs) {
        this.configs = configs;
    }

    public SourceLanguage getSourceLanguage() {
        return sourceLanguage;
    }

    public SourceLanguage getTargetLanguage() {
        return targetLanguage;
    }

    public ArrayList<LanguageLabels> getLabelTranslations() {
        return labelTranslations;
    }

    public List<SourceLanguage> getTargetLanguages() {
        return targetLanguages;
    }

    public MerchantTypes getMerchantType() {
        return merchantType;
    }

    @SerializedName("user_role")
    @Expose
    private UserRole user_role;

    public UserRole getUser_role() {
        return user_role;
    }
}
