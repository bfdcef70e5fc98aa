package com.bellevan.app.models.enums;

/**
 * The kinds of push notification the merchant home acts on, by the value the notification carries.
 */
public enum NotificationType {
    DISPATCH("dispatch");

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
