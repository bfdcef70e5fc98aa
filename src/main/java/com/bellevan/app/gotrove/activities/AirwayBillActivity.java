/*
 * Shows one airway-bill row per ordered unit of BaseApplication.currentOrder and tracks the
 * printer connection used to print them. onCreate sets things up in a fixed order: session
 * settings first, then the language labels and the company, which initViews passes to the adapter
 * and uses for button tints, then a broadcast receiver that onResume registers for "btConnection"
 * intents and onDestroy unregisters. Each such intent carries a "status" flag, which
 * updatePrinterStatus displays and copies into the static printerConnected. A saved printer name
 * starts a search and a connect at launch; without one, the status is set to not connected.
 */
package com.bellevan.app.gotrove.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.AirWaysBillsModal;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import app.adapters2.AirWaysBillsAdapter;
import base.BaseActivity;
import session.SessionManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.Translator;

public class AirwayBillActivity extends BaseActivity implements View.OnClickListener{

    private SessionManager settings;
    private LinearLayout mainLayout;
    private RelativeLayout headerLayout;
    private RecyclerView orderList;
    private FloatingActionButton printButton, printImageButton;
    private AirWaysBillsAdapter orderAdapter;
    private List<AirWaysBillsModal> airWayBills;
    private Company company;
    private String languageCode = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    /**
     * These start at 10, and applyLabels raises the header and title sizes to 80 once labels
     * exist.
     */
    private int headerTextSize = 10, footerTextSize = 60, titleTextSize = 10, bodyTextSize = 10;

    private String pdfFileName = "";
    /**
     * This is static, so the last reported printer state is shared with every instance and other
     * classes until the next status broadcast.
     */
    public static boolean printerConnected;
    private BroadcastReceiver printerStatusReceiver;
    private File pdfFile = null;
    private TextView printerStatusText, titleText;
    private String pendingFileName = "";
    private ImageView closeButton;
    /**
     * This must run before initViews, because getPrimaryColor, applyPrimaryColor and the adapter
     * all read company.
     */
    private void loadCompany(){
        company = settings.getCompany();
    }
    private void createPdfFile(){

        // The time uses dots, so the name "<order id>_<yyyy-MM-dd HH.mm.ss>.pdf" holds no colons;
        // two calls in the same second produce the same name.
        String fileDate = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(new Date());
        File folder = getPdfDirectory();
        // Requires BaseApplication.currentOrder to be set; like initViews, it checks it for null
        // and leaves pdfFile unset without one.
        if (BaseApplication.currentOrder != null) {
            pdfFileName = BaseApplication.currentOrder.getId() + "_" + fileDate + ".pdf";
            pdfFile = new File(folder,pdfFileName);
        }
    }

    // Uses the selected language's labels, otherwise falls back to the default label set (id 2)
    private void loadLanguage(){
        languageId = settings.getLanguageId(this);
        languageCode = settings.getLanguage(this);
        // The old list is emptied before it is replaced; if categoryRepository is null,
        // languageLabels stays an empty list.
        if(languageLabels != null) {
            languageLabels.clear();
        }
        if(categoryRepository != null) {
            // English, or a language id of 0 or -1, selects set 2; any other language with another
            // id, say 5, loads set 5.
            if(!languageCode.equalsIgnoreCase("English") && (languageId != 0 && languageId != -1)) {
                languageLabels = categoryRepository.getLanguageLabels("323", languageId);
            }else{
                languageLabels = categoryRepository.getLanguageLabels("323", 2l);
            }
        }
    }
    private void applyPrimaryColor(View view){
        // An empty colour string leaves the background untouched; a non-empty one must be in a
        // form Color.parseColor accepts, such as #RRGGBB.
        if(company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }
    private void initViews(){
        languageCode = settings.getLanguage(this);
        mainLayout = findViewById(R.id.main_layout);
        headerLayout = findViewById(R.id.header_layout);
        printerStatusText = findViewById(R.id.txt_printer_status);
        titleText = findViewById(R.id.textView);
        printImageButton = findViewById(R.id.img_print);
        // The tint depends on company, so loadCompany has to run first.
        printImageButton.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));
        printImageButton.setOnClickListener(this);
        printButton = findViewById(R.id.bt_print);
        printButton.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));
        printButton.setOnClickListener(this);
        orderList = (RecyclerView) findViewById(R.id.rc_order_list);
        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setNestedScrollingEnabled(false);
        airWayBills = new ArrayList<>();

        // One airway bill per unit of every ordered item
        if (BaseApplication.currentOrder != null) {
            // Quantities of 2 and 3 give five rows that all hold the same order-wide waybill
            // object; a line with quantity 0 adds none, and an order with no items still gets one
            // row.
            if (BaseApplication.currentOrder.getOrderItems().size() > 0) {
                for (int i = 0; i < BaseApplication.currentOrder.getOrderItems().size(); i++) {
                    for (int j = 0; j < BaseApplication.currentOrder.getOrderItems().get(i).getQuantity(); j++) {
                        airWayBills.add(BaseApplication.currentOrder.getAll_items_way_bill_details());
                    }
                }
            }
            else {
                airWayBills.add(BaseApplication.currentOrder.getAll_items_way_bill_details());
            }
            // Without a current order no adapter is set, so the list stays empty.
            orderAdapter = new AirWaysBillsAdapter(airWayBills, AirwayBillActivity.this, languageLabels, company);
            orderList.setAdapter(orderAdapter);
        }
        applyPrimaryColor(headerLayout);
    }

    /**
     * This is called from onResume, so the title is translated again each time the screen returns;
     * with no labels, the title and sizes stay as they are.
     */
    private void applyLabels(){
        if(languageLabels != null && languageLabels.size() > 0) {
            titleText.setText(Translator.translate("Airway Bills",languageLabels));
            headerTextSize = 80;
            titleTextSize = 80;
        }
    }




    private void updatePrinterStatus(boolean connected){
        if(connected) {
            printerStatusText.setBackgroundColor(getResources().getColor(R.color.accept));
            String printer = PreferencesManager.getString("printer_name");
            printerStatusText.setText("Printer: " + printer);
            printerStatusText.setVisibility(View.VISIBLE);
            printerConnected = true;
        }else{
            printerStatusText.setBackgroundColor(getResources().getColor(R.color.reject));
            printerStatusText.setText("Printer: Not Connected");
            // When disconnected, the text is restyled but then hidden, so nothing is shown.
            printerStatusText.setVisibility(View.GONE);
            printerConnected = false;
        }
    }

    public int getPrimaryColor(){
        // A fixed default is used when the company has no colour set.
        int color = Color.parseColor("#7E57C2");
        if(company != null && company.getColorPrimary().length() > 0){
            color = Color.parseColor(company.getColorPrimary());
        }
        return color;
    }

    public File getPdfDirectory(){
        // The folder is a subfolder named after the app_name string inside the public Documents
        // directory; mkdirs also creates any missing parents.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + getString(R.string.app_name));
        if(!folder.exists()){
            folder.mkdirs();
        }
        return folder;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK restarts the printer search.
        if (resultCode == Activity.RESULT_OK) {
            startPrinterSearch();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == printImageButton){
            Intent intent = new Intent(this, CreateOrderActivity.class);
            startActivity(intent);
        }
        else if(view == printButton){
            onPrintRequested();}
        else if(view == closeButton) {
            finish();
        }
    }



    private void onPrintRequested(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Translator.selectedLanguageId = "-1";
        // This pairs with the registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(printerStatusReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver object was built in onCreate, which always runs before onResume.
        LocalBroadcastManager.getInstance(this).registerReceiver(printerStatusReceiver,
                new IntentFilter("btConnection"));
        applyLabels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_airways_bills);
        // settings must exist before loadLanguage and loadCompany read from it.
        settings = new SessionManager(this);
        loadLanguage();
        loadCompany();
        // Leaves pdfFile null when BaseApplication.currentOrder is not set.
        createPdfFile();

        printerStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "status" extra counts as disconnected.
                boolean connected = intent.getBooleanExtra("status", false);
                int code = intent.getIntExtra("code", 0);
                hideProgress();
                updatePrinterStatus(connected);
            }
        };
        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        initViews();
        String printerName = PreferencesManager.getString("printer_name");
        // An empty or missing saved name skips the connect and shows the disconnected state.
        if(!TextUtils.isEmpty(printerName)){
            startPrinterSearch();
            BaseApplication.getPrinterManager().connect(printerName);
        }else{
            updatePrinterStatus(false);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
