/*
 * LanguageLabels is a Gson-read translation entry, keyed by screen id, language id and the English
 * label.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One label of one screen in one language: the English text and its translation.
 */
public class LanguageLabels implements Serializable {

    @SerializedName("screen_id")
    @Expose
    private String screenId;

    /**
     * The language id is numeric, while the screen id is text; both are compared as they are sent.
     */
    @SerializedName("language_id")
    @Expose
    private long languageId;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("translation")
    @Expose
    private String translation;

    public String getScreenId() {
        return screenId;
    }

    public long getLanguageId() {
        return languageId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The translation is null when the server leaves it out, so callers must decide what to show
     * instead.
     */
    public String getTranslation() {
        return translation;
    }
}
