package listeners;

/**
 * A screen that shows what a load stored locally: refresh is called once the load is over, with
 * whether it brought fresh data from the server.
 */
public interface Refreshable {
    void refresh(boolean fromServer);
}
