/*
 * Shows the inbound or outbound orders of the active tab as groups of order items per product,
 * lets the user tick groups, and sends the ticked groups to a chosen pallet. Each tab load clears
 * the groups and the ticks, then asks apiClient for orders with this activity as both callback and
 * Refreshable. refresh then reads the orders from the repository, regroups them with
 * buildClubItems and binds a new ClubItemsAdapter. Ticks arrive through onItemAction into
 * selectedItems, and the assign button opens a bottom sheet summary. The accept button posts an
 * AssignPalletDTO, and a successful post reloads the active tab; pallets come from the repository,
 * or from the API when the repository has none.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bellevan.app.models.ClubItems;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.dto.AssignPalletDTO;
import com.bellevan.app.models.dto.PalletProductDTO;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ClubItemsAdapter;
import app.adapters.PalletAdapter;

import base.BaseActivity;
import callbacks.ResponseCallback;
import helpers.AppUtils;
import listeners.Refreshable;
import session.SessionManager;

import utils.ProgressHelper;

public class SorterActivity extends BaseActivity implements ResponseCallback<List<Order>>, Refreshable, ClubItemsAdapter.OnItemCheckListener, View.OnClickListener {

    private SessionManager session;

    private Company company;
    private List<Order> orders;
    private RecyclerView ordersRecycler;

    private ImageView acceptAllButton;

    private ClubItemsAdapter orderAdapter;
    private BottomSheetBehavior bottomSheet;

    private LinearLayout bottomSheetLayout;

    private CardView palletCard;
    private Spinner palletSpinner;
    private PalletAdapter palletAdapter;

    private ImageView closeButton;
    private TextView orderNumberText;
    private TextView itemNumberText;
    private TextView acceptButton;
    private TextView assignPalletButton;

    private CardView inboundCard;
    private CardView outboundCard;
    private TextView inboundText;
    private TextView outboundText;

    /**
     * Groups currently ticked in the adapter, in tick order; emptied by clearLists on each tab
     * load and read by showSelectedItems and assignPallet.
     */
    private List<ClubItems> selectedItems = new ArrayList<>();

    /**
     * Inverted by each tap on the accept-all image, then passed to selectAllOrders and on to the
     * adapter's setSelectable.
     */
    private boolean allOrdersSelected = false;
    /**
     * Ids of orders not yet accepted for fulfilment, refilled on every selectAllOrders call.
     */
    private List<String> selectedOrderIds = new ArrayList<>();

    /**
     * Replaced by the repository's list in loadPallets before initViews passes it to
     * PalletAdapter; the API callback in loadPallets then appends to that same list object.
     */
    private List<Pallets> pallets = new ArrayList<>();
    /**
     * One entry per product id, built by buildClubItems and shown by ClubItemsAdapter; cleared
     * before each fetch so one tab's groups never mix with the other's.
     */
    private List<ClubItems> clubItems = new ArrayList<>();

    /**
     * Decides which tab switchTab reloads on resume and after a pallet is assigned.
     */
    private boolean outboundSelected= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorter_layout);
       // Runs before initViews, so the PalletAdapter built there gets the repository's pallet
       // list; when the API is asked instead, its callback notifies the adapter only once the
       // adapter exists.
       loadPallets();

        session = new SessionManager(this);

        // company must be loaded before initViews, which hands it to PalletAdapter, and before any
        // tab is coloured.
        loadCompany();
        initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ordersRecycler = (RecyclerView)findViewById(R.id.recycler_orders);
        ordersRecycler.setLayoutManager(layoutManager);

        assignPalletButton = (TextView)findViewById(R.id.txt_assign_pallet);
        assignPalletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedItems.size() > 0) {
                    showSelectedItems();
                } else {
                    Toast.makeText(SorterActivity.this, "Please select atleast one order to move next.", Toast.LENGTH_LONG).show();
                }
            }
        });

        acceptAllButton = (ImageView)findViewById(R.id.img_multiple_accept);
        acceptAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, so taps alternate between selecting all and clearing
                // all.
                if(allOrdersSelected) {
                    allOrdersSelected = false;
                } else {
                    allOrdersSelected = true;
                }
                selectAllOrders(allOrdersSelected);
            }
        });

        // No orders are fetched in onCreate; onResume, which follows it, loads the first tab
        // through switchTab.
        inboundText = findViewById(R.id.txt_inbound);
        outboundText = findViewById(R.id.txt_outbound);
        inboundCard = findViewById(R.id.cvInbound);
        inboundCard.setOnClickListener(this);
        outboundCard = findViewById(R.id.cvOutBound);
        outboundCard.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // switchTab is about to clear every tick, so the assign button starts hidden.
        assignPalletButton.setVisibility(View.GONE);
        switchTab();

    }


    /**
     * Linear scan by id; buildClubItems uses it to keep a single group per product id.
     */
    boolean containsItemId(List<ClubItems> list, long id) {

        for ( ClubItems lists : list ) {

            if ( lists.getId() == id )
                return true;

        } return false;

    }
    /**
     * Nothing is read here; the shown orders come from the repository in refresh.
     */
    @Override
    public void onResponse(List<Order> orders, boolean success, String message) {


    }


    public void  toggleBottomSheet() {

        // Any state other than expanded, such as collapsed or being dragged, expands the sheet;
        // only an expanded sheet collapses.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    // status 1001: item checked or unchecked, 1003: show the product barcode
    @Override
    public void onItemAction(ClubItems item, int index, boolean isChecked, int status) {

        if(status == 1001) {
            if(isChecked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }

            // The assign button is visible exactly while at least one group is ticked.
            if(selectedItems.size() > 0) {
                assignPalletButton.setVisibility(View.VISIBLE);
            } else {
                assignPalletButton.setVisibility(View.GONE);
            }

        } else if(status == 1003){
            if(item.getOrderItems().size() > 0) {
                // The product is handed over through a static field of ProductBarcodeActivity that
                // is set before the activity starts; the first order item stands for the group
                // because every item in a group shares the product id.
                ProductBarcodeActivity.product = item.getOrderItems().get(0).getProduct();
                startActivity (new Intent(this, ProductBarcodeActivity.class));
            }
        }
    }


    @Override
    public void onClick(View view) {

        if(view == bottomSheetLayout) {
            toggleBottomSheet();
        } else if(view == acceptButton) {
            // The spinner's selected entry is cast to Pallets; with no entry selected nothing is
            // sent.
            Pallets pallet = (Pallets)palletSpinner.getSelectedItem();

            if(pallet != null) {
                assignPallet(pallet);
            }

        } else if(view == closeButton) {
            // Resets the spinner to its first entry before the sheet is toggled and hidden, so the
            // next summary starts from the first pallet.
            palletSpinner.setSelection(0);
            toggleBottomSheet();
            bottomSheetLayout.setVisibility(View.GONE);
        }  else if(view == inboundCard) {
            // Clears groups and ticks before the fetch, so refresh rebuilds the list for this tab
            // alone.
            clearLists();

                applyIconColour(inboundCard);
                applyTextColour(inboundText);
                outboundSelected = false;
                outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                outboundText.setTextColor(getResources().getColor(R.color.black));
                // refresh dismisses this dialog.
                ProgressHelper.show(this, "Please wait...");
                apiClient.fetchInboundOrders(this, this);

        } else if(view == outboundCard) {
            clearLists();

            applyIconColour(outboundCard);
            applyTextColour(outboundText);
            outboundSelected = true;
            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            ProgressHelper.show(this, "Please wait...");
            apiClient.fetchOutboundOrders(this, this);
        }
    }
    /**
     * Builds one PalletProductDTO per ticked group and posts them with the pallet id as a string;
     * the progress shown first is hidden in the callback whether the post succeeds or fails.
     */
    private void assignPallet(Pallets pallet) {

        showProgress();

            AssignPalletDTO request = new AssignPalletDTO();
            request.setPallet_id(""+pallet.getId());

            List<PalletProductDTO> pallets = new ArrayList<>();

            if(selectedItems.size() > 0) {

                for(int i=0; i < selectedItems.size(); i++) {

                    PalletProductDTO palletProductDTO = new PalletProductDTO();

                    long product_id = 0;
                    long qty = 0;

                    long order_id = 0;

                    // Every item in a group has the same product id, so the loop sums the
                    // quantities and keeps the product id and order id of the last item. Example:
                    // items of quantity 2 from order 10 and quantity 3 from order 11 give quantity
                    // 5 and order id 11.
                    if(selectedItems.get(i).getOrderItems().size() > 0) {

                        for(int j=0; j < selectedItems.get(i).getOrderItems().size(); j++) {
                            product_id = selectedItems.get(i).getOrderItems().get(j).getProduct().getId();
                            qty += selectedItems.get(i).getOrderItems().get(j).getQuantity();

                            order_id = selectedItems.get(i).getOrderItems().get(j).getProduct().getOrder_id();

                        }
                    }

                    palletProductDTO.setProduct_id(product_id);
                    // The long sum is narrowed to int for the DTO.
                    palletProductDTO.setQuantity((int)qty);
                    palletProductDTO.setOrder_id(order_id);

                    pallets.add(palletProductDTO);
                }
            }

            request.setPallets_items(pallets);




        Log.d("PalletInfo", "--------------: "+request.toString());

        apiClient.assignPallet(request, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object response, boolean success, String message) {
                hideProgress();
                if(success) {
                    AppUtils.showSuccess(SorterActivity.this, "Pallet has been created successfully.");
                    // Resets the spinner and sheet the same way the close button does, before the
                    // tab reloads.
                    palletSpinner.setSelection(0);
                    toggleBottomSheet();
                    bottomSheetLayout.setVisibility(View.GONE);


                    // Rebuilds the active tab's groups from scratch, so the sorted items leave
                    // the list and the selection.
                    switchTab();
                } else {
                    // On failure the sheet, spinner and ticks stay as they are, so the user can
                    // send again.
                    AppUtils.showError(SorterActivity.this, message);
                }
            }
        });
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Same as a tab click but without the progress dialog; refresh dismisses the dialog
     * either way.
     */
    private void switchTab(){

        clearLists();
        // Same branches as the tab clicks; outboundSelected picks the fetch, and each branch sets
        // the flag to the value it already holds.
        if(outboundSelected==false){

            applyIconColour(inboundCard);
            applyTextColour(inboundText);
             outboundSelected = false;
            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));
            // The result comes back through refresh.
            apiClient.fetchInboundOrders(this, this);

        }else {


            applyIconColour(outboundCard);
            applyTextColour(outboundText);
            outboundSelected = true;
            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            apiClient.fetchOutboundOrders(this, this);
        }
    }

    /**
     * Cached pallets from the repository are used when present; only a null or empty cache
     * triggers the API call.
     */
    private void loadPallets() {
        pallets = repository.getPallets();
        if(pallets == null || pallets.size() == 0) {

            apiClient.getPallets(new ResponseCallback<List<Pallets>>() {
                @Override
                public void onResponse(List<Pallets> response, boolean success, String message) {
                    hideProgress();

                    // On success the response is appended to the list the spinner shows and also
                    // saved to the repository, so later starts skip the API.
                    if(success && response != null) {

                    pallets.addAll(response);
                    repository.savePallets(response);
                    if(palletAdapter != null) {
                        palletAdapter.notifyDataSetChanged();
                    }
                    } else {

                        // A failure with a null response shows the server message; a failure that
                        // still carries a response shows nothing.
                        if(response == null){
                            Toast.makeText(SorterActivity.this,message,Toast.LENGTH_SHORT).show();

                        }




                    }
                }
            });
        }
    }

    /**
     * Uses views set up in initViews, so it must not run before onCreate has finished; it hides
     * the assign button and the sheet because nothing stays ticked.
     */
    private void clearLists(){

        if(clubItems!=null){
            clubItems.clear();
        }

        if(selectedItems!=null){
            selectedItems.clear();
        }
        assignPalletButton.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);

    }

    private void loadCompany() {

        // Takes the first company in the repository; with none, company stays null and the colour
        // helpers leave views unchanged.
        List<Company> C = repository.getCompanies();

        if(C != null && C.size() > 0) {
            company = C.get(0);
        }
    }

    // Groups the order items of all orders by product
    private void buildClubItems(List<Order> orders) {

        // Each product is first stamped with its order's id, so assignPallet can later read the
        // order id from a group's items.
        List<OrderItem> dateItems = new ArrayList<>();

        for(int i=0; i < orders.size(); i++) {

            for(int j=0; j < orders.get(i).getOrderItems().size(); j++) {
                orders.get(i).getOrderItems().get(j).getProduct().setOrder_id(orders.get(i).getId());
            }

            dateItems.addAll(orders.get(i).getOrderItems());
        }

        // For each item, collects every item with the same product id, then adds that group only
        // if its id is not yet listed. Example: items A and C of product 7 and B of product 9 give
        // group 7 with A and C, and group 9 with B; the group rebuilt at C is dropped. Cost grows
        // with the square of the item count.
        for(int i=0; i < dateItems.size(); i++) {

            ClubItems clubItem = new ClubItems();
            clubItem.setId(dateItems.get(i).getProduct().getId());
            clubItem.setName(dateItems.get(i).getProduct().getName());

            List<OrderItem> indiviualItems = new ArrayList<>();
            for(int j=0; j < dateItems.size(); j++) {
                if(dateItems.get(j).getProduct().getId() == clubItem.getId()) {
                    indiviualItems.add(dateItems.get(j));
                }
            }

            clubItem.setOrderItems(indiviualItems);

            // The id check also keeps groups from repeating if refresh runs again before
            // clearLists.
            if(!containsItemId(clubItems, clubItem.getId())) {
                clubItems.add(clubItem);
            }
        }

    }
   /**
    * Applies the company's menu text colour; Color.parseColor throws IllegalArgumentException when
    * the stored text is not a colour it can parse.
    */
   private void  applyTextColour(TextView textColour){

        if(company != null && company.getMenuTextColour().length() > 0) {
            textColour.setTextColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    /**
     * Same rule with the company's icon colour, applied as the card background.
     */
    private void applyIconColour(CardView cardColour) {

        if(company != null && company.getIconColour().length() > 0) {
            cardColour.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
        }
    }


    private void initViews() {

        // The sheet starts hidden; BottomSheetBehavior.from throws unless the layout is a child of
        // a CoordinatorLayout.
        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setOnClickListener(this);
        bottomSheetLayout.setVisibility(View.GONE);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);

        palletCard = (CardView) findViewById(R.id.cvPallet);
        palletSpinner = (Spinner) findViewById(R.id.sp_pallet_spinner);
        orderNumberText = (TextView) findViewById(R.id.order_number);
        itemNumberText = (TextView) findViewById(R.id.item_number);

        acceptButton = (TextView) findViewById(R.id.txt_accept);
        acceptButton.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        // pallets and company must already be loaded at this point, which the order of calls in
        // onCreate ensures.
        palletAdapter = new PalletAdapter(this, pallets, company);
        palletSpinner.setAdapter(palletAdapter);
    }

    /**
     * Fills two text columns line by line, product name on the left and the group's summed
     * quantity on the right. Example: a ticked group named Shirt with items of quantity 2 and 3
     * adds Shirt to the names and 5 to the quantities.
     */
    private void showSelectedItems() {


        if(selectedItems.size() > 0) {

            String displayOrders = "Name\n\n";
            String displayItems = "QTY\n\n";

            for(int i=0; i < selectedItems.size(); i++) {

                ClubItems item = selectedItems.get(i);
                long quantity = 0;

                if(item.getOrderItems().size() > 0) {
                    for(int j=0; j < item.getOrderItems().size(); j++) {
                        quantity += item.getOrderItems().get(j).getQuantity();
                    }
                }

                displayItems += quantity + "\n";
                displayOrders += item.getName() + "\n";
            }

            orderNumberText.setText(displayOrders);
            itemNumberText.setText(displayItems);

            // Only makes the sheet visible; whether it is expanded or collapsed is changed by
            // toggleBottomSheet.
            bottomSheetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works on orders as last loaded by refresh. Orders not yet accepted for fulfilment take the
     * given flag and have their ids collected, whether selecting or clearing, while accepted
     * orders are always unticked. The adapter redraws only when at least one order qualified.
     */
    private void selectAllOrders(boolean isSelected) {

        selectedOrderIds.clear();

        if(orders != null && orders.size() > 0) {

            for(int i=0; i < orders.size(); i++) {

                if(orders.get(i).getIs_accepted_fullfilment_order() == 0) {
                    orders.get(i).setSelected(isSelected);
                    selectedOrderIds.add(""+orders.get(i).getId());
                } else {
                        orders.get(i).setSelected(false);
                }
            }

            if(selectedOrderIds.size() > 0) {
                if(orderAdapter != null) {
                    orderAdapter.setSelectable(allOrdersSelected);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void refresh(boolean success) {

        ProgressHelper.dismiss();
        // Orders are read from the repository rather than taken from onResponse, and
        // buildClubItems appends to clubItems, which the tab load emptied beforehand.
        orders = repository.getOrders();

        Log.d("OrdersResponse", "----------------Size: "+orders.size());

        buildClubItems(orders);

        // With no orders the list is hidden; the adapter from the previous load stays attached but
        // out of view.
        if(orders.size() > 0) {

            orderAdapter = new ClubItemsAdapter(this, clubItems, company, this);
            ordersRecycler.setAdapter(orderAdapter);
            ordersRecycler.setVisibility(View.VISIBLE);
        } else {
            ordersRecycler.setVisibility(View.GONE);
        }
    }
}
