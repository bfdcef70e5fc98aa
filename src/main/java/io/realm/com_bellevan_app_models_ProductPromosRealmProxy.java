/*
 * Backs the Quality-like ProductPromos model with a Realm proxy holding two columns: a long id,
 * used as the primary key, and a price string that may be null. copyOrUpdate either returns the
 * object unchanged, reuses a cached result, updates the stored row whose id matches through
 * update, or adds a new row through insert. A new proxy is tied to its row by filling the object
 * context from BaseRealm.k, building the proxy, and letting b() copy those values into proxyState
 * and columnInfo. Accessors reach the row through the column keys in ProductPromosColumnInfo.
 * createDetachedCopy turns a proxy back into a plain ProductPromos.
 */
package io.realm;

import com.bellevan.app.models.ProductPromos;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_ProductPromosRealmProxy extends ProductPromos
    implements RealmObjectProxy {

    /**
     * Built once at class load; getExpectedInfo returns this same instance every time.
     */
    private static final OsObjectSchemaInfo expectedInfo = createExpectedInfo();

    /**
     * Set only by b(); every accessor reads its column keys from here, so b() must have run before
     * any get or set.
     */
    private ProductPromosColumnInfo columnInfo;
    /**
     * Null until b() runs, and b() returns early once it is set, so a proxy is bound to its row
     * only once.
     */
    private ProxyState<ProductPromos> proxyState;

    com_bellevan_app_models_ProductPromosRealmProxy() {
        proxyState.p();
    }

    public static ProductPromos copyOrUpdate(Realm realm, ProductPromosColumnInfo columnInfo, ProductPromos object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen source skips this block and is always copied; an unfrozen proxy is checked
        // against the target realm first.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = (BaseRealm) ((RealmObjectProxy)object).a().f();
                // Realms whose b fields differ are refused outright rather than copied.
                if (otherRealm. b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm with the same path is returned as it is, with nothing
                // written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source to its result for the whole call, so a source met twice
        // yields the same object and is written once.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (ProductPromos) realmObject;
        }

        ProductPromos realmObjectSource = (ProductPromos) object;

        if (update) {
            Table table = realm.a0(ProductPromos.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the stored row by the source's id; a result of -1 turns the update into an
            // insert, for example id 7 with no row of id 7 is inserted fresh.
            long pkColumnKey = table.c(pkColumnIndex, realmObjectSource.realmGet$id());
            if (pkColumnKey == -1L) {
                update = false;
            } else {
                try {
                    // Binds a proxy to the found row through the context and caches it, so update
                    // below can return it.
                    objectContext.g(realm, table.s(pkColumnKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_ProductPromosRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // objectContext.a() sits in finally so it follows g() even when the
                    // constructor or the cache put throws.
                    objectContext.a();
                }
            }
        }

        // The update flag may have been cleared above, so an id with no stored row always ends in
        // insert.
        return update ? update(realm, columnInfo, (ProductPromos) realmObject, realmObjectSource, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    public static ProductPromos insert(Realm realm, ProductPromosColumnInfo columnInfo, ProductPromos object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already inserted in this call returns its proxy and adds no second row.
        RealmObjectProxy objectProxy = cache.get(object);
        if (objectProxy != null) {
            return (ProductPromos) objectProxy;
        }

        Table table = realm.a0(ProductPromos.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, object.realmGet$id());
        builder.i0(columnInfo.priceIndex, object.realmGet$price());

        // Create the underlying object and cache it.
        com_bellevan_app_models_ProductPromosRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l0());
        // Caching the new proxy lets later references to the same source in this call resolve to
        // it.
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    public static ProductPromos createDetachedCopy(ProductPromos realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth nothing is copied: with maxDepth 0, depth 0 copies and depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductPromos unmanagedObject;
        if (cachedObject == null) {
            // If the cache does not yet contain this object, create it and add it to the cache.
            unmanagedObject = new ProductPromos();
            // The entry records the depth at which this copy was made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Check if the object is already in cache and is up to date.
            if (currentDepth >= cachedObject.a) {
                // A copy made at this depth or a shallower one is reused unchanged, for example
                // cached at 0 and asked for at 2.
                return (ProductPromos) cachedObject.b;
            } else {
                // This object is already in the cache but it is using an out of date depth.
                unmanagedObject = (ProductPromos) cachedObject.b;
                // A copy first made deeper is reused but its depth is lowered, for example from 3
                // to 1, and its fields are refilled below.
                cachedObject.a = currentDepth;
            }
        }

        // Copy attributes
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Both fields are copied on every path that reaches here, including the refill of a cached
        // copy.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$price(realmObject.realmGet$price());

        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProductPromos", false, 2, 0);

        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "price", RealmFieldType.STRING, false, false, false);

        // The two fields listed here must match the two names looked up in
        // ProductPromosColumnInfo.
        return builder.d();
    }

    public static ProductPromosColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ProductPromosColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedInfo() {
        return expectedInfo;
    }

    static com_bellevan_app_models_ProductPromosRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Loads the context with the realm, the row and the result of
        // realm.m().c(ProductPromos.class), the values b() later reads back.
        objectContext.g(realm, row, realm.m().c(ProductPromos.class), false, Collections.<String> emptyList());
        com_bellevan_app_models_ProductPromosRealmProxy proxyObject = new com_bellevan_app_models_ProductPromosRealmProxy();
        // objectContext.a() runs after the proxy is built.
        objectContext.a();
        return proxyObject;
    }

    /**
     * Writes both fields of newObject with a fresh builder, ends with n0(), and returns the
     * realmObject passed in, which is the proxy bound in copyOrUpdate.
     */
    static ProductPromos update(Realm realm, ProductPromosColumnInfo columnInfo, ProductPromos realmObject, ProductPromos newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(ProductPromos.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.priceIndex, newObject.realmGet$price());
        builder.n0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> a() {
        return (ProxyState<?>) proxyState;
    }

    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cast needs the context to hold a ProductPromosColumnInfo, as copyOrUpdate puts
        // there.
        this.columnInfo = (ProductPromosColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<ProductPromos>(this);
        proxyState.r(objectContext.e());
        proxyState.s(objectContext.f());
        proxyState.o(objectContext.b());
        proxyState.q(objectContext.d());
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      com_bellevan_app_models_ProductPromosRealmProxy aProductPromos = (com_bellevan_app_models_ProductPromosRealmProxy)o;

      BaseRealm realm = proxyState.f();
      BaseRealm otherRealm = aProductPromos.proxyState.f();
      String path = realm.getPath();
      String otherPath = otherRealm.getPath();
      // Paths must match, with two null paths counted as equal.
      if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
      if (realm.p() != otherRealm.p()) return false;
      // Both realms must also share the p() value and version ID, so the same row seen at two
      // versions is not equal.
      if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

      String tableName = proxyState.g().b1().p();
      String otherTableName = aProductPromos.proxyState.g().b1().p();
      // Table names are compared the same null-tolerant way.
      if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

      // Last, both rows must give the same U1() value.
      if (proxyState.g().U1() != aProductPromos.proxyState.g().U1()) return false;

      return true;
    }

    @Override
    public int hashCode() {
      String path = proxyState.f().getPath();
      String realmName = proxyState.g().b1().p();
      long rowIndex = proxyState.g().U1();

      int result = 17;
      result = 31 * result + ((path != null) ? path.hashCode() : 0);
      result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
      // Uses the same path, table name and row value as equals, so equal proxies hash alike; the
      // long is folded by XOR of its halves, for example 0x100000002 gives 3.
      result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
      return result;
    }

    @Override
    public long realmGet$id() {
        proxyState.f().d();
        return proxyState.g().E1(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // When proxyState.i() is true the value is ignored; otherwise the call always throws,
        // since a stored id cannot change.
        if (proxyState.i()) {
            // Primary key fields are not allowed to be changed.
            return;
        } else {
            proxyState.f().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$price() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.priceIndex);
    }

    @Override
    public void realmSet$price(String value) {
        if (proxyState.i()) {
            // Under i(), nothing is written unless d() is also true.
            if (!proxyState.d()) {
                return;
            }

            Row row = proxyState.g();
            // A null price goes to E, any other value to F, both on this row's U1() value.
            if (value == null) {
                row.b1().E(columnInfo.priceIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.priceIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            // Otherwise a null price goes to k1 and returns early, and any other value goes to c1.
            if (value == null) {
                proxyState.g().k1(columnInfo.priceIndex);
                return;
            }

            proxyState.g().c1(columnInfo.priceIndex, value);
        }
    }

    @Override
    public String toString() {
        // An invalid object prints this fixed text and none of its fields are read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductPromos = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        // A null price prints as null, for example id 5 with no price gives ProductPromos =
        // proxy[{id:5},{price:null}].
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds one column key per field, each found by name in the ProductPromos entry of the schema.
     */
    static final class ProductPromosColumnInfo extends ColumnInfo {
        long idIndex;
        long priceIndex;

        ProductPromosColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProductPromos");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.priceIndex = a("price", "price", objectSchemaInfo);
        }

        /**
         * Copies both keys from src to dst; either argument of another ColumnInfo type makes the
         * cast throw.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst){
            final ProductPromosColumnInfo src1 = (ProductPromosColumnInfo) src;
            final ProductPromosColumnInfo dst1 = (ProductPromosColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.priceIndex = src1.priceIndex;
        }
    }
}
