/*
 * Maps the WOrderItem model onto a ten-column table: this subclass's getters and setters go to a
 * stored row instead of Java fields. WOrderItemColumnInfo resolves each field to a column index by
 * name, and every accessor finds its column through the shared columnInfo. The static helpers move
 * objects into and out of a Realm. copyOrUpdate looks for an existing row by id and chooses update
 * or copy; copy builds a new row and then links its Product; createDetachedCopy builds plain
 * WOrderItem instances up to a depth limit. b() fills columnInfo and proxyState from
 * BaseRealm.objectContext, which is why newProxyForRow and copyOrUpdate call context.g with the
 * realm, row and column info just before constructing a proxy.
 */
package io.realm;

import com.bellevan.app.models.Product;
import com.bellevan.app.models.WOrderItem;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_WOrderItemRealmProxy extends WOrderItem
    implements RealmObjectProxy {

    /**
     * Holds one column index per persisted field, ten in all, which matches the 10 passed to super
     * and the ten addColumnDetails calls.
     */
    static final class WOrderItemColumnInfo extends ColumnInfo {
        long idIndex;
        long quantityIndex;
        long validQuantityIndex;
        long productIndex;
        long totalPriceIndex;
        long taxPriceIndex;
        long totalPriceWithTaxIndex;
        long unitPriceIndex;
        long selected_product_idIndex;
        long selected_product_priceIndex;

        /**
         * Each index is resolved by name against the "WOrderItem" object schema. The Java field
         * names and column names are identical here, so renaming a column means changing both
         * strings together.
         */
        WOrderItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("WOrderItem");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.quantityIndex = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.validQuantityIndex = addColumnDetails("valid_quantity", "valid_quantity", objectSchemaInfo);
            this.productIndex = addColumnDetails("product", "product", objectSchemaInfo);
            this.totalPriceIndex = addColumnDetails("totalPrice", "totalPrice", objectSchemaInfo);
            this.taxPriceIndex = addColumnDetails("tax_price", "tax_price", objectSchemaInfo);
            this.totalPriceWithTaxIndex = addColumnDetails("total_price_with_tax", "total_price_with_tax", objectSchemaInfo);
            this.unitPriceIndex = addColumnDetails("unitPrice", "unitPrice", objectSchemaInfo);
            this.selected_product_idIndex = addColumnDetails("selected_product_id", "selected_product_id", objectSchemaInfo);
            this.selected_product_priceIndex = addColumnDetails("selected_product_price", "selected_product_price", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst; both arguments must be WOrderItemColumnInfo or the
         * casts throw ClassCastException. A new column added to the constructor must also be
         * copied here, or dst keeps its old index for it.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final WOrderItemColumnInfo srcInfo = (WOrderItemColumnInfo) src;
            final WOrderItemColumnInfo dstInfo = (WOrderItemColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.quantityIndex = srcInfo.quantityIndex;
            dstInfo.validQuantityIndex = srcInfo.validQuantityIndex;
            dstInfo.productIndex = srcInfo.productIndex;
            dstInfo.totalPriceIndex = srcInfo.totalPriceIndex;
            dstInfo.taxPriceIndex = srcInfo.taxPriceIndex;
            dstInfo.totalPriceWithTaxIndex = srcInfo.totalPriceWithTaxIndex;
            dstInfo.unitPriceIndex = srcInfo.unitPriceIndex;
            dstInfo.selected_product_idIndex = srcInfo.selected_product_idIndex;
            dstInfo.selected_product_priceIndex = srcInfo.selected_product_priceIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until b() runs, and every accessor, hashCode and equals dereferences
     * them.
     */
    private WOrderItemColumnInfo columnInfo;
    private ProxyState<WOrderItem> proxyState;

    com_bellevan_app_models_WOrderItemRealmProxy() {
        proxyState.p();
    }

    /**
     * Returns at once if proxyState is already set, so only the first call takes values from the
     * thread's object context. Later calls keep the realm, row and column info of that first call.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WOrderItemColumnInfo) context.c();
        this.proxyState = new ProxyState<WOrderItem>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Each getter first calls proxyState.f().d() and then reads its column with the matching
     * columnInfo index. Integer columns are read with E1, doubles with n1 and strings with O1.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().d();
        return proxyState.g().E1(columnInfo.idIndex);
    }

    @Override
    public long realmGet$quantity() {
        proxyState.f().d();
        return proxyState.g().E1(columnInfo.quantityIndex);
    }

    @Override
    public long realmGet$valid_quantity() {
        proxyState.f().d();
        return proxyState.g().E1(columnInfo.validQuantityIndex);
    }

    /**
     * Returns null when N1 is true for the product column. Otherwise it asks the proxy's realm for
     * a Product built from the value q1 gives for that column, passing false and an empty list.
     */
    @Override
    public Product realmGet$product() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.productIndex)) {
            return null;
        }
        return proxyState.f().i(Product.class, proxyState.g().q1(columnInfo.productIndex), false, Collections.<String>emptyList());
    }

    /**
     * String columns are read with O1, and this getter hands back whatever the column holds,
     * including null, since the setters can store null in it.
     */
    @Override
    public String realmGet$totalPrice() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.totalPriceIndex);
    }

    @Override
    public String realmGet$tax_price() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.taxPriceIndex);
    }

    @Override
    public String realmGet$total_price_with_tax() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.totalPriceWithTaxIndex);
    }

    @Override
    public double realmGet$unitPrice() {
        proxyState.f().d();
        return proxyState.g().n1(columnInfo.unitPriceIndex);
    }

    @Override
    public long realmGet$selected_product_id() {
        proxyState.f().d();
        return proxyState.g().E1(columnInfo.selected_product_idIndex);
    }

    @Override
    public double realmGet$selected_product_price() {
        proxyState.f().d();
        return proxyState.g().n1(columnInfo.selected_product_priceIndex);
    }

    /**
     * When proxyState.i() is true the call does nothing. Otherwise it always throws after the
     * f().d() call, so id must be set on an unmanaged object before it is copied in.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }

        proxyState.f().d();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Every setter below has two branches. When i() is true and d() is false, the value is dropped
     * with no error. When both are true, the write goes through the table from b1() at the row's
     * U1 value with a true flag. Otherwise it goes straight to the row after f().d().
     */
    @Override
    public void realmSet$quantity(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.quantityIndex, proxyState.g().U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.quantityIndex, value);
        }
    }

    @Override
    public void realmSet$valid_quantity(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.validQuantityIndex, proxyState.g().U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.validQuantityIndex, value);
        }
    }

    /**
     * Casts the proxy's realm to Realm, so it fails for any other BaseRealm subclass.
     */
    @Override
    public void realmSet$product(Product value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }

            // Nothing is written if "product" appears in proxyState.e().
            if (proxyState.e().contains("product")) {
                return;
            }
            // Unmanaged objects are copied into the Realm before being linked.
            if (value != null
                && !RealmObject.isManaged(value)) {
                value = realm.E(value);
            }

            // Null clears the link with I1. A non-null value is passed to proxyState.c first and
            // then linked by the U1 of its own row.
            Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.productIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.productIndex, row.U1(), ((RealmObjectProxy) value).a().g().U1(), true);
            }
        } else {
            // Unlike the branch above, this one has no copy step. A non-null value must already be
            // a RealmObjectProxy, or the cast below throws ClassCastException.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().I1(columnInfo.productIndex);
            } else {
                proxyState.c(value);
                proxyState.g().e1(columnInfo.productIndex, ((RealmObjectProxy) value).a().g().U1());
            }
        }
    }

    /**
     * Null and non-null values take different calls: E on the table or k1 on the row for null, F
     * or c1 for a value. The same split holds for tax_price and total_price_with_tax.
     */
    @Override
    public void realmSet$totalPrice(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.totalPriceIndex, proxyState.g().U1(), true);
            } else {
                proxyState.g().b1().F(columnInfo.totalPriceIndex, proxyState.g().U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.totalPriceIndex);
            } else {
                proxyState.g().c1(columnInfo.totalPriceIndex, value);
            }
        }
    }

    @Override
    public void realmSet$tax_price(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.taxPriceIndex, proxyState.g().U1(), true);
            } else {
                proxyState.g().b1().F(columnInfo.taxPriceIndex, proxyState.g().U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.taxPriceIndex);
            } else {
                proxyState.g().c1(columnInfo.taxPriceIndex, value);
            }
        }
    }

    @Override
    public void realmSet$total_price_with_tax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.totalPriceWithTaxIndex, proxyState.g().U1(), true);
            } else {
                proxyState.g().b1().F(columnInfo.totalPriceWithTaxIndex, proxyState.g().U1(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().k1(columnInfo.totalPriceWithTaxIndex);
            } else {
                proxyState.g().c1(columnInfo.totalPriceWithTaxIndex, value);
            }
        }
    }

    /**
     * Double columns use B on the table or R1 on the row, in the same two branches as the long
     * setters.
     */
    @Override
    public void realmSet$unitPrice(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.unitPriceIndex, proxyState.g().U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().R1(columnInfo.unitPriceIndex, value);
        }
    }

    @Override
    public void realmSet$selected_product_id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.selected_product_idIndex, proxyState.g().U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().f1(columnInfo.selected_product_idIndex, value);
        }
    }

    @Override
    public void realmSet$selected_product_price(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.selected_product_priceIndex, proxyState.g().U1(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().R1(columnInfo.selected_product_priceIndex, value);
        }
    }

    /**
     * Declares the same ten columns as WOrderItemColumnInfo, with 10 given as the field count.
     * "id" is the only INTEGER column whose first flag is true. "product" is the only one added
     * through builder.a, as an OBJECT link to the "Product" class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WOrderItem", false, 10, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "quantity", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "valid_quantity", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "product", RealmFieldType.OBJECT, "Product");
        builder.b("", "totalPrice", RealmFieldType.STRING, false, false, false);
        builder.b("", "tax_price", RealmFieldType.STRING, false, false, false);
        builder.b("", "total_price_with_tax", RealmFieldType.STRING, false, false, false);
        builder.b("", "unitPrice", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "selected_product_id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "selected_product_price", RealmFieldType.DOUBLE, false, false, true);

        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static WOrderItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WOrderItemColumnInfo(schemaInfo);
    }

    /**
     * Returns a proxy that already belongs to a realm at the same path unchanged, after checking
     * that its b field equals this realm's. When the b fields differ, it throws before any
     * copying.
     */
    public static WOrderItem copyOrUpdate(Realm realm, WOrderItemColumnInfo columnInfo, WOrderItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectTarget = (RealmObjectProxy) object;
            if (realmObjectTarget.a().f() != null) {
                final BaseRealm otherRealm = realmObjectTarget.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made during the current copy. An object met
        // twice, for example through two links, is therefore written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WOrderItem) cachedRealmObject;
        }

        WOrderItem realmObject = null;
        boolean canUpdate = update;
        // Update mode first looks up the id column. For example, with update true and no row
        // holding id 42, c returns -1, canUpdate turns false, and the object is copied as a new
        // row instead.
        if (canUpdate) {
            Table table = realm.a0(WOrderItem.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy for the existing row is cached before update runs, so nested
                // references back to this object reuse it. The finally block ensures context.a()
                // runs even if construction throws.
                try {
                    context.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_WOrderItemRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all scalar columns through an OsObjectBuilder, by type: Z for long, i0 for String and
     * M for double. The builder is then turned into a row with l0.
     */
    public static WOrderItem copy(Realm realm, WOrderItemColumnInfo columnInfo, WOrderItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WOrderItem) cachedRealmObject;
        }

        Table table = realm.a0(WOrderItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.quantityIndex, newObject.realmGet$quantity());
        builder.Z(columnInfo.validQuantityIndex, newObject.realmGet$valid_quantity());
        builder.i0(columnInfo.totalPriceIndex, newObject.realmGet$totalPrice());
        builder.i0(columnInfo.taxPriceIndex, newObject.realmGet$tax_price());
        builder.i0(columnInfo.totalPriceWithTaxIndex, newObject.realmGet$total_price_with_tax());
        builder.M(columnInfo.unitPriceIndex, newObject.realmGet$unitPrice());
        builder.Z(columnInfo.selected_product_idIndex, newObject.realmGet$selected_product_id());
        builder.M(columnInfo.selected_product_priceIndex, newObject.realmGet$selected_product_price());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.l0();
        com_bellevan_app_models_WOrderItemRealmProxy realmObjectCopy = newProxyForRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Product productObj = newObject.realmGet$product();
        if (productObj == null) {
            realmObjectCopy.realmSet$product(null);
        } else {
            Product cacheproduct = (Product) cache.get(productObj);
            if (cacheproduct != null) {
                realmObjectCopy.realmSet$product(cacheproduct);
            } else {
                realmObjectCopy.realmSet$product(com_bellevan_app_models_ProductRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo) realm.m().c(Product.class), productObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Sets the thread's object context with WOrderItem column info from realm.m() so the
     * constructor can take it up, then calls a() once the proxy exists.
     */
    static com_bellevan_app_models_WOrderItemRealmProxy newProxyForRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.m().c(WOrderItem.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_WOrderItemRealmProxy obj = new com_bellevan_app_models_WOrderItemRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Depth starts at currentDepth and rises by one per link. For example, with maxDepth 0 the
     * item itself is copied at depth 0, but its product is asked for at depth 1, which exceeds 0,
     * so the detached product is null.
     */
    public static WOrderItem createDetachedCopy(WOrderItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WOrderItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WOrderItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already detached at the same or a shallower depth is returned as is. If it
            // was first reached deeper, the same instance is refilled at the new depth, so its
            // links are followed further than before.
            if (currentDepth >= cachedObject.minDepth) {
                return (WOrderItem) cachedObject.object;
            }
            unmanagedObject = (WOrderItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Fields are copied through the unmanaged setters in declaration order. Only product is
        // copied deeply; the other fields are plain values.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$quantity(realmObject.realmGet$quantity());
        unmanagedObject.realmSet$valid_quantity(realmObject.realmGet$valid_quantity());

        // Deep copy of product
        unmanagedObject.realmSet$product(com_bellevan_app_models_ProductRealmProxy.createDetachedCopy(realmObject.realmGet$product(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$totalPrice(realmObject.realmGet$totalPrice());
        unmanagedObject.realmSet$tax_price(realmObject.realmGet$tax_price());
        unmanagedObject.realmSet$total_price_with_tax(realmObject.realmGet$total_price_with_tax());
        unmanagedObject.realmSet$unitPrice(realmObject.realmGet$unitPrice());
        unmanagedObject.realmSet$selected_product_id(realmObject.realmGet$selected_product_id());
        unmanagedObject.realmSet$selected_product_price(realmObject.realmGet$selected_product_price());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with newObject's values, including id, which
     * equals the key that found the row. It returns realmObject, the proxy for the stored row, not
     * newObject.
     */
    static WOrderItem update(Realm realm, WOrderItemColumnInfo columnInfo, WOrderItem realmObject, WOrderItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(WOrderItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.quantityIndex, newObject.realmGet$quantity());
        builder.Z(columnInfo.validQuantityIndex, newObject.realmGet$valid_quantity());

        // Add all "object reference" fields
        Product productObj = newObject.realmGet$product();
        if (productObj == null) {
            builder.c0(columnInfo.productIndex);
        } else {
            Product cacheProduct = (Product) cache.get(productObj);
            if (cacheProduct != null) {
                builder.e0(columnInfo.productIndex, cacheProduct);
            } else {
                builder.e0(columnInfo.productIndex, com_bellevan_app_models_ProductRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ProductRealmProxy.ProductColumnInfo) realm.m().c(Product.class), productObj, true, cache, flags));
            }
        }
        builder.i0(columnInfo.totalPriceIndex, newObject.realmGet$totalPrice());
        builder.i0(columnInfo.taxPriceIndex, newObject.realmGet$tax_price());
        builder.i0(columnInfo.totalPriceWithTaxIndex, newObject.realmGet$total_price_with_tax());
        builder.M(columnInfo.unitPriceIndex, newObject.realmGet$unitPrice());
        builder.Z(columnInfo.selected_product_idIndex, newObject.realmGet$selected_product_id());
        builder.M(columnInfo.selected_product_priceIndex, newObject.realmGet$selected_product_price());

        // n0 is called only after all ten columns have been given to the builder.
        builder.n0();
        return realmObject;
    }

    /**
     * Hashes the realm path, table name and the row's U1 value, each step multiplying by 31 from a
     * start of 17. The long row value is folded by XOR-ing its high and low halves, so a value of
     * 5 adds 5, while 2^32 + 1 adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().U1();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share class, realm path, p() value, version ID, table
     * name and U1 value. Proxies of the same row seen at different versions are unequal. hashCode
     * leaves the version out, so equal objects still hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_WOrderItemRealmProxy aWOrderItem = (com_bellevan_app_models_WOrderItemRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aWOrderItem.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The null-tolerant check treats two null paths as equal, and a null against a non-null
        // path as unequal. The table name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.p() != otherRealm.p()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.g().b1().p();
        String otherTableName = aWOrderItem.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().U1() != aWOrderItem.proxyState.g().U1()) return false;

        return true;
    }

}
