package utils;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;

import java.util.List;

/**
 * Label translation: each text is looked up by its exact English text.
 */
public class Translator {

    /** The label's translation, or the text itself where no label with a translation matches. */
    public static String translate(String text, List<LanguageLabels> labels) {
        if (labels != null) {
            for (LanguageLabels label : labels) {
                if (text.equals(label.getLabel()) && label.getTranslation() != null && !label.getTranslation().isEmpty())
                    return label.getTranslation();
            }
        }
        return text;
    }

    /** True when the applied company gives its own primary colour. */
    public static boolean isThemed() {
        Company company = ThemeColors.company();
        return company != null && !company.getColorPrimary().isEmpty();
    }
}
