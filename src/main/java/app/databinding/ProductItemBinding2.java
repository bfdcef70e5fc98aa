/*
 * Binds a product tile layout rooted at a card. Three ids map to slots 1 to 3, mapBindings fills a
 * 4-slot array, and the private constructor passes the bottom bar, root card, image and name text
 * to ProductItemBindingBase. With no expressions bound, invalidateAll flags a pending rebind and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warehouse.ksa.R;

public class ProductItemBinding2 extends ProductItemBindingBase {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.iv_product_image, 1);
		viewIdMap.put(R.id.bottom_bar, 2);
		viewIdMap.put(R.id.tv_product_name, 3);
	}

	public ProductItemBinding2(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
						includedLayouts, viewIdMap));
	}
	private ProductItemBinding2(final DataBindingComponent bindingComponent, final View root,
					final Object[] bindings) {
		// Slot 2 goes first because the base constructor lists bottomBar before productCard; the
		// order is the base's, not the slots'.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (CardView) bindings[0],
						(ImageView) bindings[1], (TextView) bindings[3]);
		this.productCard.setTag(null);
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
