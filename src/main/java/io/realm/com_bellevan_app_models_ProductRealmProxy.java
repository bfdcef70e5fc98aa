/*
 * Maps the Product model onto its Realm table. ProductColumnInfo resolves a column key for each of
 * the 55 Product properties by name. The realmGet$ and realmSet$ overrides read and write those
 * columns on the row held in proxyState; b() fills columnInfo and proxyState once, from the object
 * context that newProxy and copyOrUpdate load before they construct a proxy. The static half
 * declares the table schema and copies an unmanaged Product graph into a Realm through
 * copyOrUpdate, which picks update or insert by looking up id. It also builds unmanaged copies
 * down to a depth limit in createDetachedCopy. Each recursive copy threads one identity cache
 * through every call, so an object reached twice maps to a single result.
 */
package io.realm;

import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Discount;
import com.bellevan.app.models.FoodSizes;
import com.bellevan.app.models.GoTrovePrice;
import com.bellevan.app.models.Image;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ProductImages;
import com.bellevan.app.models.ProductIngredients;
import com.bellevan.app.models.ProductPromos;
import com.bellevan.app.models.ShortCompany;
import com.bellevan.app.models.WarehouseStock;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_ProductRealmProxy extends Product
    implements io.realm.internal.RealmObjectProxy {

    /**
     * Holds one column key per Product property, 55 in all, matching the count given to super.
     * Each key is looked up by its persisted property name in the "Product" object schema, so the
     * strings follow stored names such as order_id rather than the Java field names. A field added
     * here must also be assigned in the constructor and copied in b; otherwise the destination of
     * a copy keeps whatever value it held for that column.
     */
    static final class ProductColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Key of the id column, the only column copyOrUpdate searches when it chooses between
         * update and insert.
         */
        long idIndex;
        long nameIndex;
        long orderIdIndex;
        /**
         * Key of a LIST column. The list getters and setters open it with F1 as an OsList instead
         * of reading a scalar.
         */
        long warehouseStocksIndex;
        long skuCodeIndex;
        long skuBarcodeImageIndex;
        long skuBarcodeIndex;
        long barCodeIndex;
        /**
         * Key of an OBJECT column. Its getter tests it with N1 and reads the linked key with q1.
         */
        long brandIndex;
        long priceIndex;
        long categoryIndex;
        long productImageIndex;
        long unitIndex;
        long descriptionIndex;
        long unitQuantityIndex;
        long inStockIndex;
        long taxIndex;
        long taxPercentIndex;
        long discountsIndex;
        long imageUrlIndex;
        long measurementUnitIndex;
        long instockRemainingIndex;
        long externalCodeIndex;
        long volumeIndex;
        long weightIndex;
        long dealQtyIndex;
        long includedIndex;
        long requiredIndex;
        long extrasIndex;
        long imageDescriptionIndex;
        long isBidIndex;
        long isProductScanIndex;
        long isDistanceIndex;
        long ingredientsIndex;
        long sizesIndex;
        long isUnitMultipleByQtyIndex;
        long companyIndex;
        long goTrovePriceIndex;
        long maxRequiredIndex;
        long maxIncludedIndex;
        long minRequiredIndex;
        long minIncludedIndex;
        long isFavoriteIndex;
        long imageChilliIndex;
        long imageHealthyIndex;
        long imageVegetarianIndex;
        long servingSizeIndex;
        long preparationTimeIndex;
        long caloriesIndex;
        long promosIndex;
        long imagesIndex;
        long isHeadingIndex;
        long selectedQtyIndex;
        long promoCodeIndex;
        long promoPriceIndex;

        /**
         * Resolves every key against the object schema registered as "Product". Each call to a
         * passes the property name twice with that schema, and the strings must stay identical to
         * the names declared in buildSchemaInfo so that both places describe the same column.
         */
        ProductColumnInfo(OsSchemaInfo schemaInfo) {
            // 55 is the number of index fields assigned below and the property count given to the
            // builder in buildSchemaInfo, so all three must change together when a property is
            // added or removed.
            super(55);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Product");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.orderIdIndex = a("order_id", "order_id", objectSchemaInfo);
            this.warehouseStocksIndex = a("warehouseStocks", "warehouseStocks", objectSchemaInfo);
            this.skuCodeIndex = a("skuCode", "skuCode", objectSchemaInfo);
            this.skuBarcodeImageIndex = a("sku_barcode_image", "sku_barcode_image", objectSchemaInfo);
            this.skuBarcodeIndex = a("sku_barcode", "sku_barcode", objectSchemaInfo);
            this.barCodeIndex = a("barCode", "barCode", objectSchemaInfo);
            this.brandIndex = a("brand", "brand", objectSchemaInfo);
            this.priceIndex = a("price", "price", objectSchemaInfo);
            this.categoryIndex = a("category", "category", objectSchemaInfo);
            this.productImageIndex = a("productImage", "productImage", objectSchemaInfo);
            this.unitIndex = a("unit", "unit", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.unitQuantityIndex = a("unitQuantity", "unitQuantity", objectSchemaInfo);
            this.inStockIndex = a("inStock", "inStock", objectSchemaInfo);
            this.taxIndex = a("tax", "tax", objectSchemaInfo);
            this.taxPercentIndex = a("taxPercent", "taxPercent", objectSchemaInfo);
            this.discountsIndex = a("discounts", "discounts", objectSchemaInfo);
            this.imageUrlIndex = a("image_url", "image_url", objectSchemaInfo);
            this.measurementUnitIndex = a("measurementUnit", "measurementUnit", objectSchemaInfo);
            this.instockRemainingIndex = a("instockRemaining", "instockRemaining", objectSchemaInfo);
            this.externalCodeIndex = a("externalCode", "externalCode", objectSchemaInfo);
            this.volumeIndex = a("volume", "volume", objectSchemaInfo);
            this.weightIndex = a("weight", "weight", objectSchemaInfo);
            this.dealQtyIndex = a("dealQty", "dealQty", objectSchemaInfo);
            this.includedIndex = a("included", "included", objectSchemaInfo);
            this.requiredIndex = a("required", "required", objectSchemaInfo);
            this.extrasIndex = a("extras", "extras", objectSchemaInfo);
            this.imageDescriptionIndex = a("image_description", "image_description", objectSchemaInfo);
            this.isBidIndex = a("is_bid", "is_bid", objectSchemaInfo);
            this.isProductScanIndex = a("is_product_scan", "is_product_scan", objectSchemaInfo);
            this.isDistanceIndex = a("isDistance", "isDistance", objectSchemaInfo);
            this.ingredientsIndex = a("ingredients", "ingredients", objectSchemaInfo);
            this.sizesIndex = a("sizes", "sizes", objectSchemaInfo);
            this.isUnitMultipleByQtyIndex = a("isUnitMultipleByQty", "isUnitMultipleByQty", objectSchemaInfo);
            this.companyIndex = a("company", "company", objectSchemaInfo);
            this.goTrovePriceIndex = a("goTrovePrice", "goTrovePrice", objectSchemaInfo);
            this.maxRequiredIndex = a("max_required", "max_required", objectSchemaInfo);
            this.maxIncludedIndex = a("max_included", "max_included", objectSchemaInfo);
            this.minRequiredIndex = a("min_required", "min_required", objectSchemaInfo);
            this.minIncludedIndex = a("min_included", "min_included", objectSchemaInfo);
            this.isFavoriteIndex = a("is_favorite", "is_favorite", objectSchemaInfo);
            this.imageChilliIndex = a("image_chilli", "image_chilli", objectSchemaInfo);
            this.imageHealthyIndex = a("image_healthy", "image_healthy", objectSchemaInfo);
            this.imageVegetarianIndex = a("image_vegetarian", "image_vegetarian", objectSchemaInfo);
            this.servingSizeIndex = a("serving_size", "serving_size", objectSchemaInfo);
            this.preparationTimeIndex = a("preparation_time", "preparation_time", objectSchemaInfo);
            this.caloriesIndex = a("calories", "calories", objectSchemaInfo);
            this.promosIndex = a("promos", "promos", objectSchemaInfo);
            this.imagesIndex = a("images", "images", objectSchemaInfo);
            this.isHeadingIndex = a("isHeading", "isHeading", objectSchemaInfo);
            this.selectedQtyIndex = a("selectedQty", "selectedQty", objectSchemaInfo);
            this.promoCodeIndex = a("promo_code", "promo_code", objectSchemaInfo);
            this.promoPriceIndex = a("promo_price", "promo_price", objectSchemaInfo);
        }

        /**
         * Copies every key from one ProductColumnInfo to another, field by field. Both arguments
         * are cast to ProductColumnInfo, so passing column info for another model class throws
         * ClassCastException before anything is copied.
         */
        @Override
        protected final void b(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final ProductColumnInfo src = (ProductColumnInfo) rawSrc;
            final ProductColumnInfo dst = (ProductColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.orderIdIndex = src.orderIdIndex;
            dst.warehouseStocksIndex = src.warehouseStocksIndex;
            dst.skuCodeIndex = src.skuCodeIndex;
            dst.skuBarcodeImageIndex = src.skuBarcodeImageIndex;
            dst.skuBarcodeIndex = src.skuBarcodeIndex;
            dst.barCodeIndex = src.barCodeIndex;
            dst.brandIndex = src.brandIndex;
            dst.priceIndex = src.priceIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.productImageIndex = src.productImageIndex;
            dst.unitIndex = src.unitIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.unitQuantityIndex = src.unitQuantityIndex;
            dst.inStockIndex = src.inStockIndex;
            dst.taxIndex = src.taxIndex;
            dst.taxPercentIndex = src.taxPercentIndex;
            dst.discountsIndex = src.discountsIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.measurementUnitIndex = src.measurementUnitIndex;
            dst.instockRemainingIndex = src.instockRemainingIndex;
            dst.externalCodeIndex = src.externalCodeIndex;
            dst.volumeIndex = src.volumeIndex;
            dst.weightIndex = src.weightIndex;
            dst.dealQtyIndex = src.dealQtyIndex;
            dst.includedIndex = src.includedIndex;
            dst.requiredIndex = src.requiredIndex;
            dst.extrasIndex = src.extrasIndex;
            dst.imageDescriptionIndex = src.imageDescriptionIndex;
            dst.isBidIndex = src.isBidIndex;
            dst.isProductScanIndex = src.isProductScanIndex;
            dst.isDistanceIndex = src.isDistanceIndex;
            dst.ingredientsIndex = src.ingredientsIndex;
            dst.sizesIndex = src.sizesIndex;
            dst.isUnitMultipleByQtyIndex = src.isUnitMultipleByQtyIndex;
            dst.companyIndex = src.companyIndex;
            dst.goTrovePriceIndex = src.goTrovePriceIndex;
            dst.maxRequiredIndex = src.maxRequiredIndex;
            dst.maxIncludedIndex = src.maxIncludedIndex;
            dst.minRequiredIndex = src.minRequiredIndex;
            dst.minIncludedIndex = src.minIncludedIndex;
            dst.isFavoriteIndex = src.isFavoriteIndex;
            dst.imageChilliIndex = src.imageChilliIndex;
            dst.imageHealthyIndex = src.imageHealthyIndex;
            dst.imageVegetarianIndex = src.imageVegetarianIndex;
            dst.servingSizeIndex = src.servingSizeIndex;
            dst.preparationTimeIndex = src.preparationTimeIndex;
            dst.caloriesIndex = src.caloriesIndex;
            dst.promosIndex = src.promosIndex;
            dst.imagesIndex = src.imagesIndex;
            dst.isHeadingIndex = src.isHeadingIndex;
            dst.selectedQtyIndex = src.selectedQtyIndex;
            dst.promoCodeIndex = src.promoCodeIndex;
            dst.promoPriceIndex = src.promoPriceIndex;
        }
    }

    /**
     * Source of every column key the accessors use. It stays null until b() assigns it from the
     * context, so an accessor reached before b() has run has no keys to read.
     */
    private com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo columnInfo;
    /**
     * Also serves as the once-only guard in b(): b() does its work only while this is null, so the
     * state is created a single time per proxy.
     */
    private ProxyState<Product> proxyState;
    /**
     * Wrappers built lazily by the six list getters and kept for the proxy's lifetime. Once a
     * getter has created its list, every later call hands back that same RealmList instance.
     */
    private RealmList<WarehouseStock> warehouseStocksList;
    private RealmList<Discount> discountsList;
    private RealmList<ProductIngredients> ingredientsList;
    private RealmList<FoodSizes> sizesList;
    private RealmList<ProductPromos> promosList;
    private RealmList<ProductImages> imagesList;

    com_bellevan_app_models_ProductRealmProxy() {
        proxyState.p();
    }

    /**
     * Does its work at most once per proxy, because the null test on proxyState turns every later
     * call into a no-op. It copies the column info and four further values out of the context
     * returned by BaseRealm.k.get(), so it depends on that context still holding what newProxy or
     * copyOrUpdate stored there through g.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        // Same context object that newProxy and copyOrUpdate load through g just before they
        // construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast expects c() to return the Product column info handed to g:
        // realm.m().c(Product.class) in newProxy, or the columnInfo argument in copyOrUpdate.
        columnInfo = (com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo) context.c();
        // The state is created before its four setters run, so proxyState is already non-null if
        // b() is entered again during this setup.
        proxyState = new ProxyState<Product>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Returns the state b() created, or null if b() has not run yet. Other classes call it on
     * linked objects to reach their row through g().
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key with the 17 and 31 multiplier
     * scheme. Two proxies over the same row of the same realm file therefore hash alike, while the
     * same key in another table or file usually hashes differently. A null path or table name adds
     * 0 instead of throwing.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().b1().p();
        long objKey = proxyState.g().U1();

        // Example with a path and table name that both hash to 0 and a folded key of 3: 31*17 =
        // 527, then 31*527 = 16337, then 31*16337 + 3 = 506450.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its high and low halves. Key 0x100000002
        // gives 1 ^ 2 = 3 after the int cast.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Reads the primary-key column as a long through E1. Like every getter here, it calls d() on
     * the realm first.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.idIndex);
    }

    /**
     * Never writes an id. When i() is true the value is ignored and the method returns; otherwise
     * it throws after calling d(). A new row gets its id only in insert, which puts it into the
     * builder before the row exists.
     */
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary key is only set while the object is being created
            return;
        }
        proxyState.f().d();
        // Reached by every call outside the i() branch, including one that passes the id the row
        // already holds.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads name through O1. Like every String getter in this class, it returns the stored value
     * without substituting a default.
     */
    public String realmGet$name() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.nameIndex);
    }

    /**
     * Two exclusive paths, chosen by proxyState.i(). The first writes only when proxyState.d() is
     * true, and sends the value straight to the table through row.b1() with the row key U1 and a
     * trailing true. The second calls d() on the realm and writes through the row itself. All 20
     * String setters in this class share this shape.
     */
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            // On this path a false d() drops the value silently: no write happens and no exception
            // is raised.
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            // Null takes the dedicated null call on both paths (E here, k1 below) and is never
            // passed to the string writers F or c1.
            if (value == null) {
                row.b1().E(columnInfo.nameIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.nameIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.nameIndex);
            } else {
                proxyState.g().c1(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Reads order_id, a plain long column like id, but unlike id it can be changed after creation.
     */
    @SuppressWarnings("cast")
    public long realmGet$order_id() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.orderIdIndex);
    }

    /**
     * A primitive long, so the setter has no null branch. D on the table path and f1 on the row
     * path take the value directly.
     */
    public void realmSet$order_id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.orderIdIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.orderIdIndex, value);
        }
    }

    /**
     * On the first call, wraps the column's OsList from F1 in a RealmList of WarehouseStock and
     * stores it in warehouseStocksList. Later calls skip F1 and return that same instance, so
     * every caller shares one wrapper for this proxy.
     */
    public RealmList<WarehouseStock> realmGet$warehouseStocks() {
        proxyState.f().d();
        if (warehouseStocksList != null) {
            return warehouseStocksList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.warehouseStocksIndex);
            warehouseStocksList = new RealmList<WarehouseStock>(WarehouseStock.class, osList, proxyState.f());
            return warehouseStocksList;
        }
    }

    /**
     * Unlike the scalar setters, the i() branch here does not write and return. It only filters
     * and rebuilds the value, then falls through to the write shared with the other path. On that
     * branch the call is skipped when d() is false or when proxyState.e() names "warehouseStocks".
     */
    public void realmSet$warehouseStocks(RealmList<WarehouseStock> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("warehouseStocks")) {
                return;
            }
            // When value.x() is false, a fresh RealmList is built. Null and managed elements are
            // kept as they are, and each unmanaged element is replaced by what realm.D returns for
            // it. The caller's own list object is left as it was.
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<WarehouseStock> originalList = value;
                value = new RealmList<WarehouseStock>();
                for (WarehouseStock item : originalList) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.D(item));
                    }
                }
            }
        }

        // Write shared by both paths. Equal sizes let each slot be overwritten in place with S.
        // Any size difference, or a null value, clears with H first. Example: with 3 stored links,
        // a new list of 3 gives S at 0, 1 and 2; a list of 2 gives H then two k appends; null
        // gives H and leaves the list empty.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.warehouseStocksIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WarehouseStock linkedObject = value.get(i);
                // c(linkedObject) runs before the element's row key is read. The key comes from
                // the element's own proxy state, a().g().U1(), which is why every element is cast
                // to RealmObjectProxy.
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, clear the list and populate it again
            osList.H();
            // A null value returns here after H, so setting null empties the stored list rather
            // than leaving the old links in place.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WarehouseStock linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Text column read through O1. Nothing here parses or validates it.
     */
    public String realmGet$skuCode() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.skuCodeIndex);
    }

    /**
     * Same two-path write as realmSet$name, against skuCodeIndex. Null goes through E or k1,
     * depending on the path.
     */
    public void realmSet$skuCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.skuCodeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.skuCodeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.skuCodeIndex);
            } else {
                proxyState.g().c1(columnInfo.skuCodeIndex, value);
            }
        }
    }

    /**
     * Text column holding whatever string was written. The getter does not resolve it to anything.
     */
    public String realmGet$sku_barcode_image() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.skuBarcodeImageIndex);
    }

    /**
     * Two-path String write on skuBarcodeImageIndex. The first path writes nothing when d() is
     * false.
     */
    public void realmSet$sku_barcode_image(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.skuBarcodeImageIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.skuBarcodeImageIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.skuBarcodeImageIndex);
            } else {
                proxyState.g().c1(columnInfo.skuBarcodeImageIndex, value);
            }
        }
    }

    /**
     * Plain text read of the sku_barcode column through O1.
     */
    public String realmGet$sku_barcode() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.skuBarcodeIndex);
    }

    /**
     * Writes sku_barcode with the same null handling as the other String setters. Its column,
     * skuBarcodeIndex, is separate from barCodeIndex below.
     */
    public void realmSet$sku_barcode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.skuBarcodeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.skuBarcodeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.skuBarcodeIndex);
            } else {
                proxyState.g().c1(columnInfo.skuBarcodeIndex, value);
            }
        }
    }

    /**
     * Reads barCode, a column distinct from sku_barcode even though both hold text.
     */
    public String realmGet$barCode() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.barCodeIndex);
    }

    /**
     * Two-path String write on barCodeIndex. A null value clears the column instead of storing an
     * empty string.
     */
    public void realmSet$barCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.barCodeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.barCodeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.barCodeIndex);
            } else {
                proxyState.g().c1(columnInfo.barCodeIndex, value);
            }
        }
    }

    /**
     * Returns null when N1 is true for brandIndex. Otherwise it asks the realm, through i, for a
     * Brand over the key q1 reads from the column, passing false and an empty list. Unlike the
     * list getters, nothing is cached in this proxy, so each call goes back to the row.
     */
    public Brand realmGet$brand() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.brandIndex)) {
            return null;
        }
        return proxyState.f().i(Brand.class, proxyState.g().q1(columnInfo.brandIndex), false, Collections.<String>emptyList());
    }

    /**
     * The realm is fetched before the two paths split, but only the i() path uses it: there an
     * unmanaged Brand is first replaced by realm.E(value), and the call is skipped when e() names
     * "brand". Both paths then clear the link with I1 for null, or run c(value) and store the
     * value's row key U1, through C on the table or e1 on the row.
     */
    public void realmSet$brand(Brand value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("brand")) {
                return;
            }
            // Managed values are linked as they are. Only unmanaged ones go through realm.E, and
            // the result is what gets linked.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.E(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.brandIndex);
            } else {
                // c(value) is called before the value's key is read through its own proxy state,
                // which is why value is cast to RealmObjectProxy.
                proxyState.c(value);
                row.b1().C(columnInfo.brandIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.brandIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.brandIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Read through n1 as a double, so unlike promo_price, which is a String column, price comes
     * back numeric.
     */
    public double realmGet$price() {
        proxyState.f().d();
        return (double) proxyState.g().n1(columnInfo.priceIndex);
    }

    /**
     * Double write: B on the table path, R1 on the row path. price, tax and taxPercent all share
     * this shape.
     */
    public void realmSet$price(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().B(columnInfo.priceIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().R1(columnInfo.priceIndex, value);
        }
    }

    /**
     * Same lookup as realmGet$brand, resolving a Category through i. It returns null when N1 is
     * true for categoryIndex.
     */
    public Category realmGet$category() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.categoryIndex)) {
            return null;
        }
        return proxyState.f().i(Category.class, proxyState.g().q1(columnInfo.categoryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Object-link setter for category. An unmanaged value is replaced through realm.E on the i()
     * path only, and null clears the link with I1 on either path.
     */
    public void realmSet$category(Category value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("category")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.E(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.categoryIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.categoryIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.categoryIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.categoryIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Resolves the productImage link into an Image through i. It is separate from the images list,
     * which links ProductImages.
     */
    public Image realmGet$productImage() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.productImageIndex)) {
            return null;
        }
        return proxyState.f().i(Image.class, proxyState.g().q1(columnInfo.productImageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Object-link setter for productImage. The i() branch is skipped when e() names "productImage"
     * or when d() is false.
     */
    public void realmSet$productImage(Image value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("productImage")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.E(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.productImageIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.productImageIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.productImageIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.productImageIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Text column read through O1, separate from the measurementUnit object link.
     */
    public String realmGet$unit() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.unitIndex);
    }

    /**
     * Two-path String write on unitIndex. Writing here does not touch the measurementUnit link.
     */
    public void realmSet$unit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.unitIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.unitIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.unitIndex);
            } else {
                proxyState.g().c1(columnInfo.unitIndex, value);
            }
        }
    }

    /**
     * Reads the description text as stored.
     */
    public String realmGet$description() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.descriptionIndex);
    }

    /**
     * Two-path String write on descriptionIndex, with null cleared through E or k1.
     */
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.descriptionIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.descriptionIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.descriptionIndex);
            } else {
                proxyState.g().c1(columnInfo.descriptionIndex, value);
            }
        }
    }

    /**
     * Stored as a STRING column, so callers get text back rather than a number.
     */
    public String realmGet$unitQuantity() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.unitQuantityIndex);
    }

    /**
     * Writes unitQuantity as text. Null clears the column rather than being stored as an empty
     * string.
     */
    public void realmSet$unitQuantity(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.unitQuantityIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.unitQuantityIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.unitQuantityIndex);
            } else {
                proxyState.g().c1(columnInfo.unitQuantityIndex, value);
            }
        }
    }

    /**
     * Long read through E1. The value is returned unchanged, with no narrowing, unlike the int
     * getters.
     */
    @SuppressWarnings("cast")
    public long realmGet$inStock() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.inStockIndex);
    }

    /**
     * Long write: D on the table path, f1 on the row path. There is no null branch because the
     * type is primitive.
     */
    public void realmSet$inStock(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.inStockIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.inStockIndex, value);
        }
    }

    /**
     * Double read of the tax column, which is separate from taxPercent.
     */
    public double realmGet$tax() {
        proxyState.f().d();
        return (double) proxyState.g().n1(columnInfo.taxIndex);
    }

    /**
     * Double write for tax. Nothing here relates it to price or taxPercent; each column is written
     * independently.
     */
    public void realmSet$tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().B(columnInfo.taxIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().R1(columnInfo.taxIndex, value);
        }
    }

    /**
     * Double read through n1, with no scaling applied here.
     */
    public double realmGet$taxPercent() {
        proxyState.f().d();
        return (double) proxyState.g().n1(columnInfo.taxPercentIndex);
    }

    /**
     * Double write for taxPercent, taken as given, with no range check.
     */
    public void realmSet$taxPercent(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().B(columnInfo.taxPercentIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().R1(columnInfo.taxPercentIndex, value);
        }
    }

    /**
     * Lazily wraps the discounts OsList in a RealmList of Discount and keeps it in discountsList,
     * so repeated calls return one instance.
     */
    public RealmList<Discount> realmGet$discounts() {
        proxyState.f().d();
        if (discountsList != null) {
            return discountsList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.discountsIndex);
            discountsList = new RealmList<Discount>(Discount.class, osList, proxyState.f());
            return discountsList;
        }
    }

    /**
     * Follows the warehouseStocks setter, except that unmanaged Discount elements are replaced
     * through realm.E rather than realm.D. The i() path only prepares the value and then falls
     * through to the shared write.
     */
    public void realmSet$discounts(RealmList<Discount> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("discounts")) {
                return;
            }
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<Discount> original = value;
                value = new RealmList<>();
                for (Discount item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        // Equal length overwrites each slot with S. Otherwise the list is cleared with H and
        // refilled with k. Null ends after the clear, leaving no discounts linked.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.discountsIndex);
        if (value != null && value.size() == osList.V()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Discount linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Discount linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Text read of image_url through O1.
     */
    public String realmGet$image_url() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.imageUrlIndex);
    }

    /**
     * Two-path String write on imageUrlIndex, with null handled through E or k1.
     */
    public void realmSet$image_url(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.imageUrlIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.imageUrlIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.imageUrlIndex);
            } else {
                proxyState.g().c1(columnInfo.imageUrlIndex, value);
            }
        }
    }

    /**
     * Resolves measurementUnit through i, or returns null when N1 is true for its column.
     */
    public MeasurementUnit realmGet$measurementUnit() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.measurementUnitIndex)) {
            return null;
        }
        return proxyState.f().i(MeasurementUnit.class, proxyState.g().q1(columnInfo.measurementUnitIndex), false, Collections.<String>emptyList());
    }

    /**
     * Object-link setter for measurementUnit. An unmanaged value goes through realm.E on the i()
     * path, and null clears the link with I1.
     */
    public void realmSet$measurementUnit(MeasurementUnit value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("measurementUnit")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.E(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.measurementUnitIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.measurementUnitIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.measurementUnitIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.measurementUnitIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Long read of instockRemaining, a column independent of inStock.
     */
    @SuppressWarnings("cast")
    public long realmGet$instockRemaining() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.instockRemainingIndex);
    }

    /**
     * Long write: D or f1, with no relation to inStock enforced here.
     */
    public void realmSet$instockRemaining(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.instockRemainingIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.instockRemainingIndex, value);
        }
    }

    /**
     * Text read of externalCode.
     */
    public String realmGet$externalCode() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.externalCodeIndex);
    }

    /**
     * Two-path String write on externalCodeIndex.
     */
    public void realmSet$externalCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.externalCodeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.externalCodeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.externalCodeIndex);
            } else {
                proxyState.g().c1(columnInfo.externalCodeIndex, value);
            }
        }
    }

    /**
     * Stored as a STRING column, so volume comes back as text.
     */
    public String realmGet$volume() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.volumeIndex);
    }

    /**
     * Two-path String write on volumeIndex. Null clears the column.
     */
    public void realmSet$volume(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.volumeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.volumeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.volumeIndex);
            } else {
                proxyState.g().c1(columnInfo.volumeIndex, value);
            }
        }
    }

    /**
     * Stored as a STRING column, so weight comes back as text, like volume.
     */
    public String realmGet$weight() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.weightIndex);
    }

    /**
     * Two-path String write on weightIndex.
     */
    public void realmSet$weight(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.weightIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.weightIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.weightIndex);
            } else {
                proxyState.g().c1(columnInfo.weightIndex, value);
            }
        }
    }

    /**
     * Stored as an INTEGER column and narrowed to int on read, so a stored 4294967297 (2^32 + 1)
     * would read back as 1. The int setters widen on write, so values written through this class
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$dealQty() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.dealQtyIndex);
    }

    /**
     * int value passed to D or f1 as a wider integer, so no value in int range is lost.
     */
    public void realmSet$dealQty(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.dealQtyIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.dealQtyIndex, value);
        }
    }

    /**
     * int read with the same narrowing cast as dealQty.
     */
    @SuppressWarnings("cast")
    public int realmGet$included() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.includedIndex);
    }

    /**
     * int write for included. No check against min_included or max_included is made here.
     */
    public void realmSet$included(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.includedIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.includedIndex, value);
        }
    }

    /**
     * int read of required, narrowed from the stored integer.
     */
    @SuppressWarnings("cast")
    public int realmGet$required() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.requiredIndex);
    }

    /**
     * int write for required. min_required and max_required are separate columns and are not
     * consulted.
     */
    public void realmSet$required(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.requiredIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.requiredIndex, value);
        }
    }

    /**
     * int read of extras, narrowed like the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$extras() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.extrasIndex);
    }

    /**
     * int write for extras through D or f1.
     */
    public void realmSet$extras(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.extrasIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.extrasIndex, value);
        }
    }

    /**
     * Text read of image_description.
     */
    public String realmGet$image_description() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.imageDescriptionIndex);
    }

    /**
     * Two-path String write on imageDescriptionIndex.
     */
    public void realmSet$image_description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.imageDescriptionIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.imageDescriptionIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.imageDescriptionIndex);
            } else {
                proxyState.g().c1(columnInfo.imageDescriptionIndex, value);
            }
        }
    }

    /**
     * Held as an int, not a boolean, so any integer value written, not just 0 and 1, reads back
     * unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_bid() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.isBidIndex);
    }

    /**
     * int write for is_bid. The value is stored as given, with no normalisation to 0 or 1.
     */
    public void realmSet$is_bid(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.isBidIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.isBidIndex, value);
        }
    }

    /**
     * int flag column read through E1 and narrowed, like is_bid.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_product_scan() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.isProductScanIndex);
    }

    /**
     * int write for is_product_scan, taken as given.
     */
    public void realmSet$is_product_scan(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.isProductScanIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.isProductScanIndex, value);
        }
    }

    /**
     * Another int column rather than a boolean. It reads back whatever integer was written.
     */
    @SuppressWarnings("cast")
    public int realmGet$isDistance() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.isDistanceIndex);
    }

    /**
     * int write for isDistance through D or f1.
     */
    public void realmSet$isDistance(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.isDistanceIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.isDistanceIndex, value);
        }
    }

    /**
     * Lazily wraps the ingredients OsList in a RealmList of ProductIngredients and caches it in
     * ingredientsList.
     */
    public RealmList<ProductIngredients> realmGet$ingredients() {
        proxyState.f().d();
        if (ingredientsList != null) {
            return ingredientsList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.ingredientsIndex);
            ingredientsList = new RealmList<ProductIngredients>(ProductIngredients.class, osList, proxyState.f());
            return ingredientsList;
        }
    }

    /**
     * List setter for ingredients. On the i() path, unmanaged elements are replaced through
     * realm.E, and the call is skipped when e() names "ingredients".
     */
    public void realmSet$ingredients(RealmList<ProductIngredients> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("ingredients")) {
                return;
            }
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<ProductIngredients> originalList = value;
                value = new RealmList<ProductIngredients>();
                for (ProductIngredients item : originalList) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        // Shared write for ingredients: in-place S when sizes match, otherwise H followed by k
        // appends, with null leaving the list cleared.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.ingredientsIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductIngredients linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, clear the list and populate it again
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductIngredients linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Lazily wraps the sizes OsList in a RealmList of FoodSizes and caches it in sizesList.
     */
    public RealmList<FoodSizes> realmGet$sizes() {
        proxyState.f().d();
        if (sizesList != null) {
            return sizesList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.sizesIndex);
            sizesList = new RealmList<FoodSizes>(FoodSizes.class, osList, proxyState.f());
            return sizesList;
        }
    }

    /**
     * List setter for sizes. Unmanaged elements go through realm.E on the i() path before the
     * shared write below.
     */
    public void realmSet$sizes(RealmList<FoodSizes> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("sizes")) {
                return;
            }
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<FoodSizes> originalList = value;
                value = new RealmList<FoodSizes>();
                for (FoodSizes item : originalList) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        // Example: stored [a, b] and new [c] differ in length, so the list is cleared and c is
        // appended; new [c, d] would overwrite both slots in place.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.sizesIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FoodSizes linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, clear the list and populate it again
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FoodSizes linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * int flag column narrowed from the stored integer, like the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$isUnitMultipleByQty() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.isUnitMultipleByQtyIndex);
    }

    /**
     * int write for isUnitMultipleByQty, with no normalisation.
     */
    public void realmSet$isUnitMultipleByQty(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.isUnitMultipleByQtyIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.isUnitMultipleByQtyIndex, value);
        }
    }

    /**
     * Resolves the company link as a ShortCompany through i, or returns null when N1 is true.
     */
    public ShortCompany realmGet$company() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.companyIndex)) {
            return null;
        }
        return proxyState.f().i(ShortCompany.class, proxyState.g().q1(columnInfo.companyIndex), false, Collections.<String>emptyList());
    }

    /**
     * Object-link setter for company. An unmanaged value goes through realm.E on the i() path
     * only.
     */
    public void realmSet$company(ShortCompany value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("company")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.E(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.companyIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.companyIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.companyIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.companyIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Resolves goTrovePrice into a GoTrovePrice through i, or returns null when N1 is true.
     */
    public GoTrovePrice realmGet$goTrovePrice() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.goTrovePriceIndex)) {
            return null;
        }
        return proxyState.f().i(GoTrovePrice.class, proxyState.g().q1(columnInfo.goTrovePriceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Object-link setter with one difference from the other five: on the i() path an unmanaged
     * value is replaced through realm.D instead of realm.E.
     */
    public void realmSet$goTrovePrice(GoTrovePrice value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("goTrovePrice")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.D(value);
                }
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.goTrovePriceIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.goTrovePriceIndex, row.U1(), ((io.realm.internal.RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.goTrovePriceIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.goTrovePriceIndex, ((io.realm.internal.RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * int read of max_required, narrowed like the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$max_required() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.maxRequiredIndex);
    }

    /**
     * int write for max_required. Nothing compares it with min_required.
     */
    public void realmSet$max_required(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.maxRequiredIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.maxRequiredIndex, value);
        }
    }

    /**
     * int read of max_included.
     */
    @SuppressWarnings("cast")
    public int realmGet$max_included() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.maxIncludedIndex);
    }

    /**
     * int write for max_included, stored independently of min_included.
     */
    public void realmSet$max_included(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.maxIncludedIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.maxIncludedIndex, value);
        }
    }

    /**
     * int read of min_required.
     */
    @SuppressWarnings("cast")
    public int realmGet$min_required() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.minRequiredIndex);
    }

    /**
     * int write for min_required through D or f1.
     */
    public void realmSet$min_required(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.minRequiredIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.minRequiredIndex, value);
        }
    }

    /**
     * int read of min_included.
     */
    @SuppressWarnings("cast")
    public int realmGet$min_included() {
        proxyState.f().d();
        return (int) proxyState.g().E1(columnInfo.minIncludedIndex);
    }

    /**
     * int write for min_included. The class enforces no ordering against max_included.
     */
    public void realmSet$min_included(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.minIncludedIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.minIncludedIndex, value);
        }
    }

    /**
     * Boolean read through D1. It and isHeading are the only boolean columns.
     */
    public boolean realmGet$is_favorite() {
        proxyState.f().d();
        return (boolean) proxyState.g().D1(columnInfo.isFavoriteIndex);
    }

    /**
     * Boolean write: z on the table path, z1 on the row path, with no null branch.
     */
    public void realmSet$is_favorite(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().z(columnInfo.isFavoriteIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().z1(columnInfo.isFavoriteIndex, value);
        }
    }

    /**
     * Text read of image_chilli.
     */
    public String realmGet$image_chilli() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.imageChilliIndex);
    }

    /**
     * Two-path String write on imageChilliIndex.
     */
    public void realmSet$image_chilli(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.imageChilliIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.imageChilliIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.imageChilliIndex);
            } else {
                proxyState.g().c1(columnInfo.imageChilliIndex, value);
            }
        }
    }

    /**
     * Text read of image_healthy.
     */
    public String realmGet$image_healthy() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.imageHealthyIndex);
    }

    /**
     * Two-path String write on imageHealthyIndex. Null clears the column.
     */
    public void realmSet$image_healthy(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.imageHealthyIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.imageHealthyIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.imageHealthyIndex);
            } else {
                proxyState.g().c1(columnInfo.imageHealthyIndex, value);
            }
        }
    }

    /**
     * Text read of image_vegetarian.
     */
    public String realmGet$image_vegetarian() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.imageVegetarianIndex);
    }

    /**
     * Two-path String write on imageVegetarianIndex.
     */
    public void realmSet$image_vegetarian(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.imageVegetarianIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.imageVegetarianIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.imageVegetarianIndex);
            } else {
                proxyState.g().c1(columnInfo.imageVegetarianIndex, value);
            }
        }
    }

    /**
     * Stored as a STRING column, so serving_size comes back as text.
     */
    public String realmGet$serving_size() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.servingSizeIndex);
    }

    /**
     * Two-path String write on servingSizeIndex.
     */
    public void realmSet$serving_size(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.servingSizeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.servingSizeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.servingSizeIndex);
            } else {
                proxyState.g().c1(columnInfo.servingSizeIndex, value);
            }
        }
    }

    /**
     * Stored as text rather than a numeric or time type.
     */
    public String realmGet$preparation_time() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.preparationTimeIndex);
    }

    /**
     * Two-path String write on preparationTimeIndex. The text is not parsed.
     */
    public void realmSet$preparation_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.preparationTimeIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.preparationTimeIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.preparationTimeIndex);
            } else {
                proxyState.g().c1(columnInfo.preparationTimeIndex, value);
            }
        }
    }

    /**
     * Stored as a STRING column, so calories comes back as text, not a number.
     */
    public String realmGet$calories() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.caloriesIndex);
    }

    /**
     * Two-path String write on caloriesIndex.
     */
    public void realmSet$calories(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.caloriesIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.caloriesIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.caloriesIndex);
            } else {
                proxyState.g().c1(columnInfo.caloriesIndex, value);
            }
        }
    }

    /**
     * Lazily wraps the promos OsList in a RealmList of ProductPromos and caches it in promosList.
     */
    public RealmList<ProductPromos> realmGet$promos() {
        proxyState.f().d();
        if (promosList != null) {
            return promosList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.promosIndex);
            promosList = new RealmList<ProductPromos>(ProductPromos.class, osList, proxyState.f());
            return promosList;
        }
    }

    /**
     * List setter for promos. Unmanaged elements go through realm.E on the i() path, and the write
     * below is shared with the other path.
     */
    public void realmSet$promos(RealmList<ProductPromos> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("promos")) {
                return;
            }
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<ProductPromos> originalList = value;
                value = new RealmList<ProductPromos>();
                for (ProductPromos item : originalList) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        // Shared write for promos: S per index on equal size, otherwise H then k for each element.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.promosIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductPromos linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, clear the list and populate it again
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductPromos linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Lazily wraps the images OsList in a RealmList of ProductImages and caches it in imagesList.
     * It is separate from the single productImage link.
     */
    public RealmList<ProductImages> realmGet$images() {
        proxyState.f().d();
        if (imagesList != null) {
            return imagesList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.imagesIndex);
            imagesList = new RealmList<ProductImages>(ProductImages.class, osList, proxyState.f());
            return imagesList;
        }
    }

    /**
     * List setter for images. Like warehouseStocks, and unlike the other four list setters, it
     * replaces unmanaged elements through realm.D.
     */
    public void realmSet$images(RealmList<ProductImages> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("images")) {
                return;
            }
            if (value != null && !value.x()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<ProductImages> originalList = value;
                value = new RealmList<ProductImages>();
                for (ProductImages item : originalList) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.D(item));
                    }
                }
            }
        }

        // Shared write for images. Null empties the list after H.
        proxyState.f().d();
        OsList osList = proxyState.g().F1(columnInfo.imagesIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductImages linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, clear the list and populate it again
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductImages linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((io.realm.internal.RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Boolean read through D1, like is_favorite.
     */
    public boolean realmGet$isHeading() {
        proxyState.f().d();
        return (boolean) proxyState.g().D1(columnInfo.isHeadingIndex);
    }

    /**
     * Boolean write for isHeading through z or z1.
     */
    public void realmSet$isHeading(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().z(columnInfo.isHeadingIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().z1(columnInfo.isHeadingIndex, value);
        }
    }

    /**
     * Long read of selectedQty, returned without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$selectedQty() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.selectedQtyIndex);
    }

    /**
     * Long write for selectedQty. No bound against stock or dealQty is checked.
     */
    public void realmSet$selectedQty(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.selectedQtyIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.selectedQtyIndex, value);
        }
    }

    /**
     * Stored as a long INTEGER column, while promo_price beside it is a String.
     */
    @SuppressWarnings("cast")
    public long realmGet$promo_code() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.promoCodeIndex);
    }

    /**
     * Long write for promo_code through D or f1.
     */
    public void realmSet$promo_code(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            row.b1().D(columnInfo.promoCodeIndex, row.U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.promoCodeIndex, value);
        }
    }

    /**
     * Text column, in contrast to the numeric price column. Callers get a String.
     */
    public String realmGet$promo_price() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.promoPriceIndex);
    }

    /**
     * Two-path String write on promoPriceIndex, the last of the 55 columns.
     */
    public void realmSet$promo_price(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.promoPriceIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.promoPriceIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.promoPriceIndex);
            } else {
                proxyState.g().c1(columnInfo.promoPriceIndex, value);
            }
        }
    }

    /**
     * Declares the 55 Product properties in the same order as the ProductColumnInfo fields, and
     * the 55 given to the builder must equal the number of b and a calls below. Scalar properties
     * go through b with a RealmFieldType and three flags. Links go through a with the target class
     * name: six LIST and six OBJECT properties, leaving 43 scalars (20 STRING, 18 INTEGER, 3
     * DOUBLE and 2 BOOLEAN).
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Product", false, 55, 0);
        // id is the only property whose first flag is true. It is also the column copyOrUpdate
        // searches and the one realmSet$id refuses to change.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        // The last flag is true for every INTEGER, DOUBLE and BOOLEAN property and false for every
        // STRING one, matching the String setters being the only ones with a null branch.
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "order_id", RealmFieldType.INTEGER, false, false, true);
        // The target names given here, such as "WarehouseStock", are the same strings as the Java
        // class names of the link targets.
        builder.a("", "warehouseStocks", RealmFieldType.LIST, "WarehouseStock");
        builder.b("", "skuCode", RealmFieldType.STRING, false, false, false);
        builder.b("", "sku_barcode_image", RealmFieldType.STRING, false, false, false);
        builder.b("", "sku_barcode", RealmFieldType.STRING, false, false, false);
        builder.b("", "barCode", RealmFieldType.STRING, false, false, false);
        builder.a("", "brand", RealmFieldType.OBJECT, "Brand");
        builder.b("", "price", RealmFieldType.DOUBLE, false, false, true);
        builder.a("", "category", RealmFieldType.OBJECT, "Category");
        builder.a("", "productImage", RealmFieldType.OBJECT, "Image");
        builder.b("", "unit", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "unitQuantity", RealmFieldType.STRING, false, false, false);
        builder.b("", "inStock", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "tax", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "taxPercent", RealmFieldType.DOUBLE, false, false, true);
        builder.a("", "discounts", RealmFieldType.LIST, "Discount");
        builder.b("", "image_url", RealmFieldType.STRING, false, false, false);
        builder.a("", "measurementUnit", RealmFieldType.OBJECT, "MeasurementUnit");
        builder.b("", "instockRemaining", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "externalCode", RealmFieldType.STRING, false, false, false);
        builder.b("", "volume", RealmFieldType.STRING, false, false, false);
        builder.b("", "weight", RealmFieldType.STRING, false, false, false);
        builder.b("", "dealQty", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "included", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "required", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "extras", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "image_description", RealmFieldType.STRING, false, false, false);
        builder.b("", "is_bid", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_product_scan", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isDistance", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "ingredients", RealmFieldType.LIST, "ProductIngredients");
        builder.a("", "sizes", RealmFieldType.LIST, "FoodSizes");
        builder.b("", "isUnitMultipleByQty", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "company", RealmFieldType.OBJECT, "ShortCompany");
        builder.a("", "goTrovePrice", RealmFieldType.OBJECT, "GoTrovePrice");
        builder.b("", "max_required", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "max_included", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "min_required", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "min_included", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_favorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "image_chilli", RealmFieldType.STRING, false, false, false);
        builder.b("", "image_healthy", RealmFieldType.STRING, false, false, false);
        builder.b("", "image_vegetarian", RealmFieldType.STRING, false, false, false);
        builder.b("", "serving_size", RealmFieldType.STRING, false, false, false);
        builder.b("", "preparation_time", RealmFieldType.STRING, false, false, false);
        builder.b("", "calories", RealmFieldType.STRING, false, false, false);
        builder.a("", "promos", RealmFieldType.LIST, "ProductPromos");
        builder.a("", "images", RealmFieldType.LIST, "ProductImages");
        builder.b("", "isHeading", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "selectedQty", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "promo_code", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "promo_price", RealmFieldType.STRING, false, false, false);
        // The built schema is read through getSchemaInfo and stored once in schemaInfo.
        return builder.d();
    }

    /**
     * Returns the single instance built at class initialisation.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Initialised once when the class loads, so buildSchemaInfo runs a single time and every
     * caller shares the result.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * Builds fresh keys from the schema on every call. Nothing is cached here.
     */
    public static com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The shared context is loaded through g with the realm,
     * the row, the Product column info from realm.m().c(Product.class), false and an empty list;
     * then the proxy is constructed, which lets b() read those values back, and finally a() is
     * called on the context.
     */
    static com_bellevan_app_models_ProductRealmProxy newProxy(
            BaseRealm realmContext, io.realm.internal.Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(
                realmContext,
                row,
                realmContext.m().c(Product.class),
                false,
                Collections.<String>emptyList());
        com_bellevan_app_models_ProductRealmProxy obj = new com_bellevan_app_models_ProductRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Entry point for storing a Product graph. It returns the argument itself when it already
     * belongs to this realm file, the cached result when this pass has already handled the object,
     * and otherwise the result of update on the existing row with the same id, or of insert for a
     * new row. update is chosen only when the caller asked for it and table.c finds the id.
     */
    public static Product copyOrUpdate(Realm realm, com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo columnInfo, Product object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are copied like unmanaged ones, even when they come
        // from this same realm.
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            if (cachedRealmObject.a().f() != null) {
                final BaseRealm otherRealm = cachedRealmObject.a().f();
                // Rejected with IllegalArgumentException whenever the two realms' b fields differ,
                // whatever their paths.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b and same path: the object is returned unchanged and nothing is written,
                // even when update was requested.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the proxy produced earlier in this pass without reading the source
        // again, so changes made to the source after that point are not applied.
        io.realm.internal.RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (Product) realmModel;
        } else {
            com_bellevan_app_models_ProductRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a0(Product.class);
                long pkColumnIndex = columnInfo.idIndex;
                // Looks up the row key for the source id. Example: with ids 1 and 2 stored, source
                // id 2 finds its key and goes on to update, while source id 7 gets -1.
                long objectKey = table.c(pkColumnIndex, object.realmGet$id());
                // -1 means no row has this id, so the call falls back to insert. insert still
                // receives the original update flag and passes it on to nested copies.
                if (objectKey == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // Loads the context for the found row the way newProxy does, but with the
                        // columnInfo argument. The proxy is cached before update runs, so nested
                        // objects that lead back to this Product resolve to it.
                        objectContext.g(realm, table.s(objectKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_bellevan_app_models_ProductRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        // a() runs in finally, so it follows the g call above even when
                        // constructing the proxy throws.
                        objectContext.a();
                    }
                }
            }
            // realmObject is non-null whenever canUpdate is still true here, because canUpdate
            // stays true only on the branch that assigns it.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for an object not yet in the cache. Every scalar goes into an
     * OsObjectBuilder first; the row is created from it with l0 and wrapped by newProxy. Only then
     * are the twelve link properties copied onto the new proxy through its own realmSet$ methods
     * and list getters, recursing into the target classes' copyOrUpdate with the same update flag,
     * cache and flags.
     */
    public static Product insert(Realm realm, com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo columnInfo, Product newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already produced for this source object, so the same object is not
        // inserted twice through one cache.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }

        Table table = realm.a0(Product.class);
        // The builder receives the 43 scalar columns only. Links are written after the row exists,
        // because they need the new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id goes in with the other scalars, before the row exists. This is how a new Product gets
        // its id, since realmSet$id writes nothing.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.Z(columnInfo.orderIdIndex, newObject.realmGet$order_id());
        builder.i0(columnInfo.skuCodeIndex, newObject.realmGet$skuCode());
        builder.i0(columnInfo.skuBarcodeImageIndex, newObject.realmGet$sku_barcode_image());
        builder.i0(columnInfo.skuBarcodeIndex, newObject.realmGet$sku_barcode());
        builder.i0(columnInfo.barCodeIndex, newObject.realmGet$barCode());
        builder.M(columnInfo.priceIndex, newObject.realmGet$price());
        builder.i0(columnInfo.unitIndex, newObject.realmGet$unit());
        builder.i0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.i0(columnInfo.unitQuantityIndex, newObject.realmGet$unitQuantity());
        builder.Z(columnInfo.inStockIndex, newObject.realmGet$inStock());
        builder.M(columnInfo.taxIndex, newObject.realmGet$tax());
        builder.M(columnInfo.taxPercentIndex, newObject.realmGet$taxPercent());
        builder.i0(columnInfo.imageUrlIndex, newObject.realmGet$image_url());
        builder.Z(columnInfo.instockRemainingIndex, newObject.realmGet$instockRemaining());
        builder.i0(columnInfo.externalCodeIndex, newObject.realmGet$externalCode());
        builder.i0(columnInfo.volumeIndex, newObject.realmGet$volume());
        builder.i0(columnInfo.weightIndex, newObject.realmGet$weight());
        builder.Y(columnInfo.dealQtyIndex, newObject.realmGet$dealQty());
        builder.Y(columnInfo.includedIndex, newObject.realmGet$included());
        builder.Y(columnInfo.requiredIndex, newObject.realmGet$required());
        builder.Y(columnInfo.extrasIndex, newObject.realmGet$extras());
        builder.i0(columnInfo.imageDescriptionIndex, newObject.realmGet$image_description());
        builder.Y(columnInfo.isBidIndex, newObject.realmGet$is_bid());
        builder.Y(columnInfo.isProductScanIndex, newObject.realmGet$is_product_scan());
        builder.Y(columnInfo.isDistanceIndex, newObject.realmGet$isDistance());
        builder.Y(columnInfo.isUnitMultipleByQtyIndex, newObject.realmGet$isUnitMultipleByQty());
        builder.Y(columnInfo.maxRequiredIndex, newObject.realmGet$max_required());
        builder.Y(columnInfo.maxIncludedIndex, newObject.realmGet$max_included());
        builder.Y(columnInfo.minRequiredIndex, newObject.realmGet$min_required());
        builder.Y(columnInfo.minIncludedIndex, newObject.realmGet$min_included());
        builder.K(columnInfo.isFavoriteIndex, newObject.realmGet$is_favorite());
        builder.i0(columnInfo.imageChilliIndex, newObject.realmGet$image_chilli());
        builder.i0(columnInfo.imageHealthyIndex, newObject.realmGet$image_healthy());
        builder.i0(columnInfo.imageVegetarianIndex, newObject.realmGet$image_vegetarian());
        builder.i0(columnInfo.servingSizeIndex, newObject.realmGet$serving_size());
        builder.i0(columnInfo.preparationTimeIndex, newObject.realmGet$preparation_time());
        builder.i0(columnInfo.caloriesIndex, newObject.realmGet$calories());
        builder.K(columnInfo.isHeadingIndex, newObject.realmGet$isHeading());
        builder.Z(columnInfo.selectedQtyIndex, newObject.realmGet$selectedQty());
        builder.Z(columnInfo.promoCodeIndex, newObject.realmGet$promo_code());
        builder.i0(columnInfo.promoPriceIndex, newObject.realmGet$promo_price());

        // Create the underlying object and cache it before copying the links
        com_bellevan_app_models_ProductRealmProxy realmObjectCopy = newProxy(realm, builder.l0());
        // Caching at this point lets a nested copyOrUpdate that reaches newObject again through a
        // link return this proxy from its cache check, instead of inserting a second row.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as it is. A non-null one is cleared and
        // refilled in source order, each element taken from the cache or stored through
        // WarehouseStockRealmProxy.copyOrUpdate. Example: source [s1, s2, s1] with s1 already
        // cached gives the cached s1, a stored s2, then the cached s1 again.
        RealmList<WarehouseStock> warehouseStocksList = newObject.realmGet$warehouseStocks();
        if (warehouseStocksList != null) {
            RealmList<WarehouseStock> warehouseStocksRealmList = realmObjectCopy.realmGet$warehouseStocks();
            // Empties the target list from the new proxy before appending. The source list is only
            // read.
            warehouseStocksRealmList.clear();
            for (int i = 0; i < warehouseStocksList.size(); i++) {
                WarehouseStock warehouseStocksItem = warehouseStocksList.get(i);
                WarehouseStock cachewarehouseStocks = (WarehouseStock) cache.get(warehouseStocksItem);
                if (cachewarehouseStocks != null) {
                    warehouseStocksRealmList.add(cachewarehouseStocks);
                } else {
                    warehouseStocksRealmList.add(com_bellevan_app_models_WarehouseStockRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseStockRealmProxy.WarehouseStockColumnInfo) realm.m().c(WarehouseStock.class), warehouseStocksItem, update, cache, flags));
                }
            }
        }

        // Object links follow one rule: null clears the link, a cached counterpart is linked
        // directly, and anything else is stored first through its class's copyOrUpdate. The write
        // goes through the proxy's own realmSet$brand, so that setter's path choice applies here
        // too.
        Brand brandObj = newObject.realmGet$brand();
        if (brandObj == null) {
            realmObjectCopy.realmSet$brand(null);
        } else {
            Brand cachebrand = (Brand) cache.get(brandObj);
            if (cachebrand != null) {
                realmObjectCopy.realmSet$brand(cachebrand);
            } else {
                realmObjectCopy.realmSet$brand(com_bellevan_app_models_BrandRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_BrandRealmProxy.BrandColumnInfo) realm.m().c(Brand.class), brandObj, update, cache, flags));
            }
        }

        // Category link copied the same way as brand: null, cached, or stored through
        // CategoryRealmProxy.copyOrUpdate.
        Category categoryObj = newObject.realmGet$category();
        if (categoryObj == null) {
            realmObjectCopy.realmSet$category(null);
        } else {
            Category cachecategory = (Category) cache.get(categoryObj);
            if (cachecategory != null) {
                realmObjectCopy.realmSet$category(cachecategory);
            } else {
                realmObjectCopy.realmSet$category(com_bellevan_app_models_CategoryRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CategoryRealmProxy.CategoryColumnInfo) realm.m().c(Category.class), categoryObj, update, cache, flags));
            }
        }

        // productImage is copied through ImageRealmProxy.copyOrUpdate when it is not already in
        // the cache.
        Image productImageObj = newObject.realmGet$productImage();
        if (productImageObj == null) {
            realmObjectCopy.realmSet$productImage(null);
        } else {
            Image cacheproductImage = (Image) cache.get(productImageObj);
            if (cacheproductImage != null) {
                realmObjectCopy.realmSet$productImage(cacheproductImage);
            } else {
                realmObjectCopy.realmSet$productImage(com_bellevan_app_models_ImageRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ImageRealmProxy.ImageColumnInfo) realm.m().c(Image.class), productImageObj, update, cache, flags));
            }
        }

        // discounts list: cleared and refilled when the source list is non-null, and left as
        // created when it is null.
        RealmList<Discount> discountsList = newObject.realmGet$discounts();
        if (discountsList != null) {
            RealmList<Discount> discountsRealmList = realmObjectCopy.realmGet$discounts();
            discountsRealmList.clear();
            for (int i = 0; i < discountsList.size(); i++) {
                Discount discountsItem = discountsList.get(i);
                Discount cachediscounts = (Discount) cache.get(discountsItem);
                if (cachediscounts != null) {
                    discountsRealmList.add(cachediscounts);
                } else {
                    discountsRealmList.add(com_bellevan_app_models_DiscountRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DiscountRealmProxy.DiscountColumnInfo) realm.m().c(Discount.class), discountsItem, update, cache, flags));
                }
            }
        }

        // measurementUnit link set to null, to a cached proxy, or to the result of
        // MeasurementUnitRealmProxy.copyOrUpdate.
        MeasurementUnit measurementUnitObj = newObject.realmGet$measurementUnit();
        if (measurementUnitObj == null) {
            realmObjectCopy.realmSet$measurementUnit(null);
        } else {
            MeasurementUnit cachemeasurementUnit = (MeasurementUnit) cache.get(measurementUnitObj);
            if (cachemeasurementUnit != null) {
                realmObjectCopy.realmSet$measurementUnit(cachemeasurementUnit);
            } else {
                realmObjectCopy.realmSet$measurementUnit(com_bellevan_app_models_MeasurementUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_MeasurementUnitRealmProxy.MeasurementUnitColumnInfo) realm.m().c(MeasurementUnit.class), measurementUnitObj, update, cache, flags));
            }
        }

        // ingredients list copied element by element in source order, reusing cached elements.
        RealmList<ProductIngredients> ingredientsList = newObject.realmGet$ingredients();
        if (ingredientsList != null) {
            RealmList<ProductIngredients> ingredientsRealmList = realmObjectCopy.realmGet$ingredients();
            ingredientsRealmList.clear();
            for (int i = 0; i < ingredientsList.size(); i++) {
                ProductIngredients ingredientsItem = ingredientsList.get(i);
                ProductIngredients cacheingredients = (ProductIngredients) cache.get(ingredientsItem);
                if (cacheingredients != null) {
                    ingredientsRealmList.add(cacheingredients);
                } else {
                    ingredientsRealmList.add(com_bellevan_app_models_ProductIngredientsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductIngredientsRealmProxy.ProductIngredientsColumnInfo) realm.m().c(ProductIngredients.class), ingredientsItem, update, cache, flags));
                }
            }
        }

        // sizes list copied like the others. A source element seen earlier in this pass maps to
        // the same stored FoodSizes.
        RealmList<FoodSizes> sizesList = newObject.realmGet$sizes();
        if (sizesList != null) {
            RealmList<FoodSizes> sizesRealmList = realmObjectCopy.realmGet$sizes();
            sizesRealmList.clear();
            for (int i = 0; i < sizesList.size(); i++) {
                FoodSizes sizesItem = sizesList.get(i);
                FoodSizes cachesizes = (FoodSizes) cache.get(sizesItem);
                if (cachesizes != null) {
                    sizesRealmList.add(cachesizes);
                } else {
                    sizesRealmList.add(com_bellevan_app_models_FoodSizesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_FoodSizesRealmProxy.FoodSizesColumnInfo) realm.m().c(FoodSizes.class), sizesItem, update, cache, flags));
                }
            }
        }

        // company link, copied as a ShortCompany through its own proxy's copyOrUpdate when not
        // cached.
        ShortCompany companyObj = newObject.realmGet$company();
        if (companyObj == null) {
            realmObjectCopy.realmSet$company(null);
        } else {
            ShortCompany cachecompany = (ShortCompany) cache.get(companyObj);
            if (cachecompany != null) {
                realmObjectCopy.realmSet$company(cachecompany);
            } else {
                realmObjectCopy.realmSet$company(com_bellevan_app_models_ShortCompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ShortCompanyRealmProxy.ShortCompanyColumnInfo) realm.m().c(ShortCompany.class), companyObj, update, cache, flags));
            }
        }

        // goTrovePrice link, which goes through the realm.D variant inside realmSet$goTrovePrice
        // when that setter takes its i() path.
        GoTrovePrice goTrovePriceObj = newObject.realmGet$goTrovePrice();
        if (goTrovePriceObj == null) {
            realmObjectCopy.realmSet$goTrovePrice(null);
        } else {
            GoTrovePrice cachegoTrovePrice = (GoTrovePrice) cache.get(goTrovePriceObj);
            if (cachegoTrovePrice != null) {
                realmObjectCopy.realmSet$goTrovePrice(cachegoTrovePrice);
            } else {
                realmObjectCopy.realmSet$goTrovePrice(com_bellevan_app_models_GoTrovePriceRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_GoTrovePriceRealmProxy.GoTrovePriceColumnInfo) realm.m().c(GoTrovePrice.class), goTrovePriceObj, update, cache, flags));
            }
        }

        // promos list: cleared, then each element appended from the cache or through
        // ProductPromosRealmProxy.copyOrUpdate.
        RealmList<ProductPromos> promosList = newObject.realmGet$promos();
        if (promosList != null) {
            RealmList<ProductPromos> promosRealmList = realmObjectCopy.realmGet$promos();
            promosRealmList.clear();
            for (int i = 0; i < promosList.size(); i++) {
                ProductPromos promosItem = promosList.get(i);
                ProductPromos cachepromos = (ProductPromos) cache.get(promosItem);
                if (cachepromos != null) {
                    promosRealmList.add(cachepromos);
                } else {
                    promosRealmList.add(com_bellevan_app_models_ProductPromosRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductPromosRealmProxy.ProductPromosColumnInfo) realm.m().c(ProductPromos.class), promosItem, update, cache, flags));
                }
            }
        }

        // images list, the last link copied, following the same clear-and-append pattern.
        RealmList<ProductImages> imagesList = newObject.realmGet$images();
        if (imagesList != null) {
            RealmList<ProductImages> imagesRealmList = realmObjectCopy.realmGet$images();
            imagesRealmList.clear();
            for (int i = 0; i < imagesList.size(); i++) {
                ProductImages imagesItem = imagesList.get(i);
                ProductImages cacheimages = (ProductImages) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(com_bellevan_app_models_ProductImagesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductImagesRealmProxy.ProductImagesColumnInfo) realm.m().c(ProductImages.class), imagesItem, update, cache, flags));
                }
            }
        }

        // Returned after every link is set. The row itself was created at l0, before any link was
        // written.
        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged Product mirroring a managed one, following links down to maxDepth. Lists
     * are copied only while currentDepth is below maxDepth, and a null object or one past the
     * limit gives null. The cache records, for each managed object, the copy made and a depth, so
     * shared or cyclic links map to a single copy.
     */
    public static Product createDetachedCopy(Product realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: called at depth 0, it fills each list from elements copied at
        // depth 1; called at depth 1, it sets its lists to null; called at depth 2, it returns
        // null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Product standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new Product();
            // The copy is cached before any field is filled, so a cycle back to this object
            // returns the same instance instead of recursing without end.
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // The comparison is against the depth recorded in cachedObject.a, which this method
            // lowers to currentDepth below when it refills the copy.
            if (currentDepth >= cachedObject.a) {
                // Reuse the cached object, it was already copied at this depth or a lower one
                return (Product) cachedObject.b;
            } else {
                // Reached at a shallower depth than before, so the same instance is refilled and
                // lists cut off at the earlier, deeper visit are now copied. Example: first
                // reached at depth 2 with maxDepth 2, its lists were null; reached again at depth
                // 1, it gets lists of elements copied at depth 2.
                standaloneObject = (Product) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObject).a().f();
        // Plain values are copied through the unmanaged object's setters in schema order,
        // interleaved with the link copies.
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$name(realmObject.realmGet$name());
        standaloneObject.realmSet$order_id(realmObject.realmGet$order_id());

        // At the depth limit a list is set to null rather than to an empty list, so a null list on
        // the copy marks a cut-off, not an empty stored list.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$warehouseStocks(null);
        } else {
            RealmList<WarehouseStock> managedwarehouseStocksList = realmObject.realmGet$warehouseStocks();
            RealmList<WarehouseStock> standalonewarehouseStocksList = new RealmList<WarehouseStock>();
            // The new list is given to the copy before it is filled. Elements come from
            // WarehouseStockRealmProxy.createDetachedCopy at currentDepth + 1 and are added in
            // source order.
            standaloneObject.realmSet$warehouseStocks(standalonewarehouseStocksList);
            int nextDepth = currentDepth + 1;
            int size = managedwarehouseStocksList.size();
            for (int i = 0; i < size; i++) {
                WarehouseStock item = com_bellevan_app_models_WarehouseStockRealmProxy.createDetachedCopy(managedwarehouseStocksList.get(i), nextDepth, maxDepth, cache);
                standalonewarehouseStocksList.add(item);
            }
        }

        standaloneObject.realmSet$skuCode(realmObject.realmGet$skuCode());
        standaloneObject.realmSet$sku_barcode_image(realmObject.realmGet$sku_barcode_image());
        standaloneObject.realmSet$sku_barcode(realmObject.realmGet$sku_barcode());
        // Object links such as the brand link that follows are passed currentDepth + 1 with no
        // depth test here, unlike the lists, so whatever cut-off applies to them is decided in the
        // called createDetachedCopy.
        standaloneObject.realmSet$barCode(realmObject.realmGet$barCode());

        // Deep copy of brand
        standaloneObject.realmSet$brand(com_bellevan_app_models_BrandRealmProxy.createDetachedCopy(realmObject.realmGet$brand(), currentDepth + 1, maxDepth, cache));
        // price is copied between the brand and category links, following schema order.
        standaloneObject.realmSet$price(realmObject.realmGet$price());

        // Deep copy of category
        standaloneObject.realmSet$category(com_bellevan_app_models_CategoryRealmProxy.createDetachedCopy(realmObject.realmGet$category(), currentDepth + 1, maxDepth, cache));

        // Deep copy of productImage
        standaloneObject.realmSet$productImage(com_bellevan_app_models_ImageRealmProxy.createDetachedCopy(realmObject.realmGet$productImage(), currentDepth + 1, maxDepth, cache));
        standaloneObject.realmSet$unit(realmObject.realmGet$unit());
        standaloneObject.realmSet$description(realmObject.realmGet$description());
        standaloneObject.realmSet$unitQuantity(realmObject.realmGet$unitQuantity());
        standaloneObject.realmSet$inStock(realmObject.realmGet$inStock());
        standaloneObject.realmSet$tax(realmObject.realmGet$tax());
        standaloneObject.realmSet$taxPercent(realmObject.realmGet$taxPercent());

        // Same depth rule for discounts: null at the limit, otherwise a fresh list of copies made
        // one level deeper.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$discounts(null);
        } else {
            RealmList<Discount> managediscountsList = realmObject.realmGet$discounts();
            RealmList<Discount> standalonediscountsList = new RealmList<Discount>();
            standaloneObject.realmSet$discounts(standalonediscountsList);
            int nextDepth = currentDepth + 1;
            int size = managediscountsList.size();
            for (int i = 0; i < size; i++) {
                Discount item = com_bellevan_app_models_DiscountRealmProxy.createDetachedCopy(managediscountsList.get(i), nextDepth, maxDepth, cache);
                standalonediscountsList.add(item);
            }
        }

        // The measurementUnit link below is likewise handed currentDepth + 1 without a depth test
        // here.
        standaloneObject.realmSet$image_url(realmObject.realmGet$image_url());

        // Deep copy of measurementUnit
        standaloneObject.realmSet$measurementUnit(com_bellevan_app_models_MeasurementUnitRealmProxy.createDetachedCopy(realmObject.realmGet$measurementUnit(), currentDepth + 1, maxDepth, cache));
        // The int and long columns that follow are copied as read, so any narrowing already
        // applied by the int getters carries over to the copy.
        standaloneObject.realmSet$instockRemaining(realmObject.realmGet$instockRemaining());
        standaloneObject.realmSet$externalCode(realmObject.realmGet$externalCode());
        standaloneObject.realmSet$volume(realmObject.realmGet$volume());
        standaloneObject.realmSet$weight(realmObject.realmGet$weight());
        standaloneObject.realmSet$dealQty(realmObject.realmGet$dealQty());
        standaloneObject.realmSet$included(realmObject.realmGet$included());
        standaloneObject.realmSet$required(realmObject.realmGet$required());
        standaloneObject.realmSet$extras(realmObject.realmGet$extras());
        standaloneObject.realmSet$image_description(realmObject.realmGet$image_description());
        standaloneObject.realmSet$is_bid(realmObject.realmGet$is_bid());
        standaloneObject.realmSet$is_product_scan(realmObject.realmGet$is_product_scan());
        standaloneObject.realmSet$isDistance(realmObject.realmGet$isDistance());

        // ingredients: null at maxDepth, otherwise filled with ProductIngredients copies at
        // nextDepth.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$ingredients(null);
        } else {
            RealmList<ProductIngredients> managedingredientsList = realmObject.realmGet$ingredients();
            RealmList<ProductIngredients> standaloneingredientsList = new RealmList<ProductIngredients>();
            standaloneObject.realmSet$ingredients(standaloneingredientsList);
            int nextDepth = currentDepth + 1;
            int size = managedingredientsList.size();
            for (int i = 0; i < size; i++) {
                ProductIngredients item = com_bellevan_app_models_ProductIngredientsRealmProxy.createDetachedCopy(managedingredientsList.get(i), nextDepth, maxDepth, cache);
                standaloneingredientsList.add(item);
            }
        }

        // sizes: null at maxDepth, otherwise filled with FoodSizes copies at nextDepth.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$sizes(null);
        } else {
            RealmList<FoodSizes> managedsizesList = realmObject.realmGet$sizes();
            RealmList<FoodSizes> standalonesizesList = new RealmList<FoodSizes>();
            standaloneObject.realmSet$sizes(standalonesizesList);
            int nextDepth = currentDepth + 1;
            int size = managedsizesList.size();
            for (int i = 0; i < size; i++) {
                FoodSizes item = com_bellevan_app_models_FoodSizesRealmProxy.createDetachedCopy(managedsizesList.get(i), nextDepth, maxDepth, cache);
                standalonesizesList.add(item);
            }
        }

        // The company and goTrovePrice links below recurse at currentDepth + 1, like brand.
        standaloneObject.realmSet$isUnitMultipleByQty(realmObject.realmGet$isUnitMultipleByQty());

        // Deep copy of company
        standaloneObject.realmSet$company(com_bellevan_app_models_ShortCompanyRealmProxy.createDetachedCopy(realmObject.realmGet$company(), currentDepth + 1, maxDepth, cache));

        // Deep copy of goTrovePrice
        standaloneObject.realmSet$goTrovePrice(com_bellevan_app_models_GoTrovePriceRealmProxy.createDetachedCopy(realmObject.realmGet$goTrovePrice(), currentDepth + 1, maxDepth, cache));
        // The remaining scalars are copied after the object links, still in schema order.
        standaloneObject.realmSet$max_required(realmObject.realmGet$max_required());
        standaloneObject.realmSet$max_included(realmObject.realmGet$max_included());
        standaloneObject.realmSet$min_required(realmObject.realmGet$min_required());
        standaloneObject.realmSet$min_included(realmObject.realmGet$min_included());
        standaloneObject.realmSet$is_favorite(realmObject.realmGet$is_favorite());
        standaloneObject.realmSet$image_chilli(realmObject.realmGet$image_chilli());
        standaloneObject.realmSet$image_healthy(realmObject.realmGet$image_healthy());
        standaloneObject.realmSet$image_vegetarian(realmObject.realmGet$image_vegetarian());
        standaloneObject.realmSet$serving_size(realmObject.realmGet$serving_size());
        standaloneObject.realmSet$preparation_time(realmObject.realmGet$preparation_time());
        standaloneObject.realmSet$calories(realmObject.realmGet$calories());

        // promos: null at the limit, otherwise a new list of ProductPromos copies.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$promos(null);
        } else {
            RealmList<ProductPromos> managedpromosList = realmObject.realmGet$promos();
            RealmList<ProductPromos> standalonepromosList = new RealmList<ProductPromos>();
            standaloneObject.realmSet$promos(standalonepromosList);
            int nextDepth = currentDepth + 1;
            int size = managedpromosList.size();
            for (int i = 0; i < size; i++) {
                ProductPromos item = com_bellevan_app_models_ProductPromosRealmProxy.createDetachedCopy(managedpromosList.get(i), nextDepth, maxDepth, cache);
                standalonepromosList.add(item);
            }
        }

        // images: the last list, with the same depth rule as the other five.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$images(null);
        } else {
            RealmList<ProductImages> managedimagesList = realmObject.realmGet$images();
            RealmList<ProductImages> standaloneimagesList = new RealmList<ProductImages>();
            standaloneObject.realmSet$images(standaloneimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                ProductImages item = com_bellevan_app_models_ProductImagesRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                standaloneimagesList.add(item);
            }
        }

        standaloneObject.realmSet$isHeading(realmObject.realmGet$isHeading());
        standaloneObject.realmSet$selectedQty(realmObject.realmGet$selectedQty());
        standaloneObject.realmSet$promo_code(realmObject.realmGet$promo_code());
        standaloneObject.realmSet$promo_price(realmObject.realmGet$promo_price());

        // Returned after all 55 properties are set. The cache pointed at this instance from the
        // start, so a recursive visit during the copy sees a partly filled object.
        return standaloneObject;
    }

    /**
     * Rewrites all 55 columns of an existing row from newObject in one builder pass, finished by
     * n0, and returns the proxy it was given. Unlike insert, links go into the builder (h0 for
     * lists, e0 or c0 for objects) instead of being set through the proxy, and nested objects are
     * always stored through copyOrUpdate with update set to true.
     */
    static Product update(Realm realm, com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo columnInfo, Product realmObject, Product newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(Product.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id put into the builder is the one copyOrUpdate used to find this row, so the key
        // column keeps its value.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.Z(columnInfo.orderIdIndex, newObject.realmGet$order_id());

        // A null source list is given to the builder as an empty list, so the stored list is
        // emptied, whereas insert leaves such a list alone. A non-null list is rebuilt as a
        // managed copy, one cached element or copyOrUpdate result per entry, in source order.
        RealmList<WarehouseStock> warehouseStocksList = newObject.realmGet$warehouseStocks();
        if (warehouseStocksList != null) {
            RealmList<WarehouseStock> warehouseStocksManagedCopy = new RealmList<WarehouseStock>();
            for (int i = 0; i < warehouseStocksList.size(); i++) {
                WarehouseStock warehouseStocksItem = warehouseStocksList.get(i);
                WarehouseStock cachewarehouseStocks = (WarehouseStock) cache.get(warehouseStocksItem);
                if (cachewarehouseStocks != null) {
                    warehouseStocksManagedCopy.add(cachewarehouseStocks);
                } else {
                    warehouseStocksManagedCopy.add(com_bellevan_app_models_WarehouseStockRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseStockRealmProxy.WarehouseStockColumnInfo) realm.m().c(WarehouseStock.class), warehouseStocksItem, true, cache, flags));
                }
            }
            // The whole rebuilt list is handed over in one h0 call, unlike insert, which appends
            // to the proxy's list one element at a time.
            builder.h0(columnInfo.warehouseStocksIndex, warehouseStocksManagedCopy);
        } else {
            builder.h0(columnInfo.warehouseStocksIndex, new RealmList<WarehouseStock>());
        }
        builder.i0(columnInfo.skuCodeIndex, newObject.realmGet$skuCode());
        builder.i0(columnInfo.skuBarcodeImageIndex, newObject.realmGet$sku_barcode_image());
        builder.i0(columnInfo.skuBarcodeIndex, newObject.realmGet$sku_barcode());
        builder.i0(columnInfo.barCodeIndex, newObject.realmGet$barCode());

        // A null source link is passed to the builder through c0, so a null brand on newObject
        // removes the stored link.
        Brand brandObj = newObject.realmGet$brand();
        if (brandObj == null) {
            builder.c0(columnInfo.brandIndex);
        } else {
            Brand cachebrand = (Brand) cache.get(brandObj);
            if (cachebrand != null) {
                builder.e0(columnInfo.brandIndex, cachebrand);
            } else {
                builder.e0(columnInfo.brandIndex, com_bellevan_app_models_BrandRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_BrandRealmProxy.BrandColumnInfo) realm.m().c(Brand.class), brandObj, true, cache, flags));
            }
        }

        // Scalars and links are added to the builder in schema order. The price between two links
        // follows that order.
        builder.M(columnInfo.priceIndex, newObject.realmGet$price());

        // category: c0 for null, e0 with the cached proxy or with a newly stored one.
        Category categoryObj = newObject.realmGet$category();
        if (categoryObj == null) {
            builder.c0(columnInfo.categoryIndex);
        } else {
            Category cachecategory = (Category) cache.get(categoryObj);
            if (cachecategory != null) {
                builder.e0(columnInfo.categoryIndex, cachecategory);
            } else {
                builder.e0(columnInfo.categoryIndex, com_bellevan_app_models_CategoryRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CategoryRealmProxy.CategoryColumnInfo) realm.m().c(Category.class), categoryObj, true, cache, flags));
            }
        }

        // productImage: the same three-way choice, through ImageRealmProxy.copyOrUpdate.
        Image productImageObj = newObject.realmGet$productImage();
        if (productImageObj == null) {
            builder.c0(columnInfo.productImageIndex);
        } else {
            Image cacheproductImage = (Image) cache.get(productImageObj);
            if (cacheproductImage != null) {
                builder.e0(columnInfo.productImageIndex, cacheproductImage);
            } else {
                builder.e0(columnInfo.productImageIndex, com_bellevan_app_models_ImageRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ImageRealmProxy.ImageColumnInfo) realm.m().c(Image.class), productImageObj, true, cache, flags));
            }
        }

        builder.i0(columnInfo.unitIndex, newObject.realmGet$unit());
        builder.i0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.i0(columnInfo.unitQuantityIndex, newObject.realmGet$unitQuantity());
        builder.Z(columnInfo.inStockIndex, newObject.realmGet$inStock());
        builder.M(columnInfo.taxIndex, newObject.realmGet$tax());
        builder.M(columnInfo.taxPercentIndex, newObject.realmGet$taxPercent());

        // discounts: a null source list becomes an empty list, otherwise each element is resolved
        // through the cache or DiscountRealmProxy.copyOrUpdate.
        RealmList<Discount> discountsList = newObject.realmGet$discounts();
        if (discountsList != null) {
            RealmList<Discount> discountsManagedCopy = new RealmList<Discount>();
            for (int i = 0; i < discountsList.size(); i++) {
                Discount discountsItem = discountsList.get(i);
                Discount cachediscounts = (Discount) cache.get(discountsItem);
                if (cachediscounts != null) {
                    discountsManagedCopy.add(cachediscounts);
                } else {
                    discountsManagedCopy.add(com_bellevan_app_models_DiscountRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DiscountRealmProxy.DiscountColumnInfo) realm.m().c(Discount.class), discountsItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.discountsIndex, discountsManagedCopy);
        } else {
            builder.h0(columnInfo.discountsIndex, new RealmList<Discount>());
        }
        builder.i0(columnInfo.imageUrlIndex, newObject.realmGet$image_url());

        // measurementUnit: c0 for null, otherwise e0 with a managed MeasurementUnit.
        MeasurementUnit measurementUnitObj = newObject.realmGet$measurementUnit();
        if (measurementUnitObj == null) {
            builder.c0(columnInfo.measurementUnitIndex);
        } else {
            MeasurementUnit cachemeasurementUnit = (MeasurementUnit) cache.get(measurementUnitObj);
            if (cachemeasurementUnit != null) {
                builder.e0(columnInfo.measurementUnitIndex, cachemeasurementUnit);
            } else {
                builder.e0(columnInfo.measurementUnitIndex, com_bellevan_app_models_MeasurementUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_MeasurementUnitRealmProxy.MeasurementUnitColumnInfo) realm.m().c(MeasurementUnit.class), measurementUnitObj, true, cache, flags));
            }
        }

        builder.Z(columnInfo.instockRemainingIndex, newObject.realmGet$instockRemaining());
        builder.i0(columnInfo.externalCodeIndex, newObject.realmGet$externalCode());
        builder.i0(columnInfo.volumeIndex, newObject.realmGet$volume());
        builder.i0(columnInfo.weightIndex, newObject.realmGet$weight());
        builder.Y(columnInfo.dealQtyIndex, newObject.realmGet$dealQty());
        builder.Y(columnInfo.includedIndex, newObject.realmGet$included());
        builder.Y(columnInfo.requiredIndex, newObject.realmGet$required());
        builder.Y(columnInfo.extrasIndex, newObject.realmGet$extras());
        builder.i0(columnInfo.imageDescriptionIndex, newObject.realmGet$image_description());
        builder.Y(columnInfo.isBidIndex, newObject.realmGet$is_bid());
        builder.Y(columnInfo.isProductScanIndex, newObject.realmGet$is_product_scan());
        builder.Y(columnInfo.isDistanceIndex, newObject.realmGet$isDistance());

        // ingredients: rebuilt as a managed list, or an empty one when the source is null.
        RealmList<ProductIngredients> ingredientsList = newObject.realmGet$ingredients();
        if (ingredientsList != null) {
            RealmList<ProductIngredients> ingredientsManagedCopy = new RealmList<ProductIngredients>();
            for (int i = 0; i < ingredientsList.size(); i++) {
                ProductIngredients ingredientsItem = ingredientsList.get(i);
                ProductIngredients cacheingredients = (ProductIngredients) cache.get(ingredientsItem);
                if (cacheingredients != null) {
                    ingredientsManagedCopy.add(cacheingredients);
                } else {
                    ingredientsManagedCopy.add(com_bellevan_app_models_ProductIngredientsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductIngredientsRealmProxy.ProductIngredientsColumnInfo) realm.m().c(ProductIngredients.class), ingredientsItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.ingredientsIndex, ingredientsManagedCopy);
        } else {
            builder.h0(columnInfo.ingredientsIndex, new RealmList<ProductIngredients>());
        }

        // sizes: same rebuild, with FoodSizesRealmProxy.copyOrUpdate for elements not yet in the
        // cache.
        RealmList<FoodSizes> sizesList = newObject.realmGet$sizes();
        if (sizesList != null) {
            RealmList<FoodSizes> sizesManagedCopy = new RealmList<FoodSizes>();
            for (int i = 0; i < sizesList.size(); i++) {
                FoodSizes sizesItem = sizesList.get(i);
                FoodSizes cachesizes = (FoodSizes) cache.get(sizesItem);
                if (cachesizes != null) {
                    sizesManagedCopy.add(cachesizes);
                } else {
                    sizesManagedCopy.add(com_bellevan_app_models_FoodSizesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_FoodSizesRealmProxy.FoodSizesColumnInfo) realm.m().c(FoodSizes.class), sizesItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.sizesIndex, sizesManagedCopy);
        } else {
            builder.h0(columnInfo.sizesIndex, new RealmList<FoodSizes>());
        }
        builder.Y(columnInfo.isUnitMultipleByQtyIndex, newObject.realmGet$isUnitMultipleByQty());

        // company: c0 clears the link on null, e0 links a cached or newly stored ShortCompany.
        ShortCompany companyObj = newObject.realmGet$company();
        if (companyObj == null) {
            builder.c0(columnInfo.companyIndex);
        } else {
            ShortCompany cachecompany = (ShortCompany) cache.get(companyObj);
            if (cachecompany != null) {
                builder.e0(columnInfo.companyIndex, cachecompany);
            } else {
                builder.e0(columnInfo.companyIndex, com_bellevan_app_models_ShortCompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ShortCompanyRealmProxy.ShortCompanyColumnInfo) realm.m().c(ShortCompany.class), companyObj, true, cache, flags));
            }
        }

        // goTrovePrice: the same choice. Here the nested copy goes through
        // GoTrovePriceRealmProxy.copyOrUpdate, not through realm.D.
        GoTrovePrice goTrovePriceObj = newObject.realmGet$goTrovePrice();
        if (goTrovePriceObj == null) {
            builder.c0(columnInfo.goTrovePriceIndex);
        } else {
            GoTrovePrice cachegoTrovePrice = (GoTrovePrice) cache.get(goTrovePriceObj);
            if (cachegoTrovePrice != null) {
                builder.e0(columnInfo.goTrovePriceIndex, cachegoTrovePrice);
            } else {
                builder.e0(columnInfo.goTrovePriceIndex, com_bellevan_app_models_GoTrovePriceRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_GoTrovePriceRealmProxy.GoTrovePriceColumnInfo) realm.m().c(GoTrovePrice.class), goTrovePriceObj, true, cache, flags));
            }
        }

        builder.Y(columnInfo.maxRequiredIndex, newObject.realmGet$max_required());
        builder.Y(columnInfo.maxIncludedIndex, newObject.realmGet$max_included());
        builder.Y(columnInfo.minRequiredIndex, newObject.realmGet$min_required());
        builder.Y(columnInfo.minIncludedIndex, newObject.realmGet$min_included());
        builder.K(columnInfo.isFavoriteIndex, newObject.realmGet$is_favorite());
        builder.i0(columnInfo.imageChilliIndex, newObject.realmGet$image_chilli());
        builder.i0(columnInfo.imageHealthyIndex, newObject.realmGet$image_healthy());
        builder.i0(columnInfo.imageVegetarianIndex, newObject.realmGet$image_vegetarian());
        builder.i0(columnInfo.servingSizeIndex, newObject.realmGet$serving_size());
        builder.i0(columnInfo.preparationTimeIndex, newObject.realmGet$preparation_time());
        builder.i0(columnInfo.caloriesIndex, newObject.realmGet$calories());

        // promos: rebuilt or emptied, in source order.
        RealmList<ProductPromos> promosList = newObject.realmGet$promos();
        if (promosList != null) {
            RealmList<ProductPromos> promosManagedCopy = new RealmList<ProductPromos>();
            for (int i = 0; i < promosList.size(); i++) {
                ProductPromos promosItem = promosList.get(i);
                ProductPromos cachepromos = (ProductPromos) cache.get(promosItem);
                if (cachepromos != null) {
                    promosManagedCopy.add(cachepromos);
                } else {
                    promosManagedCopy.add(com_bellevan_app_models_ProductPromosRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductPromosRealmProxy.ProductPromosColumnInfo) realm.m().c(ProductPromos.class), promosItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.promosIndex, promosManagedCopy);
        } else {
            builder.h0(columnInfo.promosIndex, new RealmList<ProductPromos>());
        }

        // images: rebuilt or emptied, as the last list column.
        RealmList<ProductImages> imagesList = newObject.realmGet$images();
        if (imagesList != null) {
            RealmList<ProductImages> imagesManagedCopy = new RealmList<ProductImages>();
            for (int i = 0; i < imagesList.size(); i++) {
                ProductImages imagesItem = imagesList.get(i);
                ProductImages cacheimages = (ProductImages) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesManagedCopy.add(cacheimages);
                } else {
                    imagesManagedCopy.add(com_bellevan_app_models_ProductImagesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductImagesRealmProxy.ProductImagesColumnInfo) realm.m().c(ProductImages.class), imagesItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.imagesIndex, imagesManagedCopy);
        } else {
            builder.h0(columnInfo.imagesIndex, new RealmList<ProductImages>());
        }
        builder.K(columnInfo.isHeadingIndex, newObject.realmGet$isHeading());
        builder.Z(columnInfo.selectedQtyIndex, newObject.realmGet$selectedQty());
        builder.Z(columnInfo.promoCodeIndex, newObject.realmGet$promo_code());
        builder.i0(columnInfo.promoPriceIndex, newObject.realmGet$promo_price());

        // n0 is the builder's final call, made once every one of the 55 columns has a value. The
        // proxy passed in is returned unchanged, not a new one.
        builder.n0();
        return realmObject;
    }
}
