/*
 * Quality-check screen that lists inbound or outbound warehouse orders and opens a bottom sheet
 * with the chosen order's items. The user can attach one photo per item, then submit each item's
 * grade, quantity, QC value, comments and photo. isOutbound decides which list is fetched, which
 * update endpoint is called and whether a container id is set. The list on screen is read from
 * repository.getOrders() in refresh, which also drops the chosen order and hides the sheet. The
 * photo flow spans openImagePicker and onActivityResult, tied together by requestCode and
 * selectedItemPosition.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.dto.QCResultDTO;
import com.bellevan.app.models.dto.QCSortingDTO;
import com.warehouse.ksa.R;

import in.mayanknagwanshi.imagepicker.ImageSelectActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import adapters.OrderAdapter;
import app.adapters.OrderItemAdapter2;

import callbacks.ResponseCallback;
import listeners.Refreshable;
import session.SessionManager;
import base.BaseActivity;
import utils.ProgressHelper;
import utils.Translator;
import helpers.AppUtils;

public class QCOrdersActivity extends BaseActivity implements View.OnClickListener, ResponseCallback<List<Order>>, Refreshable, OrderAdapter.OnOrderSelectedListener, OrderItemAdapter2.OnOrderItemActionListener {
    private RecyclerView ordersRecycler;
    private RecyclerView itemsRecycler;

    private OrderAdapter ordersAdapter;
    private List<Order> orders;
    private OrderItemAdapter2 itemsAdapter;
    private List<OrderItem> orderItems;

    private SessionManager sessionHelper;

    private Company company;
    private BottomSheetBehavior bottomSheet;
    private LinearLayout bottomSheetLayout;
    private TextView orderNumberText;
    private TextView itemNumberText;
    private TextView typeText;
    private TextView updateText;
    private CardView inboundCard;
    private CardView outboundCard;
    private TextView inboundText;
    private TextView outboundText;

    /**
     * Sent with the picker intent and matched in onActivityResult to recognise the picker's
     * result.
     */
    private int requestCode = 2001;

    /**
     * selectedOrderPosition and selectedItemPosition use -1 to mean nothing is chosen; refresh
     * resets the order position.
     */
    private OrderItem selectedItem = null;
    private int selectedOrderPosition = -1;
    private int selectedItemPosition = -1;
    /**
     * false means inbound, which is the starting tab, so the first toggleTab call fetches inbound
     * orders.
     */
    private boolean isOutbound = false;


    // Select Inbound tabs
    private void selectInbound() {
        // Only recolours the tabs; no orders are fetched.
        applyCardColour(inboundCard);
        applyTextColour(inboundText);
        outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        outboundText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Does not flip isOutbound. It re-applies the current tab's colours and fetches that tab's
     * orders, and the assignment in each branch keeps the value isOutbound already had.
     */
    private void toggleTab() {
        if (!isOutbound) {
            applyCardColour(inboundCard);
            applyTextColour(inboundText);
            isOutbound = false;
            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));
            apiClient.fetchInboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);

        } else {
            applyCardColour(outboundCard);
            applyTextColour(outboundText);
            isOutbound = true;
            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            apiClient.fetchOutboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);
        }
    }

    /**
     * Takes the first stored company. If none exists, company stays null and both colour helpers
     * do nothing.
     */
    private void loadCompany() {
        List<Company> companies = repository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }
    private void openImagePicker() {
        // Start image picker
        Intent imageIntent = new Intent(QCOrdersActivity.this, ImageSelectActivity.class);
        // Tells ImageSelectActivity to compress the image, offer both camera and gallery, and skip
        // cropping.
        imageIntent.putExtra("flag_compress", true);
        imageIntent.putExtra("flag_camera", true);
        imageIntent.putExtra("flag_gallery", true);
        imageIntent.putExtra("flag_crop", false);
        startActivityForResult(imageIntent, requestCode);
    }

    private void applyTextColour(TextView textView) {
        // With no company or an empty colour string the view keeps its colour; otherwise the value
        // must be a format Color.parseColor accepts, or it throws IllegalArgumentException.
        if (company != null) {
            if (company.getMenuTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getMenuTextColour()));
            }
        }
    }


    private void applyCardColour(CardView cardView) {
        if (company != null) {
            if (company.getIconColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
            }
        }
    }


    private void bindViews() {


        // The sheet stays hidden until an order is chosen; taps on it expand or collapse it
        // through onClick.
        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setOnClickListener(this);
        bottomSheetLayout.setVisibility(View.GONE);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);


        orderNumberText = (TextView) findViewById(R.id.order_number);
        itemNumberText = (TextView) findViewById(R.id.item_number);
        typeText = (TextView) findViewById(R.id.txt_type);

        // Setup Update Button
        updateText = (TextView) findViewById(R.id.txt_update);
        updateText.setOnClickListener(this);
    }

    private void showOrder(Order order) {

        orderNumberText.setText("Order # " + order.getId());
        itemNumberText.setText("Total Items: " + order.getOrderItems().size());
        typeText.setText(" " + order.getOrder_type());

        // Order Items Recycler
        orderItems = order.getOrderItems();
        // The cast only succeeds when getOrderItems returns a RealmList.
        itemsAdapter = new OrderItemAdapter2(QCOrdersActivity.this, (RealmList<OrderItem>) orderItems, company, QCOrdersActivity.this);
        itemsRecycler.setAdapter(itemsAdapter);
        bottomSheetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderSelected(Order order, int position) {

        // Used later as an index into orders to find the order id for the QC update.
        this.selectedOrderPosition = position;
        showOrder(order);
    }


    public void toggleBottomSheet() {
        // Any state other than expanded, such as collapsed or hidden, goes to expanded.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    @Override
    public void onItemAction(OrderItem model, int position, int actionCode) {
        // Code 1001 requests a photo for this item; the item's position is remembered so the
        // result can be written back to it.
        if (actionCode == 1001) {
            selectedItem = model;
            selectedItemPosition = position;
            openImagePicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is the value sent by
        // openImagePicker; cancelled results are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            try {
                // Get filePath here
                String filePath = data.getStringExtra("result_file_path");
                // get image bitmap here
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // resize bitmap
                if (bitmap != null) {
                    bitmap = Translator.resizeBitmap(bitmap, 600);
                }

                // convert it into base64 here and assign to model
                String base64 = "";
                if (bitmap != null) {
                    base64 = "data:image/png;base64," + Translator.toBase64(bitmap);
                }

                if (itemsAdapter != null) {
                    // Writes to the item at the position saved in onItemAction, within the list
                    // last passed to showOrder.
                    orderItems.get(selectedItemPosition).setImageBase64(base64);
                    itemsAdapter.notifyDataSetChanged();
                }


            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v == bottomSheetLayout) {
            toggleBottomSheet();
        } else if (v == updateText) {

            // Reads the items back from the adapter that showOrder attached, which holds the
            // values the user entered.
            OrderItemAdapter2 adapter = (OrderItemAdapter2) itemsRecycler.getAdapter();
            List<OrderItem> items = adapter.getOrderItems();

            List<QCSortingDTO> sortingItems = new ArrayList<>();

            // One DTO per item; each images list has exactly one entry, the item's base64 string,
            // which is empty or null when no photo was taken.
            for (OrderItem item : items) {
                QCSortingDTO dto = new QCSortingDTO();
                dto.setComments(item.getComments());
                dto.setItem_id(item.getProduct().getId());
                dto.setGrade(item.getGrade());
                dto.setQuantity(item.getEnterQuantity());
                dto.setQc_value(item.getQc_value());
                List<String> images = new ArrayList<>();
                images.add(item.getImageBase64());
                dto.setImages(images);
                sortingItems.add(dto);
            }

            QCResultDTO resultDTO = new QCResultDTO();
            if (!isOutbound) {
                // Only inbound results carry a container id, and it is fixed at 3; outbound
                // results leave it unset.
                resultDTO.setContainer_id(3L);
            }
            resultDTO.setItems(sortingItems);
            // Needs a valid selectedOrderPosition, which is set only when an order is chosen and
            // reset to -1 by refresh when the sheet is hidden.
            resultDTO.setWarehouse_order(orders.get(selectedOrderPosition).getId());


            showProgress();

            if (isOutbound) {
                apiClient.updateOutboundQc(resultDTO, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object data, boolean result, String message) {
                        hideProgress();
                        if (result) {
                            AppUtils.showMessage(QCOrdersActivity.this, "Data has been updated successfully.");
                            // The sheet is toggled and then hidden, before the current tab's
                            // orders are fetched again.
                            QCOrdersActivity.this.toggleBottomSheet();
                            bottomSheetLayout.setVisibility(View.GONE);
                            // reload it here
                            apiClient.fetchOutboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);
                        } else {
                            AppUtils.showError(QCOrdersActivity.this, message);
                        }
                    }
                });
            } else {
                apiClient.updateInboundQc(resultDTO, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object data, boolean result, String message) {
                        hideProgress();
                        if (result) {
                            AppUtils.showMessage(QCOrdersActivity.this, "Data has been updated successfully.");
                            QCOrdersActivity.this.toggleBottomSheet();
                            bottomSheetLayout.setVisibility(View.GONE);

                            // reload it here
                            apiClient.fetchInboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);
                        } else {
                            AppUtils.showError(QCOrdersActivity.this, message);
                        }
                    }
                });
            }
        } else if (v == inboundCard) {
            // Switches to inbound and fetches its orders; refresh dismisses the progress dialog
            // shown here.
            applyCardColour(inboundCard);
            applyTextColour(inboundText);
            isOutbound = false;

            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));

            // load inbound orders
            ProgressHelper.show(this, "Please wait...");
            apiClient.fetchInboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);
        } else if (v == outboundCard) {
            // Mirror of the inbound branch for the outbound tab.
            applyCardColour(outboundCard);
            applyTextColour(outboundText);
            isOutbound = true;

            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));

            // load outbound orders
            ProgressHelper.show(this, "Please wait...");
            apiClient.fetchOutboundOrders(QCOrdersActivity.this, QCOrdersActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qc_orders_layout);

        sessionHelper = new SessionManager(this);

        // The company must load before toggleTab runs so that tab colours can be applied.
        loadCompany();
        bindViews();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        ordersRecycler = (RecyclerView) findViewById(R.id.recycler_orders);
        ordersRecycler.setLayoutManager(layoutManager);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);

        itemsRecycler = (RecyclerView) findViewById(R.id.recycler_items);
        itemsRecycler.setLayoutManager(layoutManager2);


        inboundText = findViewById(R.id.txt_inbound);
        outboundText = findViewById(R.id.txt_outbound);


        inboundCard = (CardView) findViewById(R.id.cvInbound);
        inboundCard.setOnClickListener(this);
        outboundCard = (CardView) findViewById(R.id.cvOutBound);
        outboundCard.setOnClickListener(this);
        // Runs last because it needs both cards and both labels bound; it performs the first
        // fetch.
        toggleTab();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recolours the tabs to inbound unless the outbound tab is active.
        if (!isOutbound) {
            selectInbound();
        }
    }

    @Override
    public void onResponse(List<Order> data, boolean result, String message) {
    }

    @Override
    public void refresh(boolean fromServer) {
        // Closes the dialog opened by the tab taps once the fetched list is ready.
        ProgressHelper.dismiss();
        orders = repository.getOrders();
        // Drops the chosen order, because positions may not match the reloaded list.
        selectedOrderPosition = -1;
        bottomSheetLayout.setVisibility(View.GONE);

        ordersAdapter = new OrderAdapter(QCOrdersActivity.this, orders, company, this);
        ordersRecycler.setAdapter(ordersAdapter);
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
