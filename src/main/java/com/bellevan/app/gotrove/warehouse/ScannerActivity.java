/*
 * Opens the camera as a barcode scanner and returns a code to the calling activity, either scanned
 * or typed into the SKU field. Both paths put the text in the "scanned_data" extra, set RESULT_OK
 * and finish. The camera starts in onResume and stops in onPause. The first stored company's
 * colours are reapplied to the cards and the input on each resume.
 */
package com.bellevan.app.gotrove.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.zxing.Result;
import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import base.BaseActivity;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    private ZXingScannerView scannerView;
    private ViewGroup contentFrame;
    private CardView skuCodeCard;
    private CardView addCard;
    private EditText skuCodeInput;
    private Company company;

    private void loadCompany() {
        List<Company> companies = repository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void applyMenuTextColour(EditText textView) {
        if (company != null && company.getMenuTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    private void applyIconColour(CardView iconView) {
        if (company != null && company.getIconColour().length() > 0) {
            iconView.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
        }
    }

    @Override
    public void handleResult(Result result) {
        Log.v("Barcode", result.getText());
        Log.v("Barcode", result.getBarcodeFormat().toString());

        Intent data = new Intent();
        data.putExtra("scanned_data", result.getText());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == addCard) {
            // A blank field shows a toast and keeps the screen open; any other text is returned
            // exactly as typed and ends the activity, just like a scan.
            if (!skuCodeInput.getText().toString().equalsIgnoreCase("")) {
                Intent data = new Intent();
                data.putExtra("scanned_data", skuCodeInput.getText().toString());
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                Toast.makeText(this, "Please enter SKU Code ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.fragment_scanner_layout);
        loadCompany();

        contentFrame = findViewById(R.id.content_frame);
        // The scanner view is created in code and placed inside content_frame from the layout.
        scannerView = new ZXingScannerView(this);
        contentFrame.addView(scannerView);

        skuCodeInput = findViewById(R.id.edt_skucode);
        skuCodeCard = findViewById(R.id.cvSKUCode);
        addCard = findViewById(R.id.cvAdd);
        addCard.setOnClickListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera while the activity is not in front; onResume starts it again.
        scannerView.stopCamera();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The result handler is set before startCamera so that decoded codes reach handleResult.
        scannerView.setResultHandler(this);
        scannerView.setAspectTolerance(0.2f);
        scannerView.startCamera();

        applyIconColour(addCard);
        applyIconColour(skuCodeCard);
        applyMenuTextColour(skuCodeInput);

    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
