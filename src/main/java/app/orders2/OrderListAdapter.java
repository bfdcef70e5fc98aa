/*
 * Renders each Order as a FoldingCell row with two faces: a folded summary (sequence number, ID,
 * locality, date, time window, distance, total and payment label) and an unfolded detail (item
 * list, barcode, from/to addresses and an embedded map). getView inflates a cell or reuses one,
 * caches its child views in an OrderViewHolder kept as the cell's tag, then fills and themes those
 * views from the order and the optional Company. computeOrderTotal, with sumOrderItems and
 * sumOrderItemsWithAmount, derives the displayed amount from the company type, the payee and the
 * redelivery state. addSelected, removeSelected and toggleSelected change a set of positions that
 * decides whether a reused cell is shown folded or unfolded. Taps are forwarded to the
 * OrderActionListener2 with an action code and an OrderMapObject that the map-ready callback fills
 * in.
 */
package app.orders2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.OrderStatus;
import com.ramotion.foldingcell.FoldingCell;
import com.warehouse.ksa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.adapters2.OrderItemsAdapter;
import app.journey.JourneyPlanFragment3;

import app.session.SessionManager;

import app.utils.ImageLoader;
import app.utils.Translator;

import app.listeners.OrderActionListener2;

public class OrderListAdapter extends ArrayAdapter<Order>{

    /**
     * Holds list positions (indexes), not order IDs; a HashSet, so adding a position twice keeps
     * one entry. getView reads it only when it reuses a cell.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    /**
     * May be null. The colour and logo helpers check for null before reading it, and a null
     * company makes computeOrderTotal fall to the plain after-tax value.
     */
    private Company company;
    private Context context;
    private SessionManager settings;
    /**
     * Saved instance state handed to every MapView.onCreate call in getView.
     */
    private Bundle bundle;
    private OrderActionListener2 listener;
    private ArrayList<LanguageLabels> languageLabels;


    public OrderListAdapter(Context context, List<Order> objects, Bundle savedInstanceState, Company company, OrderActionListener2 listener, ArrayList<LanguageLabels> languageLabels) {
        // Resource id 0 is passed because getView inflates R.layout.cell itself, so ArrayAdapter's
        // own view creation is never used.
        super(context, 0 , objects);
        this.company = company;
        this.context = context;
        this.bundle = savedInstanceState;
        this.listener = listener;
        this.languageLabels = languageLabels;
        // Read on every getView to get the current language, which drives number and text
        // localisation and the header labels.
        settings = new SessionManager(context);
    }

    /**
     * Converts a "dd-MM-yy" date string to "MMM dd". For example, "05-03-24" parses as 5 March and
     * is returned as "Mar 05", with the month name taken from the default locale. Input that does
     * not parse is logged, and the method returns an empty string.
     */
    private String formatDeliveryDate(String dateToFormat){
        String formattedDate = "";
        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yy");
        Date newDate = null;
        try {
            newDate = spf.parse(dateToFormat);
            // The same variable is reused for the output pattern; parsing has already finished
            // with the input pattern.
            spf = new SimpleDateFormat("MMM dd");
            formattedDate = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Returns the amount shown on the folded cell as a string. For a null company, or a type other
     * than the three courier types, it is simply the order's after-tax value. For courier types it
     * branches on the payee ("S" or "R", or no payee) and on is_redeliver (0, 1 or 2). Depending
     * on the branch it returns the item after-tax sum plus a COD amount and the door-to-door
     * charge with two decimals, a raw COD string, "0", or an empty string.
     */
    private String computeOrderTotal(Order order) {
        // Added after the item sum in most courier branches; stays 0 when the first item has no
        // usable destination charge.
        double doorToDoorCharges=0;
        String total = "";
        // Door-to-door charges come from the first item only. With no items, or a missing, empty
        // or literal "null" value, they stay 0.
        if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null") && !order.getOrderItems().get(0).getDestination_charges().isEmpty()){
            doorToDoorCharges=Double.parseDouble(Translator.normalizeNumber((order.getOrderItems().get(0).getDestination_charges())));
        }
        // Company type names are compared case-insensitively. The same three names select
        // tracking-number display and courier buttons in getView.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))){
            // A payee counts as present only when it is non-null, non-empty and not the text
            // "null"; otherwise the no-payee branch below is used.
            if (order.getPayee() != null && (!TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null"))){
                if (order.getIs_redeliver() == 0){
                    if (order.getPayee().equalsIgnoreCase("S")){
                        double codPrice = 0;
                        if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")){
                            // Commas become dots before normalisation, so "3,25" is read as 3.25.
                            codPrice = Double.parseDouble(Translator.normalizeNumber(order.getPayment_amount().replace(",", ".")));
                        }
                        // Only a positive payment amount is added. Zero or a negative value sums
                        // the items with "0". Example: item after-tax values 10.00 and 5.50 with
                        // payment "3,25" give 18.75.
                        if (codPrice > 0) {
                            total = Translator.formatNumber(sumOrderItems(order.getOrderItems(), "" + codPrice));
                        }else{
                            total = Translator.formatNumber(sumOrderItems(order.getOrderItems(), "" + 0));
                        }
                        // Round-trips the sum through Translator.formatNumber and normalizeNumber,
                        // then adds the door-to-door charge. Example: 18.75 plus a charge of 2
                        // gives "20.75", formatted with two decimals in the default locale.
                        return String.format("%.2f", Double.parseDouble(Translator.normalizeNumber( total)) + doorToDoorCharges );
                    }else if (order.getPayee().equalsIgnoreCase("R")){
                        double codPrice = 0;
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                            codPrice =sumOrderItemsWithAmount( order.getOrderItems(),order.getTo_be_received_cod().replace(",", "."),doorToDoorCharges);
                            total = Translator.formatNumber(codPrice);
                        }else{
                            codPrice = sumOrderItemsWithAmount( order.getOrderItems(),"" + 0,doorToDoorCharges);
                            total = Translator.formatNumber(codPrice);
                        }
                        double s = Double.parseDouble(Translator.normalizeNumber( total)) + doorToDoorCharges;

                        return String.format("%.2f",s);
                    }
                    // A payee other than "S" or "R" on a first delivery returns the still-empty
                    // total.
                    return total;
                }else if (order.getIs_redeliver() == 1){
                    if (order.getPayee().equalsIgnoreCase("S")){
                        double codPrice = 0;
                        // A sender-paid redelivery ignores any COD and shows the item sum plus the
                        // door-to-door charge.
                        codPrice = sumOrderItemsWithAmount( order.getOrderItems(),"" + 0,doorToDoorCharges);
                        total = Translator.formatNumber(codPrice);
                        return String.format("%.2f", Double.parseDouble(Translator.normalizeNumber( total)) + doorToDoorCharges );
                    }else if (!order.getPayee().equalsIgnoreCase("R")){
                        return total;
                    }
                    // a receiver-paid redelivery falls through to "0"
                }else if (order.getIs_redeliver() == 2){
                    if (order.getPayee().equalsIgnoreCase("S")){
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                            // Returns the COD string alone, with commas turned into dots, without
                            // items or door-to-door charges. When the COD is blank, control falls
                            // through to "0".
                            return order.getTo_be_received_cod().replace(",", ".");
                        }
                    }else if (order.getPayee().equalsIgnoreCase("R")){
                        // Same calculation as the receiver branch for is_redeliver 0: items plus
                        // COD, then plus the door-to-door charge.
                        double codPrice = 0;
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                            codPrice =sumOrderItemsWithAmount( order.getOrderItems(),order.getTo_be_received_cod().replace(",", "."),doorToDoorCharges);
                            total = Translator.formatNumber(codPrice);
                        }else{
                            codPrice = sumOrderItemsWithAmount( order.getOrderItems(),"" + 0,doorToDoorCharges);
                            total = Translator.formatNumber(codPrice);
                        }
                        double s = Double.parseDouble(Translator.normalizeNumber( total)) + doorToDoorCharges;
                        return String.format("%.2f",s);
                    }else{
                        return total;
                    }
                }else{
                    // Any is_redeliver value other than 0, 1 or 2 returns an empty string.
                    return total;
                }
            }else{
                if (order.getIs_redeliver() == 0){
                    // With no payee, a first delivery shows the item sum plus the door-to-door
                    // charge; no COD is involved.
                    return String.format("%.2f", Double.parseDouble(Translator.normalizeNumber(Translator.formatNumber(sumOrderItems(order.getOrderItems(), "" + 0))) ) + doorToDoorCharges);
                }else if (order.getIs_redeliver() == 1){
                    return String.format("%.2f", Double.parseDouble(Translator.normalizeNumber(Translator.formatNumber(sumOrderItemsWithAmount( order.getOrderItems(),"" + 0,doorToDoorCharges)))) + doorToDoorCharges);
                }else if (order.getIs_redeliver() == 2){
                    if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())){
                        // With no payee and is_redeliver 2, returns the COD text as given (commas
                        // to dots). A blank COD falls through to "0".
                        return order.getTo_be_received_cod().replace(",", ".");
                    }
                }else{
                    return total;
                }
            }
            // Reached only by a receiver-paid redelivery, or by is_redeliver 2 with a blank COD
            // under a sender payee or with no payee.
            total = "0";
        }else{
            // Non-courier companies, and a null company, show the order's after-tax value as-is,
            // concatenated to a string.
            total = order.getAfterTax() + "";
        }

        return total;
    }

    /**
     * Adds up getAfterTax over all items, then adds COD parsed as a double. Example: items 10.0
     * and 5.5 with COD "3.25" give 18.75; with COD "" they give 15.5. If COD does not parse, the
     * exception is caught and 0.0 is returned, because finalTotal is assigned only after a
     * successful parse.
     */
    public static double sumOrderItems(List<OrderItem> orderItems, String COD){
        double sumOfSubTotal = 0.0;
        double finalTotal = 0.0;
        try {
            for (int i = 0; i < orderItems.size(); i++){
                double afterTax = 0;
                double finalPrice = orderItems.get(i).getFinalPrice();
                afterTax = orderItems.get(i).getAfterTax();
                sumOfSubTotal += afterTax;
            }
            double codD = 0;
            if (COD != null && !COD.isEmpty()){
                // Double.parseDouble accepts only a dot as the decimal mark, so callers pass
                // strings built from a double or with commas already replaced.
                codD = Double.parseDouble(COD);
            }
            finalTotal = sumOfSubTotal + codD;
        }catch (NumberFormatException e){
            String msg = e.getLocalizedMessage();
        }

        return finalTotal;
    }

    /**
     * Centres the camera on the pickup point at the given zoom (13 from getView). It adds an
     * orange pickup marker and a green delivery marker, each titled with its address.
     */
    private void addMapMarkers(GoogleMap mMap,  LatLng sourceLatLng, LatLng pickupLatLng, LatLng deliveryLatLng, float zoom, String pickupAddress, String deliveryAddress){
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, zoom));
        mMap.addMarker(new MarkerOptions().position(pickupLatLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title(pickupAddress));
        mMap.addMarker(new MarkerOptions().position(deliveryLatLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title(deliveryAddress));
    }

    /**
     * Changes the background only when a company is set and its buttons colour is non-empty.
     * Otherwise a recycled view keeps whatever colour it had. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    private void applyButtonsBackground(View layout){
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            layout.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Tints the icon with the company buttons colour under the same null and empty checks, leaving
     * the existing tint when no colour is configured.
     */
    private void tintButtonsIcon(ImageView layout){
        if (company != null && company.getButtonsBackgroundColour().length() > 0){
            ImageViewCompat.setImageTintList(layout, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    /**
     * Colours a CardView through setCardBackgroundColor. setBackgroundColor would replace the
     * card's rounded background drawable.
     */
    private void applyButtonsCardBackground(CardView cardView){
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));

    }

    /**
     * Uses the company primary colour. getView uses it for the status strip unless the order type
     * picks a fixed yellow or blue.
     */
    private void applyPrimaryBackground(View layout){
        if (company != null && company.getColorPrimary().length() > 0)
            layout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Replaces the background with a white fill and a 3-pixel stroke in the app theme colour.
     * setBackground exists only from API 16, so older devices use the deprecated
     * setBackgroundDrawable.
     */
    private void applyThemeBorder(View layout){
        int clr= context.getResources().getColor(R.color.app_theme_color);
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        int strokeWidth = 3;
        int strokeColor = clr;
        d.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT < 16) {
            layout.setBackgroundDrawable(d);
        }else{
            layout.setBackground(d);
        }

    }

    /**
     * Same white box with a 3-pixel stroke as applyThemeBorder, but the stroke uses the caller's
     * colour (the order's bgColor from getView).
     */
    private void applyBorder(View layout,int int_color){
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        int strokeWidth = 3;
        int strokeColor = int_color;
        d.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT < 16) {
            layout.setBackgroundDrawable(d);
        }else{
            layout.setBackground(d);
        }

    }

    /**
     * Sets the text colour only when a company primary text colour is configured; otherwise the
     * view keeps its current colour.
     */
    private void applyPrimaryTextColour(TextView textView){
        if (company != null && company.getPrimaryTextColour().length() > 0 ){
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * When a view also received the primary colour earlier, calling this afterwards replaces it,
     * so the secondary colour wins if both are set.
     */
    private void applySecondaryTextColour(TextView textView){
        if (company != null && company.getSecondaryTextColour().length() > 0){
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Order order = getItem(position);
        // The cast assumes every recycled view came from this adapter's inflate of R.layout.cell.
        FoldingCell cell = (FoldingCell) convertView;
        final OrderViewHolder viewHolder;

        // A freshly inflated cell is not folded or unfolded here and starts in the layout's
        // default state. Only reused cells are set from selectedPositions.
        if (cell == null) {

            viewHolder = new OrderViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            cell = (FoldingCell) vi.inflate(R.layout.cell, parent, false);
            viewHolder.statusLayout = (RelativeLayout) cell.findViewById(R.id.order_status_layout);
            viewHolder.distanceLayout = (LinearLayout) cell.findViewById(R.id.layout_distance);
            viewHolder.titleCard = (CardView) cell.findViewById(R.id.title_main);
            viewHolder.selectedOrderLayout = (LinearLayout) cell.findViewById(R.id.ll_selected_order);
            viewHolder.leftPanel = (RelativeLayout) cell.findViewById(R.id.left_panel);
            viewHolder.seqText = (TextView) cell.findViewById(R.id.txt_seq_text);
            viewHolder.orderIdText = (TextView) cell.findViewById(R.id.order_id);
            viewHolder.localityText = (TextView) cell.findViewById(R.id.tv_locality);
            viewHolder.subLocalityText = (TextView) cell.findViewById(R.id.tv_sub_locality);
            viewHolder.orderStatusText = (TextView) cell.findViewById(R.id.txt_order_status);
            viewHolder.orderDateLayout = (LinearLayout) cell.findViewById(R.id.order_date_layout);
            viewHolder.headAmountText = (TextView) cell.findViewById(R.id.txt_head_amount);
            viewHolder.headFromTimeText = (TextView) cell.findViewById(R.id.txt_head_from_time);
            viewHolder.headToTimeText = (TextView) cell.findViewById(R.id.txt_head_to_time);
            viewHolder.headDeliverDateText = (TextView) cell.findViewById(R.id.txt_head_deliver_date);
            viewHolder.companyLogo = (ImageView) cell.findViewById(R.id.company_logo);
            viewHolder.companyNameText = (TextView) cell.findViewById(R.id.tv_company_name);
            viewHolder.companyAddressText = (TextView) cell.findViewById(R.id.tv_company_address);
            viewHolder.deliverDateText = (TextView) cell.findViewById(R.id.txt_deliver_date);
            viewHolder.fromTimeText = (TextView) cell.findViewById(R.id.txt_from_time);
            viewHolder.toTimeText = (TextView) cell.findViewById(R.id.txt_to_time);
            viewHolder.currencyText = (TextView) cell.findViewById(R.id.txt_order_currency);
            viewHolder.amountText = (TextView) cell.findViewById(R.id.txt_order_amount);
            viewHolder.orderValueText = (TextView) cell.findViewById(R.id.tv_order_value);
            viewHolder.deliverCard = (CardView) cell.findViewById(R.id.cvOrderDeliver);
            viewHolder.airwaysCard = (CardView) cell.findViewById(R.id.cvAirways);
            viewHolder.editCard = (CardView) cell.findViewById(R.id.cvEdit);
            viewHolder.contentLayout = (RelativeLayout) cell.findViewById(R.id.content_layout);
            viewHolder.headerLayout = (RelativeLayout) cell.findViewById(R.id.header_layout);
            viewHolder.barCodeImage = (ImageView) cell.findViewById(R.id.img_bar_code);
            viewHolder.mapExpandImage = (ImageView) cell.findViewById(R.id.map_expand);
            viewHolder.orderItemList = (LinearLayout) cell.findViewById(R.id.order_item_list);
            viewHolder.coOrderList = (RecyclerView) cell.findViewById(R.id.co_order_list);
            viewHolder.detailOrderNumberText = (TextView) cell.findViewById(R.id.detail_order_number);
            viewHolder.titleFromAddressText = (TextView) cell.findViewById(R.id.title_from_address);
            viewHolder.titleToAddressText = (TextView) cell.findViewById(R.id.title_to_address);
            viewHolder.titleDotsImage = (ImageView) cell.findViewById(R.id.title_from_to_dots);
            viewHolder.orderMap = (MapView) cell.findViewById(R.id.order_map);
            // Storing the holder as the tag lets the reuse branch skip all findViewById lookups.
            cell.setTag(viewHolder);
        } else {
            // for existing cell set valid state (without animation)
            if (selectedPositions.contains(position)) {
                // The check is by list position, so the fold state follows the index, not a
                // particular order.
                cell.unfold(true);
            } else {
                cell.fold(true);
            }
            viewHolder = (OrderViewHolder) cell.getTag();
        }

        // A null item returns the cell as it is. A recycled cell then still shows the previous
        // order's content.
        if (null == order)
            return cell;

        /*ORDER LIST CODE*/
        final OrderMapObject orderMapObject = new OrderMapObject();
        final String currentLanguage = settings.getLanguage(getContext());
        // The display number is position + 1, localised for the current language, so row 0 shows
        // "1".
        int correctPositionForSorting = position;
        viewHolder.seqText.setText(Translator.localizeNumber(String.valueOf(correctPositionForSorting + 1), currentLanguage));
        boolean isCourier = false;
        String id = "";
        // Courier-type companies identify orders by tracking number and enable the airways and
        // edit buttons below; other companies show the numeric order id.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))){
            id = "" + order.getTracking_no();
            isCourier = true;
        }else{
            id = "" + order.getId();
        }
        viewHolder.orderIdText.setText(id);
        viewHolder.localityText.setText(order.getLocality());
        viewHolder.subLocalityText.setText(order.getSub_locality());

        // Reset to visible first, because either branch below may hide it and the cell may be
        // reused for an order that has a logo.
        viewHolder.companyLogo.setVisibility(View.VISIBLE);
        if (order.getOrder_company() != null && order.getOrder_company().size() > 0){
            // The first order company's logo is loaded only when its URL contains "http".
            // Otherwise the logo is hidden, even though the adapter's company may have a logo.
            if (order.getOrder_company().get(0) != null && order.getOrder_company().get(0).getLogoUrl() != null && order.getOrder_company().get(0).getLogoUrl().contains("http")) {
                ImageLoader.loadImageWithPlaceholder(
                        order.getOrder_company().get(0).getLogoUrl(),
                        R.drawable.ic_store_black_24dp,
                        viewHolder.companyLogo
                );            }else{
                viewHolder.companyLogo.setVisibility(View.GONE);
            }
        }else{
            // With no order company, the adapter's company logo is used when its URL is non-empty.
            if (company != null && !company.getLogoUrl().isEmpty())
                ImageLoader.loadImage(company.getLogoUrl(), viewHolder.companyLogo);
            else
                viewHolder.companyLogo.setVisibility(View.GONE);
        }

        if (order.getIspickup() == 1 && order.getIs_redeliver() == 1){
            if (order.getCustomer() != null)
                viewHolder.companyNameText.setText(order.getCustomer().getName());
            else
                viewHolder.companyNameText.setText("Customer Name");
            viewHolder.companyAddressText.setText(order.getCreate_address());
        }else{
            // Falls back to the literal "Customer Name" when the order has no customer object.
            viewHolder.companyNameText.setText(order.getCustomer() != null ? order.getCustomer().getName() : "Customer Name");
            viewHolder.companyAddressText.setText(order.getCreate_address());
        }

        // Pickup redeliveries show the pickup date and pickup time window; all other orders show
        // the delivery date and window.
        if (order.getIspickup() == 1 && order.getIs_redeliver() == 1){
            // A blank or "null" pickup date falls back to the delivery date.
            if(!order.getPickup_date().isEmpty() && !order.getPickup_date().equalsIgnoreCase("null")) {
                viewHolder.deliverDateText.setText(Translator.localizeText(formatDeliveryDate(order.getPickup_date()), currentLanguage));
            }else {
                viewHolder.deliverDateText.setText(Translator.localizeText(formatDeliveryDate(order.getDelivery_date()), currentLanguage));
            }

            if (!order.getPickup_time_from().isEmpty() && !order.getPickup_time_from().equalsIgnoreCase("null")) {
                // Times longer than five characters are cut to hours and minutes, so "09:30:00"
                // becomes "09:30".
                if (order.getPickup_time_from().length() > 5) {
                    viewHolder.fromTimeText.setText(Translator.localizeText(order.getPickup_time_from().substring(0, 5), currentLanguage));
                }else{
                    viewHolder.fromTimeText.setText(Translator.localizeText(order.getPickup_time_from(), currentLanguage));
                }
            }else {
                // A missing pickup start time is shown as "00:00".
                viewHolder.fromTimeText.setText(Translator.localizeText("00:00", currentLanguage));
            }

            if (!order.getPickup_time_to().isEmpty() && !order.getPickup_time_to().equalsIgnoreCase("null")){
                if (order.getPickup_time_to().length() > 5) {
                    viewHolder.toTimeText.setText(Translator.localizeText(order.getPickup_time_to().substring(0, 5), currentLanguage));
                }else{
                    viewHolder.toTimeText.setText(Translator.localizeText(order.getPickup_time_to(), currentLanguage));
                }
            }else {
                viewHolder.toTimeText.setText(Translator.localizeText("00:00", currentLanguage));
            }

        }else {
            viewHolder.deliverDateText.setText(Translator.localizeText(formatDeliveryDate(order.getDelivery_date()), currentLanguage));

            Log.d("FromTime", "-------------- From Found : " + order.getDelivery_time_from());
            // The delivery times are checked only for emptiness, not for the text "null" as the
            // pickup times are.
            if (!order.getDelivery_time_from().isEmpty()) {
                if (order.getDelivery_time_from().length() > 5) {
                    viewHolder.fromTimeText.setText(Translator.localizeText(order.getDelivery_time_from().substring(0, 5), currentLanguage));
                }else{
                    viewHolder.fromTimeText.setText(Translator.localizeText(order.getDelivery_time_from(), currentLanguage));
                }
            }else {
                Log.d("FromTime", "-------------- Not FRom Found : ");
                viewHolder.fromTimeText.setText(Translator.localizeText("00:00", currentLanguage));
            }

            Log.d("FromTime", "-------------- From To : " + order.getDelivery_time_to());
            if (!order.getDelivery_time_to().isEmpty()) {
                if (order.getDelivery_time_to().length() > 5) {
                    viewHolder.toTimeText.setText(Translator.localizeText(order.getDelivery_time_to().substring(0, 5), currentLanguage));
                }else {
                    viewHolder.toTimeText.setText(Translator.localizeText(order.getDelivery_time_to(), currentLanguage));
                }
            }else{
                Log.d("FromTime", "-------------- Not Found To : ");
                viewHolder.toTimeText.setText(Translator.localizeText("00:00", currentLanguage));
            }
        }

        // Shown on every bind, since a dine-in order hides it and the cell may be reused.
        viewHolder.distanceLayout.setVisibility(View.VISIBLE);
        if (isCourier){
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.airwaysCard.setVisibility(View.VISIBLE);
            viewHolder.editCard.setVisibility(View.VISIBLE);
            if (order.getStatus_operations() != null && order.getStatus_operations().size() > 0){
                // The last entry of status_operations is shown as the current status; with no
                // entries, the courier default text is used.
                viewHolder.orderStatusText.setText("Status: " + order.getStatus_operations().get(order.getStatus_operations().size() - 1).getStatus());
            }else{
                viewHolder.orderStatusText.setText("Status: Scheduled PickUp");
            }
        }else {
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.airwaysCard.setVisibility(View.GONE);
            viewHolder.editCard.setVisibility(View.GONE);
            // Order type "3" is shown as dine-in: the distance is hidden, the address becomes the
            // receiver address, and the time window becomes the dine-in timeslot (not localised).
            if (order.getOrder_type() != null && order.getOrder_type().equalsIgnoreCase("3")){
                viewHolder.orderStatusText.setText("Dine In Order");
                viewHolder.distanceLayout.setVisibility(View.GONE);
                viewHolder.companyAddressText.setText(order.getReceiver_address());
                if (order.getDinein() != null){
                    viewHolder.fromTimeText.setText(order.getDinein().getTimeslots().getStart());
                    viewHolder.toTimeText.setText(order.getDinein().getTimeslots().getEnd());
                }
            }else if (order.getOrder_type() != null && order.getOrder_type().equalsIgnoreCase("4")){
                viewHolder.orderStatusText.setText("Customer Picked Up");
            }else {
                viewHolder.orderStatusText.setText("Scheduled PickUp");
            }
        }

        // "AED" is used unless the company has a currency object, in which case its currency code
        // is used.
        String currencyCode = "AED";
        if (this.company != null && this.company.getCompany_currency() != null){
            currencyCode = this.company.getCompany_currency().getCurrencyCode();
        }else{
            currencyCode = "AED";
        }

        // Despite their names, currencyText and amountText show the distance label and value; the
        // currency goes into orderValueText below.
        viewHolder.currencyText.setText(Translator.getLabel("KM", languageLabels));
        viewHolder.amountText.setText(Translator.formatNumber(order.getOrder_distance()) + " ");

        // The payment label is the payment term name, else the customer category name (unless it
        // reads "null"), else "Cash". It is later used as a key for Translator.getLabel.
        String payWay = "Cash";
        if (order.getPayment_term() != null){
            if (order.getPayment_term().getPayment_name() != null){
                payWay = order.getPayment_term().getPayment_name();
            }else{
                if (order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null  && !"null".equalsIgnoreCase(order.getCustomer().getCustomerCategory().getName()))
                    payWay = order.getCustomer().getCustomerCategory().getName();
                else
                    payWay = "Cash";
            }
        }else {
            if (order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null  && !"null".equalsIgnoreCase(order.getCustomer().getCustomerCategory().getName()))
                payWay = order.getCustomer().getCustomerCategory().getName();
            else
                payWay = "Cash";
        }

        // The barcode image loads only for URLs containing "http".
        if (order.getTracking_bar_code() != null && order.getTracking_bar_code().contains("http")){
            ImageLoader.loadImageWithPlaceholder(
                    order.getTracking_bar_code(),
                    R.drawable.default_img_loading,
                    viewHolder.barCodeImage
            );
        }else{
            // Cleared so a reused cell does not keep showing the previous order's barcode.
            viewHolder.barCodeImage.setImageDrawable(null);
        }

        // Two lines, for example "AED 20.75" and then the translated payment label; the total from
        // computeOrderTotal is localised for the current language.
        viewHolder.orderValueText.setText(currencyCode + " " + Translator.localizeNumber(computeOrderTotal(order), currentLanguage) + "\n" + Translator.getLabel(payWay, languageLabels));
        applyPrimaryTextColour(viewHolder.orderValueText);

        /*END LIST*/
        applyPrimaryTextColour(viewHolder.seqText);
        // Each call changes a colour only when the company defines a primary text colour;
        // otherwise the views keep their previous colour.
        applyPrimaryTextColour(viewHolder.orderIdText);
        applyPrimaryTextColour(viewHolder.localityText);
        applyPrimaryTextColour(viewHolder.subLocalityText);
        applyPrimaryTextColour(viewHolder.detailOrderNumberText);

        applyButtonsBackground(viewHolder.leftPanel);
        // The status strip is yellow for dine-in (type "3"), blue for customer pickup (type "4"),
        // and the company primary colour otherwise.
        if (order.getOrder_type() != null && order.getOrder_type().equalsIgnoreCase("3")){
            viewHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.speedo_yellow));
        }else if (order.getOrder_type() != null && order.getOrder_type().equalsIgnoreCase("4")){
            viewHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.speedo_blue));
        }else{
            applyPrimaryBackground(viewHolder.statusLayout);
        }
        // seqText received the primary colour above; this call overrides it whenever a secondary
        // colour is configured.
        applySecondaryTextColour(viewHolder.seqText);
        applySecondaryTextColour(viewHolder.companyNameText);
        applySecondaryTextColour(viewHolder.companyAddressText);
        applySecondaryTextColour(viewHolder.deliverDateText);
        applySecondaryTextColour(viewHolder.fromTimeText);
        applySecondaryTextColour(viewHolder.toTimeText);
        applySecondaryTextColour(viewHolder.amountText);
        applySecondaryTextColour(viewHolder.currencyText);

        // Header labels are translated only for a non-empty language other than English; in
        // English they keep their current text.
        if (!currentLanguage.isEmpty()){
            if (!currentLanguage.equalsIgnoreCase("English")){
                viewHolder.headAmountText.setText(Translator.getLabel("Distance", languageLabels));
                viewHolder.headFromTimeText.setText(Translator.getLabel("From", languageLabels));
                viewHolder.headToTimeText.setText(Translator.getLabel("To", languageLabels));
                viewHolder.headDeliverDateText.setText(Translator.getLabel("Date", languageLabels));
                // Localises the already localised sequence text a second time with the same
                // language.
                viewHolder.seqText.setText(Translator.localizeNumber(viewHolder.seqText.getText().toString(), currentLanguage));
            }
        }

        // Orders whose sorting type is 6 and that carry a non-zero bgColor colour the deliver and
        // title cards and the content border with that colour. All other orders use the company
        // buttons colour and the theme border, and only they colour the airways and edit cards.
        if (order.getBgColor() != 0 && order.getSorting_type() == 6){
            viewHolder.deliverCard.setCardBackgroundColor(order.getBgColor());
            viewHolder.titleCard.setCardBackgroundColor(order.getBgColor());
            applyBorder(viewHolder.contentLayout,order.getBgColor());
        }else{
            applyButtonsCardBackground(viewHolder.deliverCard);
            applyButtonsCardBackground(viewHolder.airwaysCard);
            applyButtonsCardBackground(viewHolder.editCard);
            applyButtonsCardBackground(viewHolder.titleCard);
            applyThemeBorder(viewHolder.contentLayout);
        }

        /*ORDER DETAIL CODE*/

        viewHolder.airwaysCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action codes sent to the listener: 4 airways, 5 edit, 1 deliver, 3 title, 2 map
                // expand. The OrderMapObject passed along is filled only once the map callback has
                // run.
                if (listener != null)
                    listener.onOrderAction(order, orderMapObject, position, 4);
            }
        });

        viewHolder.editCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onOrderAction(order, orderMapObject, position, 5);
            }
        });

        viewHolder.deliverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onOrderAction(order, orderMapObject, position, 1);
            }
        });

        // JourneyPlanFragment3.orderCount is a static shared value. The title tap is wired only
        // when it equals 1, and it is read again at tap time.
        if (JourneyPlanFragment3.orderCount == 1) {
            viewHolder.titleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOrderAction(order, orderMapObject, position, 3);
                        if (JourneyPlanFragment3.orderCount == 1) {
                            // Shows or hides the selection panel directly on the view; this state
                            // is separate from selectedPositions.
                            if (viewHolder.selectedOrderLayout.getVisibility() == View.VISIBLE) {
                                viewHolder.selectedOrderLayout.setVisibility(View.GONE);
                            } else {
                                viewHolder.selectedOrderLayout.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // If the count changed since binding, the list is rebound instead of
                            // toggling the panel.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }else{
            // With any other order count, the selection panel is hidden.
            viewHolder.selectedOrderLayout.setVisibility(View.GONE);
        }

        // MapView needs its lifecycle calls forwarded; here onCreate and, further down, onResume
        // run on every bind.
        viewHolder.orderMap.onCreate(bundle);
        try {
            // Initialises the Maps SDK so that BitmapDescriptorFactory and CameraUpdateFactory can
            // be used in the callback; a failure is only printed.
            MapsInitializer.initialize(parent.getContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.detailOrderNumberText.setText(id);

        boolean isPick = false;
        // Pickup orders make OrderItemsAdapter show items in pickup mode.
        if (order.getIspickup() == 1 )
            isPick = true;

        // The nested item list gets a new vertical layout manager on each bind, and its own nested
        // scrolling is off so the outer list handles scrolling.
        viewHolder.coOrderList.setHasFixedSize(true);
        viewHolder.coOrderList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        viewHolder.coOrderList.setNestedScrollingEnabled(false);
        // The item panel is shown only when the order has items; otherwise it is hidden.
        if (order.getOrderItems().size() > 0){
            viewHolder.orderItemList.setVisibility(View.VISIBLE);
            OrderItemsAdapter orderItemsAdapter = new OrderItemsAdapter(parent.getContext(), order.getOrderItems(), null, isPick, company,3, languageLabels);
            viewHolder.coOrderList.setAdapter(orderItemsAdapter);
        }else{
            viewHolder.orderItemList.setVisibility(View.GONE);
        }

        String str_pickup_address = "";
        Double pick_lat = 0.0;
        Double pick_lng = 0.0;
        String str_delivery_address = "";
        Double del_lat = 0.0;
        Double del_lng = 0.0;

        // Pickups with is_redeliver 1 or 2 use the pickup point as the "from" point and the
        // receiver as the "to" point. The date and name blocks above check only for 1.
        if (order.getIspickup() == 1 && (order.getIs_redeliver() == 1 || order.getIs_redeliver() == 2)){
            if (order.getPickup_address() != null && !order.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getPickup_address())) {
                str_pickup_address = order.getPickup_address();
            }
            viewHolder.titleFromAddressText.setText(str_pickup_address);

            // Blank coordinates become 0.0; non-numeric text would throw NumberFormatException
            // from parseDouble.
            if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()){
                pick_lat = Double.parseDouble(order.getPickup_latitude());
            }else{
                pick_lat = Double.parseDouble("0.0");
            }

            if (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()){
                pick_lng = Double.parseDouble(order.getPickup_longitude());
            }else{
                pick_lng = Double.parseDouble("0.0");
            }

            if (order.getReceiver_address() != null && !order.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getReceiver_address())) {
                str_delivery_address = order.getReceiver_address();
            }
            viewHolder.titleToAddressText.setText(str_delivery_address);

            if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()){
                del_lat = Double.parseDouble(order.getReceiver_latitude());
            }else{
                del_lat = Double.parseDouble("0.0");
            }
            if (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()){
                del_lng = Double.parseDouble(order.getReceiver_longitude());
            }else{
                del_lng = Double.parseDouble("0.0");
            }
        }else{
            // Otherwise the "from" point is the first order company's address and coordinates,
            // else the adapter company's name and coordinates, else its country coordinates when
            // its own latitude is empty. The "to" point is the order's create address and create
            // coordinates.
            if (order.getOrder_company() != null && order.getOrder_company().size() > 0){
                str_pickup_address = order.getOrder_company().get(0).getAddress();
                viewHolder.titleFromAddressText.setText(str_pickup_address);
                pick_lat = Double.parseDouble(order.getOrder_company().get(0).getLatitude());
                pick_lng = Double.parseDouble(order.getOrder_company().get(0).getLongitude());
            }else{
                str_pickup_address = company.getFullName();
                viewHolder.titleFromAddressText.setText(str_pickup_address);
                if (!company.getLatitude().isEmpty()){
                    pick_lat = Double.parseDouble(company.getLatitude());
                    pick_lng = Double.parseDouble(company.getLongitude());
                }else{
                    pick_lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                    pick_lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                }
            }
            str_delivery_address = order.getCreate_address();
            viewHolder.titleToAddressText.setText(str_delivery_address);
            del_lat = order.getCreate_order_lat();
            del_lng = order.getCreate_order_lng();
        }

        // Copied into final locals so the anonymous map callback below can capture them.
        final Double comp_lat = pick_lat;
        final Double comp_lng = pick_lng;
        final String str_company_address = str_pickup_address;

        final Double pk_lat = del_lat;
        final Double pk_lng = del_lng;
        final String str_pickup_address_3 = str_delivery_address;

        final String str_pickup_address_4 = str_delivery_address;

        viewHolder.orderMap.onResume();
        // onMapReady runs later, possibly after this cell has been rebound. Each bind registers
        // its own callback with its own captured coordinates.
        viewHolder.orderMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                viewHolder.googleMap = googleMap;
                // Clearing removes markers left on a reused cell's map by a previous order.
                viewHolder.googleMap.clear();

                try {
                    // Customise the styling of the base map using a JSON object defined
                    // in a raw resource file.
                    boolean success = viewHolder.googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    parent.getContext(), R.raw.map_style));

                    // setMapStyle returns false when the style JSON is rejected; the map then
                    // keeps its default style.
                    if (!success) {
                        Log.e("MapError", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("MapError", "Can't find style. Error: ", e);
                }

                viewHolder.googleMap.setBuildingsEnabled(true);
                viewHolder.googleMap.setIndoorEnabled(true);

                // The my-location layer is enabled only with a location permission, since
                // setMyLocationEnabled throws SecurityException without the permission.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    viewHolder.googleMap.setMyLocationEnabled(true);
                }
                viewHolder.googleMap.setTrafficEnabled(true);

                // Turns on all zoom, compass and gesture controls; the my-location button is
                // switched off again below when no permission is granted.
                UiSettings uiSettings = viewHolder.googleMap.getUiSettings();
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setCompassEnabled(true);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings.setTiltGesturesEnabled(true);
                uiSettings.setRotateGesturesEnabled(true);

                // Repeats the permission check with the parent's context; without a permission the
                // my-location button is turned off.
                if (ContextCompat.checkSelfPermission(parent.getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(parent.getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    uiSettings.setMyLocationButtonEnabled(false);
                }

                // The company point for the expanded map prefers the country coordinates from
                // companyObject, then the company's own coordinates, then 0,0 with no address.
                if (company != null && company.getCompanyObject() != null){
                    orderMapObject.setComp_lat(Double.parseDouble(company.getCompanyObject().getCountry_lat()));
                    orderMapObject.setComp_lng(Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                    orderMapObject.setStr_company_address(company.getCompanyObject().getName());
                }else if (company != null && !company.getLatitude().isEmpty()){
                    orderMapObject.setComp_lat(Double.parseDouble(company.getLatitude()));
                    orderMapObject.setComp_lng(Double.parseDouble(company.getLongitude()));
                    orderMapObject.setStr_company_address(company.getFullName());
                }else{
                    orderMapObject.setComp_lat(Double.parseDouble("0.0"));
                    orderMapObject.setComp_lng(Double.parseDouble("0.0"));
                }
                // pick is the "from" point and del the "to" point chosen above, stored for the
                // listener's action code 2 and the other actions.
                orderMapObject.setPick_lat(comp_lat);
                orderMapObject.setPick_lng(comp_lng);
                orderMapObject.setStr_pickup_address(str_company_address);
                orderMapObject.setDel_lat(pk_lat);
                orderMapObject.setDel_lng(pk_lng);
                orderMapObject.setStr_delivery_address(str_pickup_address_4);

                // Markers are added only when a company is set, always at zoom 13 centred on the
                // "from" point.
                if (company != null) {
                    if (company.getCompanyObject() != null) {
                        addMapMarkers(viewHolder.googleMap, new LatLng(Double.parseDouble((company.getCompanyObject().getCountry_lat())), Double.parseDouble(company.getCompanyObject().getCountry_lng())), new LatLng(comp_lat, comp_lng), new LatLng(pk_lat, pk_lng), 13, str_company_address, str_pickup_address_3);
                    }else if (!company.getLatitude().isEmpty()){
                        addMapMarkers(viewHolder.googleMap, new LatLng(Double.parseDouble((company.getLatitude())), Double.parseDouble(company.getLongitude())), new LatLng(comp_lat, comp_lng), new LatLng(pk_lat, pk_lng), 13, str_company_address, str_pickup_address_3);
                    }else{
                        addMapMarkers(viewHolder.googleMap, new LatLng(0.0,0.0), new LatLng(comp_lat, comp_lng), new LatLng(pk_lat, pk_lng), 13, str_company_address, str_pickup_address_3);
                    }
                }
            }
        });

        // The map expand icon sends action code 2 with the same OrderMapObject.
        viewHolder.mapExpandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onOrderAction(order, orderMapObject, position, 2);
            }
        });

        applySecondaryTextColour(viewHolder.titleFromAddressText);
        applySecondaryTextColour(viewHolder.titleToAddressText);
        // The dots between the from and to addresses are tinted with the buttons colour when one
        // is configured.
        tintButtonsIcon(viewHolder.titleDotsImage);
        applyButtonsBackground(viewHolder.headerLayout);
        /*END DETAIL*/

        return cell;
    }

    /**
     * Same sum as sumOrderItems: item after-tax total plus COD, or the item total alone if COD does not parse.
     * Door-to-door charges are not part of the result; the callers in computeOrderTotal add them
     * afterwards.
     */
    public double sumOrderItemsWithAmount(List<OrderItem> orderItems, String COD, double doorToDoorCharges){
        double sumOfSubTotal = 0.0;
        double finalTotal = 0.0;
        try {
            for (int i = 0; i < orderItems.size(); i++){
                double afterTax = 0;
                double finalPrice = orderItems.get(i).getFinalPrice();
                afterTax = orderItems.get(i).getAfterTax();
                sumOfSubTotal += afterTax;
            }
            double codD = 0;
            if (COD != null && !COD.isEmpty()){
                codD = Double.parseDouble(COD);
            }
            finalTotal = sumOfSubTotal + codD;
        }catch (NumberFormatException e){
            // Unlike sumOrderItems, a COD that does not parse keeps the item sum, so items 10.0
            // and 5.5 with COD "x" give 15.5 rather than 0.0.
            finalTotal = sumOfSubTotal;
            String msg = e.getMessage();
        }

        return finalTotal;
    }

    /**
     * The int is boxed to Integer, so this removes the element; a position that is not in the set
     * is ignored.
     */
    public void removeSelected(int position){
        selectedPositions.remove(position);
    }

    /**
     * Flips one position's selection. It does not refresh the list, so the fold state shows only
     * when getView next reuses a cell for that position.
     */
    public void toggleSelected(int position){

        if (selectedPositions.contains(position)){
            removeSelected(position);
        }else{
            addSelected(position);
        }
    }

    /**
     * Adding a position that is already present has no effect.
     */
    public void addSelected(int position){
        selectedPositions.add(position);
    }


    // View lookup cache
    private static class OrderViewHolder {
        RelativeLayout statusLayout;
        LinearLayout distanceLayout;
        CardView titleCard;
        LinearLayout selectedOrderLayout;
        RelativeLayout leftPanel;
        TextView seqText;
        TextView orderIdText;
        TextView localityText;
        TextView subLocalityText;
        TextView orderStatusText;
        LinearLayout orderDateLayout;
        TextView headAmountText;
        TextView headFromTimeText;
        TextView headToTimeText;
        TextView headDeliverDateText;
        ImageView companyLogo;
        TextView companyNameText;
        TextView companyAddressText;
        TextView deliverDateText;
        TextView fromTimeText;
        TextView toTimeText;
        TextView currencyText;
        TextView amountText;
        TextView orderValueText;
        CardView deliverCard;
        CardView airwaysCard;
        CardView editCard;
        RelativeLayout contentLayout;
        RelativeLayout headerLayout;
        ImageView barCodeImage;
        ImageView mapExpandImage;
        LinearLayout orderItemList;
        RecyclerView coOrderList;
        TextView detailOrderNumberText;
        TextView titleFromAddressText;
        TextView titleToAddressText;
        ImageView titleDotsImage;
        MapView orderMap;
        /**
         * Set in onMapReady and replaced by each later callback for a reused cell.
         */
        GoogleMap googleMap;
    }
}
