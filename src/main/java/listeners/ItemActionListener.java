package listeners;

/** Hears a tap on a coupon row's remove button. */
public interface ItemActionListener {
    void removeCoupon(int position);
}
