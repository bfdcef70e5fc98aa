/*
 * Scales and translates only the first child, through view properties, so layout positions stay
 * unchanged. The touch listener passes every event to the ScaleGestureDetector, which calls
 * onScale during a pinch. One-finger moves outside a pinch shift the child by the distance since
 * the previous event. Until init is called, touches are handled as in a plain LinearLayout.
 */
package com.bellevan.app.gotrove.utili;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content zooms with a pinch and moves with a one-finger drag, once init has
 * given it its own touch handling.
 */
public class ZoomLinearLayout extends LinearLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Scale limits: 0.5 is half size, 4 is four times the size.
     */
    private static final float MIN_ZOOM = 0.5f;
    private static final float MAX_ZOOM = 4f;

    private float scale = 1f;
    /**
     * The previous touch point, updated on every event, so each move adds only the step since the
     * last one.
     */
    private float lastX, lastY;

    public ZoomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes over this layout's touches: a pinch scales the content, a drag moves it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the detector first, downs and ups included, so it can follow
                // a whole pinch.
                scaleDetector.onTouchEvent(event);
                // Dragging needs exactly one pointer and no pinch in progress. For example, a down
                // at (100,100) followed by a move to (130,90) shifts the content 30 right and 10
                // up.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                        && !scaleDetector.isInProgress()) {
                    View content = content();
                    if (content != null) {
                        content.setTranslationX(content.getTranslationX() + event.getX() - lastX);
                        content.setTranslationY(content.getTranslationY() + event.getY() - lastY);
                    }
                }
                // Updated even while pinching, so when one finger is left the next drag step
                // starts from its current point instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });
    }

    /** The content keeps its whole size, however much larger than the screen, to be moved into view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (content != null)
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The new scale is clamped. From 3.5 with a factor of 1.5 it would be 5.25, so it becomes
        // 4.
        scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
        View content = content();
        if (content != null) {
            // A pivot at the top-left makes the content grow right and down from its corner.
            content.setPivotX(0);
            content.setPivotY(0);
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on calling onScale for this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
