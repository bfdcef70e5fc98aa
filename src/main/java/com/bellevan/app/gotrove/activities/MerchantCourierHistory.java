/*
 * Shows an order history for a date range, with payment and disbursement totals. On start, when a
 * connection is available, it requests the range from the company's jp_days (or 7) days ago to
 * today. loadOrders fetches page 1 and keeps requesting the next page while the response reports
 * one. renderResults appends each page's rows with transaction type 1 to the list the adapter
 * shows, and adds to running totals that page 1 resets. The search card checks the two chosen
 * dates and restarts the chain from page 1, and an order tap opens its invoice, as JSON, in
 * InvoiceActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.OrderAdapter;
import callbacks.ResponseCallback;
import base.BaseActivity;
import listeners.InvoiceListener;
import session.SessionManager;
import utils.ConnectionMonitor;
import utils.Translator;

public class MerchantCourierHistory extends BaseActivity implements View.OnClickListener, InvoiceListener {

    private TextView titleView;
    private RelativeLayout parentLayout;
    private CardView searchCard;
    private CardView balanceCard;
    private ImageView closeButton;
    private RecyclerView orderList;
    /**
     * Holds every page's invoices since the last page-1 load; renderResults matches rows against
     * it and showInvoice looks invoices up by id in it.
     */
    private List<Invoices> invoices = new ArrayList<>();
    /**
     * This same list instance is handed to the adapter, so it is only cleared and appended in
     * place, never reassigned.
     */
    private List<OrderItemDetail> orderItems = new ArrayList<>();
    private OrderAdapter orderAdapter;
    private TextView deliveredCountView;
    private TextView scheduledCountView;
    private ImageView calendarButton;
    private ImageView filterButton;
    private RelativeLayout expandableArea;
    private TextView toDateView;
    private TextView fromDateView;
    private SessionManager appPrefs;
    private long languageId = 0;
    private String language = "";
    private TextView outstandingAmountView;
    private TextView totalOutstandingView;
    private TextView totalCouponView;
    private PaymentDetails paymentDetails;
    private LinearLayout outstandingLayout;
    private TextView toDateLabel;
    private TextView fromDateLabel;
    private TextView searchText;
    private TextView detailView;
    private TextView deliverHeadView;
    private TextView openHeadView;
    private Company company;
    public static ArrayList<LanguageLabels> labels = new ArrayList<>();
    private LinearLayout orderCountLayout;
    private TextView disbursementTotalView;
    private TextView disbursementOutstandingView;
    /**
     * True while a page request is in flight; the scroll listener holds back the end-of-list toast
     * until it is false again.
     */
    private boolean loadingPages = false;
    /**
     * Makes the end-of-list toast appear at most once per page-1 load; loadOrders resets it when
     * page 1 arrives.
     */
    private boolean endToastShown = false;
    /**
     * Outstanding and disbursement sums carried across pages of one load; renderResults adds each
     * page's share and page 1 sets both back to zero.
     */
    private double runningOutstanding = 0;
    private double runningDisbursement = 0;

    /**
     * Uses label key "196" with the same English fallback as elsewhere; it runs before the adapter
     * is built because the adapter receives the labels list present at that moment.
     */
    private void loadLabels() {
        languageId = appPrefs.getLanguageId(this);
        language = appPrefs.getLanguage(this);

        if (labels != null) {
            labels.clear();
        }

        if (dbHelper != null) {

            // English labels (language id 2) are used when no other language is set
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {

                labels = dbHelper.getLanguageLabels("196", 2);
            } else {
                labels = dbHelper.getLanguageLabels("196", languageId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_history_courier_merchant);

        closeButton = (ImageView) findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        calendarButton = (ImageView) findViewById(R.id.img_calander);
        calendarButton.setOnClickListener(this);

        filterButton = (ImageView) findViewById(R.id.img_filter);
        filterButton.setOnClickListener(this);

        // appPrefs must exist before loadLabels and getCompany; company may still be null, and the
        // colour, currency and range code all check for that.
        appPrefs = new SessionManager(this);
        loadLabels();
        company = appPrefs.getCompany();

        expandableArea = (RelativeLayout) findViewById(R.id.expendable_area);
        outstandingLayout = (LinearLayout) findViewById(R.id.layout_outstanding);
        outstandingLayout.setVisibility(View.GONE);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        searchText = (TextView) findViewById(R.id.txt_search);
        fromDateLabel = (TextView) findViewById(R.id.fromDateLable);
        toDateLabel = (TextView) findViewById(R.id.toDateLable);
        totalOutstandingView = (TextView) findViewById(R.id.tv_total_outstanding);
        totalCouponView = (TextView) findViewById(R.id.tv_total_coupon);
        titleView = (TextView) findViewById(R.id.textView);
        disbursementTotalView = (TextView) findViewById(R.id.txt_disbursement_total);
        disbursementOutstandingView = (TextView) findViewById(R.id.txt_disbursement_outstanding);
        toDateView = (TextView) findViewById(R.id.toDateValue);
        toDateView.setOnClickListener(this);
        fromDateView = (TextView) findViewById(R.id.fromDateValue);
        fromDateView.setOnClickListener(this);
        openHeadView = (TextView) findViewById(R.id.txt_head_open);
        deliverHeadView = (TextView) findViewById(R.id.txt_head_deliver);
        orderCountLayout = (LinearLayout) findViewById(R.id.ll_order_count);
        orderCountLayout.setVisibility(View.GONE);
        balanceCard = (CardView) findViewById(R.id.cvBalance);
        outstandingAmountView = (TextView) findViewById(R.id.tv_total_amount);
        detailView = (TextView) findViewById(R.id.txt_detail);
        deliveredCountView = (TextView) findViewById(R.id.txt_count_deliver);
        scheduledCountView = (TextView) findViewById(R.id.txt_count_open);
        searchCard = (CardView) findViewById(R.id.cvSearch);
        searchCard.setOnClickListener(this);

        orderList = (RecyclerView) findViewById(R.id.cd_order_list);
        orderList.setHasFixedSize(true);
        // The adapter keeps references to orderItems and the current labels, so later changes must
        // mutate those lists rather than replace them.
        orderAdapter = new OrderAdapter(this, orderItems, company, this, labels);
        orderList.setAdapter(orderAdapter);
        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes the RecyclerView's layout manager is a LinearLayoutManager; Class.cast
                // throws ClassCastException for any other type.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // The end counts as reached within five rows of the last item: with 20 items, a
                // last visible position of 15 gives 15 + 5 >= 20, so the toast can fire.
                boolean endHasBeenReached = lastVisible + 5 >= totalItemCount;
                if (totalItemCount > 0 && endHasBeenReached && !loadingPages && !endToastShown) {
                    endToastShown = true;
                    Toast.makeText(MerchantCourierHistory.this, Translator.translate("All records displayed.", labels), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // When offline nothing is requested and both date fields stay empty, so a later search
        // first asks for a from date.
        if (ConnectionMonitor.getInstance().isConnected()) {

            if (company != null) {
                // jp_days is negated to go backwards: a value of 30 requests from 30 days ago
                // through today, starting at page 1.
                loadOrders(dateDaysFromToday(-company.getJp_days()), todayString(), 1);
            } else {
                loadOrders(dateDaysFromToday(-7), todayString(), 1);
            }

            // The fields show the same range as the first request, so a search without edits
            // repeats it.
            fromDateView.setText(dateDaysFromToday(company != null ? -company.getJp_days() : -7));
            toDateView.setText(todayString());
        }
    }

    /**
     * Text is replaced only when labels loaded something; the colour helpers run either way and
     * skip themselves when there is no company or the colour is empty.
     */
    private void refreshLabels() {
        if (labels != null && labels.size() > 0) {
            titleView.setText(Translator.translate("History", labels));
            fromDateLabel.setText(Translator.translate("From", labels));
            toDateView.setHint(Translator.translate("Select date", labels));
            toDateLabel.setText(Translator.translate("To", labels));
            fromDateView.setHint(Translator.translate("Select date", labels));
            searchText.setText(Translator.translate("Search", labels));
            detailView.setText(Translator.translate("Order Count", labels));
            deliverHeadView.setText(Translator.translate("Delivered Orders", labels));
            openHeadView.setText(Translator.translate("Scheduled Orders", labels));
        }
        applyPrimaryBackground(parentLayout);
        applyPrimaryText(titleView);
        applySecondaryText(fromDateLabel);
        applySecondaryText(toDateLabel);
        applySecondaryText(toDateView);
        applySecondaryText(fromDateView);
        applyCardPrimary(searchCard);
        applyCardPrimary(balanceCard);
        applyPrimaryText(searchText);
        applyPrimaryText(outstandingAmountView);
        applySecondaryText(openHeadView);
        applySecondaryText(deliverHeadView);
        applySecondaryText(detailView);
        applySecondaryText(deliveredCountView);
        applySecondaryText(scheduledCountView);
        applySecondaryText(disbursementTotalView);
        applySecondaryText(disbursementOutstandingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLabels();
    }

    /**
     * Location callbacks are left empty; this screen ignores location updates.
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

    @Override
    public void showInvoice(long invoiceID) {
        Invoices invoice = new Invoices();
        if (invoiceID > 0) {
            for (int i = 0; i < invoices.size(); i++) {
                if (invoices.get(i).getId() == invoiceID) {
                    invoice = invoices.get(i);
                }
            }
        }
        Gson gson = new Gson();
        String orderStr = gson.toJson(invoice);

        Intent intent = new Intent(MerchantCourierHistory.this, InvoiceActivity.class);
        intent.putExtra("invoice", orderStr);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Click targets are matched by identity; the filter button branch has no action.
        if (v == searchCard) {
            search();
        } else if (v == toDateView) {
            // The picker writes its choice into the field as yyyy-MM-dd, the form that search and
            // normalizeDate parse.
            Translator.showDatePicker(MerchantCourierHistory.this, toDateView, "yyyy-MM-dd");
        } else if (v == fromDateView) {
            Translator.showDatePicker(MerchantCourierHistory.this, fromDateView, "yyyy-MM-dd");
        } else if (v == calendarButton) {
            if (expandableArea.getVisibility() == View.VISIBLE) {
                expandableArea.setVisibility(View.GONE);
            } else {
                expandableArea.setVisibility(View.VISIBLE);
            }
        } else if (v == filterButton) {

        } else if (v == closeButton) {
            finish();
        }
    }

    /**
     * Fetches one page; page numbering starts at 1. After a successful, non-null response it
     * renders that page and requests page + 1 while the server reports a next page. Any other
     * response only hides the progress indicator.
     */
    private void loadOrders(final String fromDate, final String toDate, final int page) {
        // Each page shows the indicator again, and each response hides it, whatever the status.
        showProgress();
        loadingPages = true;
        apiClient.getCustomerHistory(fromDate, toDate, page, new ResponseCallback<CustomerItemResponse>() {
            @Override
            public void onResponse(CustomerItemResponse response, boolean statusCode, String message) {
                hideProgress();
                loadingPages = false;
                // A failed or null response leaves the earlier results on screen and stops the
                // page chain.
                if (statusCode
                        && response != null) {
                    paymentDetails = response.getPaymentDetails();
                    // Page 1 empties both lists and zeroes the totals before rendering, so a new
                    // search replaces results instead of appending to the old ones.
                    if (page == 1) {
                        invoices.clear();
                        orderItems.clear();
                        runningOutstanding = 0;
                        runningDisbursement = 0;
                        endToastShown = false;
                    }
                    renderResults(response.getInvoices(), response.getInvoicesTransactions(), response.getCustomerAssets(), response.getCustomerCouponCodes());

                    if (response.isOrder_has_next_page()) {
                        // The next page is requested only after this one has been rendered, so
                        // pages are appended in order and loadingPages goes true again before the
                        // scroll listener can act.
                        loadOrders(fromDate, toDate, page + 1);
                    }
                }
            }
        });
    }

    /**
     * Adds a page's invoices and rows to invoices and orderItems (loadOrders empties them for page
     * 1). The adapter holds orderItems, so the list is refilled in place rather than replaced.
     */
    private void renderResults(List<Invoices> invoices, List<InvoicesTransaction> orderDetails, List<CustomerAsset> assets,
                               List<CustomerCouponCode> codes) {
        // The parameter invoices shadows the field; this.invoices is the field, and the page's
        // invoices are added before matching so rows can pair with invoices from this page or any
        // earlier one.
        this.invoices.addAll(invoices);
        double outstanding = 0;
        double disbursement = 0;
        if (orderDetails.size() > 0) {
            for (int i = 0; i < orderDetails.size(); i++) {
                // Only rows of transaction type 1 are listed or counted; every other row is
                // dropped from both the list and the totals.
                if (orderDetails.get(i).getTransactiontype() == 1) {

                    if (this.invoices.size() > 0) {
                        for (int j = 0; j < this.invoices.size(); j++) {
                            // The search does not stop at the first match, so every invoice
                            // sharing the row's order id adds its amounts again.
                            if (this.invoices.get(j).getOrder().getId() == orderDetails.get(i).getOrderid()) {
                                if (this.invoices.get(j).getOrder().getDisbursement() != null) {
                                    // A disbursement counts only with an id above zero; its amount
                                    // strings go through Double.parseDouble, which throws
                                    // NumberFormatException for non-numeric text.
                                    if (this.invoices.get(j).getOrder().getDisbursement().getDisbursement_id() > 0) {
                                        orderDetails.get(i).setDisbursement(this.invoices.get(j).getOrder().getDisbursement());
                                        orderDetails.get(i).setTotal_disbursement_value(this.invoices.get(j).getOrder().getDisbursement().getDisbursement_amount());
                                        orderDetails.get(i).setOutstanding_balance_amount(this.invoices.get(j).getOrder().getOutstanding_balance_amount());
                                        disbursement = disbursement + Double.parseDouble(this.invoices.get(j).getOrder().getDisbursement().getDisbursement_amount());
                                        outstanding = outstanding + Double.parseDouble(this.invoices.get(j).getOrder().getOutstanding_balance_amount());
                                    }
                                }

                            }
                        }
                    }

                    // The row is listed whether or not a matching disbursed invoice was found.
                    this.orderItems.add(orderDetails.get(i));
                }
            }
        }
        runningOutstanding = runningOutstanding + outstanding;
        runningDisbursement = runningDisbursement + disbursement;
        orderAdapter.notifyDataSetChanged();
        orderList.setVisibility(View.VISIBLE);

        disbursementTotalView.setText(Translator.formatAmount(runningDisbursement));
        // The second figure is outstanding minus disbursement: running totals of 150 and 40 show
        // 110.
        disbursementOutstandingView.setText(Translator.formatAmount(runningOutstanding - runningDisbursement));

        // Without payment details, only the outstanding block is hidden; the list, the counts and
        // their visibility stay as the last page left them.
        if (paymentDetails != null) {
            if (company != null
                    && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Retail Outlet")) {
                outstandingLayout.setVisibility(View.GONE);
            } else {
                outstandingLayout.setVisibility(View.VISIBLE);
            }

            if (company != null) {
                // Amounts carry the company's currency code; without a company the text is
                // suffixed with "AED" instead.
                totalOutstandingView.setText(Translator.formatAmount(paymentDetails.getOutstandingAmount()) + " " + company.getCompany_currency().getCurrencyCode());
                totalCouponView.setText(Translator.formatAmount(paymentDetails.getCoupon_book_balance()) + " " + company.getCompany_currency().getCurrencyCode());
            } else {
                totalOutstandingView.setText(Translator.formatAmount(paymentDetails.getOutstandingAmount()) + " AED");
                totalCouponView.setText(Translator.formatAmount(paymentDetails.getCoupon_book_balance()) + " AED");
            }

            // The empty check runs on every page, so the no-record toast can repeat while pages
            // keep arriving without type-1 rows.
            if (orderItems.size() > 0) {
                orderCountLayout.setVisibility(View.VISIBLE);
                orderList.setVisibility(View.VISIBLE);
            } else {
                orderCountLayout.setVisibility(View.GONE);
                orderList.setVisibility(View.GONE);
                Toast.makeText(MerchantCourierHistory.this, Translator.translate("No record found. Please try other dates.", labels), Toast.LENGTH_SHORT).show();
            }

            // Counts come from the latest page's payment details and are rendered with the digits
            // of the current language.
            deliveredCountView.setText(Translator.localizeNumber(String.valueOf(paymentDetails.getDeliveredOrdersCount()), language));
            scheduledCountView.setText(Translator.localizeNumber(String.valueOf(paymentDetails.getScheduledOrdersCount()), language));
            outstandingAmountView.setText(Translator.translate("Outstanding Amount", labels) + " : " + Translator.formatAmount(paymentDetails.getInvoicesAmount()) + " "
                    + (company != null ? company.getCompany_currency().getCurrencyCode() : "AED"));
        } else {
            outstandingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each colour helper skips an empty colour string; Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private void applyPrimaryBackground(View v) {
        if (company != null && company.getColorPrimary().length() > 0) {
            v.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyCardPrimary(CardView v) {
        if (company != null && company.getColorPrimary().length() > 0) {
            v.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applySecondaryText(TextView v) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            v.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void applyPrimaryText(TextView v) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            v.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Formats with the device's default locale, unlike normalizeDate, which forces Locale.US.
     */
    private String todayString() {
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    private String dateDaysFromToday(int days) {
        //logic to calculation date previous days from today

        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);
        // Adding to DAY_OF_WEEK shifts the date by whole days and rolls over months and years: -7
        // moves back exactly one week.
        cal.add(Calendar.DAY_OF_WEEK, days);

        Date dateBefore7Days = cal.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(dateBefore7Days);
    }

    private void search() {
        boolean isAfter = false;
        // Both dates are normalized before parsing, so the same strings are checked and then sent
        // to loadOrders.
        final String fromDate = normalizeDate(fromDateView.getText().toString());
        final String toDate = normalizeDate(toDateView.getText().toString());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A parse failure, such as an empty field, leaves isAfter false; because the empty checks
        // come first, an empty field still gets its own message.
        try {
            Date date1 = sdf.parse(fromDate);
            Date date2 = sdf.parse(toDate);
            // A range whose two ends fall on the same day counts as valid.
            if (date2.after(date1) || date2.equals(date1)) {
                isAfter = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(fromDate)) {
            Toast.makeText(MerchantCourierHistory.this, Translator.translate("Please select from date.", labels), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(toDate)) {
            Toast.makeText(MerchantCourierHistory.this, Translator.translate("Please select to date.", labels), Toast.LENGTH_SHORT).show();
        } else if (!isAfter) {
            Toast.makeText(MerchantCourierHistory.this, Translator.translate("Please select a valid date range.", labels), Toast.LENGTH_SHORT).show();
        } else {
            // When offline, a valid search does nothing and shows no message.
            if (ConnectionMonitor.getInstance().isConnected()) {
                loadOrders(fromDate, toDate, 1);
            }
        }
    }

    // Re-formats the date with US digits when the app language is Arabic
    private String normalizeDate(String inputDate) {
        // Only Arabic is re-parsed; every other language returns the text unchanged.
        if (language.equalsIgnoreCase("Arabic")) {
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdfSource.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Text that cannot be parsed as yyyy-MM-dd is returned unchanged, and search then
            // reports it through its own checks.
            if (date == null) {
                return inputDate;
            }

            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } else {
            return inputDate;
        }
    }
}
