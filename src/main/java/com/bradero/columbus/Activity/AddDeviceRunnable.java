/*
 * Runs on the UI thread for each scan hit: it adds the found device to the activity's device
 * adapter, then refreshes the list so the device appears.
 */
package com.bradero.columbus.Activity;

import android.bluetooth.BluetoothDevice;

class AddDeviceRunnable implements Runnable {
    final DeviceScanCallback owner;
    final BluetoothDevice device;

    AddDeviceRunnable(DeviceScanCallback owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override public void run() {
        owner.activity.deviceAdapter.addDevice(device);
        owner.activity.deviceAdapter.notifyDataSetChanged();
    }
}
