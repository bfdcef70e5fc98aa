/*
 * Binds one item layout: the public constructor maps the inflated hierarchy into a 19-slot array
 * and passes each slot, cast to its view type, up to ItemBaseBinding. The layout has no variables
 * and no observable fields, so the dirty-flag cycle only schedules a rebind and then clears the
 * flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SyncStatusItemBinding extends ItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so numbering
        // starts at 1 and the array size passed below is 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.karumi.dexter.R.id.icon, 1);
        sViewsWithIds.put(com.warehouse.ksa.R.id.type, 2);
        sViewsWithIds.put(com.warehouse.ksa.R.id.sync_wraper, 3);
        sViewsWithIds.put(com.warehouse.ksa.R.id.date, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.time, 5);
        sViewsWithIds.put(com.warehouse.ksa.R.id.customer_detail_view, 6);
        sViewsWithIds.put(com.warehouse.ksa.R.id.vLine, 7);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotal, 8);
        sViewsWithIds.put(com.warehouse.ksa.R.id.total, 9);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotalPending, 10);
        sViewsWithIds.put(com.warehouse.ksa.R.id.totalPending, 11);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvNewPending, 12);
        sViewsWithIds.put(com.warehouse.ksa.R.id.newPending, 13);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvUpdatedPending, 14);
        sViewsWithIds.put(com.warehouse.ksa.R.id.updatedPending, 15);
        sViewsWithIds.put(com.warehouse.ksa.R.id.pendingOthersView, 16);
        sViewsWithIds.put(com.warehouse.ksa.R.id.cvTotalPendingOther, 17);
        sViewsWithIds.put(com.warehouse.ksa.R.id.totalPendingOther, 18);
    }

    public SyncStatusItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id total lands in bindings[9], which is the fourteenth
        // argument to the super constructor, cast to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SyncStatusItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[7]
            );
        // Clears the tag on moduleCard, then setRootTag stores this binding on root so it can be
        // looked up from the view later.
        this.moduleCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under this object's lock, the same lock hasPendingBindings and
        // executeBindings take, so a long write is never seen half done.
        synchronized(this) {
                mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from data; a pass only clears the flags, so hasPendingBindings reports
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
