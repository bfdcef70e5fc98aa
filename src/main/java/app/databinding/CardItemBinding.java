/*
 * Holds typed references to one card layout's views (a card container, two icons and a title) so
 * callers use fields instead of looking each view up. A subclass supplies the views through the
 * protected constructor, and each field is set exactly once there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;


    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView leftIcon, ImageView rightIcon,
                              TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

}
