/*
 * Binds a list of orders into folding-cell rows, filling each row's collapsed title and expanded
 * detail from the order, the adapter's company branding and a list of translated labels. getView
 * inflates or reuses a cell, restores its fold state from the selected-position set, then sets
 * texts, colours, images, a nested item list and click handlers. Every tap is forwarded to the
 * listener with the order, its row position, an integer action code and an OrderMapObject built
 * from pickup, delivery and company coordinates. The order value shown in each row comes from
 * getOrderAmountText, which combines item after-tax totals, payment or cash-on-delivery amounts
 * and destination charges.
 */
package app.orders2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.ramotion.foldingcell.FoldingCell;
import com.warehouse.ksa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import utils.ImageLoader;
import utils.Translator;

import app.journey.JourneyPlanFragment;

import session.SessionManager;

import listeners.OrderActionListener2;

import app.adapters2.OrderItemsAdapter;

/**
 * getView is overridden and inflates R.layout.dashboard itself, so the base ArrayAdapter is given
 * resource id 0 and is relied on only for holding the list and for getItem.
 */
public class OrderAdapter extends ArrayAdapter<Order> {
    /**
     * Passed to every Translator.translate call in this adapter and to each nested
     * OrderItemsAdapter, so every label in a row resolves against the same list.
     */
    private ArrayList<LanguageLabels> languageLabels;
    private Bundle bundle;

    /**
     * Receives every icon, map and title tap. Each click handler checks it for null first, so an
     * adapter built with a null listener simply ignores taps.
     */
    private OrderActionListener2 listener;

    // View lookup cache
    private static class OrderViewHolder {

        /**
         * Filled once when a cell is inflated and stored as the cell's tag. A recycled cell gets
         * its holder back through getTag, so each field always points into that cell's own layout
         * and no view lookup is repeated on rebind.
         */
        TextView orderValue;
        TextView orderCurrencyText;
        ImageView barCodeImage;
        TextView disbursementDate;
        TextView disbursementAmount;
        TextView disbursementPersonName;
        TextView disbursementTotal;
        TextView disbursementOutstanding;
        CardView titleMain;
        RelativeLayout leftPanel;
        ImageView companyLogo;
        LinearLayout orderItemList;
        TextView orderStatus;
        TextView companyName;
        TextView companyAddress;
        TextView headCreateDate;
        TextView headFromTime;
        TextView headToTime;
        TextView createDate;
        TextView fromTime;
        TextView toTime;
        TextView orderCurrency;
        TextView orderAmount;
        TextView headDisbursementDate;
        TextView headDisbursementAmount;
        TextView headDisbursementPerson;
        TextView headDisbursementTotal;
        TextView headDisbursementOutstanding;
        RelativeLayout orderStatusLayout;
        LinearLayout selectedOrderLayout;
        TextView orderId;
        TextView locality;
        TextView subLocality;
        TextView seqText;
        TextView headAmount;
        TextView headDeliverDate;
        TextView deliverDate;
        RelativeLayout contentLayout;
        RelativeLayout headerLayout;
        ImageView deliverIcon;
        ImageView editIcon;
        ImageView airwaysIcon;
        ImageView locationIcon;
        ImageView pickupIcon;
        ImageView sameDayIcon;
        ImageView chatIcon;
        ImageView mapExpand;
        /**
         * Nested list of the order's items. It gets a fresh OrderItemsAdapter on each bind where
         * the order has items.
         */
        RecyclerView orderList;
        TextView detailOrderNumber;
        TextView fromAddress;
        TextView toAddress;
        ImageView fromToDots;
        MapView orderMap;
        LinearLayout pickupImages;
        LinearLayout deliveryImages;
        ImageView pickupSignature;
        ImageView pickupPicture;
        ImageView deliverySignature;
        ImageView deliveryPicture;

    }

    /**
     * Used to read colour resources for the borders, the disbursement labels and the status colour
     * schemes.
     */
    private Context context;
    /**
     * May be null. The colour helpers, the currency code, the logo fallback and the map-object
     * company coordinates each check for null and then keep their defaults.
     */
    private Company company;
    /**
     * Queried on each bind for the current language string, which decides number localisation and
     * whether header labels are translated.
     */
    private SessionManager languageHelper;
    // track which items are selected
    private HashSet<Integer> selectedPositions = new HashSet<>();


    /**
     * Keeps the references it is given and creates one SessionManager for the adapter's whole
     * life. The order list goes to the base adapter, which backs getItem.
     */
    public OrderAdapter(Context context, List<Order> objects,
                        Bundle bundle,
                        Company company,
                        OrderActionListener2 listener,
                        ArrayList<LanguageLabels> languageLabels) {
        super(context, 0, objects);


        this.company = company;
        this.context = context;
        this.bundle = bundle;
        this.listener = listener;
        this.languageLabels = languageLabels;

        languageHelper = new SessionManager(context);

    }

    /**
     * Turns a timestamp in year-month-day hour:minute:second form into an abbreviated month name
     * and two-digit day, using the default locale's month names. When the text does not parse, the
     * input is returned unchanged, so the label shows the raw value instead of throwing.
     */
    private String formatMonthDay(String dateStr) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // SimpleDateFormat.parse reads from the start of the string and can stop before the
            // end, so text after a valid timestamp does not cause a failure.
            date = input.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        return sdf.format(date);
    }

    /**
     * Turns a day-month-year date, with or without a time part, into an abbreviated month and day.
     * The argument must be non-null because its length is logged before any parsing. Text that
     * does not parse is returned unchanged, with the exception logged.
     */
    private String formatShortDate(String dateStr) {
        String date;
        Log.d( "DateFormat","-------------: " + dateStr);
        Log.d( "DateFormat","-------------: " + dateStr.length());
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat input2 = new SimpleDateFormat("dd-MM-yyyy 00:00:00");
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");

        try {
            // Only the first ten characters, the day-month-year part, are parsed. For example, a
            // value with a trailing time of midnight is cut to its date before parsing, and a
            // value of ten characters or fewer is parsed whole.
            if(dateStr.length() <= 10 ) {
                date = sdf.format(input.parse(dateStr));
            } else {
                date = sdf.format(input.parse(dateStr.substring(0,10)));
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
            Log.d( "DateFormat","-------------Exception : " + e.getLocalizedMessage());
            date = dateStr;
        }

        return date;
    }

    /**
     * Builds the order-value text for a row. For courier, global courier and eCommerce companies
     * the value depends on the payee code ("S" or "R") and on is_redeliver (0, 1 or 2). Every
     * other company gets the order's after-tax value as plain text. Computed values are formatted
     * with two decimals. Redelivery state 2 with payee S, or with no payee, returns the raw
     * cash-on-delivery text. A payee or redelivery value outside these cases leaves the result as
     * an empty string.
     */
    private String getOrderAmountText(Order order) {
        double sadQADExpense = 0;
        String totalOrderAmountVal = "";
        // Only the first item's destination charges are read. An order with no items keeps the
        // charges at 0 and skips the lookup, so get(0) is never called on an empty list.
        if (order.getOrderItems().size() != 0) {

            if (order.getOrderItems().get(0).getDestination_charges() != null &&
                    !order.getOrderItems().get(0).getDestination_charges().isEmpty() &&
                    !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                // The charge text goes through Translator.toEnglishDigits before
                // Double.parseDouble. The literal text "null" and empty text are filtered out
                // beforehand, so they count as 0.
                sadQADExpense = Double.parseDouble(Translator.toEnglishDigits(order.getOrderItems().get(0).getDestination_charges()));
            }
        }

        // Same company-type test as in getView. Names are compared ignoring case, and any other
        // type falls through to the plain after-tax value at the bottom.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // An absent payee, the text "null" or an empty payee uses the no-payee branch below,
            // which still varies by redelivery state.
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) &&
                    !order.getPayee().equalsIgnoreCase("null")) {
                // Redelivery state 0 with sender payee: the payment amount acts as the shipping
                // amount given to sumAfterTax. With receiver payee, the cash-on-delivery amount is
                // given to sumAfterTaxWithCharges. In both cases the destination charges are added
                // afterwards.
                if (order.getIs_redeliver() == 0) {
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        double paymentAmount = 0;
                        if (order.getPayment_amount() != null &&
                                !order.getPayment_amount().isEmpty() &&
                                !order.getPayment_amount().equalsIgnoreCase("null")) {

                            // A comma is replaced by a dot before parsing, so "12,5" becomes 12.5.
                            // An absent, empty or "null" payment amount stays 0.
                            paymentAmount = Double.parseDouble(Translator.toEnglishDigits(order.getPayment_amount().replace(",",".")));
                        }
                        // A positive payment amount is passed as the shipping text, otherwise "0".
                        // For example, item after-tax values 10 and 20 with payment 5.5 give 35.5
                        // from sumAfterTax. That total is passed through formatAmount and
                        // toEnglishDigits, parsed back, increased by the destination charges and
                        // printed with two decimals.
                        totalOrderAmountVal = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits( Double.parseDouble(paymentAmount+"") > 0   ? Translator.formatAmount(sumAfterTax(order.getOrderItems(), "" + paymentAmount)) : Translator.formatAmount(sumAfterTax(order.getOrderItems(), "0"))))
                                + sadQADExpense);


                    } else if (order.getPayee().equalsIgnoreCase("R")) {

                        // The cash-on-delivery text, with commas turned into dots, becomes the
                        // shipping amount. When it is missing, "0" is used, so only the items'
                        // after-tax total plus the destination charges remain.
                        totalOrderAmountVal = String.format("%.2f", Double.parseDouble(Translator.toEnglishDigits( order.getTo_be_received_cod() != null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null")
                                && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",","."), sadQADExpense)) : Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), "0", sadQADExpense))))
                                + sadQADExpense);

                    }


                } else if (order.getIs_redeliver() == 1) {
                    // Redelivery state 1: a sender-paid order shows the items' total plus the
                    // destination charges, and a receiver-paid order shows "0".
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        totalOrderAmountVal = String.format("%.2f",Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), "0",
                                sadQADExpense)))) + sadQADExpense);

                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        totalOrderAmountVal = "0";

                    }

                } else if (order.getIs_redeliver() == 2) {
                    // Redelivery state 2 with sender payee returns the raw cash-on-delivery text
                    // with commas turned into dots. This text is not reformatted to two decimals,
                    // and "0" is returned when it is missing.
                    if (order.getPayee().equalsIgnoreCase("S")) {

                        if (order.getTo_be_received_cod() != null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null")
                                && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            totalOrderAmountVal = order.getTo_be_received_cod().replace(",",".");

                        } else {
                            totalOrderAmountVal = "0";
                        }

                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        // Receiver payee in redelivery state 2 is computed the same way as in
                        // state 0: cash-on-delivery amount plus the items' total, formatted, with
                        // the destination charges added.
                        totalOrderAmountVal = String.format("%.2f",Double.parseDouble(Translator.toEnglishDigits( order.getTo_be_received_cod() != null &&
                                !order.getTo_be_received_cod().equalsIgnoreCase("null")
                                && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), order.getTo_be_received_cod().replace(",","."), sadQADExpense)) : Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), "0", sadQADExpense))))+ sadQADExpense);

                    }

                }
            } else {
                // Courier-type orders without a payee: state 0 sums the items with a zero shipping
                // amount, state 1 does the same through sumAfterTaxWithCharges, and state 2
                // returns the raw cash-on-delivery text or "0".
                if (order.getIs_redeliver() == 0) {

                    totalOrderAmountVal = String.format("%.2f",Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(sumAfterTax(order.getOrderItems(), "0")))) +
                            sadQADExpense);


                } else if (order.getIs_redeliver() == 1) {
                    totalOrderAmountVal = String.format("%.2f",Double.parseDouble(Translator.toEnglishDigits(Translator.formatAmount(sumAfterTaxWithCharges(order.getOrderItems(), "0",
                            sadQADExpense)))) + sadQADExpense);

                } else if (order.getIs_redeliver() == 2) {

                    if (order.getTo_be_received_cod() != null &&
                            !order.getTo_be_received_cod().equalsIgnoreCase("null")
                            && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                        totalOrderAmountVal = order.getTo_be_received_cod().replace(",",".");

                    } else {
                        totalOrderAmountVal = "0";
                    }
                }
            }
        } else {
            // Non-courier companies show the order-level after-tax value concatenated as text,
            // without the two-decimal formatting used above.
            totalOrderAmountVal = order.getAfterTax() + "";
        }

        return totalOrderAmountVal;
    }

    // Returns 0 when the shipping amount cannot be parsed
    public static double sumAfterTax(List<OrderItem> orderItems, String shippingAmount) {

        // Adds every item's after-tax value, then adds the shipping text parsed as a number. Null
        // or empty shipping counts as 0. For example, items 10.0 and 20.5 with shipping "4" return
        // 34.5, and the same items with shipping "" return 30.5. The method is static and used by
        // getOrderAmountText for the payment-amount cases.
        double totalOrderAmount = 0.0, itemsTotal = 0.0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                orderItems.get(i).getFinalPrice();


                itemsTotal = itemsTotal + orderItems.get(i).getAfterTax();

            }
            // The shipping text is parsed only after the item loop, so a text that fails to parse
            // leaves totalOrderAmount at its initial 0 when the catch block is reached.
            if (shippingAmount != null && !shippingAmount.isEmpty()) {
                totalOrderAmount = Double.parseDouble(shippingAmount);
            }
            totalOrderAmount = totalOrderAmount + itemsTotal;
        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }
        return totalOrderAmount;
    }

    /**
     * Paints a view with the company's button colour. It does nothing when there is no company or
     * the colour text is empty. Color.parseColor throws IllegalArgumentException for text it
     * cannot read.
     */
    private void applyButtonBackground(View view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {

            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));

        }
    }

    /**
     * Tints an image with the company's button colour through ImageViewCompat, which also works on
     * older platform versions. It keeps the existing tint when there is no company or no colour.
     */
    private void applyButtonTint(ImageView imageView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {

            ImageViewCompat.setImageTintList(imageView,
                    ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));

        }
    }

    /**
     * Sets a card's background to the company's button colour. CardView needs
     * setCardBackgroundColor instead of setBackgroundColor so that its rounded shape is kept.
     */
    private void applyCardButtonColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {

            cardView.setCardBackgroundColor(Color.parseColor(company.
                    getButtonsBackgroundColour()));

        }
    }


    /**
     * Fills a view with the company's primary colour. It is used for the status bar in getView,
     * both in the general styling pass and in the scheduled colour scheme.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Gives a view a white fill with a stroke in the app theme colour. It is used for the detail
     * content area when no per-order colour applies.
     */
    private void applyDefaultBorder(View view) {
        int strokeWidth = 3; // 3px not dp
        int strokeColor = context.getResources().getColor(R.color.app_theme_color);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE); // Changes this drawable to use a single color instead of a gradient
        gd.setStroke(strokeWidth, strokeColor);

        // View.setBackground exists only from API level 16, so older devices use the older
        // setBackgroundDrawable call.
        if (android.os.Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(gd);
        } else {
            view.setBackground(gd);
        }
    }

    /**
     * Same white fill and 3-pixel stroke as the default border, but the stroke uses the given
     * colour. getView passes the order's own background colour.
     */
    private void applyBorder(View view, int colorCode) {
        int strokeWidth = 3; // 3px not dp
        int strokeColor = colorCode;

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE); // Changes this drawable to use a single color instead of a gradient
        gd.setStroke(strokeWidth, strokeColor);

        if (android.os.Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(gd);
        } else {
            view.setBackground(gd);
        }

    }

    /**
     * Sets the company's primary text colour on a label, and leaves the label unchanged when there
     * is no company or the colour text is empty.
     */
    private void applyPrimaryTextColour(TextView textView){
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Sets the company's secondary text colour on a label, under the same guards as the primary
     * text colour.
     */
    private void applySecondaryTextColour(TextView textView){
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }


    // Returns the items' total alone when the shipping amount cannot be parsed; the charges are not added here
    public double sumAfterTaxWithCharges(List<OrderItem> orderItems, String shippingAmount, double sadQadExpenses) {

        // Adds the items' after-tax values to the shipping text parsed as a number. For example,
        // items 10 and 20 with shipping "4" return 34. With unparseable shipping such as "x" the
        // catch block returns 30. Callers in getOrderAmountText add the destination charges
        // themselves after formatting.
        double totalOrderAmount = 0.0, itemsTotal = 0.0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                orderItems.get(i).getFinalPrice();


                itemsTotal = itemsTotal + orderItems.get(i).getAfterTax();

            }
            if (shippingAmount != null && !shippingAmount.isEmpty()) {
                totalOrderAmount = Double.parseDouble(shippingAmount) ;
            }
            totalOrderAmount = totalOrderAmount + itemsTotal;
        } catch (NumberFormatException e) {
            totalOrderAmount = itemsTotal;
            e.getMessage();
        }
        return totalOrderAmount;
    }

    /**
     * Removes a position from the selected set. Removing a position that is not selected has no
     * effect. The change reaches the screen only when the row is bound again.
     */
    public void deselectPosition(int position) {

        selectedPositions.remove(Integer.valueOf(position));
    }



    /**
     * Builds one row. It first inflates or reuses a folding cell and its holder, then fills in the
     * order number and status, addresses and times, amounts, disbursement details, branding
     * colours, nested items and images. It sets click handlers that all share one OrderMapObject,
     * and finally picks a colour scheme from the status text. Each value is set on every bind
     * because the cell may still show another order's data.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // get item for selected view
        final Order order = getItem(position);
        // if cell is exists - reuse it, if not - create the new one from resource
        FoldingCell cell = (FoldingCell) convertView;
        final OrderViewHolder viewHolder;
        // A new cell is inflated and every view is looked up once. New cells skip the fold-state
        // restore below and start in the layout's own fold state.
        if (cell == null) {
            viewHolder = new OrderViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            // The layout root, like any convertView passed back in, must be a FoldingCell, or the
            // cast throws ClassCastException.
            cell = (FoldingCell) vi.inflate(R.layout.dashboard, parent, false);


            viewHolder.orderStatusLayout = (RelativeLayout) cell.findViewById(R.id.order_status_layout);
            viewHolder.titleMain = (CardView) cell.findViewById(R.id.title_main);
            viewHolder.selectedOrderLayout = (LinearLayout) cell.findViewById(R.id.ll_selected_order);
            viewHolder.leftPanel = (RelativeLayout) cell.findViewById(R.id.left_panel);
            viewHolder.seqText = (TextView) cell.findViewById(R.id.txt_seq_text);
            viewHolder.orderId = (TextView) cell.findViewById(R.id.order_id);
            viewHolder.locality = (TextView) cell.findViewById(R.id.tv_locality);
            viewHolder.subLocality = (TextView) cell.findViewById(R.id.tv_sub_locality);
            viewHolder.orderStatus = (TextView) cell.findViewById(R.id.txt_order_status);
            viewHolder.headAmount = (TextView) cell.findViewById(R.id.txt_head_amount);
            viewHolder.headFromTime = cell.findViewById(R.id.txt_head_from_time);
            viewHolder.headToTime = cell.findViewById(R.id.txt_head_to_time);
            viewHolder.headDeliverDate = cell.findViewById(R.id.txt_head_deliver_date);
            viewHolder.headCreateDate = (TextView) cell.findViewById(R.id.txt_head_create_date);
            viewHolder.headDisbursementDate = cell.findViewById(R.id.txt_head_disbursement_date);
            viewHolder.headDisbursementAmount = cell.findViewById(R.id.txt_head_disbursement_amount);
            viewHolder.headDisbursementPerson = cell.findViewById(R.id.txt_head_disbursement_person);
            viewHolder.headDisbursementTotal = cell.findViewById(R.id.txt_head_disbursement_total);
            viewHolder.headDisbursementOutstanding = cell.findViewById(R.id.txt_head_disbursement_outstanding);
            viewHolder.disbursementDate = cell.findViewById(R.id.txt_disbursement_date);
            viewHolder.disbursementAmount = cell.findViewById(R.id.txt_disbursement_amount);
            viewHolder.disbursementPersonName = cell.findViewById(R.id.txt_disbursement_person_name);
            viewHolder.disbursementTotal = cell.findViewById(R.id.txt_disbursement_total);
            viewHolder.disbursementOutstanding = cell.findViewById(R.id.txt_disbursement_outstanding);
            viewHolder.headAmount = (TextView) cell.findViewById(R.id.txt_head_amount);
            viewHolder.headFromTime = cell.findViewById(R.id.txt_head_from_time);
            viewHolder.headToTime = cell.findViewById(R.id.txt_head_to_time);
            viewHolder.headDeliverDate = (TextView) cell.findViewById(R.id.txt_head_deliver_date);
            viewHolder.headCreateDate = (TextView) cell.findViewById(R.id.txt_head_create_date);
            viewHolder.companyLogo = (ImageView) cell.findViewById(R.id.company_logo);
            viewHolder.companyName = (TextView) cell.findViewById(R.id.tv_company_name);
            viewHolder.companyAddress = (TextView) cell.findViewById(R.id.tv_company_address);
            viewHolder.deliverDate = (TextView) cell.findViewById(R.id.txt_deliver_date);
            viewHolder.createDate = (TextView) cell.findViewById(R.id.txt_create_date);
            viewHolder.fromTime = cell.findViewById(R.id.txt_from_time);
            viewHolder.toTime = cell.findViewById(R.id.txt_to_time);
            viewHolder.orderCurrency = cell.findViewById(R.id.txt_order_currency);
            viewHolder.orderAmount = cell.findViewById(R.id.txt_order_amount);
            viewHolder.orderValue = cell.findViewById(R.id.tv_order_value);
            viewHolder.orderCurrencyText = cell.findViewById(R.id.tv_order_currency);
            viewHolder.contentLayout = (RelativeLayout) cell.findViewById(R.id.content_layout);
            viewHolder.headerLayout = (RelativeLayout) cell.findViewById(R.id.header_layout);
            viewHolder.barCodeImage = (ImageView) cell.findViewById(R.id.img_bar_code);
            viewHolder.mapExpand = (ImageView) cell.findViewById(R.id.map_expand);
            viewHolder.orderItemList = (LinearLayout) cell.findViewById(R.id.order_item_list);
            viewHolder.orderList = cell.findViewById(R.id.co_order_list);
            viewHolder.detailOrderNumber = (TextView) cell.findViewById(R.id.detail_order_number);
            viewHolder.fromAddress = (TextView) cell.findViewById(R.id.title_from_address);
            viewHolder.toAddress = (TextView) cell.findViewById(R.id.title_to_address);
            viewHolder.fromToDots = (ImageView) cell.findViewById(R.id.title_from_to_dots);
            viewHolder.orderMap = cell.findViewById(R.id.order_map);
            viewHolder.pickupImages = (LinearLayout) cell.findViewById(R.id.ll_pickup_images);
            viewHolder.deliveryImages = (LinearLayout) cell.findViewById(R.id.ll_delivery_images);
            viewHolder.pickupSignature = (ImageView) cell.findViewById(R.id.img_pickup_signature);
            viewHolder.pickupPicture = (ImageView) cell.findViewById(R.id.img_pickup_picture);
            viewHolder.deliverySignature = (ImageView) cell.findViewById(R.id.img_delivery_signature);
            viewHolder.deliveryPicture = (ImageView) cell.findViewById(R.id.img_delivery_picture);
            viewHolder.locationIcon = cell.findViewById(R.id.icon_location);
            viewHolder.airwaysIcon = cell.findViewById(R.id.icon_airways);
            viewHolder.editIcon = cell.findViewById(R.id.icon_edit);
            viewHolder.pickupIcon = cell.findViewById(R.id.icon_pickup);
            viewHolder.sameDayIcon = cell.findViewById(R.id.icon_same_day);
            viewHolder.chatIcon = cell.findViewById(R.id.icon_chat);
            viewHolder.deliverIcon = cell.findViewById(R.id.icon_deliver);

            // Storing the holder as the tag lets later binds of this recycled cell skip every
            // findViewById call.
            cell.setTag(viewHolder);
        } else {
            // for existing cell restore its state from the selected positions
            if (selectedPositions.contains(position)) {
                // A recycled cell may have been folded or unfolded for another position. The
                // selected set decides its state, so a selected row stays open when it scrolls
                // back into view.
                cell.unfold(true);

            } else {
                cell.fold(true);
            }


            viewHolder = (OrderViewHolder) cell.getTag();
        }
        // A null item leaves the cell with whatever content it had from a previous bind, and no
        // handlers are replaced.
        if (null == order)
            return cell;
        // Created per bind and captured by every click handler below. Its coordinates are filled
        // in later in this method, and because the handlers hold the same object they see the
        // finished values when tapped.
        final OrderMapObject mapObject = new OrderMapObject();

        String languageToLoad = languageHelper.getLanguage(getContext());


        // The sequence label always shows the numeric order id, localised for the current
        // language, whichever number is shown as the order number.
        viewHolder.seqText.setText(Translator.localizeNumber(String.valueOf(order.getId()), languageToLoad));
        CharSequence orderNumberText = "";
        boolean isCourier = false;
        // Courier-type companies show the tracking number and the status bar. Other companies show
        // the order id, unless Translator.useTrackingNumber switches every order to tracking
        // numbers.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            orderNumberText = "" + order.getTracking_no();
            isCourier = true;
        } else {
            orderNumberText = "" + order.getId();
        }

        if (Translator.useTrackingNumber()) {
            orderNumberText = "" + order.getTracking_no();
            isCourier = true;
        }


        if (isCourier) {
            viewHolder.orderStatusLayout.setVisibility(View.VISIBLE);
            String deliverByText = "";
            // When the delivery person exists, their name follows " : ". That colon is what the
            // colour-scheme test at the end of getView looks for.
            if (order.getDeliverBy() != null) {
                deliverByText = " : " + order.getDeliverBy().getName();
                order.getDeliverBy().getMobileNumber();


            }

            // Concatenating a null name yields " : null", so any text containing "null" is cleared
            // and the status shows without a name.
            if (deliverByText.contains("null")) {
                deliverByText = "";
            }

            // Status id 10 is shown as the translated "Skipped" label. Otherwise the last entry of
            // the status history is used, followed by " by" and the name, and with no history the
            // label is "Scheduled PickUp".
            if (order.getStatus() != null   && order.getStatus().getId() == 10) {
                viewHolder.orderStatus.setText(Translator.translate("Skipped",languageLabels) + deliverByText);
            } else if (order.getStatus_operations() != null && order.getStatus_operations().size() > 0) {
                viewHolder.orderStatus.setText(Translator.translate(order.getStatus_operations().get(order.getStatus_operations().size() - 1).getStatus(), languageLabels) + " by" + deliverByText);
            } else {
                viewHolder.orderStatus.setText(Translator.translate("Scheduled PickUp",languageLabels) + deliverByText);
            }
        } else {
            // Non-courier rows hide the status bar, but its text is not rewritten, which matters
            // for the colour test at the end of getView.
            viewHolder.orderStatusLayout.setVisibility(View.GONE);
        }

        viewHolder.orderId.setText(orderNumberText);

        viewHolder.locality.setText(order.getLocality());
        viewHolder.subLocality.setText(order.getSub_locality());
        // Visibility is reset first because a recycled cell may have hidden the logo for a
        // previous order.
        viewHolder.companyLogo.setVisibility(View.VISIBLE);
        if (order.getOrder_company()!= null && order.getOrder_company().size() > 0) {

            // The first order company's logo is loaded only when its URL contains "http", with a
            // store icon as the placeholder. Otherwise the logo is hidden rather than left showing
            // an older image.
            if (order.getOrder_company().get(0) != null && order.getOrder_company().get(0).getLogoUrl()!= null && order.getOrder_company().get(0).getLogoUrl().contains("http")) {
                ImageLoader.load(order.getOrder_company().get(0).getLogoUrl(), R.drawable.ic_store_black_24dp, viewHolder.companyLogo);
            } else {
                viewHolder.companyLogo.setVisibility(View.GONE);

            }
        } else {
            // Orders without their own company fall back to the adapter company's logo. The logo
            // is hidden when there is no company or no logo URL.
            if (company != null && !company.getLogoUrl().isEmpty()) {
                ImageLoader.load(company.getLogoUrl(), viewHolder.companyLogo);
            } else {
                viewHolder.companyLogo.setVisibility(View.GONE);
            }
        }

        // The pickup and same-day icons are shown only when the matching flag equals 1. Any other
        // value hides them.
        if (order.getIspickup() == 1) {
            viewHolder.pickupIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pickupIcon.setVisibility(View.GONE);
        }

        if (order.getIs_p2p() == 1) {
            viewHolder.sameDayIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sameDayIcon.setVisibility(View.GONE);
        }


        // Pickup orders in redelivery state 1 show pickup details: the customer name, the creation
        // date, the pickup or delivery date and the pickup time window. All other orders use the
        // delivery time window.
        if (order.getIspickup() == 1  && order.getIs_redeliver() == 1) {


            if (order.getCustomer() != null) {
                viewHolder.companyName.setText(order.getCustomer().getName());
            } else {
                viewHolder.companyName.setText("Customer Name");
            }


            viewHolder.companyAddress.setText(order.getCreate_address());
            // The literal text "null" is treated like an empty date, giving a blank label instead
            // of a parse attempt.
            if (!order.getCreate_order_date().isEmpty() && !order .getCreate_order_date().equalsIgnoreCase("null")) {
                viewHolder.createDate.setText(Translator.localizeNumber(formatShortDate(order.getCreate_order_date()),languageToLoad));
            } else {
                viewHolder.createDate.setText("");
            }

            // When a pickup date exists, the header reads "Picked Up" with that date. Otherwise
            // the header reads "Delivered" and the delivery date is shown instead.
            if (!order.getPickup_date().isEmpty() && !order.getPickup_date().equalsIgnoreCase("null")) {
                viewHolder.headDeliverDate.setText(Translator.translate("Picked Up",languageLabels));
                viewHolder.deliverDate.setText(Translator.localizeNumber(formatShortDate(order.getPickup_date()),languageToLoad));

            } else {
                viewHolder.headDeliverDate.setText(Translator.translate("Delivered",languageLabels));
                viewHolder.deliverDate.setText(Translator.localizeNumber(formatShortDate(order.getDelivery_date()),languageToLoad));

            }
            if (!order.getPickup_time_from().isEmpty()&& !order .getPickup_time_from().equalsIgnoreCase("null")) {
                // Times longer than five characters are cut to hours and minutes, so "09:30:00"
                // becomes "09:30". A missing time or the text "null" shows "00:00".
                if (order.getPickup_time_from().length() > 5) {
                    viewHolder.fromTime.setText(Translator.localizeNumber(order.getPickup_time_from().substring(0, 5),languageToLoad));
                } else {
                    viewHolder.fromTime.setText(Translator.localizeNumber(order.getPickup_time_from(),languageToLoad));
                }

            } else {
                viewHolder.fromTime.setText(Translator.localizeNumber("00:00",languageToLoad));
            }

            if (!order.getPickup_time_to().isEmpty()&& !order.getPickup_time_to().equalsIgnoreCase("null")) {
                if (order.getPickup_time_to().length() > 5) {
                    viewHolder.toTime.setText(Translator.localizeNumber(order.getPickup_time_to().substring(0, 5),languageToLoad));
                } else {
                    viewHolder.toTime.setText(Translator.localizeNumber(order.getPickup_time_to(),languageToLoad));
                }

            } else {
                viewHolder.toTime.setText(Translator.localizeNumber("00:00",languageToLoad));
            }
        } else {

            // Orders that are not redelivered pickups show the customer name or the fixed text
            // "Customer Name", and always use the delivery date and delivery time window.
            viewHolder.companyName.setText(order.getCustomer() != null ? order.getCustomer().getName() : "Customer Name");
            viewHolder.companyAddress.setText(order.getCreate_address());
            if (!order.getCreate_order_date().isEmpty()&& !order .getCreate_order_date().equalsIgnoreCase("null")) {
                viewHolder.createDate.setText(Translator.localizeNumber(formatShortDate(order.getCreate_order_date()),languageToLoad));
            } else {
                viewHolder.createDate.setText("");
            }
            viewHolder.deliverDate.setText(Translator.localizeNumber(formatShortDate(order.getDelivery_date()),languageToLoad));

            // Delivery times use the same five-character cut, so "14:00:00" shows as "14:00", and
            // an empty time shows "00:00".
            if (!order.getDelivery_time_from().isEmpty()) {
                if (order.getDelivery_time_from().length() > 5) {
                    viewHolder.fromTime.setText(Translator.localizeNumber(order.getDelivery_time_from().substring(0, 5),languageToLoad));
                } else {
                    viewHolder.fromTime.setText(Translator.localizeNumber(order.getDelivery_time_from(),languageToLoad));
                }

            } else {
                viewHolder.fromTime.setText(Translator.localizeNumber("00:00",languageToLoad));
            }

            if (!order.getDelivery_time_to().isEmpty()) {
                if (order.getDelivery_time_to().length() > 5) {
                    viewHolder.toTime.setText(Translator.localizeNumber(order.getDelivery_time_to().substring(0, 5),languageToLoad));
                } else {
                    viewHolder.toTime.setText(Translator.localizeNumber(order.getDelivery_time_to(),languageToLoad));
                }

            } else {
                viewHolder.toTime.setText(Translator.localizeNumber("00:00",languageToLoad));
            }
        }
        // The currency code comes from the company's currency when both exist. Otherwise the fixed
        // "AED" default is kept.
        String currency_code = "AED";
        if (company != null && company.getCompany_currency() != null) {
            currency_code = company.getCompany_currency().getCurrencyCode();
        }


        // Despite their names, these two views show the order distance with a translated "KM"
        // label. The order value goes into orderValue further down.
        viewHolder.orderCurrency.setText( Translator.translate("KM",languageLabels));
        viewHolder.orderAmount.setText(Translator.formatAmount(order.getOrder_distance()) + " "); // - distance view

        // The sales channel appended to the value is the payment term name, otherwise the customer
        // category name, otherwise "Cash". A category name equal to the text "null" is skipped.
        String salesChannel = "Cash";

        if (order.getPayment_term() != null) {

            if (order.getPayment_term().getPayment_name() != null) {
                salesChannel = order.getPayment_term().getPayment_name();
            } else if (order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null &&
                    !"null".equalsIgnoreCase(order.getCustomer().getCustomerCategory().getName())) {
                salesChannel = order.getCustomer().getCustomerCategory().getName();
            } else {
                salesChannel = "Cash";
            }
        } else if (order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null &&
                !"null".equalsIgnoreCase(order.getCustomer().getCustomerCategory().getName())) {
            salesChannel = order.getCustomer().getCustomerCategory().getName();
        } else {
            salesChannel = "Cash";
        }

        // A null category name passes the "null" text check, because equalsIgnoreCase(null)
        // returns false, and would set salesChannel to null. This resets it to "Cash".
        if (null == salesChannel) {
            salesChannel = "Cash";
        }

        // Cleared first so that a recycled cell does not keep the previous order's barcode when
        // this order has no URL or while the new image loads.
        viewHolder.barCodeImage.setImageDrawable(null);
        if (order.getTracking_bar_code() != null) {
            if (order.getTracking_bar_code().contains("http")) {
                ImageLoader.load(order.getTracking_bar_code(), R.drawable.default_img_loading, viewHolder.barCodeImage);
            }
        }


        viewHolder.orderCurrencyText.setText(currency_code);
        // The value text is the localised amount, a space, then the sales channel, for example
        // "37.50 Cash".
        viewHolder.orderValue.setText(Translator.localizeNumber(getOrderAmountText(order),languageToLoad) + " " + salesChannel); // - order value view
        // A disbursement counts only when its id is above 0. Every header and value label is
        // recoloured in both branches because recycled cells keep the colours of their last order.
        if (order.getDisbursement() != null && order.getDisbursement().getDisbursement_id() > 0) {


            // The date object's text has its ".000000" fraction removed before formatting, so it
            // matches the year-month-day hour:minute:second pattern expected by formatMonthDay.
            viewHolder.disbursementDate.setText(formatMonthDay(order.getDisbursement().getDate_of_disbursement().getDate().toString().replace(".000000","")));
            viewHolder.disbursementAmount.setText(order.getDisbursement().getDisbursement_amount());
            viewHolder.disbursementPersonName.setText(order.getDisbursement().getMerchant().getShort_name());
            viewHolder.disbursementTotal.setText(order.getTotal_disbursement_value());
            viewHolder.disbursementOutstanding.setText(order.getTo_be_received_cod());


            // A disbursement amount containing "-" colours all ten labels with the reject colour.
            // Any other amount uses the accept colour.
            if (order.getDisbursement().getDisbursement_amount().contains("-")) {

                viewHolder.headDisbursementDate.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.headDisbursementAmount.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.headDisbursementPerson.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.headDisbursementTotal.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.headDisbursementOutstanding.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.disbursementDate.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.disbursementAmount.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.disbursementPersonName.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.disbursementTotal.setTextColor(context.getResources().getColor(R.color.reject));
                viewHolder.disbursementOutstanding.setTextColor(context.getResources().getColor(R.color.reject));
            } else {

                viewHolder.headDisbursementDate.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.headDisbursementAmount.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.headDisbursementPerson.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.headDisbursementTotal.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.headDisbursementOutstanding.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.disbursementDate.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.disbursementAmount.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.disbursementPersonName.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.disbursementTotal.setTextColor(context.getResources().getColor(R.color.accept));
                viewHolder.disbursementOutstanding.setTextColor(context.getResources().getColor(R.color.accept));
            }



        } else {
            // Without a disbursement, the labels turn grey and show "N/A" or "0.0" placeholders,
            // which replaces any values left from a previous order.
            viewHolder.headDisbursementDate.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.headDisbursementAmount.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.headDisbursementPerson.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.headDisbursementTotal.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.headDisbursementOutstanding.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementDate.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementAmount.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementPersonName.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementTotal.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementOutstanding.setTextColor(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.disbursementDate.setText(Translator.translate("N/A",languageLabels));
            viewHolder.disbursementAmount.setText("0.0");
            viewHolder.disbursementPersonName.setText(Translator.translate("N/A",languageLabels));
            viewHolder.disbursementTotal.setText("0.0");
            viewHolder.disbursementOutstanding.setText("0.0");
        }


        // Company branding is applied after the texts are set. A missing company or an empty
        // colour leaves the layout's own colours.
        applySecondaryTextColour(viewHolder.orderValue);
        applySecondaryTextColour(viewHolder.orderCurrencyText);
        applyPrimaryTextColour(viewHolder.locality);
        applyPrimaryTextColour(viewHolder.subLocality);
        applyPrimaryTextColour(viewHolder.detailOrderNumber);
        applyButtonBackground(viewHolder.leftPanel);
        applyPrimaryBackground(viewHolder.orderStatusLayout);
        applySecondaryTextColour(viewHolder.orderId);
        applySecondaryTextColour(viewHolder.companyName);
        applySecondaryTextColour(viewHolder.companyAddress);
        applySecondaryTextColour(viewHolder.deliverDate);
        applySecondaryTextColour(viewHolder.fromTime);
        applySecondaryTextColour(viewHolder.toTime);
        applySecondaryTextColour(viewHolder.orderAmount);
        applySecondaryTextColour(viewHolder.orderCurrency);

        // Header labels are translated only for a non-empty, non-English language. Otherwise the
        // layout's own texts remain.
        if (            !languageToLoad.isEmpty() &&
                !languageToLoad.equalsIgnoreCase("English")) {

            viewHolder.headAmount.setText(Translator.translate("Distance",languageLabels));

            viewHolder.headFromTime.setText(Translator.translate("From",languageLabels));

            viewHolder.headToTime.setText(Translator.translate("To",languageLabels));
            viewHolder.headCreateDate.setText(Translator.translate("Created",languageLabels));
            viewHolder.headDisbursementDate.setText(Translator.translate("Date",languageLabels));
            viewHolder.headDisbursementAmount.setText(Translator.translate("Disbursed Amt",languageLabels));
            viewHolder.headDisbursementPerson.setText(Translator.translate("By",languageLabels));
            viewHolder.headDisbursementTotal.setText(Translator.translate("Total",languageLabels));
            viewHolder.headDisbursementOutstanding.setText(Translator.translate("Outstanding",languageLabels));
        }

        // An order with a non-zero background colour and sorting type 6 gets that colour on its
        // title card and its border. Other orders use the company button colour and the default
        // border. The status colour scheme at the end of getView can still override the card
        // colour.
        if (order.getBgColor() != 0 && order.getSorting_type() == 6) {
            viewHolder.titleMain.setCardBackgroundColor(order.getBgColor());
            applyBorder(viewHolder.contentLayout, order.getBgColor());


        } else {
            applyCardButtonColour(viewHolder.titleMain);
            applyDefaultBorder(viewHolder.contentLayout);
        }

        // Each icon passes the order, the shared map object, the position and its own action code
        // (4 here, 5 for edit, 1 for deliver, 6 for chat). setOnClickListener replaces the
        // previous handler, so a recycled cell never reports its old order.
        viewHolder.airwaysIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 4);
                }
            }
        });

        viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 5);
                }
            }
        });

        viewHolder.deliverIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 1);
                }
            }
        });

        viewHolder.chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 6);
                }
            }
        });

        // JourneyPlanFragment.selectedOrderCount is read when the row is bound and again when it is
        // tapped. A tap while it is 1 toggles the selected layout in place. Any other value
        // refreshes the whole list.
        if (JourneyPlanFragment.selectedOrderCount == 1) {

            // The listener is told about the tap with action code 3 before the selected layout is
            // toggled or the whole list is refreshed.
            viewHolder.titleMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOrderAction(order, mapObject, position, 3);

                        if (JourneyPlanFragment.selectedOrderCount == 1) {
                            if (viewHolder.selectedOrderLayout.getVisibility() == View.VISIBLE) {
                                viewHolder.selectedOrderLayout.setVisibility(View.GONE);

                            } else {
                                viewHolder.selectedOrderLayout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // With any other selection count, the selected layout is hidden at bind time.
            viewHolder.selectedOrderLayout.setVisibility(View.GONE);

        }
        viewHolder.detailOrderNumber.setText(orderNumberText);
        boolean isPickupOrder;
        // Passed to the item adapter, which receives the items, the company, the code 3 and the
        // labels along with this flag.
        isPickupOrder = order.getIspickup() == 1;


        // A new LinearLayoutManager is set on every bind. Nested scrolling is turned off so that
        // the inner list does not take scroll gestures from the outer list.
        viewHolder.orderList.setHasFixedSize(true);
        viewHolder.orderList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        viewHolder.orderList.setNestedScrollingEnabled(false);

        // An order without items only hides the container. The inner list keeps whatever adapter
        // it had before.
        if (order.getOrderItems().size() > 0) {
            viewHolder.orderItemList.setVisibility(View.VISIBLE);
            OrderItemsAdapter recyclerViewAdapter = new OrderItemsAdapter(parent.getContext(), order.getOrderItems(), null, isPickupOrder, company, 3,languageLabels);
            viewHolder.orderList.setAdapter(recyclerViewAdapter);


        } else {
            viewHolder.orderItemList.setVisibility(View.GONE);
        }

        String fromAdr;
        Double fromLat,fromLng;
        String toAddrss;
        Double toLat,toLng;

        // Redelivered pickup orders, states 1 and 2, go from the pickup address to the receiver
        // address. A missing or empty coordinate becomes 0.0, for example an empty pickup latitude
        // gives 0.0. An address equal to "null" becomes empty text.
        if (order.getIspickup() == 1 && (order.getIs_redeliver() == 1 || order.getIs_redeliver() == 2)) {
            fromAdr = (order.getPickup_address() != null && !order.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getPickup_address())) ? order.getPickup_address() : "";
            viewHolder.fromAddress.setText(fromAdr);
            fromLat = (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) ? Double.parseDouble(order.getPickup_latitude()) : Double.parseDouble("0.0");
            fromLng = (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()) ? Double.parseDouble(order.getPickup_longitude()) : Double.parseDouble("0.0");


            toAddrss = (order.getReceiver_address() != null && !order.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getReceiver_address())) ? order.getReceiver_address() : "";
            viewHolder.toAddress.setText(toAddrss);
            toLat = (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) ? Double.parseDouble(order.getReceiver_latitude()) : Double.parseDouble("0.0");
            toLng = (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()) ? Double.parseDouble(order.getReceiver_longitude()) : Double.parseDouble("0.0");

        } else {
            // Other orders start at the first order company's address and coordinates, or else at
            // the adapter company's name and location. They end at the order's creation address
            // and coordinates.
            if (null != order.getOrder_company() && order.getOrder_company().size() > 0) {
                fromAdr = order.getOrder_company().get(0).getAddress();
                viewHolder.fromAddress.setText(fromAdr);
                fromLat = Double.parseDouble(order.getOrder_company().get(0).getLatitude());
                fromLng = Double.parseDouble(order.getOrder_company().get(0).getLongitude());
            } else {
                fromAdr = company.getFullName();
                viewHolder.fromAddress.setText(fromAdr);
                // When the company has no latitude of its own, the coordinates of its country are
                // used instead.
                if (!company.getLatitude().isEmpty()) {
                    fromLat = Double.parseDouble(company.getLatitude());
                    fromLng = Double.parseDouble(company.getLongitude());
                } else {
                    fromLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                    fromLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                }

            }


            toAddrss = order.getCreate_address();
            viewHolder.toAddress.setText(toAddrss);
            toLat = order.getCreate_order_lat();
            toLng = order.getCreate_order_lng();
        }

        // Each proof image is loaded only when its URL contains "http". Otherwise a placeholder
        // resource is loaded, which also replaces any image left in a recycled cell. Signatures
        // load with placeholder 0, while pictures use the loading placeholder.
        if (order.getPickup_signature() != null && order.getPickup_signature().contains("http")) {
            ImageLoader.load(order.getPickup_signature(), 0, viewHolder.pickupSignature);
        } else {
            ImageLoader.loadResource(R.drawable.default_image_loading, viewHolder.pickupSignature);
        }

        if (order.getPickup_picture()!= null && order.getPickup_picture().contains("http")) {
            ImageLoader.load(order.getPickup_picture(), R.drawable.default_image_loading, viewHolder.pickupPicture);
        } else {
            ImageLoader.loadResource(R.drawable.default_image_loading, viewHolder.pickupPicture);
        }


        if (order.getDelivery_signature() != null && order.getDelivery_signature().contains("http")) {
            ImageLoader.load(order.getDelivery_signature(), 0, viewHolder.deliverySignature);


        } else {
            ImageLoader.loadResource(R.drawable.default_image_loading, viewHolder.deliverySignature);

        }

        if (order.getDeilvery_picture() != null && order.getDeilvery_picture().contains("http")) {
            ImageLoader.load(order.getDeilvery_picture(), R.drawable.default_image_loading, viewHolder.deliveryPicture);

        } else {
            ImageLoader.loadResource(R.drawable.default_image_loading, viewHolder.deliveryPicture);

        }




        // The company point on the map uses the company object's country coordinates when that
        // object exists, then the company's own coordinates, and 0,0 otherwise. In the 0,0 case no
        // company address text is set.
        if (company != null && company.getCompanyObject() != null) {

            mapObject.setComp_lat(Double.parseDouble(company.getCompanyObject().getCountry_lat()));
            mapObject.setComp_lng(Double.parseDouble(company.getCompanyObject().getCountry_lng()));
            mapObject.setStr_company_address(company.getCompanyObject().getName());
        } else if(company != null && !company.getLatitude().isEmpty()){
            mapObject.setComp_lat(Double.parseDouble(company.getLatitude()));
            mapObject.setComp_lng(Double.parseDouble(company.getLongitude()));
            mapObject.setStr_company_address(company.getFullName());
        } else {
            mapObject.setComp_lat(0d);
            mapObject.setComp_lng(0d);
        }

        // Filling in the shared map object here, after the handlers were attached, still reaches
        // every handler, because they all hold this same object.
        mapObject.setPick_lat(fromLat);
        mapObject.setPick_lng(fromLng);
        mapObject.setStr_pickup_address(fromAdr);
        mapObject.setDel_lat(toLat);
        mapObject.setDel_lng(toLng);
        mapObject.setStr_delivery_address(toAddrss);

        // The map expand and location icons both send action code 2 with the same map object.
        viewHolder.mapExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 2);
                }
            }
        });



        viewHolder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(order, mapObject, position, 2);
                }
            }
        });

        // The address labels and the connecting dots are styled after the texts and images are
        // set, using the company colours.
        applySecondaryTextColour(viewHolder.fromAddress);
        applySecondaryTextColour(viewHolder.toAddress);
        applyButtonTint(viewHolder.fromToDots);
        // The edit icon is shown again on every bind because the delivered colour scheme hides it.
        viewHolder.editIcon.setVisibility(View.VISIBLE);

        // The colour scheme is chosen from the status label text. A ":" appears only when a
        // delivery person's name was added. A status containing ":" that matches none of the
        // delivered, scheduled or picked-up labels keeps the colours set earlier in this bind.
        if (viewHolder.orderStatus.getText().toString().contains(":")) {


            // Delivered rows get the delivered background and icon tint on the status bar, the
            // card, seven icons and two labels, and the edit icon is hidden.
            if (viewHolder.orderStatus.getText().toString().contains(Translator.translate("Delivered",languageLabels))) {
                viewHolder.orderStatusLayout.setBackgroundColor(context.getResources().getColor(R.color.deliver_bg));
                viewHolder.titleMain.setCardBackgroundColor(context.getResources().getColor(R.color.deliver_bg));
                ImageViewCompat.setImageTintList(viewHolder.airwaysIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));               ImageViewCompat.setImageTintList(viewHolder.editIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));
                ImageViewCompat.setImageTintList(viewHolder.pickupIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));
                ImageViewCompat.setImageTintList(viewHolder.sameDayIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));
                ImageViewCompat.setImageTintList(viewHolder.chatIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));
                ImageViewCompat.setImageTintList(viewHolder.deliverIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));
                ImageViewCompat.setImageTintList(viewHolder.locationIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.deliver_img)));

                viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.deliver_img));
                viewHolder.seqText.setTextColor(context.getResources().getColor(R.color.deliver_img));
                viewHolder.editIcon.setVisibility(View.GONE);

            } else if(viewHolder.orderStatus.getText().toString().contains(Translator.translate("Scheduled",languageLabels))){

                // The scheduled match uses contains on the translated label, so any status text
                // that includes it, such as "Scheduled PickUp", takes the company primary colour
                // and black tints.
                applyPrimaryBackground(viewHolder.orderStatusLayout);
                ImageViewCompat.setImageTintList(viewHolder.airwaysIcon,
                        ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.editIcon,
                        ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.pickupIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.sameDayIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.chatIcon,
                        ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.deliverIcon,
                        ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
                ImageViewCompat.setImageTintList(viewHolder.locationIcon,
                        ColorStateList.valueOf(context.getResources().getColor(R.color.black)));

                applyCardButtonColour(viewHolder.titleMain);
                viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.seqText.setTextColor(context.getResources().getColor(R.color.black));

            } else if (viewHolder.orderStatus.getText().toString().contains(Translator.translate("PickedUp",languageLabels))) {
                // Picked-up rows tint the same seven icons and two labels with the picked-up
                // colours, and also set the card background.
                viewHolder.orderStatusLayout.setBackgroundColor(context.getResources().getColor(R.color.picked_up_bg));
                viewHolder.titleMain.setCardBackgroundColor(context.getResources().getColor(R.color.picked_up_bg));
                ImageViewCompat.setImageTintList(viewHolder.airwaysIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));               ImageViewCompat.setImageTintList(viewHolder.editIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                ImageViewCompat.setImageTintList(viewHolder.pickupIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                ImageViewCompat.setImageTintList(viewHolder.sameDayIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                ImageViewCompat.setImageTintList(viewHolder.chatIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                ImageViewCompat.setImageTintList(viewHolder.deliverIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                ImageViewCompat.setImageTintList(viewHolder.locationIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.picked_up_img)));
                viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.picked_up_img));
                viewHolder.seqText.setTextColor(context.getResources().getColor(R.color.picked_up_img));
            }
        } else {


                // Rows whose status text has no ":" get the arrive colours. These include courier
                // rows without a delivery person's name.
                viewHolder.orderStatusLayout.setBackgroundColor(context.getResources().getColor(R.color.arrive_bg));
                viewHolder.titleMain.setCardBackgroundColor(context.getResources().getColor(R.color.arrive_bg));
                ImageViewCompat.setImageTintList(viewHolder.airwaysIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));               ImageViewCompat.setImageTintList(viewHolder.editIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                ImageViewCompat.setImageTintList(viewHolder.pickupIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                ImageViewCompat.setImageTintList(viewHolder.sameDayIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                ImageViewCompat.setImageTintList(viewHolder.chatIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                ImageViewCompat.setImageTintList(viewHolder.deliverIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                ImageViewCompat.setImageTintList(viewHolder.locationIcon, ColorStateList.valueOf(
                        context.getResources().getColor(R.color.arrive_img)));
                viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.arrive_img));
                viewHolder.seqText.setTextColor(context.getResources().getColor(R.color.arrive_img));
        }

        return cell;
    }

    /**
     * Flips a position's membership in the selected set. As with the other selection methods, a
     * rebind is what folds or unfolds the cell.
     */
    public void togglePosition(int position) {
        if (selectedPositions.contains(position)) {
            deselectPosition(position);
        } else {
            selectPosition(position);
        }
    }

    /**
     * Adds a position to the selected set. Adding a position that is already selected changes
     * nothing, because the set holds no duplicates.
     */
    public void selectPosition(int position) {

        selectedPositions.add(position);
    }

}
