package listeners;

import com.bellevan.app.models.AssetsSerialNo;

/** Hears a serial row's check box. */
public interface SerialCheckListener {
    void onSerialChecked(AssetsSerialNo serial, int position, boolean checked);
}
