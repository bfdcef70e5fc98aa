package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;

import piece.PiecePlace;

/**
 * Stand-in for the boom menu library's menu button (not served): a column that shows one button
 * for each builder added (H) and tells its listener which one is tapped.
 */
public class BoomMenuButton extends LinearLayout {

    private PiecePlace piecePlace = PiecePlace.HAM_4;
    private OnBoomListener listener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Ham buttons in a column are the one kind this stand-in draws. */
    public void setButtonEnum(ButtonEnum buttonEnum) {
    }

    public void setPiecePlaceEnum(PiecePlace piecePlace) {
        this.piecePlace = piecePlace;
    }

    public PiecePlace getPiecePlaceEnum() {
        return piecePlace;
    }

    /** Ham buttons in a column are the one placement this stand-in draws. */
    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlace) {
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    /** Adds the button that the builder describes, after the ones already added. */
    public void H(BoomButton.Builder builder) {
        int index = getChildCount();
        BoomButton button = new BoomButton(getContext(), builder);
        button.setOnClickListener(view -> {
            if (listener != null)
                listener.onClicked(index, button);
        });
        addView(button);
    }
}
