/*
 * Binds a sale summary row rooted at a linear layout. Seven text view ids map to slots 1 to 7,
 * mapBindings fills an 8-slot array, and the private constructor passes the text views and the
 * root to SaleSummaryBindingBase. No expressions are bound, so the dirty flag only records whether
 * a rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class SaleSummaryBinding extends SaleSummaryBindingBase {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.descTxt, 1);
		viewIdMap.put(R.id.loadTxt, 2);
		viewIdMap.put(R.id.balanceTxt, 3);
		viewIdMap.put(R.id.saleTxt, 4);
		viewIdMap.put(R.id.priceTxt, 5);
		viewIdMap.put(R.id.discountTxt, 6);
		viewIdMap.put(R.id.amountTxt, 7);
	}

	public SaleSummaryBinding(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
						includedLayouts, viewIdMap));
	}
	private SaleSummaryBinding(final DataBindingComponent bindingComponent, final View root,
					final Object[] bindings) {
		// Argument order follows the base constructor, not slot order: slot 7 (amountTxt) comes
		// first, and the root layout, slot 0, sits fifth.
		super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[3],
						(TextView) bindings[1], (TextView) bindings[6],
						(LinearLayout) bindings[0], (TextView) bindings[2],
						(TextView) bindings[5], (TextView) bindings[4]);
		this.rowLayout.setTag(null);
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
