/*
 * Holds the chosen source and target language, the label translations and the list of target
 * languages. With setters only, it is filled one piece at a time and then kept whole through
 * Serializable.
 */
package com.bellevan.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's languages and label translations, kept in the local store.
 */
public class AppTranslation implements Serializable {

    private SourceLanguage sourceLanguage;
    private SourceLanguage targetLanguage;
    private ArrayList<LanguageLabels> labelTranslations;
    /**
     * Each target language option uses the same SourceLanguage type as the two chosen languages.
     */
    private List<SourceLanguage> targetLanguages;

    public void setSourceLanguage(SourceLanguage sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(SourceLanguage targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setLabelTranslations(ArrayList<LanguageLabels> labelTranslations) {
        this.labelTranslations = labelTranslations;
    }

    public void setTargetLanguages(List<SourceLanguage> targetLanguages) {
        this.targetLanguages = targetLanguages;
    }
}
