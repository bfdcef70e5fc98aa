/*
 * Connects a large customer form layout to its binding base class. A static table maps view ids to
 * slot numbers, and the public constructor has mapBindings fill a 115-slot array from the inflated
 * view tree. The private constructor then casts each slot to its widget type and hands the views
 * to the base class in that class's parameter order. No expressions are bound, so the remaining
 * methods only track whether a rebind is pending: invalidateAll sets the flag and schedules a
 * pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.warehouse.ksa.R;

public class CustomerFormBinding extends CustomerFormBindingBase {
	/**
	 * Left null, so mapBindings gets no included-layout table to resolve for this binding.
	 */
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps each view id to its slot in the array that mapBindings returns; it is filled once in
	 * the static block and only read afterwards.
	 */
	private static final SparseIntArray viewIdMap;

	/**
	 * Slot 0 of the bindings array; it is not passed to the base constructor, so this private
	 * field is the only handle on it.
	 */
	private final RelativeLayout rootLayout;
	/**
	 * Starts at -1 (every bit set), so hasPendingBindings already reports true before the
	 * constructor's invalidateAll sets it to 1; executeBindings then drops it to 0.
	 */
	private long dirtyFlags = -1L;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Indices run from 1 through 114 without gaps, and slot 0 is left for the root layout,
		// which the constructor reads from bindings[0]; an id absent from the inflated tree leaves
		// its slot null.
		viewIdMap.put(R.id.cvPersonalInfo, 1);
		viewIdMap.put(R.id.btnPersonalInfo, 2);
		viewIdMap.put(R.id.llPersonalInfo, 3);
		viewIdMap.put(R.id.cvCustomerName, 4);
		viewIdMap.put(R.id.rg_customer_name, 5);
		viewIdMap.put(R.id.cvPersonImg, 6);
		viewIdMap.put(R.id.cvContactPerson, 7);
		viewIdMap.put(R.id.rg_contact_person, 8);
		viewIdMap.put(R.id.cvPersonContact, 9);
		viewIdMap.put(R.id.cvContactMobile, 10);
		viewIdMap.put(R.id.rg_contact_mobile, 11);
		viewIdMap.put(R.id.cvPersonPhone, 12);
		viewIdMap.put(R.id.cvContactNumber, 13);
		viewIdMap.put(R.id.rg_contact_number, 14);
		viewIdMap.put(R.id.cvPersonLandline, 15);
		viewIdMap.put(R.id.cvCustomerEmail, 16);
		viewIdMap.put(R.id.rg_customer_email, 17);
		viewIdMap.put(R.id.cvPersonEmail, 18);
		viewIdMap.put(R.id.cvRemarks, 19);
		viewIdMap.put(R.id.etRemarks, 20);
		viewIdMap.put(R.id.cvPersonRemarks, 21);
		viewIdMap.put(R.id.cvCustomerArea, 22);
		viewIdMap.put(R.id.rg_customer_area, 23);
		viewIdMap.put(R.id.cvPersonArea, 24);
		viewIdMap.put(R.id.cvHouseNo, 25);
		viewIdMap.put(R.id.ed_house_no, 26);
		viewIdMap.put(R.id.cv_home_address, 27);
		viewIdMap.put(R.id.rg_customer_address, 28);
		viewIdMap.put(R.id.cv_home_location, 29);
		viewIdMap.put(R.id.update_address, 30);
		viewIdMap.put(R.id.tvUpdateLocation, 31);
		viewIdMap.put(R.id.cv_home_select, 32);
		viewIdMap.put(R.id.pick_address, 33);
		viewIdMap.put(R.id.tvpickLocation, 34);
		viewIdMap.put(R.id.cvOfficeNo, 35);
		viewIdMap.put(R.id.ed_office_no, 36);
		viewIdMap.put(R.id.cv_work_address, 37);
		viewIdMap.put(R.id.rg_work_address, 38);
		viewIdMap.put(R.id.cv_current_work, 39);
		viewIdMap.put(R.id.cv_work_select, 40);
		viewIdMap.put(R.id.default_address, 41);
		viewIdMap.put(R.id.cb_home_address, 42);
		viewIdMap.put(R.id.txt_home_address, 43);
		viewIdMap.put(R.id.cb_work_address, 44);
		viewIdMap.put(R.id.txt_work_address, 45);
		viewIdMap.put(R.id.rg_location, 46);
		viewIdMap.put(R.id.tvAddressCatTitle, 47);
		viewIdMap.put(R.id.cvAddressCat, 48);
		viewIdMap.put(R.id.sp_address_cat, 49);
		viewIdMap.put(R.id.tvEmiratesTitle, 50);
		viewIdMap.put(R.id.cvEmirates, 51);
		viewIdMap.put(R.id.spEmirates, 52);
		viewIdMap.put(R.id.tvTypesTitle, 53);
		viewIdMap.put(R.id.cvType, 54);
		viewIdMap.put(R.id.sp_type, 55);
		viewIdMap.put(R.id.cvCustomerVatId, 56);
		viewIdMap.put(R.id.rg_customer_vatId, 57);
		viewIdMap.put(R.id.cvPersonVatId, 58);
		viewIdMap.put(R.id.tvProductCatTitle, 59);
		viewIdMap.put(R.id.rg_pet, 60);
		viewIdMap.put(R.id.rg_bottle, 61);
		viewIdMap.put(R.id.depositlayout, 62);
		viewIdMap.put(R.id.depositTxt, 63);
		viewIdMap.put(R.id.depositradiogroup, 64);
		viewIdMap.put(R.id.radiodeposit, 65);
		viewIdMap.put(R.id.radionondeposit, 66);
		viewIdMap.put(R.id.radiosold, 67);
		viewIdMap.put(R.id.qtyfield, 68);
		viewIdMap.put(R.id.textView, 69);
		viewIdMap.put(R.id.qty_number, 70);
		viewIdMap.put(R.id.tvDeliveriesDaysTitle, 71);
		viewIdMap.put(com.karumi.dexter.R.id.center, 72);
		viewIdMap.put(R.id.rg_sunday, 73);
		viewIdMap.put(R.id.rg_monday, 74);
		viewIdMap.put(R.id.rg_tuesday, 75);
		viewIdMap.put(R.id.rg_wed, 76);
		viewIdMap.put(R.id.rg_thursday, 77);
		viewIdMap.put(R.id.rg_friday, 78);
		viewIdMap.put(R.id.rg_sat, 79);
		viewIdMap.put(R.id.tvDeliveryTimesTitle, 80);
		viewIdMap.put(R.id.rg_morning, 81);
		viewIdMap.put(R.id.rg_after_noon, 82);
		viewIdMap.put(R.id.rg_evening, 83);
		viewIdMap.put(R.id.tvPaymentTypeTitle, 84);
		viewIdMap.put(R.id.rgPaymentMethod, 85);
		viewIdMap.put(R.id.rbCash, 86);
		viewIdMap.put(R.id.rbCheque, 87);
		viewIdMap.put(R.id.rbPersonalCredit, 88);
		viewIdMap.put(R.id.rbCompanyCredit, 89);
		viewIdMap.put(R.id.rbCouponBook, 90);
		viewIdMap.put(R.id.rg_empties, 91);
		viewIdMap.put(R.id.rg_emptie_deposit, 92);
		viewIdMap.put(R.id.rg_cooler, 93);
		viewIdMap.put(R.id.rg_cooler_deposit, 94);
		viewIdMap.put(R.id.imagesContainer, 95);
		viewIdMap.put(R.id.cvSelectImage, 96);
		viewIdMap.put(R.id.selectImage, 97);
		viewIdMap.put(R.id.cvTakePicture, 98);
		viewIdMap.put(R.id.takePicture, 99);
		viewIdMap.put(R.id.cvCardInfo, 100);
		viewIdMap.put(R.id.btnCardInfo, 101);
		viewIdMap.put(R.id.llCardDetail, 102);
		viewIdMap.put(R.id.cvCustomerBalance, 103);
		viewIdMap.put(R.id.tvCustomerBalance, 104);
		viewIdMap.put(R.id.cvAmount, 105);
		viewIdMap.put(R.id.etAmount, 106);
		viewIdMap.put(R.id.cvCardNumber, 107);
		viewIdMap.put(R.id.etCardNumber, 108);
		viewIdMap.put(R.id.cvExpiryMonth, 109);
		viewIdMap.put(R.id.etExpiryMonth, 110);
		viewIdMap.put(R.id.cvExpiryYear, 111);
		viewIdMap.put(R.id.etExpiryYear, 112);
		viewIdMap.put(R.id.cvSave, 113);
		// 114 is the highest index, which is why the public constructor asks mapBindings for 115
		// slots (0 through 114); adding a view with index 115 without raising that count would put
		// it out of range.
		viewIdMap.put(R.id.llApproved, 114);
	}

	/**
	 * Entry point after inflation: mapBindings walks root's view tree and places each view at the
	 * slot viewIdMap gives its id, and the private constructor unpacks the resulting array.
	 */
	public CustomerFormBinding(final DataBindingComponent bindingComponent,
					final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 115,
						includedLayouts, viewIdMap));
	}
	/**
	 * Casts each slot to the type the base constructor expects; a view whose real type differs
	 * throws ClassCastException here, while a missing view passes through as null.
	 */
	private CustomerFormBinding(final DataBindingComponent bindingComponent, final View root,
					final Object[] bindings) {
		// Arguments are positional and follow the base constructor's parameter list rather than
		// slot order; for example, slot 101 is passed first and slot 2 second, so any change to
		// that list must be mirrored here. The 0 means no observable fields are tracked.
		super(bindingComponent, root, 0, (Button) bindings[101], (Button) bindings[2],
						(ImageView) bindings[42], (ImageView) bindings[44], (View) bindings[72],
						(CardView) bindings[48], (CardView) bindings[105], (CardView) bindings[100],
						(CardView) bindings[107], (CardView) bindings[10], (CardView) bindings[13],
						(CardView) bindings[7], (CardView) bindings[39], (CardView) bindings[22],
						(CardView) bindings[103], (CardView) bindings[16], (CardView) bindings[4],
						(CardView) bindings[56], (CardView) bindings[51], (CardView) bindings[109],
						(CardView) bindings[111], (CardView) bindings[27], (CardView) bindings[29],
						(CardView) bindings[32], (CardView) bindings[25], (CardView) bindings[35],
						(CardView) bindings[24], (CardView) bindings[9], (CardView) bindings[18],
						(CardView) bindings[6], (CardView) bindings[15], (CardView) bindings[12],
						(CardView) bindings[21], (CardView) bindings[58], (CardView) bindings[1],
						(CardView) bindings[19], (CardViewPrimaryColor) bindings[113],
						(CardView) bindings[96], (CardView) bindings[98], (CardView) bindings[54],
						(CardView) bindings[37], (CardView) bindings[40], (LinearLayout) bindings[41],
						(TextView) bindings[63], (LinearLayout) bindings[62],
						(RadioGroup) bindings[64], (EditText) bindings[26], (EditText) bindings[36],
						(EditText) bindings[106], (EditText) bindings[108], (EditText) bindings[110],
						(EditText) bindings[112], (EditText) bindings[20],
						(LinearLayout) bindings[95], (LinearLayout) bindings[114],
						(LinearLayout) bindings[102], (LinearLayout) bindings[3],
						(ImageView) bindings[33], (QuantityView) bindings[70],
						(LinearLayout) bindings[68], (RadioButton) bindings[65],
						(RadioButton) bindings[66], (RadioButton) bindings[67],
						(RadioButton) bindings[86], (RadioButton) bindings[87],
						(RadioButton) bindings[89], (RadioButton) bindings[90],
						(RadioButton) bindings[88], (AppCompatCheckBox) bindings[82],
						(AppCompatCheckBox) bindings[61], (EditText) bindings[11],
						(EditText) bindings[14], (EditText) bindings[8],
						(QuantityView) bindings[93], (QuantityView) bindings[94],
						(EditText) bindings[28], (EditText) bindings[23],
						(EditText) bindings[17], (EditText) bindings[5],
						(EditText) bindings[57], (QuantityView) bindings[92],
						(QuantityView) bindings[91], (AppCompatCheckBox) bindings[83],
						(AppCompatCheckBox) bindings[78], (EditText) bindings[46],
						(AppCompatCheckBox) bindings[74], (AppCompatCheckBox) bindings[81],
						(RadioGroup) bindings[85], (AppCompatCheckBox) bindings[60],
						(AppCompatCheckBox) bindings[79], (AppCompatCheckBox) bindings[73],
						(AppCompatCheckBox) bindings[77], (AppCompatCheckBox) bindings[75],
						(AppCompatCheckBox) bindings[76], (EditText) bindings[38],
						(LinearLayout) bindings[97], (Spinner) bindings[49],
						(Spinner) bindings[52], (Spinner) bindings[55],
						(LinearLayout) bindings[99], (TextView) bindings[69],
						(TextView) bindings[47], (TextView) bindings[104],
						(TextView) bindings[71], (TextView) bindings[80],
						(TextView) bindings[50], (TextView) bindings[84],
						(TextView) bindings[59], (TextView) bindings[53],
						(TextView) bindings[31], (TextView) bindings[34],
						(TextView) bindings[43], (TextView) bindings[45],
						(ImageView) bindings[30]);
		// Clears the plain tag on the root layout; setRootTag then attaches this binding to root.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Stores this binding as a tag on root so it can be looked up from that view later.
		setRootTag(root);
		// Marks the binding dirty and schedules the first pass, which runs executeBindings and
		// brings the flag back to 0.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		// No expressions are bound, so a pass only clears the flag; the lock keeps this write from
		// interleaving with invalidateAll setting it.
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any nonzero value counts, including the initial -1; with no included layouts, there
			// are no child bindings to consult.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 1 is the only nonzero value set after construction; requestRebind is called outside
			// the lock, so scheduling never holds this object's monitor.
			dirtyFlags = 1L;
		}
		requestRebind();
	}
}
