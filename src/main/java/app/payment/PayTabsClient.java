package app.payment;

import android.content.Context;

import com.warehouse.ksa.R;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Charges a stored PayTabs token: posts the form to the gateway (string resource paytabs_host) and
 * returns its JSON answer (response_code, result, transaction_id). Blocking: call it off the main
 * thread.
 */
public class PayTabsClient {

    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");
    private static final OkHttpClient http = new OkHttpClient();

    private final String gateway;

    public PayTabsClient(Context context) {
        gateway = context.getString(R.string.paytabs_host);
    }

    /** The gateway's answer; a gateway that can't be reached throws ParseException. */
    public String post(String formData) throws ParseException {
        Request request = new Request.Builder().url(gateway + "tokenized_transaction_prepare")
                .post(RequestBody.create(formData, FORM)).build();
        try (Response response = http.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new ParseException("No answer from the gateway: " + e.getMessage(), 0);
        }
    }
}
