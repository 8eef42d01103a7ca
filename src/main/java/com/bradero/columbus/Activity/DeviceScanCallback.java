/*
 * Receives each LE scan result on the Bluetooth callback thread. It hands the device to the UI
 * thread through AddDeviceRunnable, because the adapter and its list view are changed only there.
 */
package com.bradero.columbus.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    final EquipmentActivity activity;

    DeviceScanCallback(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.i("bradero", " scan device");
        activity.runOnUiThread(new AddDeviceRunnable(this, device));
    }

}
