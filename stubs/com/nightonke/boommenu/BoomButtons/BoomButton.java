package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the boom menu library's (not served) button: shows its text and, below it, its
 * sub-text when it has one.
 */
public class BoomButton extends TextView {

    public BoomButton(Context context, Builder builder) {
        super(context);
        setText(builder.subText.isEmpty() ? builder.text : builder.text + "\n" + builder.subText);
        setPadding(24, 16, 24, 16);
    }

    /** What a menu button is to show; the menu makes the button when the builder is added. */
    public static class Builder {
        private String text = "";
        private String subText = "";

        public Builder text(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder subText(String subText) {
            this.subText = subText == null ? "" : subText;
            return this;
        }
    }
}
