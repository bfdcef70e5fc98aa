/*
 * Backs the WOrder model with rows of a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the Row held in proxyState, using column indexes resolved once into
 * WOrderColumnInfo. The static methods describe the expected WOrder schema and copy unmanaged
 * WOrder graphs into a Realm: copyOrUpdate chooses copy for new rows or update for a row found by
 * orderNumber. They also build unmanaged detached copies down to a depth limit. Linked Company,
 * ServerDate, Status and WOrderItem objects are handed to their own proxy classes, and a shared
 * cache map is consulted before each conversion. A proxy takes its columnInfo and proxyState in
 * b() from the context that BaseRealm.k.get() returns, so the callers here fill that context
 * around the constructor call and clear it straight after.
 */
package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.WOrder;
import com.bellevan.app.models.WOrderItem;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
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

public class com_bellevan_app_models_WOrderRealmProxy extends WOrder implements RealmObjectProxy {

    /**
     * Holds the column index of each of the nine WOrder properties, resolved by schema name. Some
     * Java field names differ from the schema names: orderTypeIndex is read from "order_type" and
     * orderCompanyIndex from "order_company". A renamed property must therefore be changed in both
     * string arguments here and in createExpectedObjectSchemaInfo.
     */
    static final class WOrderColumnInfo extends ColumnInfo {
        long idIndex;
        long orderNumberIndex;
        long orderItemsIndex;
        long orderTypeIndex;
        long orderCompanyIndex;
        long createdAtIndex;
        long statusIndex;
        long total_itemsIndex;
        long total_weightIndex;

        WOrderColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // Every addColumnDetails call below resolves its column name against the
            // OsObjectSchemaInfo for "WOrder" taken here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("WOrder");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.orderNumberIndex = addColumnDetails("orderNumber", "orderNumber", objectSchemaInfo);
            this.orderItemsIndex = addColumnDetails("orderItems", "orderItems", objectSchemaInfo);
            this.orderTypeIndex = addColumnDetails("order_type", "order_type", objectSchemaInfo);
            this.orderCompanyIndex = addColumnDetails("order_company", "order_company", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.total_itemsIndex = addColumnDetails("total_items", "total_items", objectSchemaInfo);
            this.total_weightIndex = addColumnDetails("total_weight", "total_weight", objectSchemaInfo);
        }

        /**
         * Copies all nine index fields from src to dst. Both arguments are cast to
         * WOrderColumnInfo, so any other ColumnInfo subtype throws ClassCastException. A new index
         * field that is not copied here keeps its old value in dst.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final WOrderColumnInfo srcInfo = (WOrderColumnInfo) src;
            final WOrderColumnInfo dstInfo;
            dstInfo = (WOrderColumnInfo) dst;

            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.orderNumberIndex = srcInfo.orderNumberIndex;
            dstInfo.orderItemsIndex = srcInfo.orderItemsIndex;
            dstInfo.orderTypeIndex = srcInfo.orderTypeIndex;
            dstInfo.orderCompanyIndex = srcInfo.orderCompanyIndex;
            dstInfo.createdAtIndex = srcInfo.createdAtIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.total_itemsIndex = srcInfo.total_itemsIndex;
            dstInfo.total_weightIndex = srcInfo.total_weightIndex;
        }
    }

    /**
     * Built once when the class is initialised, then returned unchanged by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set in b() from the object context; every accessor reads its column indexes from here.
     */
    private WOrderColumnInfo columnInfo;
    /**
     * Also set in b(); holds the Row and BaseRealm that this proxy reads and writes, as used by
     * every accessor.
     */
    private ProxyState<WOrder> proxyState;
    /**
     * Backs realmGet$orderItems, which builds it on the first call and returns that same RealmList
     * instance afterwards.
     */
    private RealmList<WOrderItem> orderItemsList;

    com_bellevan_app_models_WOrderRealmProxy() {
        proxyState.p();
    }

    /**
     * Runs its setup at most once per instance, because the null check on proxyState makes later
     * calls return at once. It copies columnInfo and the ProxyState inputs from the current
     * BaseRealm.k context. That context must therefore already hold the values given to g(...) in
     * createRealmObject or copyOrUpdate when this runs.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        columnInfo = (WOrderColumnInfo) realmObjectContext.c();
        proxyState = new ProxyState<>(this);
        proxyState.r(realmObjectContext.e());
        proxyState.s(realmObjectContext.f());
        proxyState.o(realmObjectContext.b());
        proxyState.q(realmObjectContext.d());
    }

    /**
     * Other code reads a proxy's Row and realm through this method, as a().g() and a().f() in the
     * link setters, copyOrUpdate and createDetachedCopy.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public long realmGet$id() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.idIndex);
    }

    /**
     * When proxyState.i() is set, the value is written through the table (row.b1().D) with the
     * row's U1 key instead of through the Row. The write is dropped entirely when proxyState.d()
     * is false.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.idIndex, row.U1(), value, true);
            return;
        }

        proxyState.f().d();
        proxyState.g().f1(columnInfo.idIndex, (long) value);
    }

    @Override
    public long realmGet$orderNumber() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.orderNumberIndex);
    }

    /**
     * Never writes orderNumber. With i() set the call does nothing; otherwise it throws
     * RealmException after the proxyState.f().d() call. Values for this column reach storage only
     * through the OsObjectBuilder in copy and update.
     */
    @Override
    public void realmSet$orderNumber(long value) {
        // Ignored while the object is under construction; afterwards the primary key is immutable.
        if (!proxyState.i()) {
            proxyState.f().d();
            throw new RealmException("Primary key field 'orderNumber' cannot be changed after object was created.");
        }
    }

    /**
     * Wraps the column's OsList in a RealmList bound to this proxy's realm, which happens only
     * once per proxy.
     */
    @Override
    public RealmList<WOrderItem> realmGet$orderItems() {
        proxyState.f().d();
        // use the cached value if available
        if (orderItemsList != null) {
            return orderItemsList;
        } else {
            OsList osList = proxyState.g().F1(columnInfo.orderItemsIndex);
            orderItemsList = new RealmList<WOrderItem>(WOrderItem.class, osList, proxyState.f());
            return orderItemsList;
        }
    }

    /**
     * With i() set, the method returns early when d() is false or when proxyState.e() already
     * contains "orderItems", the same spelling as the schema column. An unmanaged list (x() false)
     * is rebuilt so that null and managed entries stay as they are, while the rest go through
     * realm.E.
     */
    @Override
    public void realmSet$orderItems(RealmList<WOrderItem> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("orderItems")) {
                return;
            }
            // unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.x()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<WOrderItem> original = value;
                value = new RealmList<WOrderItem>();
                for (WOrderItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().F1(columnInfo.orderItemsIndex);

        // Picks one of two write paths by size. A 3-item value against an OsList whose V() is 3
        // sets positions 0 to 2 with S. A 2-item value against 3 stored links calls H and then
        // appends both items through k. A null value always takes the second path and stops right
        // after H.
        if (value != null && value.size() == links.V()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WOrderItem linkedObject = value.get(i);
                // Each item is cast to RealmObjectProxy to read its row key U1, so every entry
                // must be a proxy by this point. Outside the i() branch, a plain unmanaged
                // WOrderItem throws ClassCastException.
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WOrderItem linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    @Override
    public String realmGet$order_type() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.orderTypeIndex);
    }

    /**
     * In both branches null goes to its own call (E on the table, k1 on the Row) rather than to
     * the string writers F and c1.
     */
    @Override
    public void realmSet$order_type(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTypeIndex, row.U1(), true);
                return;
            } else {
                row.b1().F(columnInfo.orderTypeIndex, row.U1(), value, true);
                return;
            }
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().k1(columnInfo.orderTypeIndex);
            return;
        }
        proxyState.g().c1(columnInfo.orderTypeIndex, value);
    }

    /**
     * Returns null when N1 is true for the link column. Otherwise it returns the Company that
     * proxyState.f().i builds from that column's q1 value, with an empty excluded-field list.
     */
    @Override
    public Company realmGet$order_company() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.orderCompanyIndex)) {
            return null;
        }
        return proxyState.f().i(Company.class, proxyState.g().q1(columnInfo.orderCompanyIndex), false, Collections.<String>emptyList());
    }

    /**
     * Keeps one order in both branches. Null goes to I1 with no proxy handling. A non-null value
     * is passed to proxyState.c before its row key U1 is read and stored. In the i() branch an
     * unmanaged Company is first converted with realm.E, and the call is skipped when
     * proxyState.e() lists "order_company".
     */
    @Override
    public void realmSet$order_company(Company value) {
        // This cast runs before any branch, even for a null value, so the proxy's realm must be a
        // Realm and not another BaseRealm subtype.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("order_company")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.E(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.orderCompanyIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.orderCompanyIndex, row.U1(), ((RealmObjectProxy) value).a().g().U1(), true);
            return;
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().I1(columnInfo.orderCompanyIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().e1(columnInfo.orderCompanyIndex, ((RealmObjectProxy) value).a().g().U1());
    }

    /**
     * Same null check and lookup as realmGet$order_company, for the createdAt column and
     * ServerDate.
     */
    @Override
    public ServerDate realmGet$createdAt() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.createdAtIndex)) {
            return null;
        }
        return proxyState.f().i(ServerDate.class, proxyState.g().q1(columnInfo.createdAtIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$createdAt(ServerDate value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("createdAt")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Unmanaged ServerDate values go through realm.D here, whereas the Company, Status
                // and WOrderItem setters in this class use realm.E.
                value = realm.D(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.createdAtIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.createdAtIndex, row.U1(), ((RealmObjectProxy) value).a().g().U1(), true);
            return;
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().I1(columnInfo.createdAtIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().e1(columnInfo.createdAtIndex, ((RealmObjectProxy) value).a().g().U1());
    }

    /**
     * Same null check and lookup as realmGet$order_company, for the status column and Status.
     */
    @Override
    public Status realmGet$status() {
        proxyState.f().d();
        if (proxyState.g().N1(columnInfo.statusIndex)) {
            return null;
        }
        return proxyState.f().i(Status.class, proxyState.g().q1(columnInfo.statusIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$order_company, applied to the status column and Status values,
     * including the skip when proxyState.e() lists "status".
     */
    @Override
    public void realmSet$status(Status value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("status")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.E(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.I1(columnInfo.statusIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.statusIndex, row.U1(), ((RealmObjectProxy) value).a().g().U1(), true);
            return;
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().I1(columnInfo.statusIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().e1(columnInfo.statusIndex, ((RealmObjectProxy) value).a().g().U1());
    }

    @Override
    public long realmGet$total_items() {
        proxyState.f().d();
        return (long) proxyState.g().E1(columnInfo.total_itemsIndex);
    }

    /**
     * Same branch structure as realmSet$id, on the total_items column.
     */
    @Override
    public void realmSet$total_items(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.total_itemsIndex, row.U1(), value, true);
            return;
        }

        proxyState.f().d();
        proxyState.g().f1(columnInfo.total_itemsIndex, (long) value);
    }

    @Override
    public String realmGet$total_weight() {
        proxyState.f().d();
        return proxyState.g().O1(columnInfo.total_weightIndex);
    }

    /**
     * total_weight is a string column, not a number, so a value such as "12.5" is stored as given.
     * Null takes its own E or k1 path, as in realmSet$order_type.
     */
    @Override
    public void realmSet$total_weight(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.total_weightIndex, row.U1(), true);
                return;
            } else {
                row.b1().F(columnInfo.total_weightIndex, row.U1(), value, true);
                return;
            }
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().k1(columnInfo.total_weightIndex);
            return;
        }
        proxyState.g().c1(columnInfo.total_weightIndex, value);
    }

    /**
     * Scalar properties are declared with b and link properties with a, the latter naming the
     * target class. orderNumber is the only property whose first boolean flag is true, and it is
     * the column that copyOrUpdate searches by.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WOrder", false, 9, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "orderNumber", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "orderItems", RealmFieldType.LIST, "WOrderItem");
        builder.b("", "order_type", RealmFieldType.STRING, false, false, false);
        builder.a("", "order_company", RealmFieldType.OBJECT, "Company");
        builder.a("", "createdAt", RealmFieldType.OBJECT, "ServerDate");
        builder.a("", "status", RealmFieldType.OBJECT, "Status");
        builder.b("", "total_items", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "total_weight", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Each call builds a fresh WOrderColumnInfo that resolves every index against the given
     * schema.
     */
    public static WOrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WOrderColumnInfo(schemaInfo);
    }

    /**
     * Returns the input unchanged when it is a non-frozen proxy whose realm has the same path as
     * the target. It throws IllegalArgumentException when that realm's b field differs from the
     * target's, and frozen proxies skip both checks. Otherwise it consults the cache. When update
     * is set, it passes orderNumber to table.c: a result of -1 falls through to copy, and any
     * other result is wrapped in a new proxy and passed to update. With update false the call
     * always ends in copy, even if a row with the same orderNumber exists.
     */
    public static WOrder copyOrUpdate(Realm realm, WOrderColumnInfo columnInfo, WOrder object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm realm1 = proxy.a().f();
                if (realm1.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WOrder) cachedRealmObject;
        }

        com_bellevan_app_models_WOrderRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a0(WOrder.class);
            long pkColumnIndex = table.c(columnInfo.orderNumberIndex, object.realmGet$orderNumber());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy constructor, and the finally block
                    // calls a() whether or not construction succeeds. The new proxy is cached
                    // under the source object before update runs, so nested references back to it
                    // resolve to this proxy.
                    realmObjectContext.g(realm, table.s(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_WOrderRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    realmObjectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row. Scalar columns go into an OsObjectBuilder, l0 yields the Row that
     * createRealmObject wraps, and links are attached afterwards through the proxy's own setters.
     * The proxy is put into the cache before any linked object is copied. A graph that points back
     * to newObject then resolves to this proxy instead of being copied again.
     */
    public static WOrder copy(Realm realm, WOrderColumnInfo columnInfo, WOrder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WOrder) cachedRealmObject;
        }

        Table table = realm.a0(WOrder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.orderNumberIndex, newObject.realmGet$orderNumber());
        builder.i0(columnInfo.orderTypeIndex, newObject.realmGet$order_type());
        builder.Z(columnInfo.total_itemsIndex, newObject.realmGet$total_items());
        builder.i0(columnInfo.total_weightIndex, newObject.realmGet$total_weight());

        com_bellevan_app_models_WOrderRealmProxy realmObject = createRealmObject(realm, builder.l0());
        cache.put(newObject, realmObject);

        // A null source list leaves the new row's list untouched. Otherwise the managed list is
        // cleared and refilled in source order, reusing cached proxies and passing the caller's
        // update flag to WOrderItem's copyOrUpdate.
        RealmList<WOrderItem> orderItemsList = newObject.realmGet$orderItems();
        if (orderItemsList != null) {
            RealmList<WOrderItem> orderItemsRealmList = realmObject.realmGet$orderItems();
            orderItemsRealmList.clear();
            for (int i = 0; i < orderItemsList.size(); i++) {
                WOrderItem orderItemsItem = orderItemsList.get(i);
                WOrderItem cacheorderItemsItem = (WOrderItem) cache.get(orderItemsItem);
                if (cacheorderItemsItem != null) {
                    orderItemsRealmList.add(cacheorderItemsItem);
                } else {
                    orderItemsRealmList.add(com_bellevan_app_models_WOrderItemRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WOrderItemRealmProxy.WOrderItemColumnInfo) realm.m().c(WOrderItem.class), orderItemsItem, update, cache, flags));
                }
            }
        }

        // Each link is resolved the same way: null is written as null, a source object already in
        // the cache maps to its proxy, and anything else is copied or updated by its own proxy
        // class with the same cache and flags.
        Company orderCompanyObj = newObject.realmGet$order_company();
        if (orderCompanyObj == null) {
            realmObject.realmSet$order_company(null);
        } else {
            Company cacheorderCompany = (Company) cache.get(orderCompanyObj);
            if (cacheorderCompany != null) {
                realmObject.realmSet$order_company(cacheorderCompany);
            } else {
                realmObject.realmSet$order_company(com_bellevan_app_models_CompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyRealmProxy.CompanyColumnInfo) realm.m().c(Company.class), orderCompanyObj, update, cache, flags));
            }
        }

        ServerDate createdAtObj = newObject.realmGet$createdAt();
        if (createdAtObj == null) {
            realmObject.realmSet$createdAt(null);
        } else {
            ServerDate cachecreatedAt = (ServerDate) cache.get(createdAtObj);
            if (cachecreatedAt != null) {
                realmObject.realmSet$createdAt(cachecreatedAt);
            } else {
                realmObject.realmSet$createdAt(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.m().c(ServerDate.class), createdAtObj, update, cache, flags));
            }
        }

        Status statusObj = newObject.realmGet$status();
        if (statusObj == null) {
            realmObject.realmSet$status(null);
        } else {
            Status cachestatus = (Status) cache.get(statusObj);
            if (cachestatus != null) {
                realmObject.realmSet$status(cachestatus);
            } else {
                realmObject.realmSet$status(com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.m().c(Status.class), statusObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Fills the BaseRealm.k context with this realm and row, constructs the proxy while it is set,
     * then calls a(). b() later reads its state from that context.
     */
    static com_bellevan_app_models_WOrderRealmProxy createRealmObject(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.m().c(WOrder.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_WOrderRealmProxy obj = new com_bellevan_app_models_WOrderRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Combines the realm path, the table name and the row key U1 with the 17/31 scheme, and a null
     * path or name contributes 0. Every input is also compared in equals, so equal proxies hash
     * equally.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().U1();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For U1 = 5 the term is 5. For 4294967297 (2^32 + 1)
        // both halves are 1, so the xor gives 4294967296 and the int cast yields 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and agree on realm path, realm.p(),
     * the version ID of each realm's e field, table name and row key U1. Proxies of the same row
     * with different version IDs are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_WOrderRealmProxy aWOrder = (com_bellevan_app_models_WOrderRealmProxy)o;

        final BaseRealm realm = this.proxyState.f();
        final BaseRealm otherRealm = aWOrder.proxyState.f();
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
        String otherTableName = aWOrder.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().U1() != aWOrder.proxyState.g().U1()) return false;

        return true;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it reads every column,
     * printing the list only as its size and each link only as its class name or "null". With id
     * 5, orderNumber 12 and two items, the text starts "WOrder =
     * proxy[{id:5},{orderNumber:12},{orderItems:RealmList<WOrderItem>[2]},".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WOrder = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNumber:");
        stringBuilder.append(realmGet$orderNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderItems:");
        stringBuilder.append("RealmList<WOrderItem>[").append(realmGet$orderItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_type:");
        stringBuilder.append(realmGet$order_type() != null ? realmGet$order_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_company:");
        stringBuilder.append(realmGet$order_company() != null ? "Company" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? "ServerDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? "Status" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total_items:");
        stringBuilder.append(realmGet$total_items());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total_weight:");
        stringBuilder.append(realmGet$total_weight() != null ? realmGet$total_weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Builds an unmanaged WOrder from a managed one and returns null for a null input or when
     * currentDepth exceeds maxDepth. The cache maps each managed object to its copy and the depth
     * at which it was filled, so shared or cyclic references yield a single copy.
     */
    public static WOrder createDetachedCopy(WOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WOrder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WOrder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as is. One reached now at
            // a shallower depth is refilled: a copy cached at depth 2 and met again at depth 1
            // gets depth 1, and its links are copied again with one more level of room.
            if (currentDepth >= cachedObject.a) {
                WOrder cachedUnmanagedObject = (WOrder) cachedObject.b;
                return cachedUnmanagedObject;
            }
            unmanagedObject = (WOrder) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The input must be a proxy, because this cast throws ClassCastException for a plain
        // unmanaged WOrder.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$orderNumber(realmObject.realmGet$orderNumber());

        // At the depth limit the list is set to null rather than to an empty list, and below it
        // each item is copied at currentDepth + 1. With maxDepth 0, the order keeps its scalar
        // values but orderItems is null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$orderItems(null);
        } else {
            RealmList<WOrderItem> managedorderItemsList = realmObject.realmGet$orderItems();
            RealmList<WOrderItem> unmanagedorderItemsList = new RealmList<WOrderItem>();
            // The empty list is attached before it is filled, so the cached unmanaged order
            // already holds it if a nested copy reaches this order again.
            unmanagedObject.realmSet$orderItems(unmanagedorderItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedorderItemsList.size();
            for (int i = 0; i < size; i++) {
                WOrderItem item = com_bellevan_app_models_WOrderItemRealmProxy.createDetachedCopy(managedorderItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedorderItemsList.add(item);
            }
        }

        unmanagedObject.realmSet$order_type(realmObject.realmGet$order_type());

        // Links are copied at currentDepth + 1 by their own proxy classes, using the same cache.
        unmanagedObject.realmSet$order_company(com_bellevan_app_models_CompanyRealmProxy.createDetachedCopy(realmObject.realmGet$order_company(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$createdAt(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(realmObject.realmGet$createdAt(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$status(com_bellevan_app_models_StatusRealmProxy.createDetachedCopy(realmObject.realmGet$status(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$total_items(realmObject.realmGet$total_items());
        unmanagedObject.realmSet$total_weight(realmObject.realmGet$total_weight());
        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row from newObject through one OsObjectBuilder, calls
     * n0 after the last value, and returns realmObject as given. Nested objects are always passed
     * to copyOrUpdate with update set to true.
     */
    static WOrder update(Realm realm, WOrderColumnInfo columnInfo, WOrder realmObject, WOrder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(WOrder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.orderNumberIndex, newObject.realmGet$orderNumber());

        RealmList<WOrderItem> orderItemsList = newObject.realmGet$orderItems();
        if (orderItemsList != null) {
            RealmList<WOrderItem> orderItemsManagedCopy = new RealmList<WOrderItem>();
            for (int i = 0; i < orderItemsList.size(); i++) {
                WOrderItem orderItemsItem = orderItemsList.get(i);
                WOrderItem cacheorderItemsItem = (WOrderItem) cache.get(orderItemsItem);
                if (cacheorderItemsItem != null) {
                    orderItemsManagedCopy.add(cacheorderItemsItem);
                } else {
                    orderItemsManagedCopy.add(com_bellevan_app_models_WOrderItemRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_WOrderItemRealmProxy.WOrderItemColumnInfo) realm.m().c(WOrderItem.class), orderItemsItem, true, cache, flags));
                }
            }
            builder.h0(columnInfo.orderItemsIndex, orderItemsManagedCopy);
        } else {
            // A null source list is written as an empty list, so update leaves the row with no
            // items. copy, by contrast, leaves the list untouched for a null source.
            builder.h0(columnInfo.orderItemsIndex, new RealmList<WOrderItem>());
        }

        builder.i0(columnInfo.orderTypeIndex, newObject.realmGet$order_type());

        Company orderCompanyObj = newObject.realmGet$order_company();
        if (orderCompanyObj == null) {
            // c0 is used for a null link and e0 for a proxy, cached or freshly converted;
            // createdAt and status follow the same pattern.
            builder.c0(columnInfo.orderCompanyIndex);
        } else {
            Company cacheorderCompany = (Company) cache.get(orderCompanyObj);
            if (cacheorderCompany != null) {
                builder.e0(columnInfo.orderCompanyIndex, cacheorderCompany);
            } else {
                builder.e0(columnInfo.orderCompanyIndex, com_bellevan_app_models_CompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyRealmProxy.CompanyColumnInfo) realm.m().c(Company.class), orderCompanyObj, true, cache, flags));
            }
        }

        ServerDate createdAtObj = newObject.realmGet$createdAt();
        if (createdAtObj == null) {
            builder.c0(columnInfo.createdAtIndex);
        } else {
            ServerDate cachecreatedAt = (ServerDate) cache.get(createdAtObj);
            if (cachecreatedAt != null) {
                builder.e0(columnInfo.createdAtIndex, cachecreatedAt);
            } else {
                builder.e0(columnInfo.createdAtIndex, com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.m().c(ServerDate.class), createdAtObj, true, cache, flags));
            }
        }

        Status statusObj = newObject.realmGet$status();
        if (statusObj == null) {
            builder.c0(columnInfo.statusIndex);
        } else {
            Status cachestatus = (Status) cache.get(statusObj);
            if (cachestatus != null) {
                builder.e0(columnInfo.statusIndex, cachestatus);
            } else {
                builder.e0(columnInfo.statusIndex, com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.m().c(Status.class), statusObj, true, cache, flags));
            }
        }

        builder.Z(columnInfo.total_itemsIndex, newObject.realmGet$total_items());
        builder.i0(columnInfo.total_weightIndex, newObject.realmGet$total_weight());

        // All nested copyOrUpdate calls above have already run when n0 is called, so every link
        // given to the builder is a converted object.
        builder.n0();
        return realmObject;
    }
}
