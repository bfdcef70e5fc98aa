package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Order;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * The Bulk Scan tile: order codes scanned or typed one after another, then the orders they match.
 */
public class BulkScanFragment extends BaseFragment {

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
        TextView codesText = view.findViewById(R.id.txt_codes);
        RecyclerView list = view.findViewById(R.id.rv_orders);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btn_add).setOnClickListener(v -> {
            String typed = code.getText().toString().trim();
            if (!typed.isEmpty() && !codes.contains(typed)) {
                codes.add(typed);
                codesText.setText(String.join("\n", codes));
            }
            code.setText("");
        });
        view.findViewById(R.id.btn_search).setOnClickListener(v -> {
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

    @Override
    public void onDestroyView() {
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
