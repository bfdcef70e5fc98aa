package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the coverflow library's FeatureCoverFlow (not served): the binding classes hold it
 * as a view and call nothing on it, so it is a plain container.
 */
public class FeatureCoverFlow extends FrameLayout {

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeatureCoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
