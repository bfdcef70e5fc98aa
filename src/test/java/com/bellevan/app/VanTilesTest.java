package com.bellevan.app;

import static com.bellevan.app.VanSalesTest.signIn;
import static com.bellevan.app.VanSalesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.about.AssetsFragment;
import app.about.BulkScanFragment;
import app.about.ConnectivityChecker;
import app.about.CreateOrderFragment;
import app.about.DetailFragment;
import app.about.LoadOutFragment;
import app.about.MultiPickupFragment;
import app.about.SubmitRequestFragment;
import app.main.MainActivity;
import data.OrderRepository;

/** The van-sales tiles' screens, opened in MainActivity as their tiles open them. */
public class VanTilesTest extends ScreenTest {

    /** Opens the screen as its tile does and waits for its view. */
    private static View open(MainActivity main, Fragment fragment) {
        main.replaceFragment(fragment, true, true);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The list once it shows that many rows. */
    private static RecyclerView rows(View screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private JsonObject row(String key, String field, String value) {
        for (JsonElement row : server.state.getAsJsonArray(key)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value))
                return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void waterDayEndShowsTheLoadoutsProductsAndCoupons() {
        MainActivity main = signIn();
        View screen = open(main, new ConnectivityChecker());
        // The header, then 5 Gallon Water (12 loaded, 10 left on the truck) and the cups.
        RecyclerView products = rows(screen, R.id.rv_products, 3);
        View gallon = products.getChildAt(1);
        assertEquals("5 Gallon Water", text(gallon, R.id.descTxt));
        assertEquals("12.0", text(gallon, R.id.loadTxt));
        assertEquals("2.0", text(gallon, R.id.saleTxt));
        assertEquals("10", text(gallon, R.id.balanceTxt));
        assertEquals("20.0", text(gallon, R.id.amountTxt));
        // The route's three leaflets of Book A-100, one of them redeemed.
        RecyclerView coupons = rows(screen, R.id.rv_coupons, 4);
        assertEquals("CP1001", text(coupons.getChildAt(1), R.id.leaflet_code_text));
        assertEquals("Avl", text(coupons.getChildAt(1), R.id.status_text));
        assertEquals("Rdm", text(coupons.getChildAt(3), R.id.status_text));
    }

    @Test
    public void acceptedLoadOutLetsAnOrderOfTwoProductsBePlacedAndShownOnTheOrderCards() {
        server.state.getAsJsonArray("loadouts").get(0).getAsJsonObject().addProperty("is_accepted", 0);
        MainActivity main = signIn();
        assertEquals(0, new OrderRepository().getAcceptedLoadOutCount());
        View loadOut = open(main, LoadOutFragment.newInstance(1));
        ViewGroup loadouts = loadOut.findViewById(R.id.ll_loadouts);
        waitFor(() -> loadouts.getChildCount() == 2);
        assertTrue(((TextView) loadouts.getChildAt(0)).getText().toString().contains("5 Gallon Water: 10"));
        loadouts.getChildAt(1).performClick();
        waitFor(() -> new OrderRepository().getAcceptedLoadOutCount() == 1 && loadouts.getChildCount() == 1);
        assertEquals(701, new OrderRepository().getLoadoutId());

        View order = open(main, CreateOrderFragment.newInstance());
        RecyclerView products = rows(order, R.id.co_order_list, 2);
        ViewGroup gallon = products.getChildAt(0).findViewById(R.id.product_quantity);
        gallon.getChildAt(2).performClick();
        gallon.getChildAt(2).performClick();
        ((ViewGroup) products.getChildAt(1).findViewById(R.id.product_quantity)).getChildAt(2).performClick();
        assertEquals("3", text(order, R.id.co_total));
        ((Spinner) order.findViewById(R.id.sp_customer)).setSelection(1);
        order.findViewById(R.id.cvCoSave).performClick();
        waitFor(() -> server.state.getAsJsonArray("van_orders").size() == 5);
        JsonObject placed = server.state.getAsJsonArray("van_orders").get(4).getAsJsonObject();
        assertEquals("Green Valley Cafe", placed.getAsJsonObject("customer").get("name").getAsString());
        assertEquals(2, placed.getAsJsonArray("order_items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, placed.getAsJsonArray("order_items").get(1).getAsJsonObject().get("quantity").getAsInt());
        JsonArray stock = server.state.getAsJsonArray("loadouts").get(0).getAsJsonObject().getAsJsonArray("stock");
        assertEquals(8, stock.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(39, stock.get(1).getAsJsonObject().get("quantity").getAsInt());

        // The order cards follow: the salesman's three orders and the one placed; a tap shows its items.
        waitFor(() -> main.findViewById(R.id.rv_orders) != null);
        RecyclerView cards = main.findViewById(R.id.rv_orders);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4 && cards.getChildCount() > 0);
        assertEquals("Al Noor Grocery", text(cards.getChildAt(0), R.id.or_customer_name));
        cards.scrollToPosition(3);
        waitFor(() -> cards.findViewHolderForAdapterPosition(3) != null);
        View card = cards.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Green Valley Cafe", text(card, R.id.or_customer_name));
        card.findViewById(R.id.mainLayout).performClick();
        RecyclerView items = rows(main.getWindow().getDecorView(), R.id.rv_order_items, 3);
        assertEquals("5 Gallon Water", text(items.getChildAt(1), R.id.oi_product_name));
        assertEquals("2", text(items.getChildAt(1), R.id.oi_qty));
    }

    @Test
    public void assetsListTheSerialsAndIssueTheCheckedOne() {
        MainActivity main = signIn();
        View screen = open(main, AssetsFragment.newInstance());
        RecyclerView serials = rows(screen, R.id.rv_used_serial_list, 4);
        assertEquals("CL-1001", text(serials.getChildAt(1), R.id.tv_serial_no));
        assertEquals("Cooler", text(serials.getChildAt(1), R.id.tv_assetname));
        serials.getChildAt(1).findViewById(R.id.cb_select).performClick();
        screen.findViewById(R.id.rbIssue).performClick();
        RecyclerView.Adapter<?> issued = serials.getAdapter();
        screen.findViewById(R.id.cvSaveAsset).performClick();
        waitFor(() -> "1 serial(s) issued.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(501, row("asset_serials", "serial_no", "CL-1001").get("customer_id").getAsInt());
        // The list is loaded again; collecting a serial from a customer who doesn't hold it is refused.
        waitFor(() -> serials.getAdapter() != issued);
        rows(screen, R.id.rv_used_serial_list, 4).getChildAt(2).findViewById(R.id.cb_select).performClick();
        screen.findViewById(R.id.rbRetrieve).performClick();
        ShadowToast.reset();
        screen.findViewById(R.id.cvSaveAsset).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Serial CL-1002 can't be collected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customersAreListedSearchedAndRegistered() {
        MainActivity main = signIn();
        View list = open(main, CustomersFragment.newInstance(1));
        rows(list, R.id.rv_customers, 2);
        ((EditText) list.findViewById(R.id.et_search)).setText("valley");
        RecyclerView found = rows(list, R.id.rv_customers, 1);
        assertEquals("Green Valley Cafe", text(found.getChildAt(0), R.id.tv_customer_name));
        found.getChildAt(0).performClick();
        waitFor(() -> main.findViewById(R.id.txt_contact_person) != null);
        assertEquals("Huda", text(main.getWindow().getDecorView(), R.id.txt_contact_person));
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.btn_register) != null);
        main.findViewById(R.id.btn_register).performClick();
        waitFor(() -> main.findViewById(R.id.rg_customer_name) != null);
        View form = main.getFragmentManager().findFragmentById(R.id.container).getView();
        ShadowToast.reset();
        form.findViewById(R.id.cvSave).performClick();
        assertEquals("Please enter the customer's name.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.rg_customer_name)).setText("Desert Rose");
        ((EditText) form.findViewById(R.id.rg_contact_mobile)).setText("0501110009");
        form.findViewById(R.id.cvSave).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("Customer registered."));
        waitFor(() -> row("route_customers", "name", "Desert Rose") != null && main.findViewById(R.id.rv_customers) != null);
        assertEquals("salim", row("route_customers", "name", "Desert Rose").get("salesman").getAsString());
        // Back on the list, which keeps its search: cleared, it holds the new customer too.
        View shown = main.getFragmentManager().findFragmentById(R.id.container).getView();
        ((EditText) shown.findViewById(R.id.et_search)).setText("");
        RecyclerView all = rows(shown, R.id.rv_customers, 3);
        assertEquals("Desert Rose", text(all.getChildAt(2), R.id.tv_customer_name));
    }

    @Test
    public void aSubmittedRequestIsPendingInTheWorkFlow() {
        MainActivity main = signIn();
        View screen = open(main, SubmitRequestFragment.newInstance());
        ((Spinner) screen.findViewById(R.id.sp_request_type)).setSelection(1);
        ((EditText) screen.findViewById(R.id.et_notes)).setText("Two free bottles");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.state.getAsJsonArray("approval_requests").size() == 6);

        View flow = open(main, WorkFlowFragment.newInstance(1));
        flow.findViewById(R.id.cvWoIncoming).performClick();
        RecyclerView pending = rows(flow, R.id.wo_list, 3);
        assertEquals("FREE PRODUCT REQUEST", text(pending.getChildAt(0), R.id.tv_request_type));
    }

    @Test
    public void aBulkScanOfATypedAndAScannedCodeListsTheirOrders() {
        MainActivity main = signIn();
        View screen = open(main, BulkScanFragment.newInstance());
        ((EditText) screen.findViewById(R.id.edt_code)).setText("TRK1003");
        screen.findViewById(R.id.btn_add).performClick();
        // The second code comes back from the scanner.
        screen.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "TRK1001"));
        assertEquals("TRK1003\nTRK1001", text(screen, R.id.txt_codes));
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView orders = rows(screen, R.id.rv_orders, 2);
        assertEquals("TRK1001", text(orders.getChildAt(0), R.id.txt_order));
        assertEquals("TRK1003", text(orders.getChildAt(1), R.id.txt_order));
        assertEquals("Al Noor Grocery", text(orders.getChildAt(1), R.id.txt_customer_name));
    }

    @Test
    public void multiPickupListsItsOrdersInSequence() {
        MainActivity main = signIn();
        View screen = open(main, MultiPickupFragment.newInstance());
        RecyclerView orders = screen.findViewById(R.id.rv_orders);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2 && orders.getChildCount() > 0);
        assertEquals("TRK1002", text(orders.getChildAt(0), R.id.txt_order));
        assertEquals("Tahlia Street 4, Riyadh", text(orders.getChildAt(0), R.id.txt_address));
        orders.scrollToPosition(1);
        waitFor(() -> orders.findViewHolderForAdapterPosition(1) != null);
        assertEquals("TRK1001", text(orders.findViewHolderForAdapterPosition(1).itemView, R.id.txt_order));
    }

    @Test
    public void chatSendsTheSalesmansMessage() {
        MainActivity main = signIn();
        View screen = open(main, DetailFragment.newInstance());
        ((EditText) screen.findViewById(R.id.et_message)).setText("Running late today");
        screen.findViewById(R.id.btn_send).performClick();
        ListView messages = screen.findViewById(R.id.list_messages);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        assertTrue(messages.getAdapter().getItem(0).toString().startsWith("Salim Van ("));
        assertEquals("Running late today", row("chat_messages", "id", "2").get("message").getAsString());
    }
}
