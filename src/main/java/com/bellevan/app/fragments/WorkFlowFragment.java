/*
 * Shows workflow approval requests fetched from the API in a RecyclerView, split into two tabs
 * that the user picks by tapping the incoming and outgoing cards. initViews builds the list and
 * the cards. loadRequests then fetches ApprovalRequests, records a WorkFlow sync and hands off to
 * showRequests, which filters the cached reply for the selected tab on the main thread and
 * installs a fresh adapter. The adapters are given this fragment as their listener, and issueAsset
 * submits an issue and reloads on success. Company colours and translated labels are applied to
 * the views, and one WorkFlowLabel object is filled in place and shared with the adapters.
 */
package com.bellevan.app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.bellevan.app.models.ApprovalRequests;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.bellevan.app.models.labels.WorkFlowLabel;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.ResponseCallback;

import session.SessionManager;

import utils.ConnectionMonitor;
import utils.RequestComparator;
import utils.Translator;

import listeners.AssetIssueListener;
import listeners.RequestListener;

import app.adapters2.IncomingAdapter;
import app.adapters2.OutgoingAdapter;

/**
 * Implements the listener interfaces and View.OnClickListener, so one instance is both the
 * callback handed to the adapters and the click handler for the two tab cards.
 */
public class WorkFlowFragment extends BaseFragment implements AssetIssueListener, RequestListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private ApprovalRequests approvalRequests;
    /**
     * Number of grid columns: 1 or less gives a vertical list, while 3, for example, gives a
     * three-column grid. onCreate overwrites it from the column_count argument.
     */
    private int columnCount = 1;
    private IncomingAdapter incomingAdapter;
    private OutgoingAdapter outgoingAdapter;
    private List<SubmitRequest> incomingRequests, outgoingRequests;
    /**
     * Static, so it outlives this instance. It is set when the online views are built and cleared
     * in onDestroy only if it still points at this fragment's activity. issueAsset uses it as a
     * fallback Toast context when getActivity() returns null.
     */
    private static Activity staticActivity;
    private CardView incomingCard, outgoingCard;
    private final int incomingType = 1, outgoingType = 2;
    /**
     * The outgoing tab is the one shown first, until a card click changes selectedTab.
     */
    private int selectedTab = outgoingType;
    private Company company;
    private TextView daysLimitText, pendingText, approvedText;
    private SessionManager languageHelper;
    /**
     * Read once in onCreate and passed to every adapter, whereas loadRequests, issueAsset and
     * updateTitleLabels read the session language afresh.
     */
    private String languageCode = "";
    private WorkFlowLabel workFlowLabels;

    public WorkFlowFragment() {
    }

    /**
     * Stores the column count in the arguments bundle so onCreate can read it back, which also
     * works after the framework recreates the fragment.
     */
    @SuppressWarnings("unused")
    public static WorkFlowFragment newInstance(int columnCount) {
        WorkFlowFragment fragment = new WorkFlowFragment();
        Bundle args = new Bundle();
        args.putInt("column_count", columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first stored company is used. With none stored, company stays null and every colour
     * step below is skipped.
     */
    private void loadCompany() {
        List<Company> companies = getDatabase().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Colours are stored as strings and passed to Color.parseColor, which throws
     * IllegalArgumentException on a value it cannot parse. An empty string leaves the view's
     * default colour.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Called at the end of initViews, after the cards and text views have been looked up.
     */
    private void applyColors() {
        applyCardColor(incomingCard);
        applyCardColor(outgoingCard);
        applyPrimaryTextColor(approvedText);
        applyPrimaryTextColor(pendingText);
        applySecondaryTextColor(daysLimitText);
    }

    private void updateTitleLabels() {
        // Posted to the main thread because it sets the activity title and view texts. If the
        // session has no language, or Translator's active language differs from it, only the
        // untranslated title is set and the labels are left as they are.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                String languageCode = languageHelper.getLanguage(getActivity());
                if (languageCode.isEmpty() || !Translator.getLanguage().equalsIgnoreCase(languageCode)) {
                    getActivity().setTitle(getString(R.string.title_workflow));
                    return;
                }

                getActivity().setTitle(Translator.translate(getString(R.string.title_workflow), languageCode));
                // daysLimitText stays null when the offline layout was used, because initViews
                // returns before looking it up. The translated title is still set in that case.
                if (daysLimitText == null) {
                    return;
                }
                daysLimitText.setText(Translator.translate("Last 15 days data", languageCode));
                approvedText.setText(Translator.translate("Approved", languageCode));
                pendingText.setText(Translator.translate("Pending", languageCode));

                // This is the same instance that showRequests passes to the adapters it builds, so
                // setting the fields here changes the values those adapters hold without
                // rebuilding them.
                if (workFlowLabels != null) {
                    workFlowLabels.setStr_asset_name(Translator.translate("Asset Name", languageCode) + " : ");
                    workFlowLabels.setStr_asset_amount(Translator.translate("Amount", languageCode) + " : ");
                    workFlowLabels.setStr_asset_qty(Translator.translate("Quantity", languageCode) + " : ");
                    workFlowLabels.setStr_asset_status(Translator.translate("Status", languageCode) + " : ");
                    workFlowLabels.setStr_asset_deliver(Translator.translate("Delivered", languageCode));
                    workFlowLabels.setDAMAGE_PRODUCT_REQUEST(Translator.translate("DAMAGE PRODUCT REQUEST", languageCode));
                    workFlowLabels.setFREE_PRODUCT_REQUEST(Translator.translate("FREE PRODUCT REQUEST", languageCode));
                    workFlowLabels.setUPDATE_CUSTOMER_REQUEST(Translator.translate("UPDATE CUSTOMER REQUEST", languageCode));
                    workFlowLabels.setISSUE_ASSET_REQUEST(Translator.translate("ISSUE ASSETS REQUEST", languageCode));
                    workFlowLabels.setCUSTOMER_REQUEST(Translator.translate("CUSTOMER REQUEST", languageCode));
                    workFlowLabels.setPRODUCTS_REQUEST(Translator.translate("PRODUCTS REQUEST", languageCode));

                    workFlowLabels.setStr_asset_deliver_status(Translator.translate("Pending Delivery", languageCode));
                    workFlowLabels.setStr_product_name(Translator.translate("Name", languageCode));
                    workFlowLabels.setStr_product_price(Translator.translate("Price (AED)", languageCode));
                    workFlowLabels.setStr_product_qty(Translator.translate("Qty", languageCode));
                }
            }
        });
    }

    /**
     * Without a cached reply, it fetches one instead. loadRequests calls back into this method
     * only once a non-null reply has been stored, so the two never loop. Both tabs filter
     * approvalRequests.getOutgoings() and refill their list in place before wrapping it in a new
     * adapter.
     */
    private void showRequests() {
        if (approvalRequests != null) {
            if (selectedTab == incomingType) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Asset requests (ids 14 to 17) are kept only while their issued asset's
                        // type is Pending, in any case. Other types except id 7 are kept at status
                        // 1. For example, id 15 with type "pending" is kept, id 3 at status 1 is
                        // kept, and id 7 never is.
                        List<SubmitRequest> outgoingArray = approvalRequests.getOutgoings();
                        incomingRequests.clear();
                        for (int i = 0; i < outgoingArray.size(); i++) {
                            int requestId = outgoingArray.get(i).getRequestType().getId();
                            // request types 14..17 are asset requests, filtered by their issued asset
                            if (requestId >= 14 && requestId <= 17) {
                                if (outgoingArray.get(i).getRequestIssuedAsset() != null) {
                                    if (outgoingArray.get(i).getRequestIssuedAsset().getType() != null &&
                                            outgoingArray.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Pending")) {
                                        incomingRequests.add(outgoingArray.get(i));
                                    }
                                }
                            } else if (requestId != 7 && outgoingArray.get(i).getStatus() == 1) {
                                incomingRequests.add(outgoingArray.get(i));
                            }
                        }
                        // Sorted with RequestComparator, then wrapped in a new adapter, so each
                        // tab switch redraws from a fresh adapter.
                        Collections.sort(incomingRequests, new RequestComparator());
                        incomingAdapter = new IncomingAdapter(getActivity(),
                                incomingRequests,
                                company,
                                workFlowLabels,
                                languageCode,
                                WorkFlowFragment.this);
                        recyclerView.setAdapter(incomingAdapter);
                    }
                });

            } else if (selectedTab == outgoingType) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Asset requests are shown while their issued asset is Approved and not
                        // yet Delivered. One with no issued asset or no type is kept after its
                        // request type name is translated in place, which changes the shared
                        // SubmitRequest object. Other types except 7 are shown at status 3.
                        List<SubmitRequest> arrayOutgoings = approvalRequests.getOutgoings();
                        outgoingRequests.clear();
                        for (int i = 0; i < arrayOutgoings.size(); i++) {
                            int requestId = arrayOutgoings.get(i).getRequestType().getId();
                            if (requestId >= 14 && requestId <= 17) {
                                if (arrayOutgoings.get(i).getRequestIssuedAsset() != null &&
                                        arrayOutgoings.get(i).getRequestIssuedAsset().getType() != null) {
                                    if (arrayOutgoings.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Approved")) {
                                        if (!arrayOutgoings.get(i).getRequestIssuedAsset().getStatus().equalsIgnoreCase("Delivered")) {
                                            outgoingRequests.add(arrayOutgoings.get(i));
                                        }
                                    }
                                } else {
                                    arrayOutgoings.get(i).getRequestType().setName(Translator.translate(arrayOutgoings.get(i).getRequestType().getName(), languageCode));
                                    outgoingRequests.add(arrayOutgoings.get(i));
                                }
                            } else if (requestId != 7 && arrayOutgoings.get(i).getStatus() == 3) {
                                outgoingRequests.add(arrayOutgoings.get(i));
                            }
                        }

                        Collections.sort(outgoingRequests, new RequestComparator());
                        outgoingAdapter = new OutgoingAdapter(getActivity(),
                                outgoingRequests,
                                company,
                                workFlowLabels,
                                languageCode,
                                WorkFlowFragment.this);
                        recyclerView.setAdapter(outgoingAdapter);
                    }
                });

            }
            // Runs right after the post, so the loader is hidden before the posted filtering and
            // adapter swap have run.
            hideLoading();
        }else{
            loadRequests();
        }
    }


    /**
     * Shows a blocking, translated loader and then fetches. Success needs both the result flag and
     * a non-null reply. On success it saves a WorkFlow sync record, which the offline layout later
     * shows as the last synced time, caches the reply and renders the current tab.
     */
    private void loadRequests() {
        String languageCode = languageHelper.getLanguage(getActivity());
        String loadingText = getString(R.string.loading);
        showLoading(Translator.translate(loadingText, languageCode), false);

        getApiClient().getApprovalRequests(new ResponseCallback<ApprovalRequests>() {
            @Override
            public void onResponse(ApprovalRequests reply, boolean result, String message) {
                if (result && reply!=null) {
                    new SyncedModule(SyncModuleType.WorkFlow.toString()).save(getDatabase());
                    approvalRequests = reply;
                    showRequests();
                } else {
                    hideLoading();
                    // The activity may be gone by the time the reply arrives, and a null message
                    // produces no toast.
                    if (getActivity() != null && message != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * On success the list is fetched again, so loadRequests shows its own loader right after this
     * one is hidden. On failure a fixed, translated notice is shown whatever message came back,
     * with staticActivity as the context when the fragment is detached.
     */
    @Override
    public void issueAsset(int assetId) {
        String languageCode = languageHelper.getLanguage(getActivity());
        String submittingRequestText = getString(R.string.submitting_request);
        showLoading(Translator.translate(submittingRequestText, languageCode), false);

        getApiClient().issueAsset(assetId, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object reply, boolean result, String message) {
                hideLoading();
                if (result) {
                    try {
                        // loadRequests calls getActivity() and getString(), and getString throws
                        // once the fragment is detached, so the exception is only logged.
                        loadRequests();
                    } catch (Exception e) {
                        Log.d("Exception", "-----------WorkFlow: " + e.getMessage());
                    }

                } else {
                    try {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), Translator.translate("issued asset is not approved yet", languageCode), Toast.LENGTH_SHORT).show();
                        } else if (staticActivity != null) {
                            Toast.makeText(staticActivity, Translator.translate("issued asset is not approved yet", languageCode), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.d("Exception", "-----------WorkFlow: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The layout is chosen from the connection state each time the view is created. initViews
     * checks the same state again to decide how much to set up.
     */
    @Override
    protected int getLayoutId() {
        if (ConnectionMonitor.getInstance().isConnected()) {
            return R.layout.fragment_workflow;
        } else {
            return R.layout.no_internet_layout;
        }
    }

    /**
     * Only the two tab cards register this listener. A click switches the tab and redraws it from
     * the cached reply, fetching only when no reply is cached.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvWoIncoming:
                selectedTab = incomingType;
                showRequests();
                break;
            case R.id.cvWoOutgoing:
                selectedTab = outgoingType;
                showRequests();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session must exist before anything reads the language, including loadRequests and
        // updateTitleLabels later on.
        languageHelper = new SessionManager(getActivity());
        languageCode = languageHelper.getLanguage(getActivity());
        setHasOptionsMenu(true);

        loadCompany();

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column_count");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes the items already in the menu, so this screen shows no options menu entries.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still holds this fragment's activity, so a
        // reference to another activity is kept.
        if (staticActivity == getActivity()) {
            staticActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Translation is reapplied on every resume, which picks up a language changed while the
        // fragment was paused.
        updateTitleLabels();


    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.title_workflow));

        // When offline, only the last sync time of the WorkFlow module is shown and nothing else
        // is set up, leaving the list, cards and text fields null.
        if (!ConnectionMonitor.getInstance().isConnected()) {
            TextView lastViewedText = (TextView) view.findViewById(R.id.lastViewed);
            lastViewedText.setText(getDatabase().getLastSyncedTime(SyncModuleType.WorkFlow));
            return;
        }

        Activity context = getActivity();
        staticActivity = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.wo_list);

        // improve recycler view
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views, which can be reused without being rebound.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A single column, or a non-positive count, uses a vertical list. Larger counts use a grid
        // of that width.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        incomingRequests = new ArrayList<>();
        outgoingRequests = new ArrayList<>();
        // These adapters are built before workFlowLabels is created further down, so they receive
        // a null labels object. The adapters that showRequests installs get the created instance.
        incomingAdapter = new IncomingAdapter(getActivity(), incomingRequests, company, workFlowLabels, languageCode, this);
        outgoingAdapter = new OutgoingAdapter(getActivity(), outgoingRequests, company, workFlowLabels, languageCode, this);

        incomingCard = (CardView) view.findViewById(R.id.cvWoIncoming);
        outgoingCard = (CardView) view.findViewById(R.id.cvWoOutgoing);

        daysLimitText = (TextView) view.findViewById(R.id.dayslimit_text);
        approvedText = (TextView) view.findViewById(R.id.txt_approved);
        pendingText = (TextView) view.findViewById(R.id.txt_pending);


        // Created before loadRequests, so the adapters built from the reply receive it. Its texts
        // are filled in by updateTitleLabels when the session language matches Translator's active
        // language.
        workFlowLabels = new WorkFlowLabel();
        incomingCard.setOnClickListener(this);
        outgoingCard.setOnClickListener(this);
        // The fetch is asynchronous, so applyColors runs before any request has been shown.
        loadRequests();
        applyColors();
    }
}
