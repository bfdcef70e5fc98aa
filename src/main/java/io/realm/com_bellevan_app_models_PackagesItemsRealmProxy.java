/*
 * Maps the PackagesItems model onto a stored table with a long primary key, id, and two string
 * columns, name and quantity, none of which is a link. g() builds the schema once, and the nested
 * class a holds the column keys that the getters and setters use against the row reached through
 * b. f makes unmanaged copies. d finds a row by id and, when asked to update, rewrites it through
 * j; otherwise it inserts through c. A shared cache keeps each source object to one copy per pass.
 */
package io.realm;

import com.bellevan.app.models.PackagesItems;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_PackagesItemsRealmProxy extends PackagesItems
    implements io.realm.internal.o {

    // Column keys of the PackagesItems table: e = id, f = name, g = quantity.
    static final class a extends io.realm.internal.c_2 {
        long e;
        long f;
        long g;

        /**
         * Looks up the three column keys by field name in the PackagesItems schema. The 3 passed
         * to super matches the columns read here.
         */
        a(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PackagesItems");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("quantity", "quantity", objectSchemaInfo);
        }

        @Override
        protected final void b(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by h().
     */
    private static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this proxy, taken from the construction context in b().
     */
    private a a_4;
    // State of this managed object (realm, row, flags).
    private i0_2<PackagesItems> b;

    /**
     * Calls p() on b, so b() must already have set b before this body runs.
     */
    com_bellevan_app_models_PackagesItemsRealmProxy() {
        b.p();
    }

    // Picks up the realm, row and column keys prepared for the object being constructed.
    @Override
    public void b() {
        // Only the first call sets up the state.
        if (b != null) {
            return;
        }
        // Reads the thread-local context that i() and d() fill around the constructor, then call
        // a() on.
        final io.realm.a.d_2 context = io.realm.a.k.get();
        a_4 = (a) context.c();
        b = new i0_2<PackagesItems>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public i0_2<?> a() {
        return b;
    }

    @Override
    public long realmGet$id() {
        b.f().d();
        // Reads id as a long from column e; there is no null case for a long.
        return b.g().E1(a_4.e);
    }

    @Override
    public void realmSet$id(long value) {
        // Id is the primary key. When b.i() is false the call throws. When it is true the call
        // returns without writing, since c() and j() write id through the builder.
        if (!b.i()) {
            b.f().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        } // else ignore
    }

    @Override
    public String realmGet$name() {
        b.f().d();
        return b.g().O1(a_4.f);
    }

    @Override
    public void realmSet$name(String value) {
        // When b.i() is true, the write goes ahead only if b.d() is also true, and it goes through
        // the table by this row's key. When b.i() is false, a null value goes through k1 and any
        // other string through c1.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final io.realm.internal.q_2 row = b.g();
            if (value == null) {
                row.b1().E(a_4.f, row.U1(), true);
                return;
            }
            row.b1().F(a_4.f, row.U1(), value, true);
            return;
        }
        b.f().d();
        if (value == null) {
            b.g().k1(a_4.f);
            return;
        }
        b.g().c1(a_4.f, value);
    }

    @Override
    public String realmGet$quantity() {
        b.f().d();
        return b.g().O1(a_4.g);
    }

    @Override
    public void realmSet$quantity(String value) {
        // Follows the same two paths as realmSet$name, on column g instead of f.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final io.realm.internal.q_2 row = b.g();
            if (value == null) {
                row.b1().E(a_4.g, row.U1(), true);
                return;
            }
            row.b1().F(a_4.g, row.U1(), value, true);
            return;
        }
        b.f().d();
        if (value == null) {
            b.g().k1(a_4.g);
            return;
        }
        b.g().c1(a_4.g, value);
    }

    private static OsObjectSchemaInfo g() {
        // Declares the PackagesItems table with 3 columns and 0 further properties. Id is an
        // INTEGER whose first and last flags are true; name and quantity are STRINGs with all
        // flags false.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "PackagesItems", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "quantity", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a e(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Copies only plain fields, so the depth matters only for the maxDepth cut and the cache
     * check. A source past maxDepth, or a null one, returns null. A source already copied at the
     * same or a smaller depth returns that copy.
     */
    public static PackagesItems f(PackagesItems realmObject, int currentDepth, int maxDepth, Map<v0_2, io.realm.internal.o.a<v0_2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        io.realm.internal.o.a cachedObject = cache.get(realmObject);
        PackagesItems unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PackagesItems();
            // A new unmanaged object, put in cache, update and return
            cache.put(realmObject, new io.realm.internal.o.a<>(currentDepth, unmanagedObject));
        } else {
            // The object is already in the cache, check if it needs update:
            if (currentDepth >= cachedObject.a) {
                return (PackagesItems) cachedObject.b;
            } else {
                // Copied before at a greater depth: update it again and record the shallower depth.
                unmanagedObject = (PackagesItems) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        final j0_2 realm = (j0_2) ((io.realm.internal.o) realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$quantity(realmObject.realmGet$quantity());

        return unmanagedObject;
    }

    // Updates the row with the same primary key if asked to and one exists, else copies the object.
    public static PackagesItems d(j0_2 realm, a columnInfo, PackagesItems object, boolean update, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        // A proxy from a realm whose b differs is rejected, and one already in a realm with the
        // same path is returned unchanged.
        if (object instanceof io.realm.internal.o && !y0_2.isFrozen(object)) {
            io.realm.internal.o proxy = (io.realm.internal.o) object;
            if (proxy.a().f() != null) {
                final io.realm.a otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a.d_2 objectContext = io.realm.a.k.get();
        // A source already copied in this pass returns its copy, so one object never becomes two
        // rows.
        io.realm.internal.o realmObject = cache.get(object);
        if (realmObject != null) {
            return (PackagesItems) realmObject;
        }

        com_bellevan_app_models_PackagesItemsRealmProxy realmObjectCopy = null;
        boolean doUpdate = update;
        if (update) {
            Table table = realm.a0(PackagesItems.class);
            long pkColumnIndex = columnInfo.e;
            // The row is looked up by the long id, with no null branch. A result of -1 means no
            // row, so the update turns into an insert through c.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex != -1L) {
                try {
                    // The finally block calls a() even if the constructor throws, so the context
                    // does not stay filled.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new com_bellevan_app_models_PackagesItemsRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            } else {
                doUpdate = false;
            }
        }

        if (doUpdate) {
            return j(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all three columns into the builder before l0() creates the row. With no links,
     * nothing is left to set once the proxy is cached.
     */
    public static PackagesItems c(j0_2 realm, a columnInfo, PackagesItems newObject, boolean update, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        io.realm.internal.o cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PackagesItems) cachedRealmObject;
        }

        Table table = realm.a0(PackagesItems.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.i0(columnInfo.f, newObject.realmGet$name());
        builder.i0(columnInfo.g, newObject.realmGet$quantity());

        // Create the underlying object and cache it
        io.realm.internal.q_2 row = builder.l0();
        com_bellevan_app_models_PackagesItemsRealmProxy realmObjectCopy = i(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a proxy. The context holds the realm, the row and the PackagesItems
     * column info only while the constructor runs.
     */
    static com_bellevan_app_models_PackagesItemsRealmProxy i(io.realm.a realm, io.realm.internal.q_2 row) {
        final io.realm.a.d_2 objectContext = io.realm.a.k.get();
        objectContext.g(realm, row, realm.m().c(PackagesItems.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_PackagesItemsRealmProxy obj = new com_bellevan_app_models_PackagesItemsRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites id, name and quantity on the found row through one builder, which n0() commits,
     * then returns the proxy it was given. A null name or quantity is passed to the builder
     * unchanged.
     */
    static PackagesItems j(j0_2 realm, a columnInfo, PackagesItems realmObject, PackagesItems newObject, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        Table table = realm.a0(PackagesItems.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.i0(columnInfo.f, newObject.realmGet$name());
        builder.i0(columnInfo.g, newObject.realmGet$quantity());

        builder.n0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Example: id 7, name "Box" and quantity "2" print PackagesItems =
        // proxy[{id:7},{name:Box},{quantity:2}]. A null string prints as null.
        if (!y0_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PackagesItems = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("quantity");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$quantity() != null ? realmGet$quantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the realm path, the table name and the row key, which equals also compares,
        // so equal proxies share a hash. The row key's high half is xored into its low half, so a
        // key of 5 gives 5.
        String realmName = b.f().getPath();
        String tableName = b.g().b1().p();
        long rowIndex = b.g().U1();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for proxies in realms with the same path, the same p() value and the same
        // version ID, in tables of the same name, at the same row key. The stored values
        // themselves are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_bellevan_app_models_PackagesItemsRealmProxy aPackagesItems = (com_bellevan_app_models_PackagesItemsRealmProxy)o;

        io.realm.a otherRealm = aPackagesItems.b.f();
        io.realm.a thisRealm = b.f();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.p() != otherRealm.p()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().b1().p();
        String otherTableName = aPackagesItems.b.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().U1() != aPackagesItems.b.g().U1()) return false;

        return true;
    }

}
