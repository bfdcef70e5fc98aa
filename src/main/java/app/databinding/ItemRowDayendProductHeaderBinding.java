/*
 * Finds the seven header labels of the sale summary once and hands them to SummaryBindingBase,
 * then keeps only a dirty flag. mapBindings fills an eight-slot array, with slot 0 holding the
 * root LinearLayout and slots 1 to 7 filled by the ids in viewIdMap. The private constructor
 * reorders those slots to fit the superclass's parameters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

/**
 * Binds the header row of the day-end sale summary (item_row_dayend_product_header), the same
 * columns as SaleSummaryBinding's rows. It has no variables, so executeBindings only clears the
 * flags.
 */
public class ItemRowDayendProductHeaderBinding extends SummaryBindingBase {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	/**
	 * Starts with every bit set. invalidateAll sets it to 1 and executeBindings sets it to 0.
	 */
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

	public ItemRowDayendProductHeaderBinding(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
						includedLayouts, viewIdMap));
	}
	/**
	 * For example, amountTxt is slot 7 in viewIdMap, so bindings[7] is passed first, as the amount
	 * argument. loadTxt, slot 2, goes fifth.
	 */
	private ItemRowDayendProductHeaderBinding(final DataBindingComponent bindingComponent,
					final View root, final Object[] bindings) {
		// SummaryBindingBase takes amount, balance, desc, discount, load, price, sale.
		super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[3],
						(TextView) bindings[1], (TextView) bindings[6],
						(TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
		((LinearLayout) bindings[0]).setTag(null);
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
