/*
 * Declares the typed view fields of a quantity-entry item layout: two cards, four text inputs with
 * four labels, an icon, a container and a quantity view. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and then stores each view. A
 * subclass must supply the views and implement the binding passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.base.ui.views.PQuantityView;

/**
 * Abstract: it implements none of the rebind methods, so a concrete subclass provides them and the
 * view lookup.
 */
public abstract class ItemQuantityBinding extends ViewDataBinding  {

    /**
     * Fields are public and final, so callers read views directly and each one is set exactly
     * once, in the constructor.
     */
    public final CardView firstCard;
    public final CardView secondCard;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;
    public final AppCompatEditText thirdEditText;
    public final AppCompatEditText fourthEditText;
    public final ImageView icon;
    public final LinearLayout layout;
    public final PQuantityView quantityView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    /**
     * Views are stored in the order given; since several parameters share a type, swapping two of
     * them puts views on the wrong fields without any error.
     */
    protected ItemQuantityBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , CardView firstCard, CardView secondCard, AppCompatEditText firstEditText, AppCompatEditText secondEditText
        , AppCompatEditText thirdEditText, AppCompatEditText fourthEditText, ImageView icon
        , LinearLayout layout, PQuantityView quantityView, TextView firstLabel, TextView secondLabel
        , TextView thirdLabel, TextView fourthLabel
    ) {
        // Must run first; it records the component, root and the count of observed fields before
        // the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.icon = icon;
        this.layout = layout;
        this.quantityView = quantityView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

}
