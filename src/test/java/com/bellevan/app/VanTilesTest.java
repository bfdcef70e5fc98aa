/*
 * Opens each van-sales tile from a signed-in home and checks what its screen shows and what the
 * server's JSON state holds after the salesman acts. home, openTile, back and tiles come from
 * VanSalesTest and settle from CourierJourneyTest; rows, card, act and placeForCards add waits
 * that pass only once a list has its rows bound. Two accounts are used, the default one through
 * home() and a second through waterHome(). Changes on the server are read back with row(), which
 * finds a record in server.state by one field's string value. Actions that reload the order cards
 * are recognised by the list's adapter being replaced.
 */
package com.bellevan.app;

import static com.bellevan.app.CourierJourneyTest.settle;
import static com.bellevan.app.VanSalesTest.back;
import static com.bellevan.app.VanSalesTest.home;
import static com.bellevan.app.VanSalesTest.openTile;
import static com.bellevan.app.VanSalesTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.gotrove.warehouse.ScannerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.journey.OrderDetailDialog;
import app.main.MainActivity;
import data.OrderRepository;

/** The van-sales tiles' screens, each opened by its tile on the signed-in salesman's home. */
public class VanTilesTest extends ScreenTest {

    /** The water company's salesman, every module on; the home holds nine of them. */
    private static MainActivity waterHome() {
        // A second account whose home holds nine tiles, as the first test checks.
        return home("waleed", "secret5", "KSA Water Distribution");
    }

    /** The list once it shows that many rows. */
    private static RecyclerView rows(MainActivity main, int id, int count) {
        // The list is looked up inside the condition because the screen may not exist yet. The
        // adapter count and the laid-out child count must both equal count, so only lists whose
        // rows all fit on screen suit this helper; longer ones are reached by scrolling with
        // card().
        waitFor(() -> {
            RecyclerView list = main.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return main.findViewById(id);
    }

    /**
     * Returns the first record in server.state's array key whose field, read as a string, equals
     * value. Numeric ids therefore compare as text, as in row("loadouts", "id", "702"). Returns
     * null when nothing matches.
     */
    private JsonObject row(String key, String field, String value) {
        for (JsonElement row : server.state.getAsJsonArray(key)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value))
                return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theWaterSalesmansHomeShowsEveryTileAndTheChat() {
        MainActivity main = waterHome();
        waitFor(() -> main.findViewById(R.id.ll_home_opt1) != null);
        assertEquals("Day End|Load Out|Orders", tiles(main, R.id.ll_home_opt1));
        assertEquals("Journey Plan|Assets|Requests", tiles(main, R.id.ll_home_opt2));
        assertEquals("Workflow|Bulk Scan|Multi pickup", tiles(main, R.id.ll_home_opt3));
        // This account's home also shows the chat button.
        assertTrue(main.findViewById(R.id.fab_chat).isShown());
    }

    @Test
    public void anAcceptedLoadoutShowsInTheWaterDayEnd() {
        MainActivity main = waterHome();
        // No accepted loadout is stored before the test; accepting one below must raise the count
        // to 1.
        assertEquals(0, new OrderRepository().getAcceptedLoadOutCount());
        openTile(main, "Load Out");
        // Child 0 is a TextView listing the loadout's stock; child 1 is tapped to accept.
        waitFor(() -> main.findViewById(R.id.ll_loadouts) != null && ((ViewGroup) main.findViewById(R.id.ll_loadouts)).getChildCount() == 2);
        ViewGroup loadouts = main.findViewById(R.id.ll_loadouts);
        assertTrue(((TextView) loadouts.getChildAt(0)).getText().toString().contains("5 Gallon Water: 18"));
        tap(loadouts.getChildAt(1));
        // The accepted loadout is stored locally and its child leaves the list.
        waitFor(() -> new OrderRepository().getAcceptedLoadOutCount() == 1 && loadouts.getChildCount() == 1);
        // The server marks loadout 702 accepted.
        assertEquals(1, row("loadouts", "id", "702").get("is_accepted").getAsInt());

        // Back until the first home row is shown again.
        back(main, R.id.ll_home_opt1);
        openTile(main, "Day End");
        // The header, then 5 Gallon Water (20 loaded, 18 left on the truck) and the cups.
        RecyclerView products = rows(main, R.id.rv_products, 3);
        // Row 0 is the header, so the first product is child 1.
        View gallon = products.getChildAt(1);
        assertEquals("5 Gallon Water", text(gallon, R.id.descTxt));
        assertEquals("20.0", text(gallon, R.id.loadTxt));
        assertEquals("2.0", text(gallon, R.id.saleTxt));
        // Loaded 20 minus sold 2 gives the balance of 18; the load and sale show as decimals and
        // the balance as an integer.
        assertEquals("18", text(gallon, R.id.balanceTxt));
        assertEquals("1.0", text(gallon, R.id.discountTxt));
        assertEquals("20.0", text(gallon, R.id.amountTxt));
        // The route's two leaflets of Book W-500, one of them redeemed.
        RecyclerView coupons = rows(main, R.id.rv_coupons, 3);
        // Row 0 is a header; the route's leaflets follow, the first still available and the second
        // redeemed.
        assertEquals("CP5001", text(coupons.getChildAt(1), R.id.leaflet_code_text));
        assertEquals("Avl", text(coupons.getChildAt(1), R.id.status_text));
        assertEquals("Rdm", text(coupons.getChildAt(2), R.id.status_text));
    }

    @Test
    public void anOrderOfTwoProductsIsPlacedFromTheVanAndItsCardOpensByATap() {
        MainActivity main = home();
        openTile(main, "Orders");
        // Two products are listed from the default account's accepted loadout.
        RecyclerView products = rows(main, R.id.co_order_list, 2);
        // The stock of the accepted loadout.
        assertEquals("Avl.Load = 10", text(products.getChildAt(0), R.id.tv_product_price));
        ViewGroup gallon = products.getChildAt(0).findViewById(R.id.product_quantity);
        // Child 2 of the quantity control adds one per tap: two taps here and one on the second
        // product make the total of 3 checked below.
        tap(gallon.getChildAt(2));
        tap(gallon.getChildAt(2));
        tap(((ViewGroup) products.getChildAt(1).findViewById(R.id.product_quantity)).getChildAt(2));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.co_total));
        ((Spinner) main.findViewById(R.id.sp_customer)).setSelection(1);
        // The spinner has just been set to position 1, the route's second customer, before saving.
        tap(main.findViewById(R.id.cvCoSave));
        // Seven van orders existed before, so the placed order is appended at index 7.
        waitFor(() -> server.state.getAsJsonArray("van_orders").size() == 8);
        JsonObject placed = server.state.getAsJsonArray("van_orders").get(7).getAsJsonObject();
        assertEquals("Green Valley Cafe", placed.getAsJsonObject("customer").get("name").getAsString());
        assertEquals(2, placed.getAsJsonArray("order_items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, placed.getAsJsonArray("order_items").get(1).getAsJsonObject().get("quantity").getAsInt());
        JsonArray stock = server.state.getAsJsonArray("loadouts").get(0).getAsJsonObject().getAsJsonArray("stock");
        // 10 minus the 2 just ordered leaves 8 of the first product.
        assertEquals(8, stock.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(39, stock.get(1).getAsJsonObject().get("quantity").getAsInt());

        // The order cards follow: the salesman's three orders and the one placed; a tap on a card shows its items.
        waitFor(() -> main.findViewById(R.id.rv_orders) != null);
        RecyclerView cards = main.findViewById(R.id.rv_orders);
        // The count must be 4, but only some of the cards need to be laid out; later cards are
        // reached by scrolling.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4 && cards.getChildCount() > 0);
        assertEquals("Al Noor Grocery", text(cards.getChildAt(0), R.id.or_customer_name));
        assertEquals("50.0 SAR", text(cards.getChildAt(0), R.id.or_total_price));
        cards.scrollToPosition(3);
        waitFor(() -> cards.findViewHolderForAdapterPosition(3) != null);
        // Position 3 is the order just placed, bound after scrolling.
        View card = cards.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Green Valley Cafe", text(card, R.id.or_customer_name));
        assertEquals("22.5 SAR", text(card, R.id.or_total_price));
        assertEquals("09:00 - 12:00", text(card, R.id.txt_delivery_time));
        // Tapping the card opens its items: a header row and then one row per product.
        tap(card.findViewById(R.id.mainLayout));
        RecyclerView items = rows(main, R.id.rv_order_items, 3);
        assertEquals("5 Gallon Water", text(items.getChildAt(1), R.id.oi_product_name));
        assertEquals("2", text(items.getChildAt(1), R.id.oi_qty));
        assertEquals("20.0", text(items.getChildAt(1), R.id.oi_total_price));
    }

    @Test
    public void assetsListTheSerialsAndIssueTheCheckedOne() {
        MainActivity main = waterHome();
        openTile(main, "Assets");
        RecyclerView serials = rows(main, R.id.rv_used_serial_list, 3);
        assertEquals("CL-2001", text(serials.getChildAt(1), R.id.tv_serial_no));
        assertEquals("Cooler", text(serials.getChildAt(1), R.id.tv_assetname));
        // Checking the serial, choosing Issue and saving issues exactly one serial.
        tap(serials.getChildAt(1).findViewById(R.id.cb_select));
        tap(main.findViewById(R.id.rbIssue));
        tap(main.findViewById(R.id.cvSaveAsset));
        waitFor(() -> "1 serial(s) issued.".equals(ShadowToast.getTextOfLatestToast()));
        // The issued serial is tied on the server to customer 504.
        assertEquals(504, row("asset_serials", "serial_no", "CL-2001").get("customer_id").getAsInt());
    }

    @Test
    public void customersAreListedSearchedAndRegistered() {
        MainActivity main = home();
        openTile(main, "Customer");
        // Two route customers are listed before searching.
        rows(main, R.id.rv_customers, 2);
        ((EditText) main.findViewById(R.id.et_search)).setText("valley");
        // The lowercase query finds a name written with capitals.
        RecyclerView found = rows(main, R.id.rv_customers, 1);
        assertEquals("Green Valley Cafe", text(found.getChildAt(0), R.id.tv_customer_name));
        // Tapping a customer opens their details.
        tap(found.getChildAt(0));
        waitFor(() -> main.findViewById(R.id.txt_contact_person) != null);
        assertEquals("Huda", text(main.getWindow().getDecorView(), R.id.txt_contact_person));
        // Back until the list's register button is shown.
        back(main, R.id.btn_register);
        tap(main.findViewById(R.id.btn_register));
        // The registration form is ready once its name field is shown.
        waitFor(() -> main.findViewById(R.id.rg_customer_name) != null && main.findViewById(R.id.rg_customer_name).isShown());
        ((EditText) main.findViewById(R.id.rg_customer_name)).setText("Desert Rose");
        ((EditText) main.findViewById(R.id.rg_contact_mobile)).setText("0501110009");
        tap(main.findViewById(R.id.cvSave));
        waitFor(() -> "Customer registered.".equals(ShadowToast.getTextOfLatestToast()));
        // The server must hold the new customer, and the screen must be back on the customer list.
        waitFor(() -> row("route_customers", "name", "Desert Rose") != null && main.findViewById(R.id.rv_customers) != null);
        // The new customer is assigned to the signed-in account's username.
        assertEquals("salim", row("route_customers", "name", "Desert Rose").get("salesman").getAsString());
        // Back on the list, which keeps its search: cleared, it holds the new customer too.
        ((EditText) main.findViewById(R.id.et_search)).setText("");
        // The new customer is listed last, after the two existing ones.
        RecyclerView all = rows(main, R.id.rv_customers, 3);
        assertEquals("Desert Rose", text(all.getChildAt(2), R.id.tv_customer_name));
    }

    @Test
    public void aSubmittedAssetRequestIsPendingInTheWorkFlow() {
        MainActivity main = waterHome();
        openTile(main, "Requests");
        waitFor(() -> main.findViewById(R.id.sp_request_type) != null);
        ((Spinner) main.findViewById(R.id.sp_request_type)).setSelection(2);
        ((EditText) main.findViewById(R.id.et_notes)).setText("Water Cooler");
        // The spinner is on position 2, the asset request, with the asset named in the notes.
        tap(main.findViewById(R.id.btn_submit));
        // Five approval requests existed, so the new one makes six.
        waitFor(() -> server.state.getAsJsonArray("approval_requests").size() == 6);

        back(main, R.id.ll_home_opt1);
        openTile(main, "Workflow");
        waitFor(() -> main.findViewById(R.id.cvWoIncoming) != null);
        tap(main.findViewById(R.id.cvWoIncoming));
        // The pending tab holds only this account's new request.
        RecyclerView pending = rows(main, R.id.wo_list, 1);
        assertEquals("ISSUE ASSETS REQUEST", text(pending.getChildAt(0), R.id.tv_request_type));
        assertEquals("Asset Name : Water Cooler", text(pending.getChildAt(0), R.id.tv_asset_name));
    }

    @Test
    public void aBulkScanOfATypedAndAScannedCodeListsTheirOrders() {
        MainActivity main = waterHome();
        openTile(main, "Bulk Scan");
        waitFor(() -> main.findViewById(R.id.edt_code) != null);
        ((EditText) main.findViewById(R.id.edt_code)).setText("TRK2003");
        // A typed code is added first.
        tap(main.findViewById(R.id.btn_add));
        // The second code comes back from the scanner.
        tap(main.findViewById(R.id.btn_scan));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "TRK2001"));
        // Codes are listed one per line in the order they were added.
        assertEquals("TRK2003\nTRK2001", text(main.getWindow().getDecorView(), R.id.txt_codes));
        tap(main.findViewById(R.id.btn_search));
        // The results come in a different order from the one the codes were added in: TRK2001 is
        // first.
        RecyclerView orders = rows(main, R.id.rv_orders, 2);
        assertEquals("TRK2001", text(orders.getChildAt(0), R.id.txt_order));
        assertEquals("TRK2003", text(orders.getChildAt(1), R.id.txt_order));
        assertEquals("Oasis Clinic", text(orders.getChildAt(1), R.id.txt_customer_name));
    }

    @Test
    public void multiPickupListsItsOrdersInSequence() {
        MainActivity main = waterHome();
        openTile(main, "Multi pickup");
        waitFor(() -> main.findViewById(R.id.rv_orders) != null);
        RecyclerView orders = main.findViewById(R.id.rv_orders);
        // Two orders, but only the first needs to be laid out; the second is reached by scrolling.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2 && orders.getChildCount() > 0);
        assertEquals("TRK2002", text(orders.getChildAt(0), R.id.txt_order));
        assertEquals("Nakheel Street 5, Riyadh", text(orders.getChildAt(0), R.id.txt_address));
        orders.scrollToPosition(1);
        waitFor(() -> orders.findViewHolderForAdapterPosition(1) != null);
        assertEquals("TRK2001", text(orders.findViewHolderForAdapterPosition(1).itemView, R.id.txt_order));
    }

    @Test
    public void chatSendsTheSalesmansMessage() {
        MainActivity main = waterHome();
        tap(main.findViewById(R.id.fab_chat));
        waitFor(() -> main.findViewById(R.id.et_message) != null);
        ((EditText) main.findViewById(R.id.et_message)).setText("Running late today");
        tap(main.findViewById(R.id.btn_send));
        ListView messages = main.findViewById(R.id.list_messages);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        // Entries start with the sender's display name and an opening parenthesis.
        assertTrue(messages.getAdapter().getItem(0).toString().startsWith("Waleed Water ("));
        // The message is stored on the server as chat message 2.
        assertEquals("Running late today", row("chat_messages", "id", "2").get("message").getAsString());
    }

    /** Whether one of the water salesman's journey-plan orders has the flag set on the server. */
    private boolean journeyOrderHas(String flag) {
        // Sums the flag over orders 451 and 452 and requires 1, so exactly one of the two,
        // whichever row was tapped, has it set; both set gives 2 and fails.
        return row("courier_orders", "id", "451").get(flag).getAsInt() + row("courier_orders", "id", "452").get(flag).getAsInt() == 1;
    }

    @Test
    public void anOrderOnTheJourneyPlanIsAcceptedThenArrived() {
        MainActivity main = waterHome();
        openTile(main, "Journey Plan");
        // Both journey-plan orders must be listed.
        waitFor(() -> main.findViewById(R.id.mainListView) != null && ((ListView) main.findViewById(R.id.mainListView)).getChildCount() == 2);
        View row = ((ListView) main.findViewById(R.id.mainListView)).getChildAt(0);
        tap(row.findViewById(R.id.icon_deliver));
        // A one-element array lets the lambda keep the dialog it finds.
        OrderDetailDialog[] dialog = new OrderDetailDialog[1];
        // Searches the support fragments for the order detail dialog that has a view and whose
        // proceed button reads Accept.
        settle(() -> {
            for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().getFragments())
                if (shown instanceof OrderDetailDialog && shown.getView() != null)
                    dialog[0] = (OrderDetailDialog) shown;
            return dialog[0] != null && "Accept".equals(text(dialog[0].getView(), R.id.btn_proceed));
        });
        tap(dialog[0].getView().findViewById(R.id.cvButtonProceed));
        waitFor(() -> journeyOrderHas("is_accepted_fullfilment_order"));
        // After accepting, the same dialog's button turns to Arrive.
        settle(() -> "Arrive".equals(text(dialog[0].getView(), R.id.btn_proceed)));
        tap(dialog[0].getView().findViewById(R.id.cvButtonProceed));
        waitFor(() -> journeyOrderHas("is_order_arrived"));
    }

    /** On the order screen: one gallon for the route's second customer, placed; the order cards follow. */
    private static RecyclerView placeForCards(MainActivity main, int count) {
        // Adds one unit of the first product for the route's second customer and saves. count is
        // the number of order cards expected afterwards; every caller gives 4.
        RecyclerView products = rows(main, R.id.co_order_list, 2);
        tap(((ViewGroup) products.getChildAt(0).findViewById(R.id.product_quantity)).getChildAt(2));
        ((Spinner) main.findViewById(R.id.sp_customer)).setSelection(1);
        tap(main.findViewById(R.id.cvCoSave));
        waitFor(() -> main.findViewById(R.id.rv_orders) != null);
        RecyclerView cards = main.findViewById(R.id.rv_orders);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == count && cards.getChildCount() > 0);
        return cards;
    }

    private static View card(RecyclerView cards, int position) {
        // Scrolls first, because a card out of view has no bound view holder.
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a card's action and waits for the cards to load again. */
    private static void act(RecyclerView cards, View action) {
        // The adapter is captured before the tap, and the wait ends when the list holds a
        // different adapter, which is how a reload of the cards is recognised.
        RecyclerView.Adapter<?> before = cards.getAdapter();
        tap(action);
        waitFor(() -> cards.getAdapter() != before && cards.getChildCount() > 0);
    }

    private static String place(MainActivity main) {
        // The pin opens a dialog under the tag map_dialog; its address and location are returned
        // as address @ location.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("map_dialog") != null);
        View place = main.getSupportFragmentManager().findFragmentByTag("map_dialog").requireView();
        String shown = text(place, R.id.txt_address) + " @ " + text(place, R.id.txt_location);
        // The dialog is closed and gone before returning, so the next pin's dialog can be found by
        // the same tag.
        tap(place.findViewById(R.id.btn_close));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("map_dialog") == null);
        return shown;
    }

    @Test
    public void aCardIsAcceptedOnceThenDeliveredAndShowsClosed() {
        MainActivity main = home();
        openTile(main, "Orders");
        RecyclerView cards = placeForCards(main, 4);
        // Accepting card 0 marks order 1001 accepted.
        act(cards, card(cards, 0).findViewById(R.id.cvAccept));
        assertEquals(1, row("van_orders", "id", "1001").get("is_accepted_fullfilment_order").getAsInt());
        // A second Accept is a plain tap, since only a toast is expected and not a reload.
        tap(card(cards, 0).findViewById(R.id.cvAccept));
        waitFor(() -> "Order #1001 is already accepted.".equals(ShadowToast.getTextOfLatestToast()));

        act(cards, card(cards, 0).findViewById(R.id.cvFinalOrder));
        // Finishing the order sets its status id to 3.
        assertEquals(3, row("van_orders", "id", "1001").getAsJsonObject("status").get("id").getAsInt());
        View closed = card(cards, 0);
        assertEquals("Delivered", text(closed, R.id.txt_final_order));
        // A closed card hides its Accept and Edit actions.
        assertFalse(closed.findViewById(R.id.cvAccept).isShown());
        assertFalse(closed.findViewById(R.id.cvEditOrder).isShown());
    }

    @Test
    public void aCardsPinsShowItsDropOffAndPickupPlaces() {
        MainActivity main = home();
        openTile(main, "Orders");
        View card = card(placeForCards(main, 4), 0);
        tap(card.findViewById(R.id.or_customer_address));
        assertEquals("Olaya Street 20, Riyadh @ 24.6951, 46.6853", place(main));
        // The card is expanded first, and the wait on a non-zero height ensures the pickup pin has
        // been laid out before it is tapped.
        tap(card.findViewById(R.id.ll_action_expand));
        waitFor(() -> card.findViewById(R.id.cvCafePin).getHeight() > 0);
        tap(card.findViewById(R.id.cvCafePin));
        assertEquals("King Fahd Road, Riyadh @ 24.7136, 46.6753", place(main));
    }

    @Test
    public void anEditedOrderChangesItsQuantityAndTheVansStock() {
        MainActivity main = home();
        openTile(main, "Orders");
        RecyclerView cards = placeForCards(main, 4);
        // Edits the placed order at position 3.
        tap(card(cards, 3).findViewById(R.id.cvEditOrder));
        // The order's customer and quantity, and the stock that the order left.
        RecyclerView products = rows(main, R.id.co_order_list, 2);
        // The edit screen preselects the order's customer and quantity.
        assertEquals(1, ((Spinner) main.findViewById(R.id.sp_customer)).getSelectedItemPosition());
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.co_total));
        // 10 minus the 1 this order took leaves 9 available.
        assertEquals("Avl.Load = 9", text(products.getChildAt(0), R.id.tv_product_price));
        tap(((ViewGroup) products.getChildAt(0).findViewById(R.id.product_quantity)).getChildAt(2));
        tap(main.findViewById(R.id.cvCoSave));
        waitFor(() -> "Order 2004 changed.".equals(ShadowToast.getTextOfLatestToast()));
        // The edit changes order 2004 in place, so there are still eight orders.
        assertEquals(8, server.state.getAsJsonArray("van_orders").size());
        assertEquals(2, row("van_orders", "id", "2004").getAsJsonArray("order_items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(8, server.state.getAsJsonArray("loadouts").get(0).getAsJsonObject().getAsJsonArray("stock").get(0).getAsJsonObject().get("quantity").getAsInt());
        back(main, R.id.co_order_list);
        // With the order now at 2, the order screen shows 8 available.
        assertEquals("Avl.Load = 8", text(rows(main, R.id.co_order_list, 2).getChildAt(0), R.id.tv_product_price));
    }

    @Test
    public void theAcceptingCompanysCardIsAcceptedArrivedAndPickedUp() {
        MainActivity main = waterHome();
        openTile(main, "Load Out");
        waitFor(() -> main.findViewById(R.id.ll_loadouts) != null && ((ViewGroup) main.findViewById(R.id.ll_loadouts)).getChildCount() == 2);
        // Accepting the second account's loadout gives that account stock to order from.
        tap(((ViewGroup) main.findViewById(R.id.ll_loadouts)).getChildAt(1));
        waitFor(() -> new OrderRepository().getAcceptedLoadOutCount() == 1);
        back(main, R.id.ll_home_opt1);
        openTile(main, "Orders");
        // The accepted loadout's stock.
        assertEquals("Avl.Load = 18", text(rows(main, R.id.co_order_list, 2).getChildAt(0), R.id.tv_product_price));
        // This account's company accepts orders, so its cards show accept, arrive and pickup
        // actions.
        RecyclerView cards = placeForCards(main, 4);
        act(cards, card(cards, 0).findViewById(R.id.cvAcceptOrder));
        assertEquals(1, row("van_orders", "id", "2001").get("is_accepted_fullfilment_order").getAsInt());
        act(cards, card(cards, 0).findViewById(R.id.cvArrived));
        assertEquals(1, row("van_orders", "id", "2001").get("is_order_arrived").getAsInt());
        // After arriving, the card shows a waiting time.
        waitFor(() -> text(card(cards, 0), R.id.txt_time).startsWith("Waiting : "));
        act(cards, card(cards, 0).findViewById(R.id.cvPickupOrder));
        assertEquals(1, row("van_orders", "id", "2001").get("is_order_pickup").getAsInt());
        // Once picked up, Pickup is hidden and the final action is shown.
        assertTrue(card(cards, 0).findViewById(R.id.cvFinalOrder).isShown());
        assertFalse(card(cards, 0).findViewById(R.id.cvPickupOrder).isShown());
    }

    /** Types the code into the card's Verify box and sends it. */
    private static void verify(String code) {
        // The dialog must be shown and its positive button laid out with a width, so the tap lands
        // on a measured button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getWidth() > 0);
        // The code goes into the first child of the dialog's custom panel.
        androidx.appcompat.app.AlertDialog box = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) box.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(code);
        tap(box.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aCourierTypeCompanysPickedUpCardIsVerifiedOrScannedThenDelivered() {
        // The company is changed in server state before signing in, so the app reads it as
        // accepting and of eCommerce type; after pickup, the cards then need a verify or a scan
        // before they can be finished.
        server.state.getAsJsonObject("company").addProperty("is_accepted", 1);
        server.state.getAsJsonObject("company").getAsJsonObject("company_type").addProperty("company_type_name", "eCommerce");
        MainActivity main = home();
        openTile(main, "Orders");
        RecyclerView cards = placeForCards(main, 4);
        // The area and locality texts start with a space.
        assertEquals(" Tahlia Street", text(card(cards, 1), R.id.area_txt));
        assertEquals(" Olaya", text(card(cards, 3), R.id.locality_txt));
        // Cards 1 and 3 each go through accept, arrive and pickup; then Verify is shown and the
        // final action is hidden.
        for (int position : new int[]{1, 3}) {
            act(cards, card(cards, position).findViewById(R.id.cvAcceptOrder));
            act(cards, card(cards, position).findViewById(R.id.cvArrived));
            act(cards, card(cards, position).findViewById(R.id.cvPickupOrder));
            assertTrue(card(cards, position).findViewById(R.id.cvVerify).isShown());
            assertFalse(card(cards, position).findViewById(R.id.cvFinalOrder).isShown());
        }
        // Another order's code is refused; the order's own puts it at the customer's site.
        tap(card(cards, 1).findViewById(R.id.cvVerify));
        // TRK1001 belongs to another order, so it is refused.
        verify("TRK1001");
        waitFor(() -> "Code TRK1001 is not Order #1002's.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the order's scan state at PickedUp.
        assertEquals("PickedUp", row("van_orders", "id", "1002").getAsJsonObject("scan_state").get("name").getAsString());
        tap(card(cards, 1).findViewById(R.id.cvVerify));
        // verify is not act, so the adapter is captured by hand to detect the reload.
        RecyclerView.Adapter<?> before = cards.getAdapter();
        verify("TRK1002");
        waitFor(() -> cards.getAdapter() != before && cards.getChildCount() > 0);
        assertEquals("AtCustomerSite", row("van_orders", "id", "1002").getAsJsonObject("scan_state").get("name").getAsString());
        assertTrue(card(cards, 1).findViewById(R.id.cvFinalOrder).isShown());
        // Finishing order 1002 sets its status id to 3.
        act(cards, card(cards, 1).findViewById(R.id.cvFinalOrder));
        assertEquals(3, row("van_orders", "id", "1002").getAsJsonObject("status").get("id").getAsInt());

        // The placed order's code comes back from the scanner.
        tap(card(cards, 3).findViewById(R.id.cvScan));
        // The Scan action starts the scanner activity.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The adapter is captured before the result is delivered, so the reload it causes can be
        // seen.
        RecyclerView.Adapter<?> scanned = cards.getAdapter();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "VS2004"));
        waitFor(() -> cards.getAdapter() != scanned && cards.getChildCount() > 0);
        // The scanned code moves order 2004 to AtCustomerSite, after which its final action is
        // shown.
        assertEquals("AtCustomerSite", row("van_orders", "id", "2004").getAsJsonObject("scan_state").get("name").getAsString());
        assertTrue(card(cards, 3).findViewById(R.id.cvFinalOrder).isShown());
    }
}
