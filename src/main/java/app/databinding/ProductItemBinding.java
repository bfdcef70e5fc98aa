/*
 * Keeps typed references to the six views of one product entry: card, image, quantity control,
 * name, price and promo price. A subclass resolves the views from the inflated layout and passes
 * them in. They are then read through the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.base.ui.views.RequestQuantityView;

public abstract class ProductItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView productCard;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RequestQuantityView productQuantity;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPromoPrice;

  /**
   * Arguments follow the field order. productQuantity must be a RequestQuantityView instance, not
   * a plain view.
   */
  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView productCard, ImageView productImage, RequestQuantityView productQuantity,
      TextView productName, TextView productPrice, TextView productPromoPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCard = productCard;
    this.productImage = productImage;
    this.productQuantity = productQuantity;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPromoPrice = productPromoPrice;
  }
}
