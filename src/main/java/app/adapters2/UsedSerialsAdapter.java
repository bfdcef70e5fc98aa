/*
 * Lists asset serial numbers under a header row, each with a checkbox that marks it selected. The
 * adapter keeps the selection in checkedSerials, so the check state survives view recycling, and
 * it reports every toggle to the SerialCheckListener with the serial and its list index. Row p
 * shows list index p - 1: position 0 is reserved for the header because getItemViewType returns 1
 * there and 2 elsewhere.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.AssetsSerialNo;
import com.warehouse.ksa.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.about.StringConstants;
import listeners.SerialCheckListener;

public class UsedSerialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AssetsSerialNo> serials;
    private final SerialCheckListener listener;
    /**
     * Selected serials, matched through AssetsSerialNo's equals and hashCode. It is the only
     * source of a row's check state when the row is bound.
     */
    private final Set<AssetsSerialNo> checkedSerials = new HashSet<>();


    public UsedSerialsAdapter(List<AssetsSerialNo> serials, SerialCheckListener listener) {
        this.serials = serials;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A minimum of 1 keeps the header row visible even for a null or empty list.
        if (serials == null) {
            return 1;
        } else if (serials.size() == 0) {
            return 1;
        } else {
            return serials.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        if (serials == null) {
            return RecyclerView.NO_ID;
        } else {
            if (position == 0) {
                return RecyclerView.NO_ID;
            } else {
                // Item rows use the row position itself as id, not a value from the serial, so
                // position 2 gets id 2.
                return position;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SerialViewHolder) {
            final SerialViewHolder mHolder = (SerialViewHolder) holder;
            mHolder.serial = serials.get(position - 1);
            mHolder.serialNoText.setText(String.valueOf(serials.get(position - 1).getSerialNo()));
            mHolder.conditionText.setText(String.valueOf(serials.get(position - 1).getSerialType()));
            // Asset ids 1 to 4 map to fixed labels, one of them taken from StringConstants; any
            // other id leaves the asset name blank.
            int numberValue = serials.get(position - 1).getAssetId();
            String category = "";
            switch (numberValue) {
                case 1:
                    category = "5 Gln Bottle";
                    break;
                case 2:
                    category = StringConstants.Ok;
                    break;
                case 3:
                    category = "Cup Holder";
                    break;
                case 4:
                    category = "Plastic Dispenser";
                    break;
                default:
                    category = "";
            }
            mHolder.assetNameText.setText(category);

            // The old handler is removed first because this holder may be recycled from another
            // row. Otherwise setChecked would fire that row's handler and change checkedSerials
            // for the wrong serial.
            mHolder.selectCheckBox.setOnCheckedChangeListener(null);
            mHolder.selectCheckBox.setChecked(checkedSerials.contains(mHolder.serial));
            mHolder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The selection is updated before the listener is told, so the listener sees
                    // the set already changed. The listener is called without a null check, so the
                    // adapter expects a non-null listener.
                    if (isChecked) {
                        checkedSerials.add(serials.get(position - 1));
                    } else {
                        checkedSerials.remove(serials.get(position - 1));
                    }

                    // The index passed is the list index, position - 1, not the adapter position.
                    listener.onSerialChecked(serials.get(position - 1),position - 1,isChecked);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_serial_item_header, parent, false);
            mHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_serial_item_layout, parent, false);
            mHolder = new SerialViewHolder(view);
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (position == 0) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView serialNoText, assetNameText, conditionText;
        CheckBox selectCheckBox;
        public AssetsSerialNo serial;

        public SerialViewHolder(View view) {
            super(view);
            this.view = view;
            serialNoText = view.findViewById(R.id.tv_serial_no);
            assetNameText = view.findViewById(R.id.tv_assetname);
            conditionText = view.findViewById(R.id.tv_condition);
            selectCheckBox = view.findViewById(R.id.cb_select);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + serialNoText.getText() + "'";
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;

        }

        @Override
        public String toString() {
            return super.toString() + " '" + "Header" + "'";
        }
    }
}
