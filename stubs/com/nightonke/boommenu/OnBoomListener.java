package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/**
 * Stand-in for the boom menu library's (not served) listener, with the members its callers
 * implement. This stand-in reports the taps on its buttons through onClicked; it raises none of
 * the other menu events.
 */
public interface OnBoomListener {

    void a();

    void b();

    void onClicked(int index, BoomButton boomButton);

    void d();

    void e();

    void f();
}
