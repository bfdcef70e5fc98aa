/*
 * Holds direct, typed references to every view of a customer order form so that screen code can
 * read and change the views without looking them up by id. The class is abstract: a subclass walks
 * the inflated layout, casts each view it finds and passes it to the protected constructor. The
 * constructor forwards the binding component, root view and observable field count to
 * ViewDataBinding, then stores each of the 51 views in a matching public final field. Once
 * constructed, the references stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.customViews.TextViewPrimaryColor;

/**
 * Callers reach views through the public final fields rather than by lookup. Each field is set
 * only once, in the constructor below, so a binding always points at the views of the one layout
 * it was built from.
 */
public abstract class CustomerOrderFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customerQtyLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final LinearLayout productsLayout;

  /**
   * The three RecyclerView fields are list containers whose adapters and layout managers are not
   * set anywhere in this class. The code that uses the binding must attach them before any rows
   * appear.
   */
  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView brandsTitle;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final TextView customerAssetsText;

  @NonNull
  public final TextView customerQtyText;

  @NonNull
  public final CardView addFinalItemsCard;

  @NonNull
  public final CardView addItemCard;

  @NonNull
  public final CardView assetCard;

  @NonNull
  public final CardView availableLoadCard;

  @NonNull
  public final CardView barcodeCard;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final CardView customerQtyCard;

  @NonNull
  public final CardView ordersCard;

  @NonNull
  public final CardView submitCard;

  @NonNull
  public final CardView textCard;

  /**
   * barcodeInput is typed as TextInputEditText, while discountInput and priceInput are plain
   * EditText. The subclass must cast each view to exactly these types, or construction fails with
   * a ClassCastException.
   */
  @NonNull
  public final TextInputEditText barcodeInput;

  @NonNull
  public final EditText discountInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final ImageView moveNextImage;

  @NonNull
  public final LinearLayout itemSection;

  @NonNull
  public final LinearLayout availableLoadLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout brandsLayout;

  /**
   * quantitySpinner is a plain Spinner here, so its choices come from whatever adapter the caller
   * sets.
   */
  @NonNull
  public final Spinner quantitySpinner;

  /**
   * Three TextInputLayout fields are kept apart from the input fields above. Any hint or error
   * text must be set on these layout objects, not on the EditText fields.
   */
  @NonNull
  public final TextInputLayout discountFieldLayout;

  @NonNull
  public final TextInputLayout priceFieldLayout;

  @NonNull
  public final TextInputLayout quantityFieldLayout;

  @NonNull
  public final TextView noProductText;

  @NonNull
  public final TextView orTitleText;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView assetsCountText;

  @NonNull
  public final TextView availableLoadText;

  @NonNull
  public final TextView itemCountLabel;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView productsTitle;

  @NonNull
  public final TextView qtyTitleText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView submitText;

  /**
   * The last field is typed as the app's own TextViewPrimaryColor view rather than TextView. The
   * argument in that position must be an instance of that type.
   */
  @NonNull
  public final TextViewPrimaryColor primaryText;

  /**
   * Parameters after the first three follow the same order as the fields. A subclass passes its
   * views positionally, so inserting or reordering a parameter means changing every caller in
   * step, or views land in the wrong fields.
   */
  protected CustomerOrderFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customerQtyLayout, Button addButton, Button clearButton,
      LinearLayout categoriesLayout, LinearLayout productsLayout, RecyclerView brandList,
      RecyclerView categoryList, RecyclerView productList, TextView brandsTitle,
      TextView categoriesTitle, TextView customerAssetsText, TextView customerQtyText,
      CardView addFinalItemsCard, CardView addItemCard, CardView assetCard,
      CardView availableLoadCard, CardView barcodeCard, CardView cameraCard,
      CardView customerQtyCard, CardView ordersCard, CardView submitCard, CardView textCard,
      TextInputEditText barcodeInput, EditText discountInput, EditText priceInput,
      RelativeLayout rootLayout, TextView itemAmountText, TextView itemCountText,
      ImageView moveNextImage, LinearLayout itemSection, LinearLayout availableLoadLayout,
      LinearLayout bottomLayout, LinearLayout brandsLayout, Spinner quantitySpinner,
      TextInputLayout discountFieldLayout, TextInputLayout priceFieldLayout,
      TextInputLayout quantityFieldLayout, TextView noProductText, TextView orTitleText,
      LinearLayout qtyLayout, TextView addText, TextView assetsCountText,
      TextView availableLoadText, TextView itemCountLabel, TextView labelText,
      TextView productsTitle, TextView qtyTitleText, TextView quantityText, TextView scanText,
      TextView submitText, TextViewPrimaryColor primaryText) {
    // Java requires the super call first; ViewDataBinding keeps the root view, the binding
    // component and the count of observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Adding a view to this binding takes three changes together: a new final field, a new
    // constructor parameter and a new assignment here. The compiler rejects a final field that is
    // left unassigned.
    this.customerQtyLayout = customerQtyLayout;
    this.addButton = addButton;
    this.clearButton = clearButton;
    this.categoriesLayout = categoriesLayout;
    this.productsLayout = productsLayout;
    this.brandList = brandList;
    this.categoryList = categoryList;
    this.productList = productList;
    this.brandsTitle = brandsTitle;
    this.categoriesTitle = categoriesTitle;
    this.customerAssetsText = customerAssetsText;
    this.customerQtyText = customerQtyText;
    this.addFinalItemsCard = addFinalItemsCard;
    this.addItemCard = addItemCard;
    this.assetCard = assetCard;
    this.availableLoadCard = availableLoadCard;
    this.barcodeCard = barcodeCard;
    this.cameraCard = cameraCard;
    this.customerQtyCard = customerQtyCard;
    this.ordersCard = ordersCard;
    this.submitCard = submitCard;
    this.textCard = textCard;
    this.barcodeInput = barcodeInput;
    this.discountInput = discountInput;
    this.priceInput = priceInput;
    this.rootLayout = rootLayout;
    this.itemAmountText = itemAmountText;
    this.itemCountText = itemCountText;
    this.moveNextImage = moveNextImage;
    this.itemSection = itemSection;
    this.availableLoadLayout = availableLoadLayout;
    this.bottomLayout = bottomLayout;
    this.brandsLayout = brandsLayout;
    this.quantitySpinner = quantitySpinner;
    this.discountFieldLayout = discountFieldLayout;
    this.priceFieldLayout = priceFieldLayout;
    this.quantityFieldLayout = quantityFieldLayout;
    this.noProductText = noProductText;
    this.orTitleText = orTitleText;
    this.qtyLayout = qtyLayout;
    this.addText = addText;
    this.assetsCountText = assetsCountText;
    this.availableLoadText = availableLoadText;
    this.itemCountLabel = itemCountLabel;
    this.labelText = labelText;
    this.productsTitle = productsTitle;
    this.qtyTitleText = qtyTitleText;
    this.quantityText = quantityText;
    this.scanText = scanText;
    this.submitText = submitText;
    this.primaryText = primaryText;
  }
}
