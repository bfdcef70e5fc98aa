/*
 * Binds a persisted warehouse-config model to one Realm table row, so each getter and setter reads
 * or writes that row's columns directly. The static schema description and the column-key holder
 * tell the Realm which four columns exist and where they sit in the open file. copyOrUpdate,
 * insert and update turn a plain object into a managed one. They either create a row or overwrite
 * the row that already has the same warehouseId. createDetachedCopy goes the other way and builds
 * a plain object. The thread-local object context must be filled just before a proxy is
 * constructed and cleared right after.
 */
package io.realm;

import com.bellevan.app.models.WarehouseConfig;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_WarehouseConfigRealmProxy extends WarehouseConfig implements RealmObjectProxy {
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same description of the table.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();
    private WarehouseConfigColumnInfo columnInfo;
    private ProxyState<WarehouseConfig> proxyState;

    /**
     * Holds the column keys that the open Realm assigned to each property; every row access in
     * this class goes through these keys, not through names.
     */
    static final class WarehouseConfigColumnInfo extends ColumnInfo {
        long configIndex;
        long createdOnIndex;
        long warehouseIdIndex;
        long warehouseRacksIndex;

        WarehouseConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // Four slots, one per persisted property registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WarehouseConfig");
            this.warehouseIdIndex = addColumnDetails("warehouseId", "warehouseId", objectSchemaInfo);
            this.configIndex = addColumnDetails("config", "config", objectSchemaInfo);
            this.warehouseRacksIndex = addColumnDetails("warehouse_racks", "warehouse_racks", objectSchemaInfo);
            this.createdOnIndex = addColumnDetails("createdOn", "createdOn", objectSchemaInfo);
        }

        /**
         * Overwrites every key in the destination with the source's keys, so both holders then
         * point at the same columns; both arguments must be of this type or the casts throw.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            WarehouseConfigColumnInfo src = (WarehouseConfigColumnInfo) rawSrc;
            WarehouseConfigColumnInfo dst = (WarehouseConfigColumnInfo) rawDst;
            dst.warehouseIdIndex = src.warehouseIdIndex;
            dst.configIndex = src.configIndex;
            dst.warehouseRacksIndex = src.warehouseRacksIndex;
            dst.createdOnIndex = src.createdOnIndex;
        }
    }

    /**
     * proxyState is only ever assigned in realm$injectObjectContext, so that must already have run
     * with a filled context; until setConstructionFinished runs, the setters take their
     * under-construction branch.
     */
    com_bellevan_app_models_WarehouseConfigRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes injection happen only once, and it copies realm, row, column keys
        // and flags from whatever the thread-local context holds at that moment.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.LOCAL_CONTEXT.get();
            this.columnInfo = (WarehouseConfigColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public long realmGet$warehouseId() {
        // Each getter first checks that the owning Realm is still usable, then reads the current
        // value straight from the row, so nothing is cached on the proxy.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.warehouseIdIndex);
    }

    @Override
    public void realmSet$warehouseId(long value) {
        // While the proxy is being built the key is left alone, because the row was already
        // created or found with it.
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        // Once built, any call reaches this throw, even with the same value; the validity check
        // before it means a closed or wrong-thread Realm reports that error first.
        throw new RealmException("Primary key field 'warehouseId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$config() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.configIndex);
    }

    @Override
    public void realmSet$config(String value) {
        // During construction a value is written only when the context allowed defaults, and the
        // trailing true flag is passed with it; otherwise the call is ignored.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.configIndex, row.getObjectKey(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.configIndex, row.getObjectKey(), value, true);
                    return;
                }
            } else {
                return;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        // A null value clears the column, which the schema allows because this string property is
        // not required.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.configIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.configIndex, value);
        }
    }

    @Override
    public String realmGet$warehouse_racks() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.warehouseRacksIndex);
    }

    @Override
    public void realmSet$warehouse_racks(String value) {
        // Same construction rules as the config setter, applied to the warehouse_racks column.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.warehouseRacksIndex, row.getObjectKey(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.warehouseRacksIndex, row.getObjectKey(), value, true);
                    return;
                }
            } else {
                return;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.warehouseRacksIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.warehouseRacksIndex, value);
        }
    }

    @Override
    public String realmGet$createdOn() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.createdOnIndex);
    }

    @Override
    public void realmSet$createdOn(String value) {
        // Same construction rules as the other string setters, applied to the createdOn column.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.createdOnIndex, row.getObjectKey(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.createdOnIndex, row.getObjectKey(), value, true);
                    return;
                }
            } else {
                return;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.createdOnIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.createdOnIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares four persisted properties and zero computed ones, matching the four properties
        // added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WarehouseConfig", false, 4, 0);
        RealmFieldType realmFieldType = RealmFieldType.INTEGER;
        // warehouseId is flagged as primary key and required, while the three strings carry no
        // flags and may hold null.
        builder.addPersistedProperty("", "warehouseId", realmFieldType, true, false, true);
        RealmFieldType realmFieldType2 = RealmFieldType.STRING;
        builder.addPersistedProperty("", "config", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "warehouse_racks", realmFieldType2, false, false, false);
        builder.addPersistedProperty("", "createdOn", realmFieldType2, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static WarehouseConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WarehouseConfigColumnInfo(schemaInfo);
    }

    public static WarehouseConfig copyOrUpdate(Realm realm, WarehouseConfigColumnInfo columnInfo2, WarehouseConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> set) {
        boolean canUpdate = update;
        // An unfrozen object already managed by this Realm needs no copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected; one from another file on the
                // same thread is copied like a plain object.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.LOCAL_CONTEXT.get();
        // The cache maps each source object to its managed result, so an object reached twice in
        // one copy yields one row.
        RealmObjectProxy proxy2 = (RealmObjectProxy) cache.get(object);
        if (proxy2 != null) {
            return (WarehouseConfig) proxy2;
        }
        com_bellevan_app_models_WarehouseConfigRealmProxy unmanagedObject = null;
        if (canUpdate) {
            Table table = realm.getTable(WarehouseConfig.class);
            // Looks up the row by primary key; for example, if warehouseId 7 already has a row,
            // that row is reused and overwritten, and if -1 comes back no row exists and the call
            // falls back to insert.
            long pkColumnKey = table.findFirstLong(columnInfo2.warehouseIdIndex, object.realmGet$warehouseId());
            if (pkColumnKey == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only for the proxy construction; the clear in both the
                    // normal path and the catch keeps a stale row from leaking to the next proxy
                    // built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(pkColumnKey), columnInfo2, false, Collections.emptyList());
                    com_bellevan_app_models_WarehouseConfigRealmProxy unmanagedObject2 = new com_bellevan_app_models_WarehouseConfigRealmProxy();
                    cache.put(object, unmanagedObject2);
                    objectContext.clear();
                    unmanagedObject = unmanagedObject2;
                } catch (Throwable th) {
                    objectContext.clear();
                    throw th;
                }
            }
        }
        // Insert is still called with the caller's update flag, even when the lookup found
        // nothing.
        return canUpdate ? update(realm, columnInfo2, unmanagedObject, object, cache, set) : insert(realm, columnInfo2, object, update, cache, set);
    }

    public static WarehouseConfig insert(Realm realm, WarehouseConfigColumnInfo columnInfo2, WarehouseConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> set) {
        // A cache hit returns the earlier copy without creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WarehouseConfig) cachedRealmObject;
        }
        Table table = realm.getTable(WarehouseConfig.class);
        // Values are collected in the builder and written together when createNewObject adds the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.addInteger(columnInfo2.warehouseIdIndex, Long.valueOf(object.realmGet$warehouseId()));
        builder.addString(columnInfo2.configIndex, object.realmGet$config());
        builder.addString(columnInfo2.warehouseRacksIndex, object.realmGet$warehouse_racks());
        builder.addString(columnInfo2.createdOnIndex, object.realmGet$createdOn());
        // The new row is wrapped in a proxy and cached under the source, so later references to
        // that source resolve to this copy.
        com_bellevan_app_models_WarehouseConfigRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    static com_bellevan_app_models_WarehouseConfigRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.LOCAL_CONTEXT.get();
        // Column keys come from the Realm's schema, so the proxy uses the same keys as every other
        // proxy of this type in that Realm.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WarehouseConfig.class), false, Collections.emptyList());
        com_bellevan_app_models_WarehouseConfigRealmProxy obj = new com_bellevan_app_models_WarehouseConfigRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static WarehouseConfig createDetachedCopy(WarehouseConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        WarehouseConfig unmanagedObject;
        // Depth limits how far a copy goes: with maxDepth 0, the call at depth 0 copies the object
        // and any call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new WarehouseConfig();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (WarehouseConfig) cachedObject.object;
        } else {
            // An object reached again at a shallower depth, say 1 after an earlier 2, keeps its
            // copy but records depth 1 and refills its fields.
            WarehouseConfig unmanagedObject2 = (WarehouseConfig) cachedObject.object;
            cachedObject.minDepth = currentDepth;
            unmanagedObject = unmanagedObject2;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The plain model's setters just store values, so the copy no longer depends on the Realm.
        unmanagedObject.realmSet$warehouseId(realmObject.realmGet$warehouseId());
        unmanagedObject.realmSet$config(realmObject.realmGet$config());
        unmanagedObject.realmSet$warehouse_racks(realmObject.realmGet$warehouse_racks());
        unmanagedObject.realmSet$createdOn(realmObject.realmGet$createdOn());
        return unmanagedObject;
    }

    static WarehouseConfig update(Realm realm, WarehouseConfigColumnInfo columnInfo2, WarehouseConfig realmObject, WarehouseConfig newObject, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // All four columns are written, including the unchanged primary key, and
        // updateExistingObject applies them to the row that matches that key.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(WarehouseConfig.class), set);
        builder.addInteger(columnInfo2.warehouseIdIndex, Long.valueOf(newObject.realmGet$warehouseId()));
        builder.addString(columnInfo2.configIndex, newObject.realmGet$config());
        builder.addString(columnInfo2.warehouseRacksIndex, newObject.realmGet$warehouse_racks());
        builder.addString(columnInfo2.createdOnIndex, newObject.realmGet$createdOn());
        builder.updateExistingObject();
        // Returns the proxy already bound to the existing row, not the source object.
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading a row that cannot be
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WarehouseConfig = proxy[");
        stringBuilder.append("{warehouseId:");
        stringBuilder.append(realmGet$warehouseId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{config:");
        // Null strings print as the word null, giving for example WarehouseConfig =
        // proxy[{warehouseId:3},{config:null},{warehouse_racks:null},{createdOn:null}].
        stringBuilder.append(realmGet$config() != null ? realmGet$config() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warehouse_racks:");
        stringBuilder.append(realmGet$warehouse_racks() != null ? realmGet$warehouse_racks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdOn:");
        stringBuilder.append(realmGet$createdOn() != null ? realmGet$createdOn() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another proxy of exactly this class can be equal; a plain model object never is.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_bellevan_app_models_WarehouseConfigRealmProxy aWarehouseConfig = (com_bellevan_app_models_WarehouseConfigRealmProxy) o;
        BaseRealm otherRealm = this.proxyState.getRealm$realm();
        BaseRealm thisRealm = aWarehouseConfig.proxyState.getRealm$realm();
        String otherPath = otherRealm.getPath();
        String thisPath = thisRealm.getPath();
        // Two proxies are equal only if they share Realm path, frozen state, Realm version, table
        // name and object key, so the same row seen at two versions compares unequal.
        if (otherPath == null ? thisPath != null : !otherPath.equals(thisPath)) {
            return false;
        }
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) {
            return false;
        }
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String thisTable = this.proxyState.getRow$realm().getTable().getName();
        String otherTable = aWarehouseConfig.proxyState.getRow$realm().getTable().getName();
        if (thisTable == null ? otherTable != null : !thisTable.equals(otherTable)) {
            return false;
        }
        if (this.proxyState.getRow$realm().getObjectKey() != aWarehouseConfig.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses path, table and key but leaves out frozen state and version, so objects
        // that are equal always hash alike, and proxies of one row at different versions collide.
        String realmPath = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long objectKey = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = (result * 31) + (realmPath != null ? realmPath.hashCode() : 0);
        result = (result * 31) + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves, so keys that differ
        // only in the upper 32 bits still change the hash.
        result = (result * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
        return result;
    }
}
