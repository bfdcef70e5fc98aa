/*
 * Checks that an email was typed, sends it with the server's reset request and shows whatever
 * message comes back, on success or failure alike, leaving the screen open either way.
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
 * Asks the server to reset the password of the account with the given email.
 */
public class ForgotPasswordActivity extends BaseActivity {

    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        emailField = findViewById(R.id.et_email);
        Button sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(v -> {
            String email = emailField.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and no request is
            // sent.
            if (email.isEmpty()) {
                AppUtils.showMessage(this, "Enter email.");
                return;
            }
            showProgress();
            apiClient.forgotPassword(email, (response, success, message) -> {
                hideProgress();
                AppUtils.showMessage(this, message);
            });
        });
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
