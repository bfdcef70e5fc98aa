package excel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bellevan.app.models.ImportOrder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads import orders from an Excel file (.xls or .xlsx) and writes rows to a new .xlsx.
 */
public class ExcelHelper {

    private static final String TAG = ExcelHelper.class.getSimpleName();

    /**
     * The first sheet's rows as orders: the first row names the columns (the import template's
     * names), each later row with any text is one order. Null when the file can't be read.
     */
    public static List<ImportOrder> readExcel(Context context, Uri uri, String path) {
        DataFormatter formatter = new DataFormatter();
        Gson gson = new Gson();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(sheet.getFirstRowNum());
            List<ImportOrder> orders = new ArrayList<>();
            if (header == null)
                return orders;
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null)
                    continue;
                JsonObject order = new JsonObject();
                boolean empty = true;
                for (int c = 0; c < header.getLastCellNum(); c++) {
                    String column = formatter.formatCellValue(header.getCell(c)).trim();
                    String value = formatter.formatCellValue(row.getCell(c)).trim();
                    if (column.isEmpty())
                        continue;
                    order.addProperty(column, value);
                    empty &= value.isEmpty();
                }
                if (!empty)
                    orders.add(gson.fromJson(order, ImportOrder.class));
            }
            return orders;
        } catch (Exception e) {
            Log.e(TAG, "readExcel " + path + ": " + e);
            return null;
        }
    }

    /** The first sheet's rows, the column names' row first, each a map of column index to its text. */
    public static List<Map<Integer, Object>> readRows(Context context, Uri uri) {
        DataFormatter formatter = new DataFormatter();
        List<Map<Integer, Object>> rows = new ArrayList<>();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             Workbook workbook = WorkbookFactory.create(in)) {
            for (Row row : workbook.getSheetAt(0)) {
                Map<Integer, Object> cells = new HashMap<>();
                for (Cell cell : row)
                    cells.put(cell.getColumnIndex(), formatter.formatCellValue(cell));
                rows.add(cells);
            }
        } catch (Exception e) {
            Log.e(TAG, "readRows: " + e);
        }
        return rows;
    }

    /** Writes the rows, each a map of column index to value, to a new .xlsx at the uri. */
    public static void exportExcel(Activity activity, List<Map<Integer, Object>> rows, Uri uri) {
        try (Workbook workbook = new XSSFWorkbook();
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (Map.Entry<Integer, Object> cell : rows.get(r).entrySet())
                    row.createCell(cell.getKey()).setCellValue(String.valueOf(cell.getValue()));
            }
            workbook.write(out);
            Toast.makeText(activity, "Exported", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "exportExcel: " + e);
            Toast.makeText(activity, "Export failed", Toast.LENGTH_SHORT).show();
        }
    }
}
