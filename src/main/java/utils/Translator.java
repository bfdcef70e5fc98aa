package utils;

import android.app.Activity;
import android.content.res.Resources;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.util.Base64;
import android.widget.TextView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.User;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.bellevan.app.models.Product;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import data.OrderRepository;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import printing.ReceiptRenderer;

/**
 * Label translation: each text is looked up by its exact English text.
 */
public class Translator {

    /** The order form's measured units and the product id of each unit added there, one entry a unit. */
    public static List<ObjectMeasures> measuresList = new ArrayList<>();
    public static List<Integer> scannedIds = new ArrayList<>();
    /** The language picked on a screen, "-1" for none. */
    public static String selectedLanguageId = "-1";

    /** A measure as typed: whole numbers without decimals, e.g. 12 and 12.5. */
    public static String formatValue(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
    /** The product the edit screen opens with, set by the screen that opens it. */
    public static Product selectedProduct;

    /** The label's translation, or the text itself where no label with a translation matches. */
    public static String translate(String text, List<LanguageLabels> labels) {
        if (labels != null) {
            for (LanguageLabels label : labels) {
                if (text.equals(label.getLabel()) && label.getTranslation() != null && !label.getTranslation().isEmpty())
                    return label.getTranslation();
            }
        }
        return text;
    }

    /** True when the applied company gives its own primary colour. */
    public static boolean isThemed() {
        Company company = ThemeColors.company();
        return company != null && !company.getColorPrimary().isEmpty();
    }

    /** The bitmap scaled so that its longer side is at most maxSize, keeping its proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize)
            return bitmap;
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /** The bitmap as PNG, Base64 encoded without line breaks. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // The courier journey plan's numbers and labels

    /** The text with Arabic-Indic and Persian digits (and the Arabic decimal sign) made Western. */
    public static String toEnglishDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u0660' && c <= '\u0669')
                out.append((char) ('0' + c - '\u0660'));
            else if (c >= '\u06F0' && c <= '\u06F9')
                out.append((char) ('0' + c - '\u06F0'));
            else
                out.append(c == '\u066B' ? '.' : c);
        }
        return out.toString();
    }

    /** The amount with two decimals, in the device's locale. */
    public static String formatAmount(double amount) {
        return String.format("%.2f", amount);
    }

    /** The number's digits as the language writes them: Arabic-Indic for Arabic ("ar"), else as given. */
    public static String localizeNumber(String number, String language) {
        if (!"ar".equalsIgnoreCase(language) && !"Arabic".equalsIgnoreCase(language))
            return number;
        StringBuilder out = new StringBuilder(number.length());
        for (char c : number.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('\u0660' + c - '0') : c);
        return out.toString();
    }

    /** The signed-in user's languages besides English; none when nobody is signed in. */
    public static List<SourceLanguage> getSourceLanguages() {
        User user = PreferencesManager.getObject("user_pref", User.class);
        return user == null || user.getTargetLanguages() == null ? new ArrayList<>() : user.getTargetLanguages();
    }

    /** The text in the language with that code, from the stored labels of every screen. */
    public static String translate(String text, String language) {
        for (SourceLanguage source : getSourceLanguages()) {
            if (source.getCode() != null && source.getCode().equalsIgnoreCase(language))
                return translate(text, new OrderRepository().getLanguageLabels(source.getId()));
        }
        return text;
    }

    // The van-sales screens' language, dates and print text

    /** 1 while the journey plan is opened from the van-sales home. */
    public static int journeyPlanMode;
    /** Set while a screen waits for the address of a location fix. */
    public static boolean locationRequested;
    private static String language = "en";

    /** The code of the language that setLocale last applied. */
    public static String getLanguage() {
        return language;
    }

    /** The text in the current language. */
    public static String translate(String text) {
        return translate(text, language);
    }

    /** Applies the language to the activity's resources and to later translations. */
    public static void setLocale(Activity activity, String code) {
        language = code;
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(new Locale(code));
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** A date's text in the language's digits. */
    public static String localizeDate(String date, String language) {
        return localizeNumber(date, language);
    }

    /** A date picked with Spanish month names ("ene 05, 2024") with English ones. */
    public static String convertSpanishDate(String date) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("MMM dd, yyyy", new Locale("es")).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Lets the user pick a date and writes it into the view in that format, with English names. */
    public static void showDatePicker(Activity activity, TextView view, String format) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            view.setText(new SimpleDateFormat(format, Locale.ENGLISH).format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The receipt of redeemed coupons: the customer, each code with its worth, and the totals. */
    public static String buildPrintText(Customer customer, List<CouponCodeResponse> coupons) {
        StringBuilder text = new StringBuilder(translate("Redeemed Coupons")).append("\n");
        if (customer != null)
            text.append(translate("Customer")).append(": ").append(customer.getName()).append("\n");
        double total = 0;
        for (CouponCodeResponse coupon : coupons) {
            text.append(coupon.getLeafletCode()).append("  ").append(formatAmount(coupon.getLeafWorthOffAftertax())).append("\n");
            total += coupon.getLeafWorthOffAftertax();
        }
        return text.append(translate("Total")).append(": ").append(formatAmount(total)).append("\n").toString();
    }


    // The courier's order detail: payment terms and what it prints.

    /** True when the company applied app-wide is a courier (Courier, Global Courier or eCommerce). */
    public static boolean isCourierMode() {
        Company company = ThemeColors.company();
        if (company == null || company.getCompany_type() == null)
            return false;
        String type = company.getCompany_type().getCompany_type_name();
        return "Courier".equalsIgnoreCase(type) || "Global Courier".equalsIgnoreCase(type) || "eCommerce".equalsIgnoreCase(type);
    }

    /** The payment term of a customer category: 1 Cash, 2 Cheque, 3 Personal Credit, 4 Company Credit, 5 Coupon Book. */
    public static String paymentCategoryName(int categoryId) {
        String[] names = {"", "Cash", "Cheque", "Personal Credit", "Company Credit", "Coupon Book"};
        return categoryId > 0 && categoryId < names.length ? names[categoryId] : "";
    }

    /** The invoice of an order: its items with prices, the total and how it was paid. */
    public static String buildInvoiceText(Order order, int paymentMode, String transactionRef) {
        StringBuilder text = new StringBuilder(receiptHeader(order, "INVOICE"));
        double total = 0;
        for (OrderItem item : order.getOrderItems()) {
            String name = item.getProduct() == null ? "" : item.getProduct().getName();
            text.append(name).append(" x").append(item.getQuantity()).append("  ").append(formatAmount(item.getAfterTax())).append('\n');
            total += item.getAfterTax();
        }
        text.append("Total: ").append(formatAmount(total)).append('\n');
        text.append("Paid: ").append(paymentMode == 1 ? "Card " + transactionRef : "Cash").append('\n');
        return text.toString();
    }

    /** The delivery note of an order: its items and quantities, without prices. */
    public static String buildDeliveryNoteText(Order order, int paymentMode, String transactionRef) {
        StringBuilder text = new StringBuilder(receiptHeader(order, "DELIVERY NOTE"));
        for (OrderItem item : order.getOrderItems()) {
            String name = item.getProduct() == null ? "" : item.getProduct().getName();
            text.append(name).append(" x").append(item.getQuantity()).append('\n');
        }
        return text.toString();
    }

    private static String receiptHeader(Order order, String title) {
        return title + "\nOrder #" + order.getId() + " " + (order.getTracking_no() == null ? "" : order.getTracking_no())
                + "\n" + (order.getReceiver_name() == null ? "" : order.getReceiver_name()) + "\n";
    }

    /** The printer that the printer settings chose. */
    public static String getPrinterTarget() {
        return PreferencesManager.getString("printer_name", "");
    }

    /** The text of an order's parcel label: receiver, phone and address. */
    public static String prepareOrderLabel(Order order) {
        return order.getReceiver_name() + "\n" + (order.getReceiver_phone() == null ? "" : order.getReceiver_phone())
                + "\n" + (order.getReceiver_address() == null ? "" : order.getReceiver_address());
    }

    /** Prints the parcel label: the tracking barcode with the receiver under it. */
    public static void printBarcodeLabel(Activity activity, Bitmap barcode, Order order) {
        new ReceiptRenderer().printWithCaption(barcode, prepareOrderLabel(order), 20);
    }

    // The courier home and journey plan

    /** The journey plan's last sort (its sort button's position), reapplied when it reloads. */
    public static int sortType;

    /** Whether rows show the tracking number and status whatever the company type; off unless set. */
    public static boolean trackingNumbers;

    public static boolean useTrackingNumber() {
        return trackingNumbers;
    }

    // The merchant screens

    /** The deal the deals list hands to its edit screen. */
    public static Deals selectedDeal;

    /** The id of the record a screen has open; "-1" when none (the invoice screen resets it). */
    public static String currentId = "-1";

    /** Makes the language with this code (e.g. "ar") the app's locale, with its text direction. */
    public static void setLocale(Context context, String code) {
        Locale locale = new Locale(code == null || code.isEmpty() ? "en" : code);
        language = code == null || code.isEmpty() ? "en" : code;
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** True when the device shows the dark (night) theme. */
    public static boolean isDarkTheme() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** True when the app's language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
