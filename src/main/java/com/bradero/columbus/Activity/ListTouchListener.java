/*
 * Holds the EquipmentActivity it was built with; onTouch reacts to nothing.
 */
package com.bradero.columbus.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the device list's layout; the touch goes on to the list.
 */
class ListTouchListener implements View.OnTouchListener {
    final EquipmentActivity activity;

    ListTouchListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false marks the event as not consumed, so the list still gets its taps and
     * scrolls.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
