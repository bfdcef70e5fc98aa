/*
 * Lists per-product day-end figures in a RecyclerView, with a header row at position 0 and one row
 * per ProductDetail after it. The adapter reports type 1 for position 0 and type 2 elsewhere, and
 * onCreateViewHolder picks the header or product layout from that type. onBindViewHolder writes
 * load, balance, sold, price, discount and amount into product rows, using index position minus
 * one. The company's primary colour is set when holders are created: as background on product rows
 * and as text colour on header labels.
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

import app.databinding.SaleSummaryBindingBase;
import app.databinding.SummaryBindingBase;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.warehouse.ksa.R;

import java.math.BigDecimal;
import java.util.List;

public class DayEndProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same reference the caller passed. A null list leaves only the header row.
     */
    private final List<ProductDetail> details;
    private Context context;
    private Company company;


    public DayEndProductAdapter(Context context, List<ProductDetail> orderItems, Company company) {
        this.details = orderItems;
        this.company = company;
        this.context =context;
    }

    private void applyPrimaryBackground (View view) {

        // Makes no change when the company is null or its primary colour is empty.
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
        // Never returns less than 1, because the header is counted even with no data. Five details
        // give 6 rows.
        if(details ==null) return 1;
        else if(details.size()==0) return 1;
        else return details.size()+1;
    }

    @Override
    public long getItemId(int i) {
        // Returns -1 for the header and for a null list. Otherwise it returns the detail id
        // truncated to int, then widened back to long.
        if(details ==null) return -1;
        if(i == 0) return -1;
        return details.get(i - 1).getId().intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ProductViewHolder){
            ProductViewHolder holder = (ProductViewHolder)viewHolder;
            // Position 1 maps to details.get(0), since row 0 is the header.
            ProductDetail detail = details.get(i-1);

            holder.binding.descText.setText(detail.getName());
            // Load and sold are printed through String.valueOf, without the zero stripping used
            // for the balance.
            holder.binding.loadText.setText(String.valueOf(detail.getTotalLoadOut()));
            // Both values keep their fractional part when subtracting. For example, 10.7 loaded and
            // 3.2 sold shows 7.5, while 20.0 loaded and 2.0 sold shows 18.
            holder.binding.balanceText.setText(BigDecimal.valueOf(detail.getTotalLoadOut().doubleValue()).subtract(BigDecimal.valueOf(detail.getTotalSold().doubleValue())).stripTrailingZeros().toPlainString());
            holder.binding.soldText.setText(String.valueOf(detail.getTotalSold()));
            holder.binding.priceText.setText(String.valueOf(detail.getUnitPrice()));
            holder.binding.discountText.setText(String.valueOf(detail.getTotalDiscountAmount()));
            holder.binding.amountText.setText(String.valueOf(detail.getTotalAmount()));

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
                    R.layout.item_row_dayend_product_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_row_dayend_product, viewGroup, false);
            return new ProductViewHolder(view);

        }

    }


    @Override
    public int getItemViewType(int position) {

        // Must stay in step with the type check in onCreateViewHolder.
        if(position==0)
            return 1;

        return 2;
    }


    /**
     * The colour is set once in the constructor, so rebinding a recycled holder keeps its
     * background.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        SaleSummaryBindingBase binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            applyPrimaryBackground(binding.rowLayout);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        SummaryBindingBase binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // Each header label takes the primary colour as text colour, whereas product rows take
            // it as background.
            applyPrimaryTextColour(binding.amountText);
            applyPrimaryTextColour(binding.balanceText);
            applyPrimaryTextColour(binding.descText);
            applyPrimaryTextColour(binding.discountText);
            applyPrimaryTextColour(binding.loadText);
            applyPrimaryTextColour(binding.priceText);
            applyPrimaryTextColour(binding.saleText);

        }
    }
}
