/*
 * Maps the OrderStatus model onto a stored table that has a string primary key, status, and a
 * link, datetime, to a ServerDate row. g() builds the schema once, and the nested class a holds
 * the column keys; the getters and setters use both to read and write the row reached through b.
 * The static methods copy objects in both directions. f builds an unmanaged copy down to a depth
 * limit. d either updates the row matched by primary key through j or inserts a new row through c.
 * Both directions share a cache map, so each source object is copied only once per pass.
 */
package io.realm;

import com.bellevan.app.models.OrderStatus;
import com.bellevan.app.models.ServerDate;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_OrderStatusRealmProxy extends OrderStatus
    implements io.realm.internal.o {

    // Column keys of the OrderStatus table: e = status, f = datetime.
    static final class a extends io.realm.internal.c_2 {
        long e;
        long f;

        /**
         * Looks up both column keys by field name in the OrderStatus schema. The 2 passed to super
         * matches the two columns read here.
         */
        a(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OrderStatus");
            this.e = a("status", "status", objectSchemaInfo);
            this.f = a("datetime", "datetime", objectSchemaInfo);
        }

        @Override
        protected final void b(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.e = src.e;
            dst.f = src.f;
        }
    }

    /**
     * Built once when the class loads, and returned unchanged by h().
     */
    private static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this proxy, taken from the construction context in b().
     */
    private a a_4;
    // State of this managed object (realm, row, flags).
    private i0_2<OrderStatus> b;

    /**
     * Calls p() on b, so b must already have been set by b() before this body runs; it is null
     * otherwise.
     */
    com_bellevan_app_models_OrderStatusRealmProxy() {
        b.p();
    }

    // Picks up the realm, row and column keys prepared for the object being constructed.
    @Override
    public void b() {
        // Only the first call sets up the state; any later call keeps it unchanged.
        if (b != null) {
            return;
        }
        // Reads a thread-local context. i() and d() fill it just before calling the constructor
        // and call its a() afterwards, so this only sees the right row while one of them is
        // building a proxy.
        final io.realm.a.d_2 context = io.realm.a.k.get();
        a_4 = (a) context.c();
        b = new i0_2<OrderStatus>(this);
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
    public String realmGet$status() {
        // Each accessor calls b.f().d() before touching the row, so that check runs ahead of every
        // read or write.
        b.f().d();
        return b.g().O1(a_4.e);
    }

    @Override
    public void realmSet$status(String value) {
        // Status is the primary key. When b.i() is false the call throws without writing anything.
        // When it is true the call returns without writing, so the key already given to
        // OsObjectBuilder in c() or j() stays as it is.
        if (!b.i()) {
            b.f().d();
            throw new RealmException("Primary key field 'status' cannot be changed after object was created.");
        } // else ignore
    }

    @Override
    public ServerDate realmGet$datetime() {
        b.f().d();
        // A null link reads as null. Otherwise the linked ServerDate is fetched by the row key
        // stored in column f.
        if (b.g().N1(a_4.f)) {
            return null;
        }
        return b.f().i(ServerDate.class, b.g().q1(a_4.f), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$datetime(ServerDate value) {
        final j0_2 realm = (j0_2) b.f();
        if (b.i()) {
            // In this branch the call only acts when b.d() is true and "datetime" is absent from
            // the b.e() list; in any other case it returns without a change.
            if (b.d() && !b.e().contains("datetime")) {
                // A ServerDate that is not yet managed is passed through realm.D first, and the
                // result of that call is what gets linked.
                if (value != null && !y0_2.isManaged(value)) {
                    value = realm.D(value);
                }

                final io.realm.internal.q_2 row = b.g();
                if (value == null) {
                    row.I1(a_4.f);
                    return;
                }
                b.c(value);
                // Sets the link through the table, using this row's key and the row key of the
                // target proxy.
                row.b1().C(a_4.f, row.U1(), ((io.realm.internal.o) value).a().g().U1(), true);
            }
            return;
        }
        // On this path a null value clears the link in column f. Any other value is first passed
        // to b.c and then linked by its row key.
        b.f().d();
        if (value == null) {
            b.g().I1(a_4.f);
            return;
        }
        b.c(value);
        b.g().e1(a_4.f, ((io.realm.internal.o) value).a().g().U1());
    }

    private static OsObjectSchemaInfo g() {
        // Declares the OrderStatus table with 2 columns and 0 further properties. Status is a
        // STRING whose first flag is true, and datetime is a link to the ServerDate table.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "OrderStatus", false, 2, 0);
        builder.b("", "status", RealmFieldType.STRING, true, false, false);
        builder.a("", "datetime", RealmFieldType.OBJECT, "ServerDate");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a e(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of a stored OrderStatus, following datetime one level deeper at
     * each step. It returns null for null input or past maxDepth. The cache maps each source to
     * its copy and to the depth the copy was made at. A hit made at the same or a smaller depth is
     * returned as is. A hit made deeper is filled again here, so links that maxDepth cut off get
     * copied. Example: with maxDepth 0, status is copied, but datetime stays null because the
     * nested call at depth 1 returns null.
     */
    public static OrderStatus f(OrderStatus realmObject, int currentDepth, int maxDepth, Map<v0_2, io.realm.internal.o.a<v0_2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        io.realm.internal.o.a cachedObject = cache.get(realmObject);
        OrderStatus unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrderStatus();
            // A new unmanaged object, put in cache, update and return
            cache.put(realmObject, new io.realm.internal.o.a<>(currentDepth, unmanagedObject));
        } else {
            // The object is already in the cache, check if it needs update:
            if (currentDepth >= cachedObject.a) {
                return (OrderStatus) cachedObject.b;
            } else {
                // Copied before at a greater depth: update it again and record the shallower depth.
                unmanagedObject = (OrderStatus) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        final j0_2 realm = (j0_2) ((io.realm.internal.o) realmObject).a().f();

        unmanagedObject.realmSet$status(realmObject.realmGet$status());

        // Deep copy of datetime
        unmanagedObject.realmSet$datetime(com_bellevan_app_models_ServerDateRealmProxy.f(realmObject.realmGet$datetime(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    // Updates the row with the same primary key if asked to and one exists, else copies the object.
    public static OrderStatus d(j0_2 realm, a columnInfo, OrderStatus object, boolean update, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        // Applies only to a proxy that is not frozen and is bound to a realm. A proxy whose
        // realm's b differs from this realm's is rejected. A proxy already in a realm with the
        // same path is returned as is.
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
        // A source already copied in this pass returns its copy, so shared or cyclic references
        // end up pointing at a single row.
        io.realm.internal.o realmObject = cache.get(object);
        if (realmObject != null) {
            return (OrderStatus) realmObject;
        }

        com_bellevan_app_models_OrderStatusRealmProxy realmObjectCopy = null;
        boolean doUpdate = update;
        // With update on, the row is looked up by status: a null status through table.d, any other
        // value through table.e. A result of -1 means no row, and the call falls back to inserting
        // through c.
        if (update) {
            Table table = realm.a0(OrderStatus.class);
            long pkColumnIndex = columnInfo.e;
            String value = object.realmGet$status();
            long rowIndex;
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.e(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                // The context is filled around the constructor so that b() picks up the found row.
                // The finally block calls a() even if construction throws.
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new com_bellevan_app_models_OrderStatusRealmProxy();
                    // Caching before j runs means that nested copies leading back to this source
                    // reuse this proxy.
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

    public static OrderStatus c(j0_2 realm, a columnInfo, OrderStatus newObject, boolean update, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        io.realm.internal.o cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderStatus) cachedRealmObject;
        }

        Table table = realm.a0(OrderStatus.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.i0(columnInfo.e, newObject.realmGet$status());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        io.realm.internal.q_2 row = builder.l0();
        // The proxy wraps the row that l0() just created, so the datetime setters below write into
        // that row.
        com_bellevan_app_models_OrderStatusRealmProxy realmObjectCopy = i(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Deep copy of datetime
        ServerDate datetimeObj = newObject.realmGet$datetime();
        if (datetimeObj == null) {
            realmObjectCopy.realmSet$datetime(null);
        } else {
            // A ServerDate already copied in this pass is linked directly. Otherwise it is copied
            // through the ServerDate proxy's d, with the same update flag, cache and flags, using
            // that class's column info from realm.m().
            ServerDate cacheddatetime = (ServerDate) cache.get(datetimeObj);
            if (cacheddatetime != null) {
                realmObjectCopy.realmSet$datetime(cacheddatetime);
            } else {
                realmObjectCopy.realmSet$datetime(com_bellevan_app_models_ServerDateRealmProxy.d(realm, (com_bellevan_app_models_ServerDateRealmProxy.a) realm.m().c(ServerDate.class), datetimeObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Makes a proxy for an existing row. The context holds the realm, the row and the OrderStatus
     * column info while the constructor runs b(), and a() is called afterwards.
     */
    static com_bellevan_app_models_OrderStatusRealmProxy i(io.realm.a realm, io.realm.internal.q_2 row) {
        final io.realm.a.d_2 objectContext = io.realm.a.k.get();
        objectContext.g(realm, row, realm.m().c(OrderStatus.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_OrderStatusRealmProxy obj = new com_bellevan_app_models_OrderStatusRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the found row with every field of newObject through a single builder, which n0()
     * commits, then returns the proxy it was given. A null datetime clears the link, and an
     * uncopied ServerDate is copied with update set to true.
     */
    static OrderStatus j(j0_2 realm, a columnInfo, OrderStatus realmObject, OrderStatus newObject, Map<v0_2, io.realm.internal.o> cache, Set<u_2> flags) {
        Table table = realm.a0(OrderStatus.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.i0(columnInfo.e, newObject.realmGet$status());

        ServerDate datetimeObj = newObject.realmGet$datetime();
        if (datetimeObj == null) {
            builder.c0(columnInfo.f);
        } else {
            ServerDate datetimeCached = (ServerDate) cache.get(datetimeObj);
            if (datetimeCached != null) {
                builder.e0(columnInfo.f, datetimeCached);
            } else {
                builder.e0(columnInfo.f, com_bellevan_app_models_ServerDateRealmProxy.d(realm, (com_bellevan_app_models_ServerDateRealmProxy.a) realm.m().c(ServerDate.class), datetimeObj, true, cache, flags));
            }
        }

        builder.n0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints fixed text without touching the row. The link prints only its
        // type name, so printing never walks into ServerDate. Example: status "x" with a linked
        // date prints OrderStatus = proxy[{status:x},{datetime:ServerDate}].
        if (!y0_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderStatus = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("status");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("datetime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$datetime() != null ? "ServerDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm path, the table name and the row key, all of which equals also
        // compares, so equal proxies hash alike. The long row key is folded into an int by xoring
        // its high and low halves; a key of 5 gives 5.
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
        // Two proxies are equal only when their realms share a path, a p() value and a version ID,
        // and their rows share a table name and a row key. Field values are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_bellevan_app_models_OrderStatusRealmProxy aOrderStatus = (com_bellevan_app_models_OrderStatusRealmProxy)o;

        io.realm.a otherRealm = aOrderStatus.b.f();
        io.realm.a thisRealm = b.f();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.p() != otherRealm.p()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().b1().p();
        String otherTableName = aOrderStatus.b.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().U1() != aOrderStatus.b.g().U1()) return false;

        return true;
    }

}
