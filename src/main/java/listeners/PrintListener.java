package listeners;

/** Told where a print job went; nothing calls it yet, so the method does nothing unless overridden. */
public interface PrintListener {

    default void onPrint(String ipAddress) {
    }
}
