/*
 * Keeps 32 views of a store card as public final fields, which only the protected constructor
 * sets, once. The constructor takes the views in the same order the fields are declared and passes
 * the component, root and local field count on to ViewDataBinding. The class declares no variables
 * and no bind logic, so a subclass must supply every view. Code that reads a field gets exactly
 * the view that the subclass placed in that argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a store card of the multi pickup order list (multi_pickup_order_list).
 * OrderStoreBindingImpl passes them in this order.
 */
public abstract class OrderStoreBinding extends ViewDataBinding {
    /**
     * There are six CardViews, declared in argument order rather than by name, so rootCard sits
     * between cvLocation and cvStore1.
     */
    @NonNull public final CardView cvAccept;
    @NonNull public final CardView cvCall;
    @NonNull public final CardView cvLocation;
    @NonNull public final CardView rootCard;
    @NonNull public final CardView cvStore1;
    @NonNull public final CardView cvStore2;
    /**
     * imageScan is the only ImageView on the card.
     */
    @NonNull public final ImageView imageScan;
    /**
     * There are six LinearLayouts: two store sections and four item rows, each row named by a
     * store number and an item number.
     */
    @NonNull public final LinearLayout llStore1;
    @NonNull public final LinearLayout llStore2;
    @NonNull public final LinearLayout store1Item1;
    @NonNull public final LinearLayout store1Item2;
    @NonNull public final LinearLayout store2Item1;
    @NonNull public final LinearLayout store2Item2;
    /**
     * There are nineteen TextViews, from txtAccept through txtStoreTwo, and they take the last
     * nineteen arguments.
     */
    @NonNull public final TextView txtAccept;
    @NonNull public final TextView txtAddress;
    @NonNull public final TextView txtCall;
    @NonNull public final TextView txtCustomerName;
    @NonNull public final TextView txtLocStore1;
    @NonNull public final TextView txtLocStore2;
    @NonNull public final TextView txtLocation;
    @NonNull public final TextView txtOrder;
    @NonNull public final TextView txtPhone;
    /**
     * The four product names and the four quantities are separate numbered fields, and no code
     * here ties a name to a quantity or to an item row.
     */
    @NonNull public final TextView txtProductName1;
    @NonNull public final TextView txtProductName2;
    @NonNull public final TextView txtProductName3;
    @NonNull public final TextView txtProductName4;
    @NonNull public final TextView txtProductQty1;
    @NonNull public final TextView txtProductQty2;
    @NonNull public final TextView txtProductQty3;
    @NonNull public final TextView txtProductQty4;
    @NonNull public final TextView txtStoreOne;
    @NonNull public final TextView txtStoreTwo;

    /**
     * Many parameters share a type, 19 of them TextView, so swapping two in a call still compiles
     * but attaches the wrong views. The caller's argument order is the only thing that keeps each
     * field matched to its view.
     */
    protected OrderStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvAccept, CardView cvCall, CardView cvLocation, CardView rootCard,
            CardView cvStore1, CardView cvStore2, ImageView imageScan, LinearLayout llStore1,
            LinearLayout llStore2, LinearLayout store1Item1, LinearLayout store1Item2,
            LinearLayout store2Item1, LinearLayout store2Item2, TextView txtAccept,
            TextView txtAddress, TextView txtCall, TextView txtCustomerName, TextView txtLocStore1,
            TextView txtLocStore2, TextView txtLocation, TextView txtOrder, TextView txtPhone,
            TextView txtProductName1, TextView txtProductName2, TextView txtProductName3,
            TextView txtProductName4, TextView txtProductQty1, TextView txtProductQty2,
            TextView txtProductQty3, TextView txtProductQty4, TextView txtStoreOne,
            TextView txtStoreTwo) {
        // This must come first in the constructor. The three leading arguments go to
        // ViewDataBinding unchanged, and _localFieldCount sets how many observable local fields
        // the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the argument of the same name, so field and parameter order stay
        // in step.
        this.cvAccept = cvAccept;
        this.cvCall = cvCall;
        this.cvLocation = cvLocation;
        this.rootCard = rootCard;
        this.cvStore1 = cvStore1;
        this.cvStore2 = cvStore2;
        this.imageScan = imageScan;
        this.llStore1 = llStore1;
        this.llStore2 = llStore2;
        this.store1Item1 = store1Item1;
        this.store1Item2 = store1Item2;
        this.store2Item1 = store2Item1;
        this.store2Item2 = store2Item2;
        this.txtAccept = txtAccept;
        this.txtAddress = txtAddress;
        this.txtCall = txtCall;
        this.txtCustomerName = txtCustomerName;
        this.txtLocStore1 = txtLocStore1;
        this.txtLocStore2 = txtLocStore2;
        this.txtLocation = txtLocation;
        this.txtOrder = txtOrder;
        this.txtPhone = txtPhone;
        this.txtProductName1 = txtProductName1;
        this.txtProductName2 = txtProductName2;
        this.txtProductName3 = txtProductName3;
        this.txtProductName4 = txtProductName4;
        this.txtProductQty1 = txtProductQty1;
        this.txtProductQty2 = txtProductQty2;
        this.txtProductQty3 = txtProductQty3;
        this.txtProductQty4 = txtProductQty4;
        this.txtStoreOne = txtStoreOne;
        this.txtStoreTwo = txtStoreTwo;
    }
}
