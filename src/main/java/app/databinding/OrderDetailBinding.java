/*
 * Binds an order detail layout whose root is a card. Twelve view ids map to slots 1 through 12,
 * mapBindings fills a 13-slot array, and the private constructor casts each slot into the text and
 * card fields of OrderDetailBindingBase. No expressions are bound, so executeBindings only clears
 * the dirty flag that invalidateAll sets before scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class OrderDetailBinding extends OrderDetailBindingBase {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	/**
	 * Starts at -1, so a rebind counts as pending until the first executeBindings sets it to 0.
	 */
	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.cvUser, 1);
		viewIdMap.put(R.id.customer_name, 2);
		viewIdMap.put(R.id.order_no, 3);
		viewIdMap.put(R.id.cvAddress, 4);
		viewIdMap.put(R.id.customer_address, 5);
		viewIdMap.put(R.id.cvDate, 6);
		viewIdMap.put(R.id.order_date, 7);
		viewIdMap.put(R.id.cvPhone, 8);
		viewIdMap.put(R.id.customer_phone, 9);
		viewIdMap.put(R.id.customer_payment_trm, 10);
		viewIdMap.put(R.id.order_amount, 11);
		viewIdMap.put(R.id.customer_amount, 12);
	}

	public OrderDetailBinding(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
						includedLayouts, viewIdMap));
	}
	private OrderDetailBinding(final DataBindingComponent bindingComponent, final View root,
					final Object[] bindings) {
		// Slots go in the base constructor's parameter order; for example, slot 5
		// (customer_address) feeds customerAddressText and slot 0 feeds rootCard. A view that is
		// not the cast TextView or CardView makes construction throw.
		super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[12],
						(TextView) bindings[2], (TextView) bindings[10],
						(TextView) bindings[9], (CardView) bindings[0],
						(CardView) bindings[4], (CardView) bindings[6], (CardView) bindings[8],
						(CardView) bindings[1], (TextView) bindings[11],
						(TextView) bindings[7], (TextView) bindings[3]);
		this.rootCard.setTag(null);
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
