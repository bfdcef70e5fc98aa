package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx data-binding runtime's DataBindingUtil (not served): binds an inflated
 * layout through the app's own mapper, {@code com.bellevan.app.DataBinderMapperImpl}, found by the
 * root view's tag {@code layout/<name>_0}.
 */
public class DataBindingUtil {

    private static final String APP_MAPPER = "com.bellevan.app.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    /** The binding already made for root, or a new one of the class that the app's mapper names. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null)
            return (T) binding;
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? mapper().getLayoutId((String) tag) : 0;
        if (layoutId == 0)
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) mapper().getDataBinder(null, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app's binding mapper " + APP_MAPPER + " is missing", e);
            }
        }
        return sMapper;
    }
}
