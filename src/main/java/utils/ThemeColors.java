package utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellevan.app.models.Company;

/**
 * The applied company's colours and logo, with the app's own colours where the company gives none.
 */
public class ThemeColors {

    private static final int DEFAULT_PRIMARY = 0xFF1565C0;
    private static final int DEFAULT_PRIMARY_DARK = 0xFF0D47A1;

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

    // The courier home and journey plan

    /** Applies the company's colours; the screen keeps the answer as its style helper. */
    public static ThemeColors forCompany(Company applied) {
        applyCompany(applied);
        return new ThemeColors();
    }

    public static void applyBackground(View view) {
        view.setBackgroundColor(primaryColor());
    }

    public static int defaultPrimaryColor() {
        return DEFAULT_PRIMARY;
    }

    public static int defaultPrimaryDarkColor() {
        return DEFAULT_PRIMARY_DARK;
    }

    public static void setTextClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    // The van-sales cards: the company's colour where it gives one, else the layout's

    public static void applyTitleColor(TextView view) {
        if (company != null && !company.getPrimaryTextColour().isEmpty())
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    public static void applyTextColor(TextView view) {
        if (company != null && !company.getSecondaryTextColour().isEmpty())
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    public static void applyButtonColor(CardView view) {
        if (company != null && !company.getButtonsBackgroundColour().isEmpty())
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    public static void applyAccentColor(CardView view) {
        if (company != null && !company.getIconColour().isEmpty())
            view.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
    }
}
