/*
 * Binds a list of orders into end-of-day cards, one card per order, built from
 * dayend_driver_item_layout. The optional Company controls both look and content. Its colours are
 * applied to cards and text when each view holder is built, its courier flag picks the tracking
 * number over the order id, its type name picks which payment-term and received-amount rules
 * apply, and its currency code is appended to amounts. The language read at each bind decides
 * translated labels, localized numbers and dates, and every amount branch takes the order total
 * from getOrderTotal.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.List;

import listeners.OrderItemClickListener;
import session.SessionManager;
import utils.Translator;

/*** Class: DayEndOrdersAdapter is used as recyclerview adapter for the day end orders list
 * */
public class DayEndOrdersAdapter extends RecyclerView.Adapter<DayEndOrdersAdapter.OrderViewHolder> implements  OrderItemClickListener{
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null, and changes to it show only after the adapter is notified.
     */
    private final List<Order> orders;
    private Context context;
    private Company company;
    /**
     * Used only to read the current language code when a row is bound.
     */
    private SessionManager translator;


    public DayEndOrdersAdapter(Context context, Company company,List<Order> orders) {
        this.orders = orders;
        this.context = context;
        this.company = company;
        this.translator = new SessionManager(this.context);
    }

    /**
     * Adds tax to the price only when tax is positive, so zero or negative tax is ignored. For
     * example, price 100 with tax 15 gives 115, and price 100 with tax -5 gives 100.
     */
    private  double getOrderTotal(Order order ){
        double  total_order_total;
        if (order.getTotalTax() > 0) {
            total_order_total = order.getTotalPrice() + order.getTotalTax();
        } else {
            total_order_total = order.getTotalPrice();
        }
        return total_order_total;
    }
    /**
     * Colours the card only when a company exists and its colour string is non-empty; otherwise
     * the layout colour stays. The string must be in a form Color.parseColor accepts, such as
     * #RRGGBB, or parsing throws IllegalArgumentException.
     */
    private void applyCardColor(CardView cardView){
        if(company != null)
        {
            if(company.getButtonsBackgroundColour().length() > 0)
            {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }
    /**
     * Same rule as applyCardColor, using the company's secondary text colour.
     */
    private void applyTextColor(TextView textView){
        if(company != null)
        {
            if(company.getSecondaryTextColour().length() > 0)
            {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }
    @Override
    public void onOrderItemClicked(OrderItem item) {
        Toast.makeText(context, "OrderItemClicked", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = orders.get(position);

        // Read on every bind, so a language change applies to rows bound afterwards without
        // recreating the adapter.
        String language = translator.getLanguage(this.context);

        // Courier companies, whose courier flag equals 1, label the row with the tracking number.
        // Every other case, including no company, uses the order id, bolded through Html.fromHtml
        // and followed by the translated label.
        if (company != null && company.getIsCourier() == 1) {
            holder.orderNo.setText(Html.fromHtml("<b>" + order.getTracking_no() + "</b> \n" + Translator.translate("Tracking #",language )));
        } else {
            holder.orderNo.setText(Html.fromHtml("<b>" + order.getId() + "</b> \n" + Translator.translate("Order #", language)));
        }
        holder.customerName.setText(order.getCustomer().getName());
        holder.customerPhone.setText(Translator.localizeNumber(order.getCustomer().getMobileNumber(),language));
        holder.customerAddress.setText(order.getCreate_address());

        String order_amt ="";
        String received_amt = "";

        // Translated labels are used only when the current language equals, ignoring case, the one
        // Translator.getLanguage returns; otherwise the short fixed English labels are used.
        if(Translator.getLanguage().equalsIgnoreCase(language)){
            order_amt = Translator.translate("Order Amount",language);
            received_amt = Translator.translate("Received Amount",language);
        }
        else{
            order_amt = "Order Amt";
            received_amt = "Received Amt";
        }

        String notFound = "Not Found";
        // Any language code containing "ar" swaps in the alternate fixed not-found text; all
        // others keep the English one.
        if(language.contains("ar")){
            notFound = "لم يتم العثور على";
        }
        String not_select = Translator.translate("Not select",language);

        if(order.getDeliverOn() != null){
            // If the delivery date object exists but its date is null, the date view shows the
            // not found text.
            if(order.getDeliverOn().getDate() != null){
                String date = order.getDeliverOn().getDate().toString();
                // Keeps the first 16 characters of the date text before localizing, so the text
                // must be at least 16 characters long or substring throws
                // StringIndexOutOfBoundsException.
                String cutoff = date.substring(0, 16);
                String date_val= Translator.localizeDate(cutoff, language);
                holder.orderDate.setText(date_val);
            }else{
                holder.orderDate.setText(notFound);
            }
        }else{
            holder.orderDate.setText(notFound);
        }


        // The company type name is compared case-insensitively. Without a company the else branch
        // is taken and the amounts show no currency.
        String currency = company != null ? " " + company.getCompany_currency().getCurrencyCode() : "";
        // Fulfillment companies show the payment term, the order total and a received amount. The
        // received amount is zero when the payment amount is the text "null"; otherwise it comes
        // from the coupon payment with tax, not from the payment amount that was tested.
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
            if(order.getPayment_term() != null)
            {
                if(order.getPayment_term().getPayment_name() != null)
                {
                    holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+Translator.translate(order.getPayment_term().getPayment_name().trim(),language)));
                }
                else
                {
                    holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+not_select));
                }
            }
            else {
                holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+ not_select));
            }

            holder.orderAmount.setText(Html.fromHtml("<b> " + order_amt + " </b><br/>" + Translator.formatAmount(getOrderTotal(order)) + currency));
            // Compares against the four-letter text "null", not a Java null reference.
            if (order.getPayment_amount().equalsIgnoreCase("null")) {
                holder.customerAmount.setText(Html.fromHtml("<b> "+received_amt+" </b><br/>"+ Translator.localizeNumber("0.00", language) + currency));
            } else {
                holder.customerAmount.setText(Html.fromHtml("<b> "+received_amt+" </b><br/>"+Translator.formatAmount(order.getOrder_coupon_payment_with_tax()) + currency ));
            }
        } else {
            // For other companies the layout depends on whether the order has items. With at least
            // one item, the term shows the customer category name, and the received amount always
            // comes from the coupon payment with tax, with no check of the payment amount.
            if(order.getOrderItems().size() > 0)
            {
                holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+ Translator.translate(order.getCustomer().getCustomerCategory().getName(), language)));
                holder.orderAmount.setText(Html.fromHtml("<b> " + order_amt + " </b><br/>" +Translator.formatAmount(getOrderTotal(order)) + currency));
                holder.customerAmount.setText(Html.fromHtml("<b> "+received_amt+" </b><br/>"+Translator.formatAmount(order.getOrder_coupon_payment_with_tax()) + currency ));

            }
            else{
                // Without items the rules match the fulfillment branch: the term comes from the
                // payment term or the not-select text, and the received amount is zero when the
                // payment amount is the text "null".
                holder.orderAmount.setText(Html.fromHtml("<b> " + order_amt + " </b><br/>" +Translator.formatAmount(getOrderTotal(order)) + currency));
                if(order.getPayment_term() != null)
                {
                    if(order.getPayment_term().getPayment_name() != null)
                    {
                        holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+Translator.translate(order.getPayment_term().getPayment_name().trim(),language)));
                    }
                    else
                    {
                        holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+not_select));
                    }
                }
                else {
                    holder.paymentTerm.setText(Html.fromHtml("<b> "+Translator.translate("Term",language)+" </b><br/>"+ not_select));
                }


                if (order.getPayment_amount().equalsIgnoreCase("null")) {
                    holder.customerAmount.setText(Html.fromHtml("<b> "+received_amt+" </b><br/>"+ Translator.localizeNumber("0.00", language) + currency));
                } else {
                    holder.customerAmount.setText(Html.fromHtml("<b> "+received_amt+" </b><br/>"+Translator.formatAmount(order.getOrder_coupon_payment_with_tax()) + currency ));
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the XML layout parameters apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dayend_driver_item_layout, parent, false);
        return new OrderViewHolder(itemView);
    }

    /**
     * Not static, so it can reach the adapter's company through applyCardColor and applyTextColor.
     * Colours are therefore set once per created holder and are not set again on each bind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNo, customerName, orderDate, customerPhone, customerAddress, paymentTerm, customerAmount,  orderAmount;
        public CardView userCard,addressCard,dateCard,phoneCard;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNo = (TextView) itemView.findViewById(R.id.order_no);
            customerName = (TextView) itemView.findViewById(R.id.customer_name);
            orderDate = (TextView) itemView.findViewById(R.id.order_date);
            customerPhone = (TextView) itemView.findViewById(R.id.customer_phone);
            customerAddress = (TextView) itemView.findViewById(R.id.customer_address);
            paymentTerm = (TextView) itemView.findViewById(R.id.customer_payment_trm);
            customerAmount = (TextView) itemView.findViewById(R.id.customer_amount);
            orderAmount = (TextView) itemView.findViewById(R.id.order_amount);

            userCard = (CardView) itemView.findViewById(R.id.cvUser);
            addressCard = (CardView) itemView.findViewById(R.id.cvAddress);
            dateCard = (CardView) itemView.findViewById(R.id.cvDate);
            phoneCard = (CardView) itemView.findViewById(R.id.cvPhone);


            applyCardColor(userCard);
            applyCardColor(addressCard);
            applyCardColor(dateCard);
            applyCardColor(phoneCard);


            applyTextColor(orderNo);
            applyTextColor(orderDate);
            applyTextColor(customerName);
            applyTextColor(customerPhone);
            applyTextColor(customerAddress);

            applyTextColor(paymentTerm);
            applyTextColor(customerAmount);
            applyTextColor(orderAmount);
        }
    }
}
