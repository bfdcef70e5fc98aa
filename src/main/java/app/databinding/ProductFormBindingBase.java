/*
 * Holds public final handles to the views of a product form layout, among them cards, a note
 * field, three recycler lists, three spinners and two quantity views, so code using the binding
 * reaches them without lookups. A subclass locates the views and passes them in, and the
 * constructor hands the binding component, root and observable-field count to ViewDataBinding
 * before storing each view once. Nothing here binds data; it only keeps the references.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;

public abstract class ProductFormBindingBase extends ViewDataBinding {
	public final ImageView headerImage;
	public final LinearLayout topLayout;
	public final LinearLayout bottomLayout;
	public final ImageView footerImage;
	public final CardView cartCard;
	/**
	 * These three cards use the custom CardViewPrimaryColor type, so a subclass must cast their
	 * slots to that type rather than to plain CardView.
	 */
	public final CardViewPrimaryColor quantityCard;
	public final CardViewPrimaryColor priceCard;
	public final CardViewPrimaryColor totalCard;
	public final EditText noteField;
	public final TextView titleText;
	public final TextViewPrimaryColor deliveryTitleText;
	public final RecyclerView dayList;
	public final RecyclerView timeList;
	public final RecyclerView slotList;
	public final LinearLayout buttonLayout;
	public final Spinner cityPicker;
	public final Spinner typePicker;
	public final Spinner categoryPicker;
	public final QuantityView quantityView;
	public final QuantityView stockQuantityView;
	public final TextViewPrimaryColor totalText;

	/**
	 * Views arrive positionally, so a subclass must pass them in exactly this order; same-typed
	 * arguments swapped, such as dayList and timeList, compile fine but leave each field pointing
	 * at the other's view.
	 */
	protected ProductFormBindingBase(final Object _bindingComponent, final View _root,
					final int _localFieldCount, final ImageView headerImage,
					final LinearLayout topLayout, final LinearLayout bottomLayout,
					final ImageView footerImage, final CardView cartCard,
					final CardViewPrimaryColor quantityCard, final CardViewPrimaryColor priceCard,
					final CardViewPrimaryColor totalCard, final EditText noteField,
					final TextView titleText, final TextViewPrimaryColor deliveryTitleText,
					final RecyclerView dayList, final RecyclerView timeList,
					final RecyclerView slotList, final LinearLayout buttonLayout,
					final Spinner cityPicker, final Spinner typePicker, final Spinner categoryPicker,
					final QuantityView quantityView, final QuantityView stockQuantityView,
					final TextViewPrimaryColor totalText) {
		// super must run first, as Java requires; the view fields are assigned only after it
		// returns.
		super(_bindingComponent, _root, _localFieldCount);
		this.headerImage = headerImage;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.footerImage = footerImage;
		this.cartCard = cartCard;
		this.quantityCard = quantityCard;
		this.priceCard = priceCard;
		this.totalCard = totalCard;
		this.noteField = noteField;
		this.titleText = titleText;
		this.deliveryTitleText = deliveryTitleText;
		this.dayList = dayList;
		this.timeList = timeList;
		this.slotList = slotList;
		this.buttonLayout = buttonLayout;
		this.cityPicker = cityPicker;
		this.typePicker = typePicker;
		this.categoryPicker = categoryPicker;
		this.quantityView = quantityView;
		this.stockQuantityView = stockQuantityView;
		this.totalText = totalText;
	}
}
