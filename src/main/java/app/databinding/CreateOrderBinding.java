/*
 * Binds an order-entry screen layout to typed view references, with no bound variables. The public
 * constructor has the framework walk the inflated tree once, filling a 113-slot array by the
 * id-to-index table below. The private constructor then casts those slots and hands them to the
 * AssetFormBinding superclass, keeping only the root RelativeLayout for itself. Construction ends
 * by marking the binding dirty and requesting a rebind. executeBindings then only clears that
 * single dirty flag, which every method reads and writes under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.warehouse.ksa.R;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

/**
 * The superclass owns the public view fields; this class supplies the id table, the cast wiring
 * and the rebind bookkeeping.
 */
public class CreateOrderBinding extends AssetFormBinding  {

    /**
     * Null because this layout tracks no included layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds  = new SparseIntArray();
    static {
        // Slot 0 of the bindings array is taken by the root view, so the table starts at 1; each
        // index is a slot the constructor later reads back by number.
        sViewsWithIds.put(R.id.sv_product, 1);
        sViewsWithIds.put(R.id.scaning_layout, 2);
        sViewsWithIds.put(R.id.cvBarcode, 3);
        sViewsWithIds.put(R.id.edt_barcode, 4);
        sViewsWithIds.put(R.id.cvTxt, 5);
        sViewsWithIds.put(R.id.addTxt, 6);
        sViewsWithIds.put(R.id.tvOr, 7);
        // Slots 41 and 101 are read back as MapView; if the view under either id has another type,
        // the cast in the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.cvCamera, 8);
        sViewsWithIds.put(R.id.cameraImg, 9);
        sViewsWithIds.put(R.id.tvPickupOrder, 10);
        sViewsWithIds.put(R.id.toggle_ispickup, 11);
        sViewsWithIds.put(R.id.tvPickupinfo, 12);
        sViewsWithIds.put(R.id.pickup_datetime_layout, 13);
        sViewsWithIds.put(R.id.tvDateTime, 14);
        sViewsWithIds.put(R.id.ll_date, 15);
        sViewsWithIds.put(R.id.img_cal, 16);
        sViewsWithIds.put(R.id.txt_p_date, 17);
        sViewsWithIds.put(R.id.tvDate, 18);
        sViewsWithIds.put(R.id.ll_time, 19);
        sViewsWithIds.put(R.id.ll_from_time, 20);
        sViewsWithIds.put(R.id.img_from, 21);
        sViewsWithIds.put(R.id.txt_p_from, 22);
        sViewsWithIds.put(R.id.tvFromTime, 23);
        sViewsWithIds.put(R.id.ll_to_time, 24);
        sViewsWithIds.put(R.id.img_to, 25);
        sViewsWithIds.put(R.id.txt_p_to, 26);
        sViewsWithIds.put(R.id.tvToTime, 27);
        sViewsWithIds.put(R.id.ll_pickup, 28);
        sViewsWithIds.put(R.id.tvPickupAddress, 29);
        sViewsWithIds.put(R.id.cvPHomeLocation, 30);
        sViewsWithIds.put(R.id.img_phome, 31);
        sViewsWithIds.put(R.id.tvpHomeLocation, 32);
        sViewsWithIds.put(R.id.cvPWorkLocation, 33);
        sViewsWithIds.put(R.id.img_poffice, 34);
        sViewsWithIds.put(R.id.tvPWorkLocation, 35);
        sViewsWithIds.put(R.id.cvPCurrentLocation, 36);
        sViewsWithIds.put(R.id.img_pcurrent, 37);
        // Slots 71 and 74 are cast to QuantityView, so the views at these ids must be of that
        // type.
        sViewsWithIds.put(R.id.tvPCurrentLocation, 38);
        sViewsWithIds.put(R.id.llPAddress, 39);
        sViewsWithIds.put(R.id.ll_pick_map, 40);
        sViewsWithIds.put(R.id.map_pickup_customer, 41);
        sViewsWithIds.put(R.id.cvPChangeLocation, 42);
        sViewsWithIds.put(R.id.tvPChangeLocation, 43);
        sViewsWithIds.put(R.id.tvVehicle, 44);
        sViewsWithIds.put(R.id.cvVehicleType, 45);
        sViewsWithIds.put(R.id.sp_vehicle_spinner, 46);
        sViewsWithIds.put(R.id.cbp_ll, 47);
        sViewsWithIds.put(R.id.ll_categories, 48);
        sViewsWithIds.put(R.id.tvCategory, 49);
        sViewsWithIds.put(R.id.rv_category_list, 50);
        sViewsWithIds.put(R.id.cf_category, 51);
        sViewsWithIds.put(R.id.ll_brand, 52);
        sViewsWithIds.put(R.id.tvBrand, 53);
        sViewsWithIds.put(R.id.rv_brand_list, 54);
        sViewsWithIds.put(R.id.cf_brand, 55);
        sViewsWithIds.put(R.id.ll_product, 56);
        sViewsWithIds.put(R.id.tvProduct, 57);
        sViewsWithIds.put(R.id.cvWeight, 58);
        sViewsWithIds.put(R.id.sp_weight_spinner, 59);
        sViewsWithIds.put(R.id.rv_product_list, 60);
        sViewsWithIds.put(R.id.no_product_id, 61);
        sViewsWithIds.put(R.id.ll_bottom, 62);
        sViewsWithIds.put(R.id.qtys_ll, 63);
        sViewsWithIds.put(R.id.cvCustQtyll, 64);
        sViewsWithIds.put(R.id.avlCustQtyll, 65);
        sViewsWithIds.put(R.id.quantityCustTxt, 66);
        sViewsWithIds.put(R.id.cvAvlLoad, 67);
        sViewsWithIds.put(R.id.llAvlLoad, 68);
        sViewsWithIds.put(R.id.quantityTxt, 69);
        sViewsWithIds.put(R.id.ll_qty_ll, 70);
        sViewsWithIds.put(R.id.sp_quantity, 71);
        sViewsWithIds.put(R.id.textView, 72);
        sViewsWithIds.put(R.id.discount_icon, 73);
        sViewsWithIds.put(R.id.sp_discount, 74);
        sViewsWithIds.put(R.id.cvAddItem, 75);
        sViewsWithIds.put(R.id.co_orders_list, 76);
        sViewsWithIds.put(R.id.ll_deliver_address, 77);
        sViewsWithIds.put(R.id.tvAddress, 78);
        sViewsWithIds.put(R.id.cvDeliverName, 79);
        sViewsWithIds.put(R.id.deliver_name, 80);
        sViewsWithIds.put(R.id.cvMobilePhone, 81);
        sViewsWithIds.put(R.id.deliver_mobile, 82);
        sViewsWithIds.put(R.id.tvDelivery, 83);
        sViewsWithIds.put(R.id.isCheckP2P, 84);
        sViewsWithIds.put(R.id.tvSameday, 85);
        sViewsWithIds.put(R.id.tvDeliverAddress, 86);
        sViewsWithIds.put(R.id.cvHomeLocation, 87);
        sViewsWithIds.put(R.id.img_home, 88);
        sViewsWithIds.put(R.id.tvHomeLocation, 89);
        sViewsWithIds.put(R.id.cvWorkLocation, 90);
        sViewsWithIds.put(R.id.img_office, 91);
        sViewsWithIds.put(R.id.tvWorkLocation, 92);
        sViewsWithIds.put(R.id.cvCurrentLocation, 93);
        sViewsWithIds.put(R.id.img_current, 94);
        sViewsWithIds.put(R.id.tvCurrentLocation, 95);
        sViewsWithIds.put(R.id.ll_payee, 96);
        sViewsWithIds.put(R.id.tvPayee, 97);
        sViewsWithIds.put(R.id.toggle_isPayee, 98);
        sViewsWithIds.put(R.id.llAddress, 99);
        sViewsWithIds.put(R.id.ll_map, 100);
        sViewsWithIds.put(R.id.map_view_customer, 101);
        sViewsWithIds.put(R.id.cvChangeLocation, 102);
        sViewsWithIds.put(R.id.tvChangeLocation, 103);
        sViewsWithIds.put(R.id.ll_codAmount, 104);
        sViewsWithIds.put(R.id.tvCodeAmount, 105);
        sViewsWithIds.put(R.id.cvCOD, 106);
        sViewsWithIds.put(R.id.edCOD, 107);
        sViewsWithIds.put(R.id.cvAddFinalItems, 108);
        sViewsWithIds.put(R.id.tvItemCount, 109);
        sViewsWithIds.put(R.id.tvItemAmount, 110);
        sViewsWithIds.put(R.id.tvSubmit, 111);
        // 112 is the highest index, which is why mapBindings is asked for an array of 113 slots.
        sViewsWithIds.put(R.id.img_move_next, 112);
    }
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    /**
     * Comes from slot 0, not from the id table, and is the one view not handed to the superclass.
     */
    private final RelativeLayout rootLayout;

    /**
     * Used on an already inflated root; the single tree walk happens here, and the private
     * constructor only casts the resulting slots.
     */
    public CreateOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 113 is the highest index 112 plus 1; a smaller size would leave no slot for the last ids
        // in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 113, sIncludes, sViewsWithIds));
    }
    /**
     * Delegating through this(...) lets the array be built inline before the super call, then
     * indexed many times.
     */
    private CreateOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go positionally to the superclass constructor, so they follow its parameter
        // list, not index order: first slot 6 as ImageView, then slot 65 as LinearLayout. Moving
        // or recasting one here without matching the superclass either throws ClassCastException
        // or, between same-typed views, silently puts a view on the wrong field. The 0 is the
        // number of observed local fields, none for this layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[65]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[47]
            , (FeatureCoverFlow) bindings[55]
            , (FeatureCoverFlow) bindings[51]
            , (RecyclerView) bindings[76]
            , (CardViewPrimaryColor) bindings[108]
            , (CardViewPrimaryColor) bindings[75]
            , (CardViewPrimaryColor) bindings[67]
            , (CardView) bindings[3]
            , (CardView) bindings[106]
            , (CardView) bindings[8]
            , (CardView) bindings[102]
            , (CardView) bindings[93]
            , (CardViewPrimaryColor) bindings[64]
            , (CardView) bindings[79]
            , (CardView) bindings[87]
            , (CardView) bindings[81]
            , (CardView) bindings[42]
            , (CardView) bindings[36]
            , (CardView) bindings[30]
            , (CardView) bindings[33]
            , (CardView) bindings[5]
            , (CardView) bindings[45]
            , (CardView) bindings[58]
            , (CardView) bindings[90]
            , (EditText) bindings[82]
            , (EditText) bindings[80]
            , (ImageView) bindings[73]
            , (EditText) bindings[107]
            , (EditText) bindings[4]
            , (ImageView) bindings[16]
            , (ImageView) bindings[94]
            , (ImageView) bindings[21]
            , (ImageView) bindings[88]
            , (FloatingActionButton) bindings[112]
            , (ImageView) bindings[91]
            , (ImageView) bindings[37]
            , (ImageView) bindings[31]
            , (ImageView) bindings[34]
            , (ImageView) bindings[25]
            , (ImageView) bindings[84]
            , (LinearLayout) bindings[99]
            , (LinearLayout) bindings[68]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[52]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[104]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[77]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[100]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[96]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[56]
            , (LinearLayout) bindings[70]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[24]
            , (MapView) bindings[41]
            , (MapView) bindings[101]
            , (TextView) bindings[61]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[63]
            , (TextView) bindings[66]
            , (TextView) bindings[69]
            , (RecyclerView) bindings[54]
            , (RecyclerView) bindings[50]
            , (RecyclerView) bindings[60]
            , (LinearLayout) bindings[2]
            , (QuantityView) bindings[74]
            , (QuantityView) bindings[71]
            , (Spinner) bindings[46]
            , (Spinner) bindings[59]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[72]
            , (ToggleButton) bindings[98]
            , (ToggleButton) bindings[11]
            , (TextView) bindings[78]
            , (TextView) bindings[53]
            , (TextView) bindings[49]
            , (TextView) bindings[103]
            , (TextView) bindings[105]
            , (TextView) bindings[95]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[86]
            , (TextView) bindings[83]
            , (TextView) bindings[23]
            , (TextView) bindings[89]
            , (TextView) bindings[110]
            , (TextView) bindings[109]
            , (TextView) bindings[7]
            , (TextView) bindings[43]
            , (TextView) bindings[38]
            , (TextView) bindings[35]
            , (TextView) bindings[97]
            , (TextView) bindings[29]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[57]
            , (TextView) bindings[85]
            , (TextView) bindings[111]
            , (TextView) bindings[27]
            , (TextView) bindings[44]
            , (TextView) bindings[92]
            , (TextView) bindings[32]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[26]
            );
        // mapBindings places the root, found by its binding tag, in slot 0.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to recognise the root.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Called after every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as executeBindings and hasPendingBindings, so a set and a clear
        // never interleave.
        synchronized(this) {
                // One bit is enough because there are no variables to track separately; any
                // non-zero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock so scheduling never holds it; the scheduled pass ends in
        // executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag starts at
            // -1 and invalidateAll sets it to 1; afterwards only another invalidateAll makes it
            // true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass: no view is updated here, so views keep whatever the
            // layout or other code gave them.
            mDirtyFlags = 0;
        }
    }

}
