/*
 * Holds public, final references to eight views, which a concrete subclass supplies through the
 * constructor. Each field is set once there and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellevan.app.customViews.CardViewPrimaryColor;

/**
 * Abstract, so only a subclass that provides the view references can be instantiated.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final CardViewPrimaryColor accentCard;

    public final CardView cardContainer;

    public final LinearLayout contentLayout;

    public final Button actionButton;

    public final ImageView badgeImage;

    /**
     * Passes the binding component, root view and local field count straight to ViewDataBinding,
     * then stores each view argument unchanged. A null argument is stored as null.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, ImageView iconImage,
            CardViewPrimaryColor accentCard, CardView cardContainer,
            LinearLayout contentLayout, Button actionButton, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.accentCard = accentCard;
        this.cardContainer = cardContainer;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
    }
}
