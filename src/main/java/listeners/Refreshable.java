package listeners;

/**
 * A screen that shows what the local store holds: told to read it again once a load has stored
 * new data (or failed).
 */
public interface Refreshable {

    void refresh(boolean success);
}
