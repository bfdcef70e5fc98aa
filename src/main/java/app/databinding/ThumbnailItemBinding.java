/*
 * Holds the typed views of a thumbnail item (a card, two images and a label), each set once by the
 * constructor after it forwards the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailItemBinding extends ViewDataBinding  {

    public final CardView card;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView label;

    /**
     * The two ImageView parameters share a type, so their order alone decides which becomes
     * firstImage.
     */
    protected ThumbnailItemBinding(Object bindingComponent, View root, int localFieldCount, CardView card, ImageView firstImage, ImageView secondImage, TextView label) {
        super( bindingComponent, root, localFieldCount);
        this.card = card;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

}
