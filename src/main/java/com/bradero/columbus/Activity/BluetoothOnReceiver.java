/*
 * Waits for the adapter state broadcast to report STATE_ON, then detaches itself and starts the
 * activity's scan; any other state leaves it registered.
 */
package com.bradero.columbus.Activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the scan once the adapter that onResume switched on reports STATE_ON.
 */
class BluetoothOnReceiver extends BroadcastReceiver {
    final EquipmentActivity activity;

    BluetoothOnReceiver(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
            // Unregistering first means a later STATE_ON can't start a second scan through this
            // receiver.
            activity.unregisterReceiver(this);
            activity.bluetoothOnReceiver = null;
            activity.setScanning(true);
        }
    }
}
