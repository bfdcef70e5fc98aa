/*
 * Stores public final references to seven text views of a summary layout so callers can set their
 * text directly. A subclass supplies the views in constructor order, after ViewDataBinding
 * receives the binding component, root and observable-field count. Each field is assigned once,
 * and a null argument stays null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBindingBase extends ViewDataBinding {
	public final TextView amountText;
	public final TextView balanceText;
	public final TextView descText;
	public final TextView discountText;
	public final TextView loadText;
	public final TextView priceText;
	public final TextView saleText;

	protected SummaryBindingBase(final Object _bindingComponent, final View _root,
					final int _localFieldCount, final TextView amountText, final TextView balanceText,
					final TextView descText, final TextView discountText, final TextView loadText,
					final TextView priceText, final TextView saleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.amountText = amountText;
		this.balanceText = balanceText;
		this.descText = descText;
		this.discountText = discountText;
		this.loadText = loadText;
		this.priceText = priceText;
		this.saleText = saleText;
	}
}
