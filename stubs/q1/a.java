package q1;

import android.view.View;

/**
 * Stand-in: view binding's find-a-child-view-by-id helper, under the shortened name that
 * PaytabsActivityBinding calls.
 */
public class a {

    public static <T extends View> T a(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
