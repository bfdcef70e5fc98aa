/*
 * Binds each SubmitRequest to an outgoing_item row and picks between an asset layout and a plain
 * status line by whether the request carries an issued asset. The labels, the language passed to
 * Translator and the listener are fixed at construction and read on every bind. The company's
 * button colour is applied once per view holder, when the holder is created.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.labels.WorkFlowLabel;
import com.warehouse.ksa.R;

import java.util.List;

import listeners.AssetIssueListener;
import utils.Translator;

/**
 * The work flow's approval requests: each row shows the request's type and status and, for an
 * asset request, the asset with an "issue" button that hands its id to the listener.
 */
public class OutgoingAdapter extends RecyclerView.Adapter<OutgoingAdapter.RequestViewHolder> {

    private final Context context;
    private final List<SubmitRequest> requests;
    private final Company company;
    private final WorkFlowLabel labels;
    private final String language;
    private final AssetIssueListener listener;

    /** A null labels set shows the English labels. */
    public OutgoingAdapter(Context context, List<SubmitRequest> requests, Company company, WorkFlowLabel labels,
                           String language, AssetIssueListener listener) {
        this.context = context;
        this.requests = requests;
        this.company = company;
        // Replacing null here lets onBindViewHolder call the label getters without a null check.
        this.labels = labels == null ? new WorkFlowLabel() : labels;
        this.language = language;
        this.listener = listener;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new RequestViewHolder(LayoutInflater.from(context).inflate(R.layout.outgoing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        SubmitRequest request = requests.get(position);
        holder.type.setText(request.getRequestType().getName());
        SubmitRequest.RequestIssuedAsset asset = request.getRequestIssuedAsset();
        boolean isAsset = asset != null;
        if (isAsset) {
            // Each label is joined to its value with no separator, so the label must carry its own
            // spacing. The status is matched ignoring case: "delivered" or "DELIVERED" picks
            // str_asset_deliver, and any other value picks str_asset_deliver_status.
            holder.status.setText(labels.getStr_asset_status() + Translator.translate(asset.getType(), language) + ", "
                    + (asset.getStatus().equalsIgnoreCase("Delivered") ? labels.getStr_asset_deliver() : labels.getStr_asset_deliver_status()));
            holder.assetName.setText(labels.getStr_asset_name() + asset.getAssetName());
            holder.assetAmount.setText(labels.getStr_asset_amount() + Translator.formatAmount(asset.getAmount()));
            holder.assetQty.setText(labels.getStr_asset_qty() + asset.getQuantity());
            // The lambda captures this row's asset, so a tap passes the id of the request bound
            // last to this holder; the listener must be non-null whenever a request carries an
            // asset.
            holder.issueCard.setOnClickListener(view -> listener.issueAsset(asset.getId()));
        } else {
            // Only status 3 reads as Approved; every other value, including 0, is shown as
            // Pending.
            holder.status.setText(labels.getStr_asset_status() + Translator.translate(request.getStatus() == 3 ? "Approved" : "Pending", language));
        }
        // Visibility is set on every bind because recycled holders keep the last row's state;
        // without this step a plain request could reuse a holder whose asset views are still
        // showing.
        for (View view : new View[]{holder.assetName, holder.assetAmount, holder.assetQty, holder.issueCard})
            view.setVisibility(isAsset ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * An inner class rather than a static one, so that its constructor can read the adapter's
     * company.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        final TextView type, status, assetName, assetAmount, assetQty;
        final CardView issueCard;

        RequestViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_request_type);
            status = itemView.findViewById(R.id.tv_request_status);
            assetName = itemView.findViewById(R.id.tv_asset_name);
            assetAmount = itemView.findViewById(R.id.tv_asset_amount);
            assetQty = itemView.findViewById(R.id.tv_asset_qty);
            issueCard = itemView.findViewById(R.id.cv_issue_asset);
            // The colour is parsed once per holder rather than on each bind; a malformed string
            // makes Color.parseColor throw.
            if (company != null && !company.getButtonsBackgroundColour().isEmpty())
                issueCard.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
}
