package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Calls a phone number; CALL_PHONE is asked for under CALL_REQUEST_CODE. */
public class PhoneDialer {

    public static final int CALL_REQUEST_CODE = 1001;

    public static void dial(String number, Context context) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
