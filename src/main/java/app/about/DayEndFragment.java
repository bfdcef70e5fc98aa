package app.about;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseFragment;
import callbacks.ResponseCallback;
import session.SessionManager;
import utils.ConnectionMonitor;
import utils.Translator;
import app.adapters2.DayEndOrdersAdapter;

public class DayEndFragment extends BaseFragment implements View.OnClickListener {

    private List<Order> orders;
    private DayEndOrdersAdapter adapter;
    private CardView balanceCard,searchCard;
    private RecyclerView ordersList;
    private Date fromDate, toDate;
    private LinearLayout balanceLayout,orderCountLayout;
    private Typeface boldFont,regularFont;
    private String language="";
    private Company company;
    private SessionManager session;
    private TextView totalOutstandingLabel,orderListTitle,openCount,deliveredCount,detailLabel,openOrdersHeader,deliveredOrdersHeader,fromLabel,fromDateText,toLabel,toDateText,totalOutstandingValue,searchText;

    /**
     * Gets the layout resource ID for this fragment.
     * @return The resource ID of the fragment's layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_end_all;
    }

    /**
     * For Arabic, re-formats the date text with US month names so it can be parsed later.
     * @param dateInput The date text as shown on screen
     * @return The date text to use for the request
     */
    private String normalizeDate(String dateInput)
    {
        if (language.equalsIgnoreCase("ar"))
        {
            // Parses with the device's default locale, which is what the picker text was shown in.
            // It is then re-emitted with Locale.US so the English parser in onClick can read it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
            Date date = null;
            try
            {
                date = simpleDateFormat.parse(dateInput);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            // If the text cannot be parsed, it is passed through unchanged and the later English
            // parse decides whether it is usable.
            if (date == null)
                return dateInput;

            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy",Locale.US);

            return format.format(date);
        }
        else
            return dateInput;
    }

    /**
     * Loads the stored company information.
     * Sets the first company in the list as the current company.
     */
    private void loadCompany() {
        List<Company> companies = getDatabase().getCompanies();
        // A null or empty list leaves company null, which the theme helpers check for.
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Requests orders within a specified date range.
     * Updates the UI with the fetched data or shows appropriate messages.
     * @param fromDate The start date of the range as a string
     * @param toDate The end date of the range as a string
     */
    private void fetchOrders(String fromDate, String toDate) {
        // The second argument is false, so the dialog cannot be cancelled while the request runs.
        showLoading(getString(R.string.submitting_request), false);
        getApiClient().fetchDayEndOrders(fromDate, toDate, new ResponseCallback<List<Order>>() {
            @Override
            public void onResponse(List<Order> response, boolean success, String message) {
                if (success && response != null) {
                    Log.d("OrderList", "-----------------: " + response);
                    // Clears and refills the same list instance the adapter was built with, so
                    // notifyDataSetChanged picks up the new rows without a new adapter.
                    orders.clear();
                    orders.addAll(response);

                    if (orders.size() > 0) {
                        balanceCard.setVisibility(View.VISIBLE);
                        ordersList.setVisibility(View.VISIBLE);
                        orderCountLayout.setVisibility(View.VISIBLE);

                        // The scheduled and delivered counts are read from the first order only.
                        // The size check above guarantees that element exists.
                        openCount.setText(Translator.localizeNumber(String.valueOf(orders.get(0).getTotal_scheduled_orders()), language));
                        deliveredCount.setText(Translator.localizeNumber(String.valueOf(orders.get(0).getTotal_delivered_orders()), language));
                        // Appends company's currency when a company was loaded in onCreate.
                        totalOutstandingValue.setText(Translator.translate("Amount Received", language) + " : " + Translator.formatAmount(totalPayment()) + (company != null ? " " + company.getCompany_currency().getCurrencyCode() : ""));
                    } else {
                        balanceCard.setVisibility(View.GONE);
                        ordersList.setVisibility(View.GONE);
                        orderCountLayout.setVisibility(View.GONE);

                        if (getActivity() != null) {
                            String msg = Translator.translate("No Orders found against your selected date range. Please try again", language);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    adapter.notifyDataSetChanged();
                    Log.d("OrderList", "-----------------: " + orders.size());
                    // The progress dialog is hidden on both the success and failure paths.
                    hideLoading();
                } else {
                    hideLoading();
                    if (getActivity() != null){
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Calculates the total payment amount from all orders.
     * Sums the order_coupon_payment_with_tax for all orders in the list.
     * @return The total payment amount
     */
    private double totalPayment()
    {
        // Returns 0 for an empty list. For example, two orders of 10.5 and 4.5 give 15.0.
        double balance = 0;
        if(orders.size()>0)
        {
            for (int i=0;i<orders.size();i++)
            {
                balance += orders.get(i).getOrder_coupon_payment_with_tax();
            }
        }

        return balance;
    }

    /**
     * Applies the company's button background color to the specified card view.
     * @param cardView The card view to apply the background color to
     */
    private void applyCardColor(CardView cardView)
    {
        // An empty colour string leaves the layout's default colour. Color.parseColor throws
        // IllegalArgumentException on text it cannot read, such as a value without a leading '#'.
        if (null != company && company.getButtonsBackgroundColour().length() >0)
        {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Applies the company's primary text color to the specified text view.
     * @param textView The text view to apply the color to
     */
    private void applyPrimaryTextColor(TextView textView)
    {
        if (null != company && company.getPrimaryTextColour().length() >0)
        {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Applies the company's secondary text color to the specified text view.
     * @param textView The text view to apply the color to
     */
    private void applySecondaryTextColor(TextView textView)
    {
        if (null != company && company.getSecondaryTextColour().length() >0)
        {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Applies company-specific theme colors to all UI elements.
     * Updates background colors for cards and text colors for various text elements.
     */
    private void applyThemeColors()
    {
        // Depends on company set in onCreate. If no company is stored, every view keeps its layout
        // colours.
        applyCardColor(searchCard);
        applyCardColor(balanceCard);

        applySecondaryTextColor(orderListTitle);
        applySecondaryTextColor(fromLabel);
        applySecondaryTextColor(fromDateText);
        applySecondaryTextColor(toLabel);
        applySecondaryTextColor(toDateText);
        applySecondaryTextColor(openOrdersHeader);
        applySecondaryTextColor(deliveredOrdersHeader);
        applySecondaryTextColor(detailLabel);
        applySecondaryTextColor(openCount);
        applySecondaryTextColor(deliveredCount);

        applyPrimaryTextColor(searchText);
        applyPrimaryTextColor(totalOutstandingValue);
    }

    /**
     * Refreshes all text labels with translated versions based on current language setting.
     * Updates UI text elements with appropriate translations.
     */
    private void refreshLabels() {

        // Reads the language from the session on every resume instead of using the field cached in
        // onCreate.
        String currentLanguage = session.getLanguage(getActivity());
        // Custom-language strings come from translateCustom. Otherwise only the title is reset,
        // and the other labels keep their layout text.
        if(!currentLanguage.isEmpty() && Translator.getLanguage().equalsIgnoreCase(currentLanguage))
        {
            getActivity().setTitle(Translator.translate("Day End (Transactions)"));
            detailLabel.setText(Translator.translate("Order Count"));
            fromLabel.setText(Translator.translate("From"));
            fromDateText.setHint(Translator.translate("Select date"));
            toLabel.setText(Translator.translate("To"));
            toDateText.setHint(Translator.translate("Select date"));
            openOrdersHeader.setText(Translator.translate("Scheduled Orders"));
            deliveredOrdersHeader.setText(Translator.translate("Delivered Orders"));
            searchText.setText(Translator.translate("Search"));

        }
        else {
            getActivity().setTitle(Html.fromHtml("<medium><b> "+getString(R.string.title_day_end)+" ( Transactions ) "+"</b></medium>"));
        }
    }

    /**
     * Handles click events for UI elements.
     * Opens date pickers for date fields and triggers order fetching for search button.
     * @param v The view that was clicked
     */
    @Override
    public void onClick(View v)
    {
        if (v == fromDateText)
        {
            Translator.showDatePicker(getActivity(), fromDateText,"MMM dd, yyyy");
        }
        else if (v == toDateText)
        {
            Translator.showDatePicker(getActivity(), toDateText,"MMM dd, yyyy");
        }
        else if (v == searchCard)
        {
            String fromDateString,toDateString;

            // Spanish dates have their own converter, and every other language goes through
            // normalizeDate, which only changes Arabic text.
            if(language.equalsIgnoreCase("Sp")){
                fromDateString = Translator.convertSpanishDate(fromDateText.getText().toString());
                toDateString = Translator.convertSpanishDate(toDateText.getText().toString());
            }else {
                fromDateString = normalizeDate(fromDateText.getText().toString());
                toDateString = normalizeDate(toDateText.getText().toString());
            }

            // Every branch must yield "MMM dd, yyyy" text with English month names, since this
            // parser uses Locale.ENGLISH. Empty or unparseable text throws here, leaving
            // isDateValid false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

            boolean isDateValid = false;

            try
            {
                fromDate = simpleDateFormat.parse(fromDateString);
                toDate = simpleDateFormat.parse(toDateString);

                // Equal dates count as valid, so a single-day range is allowed; only a "to" date
                // earlier than "from" is rejected.
                if (toDate.after(fromDate)) isDateValid = true;
                else if (toDate.equals(fromDate)) isDateValid = true;
                else isDateValid = false;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                Log.d("ConvertedDate", "----------------------Exception : " + e.getLocalizedMessage());
            }

            // The empty checks come after the parse but are tested first, so an unselected date
            // gets its own message rather than the generic range error.
            if (TextUtils.isEmpty(fromDateString))
            {
                Toast.makeText(getActivity(), Translator.translate("Please select from date",language), Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(toDateString))
            {
                Toast.makeText(getActivity(), Translator.translate("Please select to date",language), Toast.LENGTH_SHORT).show();
            }
            else if (!isDateValid)
            {
                Toast.makeText(getActivity(), Translator.translate("Please select a valid date range",language), Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (ConnectionMonitor.getInstance().isConnected())
                {
                    fetchOrders(fromDateString, toDateString);
                }
                else
                {
                    // Offline searches make no request and show no message. They only redraw the
                    // current list.
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Called when the fragment is first created.
     * Initializes the fragment, sets up session manager and loads company data.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        session = new SessionManager(getActivity());
        language = session.getLanguage(getActivity());
        loadCompany();
    }

    /**
     * Inflates the fragment's layout.
     * @param inflater The LayoutInflater object that can be used to inflate views
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state
     * @return The View for the fragment's UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Creates the options menu for this fragment.
     * @param menu The menu to be populated
     * @param inflater The inflater to use for menu inflation
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items added by the activity or other fragments, so this screen shows no
        // options menu.
        menu.clear();
    }

    /**
     * Called when the fragment resumes.
     * Refreshes UI labels with translated text.
     */
    @Override
    public void onResume()
    {

        super.onResume();

        refreshLabels();
    }

    /**
     * Initializes all UI components and sets up the view.
     * Configures RecyclerView, loads initial data, and applies theme colors.
     * @param view The root view of the fragment
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState)
    {
        // The title is set again in onResume by refreshLabels, which may replace it with the
        // custom-language text.
        getActivity().setTitle(Html.fromHtml("<medium><b> "+getString(R.string.title_day_end)+" ( Transactions ) "+"</b></medium>"));

        boldFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");
        regularFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");

        balanceLayout = (LinearLayout) view.findViewById(R.id.ll_balance);
        orderCountLayout = (LinearLayout) view.findViewById(R.id.ll_order_count);
        // Stays hidden until an online fetch returns at least one order.
        orderCountLayout.setVisibility(View.GONE);
        openOrdersHeader = (TextView) view.findViewById(R.id.txt_head_open);
        deliveredOrdersHeader = (TextView) view.findViewById(R.id.txt_head_deliver);
        detailLabel = (TextView) view.findViewById(R.id.txt_detail);
        openCount = (TextView) view.findViewById(R.id.txt_count_open);
        deliveredCount = (TextView) view.findViewById(R.id.txt_count_deliver);

        orderListTitle = (TextView) view.findViewById(R.id.txt_order_list);
        orderListTitle.setTypeface(boldFont);

        fromLabel = (TextView) view.findViewById(R.id.fromDateLable);
        fromDateText = (TextView) view.findViewById(R.id.fromDateValue);
        fromDateText.setOnClickListener(this);

        toLabel = (TextView) view.findViewById(R.id.toDateLable);
        toDateText = (TextView) view.findViewById(R.id.toDateValue);
        toDateText.setOnClickListener(this);

        fromLabel.setTypeface(boldFont);
        fromDateText.setTypeface(regularFont);
        toLabel.setTypeface(boldFont);
        toDateText.setTypeface(regularFont);

        // Initializing all the compoenents related to outstanding Balance.
        totalOutstandingLabel = (TextView) view.findViewById(R.id.txt_label_total_outstanding);
        totalOutstandingValue = (TextView) view.findViewById(R.id.tv_total_outstanding);
        totalOutstandingLabel.setTypeface(boldFont);
        totalOutstandingValue.setTypeface(boldFont);

        balanceCard = (CardView) view.findViewById(R.id.cvBalance);

        searchCard = (CardView) view.findViewById(R.id.cvSearch);
        searchCard.setOnClickListener(this);

        searchText = (TextView)view.findViewById(R.id.txt_search);
        searchText.setTypeface(boldFont);

        orders = new ArrayList<Order>();
        ordersList = (RecyclerView) view.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersList.setNestedScrollingEnabled(false);

        adapter = new DayEndOrdersAdapter(getActivity(), company, orders);
        ordersList.setAdapter(adapter);
        // The list stays hidden until orders are available, from the stored data below or from a
        // search.
        ordersList.setVisibility(View.GONE);
        applyThemeColors();

        // When offline at startup, stored orders are shown instead of waiting for a search. The
        // order counts stay hidden because they only come from a fetch.
        if (!ConnectionMonitor.getInstance().isConnected())
        {
            orders.clear();
            // This replaces the reference rather than refilling the old list, so the adapter built
            // above still holds the old list. That is why a new adapter is created and attached at
            // the end of this block.
            orders = getDatabase().getStoredOrders();

            if(orders.size()>0)
            {
                balanceCard.setVisibility(View.VISIBLE);
                ordersList.setVisibility(View.VISIBLE);
                // Offline, the total is shown as the localized raw sum, without the "Amount
                // Received" prefix and formatAmount used after an online fetch.
                totalOutstandingValue.setText(Translator.localizeNumber(String.valueOf(totalPayment()),language)+(company != null ? " "+company.getCompany_currency().getCurrencyCode() : ""));
            }
            else
            {
                balanceCard.setVisibility(View.GONE);
                ordersList.setVisibility(View.GONE);

                if (getActivity() != null){
                    String msg = Translator.translate("No Orders found against your selected date range. Please try again",language);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            adapter = new DayEndOrdersAdapter(getActivity(), company, orders);
            ordersList.setAdapter(adapter);
        }
    }
}
