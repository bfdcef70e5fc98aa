package listeners;

/**
 * Opens an invoice of a history row, by the invoice's id.
 */
public interface InvoiceListener {
    void showInvoice(long invoiceID);
}
