/*
 * Shows a sheet's rows in a RecyclerView, one text line per row, each row given as a map from
 * column index to cell value such as ExcelHelper.readRows produces.
 */
package excel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.warehouse.ksa.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rows of an Excel sheet, one line each, its cells in column order.
 */
public class ExcelContentAdapter extends RecyclerView.Adapter<ExcelContentAdapter.RowHolder> {

    /**
     * Held as given, not copied; changes to it show only after the adapter is notified.
     */
    private final List<Map<Integer, Object>> rows;

    public ExcelContentAdapter(List<Map<Integer, Object>> rows) {
        this.rows = rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excel_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        StringBuilder line = new StringBuilder();
        // The TreeMap sorts cells by column index, since the row maps need keep no order. Missing
        // columns are skipped, so {0: A, 2: C} shows as "A | C".
        for (Object cell : new TreeMap<>(rows.get(position)).values())
            line.append(line.length() > 0 ? " | " : "").append(cell);
        holder.cells.setText(line);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView cells;

        RowHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with the id txt_cells.
            cells = itemView.findViewById(R.id.txt_cells);
        }
    }
}
