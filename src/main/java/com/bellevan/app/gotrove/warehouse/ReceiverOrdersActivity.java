/*
 * Shows warehouse orders under two tabs, inbound and outbound, and lets the user confirm receipt
 * of an order's items. The outbound flag decides which fetch and which receive call is made; the
 * tab cards, onResume and the receive handlers set or read it. Picking an order stores its
 * position and opens a bottom sheet listing that order's items. An item row can ask for a photo,
 * which comes back through onActivityResult and is written into that item as a base64 data URL.
 * The sheet's button sends the adapter's selected items as a ReceiverDTO and, on success, hides
 * the sheet and reloads the current tab.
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
import com.bellevan.app.models.dto.ReceiverDTO;
import com.bellevan.app.models.dto.ReceiverProductDTO;
import com.warehouse.ksa.R;

import in.mayanknagwanshi.imagepicker.ImageSelectActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import app.adapters.OrderItemAdapter;
import app.adapters.OrderItemAdapter2;
import adapters.OrderAdapter;

import base.BaseActivity;
import callbacks.ResponseCallback;
import helpers.AppUtils;
import listeners.Refreshable;
import session.SessionManager;
import utils.ProgressHelper;
import utils.Translator;

public class ReceiverOrdersActivity extends BaseActivity implements View.OnClickListener, ResponseCallback<List<Order>>, Refreshable, OrderAdapter.OnOrderSelectedListener, OrderItemAdapter2.OnOrderItemActionListener {

    private RecyclerView ordersRecycler;
    private RecyclerView itemsRecycler;
    private OrderAdapter ordersAdapter;
    private List<Order> orders;
    private OrderItemAdapter2 itemAdapter;
    private List<OrderItem> orderItems;
    private SessionManager sessionManager;
    private Company company;
    private BottomSheetBehavior bottomSheet;
    private LinearLayout bottomSheetView;
    private TextView orderNumberText;
    private TextView itemCountText;
    private TextView orderTypeText;
    private TextView updateButton;

    private CardView inboundCard;
    private CardView outboundCard;

    private TextView inboundText;
    private TextView outboundText;

    /**
     * Request code passed to startActivityForResult in pickImage; onActivityResult handles only
     * results carrying this same code.
     */
    private int imageRequestCode = 2001;

    private OrderItem selectedItem = null;
    /**
     * Index into orders of the order shown in the sheet, or -1 for none; the tab handlers reset it
     * to -1 while hiding the sheet, so no stale index is left behind a visible sheet.
     */
    private int selectedOrderPosition = -1;
    private int selectedItemPosition = -1;
    /**
     * false for the inbound tab, true for the outbound tab; onClick also uses it to choose between
     * the inbound and outbound receive calls.
     */
    private boolean outbound = false;

    /**
     * Paints inbound as the active tab and outbound as white on black, whatever the flag says;
     * onResume then calls switchTab, which repaints both tabs to match the flag.
     */
    private void resetTabs() {
        applyIconColour(inboundCard);
        applyMenuTextColour(inboundText);

        outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        outboundText.setTextColor(getResources().getColor(R.color.black));
    }

    private void switchTab() {
        // Picks the fetch for the current tab and recolours both tabs to match. The activity is
        // passed for both fetch arguments, and the list itself is rebuilt in refresh() from the
        // repository.
        if (!outbound) {
            applyIconColour(inboundCard);
            applyMenuTextColour(inboundText);
            outbound = false;

            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));
            apiClient.fetchInboundOrders(this, this);
        } else {
            applyIconColour(outboundCard);
            applyMenuTextColour(outboundText);
            outbound = true;

            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            apiClient.fetchOutboundOrders(this, this);
        }
    }

    /**
     * The first stored company supplies the theme colours; with none stored, company stays null
     * and the apply helpers leave views unchanged.
     */
    private void loadCompany() {
        List<Company> companies = repository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void pickImage() {
        Intent intent = new Intent(ReceiverOrdersActivity.this, ImageSelectActivity.class);
        // Picker options: compressed output, camera and gallery both offered, no cropping.
        intent.putExtra("flag_compress", true);
        intent.putExtra("flag_camera", true);
        intent.putExtra("flag_gallery", true);
        intent.putExtra("flag_crop", false);
        startActivityForResult(intent, imageRequestCode);
    }

    /**
     * The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB", or
     * parseColor throws; an empty string leaves the view's colour unchanged.
     */
    private void applyMenuTextColour(TextView textView) {
        if (company != null && company.getMenuTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    /**
     * Same rule as applyMenuTextColour, applied to the card background.
     */
    private void applyIconColour(CardView iconView) {
        if (company != null && company.getIconColour().length() > 0) {
            iconView.setCardBackgroundColor(Color.parseColor(company.getIconColour()));
        }
    }

    private void bindViews() {
        bottomSheetView = findViewById(R.id.bottom_sheet);
        // Tapping the sheet itself toggles it in onClick; it starts hidden until an order is
        // picked.
        bottomSheetView.setOnClickListener(this);
        bottomSheetView.setVisibility(View.GONE);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);

        orderNumberText = findViewById(R.id.order_number);
        itemCountText = findViewById(R.id.item_number);
        orderTypeText = findViewById(R.id.txt_type);
        updateButton = findViewById(R.id.txt_update);
        updateButton.setText("Receive");
        updateButton.setOnClickListener(this);
    }

    /**
     * orderItems refers to the order's own list. The cast to RealmList throws ClassCastException unless
     * the list has that type at runtime.
     */
    private void showOrder(Order order) {
        orderNumberText.setText("Order # " + order.getId());
        itemCountText.setText("Total Items: " + order.getOrderItems().size());
        orderTypeText.setText(" " + order.getOrder_type());

        orderItems = order.getOrderItems();

        // The sheet uses OrderItemAdapter with the current company. onClick later casts the
        // recycler's adapter back to OrderItemAdapter to read its selected items, so both places
        // must use the same adapter class.
        OrderItemAdapter adapter = new OrderItemAdapter(this, (RealmList) orderItems, company, null, false, true);
        itemsRecycler.setAdapter(adapter);

        bottomSheetView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onOrderSelected(Order order, int position) {
        // Stored so onClick can find this order again in orders when sending the receipt.
        this.selectedOrderPosition = position;
        showOrder(order);
    }

    /**
     * Expands the sheet from any state other than expanded, such as collapsed or dragging; when it
     * is already expanded, collapses it.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onItemAction(OrderItem orderItem, int position, int action) {
        // 1001: the row asks for a picture of the item
        if (action == 1001) {
            // Remembered so onActivityResult knows which item row the returned picture belongs to.
            selectedItem = orderItem;
            selectedItemPosition = position;
            pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            try {
                String imagePath = data.getStringExtra("result_file_path");
                // decodeFile returns null when the file can't be decoded; then no resize happens
                // and encoded stays empty.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    // Shrinks the bitmap through Translator.resizeBitmap, with 600 as its size
                    // argument, before it is encoded.
                    bitmap = Translator.resizeBitmap(bitmap, 600);
                }
                String encoded = "";
                if (bitmap != null) {
                    // The prefix makes the stored value read data:image/png;base64, followed by
                    // the payload.
                    encoded = "data:image/png;base64," + Translator.toBase64(bitmap);
                }
                if (itemsRecycler.getAdapter() != null) {
                    // Writes into orderItems, the shown order's own list, at the position stored
                    // by onItemAction, then redraws every row so the new image appears.
                    OrderItem item = orderItems.get(selectedItemPosition);
                    item.setImageBase64(encoded);
                    itemsRecycler.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bottomSheetView) {
            toggleBottomSheet();
        } else if (v == updateButton) {

            //save the products ....
            OrderItemAdapter adapter = (OrderItemAdapter) itemsRecycler.getAdapter();
            // Only rows the adapter reports as selected are sent; each becomes a
            // ReceiverProductDTO carrying the product id, barcode and quantity narrowed to int.
            List<OrderItem> products = adapter.getSelectedItems();

            List<ReceiverProductDTO> products_dto = new ArrayList<>();
            for (OrderItem temp : products) {
                ReceiverProductDTO tmp1 = new ReceiverProductDTO();
                tmp1.setProduct_id(temp.getProduct().getId());
                tmp1.setBar_code(temp.getProduct().getBarCode());
                tmp1.setQuantity((int) temp.getQuantity());

                products_dto.add(tmp1);
            }
            ReceiverDTO receiverDTO = new ReceiverDTO();
            receiverDTO.setProducts(products_dto);
            // Requires selectedOrderPosition to index orders, as set by onOrderSelected; the order
            // id comes from that list entry, not from the items.
            receiverDTO.setOrder_id(orders.get(selectedOrderPosition).getId());
            Log.d("PrepareOrder", "------------------Final Result: " + receiverDTO.toString());
            showProgress();
            // The flag's value when the button is pressed chooses both the receive endpoint and
            // which list is reloaded after success.
            if (outbound) {
                apiClient.receiveOutboundOrder(receiverDTO, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object data, boolean ok, String message) {
                        // hideProgress runs before either outcome is handled, so the spinner from
                        // showProgress ends when the reply arrives.
                        hideProgress();
                        if (ok) {
                            AppUtils.showSuccess(ReceiverOrdersActivity.this, "Data has been updated successfully.");
                            // On success the sheet is toggled and then hidden, and the same tab's
                            // orders are fetched again.
                            toggleBottomSheet();
                            bottomSheetView.setVisibility(View.GONE);
                            apiClient.fetchOutboundOrders(ReceiverOrdersActivity.this, ReceiverOrdersActivity.this);
                        } else {
                            AppUtils.showError(ReceiverOrdersActivity.this, message);
                        }
                    }
                });
            } else {
                apiClient.receiveInboundOrder(receiverDTO, new ResponseCallback<Object>() {
                    @Override
                    public void onResponse(Object data, boolean ok, String message) {
                        hideProgress();
                        if (ok) {
                            AppUtils.showSuccess(ReceiverOrdersActivity.this, "Data has been updated successfully.");
                            toggleBottomSheet();
                            bottomSheetView.setVisibility(View.GONE);
                            apiClient.fetchInboundOrders(ReceiverOrdersActivity.this, ReceiverOrdersActivity.this);
                        } else {
                            AppUtils.showError(ReceiverOrdersActivity.this, message);
                        }
                    }
                });
            }

        } else if (v == inboundCard) {
            applyIconColour(inboundCard);
            applyMenuTextColour(inboundText);
            // Switching tabs drops any open order: the sheet is hidden and the selection reset
            // before the new tab's orders are fetched.
            outbound = false;
            bottomSheetView.setVisibility(View.GONE);
            selectedOrderPosition = -1;
            outboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            outboundText.setTextColor(getResources().getColor(R.color.black));
            // The progress dialog shown here is dismissed in refresh().
            ProgressHelper.show(this, "Please wait...");
            apiClient.fetchInboundOrders(this, this);
        } else if (v == outboundCard) {
            applyIconColour(outboundCard);
            applyMenuTextColour(outboundText);
            outbound = true;
            bottomSheetView.setVisibility(View.GONE);
            selectedOrderPosition = -1;
            inboundCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            inboundText.setTextColor(getResources().getColor(R.color.black));
            ProgressHelper.show(this, "Please wait...");
            apiClient.fetchOutboundOrders(this, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews and the findViewById calls below. resetTabs and
        // switchTab, run from onResume, rely on the cards and texts assigned here.
        setContentView(R.layout.activity_receiver_orders_layout);
        sessionManager = new SessionManager(this);
        loadCompany();
        bindViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ordersRecycler = findViewById(R.id.recycler_orders);
        ordersRecycler.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        itemsRecycler = findViewById(R.id.recycler_items);
        itemsRecycler.setLayoutManager(layoutManager2);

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
        // Each time the screen comes back to the front, both tabs are recoloured and the current
        // tab's orders fetched again, so the tab chosen before leaving is kept.
        resetTabs();

        switchTab();
    }

    @Override
    public void refresh(boolean fullReload) {
        // Replaces orders with the repository's list. With no orders the recycler is hidden and
        // its previous adapter stays attached rather than being swapped for an empty one.
        ProgressHelper.dismiss();
        orders = repository.getOrders();
        if (orders.size() > 0) {
            ordersAdapter = new OrderAdapter(this, orders, company, this);
            ordersRecycler.setAdapter(ordersAdapter);
            ordersRecycler.setVisibility(View.VISIBLE);
        } else {
            ordersRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(List<Order> data, boolean ok, String message) {
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
