package listeners;

/** A screen that lists approval requests. */
public interface RequestListener {
}
