/*
 * Shows one invoice that arrives as a Gson JSON string in the "invoice" intent extra, and can save
 * that screen as a PDF. onCreate first loads translated labels and company branding from the
 * session, then parses the invoice and calls bindViews. bindViews needs both: labels go to
 * Translator, and company drives the color helpers. bindViews fills the customer, invoice,
 * line-item, payment, charge and disbursement sections. onResume translates the static headings
 * through applyLabels. The print button captures mainLayout into screenBitmap, exportPdf writes it
 * as a one-page PDF in the public Downloads folder, and openPdf offers that file to a viewer app.
 */
package com.bellevan.app.gotrove.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.local.Invoices;
import com.warehouse.ksa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapters.DealOrderAdapter;

import base.BaseActivity;

import session.SessionManager;

import utils.Translator;
import utils.ImageLoader;

import app.adapters2.OrderItemsAdapter;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView headName, headAddress, headAmount, headBalance,
            headTax,headTotalTax,headSubtotal,headCod,headDestination,headAdditional,
            titleText,transOneTitleText, transOne, transTwoTitle, transTwo, transThreeTitle, transThree;
    private TextView nameText, addressText, paymentText, salesText, routeText,feedbackText,feedbackComment;
    private  ImageView ratingImage;
    /**
     * Set only in onCreate by parsing the intent extra. bindViews, exportPdf and openPdf all
     * dereference it, so they must run after parsing.
     */
    private Invoices invoice;
    private FloatingActionButton printButton;
    private ImageView closeButton, logoImage;
    private RecyclerView orderList;
    private LinearLayout mainLayout, transOneLayout, transTwoLayout, transThreeLayout;
    private LinearLayout additionalLayout,destinationLayout, codLayout, routeLayout,balanceLayout,insuranceLayout,feedbackLayout;
    /**
     * Written by onClick just before exportPdf reads it. exportPdf then replaces it with a copy
     * scaled to the display size.
     */
    private Bitmap screenBitmap;
    private RelativeLayout headerLayout;

    private TextView balanceAmount, invoiceAmount;
    private CardView nameCard, addressCard, salesmanCard, routeCard;
    /**
     * Replaced as a whole by loadLabels. Passed to Translator.translate and OrderItemsAdapter. An
     * empty list makes applyLabels leave the layout's own heading text.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * May be null. Every color helper and getPrimaryColor checks for null before reading branding
     * strings.
     */
    private Company company;
    private TextView customerInfo;
    private CardView invoiceCard, orderCard, dateCard;
    private TextView invoiceTitle, invoiceNumber, orderNumber, dateText;
    private TextView invoiceInfo;
    private TextView subTotalText, taxText, totalWithTax, destinationCharges, additionalCharges, codAmount;
    private SessionManager prefs;
    private String language = "";
    private long languageId = 0L;

    /*Disbursement details*/
    public TextView disbursementDate,headDisbursementTotal,headDisbursementOutstanding,
            disbursementAmount,headDisbursementDate,headDisbursementAmount,
            headDisbursementPerson,disbursementPerson;
    public TextView disbursementTotal,disbursementOutstanding;
    private LinearLayout disbursementLayout;

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into a three-letter month plus two-digit day, such as
     * "Mar 05". Only the disbursement date uses it, after its fractional-seconds suffix has been
     * removed.
     */
    private String formatShortDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // A ParseException is caught and its stack trace printed rather than rethrown to the
            // caller.
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // SimpleDateFormat without a locale uses the device default, so month abbreviations follow
        // the device language, not the app's label language.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd");
        String date2 = format.format(date1);
        return date2;
    }

    /**
     * Formats dates as two-digit day, month abbreviation and four-digit year joined by hyphens. It
     * is used for the invoice date and every payment date.
     */
    private String formatLongDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        String date2 = format.format(date);
        return date2;
    }

    /**
     * Builds a one-page PDF whose page size is the display size in pixels, not the captured layout
     * size. The captured bitmap is stretched to fill the page, so a tall layout is squeezed into
     * one screen's shape.
     */
    private void exportPdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The display metrics give the full-screen pixel size, which becomes both the page size
        // and the scaled bitmap size.
        int height = (int) (displayMetrics.heightPixels);
        int width = (int) (displayMetrics.widthPixels);


        PdfDocument document = new PdfDocument();
        // A single page numbered 1; the document never gets more than this page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the whole page with a default Paint before the bitmap is drawn. The full-size
        // bitmap then covers it completely.
        canvas.drawPaint(paint);

        // Scaling to exactly width by height makes the bitmap, drawn at the origin, cover the page
        // edge to edge.
        screenBitmap = Bitmap.createScaledBitmap(screenBitmap, width, height, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(screenBitmap, 0, 0, null);
        document.finishPage(page);

        // Files go in a "mypdf" folder under the public Downloads directory, which is created with
        // its parents when absent.
        String targetPdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "mypdf" + "/";
        File filePath = new File(targetPdf);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The file name carries only the invoice id, so an invoice with id 42 always maps to
        // invoice_42.pdf. Exporting it again overwrites the earlier file.
        targetPdf = targetPdf + "invoice_" + invoice.getId() + ".pdf";
        filePath = new File(targetPdf);

        // try-with-resources closes the stream even when writeTo fails. The failure is shown to
        // the user as a toast with the exception text.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        // Closing the document frees its page resources; it runs whether or not the write
        // succeeded.
        document.close();

        // openPdf rebuilds the same path from the invoice id and launches a viewer only if a file
        // exists there.
        openPdf();
    }

    private void loadCompany() {
        company = prefs.getCompany();
    }

    /**
     * Reads the language name and numeric language id from the session. It clears the current
     * labels, then asks categoryRepository for the set keyed "197". If categoryRepository is null,
     * labels stays the cleared, empty list.
     */
    private void loadLabels() {
        languageId = prefs.getLanguageId(this);
        language = prefs.getLanguage(this);
        if (labels != null)
            labels.clear();
        if (categoryRepository != null) {
            // A non-English language with a usable id (neither 0 nor -1) loads that language's
            // labels. Every other case, English included, loads id 2.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = categoryRepository.getLanguageLabels("197", languageId);
            } else {
                labels = categoryRepository.getLanguageLabels("197", 2L);
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. Bitmap.createBitmap rejects a
     * zero width or height, so the view must already be laid out.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Rebuilds the same Downloads/mypdf/invoice_<id>.pdf path that exportPdf wrote. The existence
     * check means no viewer is launched when that file is missing.
     */
    private void openPdf() {
        String targetPdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "mypdf" + "/";
        targetPdf = targetPdf + "invoice_" + invoice.getId() + ".pdf";
        File file = new File(targetPdf);

        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileProvider.getUriForFile turns the file into a content URI under the authority
            // "<package name>.fileprovider". It throws if no provider with that authority covers
            // the path.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the earlier NEW_TASK flag. The intent ends up with CLEAR_TOP, the
            // read-URI grant the viewer needs to open the content URI, and NO_HISTORY from the
            // next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            try {
                // The chooser lists every app that can view PDFs. When none can, startActivity
                // throws ActivityNotFoundException, and a toast appears instead.
                startActivity(Intent.createChooser(intent, "Open File"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Applies the company's primary color only when company is present and the color string is not
     * empty. Color.parseColor expects forms like #RRGGBB or #AARRGGBB.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0)
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Same rule as applyPrimaryBackground, but sets the CardView's card background, because a
     * CardView draws its color through setCardBackgroundColor.
     */
    private void applyPrimaryCardBackground(CardView view) {
        if (company != null && company.getColorPrimary().length() > 0)
            view.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Uses the company's primary text color, with the same null and empty-string guard as the
     * background helpers.
     */
    private void applyPrimaryTextColor(TextView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    /**
     * Uses the company's secondary text color. Nearly every value field on the invoice goes
     * through this helper.
     */
    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    /**
     * Finds every view and fills it from invoice, labels, language and company. Those four must
     * already be set, which onCreate does in order before calling this.
     */
    private void bindViews() {
        language = prefs.getLanguage(this);
        mainLayout = findViewById(R.id.main_layout);
        routeLayout = findViewById(R.id.ll_route);
        titleText = findViewById(R.id.textView);
        transOneLayout = findViewById(R.id.ll_trans_one);
        transTwoLayout = findViewById(R.id.ll_trans_two);
        transThreeLayout = findViewById(R.id.ll_trans_three);
        additionalLayout = findViewById(R.id.ll_additional);
        destinationLayout = findViewById(R.id.ll_destination);
        codLayout = findViewById(R.id.ll_cod_amount);
        printButton = findViewById(R.id.img_print);
        // The activity is the listener, and onClick tells this button from closeButton by
        // identity.
        printButton.setOnClickListener(this);
        headName = findViewById(R.id.txt_head_name);
        headAddress = findViewById(R.id.txt_head_address);
        headAmount = findViewById(R.id.txt_head_amount);
        headBalance = findViewById(R.id.txt_head_balance);
        headTax = findViewById(R.id.txt_head_tax);
        headTotalTax = findViewById(R.id.txt_head_total_tax);
        headSubtotal = findViewById(R.id.txt_head_subtotal);
        headAddress = findViewById(R.id.txt_head_address);
        headCod = findViewById(R.id.txt_head_cod);
        headDestination = findViewById(R.id.txt_head_destination);
        headAdditional = findViewById(R.id.txt_head_additional);
        headerLayout = findViewById(R.id.header_layout);

        balanceLayout=findViewById(R.id.ll_balance);
        insuranceLayout=findViewById(R.id.ll_insurance);
        feedbackLayout=findViewById(R.id.ll_feedback);
        feedbackText=findViewById(R.id.txt_feedback);
        ratingImage=findViewById(R.id.order_ratting);
        feedbackComment=findViewById(R.id.order_commits);

        nameCard = findViewById(R.id.cvName);
        addressCard = findViewById(R.id.cvAddress);
        salesmanCard = findViewById(R.id.cvSalesMan);
        routeCard = findViewById(R.id.cvRoute);
        nameText = findViewById(R.id.txt_name);
        addressText = findViewById(R.id.txt_address);
        paymentText = findViewById(R.id.txt_payment);
        salesText = findViewById(R.id.txt_sales);
        routeText = findViewById(R.id.txt_route);

        nameText.setText(invoice.getOrder().getCustomer().getName());
        addressText.setText(invoice.getOrder().getCustomer().getAddress());
        paymentText.setText(invoice.getOrder().getCustomer().getCustomerType().getName());
        salesText.setText(invoice.getOrder().getDeliverBy().getSalesmanName());
        // The route row is made visible first, then hidden when the customer has no route or the
        // route has no name. Each invoice therefore ends in the right state.
        routeLayout.setVisibility(View.VISIBLE);
        if (invoice.getOrder().getCustomer().getRoute() != null && invoice.getOrder().getCustomer().getRoute().getName() != null) {
            routeText.setText(invoice.getOrder().getCustomer().getRoute().getName());
        } else {
            routeLayout.setVisibility(View.GONE);
        }

        // Ratings "1" to "5" each pick a matching selected-face drawable. Any other non-null
        // rating string shows the same image as "5".
        if (invoice.getFeedback() != null && invoice.getFeedback().getRating() != null) {
            if (invoice.getFeedback().getRating().equalsIgnoreCase("1")) {
                ratingImage.setImageResource(R.drawable.terribleselected);
            } else if (invoice.getFeedback().getRating().equalsIgnoreCase("2")) {
                ratingImage.setImageResource(R.drawable.badselected);
            } else if (invoice.getFeedback().getRating().equalsIgnoreCase("3")) {
                ratingImage.setImageResource(R.drawable.okayselected);
            } else if (invoice.getFeedback().getRating().equalsIgnoreCase("4")) {
                ratingImage.setImageResource(R.drawable.goodselected);
            } else if (invoice.getFeedback().getRating().equalsIgnoreCase("5")) {
                ratingImage.setImageResource(R.drawable.excellentselected);
            }else {
                ratingImage.setImageResource(R.drawable.excellentselected);
            }
            feedbackText.setText(Translator.translate("Feedback",labels));
            // The comment line joins the translated "Comment :" label with the raw feedback
            // comment text.
            feedbackComment.setText( Translator.translate("Comment :",labels) +" "+invoice.getFeedback().getComments());
        }else{
            // With no feedback or no rating, the whole feedback block is hidden and its views stay
            // untouched.
            feedbackLayout.setVisibility(View.GONE);
        }
        disbursementLayout=findViewById(R.id.ll_disbursement);
        headDisbursementDate=findViewById(R.id.txt_head_disbursement_date);
        headDisbursementAmount=findViewById(R.id.txt_head_disbursement_amount);
        headDisbursementPerson=findViewById(R.id.txt_head_disbursement_person);
        headDisbursementTotal=findViewById(R.id.txt_head_disbursement_total);
        headDisbursementOutstanding=findViewById(R.id.txt_head_disbursement_outstanding);
        disbursementDate=findViewById(R.id.txt_disbursement_date);
        disbursementAmount=findViewById(R.id.txt_disbursement_amount);
        disbursementPerson=findViewById(R.id.txt_disbursement_person_name);
        disbursementTotal=findViewById(R.id.txt_disbursement_total);
        disbursementOutstanding=findViewById(R.id.txt_disbursement_outstanding);

        applySecondaryTextColor(nameText);
        applySecondaryTextColor(addressText);
        applySecondaryTextColor(paymentText);
        applySecondaryTextColor(salesText);
        applySecondaryTextColor(routeText);
        applyPrimaryCardBackground(nameCard);
        applyPrimaryCardBackground(addressCard);
        applyPrimaryCardBackground(salesmanCard);
        applyPrimaryCardBackground(routeCard);

        customerInfo = findViewById(R.id.txt_customer_info);
        // This summary block is built from fixed English labels, not from Translator, so it is not
        // localized. Each part ends with a newline.
        String customerInfoText = "Customer Name & ID " + invoice.getOrder().getCustomer().getName() + " | " + invoice.getOrder().getCustomer().getId() + "\n";
        customerInfoText += "Customer Address : " + invoice.getOrder().getCustomer().getAddress() + "\n";
        customerInfoText += "Customer Payment Terms : " + invoice.getOrder().getCustomer().getCustomerType().getName() + "\n";
        customerInfoText += "Salesperson : " + invoice.getOrder().getDeliverBy().getSalesmanName() + "\n";
        // A customer may have no route
        customerInfoText += "ROUTE : " + (invoice.getOrder().getCustomer().getRoute() != null ? invoice.getOrder().getCustomer().getRoute().getName() : null) + "\n";

        Log.d("CustomerInfo", "---------------------: " + customerInfoText);
        customerInfo.setText(customerInfoText);
        applySecondaryTextColor(customerInfo);

        invoiceCard = findViewById(R.id.cvInvoice);
        orderCard = findViewById(R.id.cvOrder);
        dateCard = findViewById(R.id.cvDate);
        invoiceTitle = findViewById(R.id.txt_invoice);
        invoiceNumber = findViewById(R.id.txt_invoice_no);
        orderNumber = findViewById(R.id.txt_order);
        dateText = findViewById(R.id.txt_date);

        applySecondaryTextColor(invoiceTitle);
        applySecondaryTextColor(invoiceNumber);
        applySecondaryTextColor(orderNumber);
        applySecondaryTextColor(dateText);
        applyPrimaryCardBackground(invoiceCard);
        applyPrimaryCardBackground(orderCard);
        applyPrimaryCardBackground(dateCard);

        // The leading space separates the number from the card's caption. These fields show the
        // raw id without localizeNumber.
        invoiceNumber.setText(" " + invoice.getId());
        orderNumber.setText(" " + invoice.getOrder().getId());
        dateText.setText(" " + formatLongDate(invoice.getCreatedOn().getDate()));

        // Builds a two-line title: the translated invoice label with the localized invoice id,
        // then the translated order label with the localized order id.
        invoiceTitle.setText(Translator.translate("Tax Invoice #",labels) +" "+Translator.localizeNumber(String.valueOf(invoice.getId()),language) + "\n" +
                Translator.translate("Order #",labels) + "  " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getId()),language));

        invoiceInfo = findViewById(R.id.txt_invoice_info);
        String invoiceInfoText = "Invoice # : " + invoice.getId() + "\n";
        invoiceInfoText += "Order # : " + invoice.getOrder().getId() + "\n";
        // This line concatenates the Date object directly, so it shows Date.toString output, not
        // formatLongDate's pattern.
        invoiceInfoText += "Date : " + invoice.getCreatedOn().getDate() + "\n";
        invoiceInfo.setText(invoiceInfoText);
        applySecondaryTextColor(invoiceInfo);
        orderList = findViewById(R.id.rc_order_list);
        // setHasFixedSize lets RecyclerView skip relayout when only item contents change.
        orderList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        orderList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        orderList.setNestedScrollingEnabled(false);
        // Deal orders are shown grouped. Each deal becomes a heading row carrying the deal's name
        // and parsed amount, followed by its items. Items with no deal go under a final "Other"
        // heading. Other orders show a flat list of items.
        if (invoice.getOrder().getIsDeal() == 1) {
            Order order = invoice.getOrder();
            if (order.getDealsArray() != null && order.getDealsArray().size() > 0) {
                List<OrderItem> temp = new ArrayList<>();
                for (int i = 0; i < order.getDealsArray().size(); i++) {
                    OrderItem category = new OrderItem();
                    category.setHeading(true);
                    category.setHeadingName(order.getDealsArray().get(i).getName());
                    // The deal amount arrives as a string. Double.parseDouble throws
                    // NumberFormatException if it is not numeric.
                    category.setAfterTax(Double.parseDouble(order.getDealsArray().get(i).getDeal_amount()));
                    temp.add(category);
                    for (int j = 0; j < order.getOrderItems().size(); j++) {
                        OrderItem item = order.getOrderItems().get(j);
                        // An item belongs to the deal at position i when its deal id matches.
                        // Also, the deal at position 0 takes items whose deal_index is -1, and the
                        // deal at position i > 0 takes items whose deal_index equals i. For
                        // example, with two deals sharing id 7, an item indexed -1 goes under the
                        // first and one indexed 1 under the second.
                        if (item.getItemDeal() != null && item.getItemDeal().getId() == order.getDealsArray().get(i).getId()) {
                            if (i == 0) {
                                if (item.getItemDeal().getDeal_index() == -1) {
                                    temp.add(item);
                                }
                            } else {
                                if (item.getItemDeal().getDeal_index() == i) {
                                    temp.add(item);
                                }
                            }
                        }
                    }
                }

                OrderItem orderItem = new OrderItem();
                orderItem.setHeading(true);
                orderItem.setHeadingName("Other");
                List<OrderItem> others = new ArrayList<>();
                for (int i = 0; i < order.getOrderItems().size(); i++) {
                    OrderItem item = order.getOrderItems().get(i);
                    // Items with no deal, or with a deal id of 0, go under "Other".
                    if ((item.getItemDeal() == null || (item.getItemDeal() != null && item.getItemDeal().getId() == 0))) {
                        // Only items whose product category exists and is not a service are
                        // listed; service items and items with no category are left out.
                        if (item.getProduct().getCategory() != null && !item.getProduct().getCategory().isIs_service())
                            others.add(item);
                    }
                }
                // The "Other" heading is added only when at least one item qualifies, so the list
                // never ends with an empty heading.
                if (others.size() > 0) {
                    temp.add(orderItem);
                    temp.addAll(others);
                }

                // When the order is a deal but its deals list is null or empty, this block is
                // skipped and the list gets no adapter.
                if (temp.size() > 0) {
                    orderList.setVisibility(View.VISIBLE);
                    DealOrderAdapter itemAdapter = new DealOrderAdapter(this, temp, company);
                    orderList.setAdapter(itemAdapter);
                }
            }
        }else {
            // Non-deal orders use the same filter: non-service items that have a category.
            List<OrderItem> orderItems = new ArrayList<>();
            for (int i = 0; i < invoice.getOrder().getOrderItems().size(); i++){
                OrderItem orderItem = invoice.getOrder().getOrderItems().get(i);
                if (orderItem.getProduct().getCategory() != null && !orderItem.getProduct().getCategory().isIs_service())
                    orderItems.add(orderItem);
            }
            // OrderItemsAdapter also receives labels and company, so row text and colors follow
            // the same language and branding as the rest of the invoice.
            RecyclerView.Adapter<RecyclerView.ViewHolder> itemAdapter = new OrderItemsAdapter(InvoiceActivity.this, orderItems, null, false, company, 3, labels);
            orderList.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        }
        subTotalText = findViewById(R.id.txt_sub_total);
        // Each money figure goes through String.valueOf and then Translator.localizeNumber with
        // the current language.
        subTotalText.setText(Translator.localizeNumber(String.valueOf(invoice.getAmount()),language));
        applySecondaryTextColor(subTotalText);
        taxText = findViewById(R.id.txt_tax);
        taxText.setText(Translator.localizeNumber(String.valueOf(invoice.getTax_amount()),language));
        applySecondaryTextColor(taxText);
        totalWithTax = findViewById(R.id.total_w_tax);
        totalWithTax.setText(Translator.localizeNumber(String.valueOf(invoice.getAmount_after_tax()),language));
        applySecondaryTextColor(totalWithTax);
        transOneTitleText = findViewById(R.id.trans_one_title);
        transTwoTitle = findViewById(R.id.trans_two_title);
        transThreeTitle = findViewById(R.id.trans_three_title);
        transOne = findViewById(R.id.trans_one);
        transTwo = findViewById(R.id.trans_two);
        transThree = findViewById(R.id.trans_three);

        // Up to three payment rows are filled, depending on the exact number of order
        // transactions. Each title reads "Payment # <id> on <date> :". With zero transactions or
        // more than three, no branch runs and the rows keep their layout defaults.
        String paymentText = Translator.translate("Payment #",labels);
        String onText = Translator.translate("on",labels);
        if (invoice.getOrder().getTransactions().size() == 1) {
            transOneTitleText.setText(paymentText + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(0).getCreatedOn().getDate()) + " : ");
            transOne.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getAmount()),language));
            // With a single payment, its row is hidden when the amount is 0. The second and third
            // rows and their titles are always hidden.
            if (invoice.getOrder().getTransactions().get(0).getAmount() == 0) {
                transOneLayout.setVisibility(View.GONE);
            } else {
                transOneLayout.setVisibility(View.VISIBLE);
            }
            transTwoTitle.setVisibility(View.GONE);
            transThreeTitle.setVisibility(View.GONE);
            transTwo.setVisibility(View.GONE);
            transThree.setVisibility(View.GONE);
            transTwoLayout.setVisibility(View.GONE);
            transThreeLayout.setVisibility(View.GONE);
        }

        if (invoice.getOrder().getTransactions().size() == 2) {
            transOneTitleText.setText(paymentText + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(0).getCreatedOn().getDate()) + " : ");
            transOne.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getAmount()),language));
            transTwoTitle.setText(paymentText  + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(1).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(1).getCreatedOn().getDate()) + " : ");
            transTwo.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(1).getAmount()),language));
            // With two payments, only the third row's text views are hidden; its surrounding
            // layout keeps its layout default.
            transThreeTitle.setVisibility(View.GONE);
            transThree.setVisibility(View.GONE);
        }
        if (invoice.getOrder().getTransactions().size() == 3) {
            transOneTitleText.setText(paymentText + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(0).getCreatedOn().getDate()) + " : ");
            transOne.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(0).getAmount()),language));
            transTwoTitle.setText(paymentText + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(1).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(1).getCreatedOn().getDate()) + " : ");
            transTwo.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(1).getAmount()),language));
            transThreeTitle.setText(paymentText + " " + Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(2).getId()),language) + "  "+ onText + "  " + formatLongDate(invoice.getOrder().getTransactions().get(2).getCreatedOn().getDate()) + " : ");
            transThree.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getTransactions().get(2).getAmount()),language));
        }
        applySecondaryTextColor(transOneTitleText);
        applySecondaryTextColor(transOne);
        applySecondaryTextColor(transTwoTitle);
        applySecondaryTextColor(transTwo);
        applySecondaryTextColor(transThreeTitle);
        applySecondaryTextColor(transThree);
        destinationCharges = findViewById(R.id.txt_destination);
        applySecondaryTextColor(destinationCharges);
        additionalCharges = findViewById(R.id.txt_additional);
        applySecondaryTextColor(additionalCharges);
        codAmount = findViewById(R.id.txt_cod);
        codAmount.setText(Translator.localizeNumber(String.valueOf(invoice.getCod()),language));
        applySecondaryTextColor(codAmount);

        // Destination and additional charges come from the first order item only. With no items,
        // both show a localized "0.0".
        if (invoice.getOrder().getOrderItems().size() > 0) {
            destinationCharges.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getOrderItems().get(0).getDestination_charges()),language));
            additionalCharges.setText(Translator.localizeNumber(String.valueOf(invoice.getOrder().getOrderItems().get(0).getAdditional_charges()),language));
        } else {
            destinationCharges.setText(Translator.localizeNumber("0.0",language));
            additionalCharges.setText(Translator.localizeNumber("0.0",language));
        }

        balanceAmount=findViewById(R.id.balance_amount);
        balanceAmount.setText(Translator.localizeNumber(String.valueOf(invoice.getInvoice_balance()),language));
        applySecondaryTextColor(balanceAmount);
        // The balance row appears only when the invoice balance is non-zero.
        if (invoice.getInvoice_balance() != 0) {
            balanceLayout.setVisibility(View.VISIBLE);
        } else {
            balanceLayout.setVisibility(View.GONE);
        }
        invoiceAmount = findViewById(R.id.invoice_amount);
        invoiceAmount.setText(Translator.localizeNumber(String.valueOf(invoice.getAmount_after_tax()),language));
        applySecondaryTextColor(invoiceAmount);
        logoImage = findViewById(R.id.image_logo);
        // The logo URL comes from the invoice's own company object, not the session company. It
        // loads only when non-empty and containing "http"; otherwise the layout's image stays.
        String logoUrl = invoice.getCompany().getLogoUrl();
        if (!logoUrl.isEmpty() && logoUrl.contains("http")) {
            ImageLoader.load(logoUrl, R.drawable.default_image_loading, logoImage);
        }

        // The company type decides which charge rows appear. "Water" hides additional and
        // destination charges, and "Retail Outlet" also hides the COD row. Any other type, or a
        // null company, shows each row based on its own value.
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
            additionalLayout.setVisibility(View.GONE);
            destinationLayout.setVisibility(View.GONE);
        }
        else if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Retail Outlet")) {
            additionalLayout.setVisibility(View.GONE);
            destinationLayout.setVisibility(View.GONE);
            codLayout.setVisibility(View.GONE);
        }else {
            // Insurance and destination checks compare text, so only the exact string "0" hides
            // the row. A value such as "0.00" still shows it.
            if(invoice.getOrder().getOrderItems().size() > 0 && !invoice.getOrder().getOrderItems().get(0).getDeclared_insurance_amount().equalsIgnoreCase("0")){
                insuranceLayout.setVisibility(View.VISIBLE);
            }else{
                insuranceLayout.setVisibility(View.GONE);
            }
            if (invoice.getOrder().getOrderItems().size() > 0 && !invoice.getOrder().getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("0")) {
                destinationLayout.setVisibility(View.VISIBLE);
            } else {
                destinationLayout.setVisibility(View.GONE);
            }
            // Additional charges are compared as a number, so any non-zero value shows the row.
            if (invoice.getOrder().getOrderItems().size() > 0 && invoice.getOrder().getOrderItems().get(0).getAdditional_charges() != 0) {
                additionalLayout.setVisibility(View.VISIBLE);
            } else {
                additionalLayout.setVisibility(View.GONE);
            }
            // COD is a nullable value; null and zero both hide the COD row.
            if (invoice.getCod() != null && invoice.getCod() != 0){
                codLayout.setVisibility(View.VISIBLE);
            }else{
                codLayout.setVisibility(View.GONE);
            }
        }

        // A disbursement counts as present only when it exists and its id is positive. Otherwise
        // every disbursement field shows gray placeholders.
        if (invoice.getOrder().getDisbursement()!=null && invoice.getOrder().getDisbursement().getDisbursement_id()>0){
            // The raw timestamp has a ".000000" fractional part. For example, "10:15:00.000000"
            // becomes "10:15:00", which matches formatShortDate's pattern.
            disbursementDate.setText(formatShortDate(invoice.getOrder().getDisbursement().getDate_of_disbursement().getDate().toString().replace(".000000","")));
            disbursementAmount.setText(invoice.getOrder().getDisbursement().getDisbursement_amount());
            disbursementPerson.setText(invoice.getOrder().getDisbursement().getMerchant().getShort_name());
            disbursementTotal.setText(invoice.getOrder().getDisbursement().getDisbursement_amount());
            disbursementOutstanding.setText(invoice.getOrder().getOutstanding_balance_amount());
            // A disbursement amount string containing a minus sign colors every heading and value
            // with the reject color. Any other amount uses the accept color.
            if(invoice.getOrder().getDisbursement().getDisbursement_amount().contains("-")) {
                headDisbursementDate.setTextColor(getResources().getColor(R.color.reject));
                headDisbursementAmount.setTextColor(getResources().getColor(R.color.reject));
                headDisbursementPerson.setTextColor(getResources().getColor(R.color.reject));
                headDisbursementTotal.setTextColor(getResources().getColor(R.color.reject));
                headDisbursementOutstanding.setTextColor(getResources().getColor(R.color.reject));
                disbursementDate.setTextColor(getResources().getColor(R.color.reject));
                disbursementAmount.setTextColor(getResources().getColor(R.color.reject));
                disbursementPerson.setTextColor(getResources().getColor(R.color.reject));
                disbursementTotal.setTextColor(getResources().getColor(R.color.reject));
                disbursementOutstanding.setTextColor(getResources().getColor(R.color.reject));
            }else{
                headDisbursementDate.setTextColor(getResources().getColor(R.color.accept));
                headDisbursementAmount.setTextColor(getResources().getColor(R.color.accept));
                headDisbursementPerson.setTextColor(getResources().getColor(R.color.accept));
                headDisbursementTotal.setTextColor(getResources().getColor(R.color.accept));
                headDisbursementOutstanding.setTextColor(getResources().getColor(R.color.accept));
                disbursementDate.setTextColor(getResources().getColor(R.color.accept));
                disbursementAmount.setTextColor(getResources().getColor(R.color.accept));
                disbursementPerson.setTextColor(getResources().getColor(R.color.accept));
                disbursementTotal.setTextColor(getResources().getColor(R.color.accept));
                disbursementOutstanding.setTextColor(getResources().getColor(R.color.accept));
            }
        }else {
            headDisbursementDate.setTextColor(getResources().getColor(R.color.bg_color_gray));
            headDisbursementAmount.setTextColor(getResources().getColor(R.color.bg_color_gray));
            headDisbursementPerson.setTextColor(getResources().getColor(R.color.bg_color_gray));
            headDisbursementTotal.setTextColor(getResources().getColor(R.color.bg_color_gray));
            headDisbursementOutstanding.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementDate.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementAmount.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementPerson.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementTotal.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementOutstanding.setTextColor(getResources().getColor(R.color.bg_color_gray));
            disbursementDate.setText("N/A");
            disbursementAmount.setText("0.0");
            disbursementPerson.setText("N/A");
            disbursementTotal.setText("0.0");
            disbursementOutstanding.setText("0.0");
        }

        // The print button uses the same primary color as the header, or the fallback from
        // getPrimaryColor when the company has none.
        printButton.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));
    }

    /**
     * Runs from onResume, so headings are set again each time the screen returns. Translated text
     * is applied only when labels is non-empty, but branding colors are applied in every case.
     */
    private void applyLabels() {

        if (labels != null && labels.size() > 0) {
            titleText.setText(Translator.translate("Invoice",labels));
            headName.setText(Translator.translate("Name",labels));
            headAddress.setText(Translator.translate("Address",labels));
            headAmount.setText(Translator.translate("Invoiced Amount :",labels));
            headBalance.setText(Translator.translate("Balance :",labels));
            // Some headings add their separator outside the translated key, so the translation
            // table holds the bare phrase.
            headTax.setText(Translator.translate("TAX ",labels) +"  : ");
            headTotalTax.setText(Translator.translate("Total After TAX :",labels));
            headSubtotal.setText(Translator.translate("Sub Total :",labels));
            headCod.setText(Translator.translate("COD Amount",labels) + "  : ");
            headDestination.setText(Translator.translate("Destination Charges",labels)+ "  : ");
            headAdditional.setText(Translator.translate("Additional Charges",labels) + "  : ");
        }

        applySecondaryTextColor(headAmount);
        applySecondaryTextColor(headBalance);
        applySecondaryTextColor(headTax);
        applySecondaryTextColor(headTotalTax);
        applySecondaryTextColor(headSubtotal);
        applySecondaryTextColor(headCod);
        applySecondaryTextColor(headDestination);
        applySecondaryTextColor(headAdditional);

        applyPrimaryTextColor(titleText);
        applyPrimaryBackground(headerLayout);
    }

    /**
     * Returns a fixed fallback color unless the session company has a non-empty primary color
     * string, which then replaces it.
     */
    public int getPrimaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0)
            color = Color.parseColor(company.getColorPrimary());
        return color;
    }

    @Override
    public void onClick(View view) {

        // The print path captures mainLayout at its current laid-out size, then hands the bitmap
        // to exportPdf through the screenBitmap field.
        if (view == printButton) {
            Log.d("size", " " + mainLayout.getWidth() + "  " + mainLayout.getWidth());
            screenBitmap = captureView(mainLayout, mainLayout.getWidth(), mainLayout.getHeight());
            exportPdf();
        } else if (view == closeButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_invoice);

        prefs = new SessionManager(this);
        // Labels and company must load before bindViews, because it passes labels to Translator
        // and company to the color helpers.
        loadLabels();
        loadCompany();

        Bundle extras = getIntent().getExtras();
        String invoiceObject = extras.getString("invoice");
        // Without an invoice string the method returns before the close button or any other view
        // is bound.
        if (invoiceObject == null)
            return;

        // Gson builds the whole Invoices graph from the JSON, including order, customer, items,
        // transactions and disbursement.
        invoice = new Gson().fromJson(invoiceObject, Invoices.class);
        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        bindViews();

        final NestedScrollView nestedScrollView = findViewById(com.karumi.dexter.R.id.scrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the print button. Scrolling up or a no-change event shows
                // it again.
                if (scrollY > oldScrollY) {
                    printButton.hide();
                } else {
                    printButton.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Translator.currentId is static, so this reset is visible to every later Translator
        // caller.
        Translator.currentId = "-1";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are applied here rather than in onCreate, so headings are set again each time the
        // activity comes back to the foreground.
        applyLabels();
    }

    /**
     * Location and provider callbacks have empty bodies, so those events have no effect on this
     * screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
