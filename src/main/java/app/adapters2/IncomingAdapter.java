package app.adapters2;

import android.content.Context;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.labels.WorkFlowLabel;

import java.util.List;

import listeners.AssetIssueListener;

/**
 * The work flow's pending requests, in the same rows as the approved ones.
 */
public class IncomingAdapter extends OutgoingAdapter {

    public IncomingAdapter(Context context, List<SubmitRequest> requests, Company company, WorkFlowLabel labels,
                           String language, AssetIssueListener listener) {
        super(context, requests, company, labels, language, listener);
    }
}
