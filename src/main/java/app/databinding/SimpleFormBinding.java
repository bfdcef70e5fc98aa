/*
 * Stores references to twelve views of one layout in public final fields. The protected
 * constructor sets each field once from arguments that a subclass supplies in declaration order,
 * and the class binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFormBinding extends ViewDataBinding {

    public final EditText inputField;
    public final TextView labelOne;
    public final ImageView iconImage;
    public final LinearLayout containerOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    /**
     * These five fields are typed as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;

    protected SimpleFormBinding(Object bindingComponent, View root, int localFieldCount,
                                EditText inputField, TextView labelOne, ImageView iconImage,
                                LinearLayout containerOne, TextView labelTwo, TextView labelThree,
                                TextView labelFour, View dividerOne, View dividerTwo, View dividerThree,
                                View dividerFour, View dividerFive) {
        // The superclass call comes first, as Java requires. No argument is checked, so a null
        // view becomes a null field.
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.labelOne = labelOne;
        this.iconImage = iconImage;
        this.containerOne = containerOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }

}
