/*
 * Checks name, username and password in that order and shows a message for the first one that is
 * missing. Otherwise it sends all four values to the server, with email allowed to be empty. The
 * server's message is shown either way, and only a success closes the screen.
 */
package com.bellevan.app.gotrove.activities;

import android.location.Location;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.warehouse.ksa.R;

import base.BaseActivity;
import helpers.AppUtils;

/**
 * Registers a new user on the server; the user can then sign in.
 */
public class SignupActivity extends BaseActivity {

    private EditText nameField, usernameField, emailField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        nameField = findViewById(R.id.et_name);
        usernameField = findViewById(R.id.et_username);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        Button registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(v -> register());
    }

    private void register() {
        String name = nameField.getText().toString().trim();
        String username = usernameField.getText().toString().trim();
        // The password is not trimmed, so its spaces are sent as typed and a password of only
        // spaces counts as entered.
        String password = passwordField.getText().toString();

        // Each tap shows at most one message, for the first empty field in name, username,
        // password order.
        if (name.isEmpty())
            AppUtils.showMessage(this, "Enter name.");
        else if (username.isEmpty())
            AppUtils.showMessage(this, "Enter username.");
        else if (password.isEmpty())
            AppUtils.showMessage(this, "Enter password.");
        else {
            showProgress();
            apiClient.register(name, username, emailField.getText().toString().trim(), password, (user, success, message) -> {
                hideProgress();
                AppUtils.showMessage(this, message);
                if (success)
                    finish();
            });
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
