/*
 * Shows the merchant's dine-in time slots, one text line each, fetched from the server once when
 * the screen opens. The title is translated with label group "190", the primary colour tints the
 * background when one is set, and a text line under the list explains why it is empty.
 */
package com.bellevan.app.gotrove.activities;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Timeslots;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import base.BaseActivity;
import session.SessionManager;
import utils.Translator;

/**
 * The merchant's dine-in time slots from the server, one line each: day, date, from - to.
 */
public class DiningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dining);
        SessionManager session = new SessionManager(this);
        Company company = session.getCompany();
        long languageId = session.getLanguageId(this);
        // Language 2 is used when the language is English or no language id is stored.
        ArrayList<LanguageLabels> labels = categoryRepository.getLanguageLabels("190", session.getLanguage(this).equalsIgnoreCase("English") || languageId <= 0 ? 2 : languageId);
        TextView title = findViewById(R.id.textView);
        title.setText(Translator.translate(title.getText().toString(), labels));
        TextView empty = findViewById(R.id.txt_empty);
        findViewById(R.id.image_close).setOnClickListener(v -> finish());
        // An empty primary colour leaves the layout's own background.
        if (company != null && company.getColorPrimary().length() > 0)
            findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(company.getColorPrimary()));

        ArrayAdapter<String> slots = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_slots)).setAdapter(slots);
        showProgress();
        // A progress indicator covers the screen until the one reply arrives.
        apiClient.getDiningSlots((list, success, message) -> {
            hideProgress();
            // A null list on success adds no lines, just as an empty list does.
            if (success && list != null) {
                for (Timeslots slot : list)
                    slots.add(slot.getDay() + " " + slot.getDate() + "   " + slot.getStart() + " - " + slot.getEnd());
            }
            // The text is set in both cases but shown only when the list is empty. On success it
            // is the translated "No slots yet."; on failure it is the error message.
            empty.setText(success ? Translator.translate("No slots yet.", labels) : getErrorMessage(message));
            // Example: a failed request with no slots shows the error; a successful one with three
            // slots hides the text.
            empty.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
