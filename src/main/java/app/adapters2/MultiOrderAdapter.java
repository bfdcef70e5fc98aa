/*
 * Feeds a RecyclerView with a header row followed by one row per order, showing order number,
 * status, customer type, the amount to collect and an editable copy of that amount. Position 0 is
 * always the header (view type 1), and every later position p binds orders[p-1]. For Courier,
 * Global Courier and eCommerce companies, binding works out the amount from the payee, the
 * redelivery flag, COD strings and item after-tax totals through computeOrderTotal or
 * computeCollectTotal, plus destination charges taken from the first item. Other companies show
 * the order id and its after-tax value. Text is translated and digits localized for the session
 * language, and on pickup rows the edit control toggles the amount field, then reports the edited
 * amount with the order id to the OrderAmountListener.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.PaymentTerm;
import com.warehouse.ksa.R;

import listeners.OrderAmountListener;
import session.SessionManager;
import utils.Translator;

import java.util.List;

public class MultiOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, and read with an offset of one for the header row, so any
     * change to this list needs a matching RecyclerView notify call on this adapter.
     */
    private final List<Order> orders;
    private Context context;
    /**
     * Supplies branding colours, the company type that selects the amount logic in binding, and
     * the per-journey edit flag. The colour helpers accept null, but onBindViewHolder reads it for
     * every order row, so it must be set before order rows are bound.
     */
    private Company company;
    /**
     * Used only to read the current language code, which drives translation, number localization
     * and the Arabic-only header labels.
     */
    private SessionManager localeHelper;
    /**
     * May be null, in which case the edit toggle still switches the field on and off but nothing
     * is reported.
     */
    private OrderAmountListener listener;


    public MultiOrderAdapter(Context context, List<Order> orders,OrderAmountListener listener,Company company) {
        this.orders = orders;
        this.context = context;
        this.company = company;
        this.listener = listener;
        localeHelper =  new SessionManager(context);
    }

    /**
     * Sums getAfterTax over all items, then adds disc_obj parsed as a double; a null or empty
     * disc_obj counts as 0. For items worth 40 and 60 with disc_obj "15", the result is 115.0. If
     * disc_obj does not parse, the exception is thrown before the sum is stored, so the result is
     * 0.0 rather than the item total.
     */
    public static double computeOrderTotal(List<OrderItem> orderItemList, String disc_obj) {

        double afterTax = 0.0;
        double disc = 0.0;
        try {

            for (int i = 0; i < orderItemList.size(); i++) {
                orderItemList.get(i).getFinalPrice();
                afterTax = afterTax + orderItemList.get(i).getAfterTax();
            }

            if (disc_obj != null && !disc_obj.isEmpty()) {
                disc = Double.parseDouble(disc_obj);
            }

            disc = disc + afterTax;
        } catch (NumberFormatException err) {
            err.getLocalizedMessage();
        }
       return disc;
    }

    /**
     * Sets a cell's background to the company button colour, which must be a string that
     * Color.parseColor accepts, such as "#RRGGBB". With no company, or an empty colour, it falls
     * back to mile_color.
     */
    private void applyButtonColour(View drawable) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            drawable.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        } else
            drawable.setBackgroundColor(context.getResources().getColor(R.color.mile_color));
    }

    /**
     * Follows the same pattern for text, using the company's secondary text colour with the same
     * mile_color fallback.
     */
    private void applyTextColour(TextView tv){
        if(company!=null && company.getSecondaryTextColour().length()>0){
            tv.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }else
            tv.setTextColor(context.getResources().getColor(R.color.mile_color));
    }

    /**
     * Returns one header row plus one row per order. A null or empty list still yields the header
     * alone, and 3 orders give 4 rows.
     */
    @Override
    public int getItemCount() {
        if (orders == null)
            return 1;
        return orders.size() == 0 ? 1 : orders.size() + 1;
    }

    /**
     * Returns -1 for the header and when there is no list; otherwise it returns the order's id.
     * RecyclerView uses these ids only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        if (orders != null) {
            // Position 0 is the header row, so orders start at position 1.
            return position == 0 ? -1 : orders.get(position - 1).getId();
        }
        return -1;

    }

    /**
     * Holds the views for one order row. Colours and the read-only state are applied once here, so
     * a recycled holder keeps its colours, and only text, tag and enabled state need resetting in
     * onBindViewHolder.
     */
    public class OrderItemHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView orderNumText;
        public TextView statusText;
        public TextView customerTypeText;
        public TextView orderAmountText;
        public EditText collectAmountInput;
        public ImageView editIcon;
        public LinearLayout editLayout;
        public View orderNumCell;
        public View statusCell;
        public View customerTypeCell;
        public View orderAmountCell;
        public View actionCell;


        public OrderItemHolder(View orderView) {
            super(orderView);
            rootView = orderView;
            orderNumCell = orderView.findViewById(R.id.vOrderNum);
            statusCell = orderView.findViewById(R.id.vStatus);
            customerTypeCell = orderView.findViewById(R.id.vCusType);
            orderAmountCell = orderView.findViewById(R.id.vOrderAmount);
            actionCell = orderView.findViewById(R.id.vAction);

            applyButtonColour(orderNumCell);
            applyButtonColour(statusCell);
            applyButtonColour(customerTypeCell);
            applyButtonColour(orderAmountCell);
            applyButtonColour(actionCell);

            orderNumText = orderView.findViewById(R.id.order_num);
            statusText = orderView.findViewById(R.id.status);
            customerTypeText = orderView.findViewById(R.id.customer_type);
            orderAmountText = orderView.findViewById(R.id.order_amount);
            collectAmountInput = (EditText) orderView.findViewById(R.id.collect_amount);
            // The amount field starts read-only. It becomes editable only while the edit toggle is
            // in its "done" state.
            collectAmountInput.setClickable(false);
            collectAmountInput.setEnabled(false);
            editLayout = (LinearLayout) orderView.findViewById(R.id.ll_edit);
            editIcon = (ImageView) orderView.findViewById(R.id.img_order_edit);
            // The tag stores the toggle state, "edit" or "done", which the click handler reads
            // instead of inspecting the image.
            editIcon.setTag("edit");

            applyTextColour(orderNumText);
            applyTextColour(statusText);
            applyTextColour(customerTypeText);
            applyTextColour(orderAmountText);
            applyTextColour(collectAmountInput);

        }

        @Override
        public String toString() {
            // Debug text that includes the order number currently shown.
            return super.toString() + " '" + orderNumText.getText() + "'";
        }
    }

    /**
     * Holds the column titles of the header row at position 0. No company colours are applied
     * here, so its look comes from the layout alone.
     */
    public class OrderHeaderHolder extends RecyclerView.ViewHolder {
        public TextView orderNumLabel;
        public TextView statusLabel;
        public TextView typeLabel;
        public TextView amountLabel;
        public TextView collectLabel;
        public TextView editLabel;

        public OrderHeaderHolder(View orderView) {
            super(orderView);

            orderNumLabel = orderView.findViewById(R.id.h_order_num);
            statusLabel = orderView.findViewById(R.id.h_status);
            typeLabel = orderView.findViewById(R.id.h_customer_type);
            amountLabel = orderView.findViewById(R.id.h_order_amount);
            collectLabel = orderView.findViewById(R.id.h_collect_amount);
            editLabel =  orderView.findViewById(R.id.h_edit);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Gives the same sum as computeOrderTotal, except that a disc_obj that cannot be parsed leaves
     * the item total alone.
     */
    public double computeCollectTotal(List<OrderItem> orderItemList, String disc_obj, double destination_charges) {
        // Example: items with after-tax values 30 and 20 and a disc_obj of "abc" give 50.0 here,
        // where computeOrderTotal would give 0.0. With "5", both methods give 55.0.
        double afterTax = 0.0;
        double disc = 0.0;
        try {

            for (int i = 0; i < orderItemList.size(); i++) {
                orderItemList.get(i).getFinalPrice();
                afterTax = afterTax + orderItemList.get(i).getAfterTax();
            }

            if (disc_obj != null && !disc_obj.isEmpty()) {
                disc = Double.parseDouble(disc_obj);
            }

            disc = disc + afterTax;
        } catch (NumberFormatException err) {
            disc = afterTax;
            err.getMessage();
        }
        return disc;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows take the else branch further down. Order rows subtract one from the position
        // because position 0 is the header.
        if (holder instanceof OrderItemHolder) {
            final Order item = orders.get(position - 1);
            // Starts as "Cash" and is reset to it below whenever no name is found, so custType is
            // never null.
            String payment_name = "Cash";
            PaymentTerm paymentTerm= item.getPayment_term();
            if(paymentTerm!=null) {
                // Fallback order is the payment term name, then the customer category name unless
                // it is the literal text "null", then "Cash". This value becomes custType, which
                // the click handler later matches against "Cash" and "Company Credit" before
                // translation.
                payment_name = item.getPayment_term().getPayment_name() != null ? item.getPayment_term().getPayment_name() : item.getCustomer().getCustomerCategory() != null && !item.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null") ? item.getCustomer().getCustomerCategory().getName() : "Cash";
            }else
                payment_name = item.getCustomer().getCustomerCategory()!= null && !item.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")? item.getCustomer().getCustomerCategory().getName():"Cash";
            if(payment_name==null)
                payment_name = "Cash";

            // Stays 0 unless the first item carries a usable charge. It is added to every amount
            // computed below, but not to the cases that show to_be_received_cod as given.
            double cusDestinationCharges = 0.0;

            // Destination charges come from the first order item only, and empty text or the text
            // "null" counts as absent. This parse sits outside the try below, so a
            // NumberFormatException here is not caught.
            if(item.getOrderItems().size()!=0 && item.getOrderItems().get(0).getDestination_charges()!=null
                    && !item.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")
                    && !item.getOrderItems().get(0).getDestination_charges().isEmpty()){

                double  destination_charges = Double.parseDouble(Translator.toEnglishDigits(item.getOrderItems().get(0).getDestination_charges()));
                cusDestinationCharges = destination_charges;
            }

            // Every row that is not a redelivery pickup keeps "Deliver"; the value is overwritten
            // only when is_redeliver is 1.
            String status = "Deliver";
            // Remains empty when the company type matches but the payee or is_redeliver takes none
            // of the values handled below.
            String orderAmount = "";
            String custType = payment_name;
            String orderNum = "";

            // Matching ignores case. Any company type other than these three goes to the final
            // else, which shows the order id instead of the tracking number.
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                    || company.getCompany_type().getCompany_type_name().
                    equalsIgnoreCase("eCommerce")) {


                orderNum = item.getTracking_no();

                double tbcod;
               // A NumberFormatException anywhere in this block is logged and swallowed.
               // orderAmount then keeps whatever it last held, for example the English-digit
               // string from just before a failed re-parse.
               try {

                    // A payee counts only when it is non-empty and not the text "null". Otherwise
                    // the else branch at the end handles the same is_redeliver cases without a
                    // payee.
                    if (item.getPayee() != null && !TextUtils.isEmpty(item.getPayee()) && !item.getPayee().equalsIgnoreCase("null")) {

                        // is_redeliver 0 is a first delivery. Payee S collects payment_amount on
                        // top of the items, and payee R collects to_be_received_cod on top of
                        // them.
                        if (item.getIs_redeliver() == 0) {

                            if(item.getPayee().equalsIgnoreCase("S")) {

                               if (item.getPayment_amount() != null && !item.getPayment_amount().isEmpty() && !item.getPayment_amount().equalsIgnoreCase("null")) {
                                   // A comma decimal separator becomes a dot before parsing, so
                                   // "20,5" parses as 20.5.
                                   double  payment_amount = Double.parseDouble(item.getPayment_amount().replace(",", "."));
                                   tbcod = payment_amount;
                               } else {
                                   tbcod = 0.0;
                               }
                                // Zero or negative amounts are passed as "0". Example: items
                                // summing to 100 with a payment_amount of "20,5" make
                                // computeOrderTotal return 120.5. That total is formatted, brought
                                // back to English digits and re-parsed, and the destination charge
                                // is added before the two-decimal format.
                                if (tbcod > 0) {
                                    orderAmount = Translator.formatAmount(computeOrderTotal(item.getOrderItems(), "" + tbcod));
                                } else {
                                    orderAmount = Translator.formatAmount(computeOrderTotal(item.getOrderItems(), "0"));
                                }

                                orderAmount = Translator.toEnglishDigits(orderAmount);

                                double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;

                                // String.format without a locale argument uses the default locale
                                // for its digits and decimal separator; the result is passed
                                // through localizeNumber before display.
                                orderAmount = String.format("%.2f", rawAmount);

                            }else if(item.getPayee().equalsIgnoreCase("R")){


                                // to_be_received_cod is used only when it is non-null, non-empty
                                // and not "null". Otherwise "0" is passed, so the total is the
                                // items alone.
                                if(item.getTo_be_received_cod()!=null && !item.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(item.getTo_be_received_cod())) {
                                    orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), item.getTo_be_received_cod().replace(",", "."),cusDestinationCharges));

                                }else{

                                    orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), "0",cusDestinationCharges));

                                }

                                orderAmount = Translator.toEnglishDigits(orderAmount);
                                double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;
                                orderAmount = String.format("%.2f", rawAmount);
                            }else{

                                orderAmount = "";

                            }

                        } else if (item.getIs_redeliver() == 1) {

                            // In a pickup (is_redeliver 1), payee S is shown the item total plus
                            // destination charges, while payee R is shown as 0.
                            if (item.getPayee().equalsIgnoreCase("S")) {

                                orderAmount = "0";
                                orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), orderAmount,cusDestinationCharges));
                                orderAmount = Translator.toEnglishDigits(orderAmount);
                                double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;
                                orderAmount = String.format("%.2f", rawAmount);

                            } else if (item.getPayee().equalsIgnoreCase("R")) {

                                orderAmount = "0";

                            }else{

                                orderAmount = "";

                            }


                        } else if (item.getIs_redeliver() == 2) {


                            // For is_redeliver 2, payee S shows to_be_received_cod as given, with
                            // only the comma changed to a dot and no items or destination charges
                            // added. Payee R is computed like the first-delivery R case.
                            if(item.getPayee().equalsIgnoreCase("S")){

                                if(item.getTo_be_received_cod()!=null && !item.getTo_be_received_cod().equalsIgnoreCase("null")
                                        && !TextUtils.isEmpty(item.getTo_be_received_cod())) {
                                    orderAmount = item.getTo_be_received_cod().replace(",", ".");
                                }else{

                                    orderAmount = "0";

                                }

                            }else if(item.getPayee().equalsIgnoreCase("R")){

                              if(item.getTo_be_received_cod()!=null && !item.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(item.getTo_be_received_cod())) {
                                  orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), item.getTo_be_received_cod().replace(",", "."),cusDestinationCharges));

                              }else{

                                  orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), "0",cusDestinationCharges));

                              }
                                orderAmount = Translator.toEnglishDigits(orderAmount);
                                double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;
                                orderAmount = String.format("%.2f", rawAmount);
                            }else{

                                orderAmount = "";

                            }
                        }


                    } else {

                        // Without a payee, a first delivery shows the item total plus destination
                        // charges, a pickup shows the same sum through computeCollectTotal, and
                        // is_redeliver 2 shows the raw to_be_received_cod or "0".
                        if (item.getIs_redeliver() == 0) {

                            orderAmount = Translator.formatAmount(computeOrderTotal(item.getOrderItems(), "0"));

                            orderAmount = Translator.toEnglishDigits(orderAmount);

                            double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;

                            orderAmount = String.format("%.2f", rawAmount);

                        } else if (item.getIs_redeliver() == 1) {

                            orderAmount = "0";
                            orderAmount = Translator.formatAmount(computeCollectTotal(item.getOrderItems(), orderAmount,cusDestinationCharges));

                            orderAmount = Translator.toEnglishDigits(orderAmount);

                            double rawAmount = Double.parseDouble(orderAmount)+cusDestinationCharges;


                            orderAmount = String.format("%.2f", rawAmount);

                        } else if (item.getIs_redeliver() == 2) {


                            if(item.getTo_be_received_cod()!=null && !item.getTo_be_received_cod().equalsIgnoreCase("null")
                                    && !TextUtils.isEmpty(item.getTo_be_received_cod())) {
                                orderAmount = item.getTo_be_received_cod().replace(",", ".");
                            }else{


                                orderAmount = "0";

                            }



                        }

                    }


                } catch (NumberFormatException err) {
                    Log.d("Exception", "----------------------------: " + err.getLocalizedMessage());
                }


            } else {
                // Shows the order's own after-tax value as Java prints a double, so 12.5 becomes
                // "12.5" with no two-decimal formatting.
                orderNum = item.getId() + "";
                orderAmount = item.getAfterTax() + "";
            }


            ((OrderItemHolder) holder).editIcon.setTag("edit");
            ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_mode_edit_black_24dp);
            ((OrderItemHolder) holder).collectAmountInput.setClickable(false);
            ((OrderItemHolder) holder).collectAmountInput.setEnabled(false);
            // The reset just above undoes an edit left on a recycled holder. The edit icon is then
            // shown only for pickups, which are the only rows whose amount can be edited.
            if (item.getIs_redeliver() == 1) {

                status = "Order Pickup";
                ((OrderItemHolder) holder).editIcon.setVisibility(View.VISIBLE);

            } else {

                ((OrderItemHolder) holder).editIcon.setVisibility(View.INVISIBLE);

            }

            // statusFinal captures the status before translation. The click handler compares it
            // with the English "Order Pickup", so a match does not depend on the language.
            final String statusFinal = status;
            final String custTypeFinal = custType;
            // Translation and localization run last, so every computation above works on English
            // text and Western digits.
            status = Translator.translate(status,localeHelper.getLanguage(context));
            custType = Translator.translate(custType,localeHelper.getLanguage(context));
            orderAmount = Translator.localizeNumber(orderAmount,localeHelper.getLanguage(context));
            orderNum = Translator.localizeNumber(orderNum,localeHelper.getLanguage(context));

            ((OrderItemHolder) holder).orderNumText.setText(orderNum);


            ((OrderItemHolder) holder).statusText.setText(status);
            ((OrderItemHolder) holder).customerTypeText.setText(custType);
            ((OrderItemHolder) holder).orderAmountText.setText(orderAmount);
            ((OrderItemHolder) holder).collectAmountInput.setText(orderAmount);

            ((OrderItemHolder) holder).editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only pickup rows can be edited. A Cash row also needs the company's
                    // per_journey_plan_edit flag to be 1, a Company Credit row does not, and both
                    // need at least one order item.
                    if(statusFinal.equalsIgnoreCase("Order Pickup")){

                        if (custTypeFinal.equalsIgnoreCase("Cash") ) {

                            if(company.getPer_journey_plan_edit() == 1) {
                                  if (item.getOrderItems().size() > 0 ){
                                       // The first click enables the field and shows the check
                                       // icon. The second click disables the field again and
                                       // reports its text, converted back to English digits,
                                       // together with the order id.
                                       if(((OrderItemHolder) holder).editIcon.getTag().equals("edit")) {
                                           ((OrderItemHolder) holder).editIcon.setTag("done");
                                           ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_check_24dp);
                                           ((OrderItemHolder) holder).collectAmountInput.setClickable(true);
                                           ((OrderItemHolder) holder).collectAmountInput.setEnabled(true);
                                       } else if(((OrderItemHolder) holder).editIcon.getTag().equals("done")) {
                                          ((OrderItemHolder) holder).editIcon.setTag("edit");
                                           ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_mode_edit_black_24dp);
                                           ((OrderItemHolder) holder).collectAmountInput.setClickable(false);
                                           ((OrderItemHolder) holder).collectAmountInput.setEnabled(false);
                                          if(listener != null) {
                                            // The amount is passed on as text and is not parsed
                                            // here, so the listener receives whatever the user
                                            // typed.
                                            String amount = Translator.toEnglishDigits(((OrderItemHolder) holder).collectAmountInput.getText().toString());
                                            listener.onAmountEdited(item.getId(), amount);
                                          }
                                       }
                                  }
                            }


                        } else if (custTypeFinal.equalsIgnoreCase("Company Credit")) {

                              if (item.getOrderItems().size() > 0) {
                                  // Uses the same two-click toggle as the Cash case, without
                                  // checking the company flag.
                                  if(((OrderItemHolder) holder).editIcon.getTag().equals("edit")) {
                                      ((OrderItemHolder) holder).editIcon.setTag("done");
                                      ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_check_24dp);
                                      ((OrderItemHolder) holder).collectAmountInput.setClickable(true);
                                      ((OrderItemHolder) holder).collectAmountInput.setEnabled(true);
                                  } else if(((OrderItemHolder) holder).editIcon.getTag().equals("done")) {
                                         ((OrderItemHolder) holder).editIcon.setTag("edit");
                                         ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_mode_edit_black_24dp);
                                         ((OrderItemHolder) holder).collectAmountInput.setClickable(false);
                                          ((OrderItemHolder) holder).collectAmountInput.setEnabled(false);

                                      if (listener != null) {
                                          String amount = Translator.toEnglishDigits(((OrderItemHolder) holder).collectAmountInput.getText().toString());
                                          listener.onAmountEdited(item.getId(), amount);
                                      }
                                  }
                              }
                         }

                    }
                    else
                        ((OrderItemHolder) holder).editIcon.setImageResource(R.drawable.ic_check_24dp);
                }
            });
        } else if (holder instanceof OrderHeaderHolder){

            ((OrderHeaderHolder) holder).orderNumLabel.setText(Translator.translate("Order #",localeHelper.getLanguage(context)));
            ((OrderHeaderHolder) holder).statusLabel.setText(Translator.translate("Status",localeHelper.getLanguage(context)));
            ((OrderHeaderHolder) holder).typeLabel.setText(Translator.translate("Type",localeHelper.getLanguage(context)));


            // The Amount and Received Amount labels are set only for Arabic. In other languages
            // those two labels keep the text defined in the header layout.
            if(localeHelper.getLanguage(context).equalsIgnoreCase("ar")){
            ((OrderHeaderHolder) holder).amountLabel.setText(Translator.translate("Amount",localeHelper.getLanguage(context)));

            ((OrderHeaderHolder) holder).collectLabel.setText(Translator.translate("Received Amount",localeHelper.getLanguage(context)));

            }

            ((OrderHeaderHolder) holder).editLabel.setText(Translator.translate("Edit",localeHelper.getLanguage(context)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1, returned for position 0, inflates the header layout; any other type
        // inflates an order row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multi_order_item_header, parent, false);
            return new OrderHeaderHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multi_order_item_layout, parent, false);
        return new OrderItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header row.
        if (position == 0)
            return 1;
        return 2;
    }
}
