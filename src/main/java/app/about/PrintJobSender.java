/*
 * Builds a confirmation dialog from job values held in static fields, so every instance shows
 * whatever the setters last stored. Callers set the values and then show the dialog. Pressing
 * Print passes the logo to PrinterHelper, prints the message text with the signature, reports the
 * printer target to the listener, and clears the listener and the signature. Cancel only closes
 * the dialog and leaves every stored value in place.
 */
package app.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;

import listeners.PrintListener;
import printing.PrinterHelper;

/**
 * The print dialog: shows the job that its static setters hold and, on Print, sends it to the
 * printer and tells the listener where it went. Every value is set before the dialog is shown.
 */
public class PrintJobSender extends DialogFragment {

    private static String printData;
    private static String printerTarget;
    private static Bitmap signature;
    private static byte[] logoData;
    private static String language;
    private static String header;
    private static PrintListener listener;

    public static void setPrintData(String data) {
        printData = data;
    }

    /**
     * Writes the same field as setPrintData, so whichever of the two is called last supplies the
     * dialog text.
     */
    public static void setMessage(String message) {
        printData = message;
    }

    public static void setPrinterTarget(String target) {
        printerTarget = target;
    }

    public static void setSignature(Bitmap bitmap) {
        signature = bitmap;
    }

    public static void setLogoData(byte[] data) {
        logoData = data;
    }

    public static void setLanguage(String locale) {
        language = locale;
    }

    public static void setHeader(String text) {
        header = text;
    }

    public static void setListener(PrintListener printListener) {
        listener = printListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With header "Route" and data "Total 10", the text becomes "Route\nTotal 10"; a null
        // header leaves the data on its own.
        String text = header == null ? printData : header + "\n" + printData;
        return new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton("Print", (dialog, which) -> {
                    // The logo goes into PrinterHelper's static field before the helper is created
                    // and used.
                    PrinterHelper.logoData = logoData;
                    new PrinterHelper(getActivity()).print(text, signature);
                    if (listener != null)
                        listener.onPrint(printerTarget);
                    // Only the listener and the signature are cleared after printing; data,
                    // header, target and logo carry over to the next dialog unless they are set
                    // again.
                    listener = null;
                    signature = null;
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
