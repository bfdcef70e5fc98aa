/*
 * Lists the salesman's asset serial numbers from the server, lets him tick some, and sends them as
 * an issue or a collect transaction for the customer picked in the spinner. initViews fills the
 * spinner from the stored customer list, wires the save card and starts loadSerials. The adapter
 * reports each tick through onSerialChecked into the checked id list that save reads. A successful
 * save reloads the serials, which also empties that list, so each transaction starts from a fresh
 * selection.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Customer;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.UsedSerialsAdapter;
import app.databinding.AssetTransactionBinding;
import base.BaseFragment;
import listeners.SerialCheckListener;

/**
 * The Assets tile: the serial numbers of the salesman's assets; the checked ones are issued to the
 * chosen customer or collected from him.
 */
public class AssetsFragment extends BaseFragment implements SerialCheckListener {

    private AssetTransactionBinding binding;
    private List<Customer> customers;
    /**
     * Ids of the ticked serials, filled by onSerialChecked and emptied on every reload so it
     * follows the rows currently shown.
     */
    private final List<Long> checked = new ArrayList<>();

    public static AssetsFragment newInstance() {
        return new AssetsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assets;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_assets);
        binding = DataBindingUtil.bind(view);
        customers = getDatabase().getCustomers();
        List<String> names = new ArrayList<>();
        // Names are added in the same order as customers, so a spinner position indexes straight
        // into customers in save.
        for (Customer customer : customers)
            names.add(customer.getName());
        Spinner customerSpinner = view.findViewById(R.id.sp_customer);
        customerSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        binding.rvUsedSerialList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.cvSaveAsset.setOnClickListener(v -> save(customerSpinner.getSelectedItemPosition()));
        loadSerials();
    }

    private void loadSerials() {
        checked.clear();
        showLoading(getString(R.string.loading), false);
        // On failure the message is shown and the earlier list and count stay on screen.
        getApiClient().getAssetSerials((List<AssetsSerialNo> serials, boolean success, String message) -> {
            hideLoading();
            if (!success) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                return;
            }
            binding.tvAssetsCount.setText(String.valueOf(serials.size()));
            binding.rvUsedSerialList.setAdapter(new UsedSerialsAdapter(serials, this));
        });
    }

    @Override
    public void onSerialChecked(AssetsSerialNo serial, int position, boolean isChecked) {
        if (isChecked)
            checked.add(serial.getId());
        else
            checked.remove(serial.getId());
    }

    private void save(int customerPosition) {
        // The issue radio gives "issue" and the retrieve radio gives "collect"; with neither
        // checked the type is empty and the check below stops the save.
        String type = binding.rbIssue.isChecked() ? "issue" : binding.rbRetrieve.isChecked() ? "collect" : "";
        // A position of -1 means no customer is selected, as with an empty customer list.
        if (customerPosition < 0 || type.isEmpty() || checked.isEmpty()) {
            Toast.makeText(getActivity(), R.string.choose_customer_and_serials, Toast.LENGTH_LONG).show();
            return;
        }
        showLoading(getString(R.string.loading), false);
        // The request gets its own copy of the ids, apart from ticks made afterwards.
        getApiClient().saveAssetTransaction(customers.get(customerPosition).getId(), type, new ArrayList<>(checked), (result, success, message) -> {
            hideLoading();
            // The server's message is shown whether or not the save worked.
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            if (success)
                loadSerials();
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since their callbacks write to its
        // views.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
