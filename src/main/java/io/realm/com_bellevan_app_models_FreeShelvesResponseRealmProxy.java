/*
 * Maps the FreeShelvesResponse model onto a Realm table with one object link (warehouse) and two
 * link lists (warehouse_aisle, warehouse_shelve). It overrides the model's realmGet$/realmSet$
 * accessors so they read and write the linked row instead of Java fields. Column indices are
 * resolved per schema into FreeShelvesResponseColumnInfo, and realm$injectObjectContext fills
 * them, together with the ProxyState, from the thread's object context. copyOrUpdate and copy turn
 * an unmanaged graph into managed rows through a shared identity cache, and createDetachedCopy
 * turns managed rows back into plain objects up to a depth limit. equals and hashCode identify a
 * proxy by its Realm, table and row rather than by field values.
 */
package io.realm;

import com.bellevan.app.models.FreeShelvesResponse;
import com.bellevan.app.models.WarehouseAisle;
import com.bellevan.app.models.WarehouseData;
import com.bellevan.app.models.WarehouseShelves;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Each instance stands for one row of the FreeShelvesResponse table; newProxyInstance creates
 * them, and copy creates one for each unmanaged object it imports.
 */
public class com_bellevan_app_models_FreeShelvesResponseRealmProxy extends FreeShelvesResponse
    implements RealmObjectProxy {

  /**
   * Holds the column index that addColumnDetails returns for each of the three property names; the
   * 3 passed to super matches the three columns registered below.
   */
  static final class FreeShelvesResponseColumnInfo extends ColumnInfo {
    long warehouseIndex;
    long warehouse_aisleIndex;
    long warehouse_shelveIndex;

    FreeShelvesResponseColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FreeShelvesResponse");
      this.warehouseIndex = addColumnDetails("warehouse", "warehouse", objectSchemaInfo);
      this.warehouse_aisleIndex = addColumnDetails("warehouse_aisle", "warehouse_aisle", objectSchemaInfo);
      this.warehouse_shelveIndex = addColumnDetails("warehouse_shelve", "warehouse_shelve", objectSchemaInfo);
    }

    /**
     * Both arguments are cast without a check, so passing any other ColumnInfo subclass throws
     * ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final FreeShelvesResponseColumnInfo srcInfo = (FreeShelvesResponseColumnInfo) src;
      final FreeShelvesResponseColumnInfo dstInfo = (FreeShelvesResponseColumnInfo) dst;
      dstInfo.warehouseIndex = srcInfo.warehouseIndex;
      dstInfo.warehouse_aisleIndex = srcInfo.warehouse_aisleIndex;
      dstInfo.warehouse_shelveIndex = srcInfo.warehouse_shelveIndex;
    }
  }

  /**
   * Built once when the class loads, then returned as is by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

  /**
   * Both stay null until realm$injectObjectContext runs; every accessor dereferences them.
   */
  private FreeShelvesResponseColumnInfo columnInfo;
  private ProxyState<FreeShelvesResponse> proxyState;
  /**
   * Wrappers over the two list columns, created on the first getter call and kept for later calls;
   * nothing resets them.
   */
  private RealmList<WarehouseAisle> warehouse_aisleRealmList;
  private RealmList<WarehouseShelves> warehouse_shelveRealmList;

  com_bellevan_app_models_FreeShelvesResponseRealmProxy() {
    proxyState.p();
  }

  @Override
  public void realm$injectObjectContext() {
    // Repeat calls return here, so the context is read only once per proxy; newProxyInstance sets
    // that context just before it creates the proxy.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FreeShelvesResponseColumnInfo) context.c();
    this.proxyState = new ProxyState<FreeShelvesResponse>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public WarehouseData realmGet$warehouse() {
    proxyState.f().d();
    // A null link column yields null; otherwise the linked row is returned wrapped as a
    // WarehouseData.
    if (proxyState.g().N1(columnInfo.warehouseIndex)) {
      return null;
    }
    return (WarehouseData) proxyState.f().i(WarehouseData.class, proxyState.g().q1(columnInfo.warehouseIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$warehouse(WarehouseData value) {
    Realm realm = (Realm) proxyState.f();
    // In this branch nothing is written when d() is false or when "warehouse" is among the names
    // e() returns.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("warehouse")) {
        return;
      }
      // An unmanaged value is replaced by realm.E's result, because the link is written from the
      // value's RealmObjectProxy state, which a plain model object lacks.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.E(value);
      }
      final Row row = proxyState.g();
      // A null value clears the link column instead of storing a row key.
      if (value == null) {
        row.I1(columnInfo.warehouseIndex);
        return;
      }
      proxyState.checkValidObject(value);
      // The link is stored as a pair of row keys, this row's and the target's, written through the
      // object that row.b1() returns.
      row.b1().C(columnInfo.warehouseIndex, row.U1(), ((RealmObjectProxy) value).realmGet$proxyState().g().U1(), true);
      return;
    }

    proxyState.f().d();
    // The same null rule as the branch above; otherwise checkValidObject vets the value before its
    // row key goes into the column.
    if (value == null) {
      proxyState.g().I1(columnInfo.warehouseIndex);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.g().e1(columnInfo.warehouseIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().U1());
  }

  @Override
  public RealmList<WarehouseAisle> realmGet$warehouse_aisle() {
    proxyState.f().d();
    // Because the wrapper sits on the live list column, later calls get the same RealmList
    // instance without rebuilding it.
    if (warehouse_aisleRealmList != null) {
      return warehouse_aisleRealmList;
    } else {
      OsList osList = proxyState.g().F1(columnInfo.warehouse_aisleIndex);
      warehouse_aisleRealmList = new RealmList<WarehouseAisle>(WarehouseAisle.class, osList, proxyState.f());
      return warehouse_aisleRealmList;
    }
  }

  @Override
  public void realmSet$warehouse_aisle(RealmList<WarehouseAisle> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("warehouse_aisle")) {
        return;
      }
      // Copy unmanaged items into the Realm before linking them
      if (value != null && !value.x()) {
        final Realm realm = (Realm) proxyState.f();
        final RealmList<WarehouseAisle> original = value;
        // A fresh list is built, so the caller's list is left unchanged.
        value = new RealmList<WarehouseAisle>();
        for (WarehouseAisle item : original) {
          // Null entries and managed items are kept as they are, and only the others go through
          // realm.E; the order of the original list is kept.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.E(item));
          }
        }
      }
    }

    proxyState.f().d();
    OsList osList = proxyState.g().F1(columnInfo.warehouse_aisleIndex);
    // When the new list has as many items as the stored one, each slot is overwritten in place;
    // otherwise the stored list is emptied and rebuilt by appending. Example: stored 3, new 3
    // gives three in-place writes; stored 3, new 5 gives a clear and then five appends.
    if (value != null && value.size() == osList.V()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        WarehouseAisle linkedObject = value.get(i);
        // checkValidObject runs per item, so an item that fails it leaves the slots before it
        // already overwritten.
        proxyState.checkValidObject(linkedObject);
        osList.S(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().g().U1());
      }
    } else {
      osList.H();
      // Because the list was cleared just above, a null value leaves an empty list column, not an
      // absent one.
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        WarehouseAisle linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().g().U1());
      }
    }
  }

  @Override
  public RealmList<WarehouseShelves> realmGet$warehouse_shelve() {
    proxyState.f().d();
    // Same caching as the aisle getter: the first call builds the wrapper over the shelve column
    // and later calls reuse it.
    if (warehouse_shelveRealmList != null) {
      return warehouse_shelveRealmList;
    } else {
      OsList osList = proxyState.g().F1(columnInfo.warehouse_shelveIndex);
      warehouse_shelveRealmList = new RealmList<WarehouseShelves>(WarehouseShelves.class, osList, proxyState.f());
      return warehouse_shelveRealmList;
    }
  }

  @Override
  public void realmSet$warehouse_shelve(RealmList<WarehouseShelves> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // As for the aisle list, the field is skipped when its name is in this collection.
      if (proxyState.e().contains("warehouse_shelve")) {
        return;
      }
      // Copy unmanaged items into the Realm before linking them
      if (value != null && !value.x()) {
        final Realm realm = (Realm) proxyState.f();
        final RealmList<WarehouseShelves> original = value;
        value = new RealmList<WarehouseShelves>();
        for (WarehouseShelves item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.E(item));
          }
        }
      }
    }

    proxyState.f().d();
    OsList osList = proxyState.g().F1(columnInfo.warehouse_shelveIndex);
    // Same length means in-place overwrite, any other length means clear then append, exactly as
    // for the aisle list.
    if (value != null && value.size() == osList.V()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        WarehouseShelves linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.S(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().g().U1());
      }
    } else {
      osList.H();
      // A null list ends with an empty column, since the clear has already run.
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        WarehouseShelves linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().g().U1());
      }
    }
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return EXPECTED_OBJECT_SCHEMA_INFO;
  }

  public static FreeShelvesResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new FreeShelvesResponseColumnInfo(schemaInfo);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 3 matches the three properties added below; all three are links, so the table holds no
    // plain value columns.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FreeShelvesResponse", false, 3, 0);
    builder.a("", "warehouse", RealmFieldType.OBJECT, "WarehouseData");
    // Both lists are LIST links to other tables, not lists of primitive values.
    builder.a("", "warehouse_aisle", RealmFieldType.LIST, "WarehouseAisle");
    builder.a("", "warehouse_shelve", RealmFieldType.LIST, "WarehouseShelves");
    return builder.d();
  }

  static com_bellevan_app_models_FreeShelvesResponseRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The Realm, row and this class's column info are placed in the thread's object context before
    // the constructor runs, and objectContext.a() runs after it.
    objectContext.g(otherRealm, row, otherRealm.m().c(FreeShelvesResponse.class), false, Collections.<String>emptyList());
    com_bellevan_app_models_FreeShelvesResponseRealmProxy proxyObject = new com_bellevan_app_models_FreeShelvesResponseRealmProxy();
    objectContext.a();
    return proxyObject;
  }

  public static FreeShelvesResponse copyOrUpdate(Realm realm,
      FreeShelvesResponseColumnInfo columnInfo, FreeShelvesResponse object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An unfrozen managed object whose Realm belongs to a different thread is rejected before any
    // copy starts.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().f() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().f().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other"
          + " threads cannot be copied into this Realm instance.");
    }
    // An unfrozen managed object whose Realm has the same path as the target is already stored
    // there, so it is returned without a copy.
    if (object instanceof RealmObjectProxy
        && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().f() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().f().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // An object copied earlier in the same operation returns its managed copy, so each source
    // object maps to a single row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FreeShelvesResponse) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static FreeShelvesResponse copy(Realm realm,
      FreeShelvesResponseColumnInfo columnInfo, FreeShelvesResponse object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The cache is checked again because copy is public and can be called without going through
    // copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FreeShelvesResponse) cachedRealmObject;
    }

    Table table = realm.a0(FreeShelvesResponse.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // The new object is cached before its links are set
    com_bellevan_app_models_FreeShelvesResponseRealmProxy managedCopy = newProxyInstance(realm, builder.l0());
    // Because the entry exists before any link is copied, a linked object that leads back to this
    // source object gets this copy from the cache instead of recursing without end.
    cache.put(object, managedCopy);

    WarehouseData warehouseObj = object.realmGet$warehouse();
    if (warehouseObj == null) {
      managedCopy.realmSet$warehouse(null);
    } else {
      // A linked object is reused from the cache when present; otherwise it is copied recursively
      // with the same update flag, cache and flags.
      WarehouseData cachewarehouse = (WarehouseData) cache.get(warehouseObj);
      if (cachewarehouse != null) {
        managedCopy.realmSet$warehouse(cachewarehouse);
      } else {
        managedCopy.realmSet$warehouse(com_bellevan_app_models_WarehouseDataRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseDataRealmProxy.WarehouseDataColumnInfo) realm.m().c(WarehouseData.class), warehouseObj, update, cache, flags));
      }
    }

    RealmList<WarehouseAisle> warehouse_aisleList = object.realmGet$warehouse_aisle();
    if (warehouse_aisleList != null) {
      RealmList<WarehouseAisle> warehouse_aisleManagedCopy = managedCopy.realmGet$warehouse_aisle();
      // The new row's list is cleared before appending, so it ends with exactly the source items
      // in source order; a null source list leaves the column as the new row has it.
      warehouse_aisleManagedCopy.clear();
      for (int i = 0; i < warehouse_aisleList.size(); i++) {
        WarehouseAisle warehouse_aisleItem = warehouse_aisleList.get(i);
        // An item that appears twice in the source list resolves both times to the same cached
        // copy, so the managed list holds the same row twice.
        WarehouseAisle cachewarehouse_aisle = (WarehouseAisle) cache.get(warehouse_aisleItem);
        if (cachewarehouse_aisle != null) {
          warehouse_aisleManagedCopy.add(cachewarehouse_aisle);
        } else {
          warehouse_aisleManagedCopy.add(com_bellevan_app_models_WarehouseAisleRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseAisleRealmProxy.WarehouseAisleColumnInfo) realm.m().c(WarehouseAisle.class), warehouse_aisleItem, update, cache, flags));
        }
      }
    }

    RealmList<WarehouseShelves> warehouse_shelveList = object.realmGet$warehouse_shelve();
    if (warehouse_shelveList != null) {
      RealmList<WarehouseShelves> warehouse_shelveManagedCopy = managedCopy.realmGet$warehouse_shelve();
      // Same handling as the aisle list: clear, then add each item from the cache or from a
      // recursive copy.
      warehouse_shelveManagedCopy.clear();
      for (int i = 0; i < warehouse_shelveList.size(); i++) {
        WarehouseShelves warehouse_shelveItem = warehouse_shelveList.get(i);
        WarehouseShelves cachewarehouse_shelve = (WarehouseShelves) cache.get(warehouse_shelveItem);
        if (cachewarehouse_shelve != null) {
          warehouse_shelveManagedCopy.add(cachewarehouse_shelve);
        } else {
          warehouse_shelveManagedCopy.add(com_bellevan_app_models_WarehouseShelvesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WarehouseShelvesRealmProxy.WarehouseShelvesColumnInfo) realm.m().c(WarehouseShelves.class), warehouse_shelveItem, update, cache, flags));
        }
      }
    }

    return managedCopy;
  }

  public static FreeShelvesResponse createDetachedCopy(FreeShelvesResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Anything past maxDepth, and a null input, yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FreeShelvesResponse standaloneObject;
    // The cache records each detached copy with the shallowest depth at which it was reached.
    if (cachedObject == null) {
      standaloneObject = new FreeShelvesResponse();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    } else {
      // An object met again at the same or a greater depth returns its existing copy as is; one
      // met at a smaller depth is filled again, so its links are expanded further. Example: with
      // maxDepth 2, an object first reached at depth 2 gets null lists; reached later at depth 1,
      // its minDepth becomes 1 and its lists are rebuilt.
      if (currentDepth >= cachedObject.minDepth) {
        return (FreeShelvesResponse) cachedObject.object;
      }
      standaloneObject = (FreeShelvesResponse) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
    int nextDepth = currentDepth + 1;

    // warehouse
    standaloneObject.realmSet$warehouse(com_bellevan_app_models_WarehouseDataRealmProxy.createDetachedCopy(realmObject.realmGet$warehouse(), nextDepth, maxDepth, cache));

    // warehouse_aisle
    if (currentDepth == maxDepth) {
      // At the depth limit the list becomes null rather than an empty list.
      standaloneObject.realmSet$warehouse_aisle(null);
    } else {
      RealmList<WarehouseAisle> managedwarehouse_aisleList = realmObject.realmGet$warehouse_aisle();
      RealmList<WarehouseAisle> standalonewarehouse_aisleList = new RealmList<WarehouseAisle>();
      standaloneObject.realmSet$warehouse_aisle(standalonewarehouse_aisleList);
      // The size is read once, and the elements are detached in order at nextDepth, all sharing
      // the same cache.
      int managedwarehouse_aisleListSize = managedwarehouse_aisleList.size();
      for (int i = 0; i < managedwarehouse_aisleListSize; i++) {
        standalonewarehouse_aisleList.add(com_bellevan_app_models_WarehouseAisleRealmProxy.createDetachedCopy(managedwarehouse_aisleList.get(i), nextDepth, maxDepth, cache));
      }
    }

    // warehouse_shelve
    if (currentDepth == maxDepth) {
      // Same depth rule as for the aisle list.
      standaloneObject.realmSet$warehouse_shelve(null);
    } else {
      RealmList<WarehouseShelves> managedwarehouse_shelveList = realmObject.realmGet$warehouse_shelve();
      RealmList<WarehouseShelves> standalonewarehouse_shelveList = new RealmList<WarehouseShelves>();
      standaloneObject.realmSet$warehouse_shelve(standalonewarehouse_shelveList);
      int managedwarehouse_shelveListSize = managedwarehouse_shelveList.size();
      for (int i = 0; i < managedwarehouse_shelveListSize; i++) {
        standalonewarehouse_shelveList.add(com_bellevan_app_models_WarehouseShelvesRealmProxy.createDetachedCopy(managedwarehouse_shelveList.get(i), nextDepth, maxDepth, cache));
      }
    }
    return standaloneObject;
  }

  @Override
  public String toString() {
    // Links print only as a type name or null, and lists print only as their size, so printing
    // never reads the fields of linked objects.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("FreeShelvesResponse = proxy[");
    {
      stringBuilder.append("{warehouse:");
      stringBuilder.append(realmGet$warehouse() != null ? "WarehouseData" : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{warehouse_aisle:");
      stringBuilder.append("RealmList<WarehouseAisle>[").append(realmGet$warehouse_aisle().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{warehouse_shelve:");
      stringBuilder.append("RealmList<WarehouseShelves>[").append(realmGet$warehouse_shelve().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Built from the same Realm path, table name and row index that equals compares, so equal
    // proxies get equal hashes.
    String realmName = proxyState.f().getPath();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().U1();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XOR with the value shifted right by 32 folds the high half of the row index into the low
    // half; for index 5 the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only proxies of exactly this class can match; a plain FreeShelvesResponse is never equal to
    // a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_FreeShelvesResponseRealmProxy aFreeShelvesResponse = (com_bellevan_app_models_FreeShelvesResponseRealmProxy)o;

    BaseRealm otherRealm = aFreeShelvesResponse.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String otherRealmPath = otherRealm.getPath();
    String realmPath = thisRealm.getPath();
    if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;

    // Beyond a matching path, the values from p() on the two Realms must be equal under ==.
    boolean otherMatches = (otherRealm.p() == thisRealm.p());
    if (!otherMatches) return false;

    // Proxies read at different versions of the same Realm compare unequal, even when they point
    // at the same row.
    if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.g().b1().p();
    String otherTableName = aFreeShelvesResponse.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Field values are never compared; two proxies with the same Realm, version and table are
    // equal only when their row index matches.
    if (proxyState.g().U1() != aFreeShelvesResponse.proxyState.g().U1()) return false;

    return true;
  }
}
