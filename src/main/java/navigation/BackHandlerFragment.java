package navigation;

/** A fragment that takes its host's back press while it is registered with the host. */
public interface BackHandlerFragment {

    void onBackPressed();
}
