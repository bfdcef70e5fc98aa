/*
 * Holds one line of an order as a Realm-stored object that Gson also reads from and writes to
 * JSON. Fields marked with SerializedName travel under the quoted key, which often differs from
 * the Java name: discountAmount is "discounted_amount", finalPrice is "after_discount" and product
 * is "item". Unmarked fields such as totalPrice, isSynced, isHeading, promoPrice, comments and
 * orderIDs have no such key. When Gson is set to honour Expose, those unmarked fields are local
 * only. All three constructors write the same block of defaults, and the full constructor then
 * overwrites part of it. Identity comes from getIdOrMId, while equals and hashCode depend only on
 * the product's id.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Objects;

/**
 * Extending RealmObject lets Realm persist the fields below, and Realm requires the public
 * no-argument constructor further down. Serializable lets the object pass through Java
 * serialization, so any field type added here must also be Serializable to keep that working.
 */
public class OrderItem extends RealmObject implements Serializable {

    /**
     * Server id. Every constructor first sets it to -1, and getIdOrMId treats any negative value
     * as not yet assigned.
     */
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * Fallback id that getIdOrMId returns while id is still negative. It also starts at -1 in
     * every constructor.
     */
    @SerializedName("m_id")
    @Expose
    private long mId;


    @SerializedName("quantity")
    @Expose
    private long quantity;

    /**
     * Has no JSON key, so Gson never fills it. Only the full constructor or setOriginal_quantity
     * gives it a value; otherwise it stays 0.
     */
    private long original_quantity;

    @SerializedName("item")
    @Expose
    private Product product;

    /**
     * Kept apart from the JSON-mapped totalAmount; this one has no key and is set only through the
     * full constructor or its setter.
     */
    private double totalPrice;
    private OrderCreatedBy createdBy;

    @SerializedName("item_created_on")
    @Expose
    private ServerDate createdAt;

    @SerializedName("unit_price")
    @Expose
    private double unitPrice;

    @SerializedName("total_amount")
    @Expose
    private double totalAmount;

    @SerializedName("discounted_amount")
    @Expose
    private double discountAmount;

    /**
     * Reachable through two accessor pairs, getDepositAmount/setDepositAmount and
     * getDeposit_amount/setDeposit_amount, which read and write this same field.
     */
    @SerializedName("deposit_amount")
    @Expose
    private double deposit_amount;

    @SerializedName("discount")
    @Expose
    private Discount discount;

    @SerializedName("after_discount")
    @Expose
    private double finalPrice;

    /**
     * Starts true both here and in every constructor, and has no JSON key. It changes only through
     * setSynced or the full constructor's argument.
     */
    private boolean isSynced = true;

    @SerializedName("is_temp")
    @Expose
    private int is_temp;

    @SerializedName("is_extra")
    @Expose
    private int is_extra;

    @SerializedName("is_regular")
    @Expose
    private int is_regular;

    @SerializedName("no_of_days")
    @Expose
    private int no_of_days;

    @SerializedName("tax")
    @Expose
    private double tax;

    @SerializedName("after_tax")
    @Expose
    private double afterTax;

    public double getAfterTax() {
        return afterTax;
    }

    public void setAfterTax(double afterTax) {
        this.afterTax = afterTax;
    }

    @SerializedName("weight")
    @Expose
    private double itemWeight;

    @SerializedName("size")
    @Expose
    private double itemSize;

    @SerializedName("height")
    @Expose
    private double itemHeight;

    @SerializedName("width")
    @Expose
    private double itemWidth;

    public double getItemWeight() {
        return itemWeight;
    }

    public void setItemWeight(double itemWeight) {
        this.itemWeight = itemWeight;
    }

    public double getItemSize() {
        return itemSize;
    }

    public void setItemSize(double itemSize) {
        this.itemSize = itemSize;
    }

    public double getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(double itemHeight) {
        this.itemHeight = itemHeight;
    }

    public double getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(double itemWidth) {
        this.itemWidth = itemWidth;
    }

    @SerializedName("order_item_size")
    @Expose
    private String order_item_size;

    @SerializedName("serial_no")
    @Expose
    private String serial_no;

    /**
     * Held as text while additional_charges is a double. Any caller doing arithmetic must parse
     * it; the default "0" parses to zero, but the full constructor can store null or non-numeric
     * text here.
     */
    @SerializedName("destination_charges")
    @Expose
    private String destination_charges = "0";

    @SerializedName("additional_charges")
    @Expose
    private double additional_charges = 0;

    public String getOrder_item_size() {
        return order_item_size;
    }

    public void setOrder_item_size(String order_item_size) {
        this.order_item_size = order_item_size;
    }

    @SerializedName("included")
    @Expose
    private int included = 0;

    @SerializedName("ingredients")
    @Expose
    private String ingredients;

    @SerializedName("required")
    @Expose
    private int required = 0;

    @SerializedName("extra")
    @Expose
    private int extra = 0;

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public int getDeal_index() {
        return deal_index;
    }

    public void setDeal_index(int deal_index) {
        this.deal_index = deal_index;
    }

    /**
     * Text id defaulting to "0", paired with deal_index below. Both are reset by every constructor
     * but never set by the full constructor's arguments.
     */
    @SerializedName("deal_id")
    @Expose
    private String deal_id = "0";

    @SerializedName("deal_index")
    @Expose
    private int deal_index = 0;


    /**
     * Starts as an empty list in every constructor, so a fresh item never returns null here.
     * setSizes can still replace it with null.
     */
    @SerializedName("sizes")
    @Expose
    private RealmList<Sizes> sizes = new RealmList<>();

    public RealmList<Sizes> getSizes() {
        return sizes;
    }

    public void setSizes(RealmList<Sizes> sizes) {
        this.sizes = sizes;
    }

    /**
     * Read from and written to the JSON key "tariff". None of the constructors touch it, so it
     * stays null until Gson or the setter fills it.
     */
    @SerializedName("tariff")
    @Expose
    private ItemTariff order_tariff;

    public ItemTariff getOrder_tariff() {
        return order_tariff;
    }

    public void setOrder_tariff(ItemTariff order_tariff) {
        this.order_tariff = order_tariff;
    }

    public boolean isHeading() {
        return isHeading;
    }

    public void setHeading(boolean heading) {
        isHeading = heading;
    }

    public String getHeadingName() {
        return headingName;
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    /**
     * Local-only pair with no JSON key, defaulting to false and "". No constructor takes them as
     * arguments, so only the setters change them.
     */
    private boolean isHeading = false;
    private String headingName = "";


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private boolean isEdit = false;

    public String getDeclared_amount() {
        return declared_amount;
    }

    public void setDeclared_amount(String declared_amount) {
        this.declared_amount = declared_amount;
    }

    public String getDeclared_insurance_amount() {
        return declared_insurance_amount;
    }

    public void setDeclared_insurance_amount(String declared_insurance_amount) {
        this.declared_insurance_amount = declared_insurance_amount;
    }

    @SerializedName("declared_amount")
    @Expose
    private String declared_amount;

    @SerializedName("declared_insurance_amount")
    @Expose
    private String declared_insurance_amount;

    /**
     * Both selected_product fields default to 0 and are not parameters of any constructor.
     */
    @SerializedName("selected_product_id")
    @Expose
    private long selected_product_id = 0;

    @SerializedName("selected_product_price")
    @Expose
    private double selected_product_price = 0;

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    @SerializedName("is_favorite")
    @Expose
    private boolean is_favorite = false;

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public int getPromoID() {
        return promoID;
    }

    public void setPromoID(int promoID) {
        this.promoID = promoID;
    }

    /**
     * Held as text with no JSON key, while promoID beside it is mapped from "promo_id". A JSON
     * round trip therefore keeps the id but drops this price.
     */
    private String promoPrice;

    @SerializedName("promo_id")
    @Expose
    private int promoID;

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    /**
     * Defaults to "" rather than null in every constructor, so getImageBase64 returns an empty
     * string until the setter runs.
     */
    private String imageBase64 = "";


    public String getQc_value() {
        return qc_value;
    }

    public void setQc_value(String qc_value) {
        this.qc_value = qc_value;
    }

    /**
     * Has no field initialiser; each constructor gives it "0". grade below works the same way, and
     * comments gets "".
     */
    private String qc_value;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    private String comments;

    public int getEnterQuantity() {
        return enterQuantity;
    }

    public void setEnterQuantity(int enterQuantity) {
        this.enterQuantity = enterQuantity;
    }

    private int enterQuantity;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    private String grade;

    public RealmList<String> getOrderIDs() {
        return orderIDs;
    }

    public void setOrderIDs(RealmList<String> orderIDs) {
        this.orderIDs = orderIDs;
    }

    public ItemDeal getItemDeal() {
        return itemDeal;
    }

    public void setItemDeal(ItemDeal itemDeal) {
        this.itemDeal = itemDeal;
    }

    /**
     * No constructor sets it, and it has no JSON key, so it is null until setItemDeal.
     */
    private ItemDeal itemDeal;

    /**
     * Has no initialiser here; each constructor creates an empty list. It has no JSON key, so Gson
     * leaves it as the constructor made it.
     */
    private RealmList<String> orderIDs;

    /**
     * Sets only quantity and product after the shared defaults. Prices, tax, dimensions and every
     * other field not in that block keep Java defaults of 0 or null. getIdOrMId returns -1 until
     * setId or setmId runs.
     */
    public OrderItem(long quantity, Product product) {
        id = -1;
        mId = -1;
        isSynced = true;
        destination_charges = "0";
        additional_charges = 0;
        included = 0;
        required = 0;
        extra = 0;
        deal_id = "0";
        deal_index = 0;
        sizes = new RealmList<>();
        isHeading = false;
        headingName = "";
        isEdit = false;
        selected_product_id =0;
        selected_product_price=0;
        is_favorite = false;
        imageBase64 = "";
        qc_value="0";
        comments="";
        enterQuantity = 0;
        grade = "0";
        orderIDs = new RealmList<>();

        this.quantity = quantity;
        this.product = product;
    }

    /**
     * Only the shared defaults, so both ids are -1 and getIdOrMId returns -1. Realm needs this
     * public no-argument form; Gson also uses a no-argument constructor when one exists, then
     * overwrites the mapped fields from the JSON.
     */
    public OrderItem() {
        id = -1;
        mId = -1;
        isSynced = true;
        destination_charges = "0";
        additional_charges = 0;
        included = 0;
        required = 0;
        extra = 0;
        deal_id = "0";
        deal_index = 0;
        sizes = new RealmList<>();
        isHeading = false;
        headingName = "";
        isEdit = false;
        selected_product_id =0;
        selected_product_price=0;
        is_favorite = false;
        imageBase64 = "";
        qc_value="0";
        comments = "";
        enterQuantity = 0;
        grade = "0";
        orderIDs = new RealmList<>();
    }

    /**
     * Writes the shared defaults first, then copies every argument over the matching field. Fields
     * that are not parameters keep their defaults: included, required, extra, deal_id, deal_index,
     * sizes, isHeading, headingName, selected_product_id, selected_product_price, is_favorite,
     * imageBase64, qc_value, comments, enterQuantity, grade and orderIDs.
     */
    public OrderItem(long id, long mId, long quantity, long original_quantity, Product product, double totalPrice,
                     OrderCreatedBy createdBy, ServerDate createdAt, double unitPrice,
                     double totalAmount, double discountAmount, double deposit_amount, Discount discount, double finalPrice,
                     boolean isSynced, int is_temp, int is_extra, int is_regular, int no_of_days, double tax, double afterTax, double itemWeight,
                     double itemSize, double itemHeight, double itemWidth, String order_item_size, String serial_no,
                     String destination_charges, double additional_charges, boolean isEdit) {
        // The first assignments to id, mId, isSynced, destination_charges, additional_charges and
        // isEdit in this block are replaced by the argument copies below. Only the remaining
        // defaults have lasting effect.
        this.id = -1;
        this.mId = -1;
        this.isSynced = true;
        this.destination_charges = "0";
        this.additional_charges = 0;
        this.included = 0;
        this.required = 0;
        this.extra = 0;
        this.deal_id = "0";
        this.deal_index = 0;
        this.sizes = new RealmList<>();
        this.isHeading = false;
        this.headingName="";
        this.isEdit = false;
        this.selected_product_id =0;
        this.selected_product_price=0;
        is_favorite = false;
        this.imageBase64 = "";
        this.qc_value = "0";
        this.comments = "";
        this.enterQuantity = 0;
        this.grade = "0";
        this.orderIDs = new RealmList<>();

        // Arguments are copied as given with no checks, so a null destination_charges or a
        // negative quantity is stored unchanged. For example, id 7 with mId -1 makes getIdOrMId
        // return 7.
        this.id = id;
        this.mId = mId;
        this.quantity = quantity;
        this.original_quantity = original_quantity;
        this.product = product;
        this.totalPrice = totalPrice;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.unitPrice = unitPrice;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
        this.deposit_amount = deposit_amount;
        this.discount = discount;
        this.finalPrice = finalPrice;
        this.isSynced = isSynced;
        this.is_temp = is_temp;
        this.is_extra = is_extra;
        this.is_regular = is_regular;
        this.no_of_days = no_of_days;
        this.tax = tax;
        this.afterTax = afterTax;
        this.itemWeight = itemWeight;
        this.itemSize = itemSize;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.order_item_size = order_item_size;
        this.serial_no = serial_no;
        this.destination_charges = destination_charges;
        this.additional_charges = additional_charges;
        this.isEdit = isEdit;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public int getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(int is_temp) {
        this.is_temp = is_temp;
    }

    public int getIs_extra() {
        return is_extra;
    }

    public void setIs_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    public int getIs_regular() {
        return is_regular;
    }

    public void setIs_regular(int is_regular) {
        this.is_regular = is_regular;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public long getOriginal_quantity() {
        return original_quantity;
    }

    public void setOriginal_quantity(long original_quantity) {
        this.original_quantity = original_quantity;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public OrderCreatedBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(OrderCreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public ServerDate getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ServerDate createdAt) {
        this.createdAt = createdAt;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDepositAmount() {
        return deposit_amount;
    }

    public void setDepositAmount(double deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public double getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(double deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    // Server id once assigned, otherwise the local id.
    public long getIdOrMId() {
        // Any id of 0 or more wins over mId. A fresh item with id -1 and mId 3 returns 3; after
        // setId(42) it returns 42, and with both at -1 it returns -1.
        return id >= 0 ? id : mId;
    }

    public void setIncluded(int included) {
        this.included = included;
    }

    public int getIncluded() {
        return included;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getRequired() {
        return required;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getExtra() {
        return extra;
    }

    public String getDestination_charges() {
        return destination_charges;
    }

    public void setDestination_charges(String destination_charges) {
        this.destination_charges = destination_charges;
    }

    public double getAdditional_charges() {
        return additional_charges;
    }

    public void setAdditional_charges(double additional_charges) {
        this.additional_charges = additional_charges;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public long getSelected_product_id() {
        return selected_product_id;
    }

    public void setSelected_product_id(long selected_product_id) {
        this.selected_product_id = selected_product_id;
    }

    public double getSelected_product_price() {
        return selected_product_price;
    }

    public void setSelected_product_price(double selected_product_price) {
        this.selected_product_price = selected_product_price;
    }

    @Override
    public boolean equals(Object obj) {
        // Stays false for null and for any object that is not an OrderItem, so those cases need no
        // separate exit.
        boolean isEqual = false;

        // Two items are equal only when both carry a product and the products share an id;
        // quantity, price and ids are not compared. An item without a product is equal only to
        // itself.
        if (obj != null && obj instanceof OrderItem) {
            OrderItem i = (OrderItem) obj;

            // The identity test comes first, so an item whose product is null still equals itself.
            // Otherwise, two items whose products both have id 5 are equal even with quantities 1
            // and 3. A list's contains or a HashSet will then treat them as the same line.
            if (i == this || (i.getProduct() != null && getProduct() != null && i.getProduct().getId() == getProduct().getId())) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Built from the same product id that equals compares, so equal items always share a hash,
        // and every item without a product hashes to 0. Calling setProduct on an item already held
        // in a HashSet or used as a HashMap key changes its hash, so it can no longer be found
        // there.
        return getProduct() != null ? Objects.hashCode(getProduct().getId()) : 0;
    }

    @Override
    public String toString() {
        // Prints the fields only up to isEdit; deal_id, sizes, order_tariff, promo values,
        // imageBase64, orderIDs and the other later fields do not appear. product, createdBy,
        // createdAt and discount are printed through their own toString, or as "null".
        return "OrderItem{" +
                "id=" + id +
                ", mId=" + mId +
                ", quantity=" + quantity +
                ", original_quantity=" + original_quantity +
                ", product=" + product +
                ", totalPrice=" + totalPrice +
                ", createdBy=" + createdBy +
                ", createdAt=" + createdAt +
                ", unitPrice=" + unitPrice +
                ", totalAmount=" + totalAmount +
                ", discountAmount=" + discountAmount +
                ", deposit_amount=" + deposit_amount +
                ", discount=" + discount +
                ", finalPrice=" + finalPrice +
                ", isSynced=" + isSynced +
                ", is_temp=" + is_temp +
                ", is_extra=" + is_extra +
                ", is_regular=" + is_regular +
                ", no_of_days=" + no_of_days +
                ", tax=" + tax +
                ", afterTax=" + afterTax +
                ", itemWeight=" + itemWeight +
                ", itemSize=" + itemSize +
                ", itemHeight=" + itemHeight +
                ", itemWidth=" + itemWidth +
                ", order_item_size='" + order_item_size + '\'' +
                ", serial_no='" + serial_no + '\'' +
                ", destination_charges='" + destination_charges + '\'' +
                ", additional_charges=" + additional_charges +
                ", included=" + included +
                ", required=" + required +
                ", extra=" + extra +
                ", isEdit=" + isEdit +
                '}';
    }


}
