/*
 * Shows one of three screens, chosen by the mode argument: the customer list, the register form or
 * one customer's details. The mode picks both the layout in getLayoutId and the set-up in
 * initViews, so the two branches must stay in step. List rows and the Register button push new
 * instances of this fragment onto the host's back stack. A registered customer is appended to the
 * store's customers, and popping back rebuilds the list's view from the store, so the new row
 * appears there.
 */
package com.bellevan.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.Customer;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.CustomerFormBinding;
import base.BaseFragment;

/**
 * The Customer tile. Mode 1: the route's customers from the store, narrowed by the search box; a
 * tap opens the customer's details (mode 3), Register opens the form (mode 2), whose customer is
 * registered on the server and joins the store.
 */
public class CustomersFragment extends BaseFragment {

    /**
     * Values kept in the arguments under "mode"; any other stored value falls through to the list
     * layout and the list set-up, just as LIST does.
     */
    private static final int LIST = 1, REGISTER = 2, DETAILS = 3;

    public static CustomersFragment newInstance(int mode) {
        CustomersFragment fragment = new CustomersFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses the bundle newInstance made and adds the id to it; initViews reads it back as
     * customer_id when the details view is built.
     */
    private static CustomersFragment details(long customerId) {
        CustomersFragment fragment = newInstance(DETAILS);
        fragment.getArguments().putLong("customer_id", customerId);
        return fragment;
    }

    /**
     * No arguments, or no mode key, mean the list; arguments survive the fragment being recreated,
     * so a restored fragment comes back in the same mode.
     */
    private int mode() {
        return getArguments() == null ? LIST : getArguments().getInt("mode", LIST);
    }

    @Override
    protected int getLayoutId() {
        return mode() == REGISTER ? R.layout.fragment_register_customer
                : mode() == DETAILS ? R.layout.fragment_customer_details : R.layout.fragment_customers;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_customers);
        // Each branch expects the layout that getLayoutId chose for the same mode: the binding
        // needs the form's layout, and showDetails needs the details' view ids.
        if (mode() == REGISTER)
            initForm(DataBindingUtil.bind(view));
        else if (mode() == DETAILS)
            showDetails(view, getDatabase().getCustomerById((int) getArguments().getLong("customer_id")));
        else
            initList(view);
    }

    private void initList(View view) {
        // The adapter holds the store's list as read at this moment; a customer added later
        // appears only when this view is built again.
        CustomerListAdapter adapter = new CustomerListAdapter(getDatabase().getCustomers());
        RecyclerView list = view.findViewById(R.id.rv_customers);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; clearing the box gives an empty search, which every
                // name contains, so all rows come back.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pushed on the back stack, so Back, or the form's popBackStack after a registration,
        // returns here with the list read afresh.
        view.findViewById(R.id.btn_register).setOnClickListener(v ->
                getNavigator().replaceFragment(newInstance(REGISTER), true, true));
    }

    private void showDetails(View view, Customer customer) {
        ((TextView) view.findViewById(R.id.txt_customer_name)).setText(customer.getName());
        ((TextView) view.findViewById(R.id.txt_contact_number)).setText(customer.getMobileNumber());
        ((TextView) view.findViewById(R.id.txt_contact_person)).setText(customer.getContactPerson());
        ((TextView) view.findViewById(R.id.txt_vat_id)).setText(customer.getVatId());
        ((TextView) view.findViewById(R.id.txt_category)).setText(customer.getCustomerCategory() == null ? "" : customer.getCustomerCategory().getName());
    }

    private void initForm(CustomerFormBinding form) {
        form.cvSave.setOnClickListener(v -> {
            String name = form.rgCustomerName.getText().toString().trim();
            // A blank name stops here with a toast and sends nothing; the other fields may be sent
            // empty.
            if (name.isEmpty()) {
                Toast.makeText(getActivity(), R.string.enter_customer_name, Toast.LENGTH_LONG).show();
                return;
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("name", name);
            customer.addProperty("mobileNumber", form.rgContactMobile.getText().toString().trim());
            customer.addProperty("contact_person", form.rgContactPerson.getText().toString().trim());
            customer.addProperty("vat_id", form.rgCustomerVatId.getText().toString().trim());
            customer.addProperty("address", form.rgCustomerAddress.getText().toString().trim());
            // Not cancelable, so the form stays blocked until the answer comes; hideLoading runs
            // on success and on failure alike.
            showLoading(getString(R.string.loading), false);
            getApiClient().registerCustomer(customer, (Customer registered, boolean success, String message) -> {
                hideLoading();
                // The server's message is shown either way; on failure the form stays filled in
                // for another try.
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                if (success) {
                    // Appends to the stored list and saves it whole, then pops back to the list,
                    // whose rebuilt view reads the store again.
                    List<Customer> customers = getDatabase().getCustomers();
                    customers.add(registered);
                    getDatabase().saveCustomers(customers);
                    getFragmentManager().popBackStack();
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        // Leaving before the server answers drops that answer, so its toast, store update and pop
        // never run on a view that is gone.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }

    /** The customers whose name or mobile number holds the search text, a row each. */
    private class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> {

        private final List<Customer> all;
        private final List<Customer> shown;

        CustomerListAdapter(List<Customer> customers) {
            all = customers;
            shown = new ArrayList<>(customers);
        }

        void filter(String text) {
            // Example: typing " Ali" searches "ali" and matches a customer named "ALI Store" by
            // name; "0555" matches any mobile number containing those digits, compared as stored.
            String search = text.trim().toLowerCase(Locale.ROOT);
            shown.clear();
            for (Customer customer : all) {
                if (customer.getName().toLowerCase(Locale.ROOT).contains(search)
                        || (customer.getMobileNumber() != null && customer.getMobileNumber().contains(search)))
                    shown.add(customer);
            }
            // Redraws all rows, since any number of rows may have come or gone.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CustomerViewHolder holder, int position) {
            Customer customer = shown.get(position);
            holder.name.setText(customer.getName());
            holder.mobile.setText(customer.getMobileNumber());
            // Opens this customer's details on the back stack, by id, so Back returns to the list.
            holder.itemView.setOnClickListener(v -> getNavigator().replaceFragment(details(customer.getId()), true, true));
        }

        class CustomerViewHolder extends RecyclerView.ViewHolder {
            final TextView name, mobile;

            CustomerViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_customer_name);
                mobile = view.findViewById(R.id.tv_customer_mobile);
            }
        }
    }
}
