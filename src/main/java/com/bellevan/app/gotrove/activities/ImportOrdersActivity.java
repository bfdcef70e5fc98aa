/*
 * Imports orders from a spreadsheet chosen with the system picker, previews its raw rows, uploads
 * the parsed orders, and can export those rows or download a blank template. onActivityResult
 * routes picker results by request code: an import runs on a worker thread that parses orders and
 * rows, posts view updates through runOnUiThread, and calls uploadOrders; an export hands the
 * shared rows list to ExcelHelper. The upload callback finishes the screen on success.
 * DownloadTemplateTask saves the template into Downloads. Translated labels for screen "195" are
 * applied on each resume.
 */
package com.bellevan.app.gotrove.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.ImportOrder;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import callbacks.ResponseCallback;
import session.SessionManager;
import excel.ExcelContentAdapter;
import excel.ExcelHelper;
import base.BaseActivity;
import utils.Translator;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImportOrdersActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ImportOrdersActivity.class.getSimpleName();

    /**
     * These two codes let onActivityResult tell an import pick from an export target.
     */
    private int importRequestCode = 10000, exportRequestCode = 20000;
    private ExcelContentAdapter adapter;
    /**
     * Passed to the adapter once, then changed only in place with clear and addAll; export also
     * reads this same list.
     */
    private List<Map<Integer, Object>> rows = new ArrayList<>();
    private RecyclerView excelContentList;
    /**
     * The activity itself, used for toasts and ExcelHelper calls from the worker thread and the
     * template task.
     */
    private Context context;
    private ImageView closeImage;
    private Company company;
    private SessionManager sessionHelper;
    private RelativeLayout headerLayout;
    private CardView importExcelButton, downloadExcelButton;
    private TextView titleText, progressText, importButtonText, exportButtonText;
    private RelativeLayout progressLayout;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;
    private String languageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_orders);

        context = this;
        sessionHelper = new SessionManager(this);
        loadLabels();
        // The company must load before initViews, which applies its colours.
        loadCompany();
        initViews();
    }

    private void loadCompany() {
        company = sessionHelper.getCompany();
    }

    /**
     * Same rule as the login screen: English, 0 or -1 choose language id 2, otherwise the stored
     * id is used, under screen key "195".
     */
    private void loadLabels(){

        languageId = sessionHelper.getLanguageId(this);
        languageName = sessionHelper.getLanguageName(this);

        if (labels != null)
            labels.clear();

        if (dbHelper != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1)
                labels = dbHelper.getLanguageLabels("195", 2);
            else
                labels = dbHelper.getLanguageLabels("195", languageId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == importRequestCode && resultCode == Activity.RESULT_OK) {

            // A successful result with no URI is ignored.
            Uri filePath = data.getData();

            if (filePath == null) return;

            Log.i(TAG, "onActivityResult: filePath：" + filePath.getPath());

            importExcelFile(filePath);
        }
        else if (requestCode == exportRequestCode && resultCode == Activity.RESULT_OK) {

            Uri filePath = data.getData();
            if (filePath == null) return;

            Log.i(TAG, "onActivityResult: filePath：" + filePath.getPath());
            Toast.makeText(context, "Exporting...", Toast.LENGTH_SHORT).show();
            // Writes the rows currently shown in the preview to the document the user created.
            ExcelHelper.exportExcel(this, rows, filePath);
        }
    }

    /**
     * The progress layout is shown on the calling thread before the worker starts. The worker
     * reads the file twice, once into ImportOrder objects and once into raw cell maps, and posts
     * every view change through runOnUiThread.
     */
    private void importExcelFile(Uri uri){

        progressLayout.setVisibility(View.VISIBLE);

        Thread thread = new Thread(() -> {
            Log.i(TAG, "doInBackground: Importing...");

            runOnUiThread(() -> showImportingMessage());

            List<ImportOrder> orders = ExcelHelper.readExcel(context, uri, uri.getPath());

            // Logs the order count, or an empty string when parsing returned null.
            Log.i(TAG, "onActivityResult:readExcelNew " + (orders != null ? orders.size() : ""));
            List<Map<Integer, Object>> sheetRows = ExcelHelper.readRows(context, uri);
            // Replacing the rows and notifying the adapter happen together on the UI thread, so
            // the list and the adapter change in step.
            runOnUiThread(() -> {
                rows.clear();
                rows.addAll(sheetRows);
                adapter.notifyDataSetChanged();
            });

            // Null or empty parse results skip the upload, show "No data found" and hide progress.
            // Otherwise progress stays visible until the upload callback hides it.
            if (orders != null && orders.size() > 0) {
                Log.i(TAG, "run: successfully imported Orders : " + orders.size());
                uploadOrders(orders);
                runOnUiThread(() -> showImportedMessage(orders));
            } else {
                runOnUiThread(() -> showNoDataMessage());
                runOnUiThread(() -> hideProgressLayout());
            }
        });
        thread.start();
    }

    private void uploadOrders(List<ImportOrder> orders){

        if (orders.size() > 0) {
            // The serialized JSON is passed with the original list alongside it.
            String requestList = new GsonBuilder().disableHtmlEscaping().create().toJson(orders);
            Log.d("OrderList", "-----------------: " + requestList);

            apiClient.importOrders(requestList, orders, new ResponseCallback<List<Order>>() {
                @Override
                public void onResponse(List<Order> orderList, boolean b, String message) {

                    // Success needs a true flag and a non-null list, and it closes the screen. A
                    // failure shows the server message both in the progress text and as a toast.
                    if (b && orderList != null) {
                        progressLayout.setVisibility(View.GONE);
                        finish();
                    }
                    else {
                        progressLayout.setVisibility(View.GONE);
                        progressText.setText(message);
                        Toast.makeText(ImportOrdersActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLabels();
    }

    /**
     * The export button is not kept in a field; onClick still reaches it by its id.
     */
    private void initViews() {

        excelContentList = findViewById(R.id.excel_content_rv);
        adapter = new ExcelContentAdapter(rows);

        excelContentList.setLayoutManager(new LinearLayoutManager(this));
        excelContentList.setNestedScrollingEnabled(false);
        excelContentList.setAdapter(adapter);

        closeImage = findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);

        headerLayout = findViewById(R.id.header_layout);
        importExcelButton = findViewById(R.id.import_excel_btn);
        downloadExcelButton = findViewById(R.id.download_excel_btn);
        importExcelButton.setOnClickListener(this);
        downloadExcelButton.setOnClickListener(this);
        findViewById(R.id.export_excel_btn).setOnClickListener(this);
        titleText = findViewById(R.id.textView);
        progressLayout = findViewById(R.id.ll_progress);
        progressLayout.setVisibility(View.GONE);
        progressText = findViewById(R.id.txt_progress);
        importButtonText = findViewById(R.id.btn_text);
        exportButtonText = findViewById(R.id.export_text);

        applyPrimaryBackground(headerLayout);
        applyTextPrimaryColour(titleText);

        applyCardPrimaryColour(importExcelButton);
        applyCardPrimaryColour(downloadExcelButton);

        // The import button label and the progress text get the company primary colour as their
        // background.
        applyPrimaryBackground(importButtonText);
        applyPrimaryBackground(progressText);
    }

    private void showImportingMessage(){
        String message = "Please wait. \nImporting orders...";
        progressText.setText(message);
    }

    /**
     * Uses the list only for its size.
     */
    private void showImportedMessage(List orders){
        String message = "Please wait. \nSuccessfully imported "+orders.size()+" orders";
        progressText.setText(message);
    }

    private void showNoDataMessage(){
        String message = "No data found";
        progressText.setText(message);
    }

    private void hideProgressLayout(){
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                onBackPressed();
                break;
            case R.id.import_excel_btn:
                openFilePicker();
                break;
            case R.id.export_excel_btn:
                // Export needs a previous import: the preview rows must be non-empty.
                if (rows.size() > 0) {
                    openExportDocument();
                } else {
                    Toast.makeText(context, "Please import excel first", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.download_excel_btn:
            {
                // The template URL comes from the session; an empty or null value gives a generic
                // error toast.
                String url = sessionHelper.getTemplateUrl(this);
                if (!TextUtils.isEmpty(url)){
                    Log.d("ExcelFile", "-------------: " + url);
                    new DownloadTemplateTask().execute(url);
                }
                else
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class DownloadTemplateTask extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show loading indicator
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                // This connection is used only to read the Content-Length; the bytes come from a
                // separate url.openStream().
                URLConnection connection = url.openConnection();
                connection.connect();

                // used to compute a 0-100% progress value
                int lenghtOfFile = connection.getContentLength();

                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Import_Order_Template.xlsx")) {

                    // The data is copied in 1 KB chunks through an 8 KB buffered stream into a
                    // fixed file name in the public Downloads folder, so each download overwrites
                    // the previous template.
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                }

            } catch (Exception e) {
                // Any failure is logged and a non-null result returned, so onPostExecute hides
                // the loading indicator and tells the user.
                Log.e("ExcelFile: ", e.getMessage());
                return String.valueOf(e);
            }

            return null;
        }

        /**
         * After completing background task
         * Hide loading indicator
         **/
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            hideProgress();
            if (file_url != null)
                Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openFilePicker() {
        Intent fileExplorer = new Intent(Intent.ACTION_GET_CONTENT);
        fileExplorer.setType("application/*");
        startActivityForResult(fileExplorer, importRequestCode);
    }

    private void openExportDocument() {
        Intent fileExplorer = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        fileExplorer.setType("application/*");
        // The suggested name is the current epoch milliseconds plus ".xlsx", so each export
        // proposes a different name.
        fileExplorer.putExtra(Intent.EXTRA_TITLE, System.currentTimeMillis() + ".xlsx");
        startActivityForResult(fileExplorer, exportRequestCode);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * The colour helpers below do nothing when the company is null or the chosen colour string is
     * empty.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0)
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applyCardPrimaryColour(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applyTextPrimaryColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    /**
     * Runs on every resume, so the progress text is reset to the translated "Please wait..." each
     * time. When no labels are loaded, the layout's own text stays. The view held in
     * exportButtonText receives the "Download Template" label.
     */
    private void updateLabels(){

        if (labels != null && labels.size() > 0) {

            String importOrders = "Import Orders";
            String importExcel = "Import Excel (xls,xlsx)";
            String downloadTemplate = "Download Template";
            String pleaseWait = "Please wait...";

            titleText.setText(Translator.translate(importOrders, labels));
            importButtonText.setText(Translator.translate(importExcel, labels));
            progressText.setText(Translator.translate(pleaseWait, labels));
            exportButtonText.setText(Translator.translate(downloadTemplate, labels));
        }
    }
}
