/*
 * Collects an approval request from two spinners and a notes field and sends it through the API
 * client. The customer spinner is filled from the local database's customers, and its positions
 * index that same list to look up the id. Submit sends the request type, the customer id and the
 * trimmed notes as a JSON object. It shows the returned message either way and clears the notes
 * only on success.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellevan.app.models.Customer;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * The Requests tile: an approval request of a type, for one of the route's customers, with notes;
 * the work flow lists it as pending.
 */
public class SubmitRequestFragment extends BaseFragment {

    public static SubmitRequestFragment newInstance() {
        return new SubmitRequestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_approval;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_requests);
        List<Customer> customers = getDatabase().getCustomers();
        // names is built in the same order as customers, so a spinner position is also an index
        // into customers.
        List<String> names = new ArrayList<>();
        for (Customer customer : customers)
            names.add(customer.getName());
        Spinner type = view.findViewById(R.id.sp_request_type);
        Spinner customer = view.findViewById(R.id.sp_customer);
        EditText notes = view.findViewById(R.id.et_notes);
        customer.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Spinner reports -1 (INVALID_POSITION) when nothing is selected, as with an empty
            // customer list; no request is sent then.
            if (customer.getSelectedItemPosition() < 0) {
                Toast.makeText(getActivity(), R.string.choose_customer, Toast.LENGTH_LONG).show();
                return;
            }
            JsonObject request = new JsonObject();
            // The type is sent as the selected entry's text, not as a code.
            request.addProperty("request_type", type.getSelectedItem().toString());
            request.addProperty("customer_id", customers.get(customer.getSelectedItemPosition()).getId());
            request.addProperty("notes", notes.getText().toString().trim());
            showLoading(getString(R.string.submitting_request), false);
            getApiClient().submitRequest(request, (result, success, message) -> {
                hideLoading();
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                // Both spinners keep their choices after a successful submit; only the notes are
                // emptied.
                if (success)
                    notes.setText("");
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
