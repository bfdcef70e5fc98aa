/*
 * Shows day-end coupon codes in a RecyclerView as a header row followed by one row per coupon.
 * getItemViewType marks position 0 as type 1 and every other position as type 2.
 * onCreateViewHolder inflates the header layout for type 1 and the coupon layout otherwise, and
 * onBindViewHolder fills only coupon rows, reading coupons at position minus one. The company's
 * primary colour is applied once, when each holder is created, not on every bind.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemRowDayendCouponHeaderBinding;
import app.databinding.ItemRowDayendCouponBinding;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.LoadOutCouponCodes;
import com.warehouse.ksa.R;

import java.util.List;

public class DayEndCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same list reference the caller passed. A null list leaves only the header row.
     */
    private final List<LoadOutCouponCodes> coupons;
    private Context context;
    private Company company;


    public DayEndCouponAdapter(Context context, List<LoadOutCouponCodes> orderItems, Company company) {
        this.coupons = orderItems;
        this.company = company;
        this.context =context;
    }

    /**
     * Leaves the view unchanged when there is no company or its primary colour is empty. Otherwise
     * the string must be in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    private void applyPrimaryBackground (View view) {

        if(company !=null && company.getColorPrimary().length()>0){
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColour (TextView view) {

        if(company !=null && company.getColorPrimary().length()>0){
            view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }


    // Position 0 holds the header row, so items are offset by one.
    @Override
    public int getItemCount() {
        // A null or empty list still yields 1, so the header row is always counted. Three coupons
        // give 4 rows.
        if(coupons ==null) return 1;
        else if(coupons.size()==0) return 1;
        else return coupons.size()+1;
    }

    @Override
    public long getItemId(int i) {
        // The header and a null list have no stable id and return -1. For example, position 3
        // returns the id of coupons.get(2), narrowed through intValue().
        if(coupons ==null) return -1;
        if(i == 0) return -1;
        return coupons.get(i - 1).getId().intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof CouponViewHolder) {
            CouponViewHolder holder = (CouponViewHolder) viewHolder;
            // Row 0 is the header, so position 1 binds coupons.get(0).
            LoadOutCouponCodes loadOutCouponCodes = coupons.get(i-1);

            // Concatenating with "" turns a null name into the text "null" rather than passing
            // null to setText.
            holder.binding.customerNameText.setText(loadOutCouponCodes.getCustomerName()+"");
            holder.binding.bookNameText.setText(String.valueOf(loadOutCouponCodes.getBookName()));
            holder.binding.leafletCodeText.setText(String.valueOf(loadOutCouponCodes.getLeafletCode()));
            holder.binding.worthOffTaxText.setText(String.valueOf(loadOutCouponCodes.getBookWorthOffTax()));
            // Any value other than 1, including 0, shows "Avl".
            if(loadOutCouponCodes.getIsRedeamed() == 1){
                holder.binding.statusText.setText("Rdm");
            }else{
                holder.binding.statusText.setText("Avl");
            }
            holder.binding.worthOffAfterTaxText.setText(String.valueOf(loadOutCouponCodes.getBookWorthOffAfterTax()));


        } else if (viewHolder instanceof HeaderViewHolder) {
            // Header rows get no per-position data.
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;

        // Type 1 is produced only for position 0.
        if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_row_dayend_coupon_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_row_dayend_coupon, viewGroup, false);
            return new CouponViewHolder(view);

        }

    }


    @Override
    public int getItemViewType(int position) {

        // These values must match the check in onCreateViewHolder: 1 picks the header layout, and
        // anything else picks the coupon layout.
        if(position==0)
            return 1;

        return 2;
    }


    /**
     * The class is non-static so its constructor can reach the adapter's company colour helpers.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        ItemRowDayendCouponBinding binding;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the inflated row, so fields
            // such as rowLayout are reachable without findViewById.
            binding = DataBindingUtil.bind(itemView);
            applyPrimaryBackground(binding.rowLayout);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ItemRowDayendCouponHeaderBinding binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // Header labels take the primary colour as text colour, while coupon rows take it as
            // background.
            applyPrimaryTextColour(binding.customerHeader);
            applyPrimaryTextColour(binding.bookHeader);
            applyPrimaryTextColour(binding.leafletHeader);
            applyPrimaryTextColour(binding.worthOffTaxHeader);
            applyPrimaryTextColour(binding.statusHeader);
            applyPrimaryTextColour(binding.worthOffAfterTaxHeader);

        }
    }
}
