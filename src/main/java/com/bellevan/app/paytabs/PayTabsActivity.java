/*
 * Runs a card payment. onCreate copies the order's extras into the form. pay checks the required
 * fields and posts a URL-encoded form to the gateway's payment_request endpoint on a background
 * thread, and paid reads the JSON answer back on the main thread. Response code "100" finishes the
 * screen with RESULT_OK; any other code shows the gateway's message and leaves the form open for
 * another try.
 */
package com.bellevan.app.paytabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bellevan.app.models.Company;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.warehouse.ksa.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.databinding.PaytabsActivityBinding;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import session.SessionManager;

/**
 * The card payment screen: the merchant's keys, the amount and the cart come from the order detail
 * (extras profile_id, server_key, client_key, order_amount, Orderid); the courier completes the
 * customer's billing details and pays through the gateway (string resource paytabs_host). An
 * approved payment returns result=true with trans_ref (and the token when tokenised); back returns
 * result=false.
 */
public class PayTabsActivity extends AppCompatActivity {

    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");
    /**
     * One static client, so every payment reuses the same connection pool.
     */
    private static final OkHttpClient http = new OkHttpClient();

    private PaytabsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaytabsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        binding.mid.setText(intent.getStringExtra("profile_id"));
        binding.serverKey.setText(intent.getStringExtra("server_key"));
        binding.clientKey.setText(intent.getStringExtra("client_key"));
        // Missing extras fall back to 0, so the amount shows "0.0" and the cart id shows "0"; the
        // amount then passes the required-field check.
        binding.amount.setText(String.valueOf(intent.getDoubleExtra("order_amount", 0)));
        binding.cartId.setText(String.valueOf(intent.getLongExtra("Orderid", 0)));
        binding.cartDesc.setText("Order #" + intent.getLongExtra("Orderid", 0));
        // Both pay buttons run the same card flow; the third button only says its option is
        // unavailable.
        binding.pay.setOnClickListener(v -> pay());
        binding.apmPay.setOnClickListener(v -> pay());
        binding.samPay.setOnClickListener(v -> Toast.makeText(this, "Samsung Pay is not available.", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onBackPressed() {
        // The result extra is false here, so the caller can tell a cancelled payment from an
        // approved one, which sets it to true.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", false));
        super.onBackPressed();
    }

    /** Each required field left empty shows its error; true when all are filled. */
    private boolean filled(TextInputLayout... layouts) {
        // Every layout is visited even after a failure, so all empty fields show their errors at
        // once; &= keeps ok false once any field is empty, and null clears an error left from an
        // earlier try.
        boolean ok = true;
        for (TextInputLayout layout : layouts) {
            boolean empty = TextUtils.isEmpty(layout.getEditText().getText());
            layout.setError(empty ? getString(R.string.error_field_required) : null);
            ok &= !empty;
        }
        return ok;
    }

    private void pay() {
        if (!filled(binding.inputLayoutMid, binding.inputLayoutSecret, binding.inputLayoutClientSecret, binding.inputLayoutAmount,
                binding.inputLayoutBillingName, binding.inputLayoutBillingEmail, binding.inputLayoutBillingPhone,
                binding.inputLayoutStreetBilling, binding.inputLayoutCityBilling, binding.inputLayoutCountryBilling))
            return;
        Company company = new SessionManager(this).getCompany();
        // Falls back to AED when the session has no company or the company has no currency.
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";
        // Each field(...) appends name=value&, so the string ends with currency and tokenise and
        // has no trailing ampersand.
        String form = field("profile_id", binding.mid) + field("server_key", binding.serverKey) + field("client_key", binding.clientKey)
                + field("amount", binding.amount) + field("cart_id", binding.cartId) + field("cart_description", binding.cartDesc)
                + field("customer_name", binding.billingName) + field("customer_email", binding.billingEmail)
                + field("customer_phone", binding.billingPhone) + field("street", binding.streetBilling)
                + field("city", binding.cityBilling) + field("country", binding.countryBilling)
                + "currency=" + encode(currency) + "&tokenise=" + binding.tokenization.isChecked();
        // The endpoint name is appended straight to the host string, so the host resource has to
        // end with the path separator.
        Request request = new Request.Builder().url(getString(R.string.paytabs_host) + "payment_request")
                .post(RequestBody.create(form, FORM)).build();
        Handler main = new Handler(Looper.getMainLooper());
        // The blocking execute runs off the main thread; its answer is posted back through the
        // main Handler because paid touches views and finishes the activity.
        new Thread(() -> {
            String answer;
            try (Response response = http.newCall(request).execute()) {
                answer = response.body().string();
            } catch (IOException e) {
                // A network failure becomes null, which paid reports as an unreachable gateway.
                answer = null;
            }
            // Copied to a final local because the lambda can't capture answer, which is assigned
            // in two branches.
            String text = answer;
            main.post(() -> paid(text));
        }).start();
    }

    private void paid(String answer) {
        if (answer == null) {
            Toast.makeText(this, "The payment gateway can't be reached.", Toast.LENGTH_LONG).show();
            return;
        }
        JsonObject result = JsonParser.parseString(answer).getAsJsonObject();
        // Only response code "100" counts as approved; any other code shows the gateway's result
        // text and keeps the screen open.
        if (!"100".equals(result.get("response_code").getAsString())) {
            Toast.makeText(this, result.get("result").getAsString(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent().putExtra("result", true).putExtra("trans_ref", result.get("transaction_id").getAsString());
        // The token is passed back only when the answer contains one.
        if (result.has("token"))
            data.putExtra("token", result.get("token").getAsString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Encodes the input's text and appends &, so fields can be chained; for example, a name "A B"
     * yields customer_name=A+B&.
     */
    private static String field(String name, TextInputEditText input) {
        return name + "=" + encode(input.getText().toString()) + "&";
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
