/*
 * Gives screen code direct, typed access to the 45 views of a product selection screen. These
 * include the scan and barcode entry controls, the brand, category and product lists, the quantity
 * and discount controls, and the summary and submit cards. The class is abstract: a subclass
 * resolves each view from the inflated layout and passes them in order to the constructor. The
 * constructor hands the first three arguments to ViewDataBinding and stores the rest in public
 * final fields that never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.base.ui.views.QuantityView;

public abstract class ProductSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final LinearLayout customerQtyLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final LinearLayout customerAssetLayout;

  @NonNull
  public final CardView addFinalItemsCard;

  @NonNull
  public final CardView addItemCard;

  @NonNull
  public final CardView availableLoadCard;

  @NonNull
  public final CardView barcodeCard;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final CardView customerQtyCard;

  @NonNull
  public final CardView submitCard;

  @NonNull
  public final CardView textCard;

  /**
   * The discount controls are an ImageView icon plus a QuantityView further down, not a text
   * input.
   */
  @NonNull
  public final ImageView discountIcon;

  /**
   * Unlike the order form binding, the barcode input here is a plain EditText.
   */
  @NonNull
  public final EditText barcodeInput;

  /**
   * nextButton is a FloatingActionButton, so its icon and click handling come from that Material
   * widget.
   */
  @NonNull
  public final FloatingActionButton nextButton;

  @NonNull
  public final LinearLayout itemSection;

  @NonNull
  public final LinearLayout availableLoadLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout brandsLayout;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final TextView noProductText;

  @NonNull
  public final LinearLayout qtysLayout;

  @NonNull
  public final TextView customerQtyText;

  @NonNull
  public final TextView quantityText;

  /**
   * Three RecyclerView fields hold the brand, category and product lists. They show nothing until
   * the caller attaches an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final RecyclerView categoryListView;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final LinearLayout scanLayout;

  /**
   * Both discountSpinner and quantitySpinner are typed as the app's QuantityView, not Spinner.
   * Despite their names, they cannot be given a SpinnerAdapter through these fields.
   */
  @NonNull
  public final QuantityView discountSpinner;

  @NonNull
  public final QuantityView quantitySpinner;

  /**
   * The scrollView field lets callers scroll the form in code, for example to bring a section into
   * view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView assetsCountText;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView assetTitleText;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView tvOrText;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView submitText;

  /**
   * The view parameters follow the field order exactly. A subclass passes views positionally, so
   * reordering or inserting a parameter shifts every later view into the wrong field.
   */
  protected ProductSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, LinearLayout customerQtyLayout, ImageView cameraImage,
      LinearLayout searchLayout, RecyclerView orderList, LinearLayout customerAssetLayout,
      CardView addFinalItemsCard, CardView addItemCard, CardView availableLoadCard,
      CardView barcodeCard, CardView cameraCard, CardView customerQtyCard, CardView submitCard,
      CardView textCard, ImageView discountIcon, EditText barcodeInput,
      FloatingActionButton nextButton, LinearLayout itemSection, LinearLayout availableLoadLayout,
      LinearLayout bottomLayout, LinearLayout brandsLayout, LinearLayout categoriesLayout,
      LinearLayout productsLayout, LinearLayout qtyLayout, TextView noProductText,
      LinearLayout qtysLayout, TextView customerQtyText, TextView quantityText,
      RecyclerView brandList, RecyclerView categoryListView, RecyclerView productList,
      LinearLayout scanLayout, QuantityView discountSpinner, QuantityView quantitySpinner,
      ScrollView scrollView, TextView labelText, TextView assetsCountText, TextView brandTitle,
      TextView categoryTitle, TextView assetTitleText, TextView itemAmountText,
      TextView itemCountText, TextView tvOrText, TextView productTitle, TextView submitText) {
    // The super call comes first, as Java requires. ViewDataBinding stores the root, the binding
    // component and the observable field count before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.customerQtyLayout = customerQtyLayout;
    this.cameraImage = cameraImage;
    this.searchLayout = searchLayout;
    this.orderList = orderList;
    this.customerAssetLayout = customerAssetLayout;
    this.addFinalItemsCard = addFinalItemsCard;
    this.addItemCard = addItemCard;
    this.availableLoadCard = availableLoadCard;
    this.barcodeCard = barcodeCard;
    this.cameraCard = cameraCard;
    this.customerQtyCard = customerQtyCard;
    this.submitCard = submitCard;
    this.textCard = textCard;
    this.discountIcon = discountIcon;
    this.barcodeInput = barcodeInput;
    this.nextButton = nextButton;
    this.itemSection = itemSection;
    this.availableLoadLayout = availableLoadLayout;
    this.bottomLayout = bottomLayout;
    this.brandsLayout = brandsLayout;
    this.categoriesLayout = categoriesLayout;
    this.productsLayout = productsLayout;
    this.qtyLayout = qtyLayout;
    this.noProductText = noProductText;
    this.qtysLayout = qtysLayout;
    this.customerQtyText = customerQtyText;
    this.quantityText = quantityText;
    this.brandList = brandList;
    this.categoryListView = categoryListView;
    this.productList = productList;
    this.scanLayout = scanLayout;
    this.discountSpinner = discountSpinner;
    this.quantitySpinner = quantitySpinner;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.assetsCountText = assetsCountText;
    this.brandTitle = brandTitle;
    this.categoryTitle = categoryTitle;
    this.assetTitleText = assetTitleText;
    this.itemAmountText = itemAmountText;
    this.itemCountText = itemCountText;
    this.tvOrText = tvOrText;
    this.productTitle = productTitle;
    this.submitText = submitText;
  }
}
