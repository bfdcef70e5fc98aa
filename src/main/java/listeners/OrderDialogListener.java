package listeners;

/** Told when the order detail dialog closes, so that the list behind it reloads. */
public interface OrderDialogListener {

    void onDialogClosed();
}
