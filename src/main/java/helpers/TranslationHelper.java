package helpers;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/** Builds the boom menu's buttons. */
public class TranslationHelper {

    /** A menu button showing text, with subText under it when that is not empty. */
    public static BoomButton.Builder buildButton(String text, String subText) {
        return new BoomButton.Builder().text(text).subText(subText);
    }
}
