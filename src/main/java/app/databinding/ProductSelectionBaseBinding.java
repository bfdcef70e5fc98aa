/*
 * Keeps 49 views of the product selection screen as public final fields, which only the protected
 * constructor sets, once. The constructor takes the views in field order, which mostly follows the
 * view names alphabetically, and passes the component, root and local field count to
 * ViewDataBinding. The class declares no variables and does no binding work itself; a subclass
 * supplies each view. The screen mixes several widget kinds: two FeatureCoverFlow carousels, four
 * RecyclerViews, two QuantityView steppers, a FloatingActionButton, an EditText and a ScrollView,
 * among cards, layouts and text.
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

import com.bellevan.app.base.ui.views.QuantityView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

/**
 * Holds the views of the product selection screen (fragment_select_product_new).
 * ProductSelectionBindingImpl passes them in this order.
 */
public abstract class ProductSelectionBaseBinding extends ViewDataBinding {
    /**
     * addTxt is an ImageView, while txtAdd further down is a TextView; the two are different
     * views, whatever their names suggest.
     */
    @NonNull public final ImageView addTxt;
    @NonNull public final LinearLayout avlCustQtyll;
    @NonNull public final ImageView cameraImg;
    @NonNull public final LinearLayout cbpLl;
    /**
     * cfBrand and cfCategory are FeatureCoverFlow containers from the coverflow library.
     * rvBrandList and rvCategoryList are separate RecyclerViews, declared further down.
     */
    @NonNull public final FeatureCoverFlow cfBrand;
    @NonNull public final FeatureCoverFlow cfCategory;
    /**
     * coOrdersList is one of four RecyclerViews; the others are rvBrandList, rvCategoryList and
     * rvProductList.
     */
    @NonNull public final RecyclerView coOrdersList;
    @NonNull public final LinearLayout customerAsset;
    /**
     * There are eight CardViews in a row, from cvAddFinalItems to cvTxt, all named with the cv
     * prefix.
     */
    @NonNull public final CardView cvAddFinalItems;
    @NonNull public final CardView cvAddItem;
    @NonNull public final CardView cvAvlLoad;
    @NonNull public final CardView cvBarcode;
    @NonNull public final CardView cvCamera;
    @NonNull public final CardView cvCustQtyll;
    @NonNull public final CardView cvSubmit;
    @NonNull public final CardView cvTxt;
    @NonNull public final ImageView discountIcon;
    /**
     * edtBarcode is the only EditText, so it is the only field here that takes typed input.
     */
    @NonNull public final EditText edtBarcode;
    /**
     * imgMoveNext is a FloatingActionButton, not an ImageView, despite its img prefix.
     */
    @NonNull public final FloatingActionButton imgMoveNext;
    @NonNull public final LinearLayout itemSection;
    @NonNull public final LinearLayout llAvlLoad;
    @NonNull public final LinearLayout llBottom;
    @NonNull public final LinearLayout llBrand;
    @NonNull public final LinearLayout llCategories;
    @NonNull public final LinearLayout llProduct;
    @NonNull public final LinearLayout llQtyLl;
    /**
     * noProductId is a TextView placed among the LinearLayouts because fields follow name order,
     * not type.
     */
    @NonNull public final TextView noProductId;
    @NonNull public final LinearLayout qtysLl;
    @NonNull public final TextView quantityCustTxt;
    @NonNull public final TextView quantityTxt;
    @NonNull public final RecyclerView rvBrandList;
    @NonNull public final RecyclerView rvCategoryList;
    @NonNull public final RecyclerView rvProductList;
    @NonNull public final LinearLayout scaningLayout;
    /**
     * spDiscount and spQuantity are both QuantityView steppers; their sp prefix does not mean
     * Spinner.
     */
    @NonNull public final QuantityView spDiscount;
    @NonNull public final QuantityView spQuantity;
    /**
     * svProduct is the only ScrollView on the screen.
     */
    @NonNull public final ScrollView svProduct;
    /**
     * There are fifteen TextViews in all, and eleven of them run from textView through txtScan at
     * the end of the list.
     */
    @NonNull public final TextView textView;
    @NonNull public final TextView tvAssetsCount;
    @NonNull public final TextView tvBrand;
    @NonNull public final TextView tvCategory;
    @NonNull public final TextView tvCustomerAssets;
    @NonNull public final TextView tvItemAmount;
    @NonNull public final TextView tvItemCount;
    @NonNull public final TextView tvOr;
    @NonNull public final TextView tvProduct;
    @NonNull public final TextView tvSubmit;
    @NonNull public final TextView txtAdd;
    @NonNull public final TextView txtScan;

    /**
     * All 49 view arguments follow the three leading ones. Several same-typed parameters sit side
     * by side, such as 12 LinearLayouts and 15 TextViews, so a misordered call still compiles and
     * binds the wrong view. The order in this parameter list is the only contract with the
     * subclass.
     */
    protected ProductSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView addTxt, LinearLayout avlCustQtyll, ImageView cameraImg, LinearLayout cbpLl,
            FeatureCoverFlow cfBrand, FeatureCoverFlow cfCategory, RecyclerView coOrdersList,
            LinearLayout customerAsset, CardView cvAddFinalItems, CardView cvAddItem,
            CardView cvAvlLoad, CardView cvBarcode, CardView cvCamera, CardView cvCustQtyll,
            CardView cvSubmit, CardView cvTxt, ImageView discountIcon, EditText edtBarcode,
            FloatingActionButton imgMoveNext, LinearLayout itemSection, LinearLayout llAvlLoad,
            LinearLayout llBottom, LinearLayout llBrand, LinearLayout llCategories,
            LinearLayout llProduct, LinearLayout llQtyLl, TextView noProductId, LinearLayout qtysLl,
            TextView quantityCustTxt, TextView quantityTxt, RecyclerView rvBrandList,
            RecyclerView rvCategoryList, RecyclerView rvProductList, LinearLayout scaningLayout,
            QuantityView spDiscount, QuantityView spQuantity, ScrollView svProduct,
            TextView textView, TextView tvAssetsCount, TextView tvBrand, TextView tvCategory,
            TextView tvCustomerAssets, TextView tvItemAmount, TextView tvItemCount, TextView tvOr,
            TextView tvProduct, TextView tvSubmit, TextView txtAdd, TextView txtScan) {
        // This must be the first statement. The base class receives the component, root and
        // _localFieldCount unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the argument of the same name, one for one, down to txtScan.
        this.addTxt = addTxt;
        this.avlCustQtyll = avlCustQtyll;
        this.cameraImg = cameraImg;
        this.cbpLl = cbpLl;
        this.cfBrand = cfBrand;
        this.cfCategory = cfCategory;
        this.coOrdersList = coOrdersList;
        this.customerAsset = customerAsset;
        this.cvAddFinalItems = cvAddFinalItems;
        this.cvAddItem = cvAddItem;
        this.cvAvlLoad = cvAvlLoad;
        this.cvBarcode = cvBarcode;
        this.cvCamera = cvCamera;
        this.cvCustQtyll = cvCustQtyll;
        this.cvSubmit = cvSubmit;
        this.cvTxt = cvTxt;
        this.discountIcon = discountIcon;
        this.edtBarcode = edtBarcode;
        this.imgMoveNext = imgMoveNext;
        this.itemSection = itemSection;
        this.llAvlLoad = llAvlLoad;
        this.llBottom = llBottom;
        this.llBrand = llBrand;
        this.llCategories = llCategories;
        this.llProduct = llProduct;
        this.llQtyLl = llQtyLl;
        this.noProductId = noProductId;
        this.qtysLl = qtysLl;
        this.quantityCustTxt = quantityCustTxt;
        this.quantityTxt = quantityTxt;
        this.rvBrandList = rvBrandList;
        this.rvCategoryList = rvCategoryList;
        this.rvProductList = rvProductList;
        this.scaningLayout = scaningLayout;
        this.spDiscount = spDiscount;
        this.spQuantity = spQuantity;
        this.svProduct = svProduct;
        this.textView = textView;
        this.tvAssetsCount = tvAssetsCount;
        this.tvBrand = tvBrand;
        this.tvCategory = tvCategory;
        this.tvCustomerAssets = tvCustomerAssets;
        this.tvItemAmount = tvItemAmount;
        this.tvItemCount = tvItemCount;
        this.tvOr = tvOr;
        this.tvProduct = tvProduct;
        this.tvSubmit = tvSubmit;
        this.txtAdd = txtAdd;
        this.txtScan = txtScan;
    }
}
