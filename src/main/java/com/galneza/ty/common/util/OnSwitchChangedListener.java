package com.galneza.ty.common.util;

/**
 * Receives the SlideSwitch that changed and the checked value it reports.
 */
public interface OnSwitchChangedListener {

    void onSwitchChanged(SlideSwitch slideSwitch, boolean checked);
}
