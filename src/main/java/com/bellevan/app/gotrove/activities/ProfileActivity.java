/*
 * Fills the form from the user stored under user_pref. On save it requires a name and sends name,
 * email and phone to the server, then writes the values the server returns back into the stored
 * user. Only a success that also returns a user updates storage and closes the screen; otherwise
 * the screen stays open with the message shown.
 */
package com.bellevan.app.gotrove.activities;

import android.location.Location;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import base.BaseActivity;
import helpers.AppUtils;

/**
 * The signed-in user's details: shown from the stored user, saved to the server, then stored
 * again. A save answers RESULT_OK, on which the courier and merchant homes reload their data.
 */
public class ProfileActivity extends BaseActivity {

    private EditText nameField, emailField, phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        nameField = findViewById(R.id.et_name);
        emailField = findViewById(R.id.et_email);
        phoneField = findViewById(R.id.et_phone);
        User user = PreferencesManager.getObject("user_pref", User.class);
        // With no stored user the fields stay empty and the username is not shown, but saving
        // still works.
        if (user != null) {
            ((TextView) findViewById(R.id.txt_username)).setText(user.getUsername());
            nameField.setText(user.getName());
            emailField.setText(user.getEmail());
            phoneField.setText(user.getPhone());
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            // Only the name is required; an empty email or phone is sent as an empty string.
            nameField.setError(getString(R.string.error_field_required));
            return;
        }
        showProgress();
        apiClient.updateProfile(name, emailField.getText().toString().trim(), phoneField.getText().toString().trim(), (saved, success, message) -> {
            hideProgress();
            // The message is shown on both outcomes, before the success check.
            AppUtils.showMessage(this, getErrorMessage(message));
            if (success && saved != null) {
                // The stored copy is read again and only name, email and phone are replaced, so
                // its other fields, such as the username, keep their stored values.
                User user = PreferencesManager.getObject("user_pref", User.class);
                user.setName(saved.getName());
                user.setEmail(saved.getEmail());
                user.setPhone(saved.getPhone());
                // Written back under the same key, so later reads of user_pref get the saved
                // values.
                PreferencesManager.putObject("user_pref", user);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
