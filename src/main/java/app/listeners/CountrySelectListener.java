package app.listeners;

import com.bellevan.app.models.Country;

/**
 * A country picked from a country list.
 */
public interface CountrySelectListener {
    void onCountrySelected(Country country);
}
