/*
 * Collects coupon codes that are typed or scanned, looks each one up through the API client, and
 * builds a list for one customer with live totals, then sends the whole list in a single redeem
 * request and lets the user print the codes the server confirms. The coupons list is shared by the
 * adapter, the totals, the stock checks and the redeem payload. Customer and stock limits are
 * taken from the first looked-up coupon and checked again at redeem time. Location callbacks fill
 * in the coordinates and address that go with the redeem. After a successful redeem, entry is
 * locked, and only coupons returned by the server can be printed.
 */
package app.about;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.warehouse.ksa.R;

import base.BaseFragment;
import callbacks.ResponseCallback;
import helpers.AddressLookup;
import helpers.CameraPermissions;
import session.SessionManager;
import utils.ConnectionMonitor;
import utils.Translator;
import listeners.ItemActionListener;
import app.adapters2.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the action cards, as the adapter's ItemActionListener for row
 * removal, and as the AddressLookup callback that receives the reverse-geocoded address.
 */
public class RedeemFragment extends BaseFragment implements View.OnClickListener, ItemActionListener, AddressLookup.AddressCallback {


    protected EditText couponCodeEdit;

    protected TextView customerNameTxt;

    protected TextView totalTaxTxt;

    protected TextView afterTaxTxt;

    protected Button phoneNoBtn;

    protected Button contactPersonBtn;

    protected RecyclerView recyclerView;
    protected TextView quantityTxt;
    protected ImageView btnRedeem;
    protected TextView subtotalTxt;

    protected TextView assetQtyTxt;
    protected TextView instockTxt;
    private TextView vatIdTxt;
    private TextView orTxt;
    private TextView routeTxt;



    private CouponAdapter adapter;
    /**
     * The adapter gets this same list instance, so every add, remove or clear here is followed by
     * notifyDataSetChanged rather than by handing over a new list.
     */
    private ArrayList<CouponCodeResponse> coupons = new ArrayList<>();


    /**
     * Customer of the most recently added coupon, or of the last remaining one after a removal; a
     * value of 0 or less blocks redeeming.
     */
    private int customerId;
    /**
     * The customer whose asset and stock figures are currently held in availableAssetQty and
     * inStock; redeemCoupons compares it with the first coupon's customer and reloads the figures
     * if they differ.
     */
    private int assetCustomerId;
    /**
     * Set to -1 when no product name matches the gallon patterns in submitCouponCode, and sent as
     * "-1" in that case.
     */
    private long productId;
    private long loadoutId;
    /**
     * These three start as empty strings in onCreate, so a redeem made before any location fix
     * sends empty values rather than null.
     */
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Both figures are copied from the lookup response when the first coupon is added; they are
     * limits checked in redeemCoupons, not counters that go down.
     */
    private int availableAssetQty, inStock = 0;
    /**
     * First company stored in the database; it stays null when there is none, and the colour
     * helpers then change nothing.
     */
    private Company company;
    private CardView cardCouponCode, cardTxt, cardCamera,cardAvlAssetQty, cardInstock,cardQuantity, cardSubtotal, cardTotalTax, cardAfterTax, cardRedeem, cardPrint;

    /**
     * Used only to read the user's chosen language for every translated label and toast.
     */
    private SessionManager languageStore;
    private TextView txtAdd,txtScan ,txtPrint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem;
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.redeem));

        couponCodeEdit = (EditText) v.findViewById(R.id.edt_couponcode);
        txtAdd = (TextView) v.findViewById(R.id.txt_add);
        txtScan = (TextView) v.findViewById(R.id.txt_scan);
        txtPrint = (TextView) v.findViewById(R.id.txt_print);

        customerNameTxt = (TextView) v.findViewById(R.id.customerNameTxt);

        totalTaxTxt = (TextView) v.findViewById(R.id.totaltaxTxt);
        afterTaxTxt = (TextView) v.findViewById(R.id.afterTaxTxt);


        phoneNoBtn = (Button) v.findViewById(R.id.phoneNoTxt);

        contactPersonBtn = (Button) v.findViewById(R.id.contact_person);

        routeTxt =(TextView)v.findViewById(R.id.routeNoTxt);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        quantityTxt = (TextView) v.findViewById(R.id.quantityTxt);
        btnRedeem = (ImageView) v.findViewById(R.id.btnRadeem);
        subtotalTxt = (TextView) v.findViewById(R.id.subtotalTxt);
        assetQtyTxt = (TextView) v.findViewById(R.id.tv_avlCustAssetQty);
        instockTxt = (TextView) v.findViewById(R.id.tv_instock);
        orTxt = (TextView) v.findViewById(R.id.tvOr);
        vatIdTxt = (TextView) v.findViewById(R.id.customer_vatId);


        cardCouponCode = v.findViewById(R.id.cvCouponcode);
        cardTxt = v.findViewById(R.id.cvTxt);
        cardCamera = v.findViewById(R.id.cvCamera);
        cardAvlAssetQty= v.findViewById(R.id.cvAvlCustAssetQty);
        cardInstock = v.findViewById(R.id.cvInstock);
        cardQuantity = v.findViewById(R.id.cvQuantityTxt);
        cardSubtotal = v.findViewById(R.id.cvSubtotalTxt);
        cardTotalTax = v.findViewById(R.id.cvTotaltaxTxt);
        cardAfterTax = v.findViewById(R.id.cvAfterTaxTxt);
        cardRedeem = v.findViewById(R.id.cvRadeem);
        cardPrint = v.findViewById(R.id.cvPrint);

        // Listeners are attached before the adapter is built, and colours are applied last, after
        // the views and settings are ready.
        setClickListeners();
        setupRecyclerView();
        loadSettings();
        applyButtonColors();
    }

    /**
     * The list starts hidden and is only shown once a coupon is added, removed or cleared after a
     * redeem. The adapter also receives company, so the adapter only gets branding if loadCompany
     * ran before this point.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(getActivity(), coupons, company, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Gives every action card the company button background and the customer detail texts the
     * secondary text colour; nothing changes when company is null or the colour string is empty.
     */
    private void applyButtonColors() {
        applyCardColor(cardTxt);
        applyCardColor(cardCamera);
        applyCardColor(cardAvlAssetQty);
        applyCardColor(cardInstock);

        applyCardColor(cardQuantity);
        applyCardColor(cardSubtotal);
        applyCardColor(cardTotalTax);
        applyCardColor(cardAfterTax);
        applyCardColor(cardRedeem);
        applyCardColor(cardPrint);
       applyCardColor(cardCouponCode);

        applyTextColor(orTxt);
        applyTextColor(customerNameTxt);
        applyTextColor(routeTxt);
        applyTextColor(vatIdTxt);
        applyTextColor(contactPersonBtn);
        applyTextColor(phoneNoBtn);
    }

    /**
     * PrintJobSender is configured through static setters before it is shown, so the message,
     * language and listener must be set before show is called; the header is passed as null.
     */
    private void showPrintDialog(String text) {
        DialogFragment prtDlg = new PrintJobSender();
        PrintJobSender.setMessage(text);
        PrintJobSender.setLanguage(Translator.getLanguage());
        PrintJobSender.setHeader(null);
        PrintJobSender.setListener(printerConfig);
        prtDlg.show(getFragmentManager(), "dialog");
    }



    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        // Request code 101 is the value onActivityResult checks for before reading the scanned
        // code.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageStore = new SessionManager(getActivity());
        setHasOptionsMenu(true);
        address = "";
        latitude = "";
        longitude = "";

        loadData();
        loadCompany();


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item so that no menu entries added by the host activity or earlier
        // fragments appear on this screen.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
        releaseResources();
        try {
            if (serviceConnection != null)
                getActivity().unbindService(serviceConnection);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        if(lastLocation != null){
            latitude = String.valueOf(lastLocation.getLatitude());
            longitude = String.valueOf(lastLocation.getLongitude());
            lookupAddress();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop here and restart in onResume, so positions are only tracked while
        // the screen is in the foreground.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5004 is the camera permission request; if it is granted the scan starts at once, and a
        // denial or an empty result does nothing.
        if(requestCode == 5004) {
            if(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startScan();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        // Labels are refreshed on every resume, so a language change made on another screen shows
        // up when the user comes back.
        updateLabels();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLogo((ImageView) view.findViewById(R.id.ivBgLogo));

    }

    /**
     * Posted to the main looper so the view updates run on the UI thread. If the stored language
     * is empty or differs from the Translator's current language, only the title is reset from
     * resources and the other labels keep their current text; otherwise every label is translated.
     */
    private void updateLabels(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String shareLanguage = languageStore.getLanguage(getActivity());
                if(shareLanguage.isEmpty() || !Translator.getLanguage().equalsIgnoreCase(shareLanguage)){
                    getActivity().setTitle(getString(R.string.redeem));
                } else {
                    getActivity().setTitle(Translator.translate(getString(R.string.redeem), shareLanguage));
                    couponCodeEdit.setHint(Translator.translate("Add product bar code",shareLanguage));
                    txtAdd.setText(Translator.translate("Add",shareLanguage));
                    txtScan.setText(Translator.translate("Scan",shareLanguage));
                    orTxt.setText(Translator.translate("OR",shareLanguage));
                    routeTxt.setText(Translator.translate("Route:",shareLanguage));
                    vatIdTxt.setText(Translator.translate("VAT Id",shareLanguage));
                    assetQtyTxt.setText(Translator.translate("Customer Assets:",shareLanguage));
                    instockTxt. setText(Translator.translate("Available:",shareLanguage));
                    quantityTxt.setText(Translator.translate("No of Bottles:",shareLanguage));
                    subtotalTxt.setText(Translator.translate("Total:",shareLanguage));
                    totalTaxTxt.setText(Translator.translate("Total VAT:",shareLanguage));
                    afterTaxTxt.setText(Translator.translate("After VAT:",shareLanguage));
                    txtPrint.setText(Translator.translate("Print",shareLanguage));
                    contactPersonBtn.setText(Translator.translate("Update",shareLanguage));
                    phoneNoBtn.setText(Translator.translate("Update",shareLanguage));
                    customerNameTxt.setText(Translator.translate("Customer Name",shareLanguage));

                }
            }
        });
    }

    /**
     * Resolves the loadout and product context, looks up a non-empty code, and then adds the
     * result to the list or shows why it was rejected. For example, products "Water 1L" and "Water
     * 5 Gallon" give the id of the second one, because it is the first name that contains
     * "Gallon", "Galon" or "Gln".
     */
    private void submitCouponCode(String s){
        loadoutId = getDatabase().getLoadoutId();
        productId = -1;
        // use the first gallon product as the redeemed product
        List<Product> products = getDatabase().getProducts();
        if(products != null && products.size() > 0){
            for (Product p : products){
                int elem = p.getName().contains("Gallon") || p.getName().contains("Galon")
                        || p.getName().contains("Gln") ? 1 : 0;
                if( elem == 1){
                    productId = p.getId();
                    break;
                }
            }
        }

        // An empty code shows a toast without sending any request; the loadout and product ids
        // above have already been refreshed anyway.
        if(!s.equalsIgnoreCase("")) {
            showLoading(getString(R.string.submitting_request), false);
            getApiClient().lookupCoupon(s, String.valueOf(loadoutId), String.valueOf(productId), new ResponseCallback<CouponCodeResponse>() {
                @Override
                public void onResponse(CouponCodeResponse response, boolean success, String msg) {
                    hideLoading();
                    // The response can arrive after the user has left the screen, so nothing is
                    // updated once the activity is gone or finishing.
                    if(getActivity() == null || getActivity().isFinishing()) return;
                    if(success && response != null){
                        // A customer id of 0 means the code is not linked to a customer. A linked
                        // customer missing from the local database is reported as not being on the
                        // user's route.
                        if(response.getCustomerId().intValue()>0){
                            Customer c = getDatabase().getCustomerById(response.getCustomerId().intValue());
                            if(c != null){
                                customerNameTxt.setText(c.getName());
                                phoneNoBtn.setText(c.getMobileNumber());

                                vatIdTxt.setText(Translator.translate("VAT ID:", languageStore.getLanguage(getActivity()))+" "+ c.getVatId());
                                // The VAT line is hidden when the customer has an empty VAT id, so
                                // no bare "VAT ID:" label appears.
                                vatIdTxt.setVisibility(c.getVatId().equalsIgnoreCase("")?View.GONE:View.VISIBLE);


                                contactPersonBtn.setText(c.getContactPerson());

                                routeTxt.setText(Translator.translate("Route:", languageStore.getLanguage(getActivity()))+" "+ response.getRouteName() );

                                // Only the first coupon in an empty list sets the asset and stock
                                // snapshot; later coupons, even from other customers, leave it
                                // unchanged until redeemCoupons checks it again.
                                if(coupons.size()==0){
                                    assetCustomerId =  response.getCustomerId();
                                    availableAssetQty = response.getAvlAssetCustQty();
                                    inStock = response.getInStock();
                                    assetQtyTxt.setText(Translator.translate("Customer Assets:", languageStore.getLanguage(getActivity()))+ " "+ availableAssetQty );
                                    instockTxt. setText(Translator.translate("Available:", languageStore.getLanguage(getActivity()))+ " "+ inStock);

                                }

                                // A duplicate code, compared without regard to case, is rejected,
                                // and containsLeaflet shows the toast itself; the customer details
                                // above have still been refreshed.
                                if(!containsLeaflet(response.getLeafletCode())) {
                                    customerId = response.getCustomerId();
                                    coupons.add(response);
                                    adapter.notifyDataSetChanged();

                                    recyclerView.setVisibility(View.VISIBLE);
                                    quantityTxt.setText(Translator.translate("No of Bottles:", languageStore.getLanguage(getActivity())) + " " + coupons.size());

                                    updateTotals();
                                    couponCodeEdit.setText("");

                                }
                            } else {
                                String msg2 = Translator.translate("This customer is not in your route", languageStore.getLanguage(getActivity()));
                                Toast.makeText(getActivity(), msg2, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String msg1 = Translator.translate("Not associated with any customer", languageStore.getLanguage(getActivity()));
                            Toast.makeText(getActivity(), msg1, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The failure message is expected to be JSON with a "msg" field. An HTML
                        // body gets a fixed text, and a message that cannot be parsed or has no
                        // "msg" is translated and shown as it is.
                        try {
                            JsonObject obj = new Gson().fromJson(msg, JsonObject.class);
                            String msg2 = obj.get("msg").getAsString();
                            if(msg2.contains("<html>")){
                                msg2 = "Server response incorrect";
                                Toast.makeText(getActivity(), msg2, Toast.LENGTH_SHORT).show();
                            } else {
                                msg2 = Translator.translate(msg2, languageStore.getLanguage(getActivity()));
                                Toast.makeText(getActivity(), msg2, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex){
                            String msg1 = Translator.translate(msg, languageStore.getLanguage(getActivity()));
                            Toast.makeText(getActivity(), msg1, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            if(getActivity() != null && !getActivity().isFinishing()){
                Toast.makeText(getActivity(), Translator.translate("Please enter code",languageStore.getLanguage(getActivity())), Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Sums three amounts over every coupon and writes them to the total labels; an empty list
     * shows zeros. For example, two coupons each worth "5.00" with tax 0.75 and after-tax 5.75
     * give 10.0, 1.5 and 11.5 before formatting. parseDouble throws NumberFormatException if a
     * worth value is not numeric.
     */
    private void updateTotals() {
        double subTotal = 0;
        double totalTax = 0;
        double afterTax = 0;
        for (CouponCodeResponse c : coupons) {
            subTotal += Double.parseDouble(c.getLeafWorthOff());
            totalTax +=c.getLeafWorthOff_tax();
            afterTax +=c.getLeafWorthOffAftertax();

        }
        String language = languageStore.getLanguage(getActivity());

        subtotalTxt.setText(Translator.translate("Total:", language)+ " " + Translator.formatAmount(Double.valueOf(subTotal)));
        totalTaxTxt.setText(Translator.translate("Total tax:", language)+ " " + Translator.formatAmount(Double.valueOf(totalTax)));
        afterTaxTxt.setText(Translator.translate("After Tax:", language)+ " " + Translator.formatAmount(Double.valueOf(afterTax)));

    }

    /**
     * Checks every coupon without stopping at the first match, comparing codes without regard to
     * case. It shows the "Already in list" toast itself whenever it returns true.
     */
    private boolean containsLeaflet(String leafletCode) {
        boolean found = false;
        for (CouponCodeResponse c : coupons) {
            if (c.getLeafletCode().equalsIgnoreCase(leafletCode)) {
                found = true;
            }
        }
        if (found) {
            String msg = Translator.translate("Already in list", languageStore.getLanguage(getActivity()));
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        return found;
    }

    private void lookupAddress(){
        // Only asks for an address while connected; the result arrives later through
        // onAddressSelected, so address can lag behind the latest coordinates.
        if(ConnectionMonitor.getInstance().isConnected()){
            AddressLookup lookup = new AddressLookup(this);
            lookup.lookup(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }

    @Override
    public void onAddressSelected(String address) {
        // Keeps the latest address for the next redeem payload; a later callback replaces it.
        this.address = address;
    }

    private void loadCompany() {
        List<Company> companies = getDatabase().getCompanies();
        if (companies != null && companies.size() > 0) {
            // Only the first stored company is used for branding.
            company = companies.get(0);
        }
    }

    public static RedeemFragment newInstance() {
        RedeemFragment fragment = new RedeemFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void printCoupons(String txt) {
        // directPrint is an inherited flag: when set, the text goes straight to the printer with
        // no header; otherwise the user is shown the print dialog.
        if (directPrint) {
            sendToPrinter(txt, null);
        } else {
            showPrintDialog(txt);
        }
    }



    /**
     * Null until the first successful redeem. After that it holds only the coupons whose codes the
     * server listed as redeemed, and printing reads it.
     */
    private ArrayList<CouponCodeResponse> printableCoupons;

    @Override
    public void removeCoupon(int position) {
        try {
            coupons.remove(position);  // will shift all the elements according to the position provided. like if it [2,1,0,3] & remove index 1 than it will be [2,0,3]

        } catch (Exception e) {
            Log.d("Exception","-----------Redeem: "+e.getMessage());
        }
        if (coupons.size() > 0) {
            customerId = coupons.get(coupons.size() - 1).getCustomerId();
        }
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);

        quantityTxt.setText(Translator.translate("No of Bottles:", languageStore.getLanguage(getActivity()))+" "+coupons.size());
        updateTotals();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful scans with request code 101 are used. Dashes are removed before the
        // lookup, so "12-34-56" is submitted as "123456".
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("scanned_data")) {
                String code = data.getStringExtra("scanned_data").replace("-", "");
                submitCouponCode(code);
            }
        }
    }

    private void startScan() {
        // The navigator filter is cleared with null before the scanner opens.
        getNavigator().clearFilter(null);
        openBarcodeScanner();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvCamera:
                // Without camera permission this click does nothing here; a granted permission
                // request with code 5004 starts the scan instead.
                if (CameraPermissions.isGranted(getActivity())) {
                    Log.d("ScanCode", "--------------------OpenCamera: ");
                    startScan();
                }
                break;
            case R.id.cvTxt:
                // Blank text is rejected here with an untranslated toast before submitCouponCode
                // would reject it again.
                if (!couponCodeEdit.getText().toString().equalsIgnoreCase("")) {
                    String code = couponCodeEdit.getText().toString();
                    submitCouponCode(code);
                } else {
                    Toast.makeText(getActivity(), "Please enter code ", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.cvRadeem:

                redeemCoupons();

                break;
            case R.id.cvPrint:

                // The first printable coupon's customer is looked up for the print text, so all
                // printed codes are assumed to share that customer.
                if (printableCoupons.size() > 0) {
                    printCoupons(Translator.buildPrintText(getDatabase().getCustomerById(printableCoupons.get(0).getCustomerId().intValue()), printableCoupons));
                } else {
                    Toast.makeText(getActivity(), "No coupon codes to Print.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setClickListeners() {
        cardTxt.setOnClickListener(this);
        cardCamera.setOnClickListener(this);
        cardRedeem.setOnClickListener(this);
        cardPrint.setOnClickListener(this);
        // Printing stays disabled until a redeem response returns codes to print.
        cardPrint.setEnabled(false);
    }

    /**
     * Checks the customer and stock limits, then sends every listed code in one request. For
     * example, if the snapshot customer has 3 assets and 4 of the listed coupons belong to that
     * customer, the redeem is refused; if the total in stock is 5 and 6 coupons are listed, it is
     * refused too. Nothing is sent when either check fails.
     */
    private void redeemCoupons() {
        if (customerId > 0 && coupons.size() > 0) {

            // After removals the first coupon may belong to a different customer than the one the
            // snapshot was taken from, so the limits are reloaded from that coupon before
            // checking.
            if(coupons.get(0).getCustomerId().intValue() != assetCustomerId){
                assetCustomerId = coupons.get(0).getCustomerId();
                availableAssetQty = coupons.get(0).getAvlAssetCustQty();
                inStock = coupons.get(0).getInStock();
                assetQtyTxt.setText(Translator.translate("Customer Assets:", languageStore.getLanguage(getActivity()))+  " "+ availableAssetQty);
                instockTxt. setText(Translator.translate("Available:", languageStore.getLanguage(getActivity()))+ " "+ inStock);
            }

            int selectedBottles = 0;
            // Only coupons belonging to the snapshot customer count against the asset limit, while
            // the stock check below counts every coupon.
            for(CouponCodeResponse c : coupons){
                if(c.getCustomerId().intValue() == assetCustomerId) selectedBottles++;
            }
            if(selectedBottles > availableAssetQty){
                String msg = Translator.translate("Cannot exceed available cust asset quantity", languageStore.getLanguage(getActivity()));
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                return;
            }



            if(coupons.size() > inStock){
                Toast.makeText(getActivity(), "Cannot exceed total inStock", Toast.LENGTH_SHORT).show();
                return;
            }


            RedeemCodeDTO dto = new RedeemCodeDTO();
            dto.setCustomerId("" + customerId);
            StringBuilder sb = new StringBuilder();
            // Codes are joined with commas and no spaces, so "A1" and "B2" become "A1,B2".
            for (CouponCodeResponse c : coupons) {
                if (sb.length() > 0) sb.append(",");
                sb.append(c.getLeafletCode());
            }
            dto.setCodes(sb.toString());
            dto.setAddress(address);
            dto.setLongitude(longitude);
            dto.setLatitude(latitude);
            dto.setLoadoutId(String.valueOf(loadoutId));
            dto.setProductId(String.valueOf(productId));

            showLoading(getString(R.string.submitting_request), false);
            getApiClient().redeem(dto, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object response, boolean success, String msg) {
                    hideLoading();
                    if (success) {
                        String msg2;
                        msg2 = Translator.translate("codes redeemed", languageStore.getLanguage(getActivity()));
                        Toast.makeText(getActivity(), msg2, Toast.LENGTH_SHORT).show();

                        // After a successful redeem, typing and scanning stay disabled for the
                        // rest of this fragment's life, so only printing is left.
                        couponCodeEdit.setEnabled(false);
                        cardTxt.setEnabled(false);
                        cardCamera.setEnabled(false);


                        printableCoupons = null;
                        printableCoupons = new ArrayList<>();
                        if (response != null) {
                            cardPrint.setEnabled(true);
                            btnRedeem.setEnabled(false);
                            try {
                                JsonObject obj = new Gson().fromJson(response.toString(), JsonObject.class);
                                // The value read for "error" is never used, but if that key is
                                // missing or is not an array, an exception ends in the catch below
                                // and printing stays disabled.
                                obj.get("error").getAsJsonArray();
                                JsonArray redeemed = obj.get("redeamedCodes").getAsJsonArray();

                                List<CouponCodeResponse> rCoupons = new ArrayList<>();

                                if (redeemed != null && redeemed.size() > 0) {
                                    // Coupons are kept in list order, and each is added at most
                                    // once when its code matches, without regard to case, an entry
                                    // in "redeamedCodes".
                                    for (CouponCodeResponse coup : coupons) {
                                        for (int i = 0; i < redeemed.size(); i++) {
                                            String code = redeemed.get(i).getAsJsonObject().get("code").getAsString();
                                            if (coup.getLeafletCode().equalsIgnoreCase(code)) {
                                                printableCoupons.add(coup);
                                                break;
                                            }
                                        }
                                    }
                                } else
                                    cardPrint.setEnabled(false);

                            } catch (Exception ex) {

                                cardPrint.setEnabled(false);
                                ex.printStackTrace();
                            }
                        }
                        // The list is cleared on every success, even if none of the codes were
                        // confirmed, so the totals below show zeros.
                        coupons.clear();

                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);


                        updateTotals();
                        quantityTxt.setText(Translator.translate("No of Bottles:", languageStore.getLanguage(getActivity()))+ " 0.0");


                    } else {
                        // On failure the list is kept unchanged, so the same coupons can be
                        // redeemed again.
                        Toast.makeText(getActivity(), "server side error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            String msg = Translator.translate("Please select customer and Coupon code", languageStore.getLanguage(getActivity()));
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
     * parsed, and that exception escapes to the caller.
     */
    private void applyCardColor(CardView card) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyTextColor(TextView txt) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            txt.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }
}
