package utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bellevan.app.models.Company;

/**
 * The applied company's colours and logo, with the app's own colours where the company gives none.
 */
public class ThemeColors {

    private static final int DEFAULT_PRIMARY = 0xFF1565C0;

    private static Company company;

    public static void applyCompany(Company applied) {
        company = applied;
    }

    static Company company() {
        return company;
    }

    /** The company's logo URL, or "" when there is none. */
    public static String getLogoUrl() {
        return company == null ? "" : company.getLogoUrl();
    }

    public static int primaryColor() {
        if (company == null || company.getColorPrimary().isEmpty())
            return DEFAULT_PRIMARY;
        return Color.parseColor(company.getColorPrimary());
    }

    public static void applyBackground(View view, Context context) {
        view.setBackgroundColor(primaryColor());
    }

    public static void setTextClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
