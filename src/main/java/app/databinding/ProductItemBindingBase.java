/*
 * Keeps public final references to the four views of a product tile. A subclass finds the views
 * and passes them in, and the constructor stores them after ViewDataBinding is set up with the
 * given component, root and observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBindingBase extends ViewDataBinding {
	public final RelativeLayout bottomBar;
	public final CardView productCard;
	public final ImageView productImage;
	public final TextView productNameText;

	protected ProductItemBindingBase(final Object _bindingComponent, final View _root,
					final int _localFieldCount, final RelativeLayout bottomBar,
					final CardView productCard, final ImageView productImage,
					final TextView productNameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomBar = bottomBar;
		this.productCard = productCard;
		this.productImage = productImage;
		this.productNameText = productNameText;
	}
}
