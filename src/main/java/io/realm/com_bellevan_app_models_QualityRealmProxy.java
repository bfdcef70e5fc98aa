/*
 * Backs the Quality model with a Realm proxy holding two columns: a long id, used as the primary
 * key, and a name string that may be null. copyOrUpdate either hands back the object unchanged,
 * reuses a cached result, rewrites the stored row whose id matches through update, or adds a row
 * through insert. A new proxy is joined to its row by filling the object context from BaseRealm.k,
 * constructing the proxy, and having b() copy those values into proxyState and columnInfo. Getters
 * and setters reach the row through the column keys in QualityColumnInfo, and createDetachedCopy
 * produces a plain Quality from a proxy.
 */
package io.realm;

import com.bellevan.app.models.Quality;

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

public class com_bellevan_app_models_QualityRealmProxy extends Quality
    implements RealmObjectProxy {

    /**
     * Created once at class load; getExpectedInfo always returns this one instance.
     */
    private static final OsObjectSchemaInfo expectedInfo = createExpectedInfo();

    /**
     * Assigned only in b(); accessors take their column keys from here, so b() must run before any
     * field access.
     */
    private QualityColumnInfo columnInfo;
    /**
     * Stays null until b(); after that b() returns at once, so rebinding never happens.
     */
    private ProxyState<Quality> proxyState;

    com_bellevan_app_models_QualityRealmProxy() {
        proxyState.p();
    }

    public static Quality copyOrUpdate(Realm realm, QualityColumnInfo columnInfo, Quality object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen sources bypass this block and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = (BaseRealm) ((RealmObjectProxy)object).a().f();
                // A source from a realm with a different b field is rejected with an exception.
                if (otherRealm. b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm at the same path needs no copy and is returned
                // directly.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache is shared across the whole call, so a source seen again returns its first
        // result and is not written twice.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (Quality) realmObject;
        }

        Quality realmObjectSource = (Quality) object;

        if (update) {
            Table table = realm.a0(Quality.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Finds the stored row by id; -1 switches to insert, so id 12 with no row of id 12
            // becomes a new row.
            long pkColumnKey = table.c(pkColumnIndex, realmObjectSource.realmGet$id());
            if (pkColumnKey == -1L) {
                update = false;
            } else {
                try {
                    // Binds a proxy to the found row and caches it so update can return it.
                    objectContext.g(realm, table.s(pkColumnKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_QualityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block makes objectContext.a() follow g() even if building or
                    // caching the proxy throws.
                    objectContext.a();
                }
            }
        }

        // Since update may have been cleared above, an unmatched id always ends in insert.
        return update ? update(realm, columnInfo, (Quality) realmObject, realmObjectSource, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    public static Quality insert(Realm realm, QualityColumnInfo columnInfo, Quality object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An already inserted source returns its proxy without adding a second row.
        RealmObjectProxy objectProxy = cache.get(object);
        if (objectProxy != null) {
            return (Quality) objectProxy;
        }

        Table table = realm.a0(Quality.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, object.realmGet$id());
        builder.i0(columnInfo.nameIndex, object.realmGet$name());

        // Create the underlying object and cache it.
        com_bellevan_app_models_QualityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.l0());
        // Caching the proxy lets any later reference to this source in the same call resolve to
        // it.
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    public static Quality createDetachedCopy(Quality realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth above maxDepth returns null: with maxDepth 1, depth 1 copies and depth 2 does not.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Quality unmanagedObject;
        if (cachedObject == null) {
            // If the cache does not yet contain this object, create it and add it to the cache.
            unmanagedObject = new Quality();
            // The new entry remembers the depth at which the copy was made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Check if the object is already in cache and is up to date.
            if (currentDepth >= cachedObject.a) {
                // A copy made at this depth or shallower is reused unchanged, for example cached
                // at 1 and asked for at 4.
                return (Quality) cachedObject.b;
            } else {
                // This object is already in the cache but it is using an out of date depth.
                unmanagedObject = (Quality) cachedObject.b;
                // A copy first made deeper is reused, its depth lowered, for example from 2 to 0,
                // and its fields refilled below.
                cachedObject.a = currentDepth;
            }
        }

        // Copy attributes
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Both fields are copied each time this point is reached, including the refill of a cached
        // copy.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Quality", false, 2, 0);

        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);

        // The two fields listed here must agree with the two names QualityColumnInfo looks up.
        return builder.d();
    }

    public static QualityColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new QualityColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedInfo() {
        return expectedInfo;
    }

    static com_bellevan_app_models_QualityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Fills the context with the realm, the row and the value of realm.m().c(Quality.class),
        // which b() reads back.
        objectContext.g(realm, row, realm.m().c(Quality.class), false, Collections.<String> emptyList());
        com_bellevan_app_models_QualityRealmProxy proxyObject = new com_bellevan_app_models_QualityRealmProxy();
        // objectContext.a() is called once the proxy exists.
        objectContext.a();
        return proxyObject;
    }

    /**
     * Writes both fields from newObject through a new builder, ends with n0(), and returns the
     * realmObject given, the proxy bound in copyOrUpdate.
     */
    static Quality update(Realm realm, QualityColumnInfo columnInfo, Quality realmObject, Quality newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(Quality.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.nameIndex, newObject.realmGet$name());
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
        // The cast needs a QualityColumnInfo in the context, which copyOrUpdate supplies.
        this.columnInfo = (QualityColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<Quality>(this);
        proxyState.r(objectContext.e());
        proxyState.s(objectContext.f());
        proxyState.o(objectContext.b());
        proxyState.q(objectContext.d());
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      com_bellevan_app_models_QualityRealmProxy aQuality = (com_bellevan_app_models_QualityRealmProxy)o;

      BaseRealm realm = proxyState.f();
      BaseRealm otherRealm = aQuality.proxyState.f();
      String path = realm.getPath();
      String otherPath = otherRealm.getPath();
      // Paths must agree, and two null paths count as equal.
      if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
      if (realm.p() != otherRealm.p()) return false;
      // The p() values and version IDs must also agree, so one row read at two versions gives
      // unequal proxies.
      if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

      String tableName = proxyState.g().b1().p();
      String otherTableName = aQuality.proxyState.g().b1().p();
      // Table names are compared with the same null handling.
      if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

      // Finally both rows must return the same U1() value.
      if (proxyState.g().U1() != aQuality.proxyState.g().U1()) return false;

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
      // Built from the same three values as equals so equal proxies share a hash; the long folds
      // by XOR of its halves, for example 0x200000001 gives 3.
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
        // When proxyState.i() is true the call does nothing; otherwise it always throws, as the
        // stored id may not change.
        if (proxyState.i()) {
            // Primary key fields are not allowed to be changed.
            return;
        } else {
            proxyState.f().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            // Under i(), a write happens only when d() is also true.
            if (!proxyState.d()) {
                return;
            }

            Row row = proxyState.g();
            // A null name goes to E and any other value to F, both on the row's U1() value.
            if (value == null) {
                row.b1().E(columnInfo.nameIndex, row.U1(), true);
            } else {
                row.b1().F(columnInfo.nameIndex, row.U1(), value, true);
            }
        } else {
            proxyState.f().d();
            // Outside i(), a null name goes to k1 and returns, and any other value goes to c1.
            if (value == null) {
                proxyState.g().k1(columnInfo.nameIndex);
                return;
            }

            proxyState.g().c1(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String toString() {
        // An invalid object gives this fixed text without its fields being read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Quality = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // A null name is shown as null, for example id 3 with no name gives Quality =
        // proxy[{id:3},{name:null}].
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Keeps one column key per field, each found by name in the Quality entry of the schema.
     */
    static final class QualityColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;

        QualityColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Quality");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
        }

        /**
         * Copies both keys from src to dst; any other ColumnInfo type makes the casts throw.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst){
            final QualityColumnInfo src1 = (QualityColumnInfo) src;
            final QualityColumnInfo dst1 = (QualityColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.nameIndex = src1.nameIndex;
        }
    }
}
