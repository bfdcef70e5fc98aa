/*
 * Binds a layout's views to the fields of SummaryBinding, with no data variables to apply. A
 * static table maps seven view ids to slots 1 to 7. The public constructor has mapBindings fill an
 * eight-slot array from the view tree, and the private constructor casts each slot and passes it
 * to the superclass. Flags guarded by the binding's monitor are set by invalidateAll(), read by
 * hasPendingBindings() and zeroed by executeBindings(), which updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.warehouse.ksa.R;

public class CallDetailsBinding extends SummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work from construction until
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Include Bindings ** begin **
        // Includes ids
        sIncludes = null;
        // Includes ids
        // Include Bindings ** end **

        // Views Bindings ** begin **
        // Views ids
        sViewsWithIds = new SparseIntArray();
        // Slot 0 gets no id here, so mapBindings fills it from a view tag rather than an id; the
        // constructor casts it to CardViewPrimaryColor.
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(R.id.callContactName, 3);
        sViewsWithIds.put(R.id.callContactNumber, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.cvView, 6);
        sViewsWithIds.put(R.id.history, 7);
        // Views ids
        // Views Bindings ** end **
    }

    public CallDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must exceed the highest index in sViewsWithIds, which is 7, and a slot whose
        // view is not found stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CallDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The third argument, 0, means no observable local fields. The other arguments are
        // positional and must follow SummaryBinding's parameter order; a view of the wrong type,
        // such as a non-Button at R.id.history (slot 7), throws ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (CardViewPrimaryColor) bindings[0]
                , (CardView) bindings[6]
                , (LinearLayout) bindings[2]
                , (Button) bindings[7]
                , (ImageView) bindings[1]
        );
        // views Binding
        this.accentCard.setTag(null);
        // init Binding
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the value 1 remains. requestRebind() runs after the
            // lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so zeroing the flags is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }
}
