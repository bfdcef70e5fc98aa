/*
 * Loads grades from the server into a spinner. On create it builds a Pallets from the trimmed
 * texts and the selected grade's name and posts it. Success shows a note and closes the screen,
 * while failure shows the server's message and keeps the form.
 */
package com.bellevan.app.gotrove.warehouse;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellevan.app.models.Grade;
import com.bellevan.app.models.Pallets;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GradeSpinnerAdapter;
import base.BaseActivity;
import callbacks.ResponseCallback;
import helpers.AppUtils;
import session.SessionManager;

/**
 * Creates one pallet on the server from its name, grade and size, then returns to the pallet list,
 * which reloads. The server refuses a pallet it can't take and its message is shown.
 */
public class CreatePalletsActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameText, heightText, widthText, lengthText;
    private Spinner gradeSpinner;
    private TextView createButton;
    private GradeSpinnerAdapter gradeAdapter;
    /**
     * This same list instance is given to the adapter, so it must be filled in place and never
     * replaced, or the spinner would not see the grades.
     */
    private List<Grade> grades = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pallet_layout);

        nameText = (EditText) findViewById(R.id.et_pallet_name);
        heightText = (EditText) findViewById(R.id.et_height);
        widthText = (EditText) findViewById(R.id.et_width);
        lengthText = (EditText) findViewById(R.id.et_length);
        gradeSpinner = (Spinner) findViewById(R.id.sp_grade_spinner);
        createButton = (TextView) findViewById(R.id.txt_create);
        createButton.setOnClickListener(this);

        gradeAdapter = new GradeSpinnerAdapter(this, grades, new SessionManager(this).getCompany());
        gradeSpinner.setAdapter(gradeAdapter);
        apiClient.getGrades(new ResponseCallback<List<Grade>>() {
            @Override
            public void onResponse(List<Grade> data, boolean success, String message) {
                // On failure or a null list the spinner stays empty, and the form can still be
                // submitted.
                if (success && data != null) {
                    grades.addAll(data);
                    gradeAdapter.notifyDataSetChanged();
                } else {
                    AppUtils.showError(CreatePalletsActivity.this, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            Pallets pallet = new Pallets();
            pallet.setName(nameText.getText().toString().trim());
            // With no grades loaded there is no selection, so null is turned into an empty grade
            // name instead of throwing.
            Grade grade = (Grade) gradeSpinner.getSelectedItem();
            pallet.setGrade(grade == null ? "" : grade.getName());
            // Sizes are sent as text with no number check, so empty or non-numeric values are left
            // for the server to refuse.
            pallet.setHeight_inches(heightText.getText().toString().trim());
            pallet.setWidth_inches(widthText.getText().toString().trim());
            pallet.setLength_inches(lengthText.getText().toString().trim());

            // Progress is hidden in the callback on both outcomes.
            showProgress();
            apiClient.createPallet(pallet, new ResponseCallback<Pallets>() {
                @Override
                public void onResponse(Pallets created, boolean success, String message) {
                    hideProgress();
                    if (success) {
                        AppUtils.showSuccess(CreatePalletsActivity.this, "Pallet has been created successfully.");
                        finish();
                    } else {
                        AppUtils.showError(CreatePalletsActivity.this, message);
                    }
                }
            });
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
