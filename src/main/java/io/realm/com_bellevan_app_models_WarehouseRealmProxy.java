/*
 * Backs the Warehouse model with a Realm-managed row, so getters and setters read and write table
 * columns through the column keys held in WarehouseColumnInfo instead of Java fields. Each proxy
 * takes its realm, row, column info and flags from the thread-local BaseRealm.objectContext.
 * newProxyInstance and copyOrUpdate fill that context just before calling the constructor and
 * clear it afterwards, and proxyState must already be non-null when the constructor body runs.
 * copyOrUpdate chooses between copy, which inserts a new row through OsObjectBuilder, and update,
 * which overwrites the row found by primary key. createDetachedCopy goes the other way and fills a
 * plain Warehouse from a managed one.
 */
package io.realm;

import com.bellevan.app.models.Warehouse;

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

public class com_bellevan_app_models_WarehouseRealmProxy extends Warehouse
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the two Warehouse properties, looked up by name in the "Warehouse"
     * object schema; the count passed to super matches the two columns added below.
     */
    static final class WarehouseColumnInfo extends ColumnInfo {
        long warehouse_idIndex;
        long nameIndex;

        WarehouseColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Warehouse");
            this.warehouse_idIndex = addColumnDetails("warehouse_id", "warehouse_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be WarehouseColumnInfo, or these casts throw ClassCastException.
            final WarehouseColumnInfo src1 = (WarehouseColumnInfo) src;
            final WarehouseColumnInfo dst1 = (WarehouseColumnInfo) dst;
            dst1.warehouse_idIndex = src1.warehouse_idIndex;
            dst1.nameIndex = src1.nameIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets this same schema object.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs, and every accessor below dereferences
     * them.
     */
    private WarehouseColumnInfo columnInfo;
    private ProxyState<Warehouse> proxyState;

    com_bellevan_app_models_WarehouseRealmProxy() {
        // Ends the construction phase; until this point realmSet$name only writes when default
        // values are accepted, and realmSet$warehouse_id ignores its argument.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen once per instance: the realm, row, column info and flags captured
        // from this thread's context on the first call are kept, and later calls are no-ops.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmInfo = BaseRealm.objectContext.get();
        columnInfo = (WarehouseColumnInfo) realmInfo.getColumnInfo();
        proxyState = new ProxyState<Warehouse>(this);
        proxyState.setRealm$realm(realmInfo.getRealm());
        proxyState.setRow$realm(realmInfo.getRow());
        proxyState.setAcceptDefaultValue$realm(realmInfo.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmInfo.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        // The realm's validity check runs before every read, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and copyOrUpdate both put false for acceptDefaultValue in the
            // context, so for their proxies any write during construction is dropped here.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Null is stored with setNull; the schema declares name as not required, so the column
            // accepts it.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$warehouse_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.warehouse_idIndex);
    }

    @Override
    public void realmSet$warehouse_id(long value) {
        // The key is fixed when copy creates the row through OsObjectBuilder, so a value set
        // during construction is discarded, and any later call throws RealmException after the
        // validity check.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'warehouse_id' cannot be changed after object was created.");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    public static com_bellevan_app_models_WarehouseRealmProxy.WarehouseColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new com_bellevan_app_models_WarehouseRealmProxy.WarehouseColumnInfo(osSchemaInfo);
    }

    @Override
    public boolean equals(final Object o) {
        // Equality means the same stored row: same realm path, same in-memory flag, same
        // shared-realm version, same table name and same object key. Field values are never
        // compared, so two rows with equal warehouse_id and name in different realms are unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final com_bellevan_app_models_WarehouseRealmProxy that = (com_bellevan_app_models_WarehouseRealmProxy) o;

        final BaseRealm realm = this.proxyState.getRealm$realm();
        final BaseRealm otherRealm = that.proxyState.getRealm$realm();
        final String myPath = realm.getPath();
        final String otherPath = otherRealm.getPath();
        if (myPath != null ? !myPath.equals(otherPath) : otherPath != null) return false;
        if (realm.isInMemory() != otherRealm.isInMemory()) return false;
        // Proxies on different versions of the same realm compare unequal even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = that.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != that.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only path, table name and object key, all of which equals also compares, so equal
        // proxies always hash the same.
        final String realmName = proxyState.getRealm$realm().getPath();
        final String tableName = proxyState.getRow$realm().getTable().getName();
        final long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for key 0x100000002 this gives 0x100000002 ^ 0x1 =
        // 0x100000003, which the cast truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Invalid proxies return early without reading the row; otherwise the output looks like
        // Warehouse = proxy[{warehouse_id:7},{name:Main}], with a null name printed as null.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("Warehouse = proxy[").append("{warehouse_id:").append(realmGet$warehouse_id())
                .append("}").append(",").append("{name:").append(realmGet$name() != null ? realmGet$name() : "null")
                .append("}").append("]").toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Warehouse", false, 2, 0);
        // Arguments after the type: primary key, indexed, required.
        builder.addPersistedProperty("", "warehouse_id", RealmFieldType.INTEGER, true, false, true);
        // name is neither primary key nor indexed nor required.
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    static com_bellevan_app_models_WarehouseRealmProxy newProxyInstance(final BaseRealm realm, final Row row) {
        // The context is set with default values rejected and no excluded fields, so the
        // constructor's injection binds this row, then it is cleared so a later construction on
        // this thread does not reuse it.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Warehouse.class), false, Collections.<String> emptyList());
        final com_bellevan_app_models_WarehouseRealmProxy obj = new com_bellevan_app_models_WarehouseRealmProxy();
        realmObjectContext.clear();
        return obj;
    }

    // Returns a managed copy; with update set, an existing row with the same primary key is overwritten.
    public static Warehouse copyOrUpdate(final Realm realm, final com_bellevan_app_models_WarehouseRealmProxy.WarehouseColumnInfo columnInfo, final Warehouse object, final boolean update, final Map<RealmModel, RealmObjectProxy> cache, final Set<ImportFlag> flags) {
        // Frozen objects skip this block and are copied like unmanaged ones; a live object from
        // another thread throws, and one already in a realm with the same path is returned
        // unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy existingProxy = (RealmObjectProxy) object;
            if (existingProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = existingProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this operation, so an
        // object reached twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Warehouse) cachedRealmObject;
        }

        com_bellevan_app_models_WarehouseRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by warehouse_id: for 42 with no matching row,
        // canUpdate drops to false and copy inserts a new row; with a match, a proxy is bound to
        // that row, cached, and passed to update.
        if (canUpdate) {
            final Table table = realm.getTable(Warehouse.class);
            final long pkColumnIndex = columnInfo.warehouse_idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$warehouse_id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_WarehouseRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context.
                    objectContext.clear();
                }
            }
        }
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Warehouse copy(Realm realm, com_bellevan_app_models_WarehouseRealmProxy.WarehouseColumnInfo columnInfo, Warehouse newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again here because copy is public and can be called without
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Warehouse) cachedRealmObject;
        }

        final Table table = realm.getTable(Warehouse.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.warehouse_idIndex, newObject.realmGet$warehouse_id());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());

        // The proxy is cached only after the row exists, so later lookups of newObject return this
        // managed instance.
        final com_bellevan_app_models_WarehouseRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    static Warehouse update(Realm realm, com_bellevan_app_models_WarehouseRealmProxy.WarehouseColumnInfo columnInfo, Warehouse realmObject, Warehouse newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(Warehouse.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Both columns are written, the primary key with the value it was matched on, and the
        // proxy passed in is returned because it already points at that row.
        builder.addInteger(columnInfo.warehouse_idIndex, newObject.realmGet$warehouse_id());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.updateExistingObject();
        return realmObject;
    }

    public static Warehouse createDetachedCopy(final Warehouse realmSource, final int currentDepth, final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null source.
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }
        // The cache records the shallowest depth each source has been copied at. Met again at the
        // same or a greater depth, the existing copy is returned as is; met at a shallower depth,
        // as when first at depth 2 and then at 1, the same instance is reused, minDepth drops to
        // 1, and its fields are filled again.
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmSource);
        final Warehouse unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Warehouse();
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Warehouse) cachedObject.object;
            }
            unmanagedObject = (Warehouse) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmSource to be a RealmObjectProxy.
        final Realm realm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();

        // Values are copied through the unmanaged object's own setters.
        unmanagedObject.realmSet$warehouse_id(realmSource.realmGet$warehouse_id());
        unmanagedObject.realmSet$name(realmSource.realmGet$name());
        return unmanagedObject;
    }
}
