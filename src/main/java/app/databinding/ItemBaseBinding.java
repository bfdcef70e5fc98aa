/*
 * Stores the nineteen views of a sync status card in final public fields, for subclasses that have
 * located them. The constructor forwards the component, root and local field count to
 * ViewDataBinding before it assigns the fields. The fields are final and are never reassigned, so
 * callers can read them at any time after construction.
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
 * Holds the views of the sync status card of one module (sync_status_item).
 * SyncStatusItemBinding passes them in this order.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull public final LinearLayout customerContainer;
    /**
     * The icon fields run three, one, two, five, four, and the constructor's parameters follow the
     * same order.
     */
    @NonNull public final CardView iconThree;
    @NonNull public final CardView iconOne;
    @NonNull public final CardView iconTwo;
    @NonNull public final CardView iconFive;
    @NonNull public final CardView iconFour;
    @NonNull public final TextView lastSyncDate;
    @NonNull public final ImageView moduleImage;
    @NonNull public final TextView unsyncedCustomersText;
    @NonNull public final CardView moduleCard;
    @NonNull public final LinearLayout countContainer;
    @NonNull public final LinearLayout viewLogButton;
    @NonNull public final TextView lastSyncTime;
    @NonNull public final TextView totalCustomersText;
    @NonNull public final TextView customerSummaryText;
    @NonNull public final TextView countText;
    @NonNull public final TextView moduleType;
    @NonNull public final TextView syncedCustomersText;
    @NonNull public final View vLine;

    /**
     * Arguments are matched by position. Six of them are CardView and eight are TextView, so
     * swapping two of the same type still compiles and silently puts one view in the other's
     * field. vLine is typed as plain View, so any view kind fits there.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout customerContainer, CardView iconThree, CardView iconOne, CardView iconTwo,
            CardView iconFive, CardView iconFour, TextView lastSyncDate, ImageView moduleImage,
            TextView unsyncedCustomersText, CardView moduleCard, LinearLayout countContainer,
            LinearLayout viewLogButton, TextView lastSyncTime, TextView totalCustomersText,
            TextView customerSummaryText, TextView countText, TextView moduleType,
            TextView syncedCustomersText, View vLine) {
        // Java requires the super call to come first, so the fields are still unset while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.customerContainer = customerContainer;
        this.iconThree = iconThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconFive = iconFive;
        this.iconFour = iconFour;
        this.lastSyncDate = lastSyncDate;
        this.moduleImage = moduleImage;
        this.unsyncedCustomersText = unsyncedCustomersText;
        this.moduleCard = moduleCard;
        this.countContainer = countContainer;
        this.viewLogButton = viewLogButton;
        this.lastSyncTime = lastSyncTime;
        this.totalCustomersText = totalCustomersText;
        this.customerSummaryText = customerSummaryText;
        this.countText = countText;
        this.moduleType = moduleType;
        this.syncedCustomersText = syncedCustomersText;
        this.vLine = vLine;
    }
}
