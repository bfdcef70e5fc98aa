package com.nightonke.boommenu.BoomButtons;

/** Stand-in for the boom menu library's (not served) placement of its buttons: HAM_4, four in a column. */
public enum ButtonPlaceEnum {
    HAM_4
}
