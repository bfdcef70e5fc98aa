/*
 * Maps the Packages model onto a database table of six columns: an integer id used as primary key,
 * four string columns, and a list of links to PackagesItems. PackagesColumnInfo looks up each
 * column's key once, and every proxy reads and writes its row through those keys via its
 * ProxyState. copyOrUpdate is the entry point for storing an object: it returns one already held
 * by the same realm, finds the existing row by id when updating, and otherwise hands off to copy,
 * which builds a new row and recursively stores the linked items. createDetachedCopy goes the
 * other way, building unmanaged objects down to a depth limit. A cache map keyed by source object
 * makes an object reached twice map to a single copy.
 */
package io.realm;

import com.bellevan.app.models.Packages;
import com.bellevan.app.models.PackagesItems;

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

/**
 * Subclass of Packages whose accessors go through proxyState and columnInfo instead of the
 * inherited fields; both are null until b() runs.
 */
public class com_bellevan_app_models_PackagesRealmProxy extends Packages
    implements RealmObjectProxy {

    /**
     * Holds the key of each of the six columns, looked up by name in the "Packages" object schema.
     */
    static final class PackagesColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long width_inchesIndex;
        long height_inchesIndex;
        long length_inchesIndex;
        long package_itemsIndex;

        PackagesColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 must match the six columns registered below; a new field needs a new key here,
            // a new line in b(ColumnInfo, ColumnInfo) and a new schema entry.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Packages");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.width_inchesIndex = this.a("width_inches", "width_inches", objectSchemaInfo);
            this.height_inchesIndex = this.a("height_inches", "height_inches", objectSchemaInfo);
            this.length_inchesIndex = this.a("length_inches", "length_inches", objectSchemaInfo);
            this.package_itemsIndex = this.a("package_items", "package_items", objectSchemaInfo);
        }

        /**
         * Copies all six keys from src to dst. Both arguments must be PackagesColumnInfo or the
         * casts throw ClassCastException, and a key left out here would keep its old value in dst.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final PackagesColumnInfo srcInfo = (PackagesColumnInfo) src;
            final PackagesColumnInfo dstInfo = (PackagesColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.width_inchesIndex = srcInfo.width_inchesIndex;
            dstInfo.height_inchesIndex = srcInfo.height_inchesIndex;
            dstInfo.length_inchesIndex = srcInfo.length_inchesIndex;
            dstInfo.package_itemsIndex = srcInfo.package_itemsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private PackagesColumnInfo columnInfo;
    private ProxyState<Packages> proxyState;
    /**
     * Filled on the first call to realmGet$package_items and returned unchanged on every later
     * call.
     */
    private RealmList<PackagesItems> package_itemsRealmList;

    /**
     * proxyState has no field initializer, so this call needs b() to have set it before the
     * constructor body runs; if it is still null the call throws NullPointerException.
     */
    com_bellevan_app_models_PackagesRealmProxy() {
        this.proxyState.p();
    }

    /**
     * Runs its body at most once per proxy, since later calls find proxyState set and return. It
     * takes the column info and four values from the context that newProxyInstance and
     * copyOrUpdate fill just before constructing a proxy.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();

        // The cast needs a PackagesColumnInfo in the context: newProxyInstance supplies
        // realm.m().c(Packages.class) and copyOrUpdate supplies its columnInfo argument.
        this.columnInfo = (PackagesColumnInfo) context.c();

        this.proxyState = new ProxyState<>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // As in every accessor here, proxyState.f().d() is called before the row is read or
        // written.
        this.proxyState.f().d();
        return (long) this.proxyState.g().E1(this.columnInfo.idIndex);
    }

    /**
     * id is the primary key. In the i() branch the new value is silently dropped; in every other
     * case the setter throws RealmException, so a stored id cannot be reassigned through the
     * proxy.
     */
    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.i()) {
            // Primary Key
            return;
        }

        this.proxyState.f().d();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().O1(this.columnInfo.nameIndex);
    }

    /**
     * Two paths. When i() is true, the write goes through row.b1() with the row's U1() value, but
     * only if d() is also true; otherwise it is dropped. When i() is false, null goes to k1 and
     * any other string to c1. The three dimension setters below follow the same pattern.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.nameIndex, row.U1(), true);
            } else {
                row.b1().F(this.columnInfo.nameIndex, row.U1(), value, true);
            }
            return;
        }

        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().k1(this.columnInfo.nameIndex);
        } else {
            this.proxyState.g().c1(this.columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$width_inches() {
        // The dimensions are STRING columns in the schema, so they come back as text and callers
        // must parse them to use them as numbers.
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().O1(this.columnInfo.width_inchesIndex);
    }

    @Override
    public void realmSet$width_inches(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.width_inchesIndex, row.U1(), true);
            } else {
                row.b1().F(this.columnInfo.width_inchesIndex, row.U1(), value, true);
            }
            return;
        }

        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().k1(this.columnInfo.width_inchesIndex);
        } else {
            this.proxyState.g().c1(this.columnInfo.width_inchesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$height_inches() {
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().O1(this.columnInfo.height_inchesIndex);
    }

    @Override
    public void realmSet$height_inches(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.height_inchesIndex, row.U1(), true);
            } else {
                row.b1().F(this.columnInfo.height_inchesIndex, row.U1(), value, true);
            }
            return;
        }

        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().k1(this.columnInfo.height_inchesIndex);
        } else {
            this.proxyState.g().c1(this.columnInfo.height_inchesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$length_inches() {
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().O1(this.columnInfo.length_inchesIndex);
    }

    @Override
    public void realmSet$length_inches(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.length_inchesIndex, row.U1(), true);
            } else {
                row.b1().F(this.columnInfo.length_inchesIndex, row.U1(), value, true);
            }
            return;
        }

        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().k1(this.columnInfo.length_inchesIndex);
        } else {
            this.proxyState.g().c1(this.columnInfo.length_inchesIndex, value);
        }
    }

    /**
     * The list wrapper is built over the column's OsList on the first call and cached in
     * package_itemsRealmList, so later calls return the same RealmList instance.
     */
    @Override
    public RealmList<PackagesItems> realmGet$package_items() {
        this.proxyState.f().d();
        if (this.package_itemsRealmList != null) {
            return this.package_itemsRealmList;
        } else {
            final OsList osList = this.proxyState.g().F1(this.columnInfo.package_itemsIndex);
            this.package_itemsRealmList = new RealmList<>(PackagesItems.class, osList, this.proxyState.f());
            return this.package_itemsRealmList;
        }
    }

    @Override
    public void realmSet$package_items(RealmList<PackagesItems> value) {
        if (this.proxyState.i()) {
            // In the i() branch the call is ignored when d() is false or when the e() set holds
            // "package_items".
            if (!this.proxyState.d() || this.proxyState.e().contains("package_items")) {
                return;
            }
            // A list failing x() is rebuilt item by item. Nulls and items RealmObject.isManaged
            // reports as managed are kept as they are; every other item is replaced by
            // realm.E(item). The cast to Realm throws ClassCastException if f() returns another
            // BaseRealm type.
            if (value != null && !value.x()) {
                final Realm realm = (Realm) this.proxyState.f();
                final RealmList<PackagesItems> original = value;
                value = new RealmList<>();

                for (PackagesItems item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.E(item));
                    }
                }
            }
        }

        this.proxyState.f().d();
        OsList osList = this.proxyState.g().F1(this.columnInfo.package_itemsIndex);
        // Sizes decide the path. Three stored links and three new items: three in-place S calls.
        // Three stored and two new: H(), then two k calls. A null value always takes the else
        // branch and returns right after H().
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length: set each element in place.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is passed to proxyState.c before the cast to RealmObjectProxy,
                // which throws ClassCastException for an element that is not a proxy.
                this.proxyState.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).a().g().U1());
            }
        } else {
            // Otherwise, remove the existing ones and add the new ones.
            osList.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().U1());
            }
        }
    }

    /**
     * Gives other code access to this proxy's state; copyOrUpdate and this class's list setter
     * reach other objects' states through it.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> a() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 is the field count and must match the five b calls plus the one a call below. The
        // link target is given by the class name string "PackagesItems".
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Packages", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "width_inches", RealmFieldType.STRING, false, false, false);
        builder.b("", "height_inches", RealmFieldType.STRING, false, false, false);
        builder.b("", "length_inches", RealmFieldType.STRING, false, false, false);
        builder.a("", "package_items", RealmFieldType.LIST, "PackagesItems");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PackagesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PackagesColumnInfo(schemaInfo);
    }

    /**
     * Fills the shared context with the realm, the row and the Packages column info, builds the
     * proxy, whose b() copies them out, then calls objectContext.a(). Unlike copyOrUpdate, there
     * is no try/finally around these steps.
     */
    static com_bellevan_app_models_PackagesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.m().c(Packages.class), false, Collections.emptyList());
        com_bellevan_app_models_PackagesRealmProxy obj = new com_bellevan_app_models_PackagesRealmProxy();
        objectContext.a();
        return obj;
    }

    public static Packages copyOrUpdate(Realm realm, PackagesColumnInfo columnInfo, Packages object, boolean update,
                                        Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().f() != null) {
                final BaseRealm otherRealm = objectProxy.a().f();
                // An object whose realm's b value differs from this realm's is rejected with
                // IllegalArgumentException; one whose realm has the same path is returned without
                // copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the copy already made for this object, so an object reached twice in
        // one import maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Packages) cachedRealmObject;
        }

        com_bellevan_app_models_PackagesRealmProxy realmObject = null;
        boolean canUpdate;
        // With update set, the row is looked up by id; a key of -1 sends the object to copy, just
        // as update=false would.
        if (update) {
            Table table = realm.a0(Packages.class);
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The try/finally makes objectContext.a() run even if constructing the proxy
                // throws.
                try {
                    objectContext.g(realm, table.s(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new com_bellevan_app_models_PackagesRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // canUpdate is true only when update was requested and a row with the id exists, which is
        // exactly when realmObject is non-null.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from newObject's scalar values through OsObjectBuilder, wraps it with
     * newProxyInstance, then copies the link list.
     */
    public static Packages copy(Realm realm, PackagesColumnInfo columnInfo, Packages newObject, boolean update,
                                Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Packages) cachedRealmObject;
        }

        Table table = realm.a0(Packages.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.i0(columnInfo.width_inchesIndex, newObject.realmGet$width_inches());
        builder.i0(columnInfo.height_inchesIndex, newObject.realmGet$height_inches());
        builder.i0(columnInfo.length_inchesIndex, newObject.realmGet$length_inches());

        com_bellevan_app_models_PackagesRealmProxy managedCopy = newProxyInstance(realm, builder.l0());
        // The cache entry is added before the links are walked, so a nested copyOrUpdate that
        // reaches newObject again gets this copy back instead of starting another.
        cache.put(newObject, managedCopy);

        RealmList<PackagesItems> package_itemsList = newObject.realmGet$package_items();
        // A null source list leaves the new row's links untouched. Otherwise each item is taken
        // from the cache or stored through PackagesItems copyOrUpdate with the same update flag
        // and flags.
        if (package_itemsList != null) {
            RealmList<PackagesItems> package_itemsRealmList = managedCopy.realmGet$package_items();
            package_itemsRealmList.clear();
            for (int i = 0; i < package_itemsList.size(); i++) {
                PackagesItems package_itemsItem = package_itemsList.get(i);
                PackagesItems cachepackage_items = (PackagesItems) cache.get(package_itemsItem);
                if (cachepackage_items != null) {
                    package_itemsRealmList.add(cachepackage_items);
                } else {
                    package_itemsRealmList.add(com_bellevan_app_models_PackagesItemsRealmProxy.copyOrUpdate(realm,
                            (com_bellevan_app_models_PackagesItemsRealmProxy.PackagesItemsColumnInfo) realm.m().c(PackagesItems.class),
                            package_itemsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Returns null past maxDepth or for a null input. The cache entry records currentDepth and the
     * new object. A later visit at a depth equal to or greater than the entry's a gets b back
     * unchanged; a shallower visit refills b and sets a to the new depth. Example: an entry with a
     * = 2 visited at depth 1 is refilled and its a becomes 1.
     */
    public static Packages createDetachedCopy(Packages realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Packages unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Packages();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Packages) cachedObject.b;
            }
            unmanagedObject = (Packages) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$width_inches(realmObject.realmGet$width_inches());
        unmanagedObject.realmSet$height_inches(realmObject.realmGet$height_inches());
        unmanagedObject.realmSet$length_inches(realmObject.realmGet$length_inches());

        // Deep copy of package_items
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$package_items(null);
        } else {
            RealmList<PackagesItems> managedpackage_itemsList = realmObject.realmGet$package_items();
            RealmList<PackagesItems> unmanagedpackage_itemsList = new RealmList<PackagesItems>();
            unmanagedObject.realmSet$package_items(unmanagedpackage_itemsList);
            int nextDepth = currentDepth + 1;
            int size = managedpackage_itemsList.size();
            for (int i = 0; i < size; i++) {
                PackagesItems item = com_bellevan_app_models_PackagesItemsRealmProxy.createDetachedCopy(managedpackage_itemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpackage_itemsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the row behind realmObject from newObject's values, then returns
     * realmObject, the proxy copyOrUpdate built over the existing row, after builder.n0().
     */
    static Packages update(Realm realm, PackagesColumnInfo columnInfo, Packages realmObject, Packages newObject,
                           Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a0(Packages.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.i0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.i0(columnInfo.width_inchesIndex, newObject.realmGet$width_inches());
        builder.i0(columnInfo.height_inchesIndex, newObject.realmGet$height_inches());
        builder.i0(columnInfo.length_inchesIndex, newObject.realmGet$length_inches());

        RealmList<PackagesItems> package_itemsList = newObject.realmGet$package_items();
        // Items always go through copyOrUpdate with update=true, whatever flag the caller gave. A
        // null list on newObject is passed as a new empty RealmList rather than skipped, unlike
        // copy.
        if (package_itemsList != null) {
            RealmList<PackagesItems> package_itemsManagedCopy = new RealmList<>();
            for (int i = 0; i < package_itemsList.size(); i++) {
                PackagesItems item = package_itemsList.get(i);
                PackagesItems cachepackage_items = (PackagesItems) cache.get(item);
                if (cachepackage_items != null) {
                    package_itemsManagedCopy.add(cachepackage_items);
                } else {
                    package_itemsManagedCopy.add(com_bellevan_app_models_PackagesItemsRealmProxy.copyOrUpdate(realm,
                            (com_bellevan_app_models_PackagesItemsRealmProxy.PackagesItemsColumnInfo) realm.m().c(PackagesItems.class),
                            item, true, cache, flags));
                }
            }
            builder.h0(columnInfo.package_itemsIndex, package_itemsManagedCopy);
        } else {
            builder.h0(columnInfo.package_itemsIndex, new RealmList<PackagesItems>());
        }

        builder.n0();
        return realmObject;
    }

    @Override
    public String toString() {
        // Reads every column. For id 7, name "Box", width "10", height null, length "4" and two
        // items the result is "Packages =
        // proxy[{id:7},{name:Box},{width_inches:10},{height_inches:null},{length_inches:4},{package_items:RealmList<PackagesItems>[2]}]".
        // The list appears only as its size.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Packages = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{width_inches:");
        stringBuilder.append(realmGet$width_inches() != null ? realmGet$width_inches() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height_inches:");
        stringBuilder.append(realmGet$height_inches() != null ? realmGet$height_inches() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{length_inches:");
        stringBuilder.append(realmGet$length_inches() != null ? realmGet$length_inches() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{package_items:");
        stringBuilder.append("RealmList<PackagesItems>[").append(realmGet$package_items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Mixes the realm path, the name string from the row's b1().p() and U1(), the last folded
        // to int by xor of its high and low 32 bits. With both strings null and U1() = 5: 17, then
        // 527, then 16337, then 31 * 16337 + 5 = 506452.
        String realmName = this.proxyState.f().getPath();
        String tableName = this.proxyState.g().b1().p();
        long rowIndex = this.proxyState.g().U1();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_PackagesRealmProxy aPackages = (com_bellevan_app_models_PackagesRealmProxy)o;

        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = aPackages.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.p() != otherRealm.p()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = this.proxyState.g().b1().p();
        String otherTableName = aPackages.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.g().U1() != aPackages.proxyState.g().U1()) return false;

        return true;
    }
}
