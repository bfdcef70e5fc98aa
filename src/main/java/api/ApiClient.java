package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellevan.app.models.ApprovalRequests;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.AllOrderStatus;
import com.bellevan.app.models.ChatMessage;
import com.bellevan.app.models.Drivers;
import com.bellevan.app.models.Forklift;
import com.bellevan.app.models.FreeShelvesResponse;
import com.bellevan.app.models.Grade;
import com.bellevan.app.models.ImportOrder;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Pallets;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.Deals;
import com.bellevan.app.models.MProductDTO;
import com.bellevan.app.models.MerchantCatalogue;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ProductImageResponse;
import com.bellevan.app.models.Timeslots;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.CourierOrderDTO;
import com.bellevan.app.models.dto.AssignPalletDTO;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.bellevan.app.models.dto.QCResultDTO;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.dto.ReceiverDTO;
import com.bellevan.app.models.dto.ShelvesDTO;
import com.bellevan.app.models.local.CustomerItemResponse;
import com.bellevan.app.models.dto.dayend.DayEndSummary;
import com.bellevan.app.models.enums.SyncModuleType;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import callbacks.ResponseCallback;
import data.OrderRepository;
import listeners.Refreshable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The API server's client: JSON over HTTP to the host in the string resource lastmile_host. Every
 * answer reaches its callback on the main thread.
 */
public class ApiClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient http = new OkHttpClient();

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String host;
    private String token;
    private volatile int generation;

    public ApiClient(Context context) {
        host = context.getString(R.string.lastmile_host);
        init();
    }

    /** A client that sends the given token; null sends the signed-in user's. */
    public ApiClient(Context context, String token) {
        this(context);
        if (token != null)
            this.token = token;
    }

    /** Takes the signed-in user's token, if any, for the calls that follow. */
    public void init() {
        token = PreferencesManager.getString("user_token_pref", null);
    }

    public void login(String username, String password, String deviceId, ResponseCallback<User> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        body.addProperty("device_id", deviceId);
        post("api/login", body, User.class, (User user, boolean success, String message) -> {
            if (success && user != null)
                PreferencesManager.putString("user_token_pref", user.getToken());
            callback.onResponse(user, success, message);
        });
    }

    public void register(String name, String username, String email, String password, ResponseCallback<User> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("username", username);
        body.addProperty("email", email);
        body.addProperty("password", password);
        post("api/register", body, User.class, callback);
    }

    public void forgotPassword(String email, ResponseCallback<ApiResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        post("api/forgot-password", body, ApiResponse.class, callback);
    }

    public void getCompany(ResponseCallback<Company> callback) {
        send(new Request.Builder().url(host + "api/company").get(), Company.class, callback);
    }

    /** The orders waiting to be picked, kept in the local store; the screen then reads them back. */
    public void loadOrders(Refreshable screen, ResponseCallback<List<Order>> callback) {
        getOrders("api/orders?status=pick", screen, callback);
    }

    /** The orders waiting to be packed, kept in the local store; the screen then reads them back. */
    public void fetchOrders(Refreshable screen, ResponseCallback<List<Order>> callback) {
        getOrders("api/orders?status=pack", screen, callback);
    }

    public void acceptOrder(long orderId, ResponseCallback<ApiResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        post("api/orders/accept", body, ApiResponse.class, callback);
    }

    public void acceptOrders(List<String> orderIds, ResponseCallback<Object> callback) {
        JsonArray ids = new JsonArray();
        for (String id : orderIds)
            ids.add(id);
        JsonObject body = new JsonObject();
        body.add("order_ids", ids);
        post("api/orders/accept-all", body, Object.class, callback);
    }

    public void fetchInboundOrders(Refreshable screen, ResponseCallback<List<Order>> callback) {
        getOrders("api/inbound-orders", screen, callback);
    }

    public void fetchOutboundOrders(Refreshable screen, ResponseCallback<List<Order>> callback) {
        getOrders("api/outbound-orders", screen, callback);
    }

    public void receiveInboundOrder(ReceiverDTO receipt, ResponseCallback<Object> callback) {
        post("api/inbound-orders/receive", gson.toJsonTree(receipt).getAsJsonObject(), Object.class, callback);
    }

    public void receiveOutboundOrder(ReceiverDTO receipt, ResponseCallback<Object> callback) {
        post("api/outbound-orders/receive", gson.toJsonTree(receipt).getAsJsonObject(), Object.class, callback);
    }

    public void updateInboundQc(QCResultDTO result, ResponseCallback<Object> callback) {
        post("api/inbound-orders/qc", gson.toJsonTree(result).getAsJsonObject(), Object.class, callback);
    }

    public void updateOutboundQc(QCResultDTO result, ResponseCallback<Object> callback) {
        post("api/outbound-orders/qc", gson.toJsonTree(result).getAsJsonObject(), Object.class, callback);
    }

    /** The sorting screen's QC results, for an inbound or an outbound order. */
    public void submitQcResult(QCResultDTO result, ResponseCallback<Object> callback) {
        post("api/qc-results", gson.toJsonTree(result).getAsJsonObject(), Object.class, callback);
    }

    /**
     * Stores the loaded orders locally, answers the callback, then has the screen show the stored
     * orders (refresh is told whether the load succeeded).
     */
    private void getOrders(String path, Refreshable screen, ResponseCallback<List<Order>> callback) {
        get(path, listOf(Order.class), (List<Order> orders, boolean success, String message) -> {
            if (success && orders != null)
                new OrderRepository().saveOrders(orders);
            callback.onResponse(orders, success, message);
            screen.refresh(success);
        });
    }

    /** The pallets not yet placed on a shelf, with their contents. */
    public void getPallets(ResponseCallback<List<Pallets>> callback) {
        get("api/pallets", listOf(Pallets.class), callback);
    }

    /** Puts sorted products on a pallet. */
    public void assignPallet(AssignPalletDTO request, ResponseCallback<Object> callback) {
        post("api/pallets/items", gson.toJsonTree(request).getAsJsonObject(), Object.class, callback);
    }

    public void createPallet(Pallets pallet, ResponseCallback<Pallets> callback) {
        post("api/pallets/create", gson.toJsonTree(pallet).getAsJsonObject(), Pallets.class, callback);
    }

    public void getGrades(ResponseCallback<List<Grade>> callback) {
        get("api/pallets/grades", listOf(Grade.class), callback);
    }

    /** The aisles and the shelves with room for pallets. */
    public void getFreeShelves(ResponseCallback<FreeShelvesResponse> callback) {
        get("api/pallets/free-shelves", FreeShelvesResponse.class, callback);
    }

    public void getForklifts(ResponseCallback<List<Forklift>> callback) {
        get("api/pallets/forklifts", listOf(Forklift.class), callback);
    }

    /** Places pallets on a shelf, moved there by a forklift. */
    public void assignPallets(ShelvesDTO request, ResponseCallback<Object> callback) {
        post("api/pallets/assign", gson.toJsonTree(request).getAsJsonObject(), Object.class, callback);
    }

    // Van sales: the route's store, duty status, day end, coupons and work flow

    /**
     * Loads the salesman's customers, products, loadouts, assets, requests and orders into the
     * local store and records each module's sync.
     */
    public void loadRouteData(ResponseCallback<JsonObject> callback) {
        get("api/van-sales/store", JsonObject.class, (JsonObject data, boolean success, String message) -> {
            if (success && data != null) {
                OrderRepository store = new OrderRepository();
                store.saveCustomers(gson.fromJson(data.get("customers"), listOf(Customer.class)));
                store.saveProducts(gson.fromJson(data.get("products"), listOf(Product.class)));
                store.saveLoadouts(data.get("loadouts"));
                store.saveAssets(data.get("assets"));
                store.saveSubmitRequests(data.get("submit_requests"));
                store.saveOrders(gson.fromJson(data.get("orders"), listOf(Order.class)));
                for (SyncModuleType type : new SyncModuleType[]{SyncModuleType.Customer, SyncModuleType.LoadOut,
                        SyncModuleType.Asset, SyncModuleType.SubmitRequest, SyncModuleType.Orders})
                    new SyncedModule(type.toString()).save(store);
            }
            callback.onResponse(data, success, message);
        });
    }

    public void sendDutyStatus(boolean onDuty, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("on_duty", onDuty ? 1 : 0);
        post("api/duty-status", body, Object.class, callback);
    }

    /** The salesman's orders delivered between the two dates ("MMM dd, yyyy"). */
    public void fetchDayEndOrders(String from, String to, ResponseCallback<List<Order>> callback) {
        get("api/day-end/orders?from=" + encode(from) + "&to=" + encode(to), listOf(Order.class), callback);
    }

    public void lookupCoupon(String code, String loadoutId, String productId, ResponseCallback<CouponCodeResponse> callback) {
        get("api/coupons/lookup?code=" + encode(code) + "&loadout_id=" + encode(loadoutId) + "&product_id=" + encode(productId),
                CouponCodeResponse.class, callback);
    }

    /** Redeems the codes; the answer is the server's JSON object ({error, redeamedCodes}). */
    public void redeem(RedeemCodeDTO request, ResponseCallback<Object> callback) {
        post("api/coupons/redeem", gson.toJsonTree(request).getAsJsonObject(), JsonObject.class, callback);
    }

    public void getApprovalRequests(ResponseCallback<ApprovalRequests> callback) {
        get("api/approval-requests", ApprovalRequests.class, callback);
    }

    public void issueAsset(int assetId, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("asset_id", assetId);
        post("api/approval-requests/issue-asset", body, Object.class, callback);
    }

    // Van-sales tiles: water day end, load out, orders placed, assets, customers, requests, bulk scan, multi pickup

    public void getDayEndSummary(ResponseCallback<DayEndSummary> callback) {
        get("api/day-end/summary", DayEndSummary.class, callback);
    }

    /** The salesman's loadouts ({id, is_accepted, stock: [{product_id, product_name, quantity}]}). */
    public void getLoadouts(ResponseCallback<JsonArray> callback) {
        get("api/loadouts", JsonArray.class, callback);
    }

    /** Accepts the loadout; the answer is the salesman's loadouts after it. */
    public void acceptLoadout(long loadoutId, ResponseCallback<JsonArray> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("loadout_id", loadoutId);
        post("api/loadouts/accept", body, JsonArray.class, callback);
    }

    /** Places an order ({customer_id, loadout_id, items: [{product_id, quantity}]}) from the van's stock. */
    public void placeOrder(JsonObject order, ResponseCallback<Order> callback) {
        post("api/van-orders", order, Order.class, callback);
    }

    public void getPlacedOrders(ResponseCallback<List<Order>> callback) {
        get("api/van-orders", listOf(Order.class), callback);
    }

    /** One step of a van order: accept, arrive, pickup, verify (its code) or complete. */
    public void vanOrderStep(long orderId, String step, String code, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        body.addProperty("step", step);
        body.addProperty("code", code);
        post("api/van-orders/step", body, Object.class, callback);
    }

    public void getAssetSerials(ResponseCallback<List<AssetsSerialNo>> callback) {
        get("api/assets/serials", listOf(AssetsSerialNo.class), callback);
    }

    /** Issues the serials to the customer, or collects them from him (type "issue" or "collect"). */
    public void saveAssetTransaction(long customerId, String type, List<Long> serialIds, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("customer_id", customerId);
        body.addProperty("type", type);
        body.add("serial_ids", gson.toJsonTree(serialIds));
        post("api/assets/transactions", body, Object.class, callback);
    }

    public void registerCustomer(JsonObject customer, ResponseCallback<Customer> callback) {
        post("api/customers", customer, Customer.class, callback);
    }

    public void submitRequest(JsonObject request, ResponseCallback<Object> callback) {
        post("api/approval-requests", request, Object.class, callback);
    }

    /** The salesman's orders whose tracking numbers are among the codes. */
    public void scanOrders(List<String> codes, ResponseCallback<List<Order>> callback) {
        get("api/orders/scan?codes=" + encode(String.join(",", codes)), listOf(Order.class), callback);
    }

    public void getMultiPickupOrders(ResponseCallback<List<Order>> callback) {
        get("api/multi-pickup/orders", listOf(Order.class), callback);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    // Courier order form and order import.
    /** Uploads the orders read from an import sheet; the server creates all of them or none. */
    public void importOrders(String requestList, List<ImportOrder> orders, ResponseCallback<List<Order>> callback) {
        JsonObject body = new JsonObject();
        body.add("orders", JsonParser.parseString(requestList));
        post("api/orders/import", body, listOf(Order.class), callback);
    }

    public void getCourierProducts(ResponseCallback<List<Product>> callback) {
        get("api/courier/products", listOf(Product.class), callback);
    }

    public void getVehicleTypes(ResponseCallback<List<VehicleType>> callback) {
        get("api/vehicle-types", listOf(VehicleType.class), callback);
    }

    public void createCourierOrder(CourierOrderDTO order, ResponseCallback<Order> callback) {
        post("api/courier/orders", gson.toJsonTree(order).getAsJsonObject(), Order.class, callback);
    }

    /** Changes the order whose id the form carries. */
    public void updateCourierOrder(CourierOrderDTO order, ResponseCallback<Order> callback) {
        post("api/courier/orders/update", gson.toJsonTree(order).getAsJsonObject(), Order.class, callback);
    }

    // Merchant catalogue: categories, brands and products, their images

    /** The signed-in merchant's categories, brands, products and sizes. */
    public void getMerchantCatalogue(ResponseCallback<MerchantCatalogue> callback) {
        get("api/merchant/catalogue", MerchantCatalogue.class, callback);
    }

    /** Keeps one image on the server; the answer gives its attachment id. */
    public void uploadImage(MultipartBody.Part image, ResponseCallback<ProductImageResponse> callback) {
        postParts("api/merchant/images", new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(image), ProductImageResponse.class, callback);
    }

    /** Creates the products listed as a JSON array in productData, with any files in parts. */
    public void createProducts(RequestBody productData, ArrayList<MultipartBody.Part> parts, ResponseCallback<Object> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("product_data", null, productData);
        for (MultipartBody.Part part : parts)
            body.addPart(part);
        postParts("api/merchant/products", body, Object.class, callback);
    }

    /** Creates a category (under parentCategoryId, or categoryId when that is 0) and a brand of it. */
    public void createCategoryBrand(RequestBody brandName, MultipartBody.Part brandImageLogo, RequestBody categoryName, MultipartBody.Part categoryImageLogo,
                                    int parentCategoryId, int categoryId, ResponseCallback<Object> callback) {
        postParts("api/merchant/category-brand", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("brand_name", null, brandName).addPart(brandImageLogo)
                .addFormDataPart("category_name", null, categoryName).addPart(categoryImageLogo)
                .addFormDataPart("parent_category_id", String.valueOf(parentCategoryId))
                .addFormDataPart("category_id", String.valueOf(categoryId)), Object.class, callback);
    }

    /** Saves the edited fields of one of the merchant's products. */
    public void updateProduct(long productId, MProductDTO product, ResponseCallback<Object> callback) {
        JsonObject body = gson.toJsonTree(product).getAsJsonObject();
        body.addProperty("id", productId);
        post("api/merchant/products/update", body, Object.class, callback);
    }

    private <T> void postParts(String path, MultipartBody.Builder body, Type type, ResponseCallback<T> callback) {
        send(new Request.Builder().url(host + path).post(body.build()), type, callback);
    }

    // Fragments (base.BaseFragment)
    /** Cancels this client's requests still under way; their callbacks are not called. */
    public void cancelRequests() {
        generation++;
        for (Call call : http.dispatcher().queuedCalls())
            if (call.request().tag() == this)
                call.cancel();
        for (Call call : http.dispatcher().runningCalls())
            if (call.request().tag() == this)
                call.cancel();
    }

    // Courier home and journey plan

    /** The signed-in courier's journey plan, kept in the local store; the screen then reads it back. */
    public void fetchJourneyPlan(Refreshable screen, ResponseCallback<List<Order>> callback) {
        loadJourneyPlan(screen, new OrderRepository(), callback);
    }

    /** The journey plan, kept in the given store; the screen then reads it back. */
    public void loadJourneyPlan(Refreshable screen, OrderRepository repository, ResponseCallback<List<Order>> callback) {
        get("api/journey-plan", listOf(Order.class), (List<Order> orders, boolean success, String message) -> {
            if (success && orders != null)
                repository.saveOrders(orders);
            callback.onResponse(orders, success, message);
            screen.refresh(success);
        });
    }

    /** Completes several orders at once; the answer holds the completed orders. */
    public void submitMultiOrder(MultiOrderDTO request, ResponseCallback<Object> callback) {
        post("api/journey-plan/complete", gson.toJsonTree(request).getAsJsonObject(), Object.class, callback);
    }

    /** The device's push token for the signed-in user. */
    public void sendFcmToken(Map<String, String> params, ResponseCallback<Object> callback) {
        post("api/fcm-token", gson.toJsonTree(params).getAsJsonObject(), Object.class, callback);
    }

    /** The lists the journey plan filters and completes with. */
    public void getLookups(ResponseCallback<Lookups> callback) {
        get("api/lookups", Lookups.class, callback);
    }

    /** Saves the signed-in user's details; the answer is the user as stored. */
    public void updateProfile(String name, String email, String phone, ResponseCallback<User> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        body.addProperty("phone", phone);
        post("api/profile", body, User.class, callback);
    }

    /** An order's chat messages, oldest first. */
    public void getMessages(String orderId, ResponseCallback<List<ChatMessage>> callback) {
        get("api/chat?order_id=" + orderId, listOf(ChatMessage.class), callback);
    }

    public void sendMessage(String orderId, String text, ResponseCallback<ChatMessage> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        body.addProperty("message", text);
        post("api/chat", body, ChatMessage.class, callback);
    }

    // Courier order detail

    /** Accepts an order at this position; a refusal comes as the server's error body. */
    public void acceptOrder(long orderId, double latitude, double longitude, String address, ResponseCallback<ApiResponse> callback) {
        JsonObject body = position(orderId, latitude, longitude, address);
        post("api/order-detail/accept", body, ApiResponse.class, withErrorBody(callback));
    }

    /** Action 0 tells the customer the courier is on the way, 1 records the pickup; isArrived 1 the arrival. */
    public void updateOrderStatus(long orderId, double latitude, double longitude, String address, int action, int isArrived,
                                  int isScanned, ResponseCallback<ApiResponse> callback) {
        JsonObject body = position(orderId, latitude, longitude, address);
        body.addProperty("action", action);
        body.addProperty("is_arrived", isArrived);
        body.addProperty("is_scanned", isScanned);
        post("api/order-detail/status", body, ApiResponse.class, callback);
    }

    public void verifyScan(ScanOrderDTO scan, ResponseCallback<List<ScanOrderResult>> callback) {
        post("api/order-detail/verify", gson.toJsonTree(scan).getAsJsonObject(), listOf(ScanOrderResult.class), callback);
    }

    /** Delivers, collects or (with a skip reason) skips an order; the answer is the order as stored. */
    public void completeOrder(long journeyId, long orderId, double amount, int paymentType, String chequeNo, String address,
                              double latitude, double longitude, int paymentMode, String token, String password,
                              String transactionRef, String currency, String bankName, String chequeDate, String couponBooks,
                              String coupons, String signature, int mobileOrderStatus, int skipReasonId, String notes,
                              String picture, ResponseCallback<Order> callback) {
        JsonObject body = position(orderId, latitude, longitude, address);
        body.addProperty("journey_id", journeyId);
        body.addProperty("amount", amount);
        body.addProperty("payment_type", paymentType);
        body.addProperty("cheque_no", chequeNo);
        body.addProperty("payment_mode", paymentMode);
        body.addProperty("pt_token", token);
        body.addProperty("pt_customer_password", password);
        body.addProperty("trans_ref", transactionRef);
        body.addProperty("currency", currency);
        body.addProperty("bank_name", bankName);
        body.addProperty("cheque_date", chequeDate);
        body.addProperty("coupon_books", couponBooks);
        body.addProperty("coupons", coupons);
        body.addProperty("signature", signature);
        body.addProperty("mobile_order_status", mobileOrderStatus);
        body.addProperty("skip_reason_id", skipReasonId);
        body.addProperty("notes", notes);
        body.addProperty("picture", picture);
        post("api/order-detail/complete", body, Order.class, withErrorBody(callback));
    }

    /** Sends an edited order's items; the answer is the order as stored. */
    public void updateOrder(OrderDTO order, Order current, ResponseCallback<Order> callback) {
        post("api/order-detail/update", gson.toJsonTree(order).getAsJsonObject(), Order.class, callback);
    }

    public void submitReturn(ReturnOrder returnOrder, ResponseCallback<Order> callback) {
        post("api/order-detail/return", gson.toJsonTree(returnOrder).getAsJsonObject(), Order.class, callback);
    }

    private static JsonObject position(long orderId, double latitude, double longitude, String address) {
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        body.addProperty("address", address);
        return body;
    }

    /** These callers read a refusal as the server's error body, JSON {status, msg}. */
    private static <T> ResponseCallback<T> withErrorBody(ResponseCallback<T> callback) {
        return (data, success, message) -> {
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("msg", message);
            callback.onResponse(data, success, success ? message : error.toString());
        };
    }

    /** What BaseActivity.loadData(1, ...) loads in one request. */
    public static class Lookups {
        public List<SkipReason> skip_reasons;
        public List<AllOrderStatus> order_statuses;
        public List<Drivers> drivers;
        public List<OrderStates> order_states;
        public List<Customer> customers;
    }

    // Merchant home, deals, history and dining.

    /** One page of the signed-in user's invoices and payments dated from..to (yyyy-MM-dd). */
    public void getCustomerHistory(String from, String to, int page, ResponseCallback<CustomerItemResponse> callback) {
        get("api/customer/history?from=" + from + "&to=" + to + "&page=" + page, CustomerItemResponse.class, callback);
    }

    /** Creates a deal of the merchant's products, each item with its quantity and its included, required and extra flags. */
    public void createDeal(String name, double price, List<OrderItem> items, ResponseCallback<Deals> callback) {
        post("api/merchant/deals", dealBody(0, name, price, items), Deals.class, callback);
    }

    public void updateDeal(long dealId, String name, double price, List<OrderItem> items, ResponseCallback<Deals> callback) {
        post("api/merchant/deals/update", dealBody(dealId, name, price, items), Deals.class, callback);
    }

    /** The merchant's dine-in time slots, by date and time. */
    public void getDiningSlots(ResponseCallback<List<Timeslots>> callback) {
        get("api/merchant/dining-slots", listOf(Timeslots.class), callback);
    }

    private static JsonObject dealBody(long dealId, String name, double price, List<OrderItem> items) {
        JsonArray products = new JsonArray();
        for (OrderItem item : items) {
            JsonObject product = new JsonObject();
            product.addProperty("product_id", item.getProduct().getId());
            product.addProperty("quantity", item.getQuantity());
            product.addProperty("included", item.getIncluded());
            product.addProperty("required", item.getRequired());
            product.addProperty("extra", item.getExtra());
            products.add(product);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", dealId);
        body.addProperty("name", name);
        body.addProperty("price", price);
        body.add("products", products);
        return body;
    }

    private static Type listOf(Class<?> type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    private <T> void get(String path, Type type, ResponseCallback<T> callback) {
        send(new Request.Builder().url(host + path).get(), type, callback);
    }

    private <T> void post(String path, JsonObject body, Type type, ResponseCallback<T> callback) {
        send(new Request.Builder().url(host + path).post(RequestBody.create(gson.toJson(body), JSON)), type, callback);
    }

    /**
     * Sends the request with the user's token; an ApiResponse type gets the whole envelope, any
     * other type the envelope's data.
     */
    private <T> void send(Request.Builder request, Type type, ResponseCallback<T> callback) {
        if (token != null)
            request.header("Authorization", "Bearer " + token);
        final int sent = generation;
        http.newCall(request.tag(this).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled())
                    mainHandler.post(() -> {
                        if (sent == generation && !call.isCanceled())
                            callback.onResponse(null, false, "Could not reach the server.");
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T data = null;
                boolean success = false;
                String message;
                try {
                    ApiResponse answer = gson.fromJson(response.body().string(), ApiResponse.class);
                    success = answer.isSuccess();
                    message = answer.getMessage();
                    if (type == ApiResponse.class)
                        data = (T) answer;
                    else if (success && answer.getData() != null)
                        data = gson.fromJson(answer.getData(), type);
                } catch (RuntimeException e) {
                    message = "Unexpected answer from the server.";
                } catch (IOException e) {
                    message = "Could not reach the server.";
                } finally {
                    response.close();
                }
                T result = data;
                boolean ok = success;
                String text = message;
                mainHandler.post(() -> {
                    if (sent == generation && !call.isCanceled())
                        callback.onResponse(result, ok, text);
                });
            }
        });
    }
}
