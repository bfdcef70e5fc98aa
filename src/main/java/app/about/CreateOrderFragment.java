/*
 * Builds a van sale order from product cards: each + or − on a card reports through
 * onProductChanged, which keeps the quantities map and the shown total up to date. Given an order
 * through newInstance(Order), initViews copies its item quantities into before and quantities,
 * selects its customer and shows its total. placeOrder posts the customer, the stored loadout id,
 * the edited order's id when there is one, and one item per product with a quantity. On success it
 * shifts the stored van stock by the difference between new and old quantities, clears the form
 * and opens the orders list.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.base.ui.views.PQuantityView;

import com.bellevan.app.fragments.OrdersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters2.ProductCardAdapter;
import app.databinding.OrderCheckoutBinding2;
import base.BaseFragment;
import listeners.ProductChangeListener;

/**
 * The Orders tile (van sale): the route's customers and the product cards from the store; the
 * quantities set with + and − are placed as the customer's order from the accepted loadout, and
 * the salesman's order cards follow. Given an order, the screen edits it: its customer and
 * quantities show, and saving changes that order.
 */
public class CreateOrderFragment extends BaseFragment implements ProductChangeListener {

    private OrderCheckoutBinding2 binding;
    private List<Customer> customers;
    private ProductCardAdapter adapter;
    /** product id -> quantity, in the order the cards were changed. */
    private final Map<Long, Integer> quantities = new LinkedHashMap<>();
    /** The order being edited, or null; and its quantities (product id -> quantity). */
    private Order editing;
    /**
     * Empty when creating, so the stock update after saving only subtracts the new quantities.
     */
    private final Map<Long, Integer> before = new HashMap<>();

    public static CreateOrderFragment newInstance() {
        return new CreateOrderFragment();
    }

    public static CreateOrderFragment newInstance(Order order) {
        CreateOrderFragment fragment = new CreateOrderFragment();
        // The order is held only in this field; initViews reads it to fill before, quantities and
        // the customer.
        fragment.editing = order;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_create_order);
        binding = DataBindingUtil.bind(view);
        customers = getDatabase().getCustomers();
        List<String> names = new ArrayList<>();
        for (Customer customer : customers)
            names.add(customer.getName());
        Spinner customerSpinner = view.findViewById(R.id.sp_customer);
        customerSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        List<Company> companies = getDatabase().getCompanies();
        // The selected card is kept in a static field shared by all adapters, so it is reset here
        // before a new adapter is made.
        ProductCardAdapter.selectedPosition = -1;
        List<Product> products = getDatabase().getProducts();
        // Cards get the first stored company, or null when none is stored.
        adapter = new ProductCardAdapter(getActivity(), products, companies.isEmpty() ? null : companies.get(0), this);
        binding.coOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.coOrderList.setAdapter(adapter);
        if (editing != null) {
            for (OrderItem item : editing.getOrderItems())
                before.put(item.getProduct().getId(), (int) item.getQuantity());
            quantities.putAll(before);
            // The loop does not stop at a match; with no match the spinner keeps its default
            // selection.
            for (int i = 0; i < customers.size(); i++) {
                if (customers.get(i).getId() == editing.getCustomer().getId())
                    customerSpinner.setSelection(i);
            }
            showTotal();
        }
        // Each card shows its product's quantity.
        binding.coOrderList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View card) {
                // The card's adapter position indexes the same products list the adapter was built
                // from, so a recycled card shows its current product's quantity, and products
                // missing from the map show 0.
                long id = products.get(binding.coOrderList.getChildAdapterPosition(card)).getId();
                ((PQuantityView) card.findViewById(R.id.product_quantity)).setQuantity(quantities.getOrDefault(id, 0), false);
            }

            @Override
            public void onChildViewDetachedFromWindow(View card) {
            }
        });
        binding.cvCoSave.setOnClickListener(v -> placeOrder(customerSpinner.getSelectedItemPosition()));
    }

    @Override
    public void onProductChanged(Product product, int position, int quantity) {
        adapter.setSelectedPosition(position);
        // A quantity of 0 removes the product, so the map holds only products to order and an
        // emptied order fails the check in placeOrder.
        if (quantity > 0)
            quantities.put(product.getId(), quantity);
        else
            quantities.remove(product.getId());
        showTotal();
    }

    private void showTotal() {
        // For example, quantities {7: 2, 9: 3} show a total of 5 items, not the number of
        // products.
        int total = 0;
        for (int count : quantities.values())
            total += count;
        binding.coTotal.setText(String.valueOf(total));
    }

    private void placeOrder(int customerPosition) {
        // A position of -1 means no customer is selected.
        if (customerPosition < 0 || quantities.isEmpty()) {
            Toast.makeText(getActivity(), R.string.choose_customer_and_products, Toast.LENGTH_LONG).show();
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("customer_id", customers.get(customerPosition).getId());
        order.addProperty("loadout_id", getDatabase().getLoadoutId());
        // Only an edit sends order_id, so the server can tell a change from a new order.
        if (editing != null)
            order.addProperty("order_id", editing.getIdOrMId());
        JsonArray items = new JsonArray();
        // One item per product with a nonzero quantity, in the map's insertion order; a product
        // put again keeps its first place.
        for (Map.Entry<Long, Integer> quantity : quantities.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", quantity.getKey());
            item.addProperty("quantity", quantity.getValue());
            items.add(item);
        }
        order.add("items", items);
        showLoading(getString(R.string.loading), false);
        getApiClient().placeOrder(order, (Order placed, boolean success, String message) -> {
            hideLoading();
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            if (success) {
                // What the order takes leaves the van's stock; what an edit drops comes back.
                List<Product> stock = getDatabase().getProducts();
                // For example, stock 10, new quantity 4 and old quantity 3 give 10 - 4 + 3 = 9;
                // for a new order before is empty, so the stock becomes 10 - 4 = 6.
                for (Product product : stock)
                    product.setInStock(product.getInStock() - quantities.getOrDefault(product.getId(), 0) + before.getOrDefault(product.getId(), 0));
                getDatabase().saveProducts(stock);
                // The form is emptied before the screen moves to the orders list.
                quantities.clear();
                binding.coTotal.setText("0");
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                getNavigator().replaceFragment(OrdersFragment.newInstance(), true, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since the callback touches the
        // binding and the adapter.
        cancelRequests();
        releaseResources();
        super.onDestroyView();
    }
}
