package listeners;

/**
 * A screen whose list is read from the local store: called once the store holds what the server
 * sent.
 */
public interface Refreshable {

    void refresh(boolean fromServer);
}
