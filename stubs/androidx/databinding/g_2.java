package androidx.databinding;

import android.view.View;

/**
 * Stand-in: the data-binding runtime's DataBindingUtil.bind under the shortened name that the
 * day-end adapters call; it hands on to DataBindingUtil.
 */
public class g_2 {

    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
