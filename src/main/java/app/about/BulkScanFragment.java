/*
 * Collects order codes, typed into the field or returned by the scanner activity, and looks up all
 * of them with one server request. Both input paths go through addCode, which drops empty and
 * repeated codes and shows the list one code per line. The search button sends the whole list and
 * shows the matching orders with the order row adapter. The codes stay in place after a search, so
 * more can be added and the search run again.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * The Bulk Scan tile: order codes scanned or typed one after another, then the orders they match.
 */
public class BulkScanFragment extends BaseFragment {

    /**
     * Request code that ties the scanner's result back to this screen in onActivityResult.
     */
    private static final int SCAN_REQUEST = 101;

    /**
     * Codes in the order they were added, with no repeats; the whole list is sent on every search.
     */
    private final List<String> codes = new ArrayList<>();

    public static BulkScanFragment newInstance() {
        return new BulkScanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_loadout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_bulk_scan);
        EditText code = view.findViewById(R.id.edt_code);
        RecyclerView list = view.findViewById(R.id.rv_orders);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btn_add).setOnClickListener(v -> {
            addCode(code.getText().toString().trim());
            // The field is cleared even when the code was empty or already listed.
            code.setText("");
        });
        view.findViewById(R.id.btn_scan).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), ScannerActivity.class), SCAN_REQUEST));
        view.findViewById(R.id.btn_search).setOnClickListener(v -> {
            // Nothing is sent while no code has been added.
            if (codes.isEmpty())
                return;
            showLoading(getString(R.string.loading), false);
            getApiClient().scanOrders(codes, (List<Order> orders, boolean success, String message) -> {
                hideLoading();
                if (success)
                    list.setAdapter(new MultiPickupFragment.OrderRowAdapter(orders, R.layout.scan_order_list));
                else
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            });
        });
    }

    private void addCode(String code) {
        // For example, with A and B listed, adding B again or an empty string changes nothing,
        // while adding C shows A, B and C on three lines.
        if (!code.isEmpty() && !codes.contains(code)) {
            codes.add(code);
            ((TextView) getView().findViewById(R.id.txt_codes)).setText(String.join("\n", codes));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data adds a code, read from the "scanned_data"
        // extra; a cancelled scan leaves the list as it is.
        if (requestCode == SCAN_REQUEST && resultCode == Activity.RESULT_OK && data != null)
            addCode(data.getStringExtra("scanned_data").trim());
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since their callbacks set the
        // list's adapter and show toasts.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
