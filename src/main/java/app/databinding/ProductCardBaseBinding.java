/*
 * Keeps the six views of a product card as public final fields, which the protected constructor
 * sets once. It takes one CardView, one ImageView, one PQuantityView and three TextViews, in field
 * order. The component, root and local field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.base.ui.views.PQuantityView;

/**
 * Holds the views of a product card with its quantity stepper (products_item_new).
 * ProductItemBinding3 passes them in this order.
 */
public abstract class ProductCardBaseBinding extends ViewDataBinding {
    @NonNull public final CardView productCard;
    @NonNull public final ImageView ivProductImage;
    /**
     * PQuantityView is the only view that is not a platform or CardView type.
     */
    @NonNull public final PQuantityView productQuantity;
    @NonNull public final TextView tvProductName;
    @NonNull public final TextView tvProductPrice;
    @NonNull public final TextView tvProductPromoPrice;

    /**
     * The three TextViews are adjacent parameters, so swapping them still compiles but misplaces
     * the name and the two prices.
     */
    protected ProductCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView productCard, ImageView ivProductImage, PQuantityView productQuantity,
            TextView tvProductName, TextView tvProductPrice, TextView tvProductPromoPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productCard = productCard;
        this.ivProductImage = ivProductImage;
        this.productQuantity = productQuantity;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPromoPrice = tvProductPromoPrice;
    }
}
