/*
 * Lists inbound or outbound orders and lets the user record quality-check results for each order
 * item, with an optional photo per item, then submit them for one order. Tab clicks fetch orders
 * through apiClient with this activity as callback and Refreshable. refresh reads the orders from
 * the repository, binds an OrderAdapter and hides the item sheet. Picking an order fills the
 * bottom sheet with its items through OrderItemAdapter2, and an item action opens an image picker
 * whose result is encoded into that item. The update button turns the attached adapter's items
 * into a QCResultDTO for the picked order and posts it.
 */
package com.bellevan.app.gotrove.warehouse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

import adapters.OrderAdapter;
import app.adapters.OrderItemAdapter2;

import base.BaseActivity;
import callbacks.ResponseCallback;
import helpers.AppUtils;
import listeners.Refreshable;
import session.SessionManager;

import utils.ProgressHelper;
import utils.Translator;

public class SortingOrdersActivity extends BaseActivity implements View.OnClickListener, ResponseCallback<List<Order>>, Refreshable, OrderAdapter.OnOrderSelectedListener, OrderItemAdapter2.OnOrderItemActionListener {

    private SessionManager session;

    private Company company;
    private List<Order> orders;
    private RecyclerView ordersRecycler;

    private OrderAdapter orderAdapter;

    private List<OrderItem> orderItems;
    private RecyclerView itemsRecycler;
    private OrderItemAdapter2 itemAdapter;

    private BottomSheetBehavior bottomSheet;

    private LinearLayout bottomSheetLayout;

    private TextView orderNumberText;
    private TextView itemNumberText;
    private TextView updateButton;
    private TextView typeText;
    /**
     * Request code used to start the image picker and to match its result in onActivityResult.
     */
    private int imageRequestCode = 2001;

    private CardView inboundCard;
    private CardView outboundCard;
    private TextView inboundText;
    private TextView outboundText;

    private OrderItem selectedItem = null;

    private boolean outboundSelected = false;

    /**
     * -1 while no order is picked; refresh puts it back to -1.
     */
    private int selectedOrderIndex = -1;
    /**
     * Position in orderItems that the next picked image is written to.
     */
    private int selectedItemIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_layout);

        session = new SessionManager(this);

        loadCompany();
        initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ordersRecycler = (RecyclerView)findViewById(R.id.recycler_orders);
        ordersRecycler.setLayoutManager(layoutManager);



        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemsRecycler = (RecyclerView)findViewById(R.id.recycler_items);
        itemsRecycler.setLayoutManager(layoutManager);


        inboundText = findViewById(R.id.txt_inbound);
        outboundText = findViewById(R.id.txt_outbound);
        inboundCard = findViewById(R.id.cvInbound);
        inboundCard.setOnClickListener(this);
        outboundCard = findViewById(R.id.cvOutBound);
        outboundCard.setOnClickListener(this);

        // The first load runs without a progress dialog; refresh still calls
        // ProgressHelper.dismiss when it runs.
        apiClient.fetchInboundOrders(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paints the inbound tab as active without reloading, unless the outbound tab is selected.
        if (!outboundSelected) {
            highlightInbound();
        }

    }
    private void highlightInbound() {
        applyIconColour(inboundCard);
        applyTextColour(inboundText);
        outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        outboundText.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onResponse(List<Order> orders, boolean success, String message) {

        // Only logs; the list comes from the repository in refresh.
        if(success) {
            Log.d("PrepareOrder", "------------------Order Count: "+orders.size());
        }
    }

    private void loadCompany() {

        // Takes the first company in the repository; with none, company stays null and views keep
        // their layout colours.
        List<Company> C = repository.getCompanies();

        if(C != null && C.size() > 0) {
            company = C.get(0);
        }
    }

    private void  applyTextColour(TextView textColour){

        // Color.parseColor throws IllegalArgumentException when the stored text is not a colour it
        // can parse.
        if(company != null && company.getMenuTextColour().length() > 0) {
            textColour.setTextColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    private void applyIconColour(CardView cardColour) {

        if(company != null && company.getIconColour().length() > 0) {
            cardColour.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
        }
    }

    private void initViews() {

        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setOnClickListener(this);
        // Hidden until an order is picked in onOrderSelected.
        bottomSheetLayout.setVisibility(View.GONE);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);


        orderNumberText = (TextView) findViewById(R.id.order_number);
        itemNumberText = (TextView) findViewById(R.id.item_number);
        updateButton = (TextView) findViewById(R.id.txt_update);
        typeText = (TextView) findViewById(R.id.txt_type);

        updateButton.setOnClickListener(this);

    }



    public void  toggleBottomSheet() {

        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onOrderSelected(Order order, int index) {

        // The index points into orders as loaded at that moment, and the update button reads the
        // order back through it; the order's items go to the sheet for their QC values.
        this.selectedOrderIndex = index;
        orderItems = order.getOrderItems();
        // A fresh OrderItemAdapter2 is built for each pick; the update button later reads the
        // items back from whichever adapter is attached.
        itemAdapter = new OrderItemAdapter2(this, orderItems, company, this);
        itemsRecycler.setAdapter(itemAdapter);
        orderNumberText.setText("Order # " + order.getId());
        bottomSheetLayout.setVisibility(View.VISIBLE);
    }

    // status 1001: pick an image for the item
    @Override
    public void onItemAction(OrderItem item, int index, int status) {

       if(status == 1001) {

            // Item and index are stored before the picker opens because the result arrives later,
            // in onActivityResult.
            this.selectedItem = item;
            this.selectedItemIndex = index;
            launchImagePicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imageRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // The picker returns the chosen file's path under result_file_path; the
                    // decoded bitmap is passed to Translator.resizeBitmap with 600 before
                    // encoding.
                    String filePath = data.getStringExtra("result_file_path");
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap != null)
                        bitmap = Translator.resizeBitmap(bitmap, 600);

                    // When the file cannot be decoded, base64 stays empty and the item gets an
                    // empty string instead of a data URI.
                    String base64 = "";
                    if (bitmap != null)
                        base64 = "data:image/png;base64,"+Translator.toBase64(bitmap);

                    if(itemAdapter != null) {
                        // Writes into orderItems at the stored index, the same list the adapter
                        // was built with, then redraws the list.
                        orderItems.get(selectedItemIndex).setImageBase64(base64);
                        itemAdapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {
                    // Any exception, such as a missing result intent, ends the handling before the
                    // item is changed.
                    ex.getLocalizedMessage();
                }
            }
        }
    }

    private void launchImagePicker() {

        // Offers both camera and gallery, with compression on and cropping off; the result returns
        // under imageRequestCode.
        Intent intent = new Intent(this, ImageSelectActivity.class);
        intent.putExtra("flag_compress", true);
        intent.putExtra("flag_camera", true);
        intent.putExtra("flag_gallery", true);
        intent.putExtra("flag_crop", false);
        startActivityForResult(intent, imageRequestCode);
    }

    @Override
    public void onClick(View view) {

        if(view == bottomSheetLayout) {
            toggleBottomSheet();
        } else if(view == updateButton) {

            // Items are taken from the adapter attached to the item list, which onOrderSelected
            // set for the picked order.
            OrderItemAdapter2 dataAdapter = (OrderItemAdapter2)itemsRecycler.getAdapter();
            List<OrderItem> orderItems = dataAdapter.getOrderItems();

            List<QCSortingDTO> qcSortingList = new ArrayList<>();

            for(OrderItem item : orderItems) {

                QCSortingDTO QCSortingDTO = new QCSortingDTO();
                QCSortingDTO.setComments(item.getComments());
                QCSortingDTO.setItem_id(item.getId());

                QCSortingDTO.setGrade(item.getGrade());
                QCSortingDTO.setQuantity(item.getEnterQuantity());
                QCSortingDTO.setQc_value(item.getQc_value());

                // Each item sends a one-entry image list holding whatever its image field
                // contains, whether or not a photo was picked.
                List<String> imagesList = new ArrayList<>();
                imagesList.add(item.getImageBase64());

                QCSortingDTO.setImages(imagesList);

                qcSortingList.add(QCSortingDTO);
            }

            QCResultDTO QCResultDTO = new QCResultDTO();
            // The container id is fixed at 3 for every submission.
            QCResultDTO.setContainer_id(3L);
            QCResultDTO.setItems(qcSortingList);
            // The order is read back through selectedOrderIndex, set in onOrderSelected; refresh
            // resets it and hides the sheet, so this button is only reachable after a pick in the
            // current list.
            QCResultDTO.setWarehouse_order(orders.get(selectedOrderIndex).getId());

            Log.d("PrepareOrder", "------------------Final Result: "+QCResultDTO.toString());

            showProgress();

            apiClient.submitQcResult(QCResultDTO, new ResponseCallback<Object>() {
                @Override
                public void onResponse(Object response, boolean success, String message) {
                    hideProgress();
                    if(success) {
                        // Success leaves the sheet open and does not reload the orders.
                        AppUtils.showSuccess(SortingOrdersActivity.this, "Data has been updated successfully.");
                    } else {
                        AppUtils.showError(SortingOrdersActivity.this, message);
                    }
                }
            });
        } else if(view == inboundCard) {

            // The flag is set first so that onResume knows whether to repaint the inbound tab.
            outboundSelected = false;
            applyIconColour(inboundCard);
            applyTextColour(inboundText);
            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));
            // refresh dismisses this dialog.
            ProgressHelper.show(SortingOrdersActivity.this, "Please wait...");
            apiClient.fetchInboundOrders(this, this);
        } else if(view == outboundCard) {

            outboundSelected = true;
            applyIconColour(outboundCard);
            applyTextColour(outboundText);
            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            ProgressHelper.show(SortingOrdersActivity.this, "Please wait...");
            apiClient.fetchOutboundOrders(this, this);
        }
    }

    @Override
    public void refresh(boolean success) {

        Log.d("PrepareOrder", "------------------Completed Order Count: "+repository.getOrders().size());

        ProgressHelper.dismiss();
        orders = repository.getOrders();
        // Clearing the pick and hiding the sheet stop the update button from reading an index into
        // the older list.
        selectedOrderIndex = -1;
        bottomSheetLayout.setVisibility(View.GONE);

        // On an empty result the previous adapter is removed, so no stale order can be picked.
        if(orders.size() > 0) {

            orderAdapter = new OrderAdapter(this, orders, company, this);
            ordersRecycler.setAdapter(orderAdapter);
        } else {
            orderAdapter = null;
            ordersRecycler.setAdapter(null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }


}
