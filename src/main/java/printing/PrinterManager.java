package printing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Finds the Bluetooth printer the user chose among the paired devices and reports on the local
 * broadcast "btConnection": "status" (true when it was found) and "code" (0 found, 1 no Bluetooth,
 * 2 not paired).
 */
public class PrinterManager {

    private final Context context;
    private BluetoothDevice printer;

    public PrinterManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void connect(String printerName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int code = 1;
        printer = null;
        try {
            if (adapter != null && adapter.isEnabled()) {
                code = 2;
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    if (printerName.equals(device.getName())) {
                        printer = device;
                        code = 0;
                    }
                }
            }
        } catch (SecurityException e) {
            code = 1;
        }
        Intent status = new Intent("btConnection");
        status.putExtra("status", printer != null);
        status.putExtra("code", code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(status);
    }
}
