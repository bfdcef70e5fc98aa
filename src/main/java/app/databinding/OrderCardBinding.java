/*
 * Keeps fixed references to the card and its eight text views for one order entry. A subclass
 * resolves the views from the inflated layout and hands them to the constructor, which stores them
 * in public final fields for callers to fill in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView storeCard;

  @NonNull
  public final TextView nameText;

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
  public final TextView productNameText;

  @NonNull
  public final TextView productQtyText;

  protected OrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView storeCard, TextView nameText, TextView orderText, TextView locationText,
      TextView addressText, TextView callText, TextView phoneText, TextView productNameText,
      TextView productQtyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeCard = storeCard;
    this.nameText = nameText;
    this.orderText = orderText;
    this.locationText = locationText;
    this.addressText = addressText;
    this.callText = callText;
    this.phoneText = phoneText;
    this.productNameText = productNameText;
    this.productQtyText = productQtyText;
  }
}
