/*
 * Binds a layout whose root is a card holding one auto-complete search field. mapBindings fills a
 * 2-slot array, with slot 0 becoming the root card and slot 1 the field found by its id, and both
 * go to the base constructor. With nothing bound, only a dirty flag is tracked: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class CustomerSearchBinding extends CustomerSearchBindingBase {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.auto_search_customer, 1);
	}

	public CustomerSearchBinding(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
						includedLayouts, viewIdMap));
	}
	private CustomerSearchBinding(final DataBindingComponent bindingComponent, final View root,
					final Object[] bindings) {
		super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[1],
						(CardView) bindings[0]);
		// searchCard is slot 0 handed to the base class, so the root's tag is cleared through that
		// inherited field.
		this.searchCard.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}
}
