/*
 * Lists coupons under a fixed header row. Position 0 uses the header layout and is not bound, and
 * each later position shows the coupon one index back. Each coupon row shows the leaflet code and
 * three amounts formatted by Translator, and its remove image sends the coupon's list index to the
 * listener. Rows take the company's secondary text colour when one is set.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.warehouse.ksa.R;

import java.util.ArrayList;

import listeners.ItemActionListener;
import utils.Translator;

/**
 * The coupons to redeem under a header row: each code with its worth, tax and worth after tax,
 * and a button that asks the listener to remove it.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private static final int HEADER = 0, COUPON = 1;

    private final Context context;
    private final ArrayList<CouponCodeResponse> coupons;
    private final Company company;
    private final ItemActionListener listener;

    public CouponAdapter(Context context, ArrayList<CouponCodeResponse> coupons, Company company, ItemActionListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.company = company;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the header still shows when the coupon list is empty.
        return position == 0 ? HEADER : COUPON;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEADER ? R.layout.item_row_radeem_header : R.layout.item_row_radeem;
        return new CouponViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        if (position == 0)
            return;
        // Row positions run one ahead of the list: position 3 binds coupons.get(2).
        CouponCodeResponse coupon = coupons.get(position - 1);
        holder.code.setText(coupon.getLeafletCode());
        // The worth arrives as a string and is parsed before formatting; text that is not a number
        // makes Double.parseDouble throw NumberFormatException here.
        holder.worth.setText(Translator.formatAmount(Double.parseDouble(coupon.getLeafWorthOff())));
        holder.tax.setText(Translator.formatAmount(coupon.getLeafWorthOff_tax()));
        holder.afterTax.setText(Translator.formatAmount(coupon.getLeafWorthOffAftertax()));
        // Subtracting one turns the row's current adapter position back into a coupon index, so
        // row 1 removes coupons.get(0); the listener must be non-null.
        holder.itemView.findViewById(R.id.img_remove).setOnClickListener(view -> listener.removeCoupon(holder.getAdapterPosition() - 1));
    }

    @Override
    public int getItemCount() {
        return coupons.size() + 1;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView code, worth, tax, afterTax;

        CouponViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_code);
            worth = itemView.findViewById(R.id.tv_worth);
            tax = itemView.findViewById(R.id.tv_tax);
            afterTax = itemView.findViewById(R.id.tv_after_tax);
            // The colour is parsed for each holder and applied to all four texts; an empty string
            // keeps the layout's colours.
            if (company != null && !company.getSecondaryTextColour().isEmpty()) {
                for (TextView text : new TextView[]{code, worth, tax, afterTax})
                    text.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }
}
