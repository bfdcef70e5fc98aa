package com.nightonke.boommenu;

/** Stand-in for the boom menu library's (not served) kind of button: Ham, a full-width bar. */
public enum ButtonEnum {
    Ham
}
