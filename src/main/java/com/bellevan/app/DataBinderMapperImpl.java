/*
 * Maps layout resource ids and view tags to the binding object that should wrap an inflated view.
 * A static SparseIntArray turns each R.layout id into a dense index from 1 to 64. getDataBinder
 * splits that index into two ranges and hands it to one of two switch methods, which check the
 * view's tag against the exact string expected for that layout and construct the matching binding
 * class. A second table, held in a nested class, goes the other way, from tag string back to
 * R.layout id, for getLayoutId. Both tables are filled once in static initializers and only read
 * afterwards; the tag strings in the holder must match the strings checked in the switches, and
 * every index in the first table needs a case in the method its range selects.
 */
package com.bellevan.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

import app.databinding.AlertOrderItemLayoutBinding;
import app.databinding.AssetHistoryItemHeaderBinding;
import app.databinding.AssetHistoryItemLayoutBinding;
import app.databinding.AssetTransactionBinding;
import app.databinding.CoverFlowItemRowBinding;
import app.databinding.CreateOrderBinding;
import app.databinding.CustomerDetailBindingImpl;
import app.databinding.CustomerFormBinding;
import app.databinding.CustomerItemBinding;
import app.databinding.CustomerSearchBinding;
import app.databinding.DayendAllItemLayoutBinding;
import app.databinding.CallDetailsBinding;
import app.databinding.EditDealItemHeaderBinding;
import app.databinding.EditDealItemLayoutBinding;
import app.databinding.FragmentCustomerDetailsBinding;
import app.databinding.FragmentCustomersBinding;
import app.databinding.FragmentCustomersMapBinding;
import app.databinding.FragmentDayEndNewBinding;
import app.databinding.FragmentMultiplePickupBinding;
import app.databinding.FragmentRedeemBinding;
import app.databinding.FragmentRequestProductNewBinding;
import app.databinding.FragmentScanLoadoutBinding;
import app.databinding.FragmentScannerLayoutBinding;
import app.databinding.FragmentSubmitApprovalBinding;
import app.databinding.FragmentSyncStatusBinding;
import app.databinding.ItemRowDayendAssetBinding;
import app.databinding.ItemRowDayendAssetHeaderBinding;
import app.databinding.ItemRowDayendCouponBinding;
import app.databinding.ItemRowDayendCouponHeaderBinding;
import app.databinding.ItemRowDayendProductHeaderBinding;
import app.databinding.ItemRowRadeemBinding;
import app.databinding.ItemRowRadeemHeaderBinding;
import app.databinding.NewOrderItemLayoutBinding;
import app.databinding.OrderAirwaysbillItemBinding;
import app.databinding.OrderAirwaysbillItemLandBinding;
import app.databinding.OrderCheckoutBinding;
import app.databinding.OrderCheckoutBinding2;
import app.databinding.OrderDetailBinding;
import app.databinding.OrderItemBinding;
import app.databinding.OrderItemBinding3;
import app.databinding.OrderItemBindingImpl;
import app.databinding.OrderItemHistoryBindingImpl;
import app.databinding.OrderItemRowBinding;
import app.databinding.OrderJourneyItemBinding;
import app.databinding.OrderStoreBindingImpl;
import app.databinding.OutgoingItemBinding;
import app.databinding.ProductItemBinding2;
import app.databinding.ProductItemBinding3;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProductListBindingImpl;
import app.databinding.ProductSelectionBindingImpl;
import app.databinding.ProductsItemLayoutBinding;
import app.databinding.ProductsItemLayoutNewBinding;
import app.databinding.ProductsItemPickupBinding;
import app.databinding.RoomsItemRowBinding;
import app.databinding.RouteItemHeaderBinding;
import app.databinding.RouteItemLayoutBinding;
import app.databinding.RoutesettlementHeaderItemLayoutBinding;
import app.databinding.SaleSummaryBinding;
import app.databinding.ScanOrderListBinding;
import app.databinding.SearchCustomerNewBinding;
import app.databinding.StoreItemHeaderBinding;
import app.databinding.SyncLogItemBinding;
import app.databinding.SyncStatusItemBinding;
import app.databinding.UsersItemRowBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the four DataBinderMapper methods and keeps no instance fields, so every lookup goes
 * through the two static tables and any instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to a dense index. SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of this mapper's layouts" and indices must start at 1. The capacity of 64
   * equals the number of entries put below.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(64);

  static {
    // Indices run from 1 upward without gaps, in order of layout name. The number chosen here is
    // the case label that must construct this layout's binding, so changing or reusing an index
    // means changing that case as well.
    layoutIdToIndex.put(R.layout.activity_incoming_call, 1);
    layoutIdToIndex.put(R.layout.alert_order_item_header, 2);
    layoutIdToIndex.put(R.layout.alert_order_item_layout, 3);
    layoutIdToIndex.put(R.layout.asset_history_item_header, 4);
    layoutIdToIndex.put(R.layout.asset_history_item_layout, 5);
    layoutIdToIndex.put(R.layout.cover_flow_item_row, 6);
    layoutIdToIndex.put(R.layout.customer_item, 7);
    layoutIdToIndex.put(R.layout.dayend_all_item_layout, 8);
    layoutIdToIndex.put(R.layout.dayend_driver_item_layout, 9);
    layoutIdToIndex.put(R.layout.edit_deal_item_header, 10);
    layoutIdToIndex.put(R.layout.edit_deal_item_layout, 11);
    layoutIdToIndex.put(R.layout.fragment_assets, 12);
    layoutIdToIndex.put(R.layout.fragment_create_courier_order, 13);
    layoutIdToIndex.put(R.layout.fragment_create_order, 14);
    layoutIdToIndex.put(R.layout.fragment_customer_closure, 15);
    layoutIdToIndex.put(R.layout.fragment_customer_details, 16);
    layoutIdToIndex.put(R.layout.fragment_customers, 17);
    layoutIdToIndex.put(R.layout.fragment_customers_map, 18);
    layoutIdToIndex.put(R.layout.fragment_day_end_new, 19);
    layoutIdToIndex.put(R.layout.fragment_multiple_pickup, 20);
    layoutIdToIndex.put(R.layout.fragment_redeem, 21);
    layoutIdToIndex.put(R.layout.fragment_register_customer, 22);
    layoutIdToIndex.put(R.layout.fragment_request_product_new, 23);
    layoutIdToIndex.put(R.layout.fragment_scan_loadout, 24);
    layoutIdToIndex.put(R.layout.fragment_scanner_layout, 25);
    layoutIdToIndex.put(R.layout.fragment_select_courier_product, 26);
    layoutIdToIndex.put(R.layout.fragment_select_product_new, 27);
    layoutIdToIndex.put(R.layout.fragment_select_product_old, 28);
    layoutIdToIndex.put(R.layout.fragment_submit_approval, 29);
    layoutIdToIndex.put(R.layout.fragment_sync_status, 30);
    layoutIdToIndex.put(R.layout.item_row_dayend_asset, 31);
    layoutIdToIndex.put(R.layout.item_row_dayend_asset_header, 32);
    layoutIdToIndex.put(R.layout.item_row_dayend_coupon, 33);
    layoutIdToIndex.put(R.layout.item_row_dayend_coupon_header, 34);
    layoutIdToIndex.put(R.layout.item_row_dayend_product, 35);
    layoutIdToIndex.put(R.layout.item_row_dayend_product_header, 36);
    layoutIdToIndex.put(R.layout.item_row_radeem, 37);
    layoutIdToIndex.put(R.layout.item_row_radeem_header, 38);
    layoutIdToIndex.put(R.layout.multi_order_item_layout, 39);
    layoutIdToIndex.put(R.layout.multi_pickup_order_list, 40);
    layoutIdToIndex.put(R.layout.new_order_item_header, 41);
    layoutIdToIndex.put(R.layout.new_order_item_layout, 42);
    // order_airwaysbill_item is the only layout here with two accepted tags, and both resolve to
    // this single index 43.
    layoutIdToIndex.put(R.layout.order_airwaysbill_item, 43);
    layoutIdToIndex.put(R.layout.order_item, 44);
    layoutIdToIndex.put(R.layout.order_item_row, 45);
    layoutIdToIndex.put(R.layout.order_journey_item, 46);
    layoutIdToIndex.put(R.layout.outgoing_item, 47);
    layoutIdToIndex.put(R.layout.products_item_courier_layout, 48);
    layoutIdToIndex.put(R.layout.products_item_layout, 49);
    // 50 is the last index routed to bindFirstLayoutGroup, since (50 - 1) / 50 = 0.
    layoutIdToIndex.put(R.layout.products_item_layout_new, 50);
    // 51 is the first index routed to bindSecondLayoutGroup, since (51 - 1) / 50 = 1.
    layoutIdToIndex.put(R.layout.products_item_new, 51);
    layoutIdToIndex.put(R.layout.products_item_pickup, 52);
    layoutIdToIndex.put(R.layout.request_products_item_new, 53);
    layoutIdToIndex.put(R.layout.rooms_item_row, 54);
    layoutIdToIndex.put(R.layout.route_item_header, 55);
    layoutIdToIndex.put(R.layout.route_item_layout, 56);
    layoutIdToIndex.put(R.layout.routesettlement_header_item_layout, 57);
    layoutIdToIndex.put(R.layout.scan_order_list, 58);
    layoutIdToIndex.put(R.layout.search_customer_new, 59);
    layoutIdToIndex.put(R.layout.search_customer_product, 60);
    layoutIdToIndex.put(R.layout.store_item_header, 61);
    layoutIdToIndex.put(R.layout.sync_log_item, 62);
    layoutIdToIndex.put(R.layout.sync_status_item, 63);
    // A new layout given index 65 would go to the second group, since (65 - 1) / 50 = 1. An index
    // of 101 or more gives a quotient of 2, which getDataBinder has no case for, so it would
    // return null for that layout.
    layoutIdToIndex.put(R.layout.users_item_row, 64);
  }

  /**
   * Builds the binding for indices 1 to 50. Each case first compares the tag with the one exact
   * string for its layout. On a mismatch it throws IllegalArgumentException naming the layout and
   * the received tag, so a view whose tag belongs to another layout fails here instead of being
   * wrapped by the wrong binding class. The caller has already rejected a null tag.
   */
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent, View view, int internalId,
      Object tag) {
    // The binding class built for an index need not share the layout's name. For example, index 2
    // (alert_order_item_header) builds OrderItemBindingImpl, so the case body, not the imported
    // names, is what ties a layout to its class.
    switch(internalId) {
      case 1:
      // The literal sits on the left, so equals is called on a String and simply returns false for
      // a tag of any other type, leading to the throw.
      if (!"layout/activity_incoming_call_0".equals(tag)) {
        // The tag is typed Object, so the message shows whatever its string conversion gives,
        // which helps spot a tag set by other code on the same view.
        throw new IllegalArgumentException("The tag for activity_incoming_call is invalid. Received: " + tag);
      }
      return new CallDetailsBinding(bindingComponent, view);
      case 2:
      if (!"layout/alert_order_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for alert_order_item_header is invalid. Received: " + tag);
      }
      return new OrderItemBindingImpl(bindingComponent, view);
      case 3:
      if (!"layout/alert_order_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for alert_order_item_layout is invalid. Received: " + tag);
      }
      return new AlertOrderItemLayoutBinding(bindingComponent, view);
      case 4:
      if (!"layout/asset_history_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for asset_history_item_header is invalid. Received: " + tag);
      }
      return new AssetHistoryItemHeaderBinding(bindingComponent, view);
      case 5:
      if (!"layout/asset_history_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for asset_history_item_layout is invalid. Received: " + tag);
      }
      return new AssetHistoryItemLayoutBinding(bindingComponent, view);
      case 6:
      if (!"layout/cover_flow_item_row_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for cover_flow_item_row is invalid. Received: " + tag);
      }
      return new CoverFlowItemRowBinding(bindingComponent, view);
      case 7:
      if (!"layout/customer_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for customer_item is invalid. Received: " + tag);
      }
      return new CustomerItemBinding(bindingComponent, view);
      case 8:
      if (!"layout/dayend_all_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for dayend_all_item_layout is invalid. Received: " + tag);
      }
      return new DayendAllItemLayoutBinding(bindingComponent, view);
      case 9:
      if (!"layout/dayend_driver_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for dayend_driver_item_layout is invalid. Received: " + tag);
      }
      return new OrderDetailBinding(bindingComponent, view);
      case 10:
      if (!"layout/edit_deal_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for edit_deal_item_header is invalid. Received: " + tag);
      }
      return new EditDealItemHeaderBinding(bindingComponent, view);
      case 11:
      if (!"layout/edit_deal_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for edit_deal_item_layout is invalid. Received: " + tag);
      }
      return new EditDealItemLayoutBinding(bindingComponent, view);
      case 12:
      if (!"layout/fragment_assets_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_assets is invalid. Received: " + tag);
      }
      return new AssetTransactionBinding(bindingComponent, view);
      case 13:
      if (!"layout/fragment_create_courier_order_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_create_courier_order is invalid. Received: " + tag);
      }
      return new OrderCheckoutBinding(bindingComponent, view);
      case 14:
      if (!"layout/fragment_create_order_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_create_order is invalid. Received: " + tag);
      }
      return new OrderCheckoutBinding2(bindingComponent, view);
      case 15:
      if (!"layout/fragment_customer_closure_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_customer_closure is invalid. Received: " + tag);
      }
      return new CustomerDetailBindingImpl(bindingComponent, view);
      case 16:
      if (!"layout/fragment_customer_details_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_customer_details is invalid. Received: " + tag);
      }
      return new FragmentCustomerDetailsBinding(bindingComponent, view);
      case 17:
      if (!"layout/fragment_customers_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_customers is invalid. Received: " + tag);
      }
      return new FragmentCustomersBinding(bindingComponent, view);
      case 18:
      if (!"layout/fragment_customers_map_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_customers_map is invalid. Received: " + tag);
      }
      return new FragmentCustomersMapBinding(bindingComponent, view);
      case 19:
      if (!"layout/fragment_day_end_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_day_end_new is invalid. Received: " + tag);
      }
      return new FragmentDayEndNewBinding(bindingComponent, view);
      case 20:
      if (!"layout/fragment_multiple_pickup_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_multiple_pickup is invalid. Received: " + tag);
      }
      return new FragmentMultiplePickupBinding(bindingComponent, view);
      case 21:
      if (!"layout/fragment_redeem_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_redeem is invalid. Received: " + tag);
      }
      return new FragmentRedeemBinding(bindingComponent, view);
      case 22:
      if (!"layout/fragment_register_customer_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_register_customer is invalid. Received: " + tag);
      }
      return new CustomerFormBinding(bindingComponent, view);
      case 23:
      if (!"layout/fragment_request_product_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_request_product_new is invalid. Received: " + tag);
      }
      return new FragmentRequestProductNewBinding(bindingComponent, view);
      case 24:
      if (!"layout/fragment_scan_loadout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_scan_loadout is invalid. Received: " + tag);
      }
      return new FragmentScanLoadoutBinding(bindingComponent, view);
      case 25:
      if (!"layout/fragment_scanner_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_scanner_layout is invalid. Received: " + tag);
      }
      return new FragmentScannerLayoutBinding(bindingComponent, view);
      case 26:
      if (!"layout/fragment_select_courier_product_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_select_courier_product is invalid. Received: " + tag);
      }
      return new CreateOrderBinding(bindingComponent, view);
      case 27:
      if (!"layout/fragment_select_product_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_select_product_new is invalid. Received: " + tag);
      }
      return new ProductSelectionBindingImpl(bindingComponent, view);
      case 28:
      if (!"layout/fragment_select_product_old_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_select_product_old is invalid. Received: " + tag);
      }
      return new ProductListBindingImpl(bindingComponent, view);
      case 29:
      if (!"layout/fragment_submit_approval_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_submit_approval is invalid. Received: " + tag);
      }
      return new FragmentSubmitApprovalBinding(bindingComponent, view);
      case 30:
      if (!"layout/fragment_sync_status_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_sync_status is invalid. Received: " + tag);
      }
      return new FragmentSyncStatusBinding(bindingComponent, view);
      case 31:
      if (!"layout/item_row_dayend_asset_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_asset is invalid. Received: " + tag);
      }
      return new ItemRowDayendAssetBinding(bindingComponent, view);
      case 32:
      if (!"layout/item_row_dayend_asset_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_asset_header is invalid. Received: " + tag);
      }
      return new ItemRowDayendAssetHeaderBinding(bindingComponent, view);
      case 33:
      if (!"layout/item_row_dayend_coupon_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_coupon is invalid. Received: " + tag);
      }
      return new ItemRowDayendCouponBinding(bindingComponent, view);
      case 34:
      if (!"layout/item_row_dayend_coupon_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_coupon_header is invalid. Received: " + tag);
      }
      return new ItemRowDayendCouponHeaderBinding(bindingComponent, view);
      case 35:
      if (!"layout/item_row_dayend_product_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_product is invalid. Received: " + tag);
      }
      return new SaleSummaryBinding(bindingComponent, view);
      case 36:
      if (!"layout/item_row_dayend_product_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_dayend_product_header is invalid. Received: " + tag);
      }
      return new ItemRowDayendProductHeaderBinding(bindingComponent, view);
      case 37:
      if (!"layout/item_row_radeem_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_radeem is invalid. Received: " + tag);
      }
      return new ItemRowRadeemBinding(bindingComponent, view);
      case 38:
      if (!"layout/item_row_radeem_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_row_radeem_header is invalid. Received: " + tag);
      }
      return new ItemRowRadeemHeaderBinding(bindingComponent, view);
      case 39:
      if (!"layout/multi_order_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for multi_order_item_layout is invalid. Received: " + tag);
      }
      return new OrderItemBinding(bindingComponent, view);
      case 40:
      if (!"layout/multi_pickup_order_list_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for multi_pickup_order_list is invalid. Received: " + tag);
      }
      return new OrderStoreBindingImpl(bindingComponent, view);
      case 41:
      if (!"layout/new_order_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for new_order_item_header is invalid. Received: " + tag);
      }
      return new OrderItemHistoryBindingImpl(bindingComponent, view);
      case 42:
      if (!"layout/new_order_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for new_order_item_layout is invalid. Received: " + tag);
      }
      return new NewOrderItemLayoutBinding(bindingComponent, view);
      case 43:
      // The landscape tag is checked before the default one. Both reach index 43, and the tag
      // alone decides whether OrderAirwaysbillItemLandBinding or OrderAirwaysbillItemBinding is
      // built. Any other tag, including one for a different layout, falls through to the throw
      // below.
      if ("layout-land/order_airwaysbill_item_0".equals(tag)) {
        return new OrderAirwaysbillItemLandBinding(bindingComponent, view);
      }
      if (!"layout/order_airwaysbill_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for order_airwaysbill_item is invalid. Received: " + tag);
      }
      return new OrderAirwaysbillItemBinding(bindingComponent, view);
      case 44:
      if (!"layout/order_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for order_item is invalid. Received: " + tag);
      }
      return new OrderItemBinding3(bindingComponent, view);
      case 45:
      if (!"layout/order_item_row_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for order_item_row is invalid. Received: " + tag);
      }
      return new OrderItemRowBinding(bindingComponent, view);
      case 46:
      if (!"layout/order_journey_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for order_journey_item is invalid. Received: " + tag);
      }
      return new OrderJourneyItemBinding(bindingComponent, view);
      case 47:
      if (!"layout/outgoing_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for outgoing_item is invalid. Received: " + tag);
      }
      return new OutgoingItemBinding(bindingComponent, view);
      case 48:
      if (!"layout/products_item_courier_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for products_item_courier_layout is invalid. Received: " + tag);
      }
      return new ProductItemBinding2(bindingComponent, view);
      case 49:
      if (!"layout/products_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for products_item_layout is invalid. Received: " + tag);
      }
      return new ProductsItemLayoutBinding(bindingComponent, view);
      case 50:
      if (!"layout/products_item_layout_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for products_item_layout_new is invalid. Received: " + tag);
      }
      return new ProductsItemLayoutNewBinding(bindingComponent, view);
    }
    // Reached only for an index with no case in this switch. getDataBinder calls this method only
    // for 1 to 50, so only an index added to the table without a matching case would land here and
    // yield null.
    return null;
  }

  /**
   * Same scheme as bindFirstLayoutGroup, for indices 51 to 64: exact tag check,
   * IllegalArgumentException on a mismatch, then one binding class per index. Any index from 65 to
   * 100 also belongs here, because (index - 1) / 50 is 1 for it, and it would need its own case.
   */
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 51:
      if (!"layout/products_item_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for products_item_new is invalid. Received: " + tag);
      }
      return new ProductItemBinding3(bindingComponent, view);
      case 52:
      if (!"layout/products_item_pickup_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for products_item_pickup is invalid. Received: " + tag);
      }
      return new ProductsItemPickupBinding(bindingComponent, view);
      case 53:
      if (!"layout/request_products_item_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for request_products_item_new is invalid. Received: " + tag);
      }
      return new ProductItemBindingImpl(bindingComponent, view);
      case 54:
      if (!"layout/rooms_item_row_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for rooms_item_row is invalid. Received: " + tag);
      }
      return new RoomsItemRowBinding(bindingComponent, view);
      case 55:
      if (!"layout/route_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for route_item_header is invalid. Received: " + tag);
      }
      return new RouteItemHeaderBinding(bindingComponent, view);
      case 56:
      if (!"layout/route_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for route_item_layout is invalid. Received: " + tag);
      }
      return new RouteItemLayoutBinding(bindingComponent, view);
      case 57:
      if (!"layout/routesettlement_header_item_layout_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for routesettlement_header_item_layout is invalid. Received: " + tag);
      }
      return new RoutesettlementHeaderItemLayoutBinding(bindingComponent, view);
      case 58:
      if (!"layout/scan_order_list_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for scan_order_list is invalid. Received: " + tag);
      }
      return new ScanOrderListBinding(bindingComponent, view);
      case 59:
      if (!"layout/search_customer_new_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for search_customer_new is invalid. Received: " + tag);
      }
      return new SearchCustomerNewBinding(bindingComponent, view);
      case 60:
      if (!"layout/search_customer_product_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for search_customer_product is invalid. Received: " + tag);
      }
      return new CustomerSearchBinding(bindingComponent, view);
      case 61:
      if (!"layout/store_item_header_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for store_item_header is invalid. Received: " + tag);
      }
      return new StoreItemHeaderBinding(bindingComponent, view);
      case 62:
      if (!"layout/sync_log_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for sync_log_item is invalid. Received: " + tag);
      }
      return new SyncLogItemBinding(bindingComponent, view);
      case 63:
      if (!"layout/sync_status_item_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for sync_status_item is invalid. Received: " + tag);
      }
      return new SyncStatusItemBinding(bindingComponent, view);
      case 64:
      if (!"layout/users_item_row_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for users_item_row is invalid. Received: " + tag);
      }
      return new UsersItemRowBinding(bindingComponent, view);
    }
    // Indices from 51 to 100 without a case return null here, and getDataBinder passes that null
    // on unchanged.
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding the base adapters mapper from the
   * androidx data binding library. That mapper is then consulted in addition to this one for
   * layouts and ids it knows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a layout with a single root view. Trace: layoutId R.layout.order_item
   * reads index 44, the tag is required to be non-null, (44 - 1) / 50 = 0 selects
   * bindFirstLayoutGroup, and that method returns OrderItemBinding3 if the tag is
   * "layout/order_item_0" and throws otherwise. A layoutId missing from the table returns null
   * without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The stored values are 1 to 64 and a missing key reads as 0, so the > 0 test below is the
    // membership check.
    int internalId = layoutIdToIndex.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views of
      // other layouts are never required to carry one.
      Object tag = view.getTag();
      // A null tag throws a plain RuntimeException with a fixed message. This differs from the
      // IllegalArgumentException the bind methods raise for a non-null tag that does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1 and are split into groups of 50 per bind method
      switch((internalId - 1) / 50) {
        // The boundary falls between products_item_layout_new and products_item_new: index 50
        // gives 49 / 50 = 0, and index 51 gives 50 / 50 = 1.
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, internalId, tag);
        }
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, and also for a quotient of 2 or more, which no index from 1
    // to 64 produces.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. For a layout in the table with a
   * non-empty array, it checks only views[0] and throws if that view has no tag. Every other path
   * returns null, including a tagged first view, so none of these 64 layouts gets a binding
   * through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The conditions short-circuit left to right, so a null or empty array, or a layout missing
    // from the table, never reaches views[0].getTag().
    if(views != null && views.length != 0 && layoutIdToIndex.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null tag and an unknown string both
   * give 0, the same value layoutIdToIndex uses for "absent". For example,
   * "layout-land/order_airwaysbill_item_0" and "layout/order_airwaysbill_item_0" both return
   * R.layout.order_airwaysbill_item.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before InnerLayoutIdLookup is touched, so a null tag never causes that table to be
    // built. The result would be 0 either way, since no null key is stored.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup and runs its static block. The 65
    // puts therefore happen on the first non-null lookup, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key maps to 0 here instead of reaching an unboxing of null, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the tag-to-layout table. Java initializes a nested class on its first use,
   * separately from the outer class, so code that only calls getDataBinder never builds this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 65 entries for 64 layouts, because order_airwaysbill_item has two tags. With
     * the default 0.75 load factor, a requested capacity of 65 gives a 128-bucket table, so adding
     * all entries causes no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is the exact string a bind method compares against, and each value is the
      // R.layout id keyed in layoutIdToIndex. A tag added here that differs from the literal in
      // the matching case would resolve to a layout whose bind method then rejects that same tag.
      sKeys.put("layout/activity_incoming_call_0", R.layout.activity_incoming_call);
      sKeys.put("layout/alert_order_item_header_0", R.layout.alert_order_item_header);
      sKeys.put("layout/alert_order_item_layout_0", R.layout.alert_order_item_layout);
      sKeys.put("layout/asset_history_item_header_0", R.layout.asset_history_item_header);
      sKeys.put("layout/asset_history_item_layout_0", R.layout.asset_history_item_layout);
      sKeys.put("layout/cover_flow_item_row_0", R.layout.cover_flow_item_row);
      sKeys.put("layout/customer_item_0", R.layout.customer_item);
      sKeys.put("layout/dayend_all_item_layout_0", R.layout.dayend_all_item_layout);
      sKeys.put("layout/dayend_driver_item_layout_0", R.layout.dayend_driver_item_layout);
      sKeys.put("layout/edit_deal_item_header_0", R.layout.edit_deal_item_header);
      sKeys.put("layout/edit_deal_item_layout_0", R.layout.edit_deal_item_layout);
      sKeys.put("layout/fragment_assets_0", R.layout.fragment_assets);
      sKeys.put("layout/fragment_create_courier_order_0", R.layout.fragment_create_courier_order);
      sKeys.put("layout/fragment_create_order_0", R.layout.fragment_create_order);
      sKeys.put("layout/fragment_customer_closure_0", R.layout.fragment_customer_closure);
      sKeys.put("layout/fragment_customer_details_0", R.layout.fragment_customer_details);
      sKeys.put("layout/fragment_customers_0", R.layout.fragment_customers);
      sKeys.put("layout/fragment_customers_map_0", R.layout.fragment_customers_map);
      sKeys.put("layout/fragment_day_end_new_0", R.layout.fragment_day_end_new);
      sKeys.put("layout/fragment_multiple_pickup_0", R.layout.fragment_multiple_pickup);
      sKeys.put("layout/fragment_redeem_0", R.layout.fragment_redeem);
      sKeys.put("layout/fragment_register_customer_0", R.layout.fragment_register_customer);
      sKeys.put("layout/fragment_request_product_new_0", R.layout.fragment_request_product_new);
      sKeys.put("layout/fragment_scan_loadout_0", R.layout.fragment_scan_loadout);
      sKeys.put("layout/fragment_scanner_layout_0", R.layout.fragment_scanner_layout);
      sKeys.put("layout/fragment_select_courier_product_0", R.layout.fragment_select_courier_product);
      sKeys.put("layout/fragment_select_product_new_0", R.layout.fragment_select_product_new);
      sKeys.put("layout/fragment_select_product_old_0", R.layout.fragment_select_product_old);
      sKeys.put("layout/fragment_submit_approval_0", R.layout.fragment_submit_approval);
      sKeys.put("layout/fragment_sync_status_0", R.layout.fragment_sync_status);
      sKeys.put("layout/item_row_dayend_asset_0", R.layout.item_row_dayend_asset);
      sKeys.put("layout/item_row_dayend_asset_header_0", R.layout.item_row_dayend_asset_header);
      sKeys.put("layout/item_row_dayend_coupon_0", R.layout.item_row_dayend_coupon);
      sKeys.put("layout/item_row_dayend_coupon_header_0", R.layout.item_row_dayend_coupon_header);
      sKeys.put("layout/item_row_dayend_product_0", R.layout.item_row_dayend_product);
      sKeys.put("layout/item_row_dayend_product_header_0", R.layout.item_row_dayend_product_header);
      sKeys.put("layout/item_row_radeem_0", R.layout.item_row_radeem);
      sKeys.put("layout/item_row_radeem_header_0", R.layout.item_row_radeem_header);
      sKeys.put("layout/multi_order_item_layout_0", R.layout.multi_order_item_layout);
      sKeys.put("layout/multi_pickup_order_list_0", R.layout.multi_pickup_order_list);
      sKeys.put("layout/new_order_item_header_0", R.layout.new_order_item_header);
      sKeys.put("layout/new_order_item_layout_0", R.layout.new_order_item_layout);
      // The landscape and default tags share one value, so getLayoutId cannot tell them apart.
      // Only the tag check in case 43 keeps them distinct.
      sKeys.put("layout-land/order_airwaysbill_item_0", R.layout.order_airwaysbill_item);
      sKeys.put("layout/order_airwaysbill_item_0", R.layout.order_airwaysbill_item);
      sKeys.put("layout/order_item_0", R.layout.order_item);
      sKeys.put("layout/order_item_row_0", R.layout.order_item_row);
      sKeys.put("layout/order_journey_item_0", R.layout.order_journey_item);
      sKeys.put("layout/outgoing_item_0", R.layout.outgoing_item);
      sKeys.put("layout/products_item_courier_layout_0", R.layout.products_item_courier_layout);
      sKeys.put("layout/products_item_layout_0", R.layout.products_item_layout);
      sKeys.put("layout/products_item_layout_new_0", R.layout.products_item_layout_new);
      sKeys.put("layout/products_item_new_0", R.layout.products_item_new);
      sKeys.put("layout/products_item_pickup_0", R.layout.products_item_pickup);
      sKeys.put("layout/request_products_item_new_0", R.layout.request_products_item_new);
      sKeys.put("layout/rooms_item_row_0", R.layout.rooms_item_row);
      sKeys.put("layout/route_item_header_0", R.layout.route_item_header);
      sKeys.put("layout/route_item_layout_0", R.layout.route_item_layout);
      sKeys.put("layout/routesettlement_header_item_layout_0", R.layout.routesettlement_header_item_layout);
      sKeys.put("layout/scan_order_list_0", R.layout.scan_order_list);
      sKeys.put("layout/search_customer_new_0", R.layout.search_customer_new);
      sKeys.put("layout/search_customer_product_0", R.layout.search_customer_product);
      sKeys.put("layout/store_item_header_0", R.layout.store_item_header);
      sKeys.put("layout/sync_log_item_0", R.layout.sync_log_item);
      sKeys.put("layout/sync_status_item_0", R.layout.sync_status_item);
      sKeys.put("layout/users_item_row_0", R.layout.users_item_row);
    }
  }
}
