/*
 * Maps WarehouseRacks objects onto database rows: a rack_id integer that serves as the primary
 * key, three nullable strings and one link to a WarehouseAisle. The static copy, copyOrUpdate,
 * updateRealmObject and createDetachedCopy methods move objects into or out of a Realm. They share
 * a cache map so that each source object is handled only once, even across cyclic links. Instances
 * are created only inside a thread-local object context, which b reads to fill columnInfo and
 * proxyState. Every getter and setter then goes through that proxyState, and its row is the source
 * for equals and hashCode.
 */
package io.realm;

import com.bellevan.app.models.WarehouseAisle;
import com.bellevan.app.models.WarehouseRacks;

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

/**
 * Realm proxy for {@link WarehouseRacks} that reads and writes its fields through the
 * underlying Realm row.
 */
@SuppressWarnings("all")
public class com_bellevan_app_models_WarehouseRacksRealmProxy extends WarehouseRacks
    implements RealmObjectProxy {

  /**
   * Built once when the class loads and returned as-is by getSchemaInfo.
   */
  private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
  /**
   * Null until b runs; holds the column indices used by every getter and setter.
   */
  private WarehouseRacksColumnInfo columnInfo;
  /**
   * Null until b runs; b returns early when this is already set, so only the first context applied
   * is kept.
   */
  private ProxyState<WarehouseRacks> proxyState;

  com_bellevan_app_models_WarehouseRacksRealmProxy() {
    proxyState.p();
  }

  /**
   * Always builds a new row from newObject. An existing row is reused only on the copyOrUpdate
   * path, which calls updateRealmObject instead.
   */
  public static WarehouseRacks copy(Realm realm, com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo columnInfo,
                                         WarehouseRacks newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                         Set<ImportFlag> flags) {
    // Returning the cached proxy keeps a source object that is reached twice, for example through
    // a cycle, from producing two rows.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (WarehouseRacks) cachedRealmObject;
    }

    final Table table = realm.a0(WarehouseRacks.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Z(columnInfo.rackIdIndex, newObject.realmGet$rack_id());
    builder.i0(columnInfo.rackLabelIndex, newObject.realmGet$rack_label());
    builder.i0(columnInfo.rackStructureIndex, newObject.realmGet$rack_structure());
    builder.i0(columnInfo.rackShelfCountIndex, newObject.realmGet$rack_shelf_count());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    com_bellevan_app_models_WarehouseRacksRealmProxy realmObject = newProxy(realm, builder.l0());
    cache.put(newObject, realmObject);

    // Finally add all fields that reference other Realm Objects, either by updating existing
    // ones or by creating a copy first.
    WarehouseAisle asilesObj = newObject.realmGet$asiles();
    // A null link is written as null, so the new row never keeps a stale aisle.
    if (asilesObj == null) {
      realmObject.realmSet$asiles(null);
    } else {
      WarehouseAisle cacheasiles = (WarehouseAisle) cache.get(asilesObj);
      if (cacheasiles != null) {
        realmObject.realmSet$asiles(cacheasiles);
      } else {
        // The aisle goes through its own proxy's copyOrUpdate with the same update flag, cache and
        // flags, so nested links follow the same cache rules.
        realmObject.realmSet$asiles(com_bellevan_app_models_WarehouseAisleRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseAisleRealmProxy.WarehouseAisleColumnInfo) realm.m().c(WarehouseAisle.class), asilesObj, update, cache, flags));
      }
    }

    return realmObject;
  }

  /**
   * Decides between returning the object unchanged, updating an existing row that has the same
   * rack_id, and inserting a new copy.
   */
  public static WarehouseRacks copyOrUpdate(Realm realm, com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo columnInfo,
                                                 WarehouseRacks object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
    // Only managed, non-frozen proxies can be returned unchanged; frozen or unmanaged objects
    // always fall through to the cache, update or copy path.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.a().f() != null) {
        BaseRealm otherRealm = realmObjectProxy.a().f();
        // A proxy whose realm differs from this one in field b is rejected with an
        // IllegalArgumentException instead of being copied.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        // An object already stored in a realm with the same path needs no copy.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // The thread-local context is fetched here but is used only in the update branch below.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (WarehouseRacks) cachedRealmObject;
    }

    com_bellevan_app_models_WarehouseRacksRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.a0(WarehouseRacks.class);
      long pkColumnIndex = columnInfo.rackIdIndex;
      // The rack_id value is passed to table.c with the primary key column. A result of
      // Table.NO_MATCH, for example for rack_id 7 when no row holds 7, turns the update into a
      // plain copy.
      long rowIndex = table.c(pkColumnIndex, object.realmGet$rack_id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The finally block runs objectContext.a even when construction throws, so the
        // thread-local context is not left holding this row.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_bellevan_app_models_WarehouseRacksRealmProxy();
          // The proxy is cached before updateRealmObject runs, so a cycle that leads back to this
          // object reuses it instead of recursing.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? updateRealmObject(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo(osSchemaInfo);
  }

  /**
   * Returns null once currentDepth exceeds maxDepth. With maxDepth 1, the rack is copied at depth
   * 0 and its aisle at depth 1, and anything the aisle links to at depth 2 comes back null.
   */
  public static WarehouseRacks createDetachedCopy(WarehouseRacks realmSource, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmSource == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmSource);
    WarehouseRacks unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new WarehouseRacks();
      cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (WarehouseRacks) cachedObject.b;
      } else {
        unmanagedObject = (WarehouseRacks) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmSource).a().f();

    // Deep copy of rack_id
    unmanagedObject.realmSet$rack_id(realmSource.realmGet$rack_id());

    // Deep copy of rack_label
    unmanagedObject.realmSet$rack_label(realmSource.realmGet$rack_label());

    // Deep copy of rack_structure
    unmanagedObject.realmSet$rack_structure(realmSource.realmGet$rack_structure());

    // Deep copy of rack_shelf_count
    unmanagedObject.realmSet$rack_shelf_count(realmSource.realmGet$rack_shelf_count());

    // Deep copy of asiles
    unmanagedObject.realmSet$asiles(com_bellevan_app_models_WarehouseAisleRealmProxy.createDetachedCopy(realmSource.realmGet$asiles(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  private static OsObjectSchemaInfo buildSchemaInfo() {
    // Declares rack_id as INTEGER, the three text fields as STRING and asiles as an OBJECT link to
    // the WarehouseAisle class.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WarehouseRacks", false, 5, 0);
    builder.b("", "rack_id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "rack_label", RealmFieldType.STRING, false, false, false);
    builder.b("", "rack_structure", RealmFieldType.STRING, false, false, false);
    builder.b("", "rack_shelf_count", RealmFieldType.STRING, false, false, false);
    builder.a("", "asiles", RealmFieldType.OBJECT, "WarehouseAisle");
    return builder.d();
  }

  public static OsObjectSchemaInfo getSchemaInfo() {
    return schemaInfo;
  }

  /**
   * The context is set before construction because b reads columnInfo and the proxyState values
   * from this same thread-local context; it is cleared afterwards.
   */
  static com_bellevan_app_models_WarehouseRacksRealmProxy newProxy(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.m().c(WarehouseRacks.class), false, Collections.<String> emptyList());
    com_bellevan_app_models_WarehouseRacksRealmProxy obj = new com_bellevan_app_models_WarehouseRacksRealmProxy();
    objectContext.a();
    return obj;
  }

  /**
   * Overwrites every column of the existing row, rack_id included, with newObject's values and
   * applies them together through builder.n0. It returns the realmObject passed in, not a new
   * proxy.
   */
  static WarehouseRacks updateRealmObject(Realm realm, com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo columnInfo, WarehouseRacks realmObject,
                                                 WarehouseRacks newObject, Map<RealmModel,RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
    Table table = realm.a0(WarehouseRacks.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Z(columnInfo.rackIdIndex, newObject.realmGet$rack_id());
    builder.i0(columnInfo.rackLabelIndex, newObject.realmGet$rack_label());
    builder.i0(columnInfo.rackStructureIndex, newObject.realmGet$rack_structure());
    builder.i0(columnInfo.rackShelfCountIndex, newObject.realmGet$rack_shelf_count());

    // Add all fields that reference other Realm Objects, either by updating cached
    // objects or by copying them from their source Realm.
    WarehouseAisle asilesObj = newObject.realmGet$asiles();
    if (asilesObj == null) {
      // A null aisle clears the link column rather than leaving the old link in place.
      builder.c0(columnInfo.asilesIndex);
    } else {
      final WarehouseAisle cacheasiles = (WarehouseAisle) cache.get(asilesObj);
      if (cacheasiles != null) {
        builder.e0(columnInfo.asilesIndex, cacheasiles);
      } else {
        // The update flag is fixed to true here, so a linked aisle is also updated in place rather
        // than only copied.
        builder.e0(columnInfo.asilesIndex, com_bellevan_app_models_WarehouseAisleRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseAisleRealmProxy.WarehouseAisleColumnInfo) realm.m().c(WarehouseAisle.class), asilesObj, true, cache, flags));
      }
    }

    builder.n0();
    return realmObject;
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    columnInfo = (com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo) objectContext.c();
    proxyState = new ProxyState<WarehouseRacks>(this);
    proxyState.r(objectContext.e());
    proxyState.s(objectContext.f());
    proxyState.o(objectContext.b());
    proxyState.q(objectContext.d());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_WarehouseRacksRealmProxy aWarehouseRacks = (com_bellevan_app_models_WarehouseRacksRealmProxy)o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aWarehouseRacks.proxyState.f();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.p() != otherRealm.p()) {
      return false;
    }
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().b1().p();
    String otherTableName = aWarehouseRacks.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().U1() != aWarehouseRacks.proxyState.g().U1()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same path, table name and row index that equals compares, so equal proxies get
    // equal hashes.
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().U1();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int; for row 5 the high half is 0, so the term added is
    // 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("cast")
  public WarehouseAisle realmGet$asiles() {
    proxyState.f().d();
    // A set null flag on the link column gives null without fetching an aisle.
    if (proxyState.g().N1(columnInfo.asilesIndex)) {
      return null;
    }
    return proxyState.f().i(WarehouseAisle.class, proxyState.g().q1(columnInfo.asilesIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$rack_id() {
    proxyState.f().d();
    return (long) proxyState.g().E1(columnInfo.rackIdIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rack_label() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().O1(columnInfo.rackLabelIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rack_shelf_count() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().O1(columnInfo.rackShelfCountIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$rack_structure() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().O1(columnInfo.rackStructureIndex);
  }

  @Override
  public void realmSet$asiles(WarehouseAisle value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      // The write is skipped entirely when proxyState.d() is false or when "asiles" appears in
      // proxyState.e().
      if (!proxyState.d() || proxyState.e().contains("asiles")) {
        return;
      }
      // An unmanaged aisle is passed through realm.E first, because only a managed value has a row
      // whose index can be stored.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.E((WarehouseAisle) value);
      }

      final Row row = proxyState.g();
      if (value == null) {
        row.I1(columnInfo.asilesIndex);
      } else {
        proxyState.c((RealmObject) value);
        row.b1().C(columnInfo.asilesIndex, row.U1(), ((RealmObjectProxy)value).a().g().U1(), true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().I1(columnInfo.asilesIndex);
      } else {
        proxyState.c((RealmObject) value);
        proxyState.g().e1(columnInfo.asilesIndex, ((RealmObjectProxy) value).a().g().U1());
      }
    }
  }

  @Override
  public void realmSet$rack_id(long value) {
    if (proxyState.i()) {
      // Primary keys are not supposed to be changed ever.
    } else {
      proxyState.f().d();
      throw new RealmException("Primary key field 'rack_id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$rack_label(String value) {
    if (proxyState.i()) {
      // When proxyState.d() is false the value is dropped silently.
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.rackLabelIndex, row.U1(), true);
      } else {
        row.b1().F(columnInfo.rackLabelIndex, row.U1(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().k1(columnInfo.rackLabelIndex);
      } else {
        proxyState.g().c1(columnInfo.rackLabelIndex, value);
      }
    }
  }

  @Override
  public void realmSet$rack_shelf_count(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.rackShelfCountIndex, row.U1(), true);
      } else {
        row.b1().F(columnInfo.rackShelfCountIndex, row.U1(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().k1(columnInfo.rackShelfCountIndex);
      } else {
        proxyState.g().c1(columnInfo.rackShelfCountIndex, value);
      }
    }
  }

  @Override
  public void realmSet$rack_structure(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.rackStructureIndex, row.U1(), true);
      } else {
        row.b1().F(columnInfo.rackStructureIndex, row.U1(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().k1(columnInfo.rackStructureIndex);
      } else {
        proxyState.g().c1(columnInfo.rackStructureIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because the getters below read the row and cannot be used on an invalid
    // object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("WarehouseRacks = proxy[");
    stringBuilder.append("{rack_id:");
    stringBuilder.append(realmGet$rack_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rack_label:");
    stringBuilder.append(realmGet$rack_label() != null ? realmGet$rack_label() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rack_structure:");
    stringBuilder.append(realmGet$rack_structure() != null ? realmGet$rack_structure() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rack_shelf_count:");
    stringBuilder.append(realmGet$rack_shelf_count() != null ? realmGet$rack_shelf_count() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{asiles:");
    stringBuilder.append(realmGet$asiles() != null ? "WarehouseAisle" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Holds the column index of each of the five WarehouseRacks properties, looked up by name in the
   * schema named WarehouseRacks.
   */
  static final class WarehouseRacksColumnInfo extends ColumnInfo {
    long rackIdIndex;
    long rackLabelIndex;
    long rackStructureIndex;
    long rackShelfCountIndex;
    long asilesIndex;

    WarehouseRacksColumnInfo(OsSchemaInfo schemaInfo) {
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("WarehouseRacks");
      this.rackIdIndex = a("rack_id", "rack_id", objectSchemaInfo);
      this.rackLabelIndex = a("rack_label", "rack_label", objectSchemaInfo);
      this.rackStructureIndex = a("rack_structure", "rack_structure", objectSchemaInfo);
      this.rackShelfCountIndex = a("rack_shelf_count", "rack_shelf_count", objectSchemaInfo);
      this.asilesIndex = a("asiles", "asiles", objectSchemaInfo);
    }

    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo srcInfo = (com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo) src;
      final com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo dstInfo = (com_bellevan_app_models_WarehouseRacksRealmProxy.WarehouseRacksColumnInfo) dst;
      dstInfo.rackIdIndex = srcInfo.rackIdIndex;
      dstInfo.rackLabelIndex = srcInfo.rackLabelIndex;
      dstInfo.rackStructureIndex = srcInfo.rackStructureIndex;
      dstInfo.rackShelfCountIndex = srcInfo.rackShelfCountIndex;
      dstInfo.asilesIndex = srcInfo.asilesIndex;
    }
  }
}
