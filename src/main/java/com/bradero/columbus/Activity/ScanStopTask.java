/*
 * A timer task that ends scanning by calling the activity's setScanning(false) on the timer's own
 * thread.
 */
package com.bradero.columbus.Activity;

import java.util.TimerTask;

class ScanStopTask extends TimerTask {
    final EquipmentActivity activity;

    ScanStopTask(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.setScanning(false);
    }
}
