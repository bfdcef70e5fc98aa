/*
 * Shows a merchant's order history for a chosen date range. The user picks dates through the date
 * pickers and taps search; search validates them and calls loadOrders, which fetches pages from
 * productApiClient one after another until the response reports no next page. Each page is passed
 * to showSummary, which appends to the invoices and orderItems lists and keeps running
 * disbursement and outstanding totals in fields that carry over between pages. orderItems is the
 * list bound to OrderAdapter in onCreate, so it is only ever filled in place and the adapter is
 * notified. Labels and colours are applied on each resume, and tapping an invoice sends it as JSON
 * to InvoiceActivity.
 */
package com.bellevan.app.gotrove.activities;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.local.CustomerAsset;
import com.bellevan.app.models.local.CustomerCouponCode;
import com.bellevan.app.models.local.CustomerItemResponse;
import com.bellevan.app.models.local.Invoices;
import com.bellevan.app.models.local.InvoicesTransaction;
import com.bellevan.app.models.local.OrderItemDetail;
import com.bellevan.app.models.local.PaymentDetails;
import com.warehouse.ksa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.OrderAdapter;

import utils.ConnectionMonitor;
import utils.Translator;

import listeners.InvoiceListener;

import base.BaseActivity;

import session.SessionManager;

import callbacks.ResponseCallback;

public class MerchantHistory extends BaseActivity implements View.OnClickListener, InvoiceListener {


    private RelativeLayout parentLayout;
    private ImageView closeImage;
    private TextView fromDateText, toDateText, outstandingText, couponBalanceText, titleText, searchText,
            fromDateLabel, toDateLabel, openHeadText, deliverHeadText, detailText, deliveredCountText, openCountText,
            totalAmountText, outstandingDisbursementText, disbursementTotalText;
    private RecyclerView orderList;
    private Company company;
    private SessionManager sessionManager;
    private OrderAdapter orderAdapter;
    private CardView searchCard, balanceCard;
    private LinearLayout orderCountLayout, outstandingLayout;
    private PaymentDetails paymentDetails;
    /**
     * Holds invoices from every page loaded so far, so a transaction on a later page can still be
     * matched to an invoice from an earlier page.
     */
    private List<Invoices> invoices = new ArrayList<>();
    /**
     * The same list instance is given to OrderAdapter; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<OrderItemDetail> orderItems = new ArrayList<>();
    /**
     * Running totals across the pages of one search; loadOrders sets them back to 0 when page 1
     * arrives.
     */
    private double disbursementSum = 0, outstandingSum = 0;
    private long languageId = 0L;
    /**
     * Static and public, so the label list is shared beyond this instance; loadLanguage replaces
     * it, and OrderAdapter receives whichever list it holds when onCreate runs.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private String language = "";


    /**
     * invoices, orderItems and the totals are reset on the first page, so each search replaces what
     * the previous one showed and later pages are appended. Only transactions of type 1 are listed.
     */
    private void showSummary(List<Invoices> invoices, List<InvoicesTransaction> transactions, List<CustomerAsset> customerAssets, List<CustomerCouponCode> customerCouponCodes) {
        // The totals start from the values of earlier pages. Example: after page 1 totals are 100
        // disbursed and 250 outstanding; a page 2 transaction whose order has disbursement 40 and
        // outstanding 60 gives 140 and 310, and the second label shows 310 - 140 = 170.
        double totalAmount = disbursementSum, outstandingAmount = outstandingSum;
        this.invoices.addAll(invoices);
        if (transactions.size() > 0) {
            for (int i = 0; i < transactions.size(); i++) {
                if (transactions.get(i).getTransactiontype() == 1) {
                    // Copy disbursement data of the matching order onto the transaction and sum it up
                    if(this.invoices.size()>0){
                        for (int k = 0;k<this.invoices.size();k++){
                            // Every stored invoice is scanned, so if several invoices point to the
                            // same order, each one that has a disbursement adds to the totals
                            // again. Only disbursements with an id above 0 count; the amounts are
                            // strings parsed with Double.parseDouble.
                            if (this.invoices.get(k).getOrder().getId() == transactions.get(i).getOrderid()) {
                                if(this.invoices.get(k).getOrder().getDisbursement() != null
                                        && this.invoices.get(k).getOrder().getDisbursement().getDisbursement_id() > 0){
                                    transactions.get(i).setDisbursement(this.invoices.get(k).getOrder().getDisbursement());
                                    transactions.get(i).setTotal_disbursement_value(this.invoices.get(k).getOrder().getDisbursement().getDisbursement_amount());
                                    transactions.get(i).setOutstanding_balance_amount(this.invoices.get(k).getOrder().getOutstanding_balance_amount());
                                    totalAmount += Double.parseDouble(this.invoices.get(k).getOrder().getDisbursement().getDisbursement_amount());
                                    outstandingAmount+= Double.parseDouble(this.invoices.get(k).getOrder().getOutstanding_balance_amount());
                                }
                            }
                        }
                    }
                    // The transaction is listed whether or not a matching invoice with a
                    // disbursement was found. Rows are InvoicesTransaction objects stored as
                    // OrderItemDetail entries.
                    orderItems.add(transactions.get(i));
                }
            }
        }
        disbursementSum = totalAmount;
        outstandingSum = outstandingAmount;
        orderAdapter.notifyDataSetChanged();
        orderList.setVisibility(View.VISIBLE);

        disbursementTotalText.setText(Translator.formatMoney(totalAmount));
        outstandingDisbursementText.setText(Translator.formatMoney(outstandingAmount-totalAmount));

        // paymentDetails comes from the latest page, so each page overwrites the balances, counts
        // and amount shown here.
        if (paymentDetails != null) {
            // The outstanding section is hidden for the company type named Retail Outlet and shown
            // for any other type.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Retail Outlet"))
                outstandingLayout.setVisibility(View.GONE);
            else
                outstandingLayout.setVisibility(View.VISIBLE);

            // The company's currency code is appended when a company is set, otherwise the literal
            // AED.
            if (company != null)
                outstandingText.setText(Translator.formatMoney(paymentDetails.getOutstandingAmount()) + " "
                        + company.getCompany_currency().getCurrencyCode());
            else outstandingText.setText(Translator.formatMoney(paymentDetails.getOutstandingAmount()) + " AED");

            if (company != null)
                couponBalanceText.setText(Translator.formatMoney(paymentDetails.getCoupon_book_balance()) + " "
                        + company.getCompany_currency().getCurrencyCode());
            else couponBalanceText.setText(Translator.formatMoney(paymentDetails.getCoupon_book_balance()) + " AED");
            orderCountLayout.setVisibility(View.VISIBLE);

            deliveredCountText.setText(Translator.formatCount(String.valueOf(paymentDetails.getDeliveredOrdersCount()), language));

            openCountText.setText(Translator.formatCount(String.valueOf(paymentDetails.getScheduledOrdersCount()), language));

            totalAmountText.setText(Translator.translate("Amount Received", languageLabels) + " : " + Translator.formatMoney(paymentDetails.getInvoicesAmount()) + " " + (company != null ? company.getCompany_currency().getCurrencyCode() : "AED"));

        }
        else
            outstandingLayout.setVisibility(View.GONE);
    }

    // For Arabic, re-formats the date with Locale.US digits
    private String formatDate(String  date){
        // Other languages return the text unchanged, and so does text that cannot be parsed, after
        // the stack trace is printed.
        if(language.equalsIgnoreCase("Arabic")){
            SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd");
            Date dateParse=null;
            try {
                dateParse = formatInput.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dateParse != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                date = format.format(dateParse);
            }
        }
        return date;
    }

    // Loads one page and requests the next one while the response reports more
    private void loadOrders(final String fromDate, final String toDate, final int page) {
        // Each page shows progress, and the callback hides it whether the request succeeded or
        // not. A failed or empty response ends the chain with no message and keeps what earlier
        // pages showed.
        showProgress();
        productApiClient.fetchCustomerItems(fromDate,
                toDate, page, new ResponseCallback<CustomerItemResponse>() {
                    @Override
                    public void onResponse(CustomerItemResponse data, boolean success, String message) {
                        hideProgress();
                        if(success && data != null ) {
                            // Page 1 starts a fresh search: lists and totals are reset before its
                            // data is added.
                            if (page == 1) {
                                invoices.clear();
                                orderItems.clear();
                                disbursementSum = 0;
                                outstandingSum = 0;
                            }
                            paymentDetails = data.getPaymentDetails();
                            showSummary(data.getInvoices(), data.getInvoicesTransactions(), data.getCustomerAssets(),data.getCustomerCouponCodes());
                            // The next page is only requested from inside this callback, so pages
                            // arrive one at a time and in order.
                            if(data.isOrder_has_next_page())
                                loadOrders(fromDate,
                                        toDate, page + 1);
                        }
                    }
                });
    }

    private void search() {
        boolean isDateValid = false;
        // Both dates pass through formatDate first so they parse with the yyyy-MM-dd pattern
        // below.
        String startDate = formatDate(fromDateText.getText().toString());
        String endDate = formatDate(toDateText.getText().toString());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(startDate);
            date2 = dateFormat.parse(endDate);

            // The range is inclusive: equal dates are valid. If either date fails to parse,
            // including an empty field, isDateValid stays false.
            if (date2.after(date1) || date2.equals(date1))
                isDateValid = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty fields are checked before the range, so an empty date gets its own message rather
        // than the range message. When there is no connection nothing happens and no message is
        // shown.
        if (TextUtils.isEmpty(startDate))
            Toast.makeText(this, Translator.translate("Please select from date.", languageLabels), Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(endDate))
            Toast.makeText(this, Translator.translate("Please select to date.", languageLabels), Toast.LENGTH_SHORT).show();
        else if (!isDateValid)
            Toast.makeText(this, Translator.translate("Please select a valid date range.", languageLabels), Toast.LENGTH_SHORT).show();
        else if (ConnectionMonitor.getInstance().isConnected())
            loadOrders(startDate, endDate, 1);
    }

    /**
     * Same rules as the label loading elsewhere: the list is cleared and then replaced; English or
     * a language id of 0 or -1 uses the fixed id 2L.
     */
    private void loadLanguage() {
        languageId = sessionManager.getLanguageId(this);
        this.language = sessionManager.getLanguage(this);
        if(languageLabels != null)
            languageLabels.clear();
        if (categoryRepository != null) {
            if (this.language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1)
                languageLabels = categoryRepository.getLabels("196", 2L);
            else
                languageLabels = categoryRepository.getLabels("196", languageId);
        }
    }

    /**
     * Each colour helper skips the change when there is no company or the colour string is empty.
     */
    private void applyPrimaryBackground(View backGround) {
        if (company != null && company.getColorPrimary().length() > 0)
            backGround.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applyCardColor(CardView card) {
        if (company != null && company.getColorPrimary().length() > 0)
            card.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applySecondaryTextColor(TextView label) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            label.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    private void applyPrimaryTextColor(TextView label) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            label.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    private void applyLabels() {

       // Translated texts are set only when labels were loaded; the colours below are applied
       // either way.
       if (languageLabels != null && languageLabels.size() > 0) {
            titleText.setText(Translator.translate("History", languageLabels));
            fromDateLabel.setText(Translator.translate("From", languageLabels));
            fromDateText.setHint(Translator.translate("Select date", languageLabels));

            toDateLabel.setText(Translator.translate("To", languageLabels));
            toDateText.setHint(Translator.translate("Select date", languageLabels));
            searchText.setText(Translator.translate("Search", languageLabels));

        }

        applyPrimaryBackground(parentLayout);
        applyPrimaryTextColor(titleText);

        applySecondaryTextColor(fromDateLabel);
        applySecondaryTextColor(toDateLabel);

        applySecondaryTextColor(toDateText);
        applySecondaryTextColor(fromDateText);
        applyCardColor(searchCard);
        applyCardColor(balanceCard);

        applyPrimaryTextColor(searchText);
        applyPrimaryTextColor(totalAmountText);

        applySecondaryTextColor(openHeadText);
        applySecondaryTextColor(deliverHeadText);
        applySecondaryTextColor(detailText);

        applySecondaryTextColor(deliveredCountText);
        applySecondaryTextColor(openCountText);
        applySecondaryTextColor(disbursementTotalText);
        applySecondaryTextColor(outstandingDisbursementText);
    }

    @Override
    public void onInvoiceClick(long referenceId) {
        // Starts from an empty Invoices, so an id of 0 or less, or one not found among the loaded
        // invoices, opens InvoiceActivity with an empty invoice; when ids repeat, the last match
        // wins.
        Invoices invoice = new Invoices();
        if (referenceId > 0)
            for (int i = 0; i < invoices.size(); i++) {
                if (invoices.get(i).getId() == referenceId) {
                    invoice = invoices.get(i);
                }
            }
        // The invoice goes to InvoiceActivity as a JSON string in the invoice extra.
        String json = new Gson().toJson(invoice);
        Intent intent = new Intent(MerchantHistory.this, InvoiceActivity.class);
        intent.putExtra("invoice", json);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity: the search card starts the search, the two date texts
        // open pickers that write yyyy-MM-dd into themselves, and the close image finishes the
        // screen.
        if (v == searchCard)
            search();
        else if (v == toDateText)
            Translator.showDatePicker(this, toDateText, "yyyy-MM-dd");
        else if (v == fromDateText)
            Translator.showDatePicker(this, fromDateText, "yyyy-MM-dd");
        else if (v == closeImage)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_history_merchant);
        closeImage = (ImageView) findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);
        sessionManager = new SessionManager(this);
        // Labels are loaded before the adapter is created, because loadLanguage replaces the
        // static list and the adapter receives the list that is current at creation.
        loadLanguage();
        company = sessionManager.getCompany();
        outstandingLayout = (LinearLayout) findViewById(R.id.layout_outstanding);
        // The outstanding section and the order count layout stay hidden until a page with payment
        // details arrives.
        outstandingLayout.setVisibility(View.GONE);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        searchText = (TextView) findViewById(R.id.txt_search);
        fromDateLabel = (TextView) findViewById(R.id.fromDateLable);
        toDateLabel = (TextView) findViewById(R.id.toDateLable);
        outstandingText = (TextView) findViewById(R.id.tv_total_outstanding);
        couponBalanceText = (TextView) findViewById(R.id.tv_total_coupon);

        titleText = (TextView) findViewById(R.id.textView);
        toDateText = (TextView) findViewById(R.id.toDateValue);
        toDateText.setOnClickListener(this);
        fromDateText = (TextView) findViewById(R.id.fromDateValue);
        fromDateText.setOnClickListener(this);

        openHeadText = (TextView) findViewById(R.id.txt_head_open);
        deliverHeadText = (TextView) findViewById(R.id.txt_head_deliver);

        orderCountLayout = (LinearLayout) findViewById(R.id.ll_order_count);
        orderCountLayout.setVisibility(View.GONE);
        balanceCard = (CardView) findViewById(R.id.cvBalance);
        totalAmountText = (TextView) findViewById(R.id.tv_total_amount);
        detailText = (TextView) findViewById(R.id.txt_detail);
        deliveredCountText = (TextView) findViewById(R.id.txt_count_deliver);
        openCountText = (TextView) findViewById(R.id.txt_count_open);

        disbursementTotalText = (TextView) findViewById(R.id.txt_disbursement_total);
        outstandingDisbursementText = (TextView) findViewById(R.id.txt_disbursement_outstanding);

        searchCard = (CardView) findViewById(R.id.cvSearch);
        searchCard.setOnClickListener(this);
        orderList = (RecyclerView) findViewById(R.id.cd_order_list);
        orderList.setHasFixedSize(true);
        // The adapter is created with the still-empty orderItems list; showSummary fills that list
        // and notifies the adapter.
        orderAdapter = new OrderAdapter(this, orderItems, company, this, languageLabels);
        orderList.setAdapter(orderAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels and colours are applied on every resume, after onCreate has found all the views.
        applyLabels();
    }

    /**
     * Location updates are not used on this screen; these callbacks do nothing.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
