package callbacks;

/**
 * An API call's answer, on the main thread: the data (null on failure), whether it succeeded, and
 * the server's message.
 */
public interface ResponseCallback<T> {

    void onResponse(T data, boolean success, String message);
}
