package app.about;

import android.content.Context;

import api.ApiClient;
import callbacks.ResponseCallback;
import session.SessionManager;

/**
 * Sends the salesman's duty status, as the session holds it, to the server; the listener hears
 * the answer.
 */
public class DutyStatusSender {

    public DutyStatusSender(Context context, ResponseCallback<Object> listener) {
        new ApiClient(context).sendDutyStatus(new SessionManager(context).isOnDuty(context), listener);
    }
}
