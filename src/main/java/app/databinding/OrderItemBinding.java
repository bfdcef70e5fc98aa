/*
 * Binds one order row layout to typed views with no bound variables. The public constructor
 * collects views into a 13-slot array through the id table. The private one casts slots 1 to 12,
 * passes them to SimpleFormBinding and keeps the root LinearLayout from slot 0. Construction ends
 * by invalidating, which requests a rebind; executeBindings only clears the dirty flag, which is
 * read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class OrderItemBinding extends SimpleFormBinding  {

    /**
     * Null because this layout tracks no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds  = new SparseIntArray();
    static {
        // Slot 0 holds the root, so ids start at 1; 12 is the highest index.
        sViewsWithIds.put(R.id.order_num, 1);
        sViewsWithIds.put(R.id.vOrderNum, 2);
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.vStatus, 4);
        sViewsWithIds.put(R.id.customer_type, 5);
        sViewsWithIds.put(R.id.vCusType, 6);
        sViewsWithIds.put(R.id.order_amount, 7);
        sViewsWithIds.put(R.id.vOrderAmount, 8);
        sViewsWithIds.put(R.id.collect_amount, 9);
        sViewsWithIds.put(R.id.ll_edit, 10);
        sViewsWithIds.put(R.id.vAction, 11);
        sViewsWithIds.put(R.id.img_order_edit, 12);
    }
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    /**
     * Taken from slot 0 and kept here instead of being passed to the superclass.
     */
    private final LinearLayout rootLayout;

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest index 12 plus 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional, so the order follows SimpleFormBinding's parameters, starting with slot 9 as
        // an EditText. Slots 11, 6, 8, 2 and 4 are cast only to View, so any view type at those
        // ids is accepted. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (EditText) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[11]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Runs after all fields are set, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as the other two methods, so setting and clearing never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flag starts at -1
            // and invalidateAll sets 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

}
