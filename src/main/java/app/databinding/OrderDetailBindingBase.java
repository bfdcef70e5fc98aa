/*
 * Holds public final references to the views of an order detail layout, so callers reach them
 * directly without lookups. A subclass finds the views and passes them to the constructor, which
 * forwards the binding component, root and observable-field count to ViewDataBinding and then
 * stores each view. The fields are set once and never reassigned, and a null argument is stored as
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailBindingBase extends ViewDataBinding {
	public final TextView customerAddressText;
	public final TextView customerAmountText;
	public final TextView customerNameText;
	public final TextView customerPaymentTermText;
	public final TextView customerPhoneText;
	public final CardView rootCard;
	public final CardView addressCard;
	public final CardView dateCard;
	public final CardView phoneCard;
	public final CardView userCard;
	public final TextView orderAmountText;
	public final TextView orderDateText;
	public final TextView orderNoText;

	/**
	 * Parameter order is the contract with subclasses, which pass views positionally; swapping two
	 * TextView arguments still compiles but points each field at the other view.
	 */
	protected OrderDetailBindingBase(final Object _bindingComponent, final View _root,
					final int _localFieldCount, final TextView customerAddressText,
					final TextView customerAmountText, final TextView customerNameText,
					final TextView customerPaymentTermText, final TextView customerPhoneText,
					final CardView rootCard, final CardView addressCard, final CardView dateCard,
					final CardView phoneCard, final CardView userCard, final TextView orderAmountText,
					final TextView orderDateText, final TextView orderNoText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.customerAddressText = customerAddressText;
		this.customerAmountText = customerAmountText;
		this.customerNameText = customerNameText;
		this.customerPaymentTermText = customerPaymentTermText;
		this.customerPhoneText = customerPhoneText;
		this.rootCard = rootCard;
		this.addressCard = addressCard;
		this.dateCard = dateCard;
		this.phoneCard = phoneCard;
		this.userCard = userCard;
		this.orderAmountText = orderAmountText;
		this.orderDateText = orderDateText;
		this.orderNoText = orderNoText;
	}
}
