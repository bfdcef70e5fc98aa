/*
 * Binds the payment details of orders into item_history_order rows. Each bind reads the session
 * language to localize numbers and translates fixed labels through the given labels list. It uses
 * the company's currency code, or "AED" when that is missing, and shows a disbursement line only
 * when the item has disbursement data. The holder applies the company's secondary text colour to
 * all four texts once, when it is created. A row tap passes the item's invoice id to the listener,
 * if one was given.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.local.OrderItemDetail;
import com.warehouse.ksa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import listeners.InvoiceListener;
import session.SessionManager;
import utils.Translator;

/**
 * The order history's rows: one payment on an order each, with its date, amount and disbursement.
 * A tap opens the invoice the payment belongs to.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private final Context context;
    private final List<OrderItemDetail> items;
    private final Company company;
    private final InvoiceListener listener;
    private final ArrayList<LanguageLabels> labels;
    private final SessionManager session;

    public OrderAdapter(Context context, List<OrderItemDetail> items, Company company, InvoiceListener listener, ArrayList<LanguageLabels> labels) {
        this.context = context;
        this.items = items;
        this.company = company;
        this.listener = listener;
        this.labels = labels;
        // The session is created once here and asked for the current language on every bind.
        session = new SessionManager(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderItemDetail item = items.get(position);
        String language = session.getLanguage(context);
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";
        // The label is the translated "Order #", a space, and then the order id with its digits
        // localized for the session language.
        holder.orderText.setText(Translator.translate("Order #", labels) + " " + Translator.localizeNumber(String.valueOf(item.getOrderid()), language));
        // The date is set only when both the created-on wrapper and its date are present. It is
        // formatted as a two-digit day, a short month name and a four-digit year, joined by
        // hyphens.
        if (item.getCreatedOn() != null && item.getCreatedOn().getDate() != null)
            holder.dateText.setText(new SimpleDateFormat("dd-MMM-yyyy").format(item.getCreatedOn().getDate()));
        holder.amountText.setText(Translator.localizeNumber(Translator.formatAmount(item.getAmount()), language) + " " + currency);
        if (item.getDisbursement() != null) {
            holder.disbursementText.setVisibility(View.VISIBLE);
            // The line reads "<Disbursed> : total | <Outstanding> : balance". The two labels are
            // translated, but the two values are shown as returned, without localizing their
            // digits.
            holder.disbursementText.setText(Translator.translate("Disbursed", labels) + " : " + item.getTotal_disbursement_value()
                    + " | " + Translator.translate("Outstanding", labels) + " : " + item.getOutstanding_balance_amount());
        } else {
            holder.disbursementText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.showInvoice(item.getInvoice_id());
        });
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView orderText, dateText, amountText, disbursementText;

        OrderViewHolder(View view) {
            super(view);
            orderText = view.findViewById(R.id.txt_order_number);
            dateText = view.findViewById(R.id.txt_order_date);
            amountText = view.findViewById(R.id.txt_order_amount);
            disbursementText = view.findViewById(R.id.txt_order_disbursement);
            // The colour is applied only for a non-empty colour string; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (company != null && company.getSecondaryTextColour().length() > 0) {
                int color = Color.parseColor(company.getSecondaryTextColour());
                orderText.setTextColor(color);
                dateText.setTextColor(color);
                amountText.setTextColor(color);
                disbursementText.setTextColor(color);
            }
        }
    }
}
