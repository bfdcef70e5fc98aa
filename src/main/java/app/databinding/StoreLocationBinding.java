/*
 * Keeps typed references to the seven text views of a store location entry, such as the customer
 * name, order, address, phone and store label. A subclass resolves them from the layout, and
 * callers then read them through public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StoreLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView storeOneText;

  protected StoreLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customerNameText, TextView orderText, TextView locationText, TextView addressText,
      TextView callText, TextView phoneText, TextView storeOneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerNameText = customerNameText;
    this.orderText = orderText;
    this.locationText = locationText;
    this.addressText = addressText;
    this.callText = callText;
    this.phoneText = phoneText;
    this.storeOneText = storeOneText;
  }
}
