package app.settings;

/** Whether printing is switched on in the printer settings. */
public class PrintState {

    public static boolean enabled;
}
