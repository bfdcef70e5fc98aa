package io.realm;

/**
 * Stands in for Realm's list type under the shortened name the code casts an order's items to: it
 * is Realm's own RealmList (io.realm:realm-android-library), unmanaged.
 */
public class s0_2<E> extends RealmList<E> {
}
