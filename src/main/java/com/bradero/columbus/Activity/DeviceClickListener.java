/*
 * Handles a tap on the device list. It looks up the tapped device, stops a running LE scan, then
 * asks the activity to connect to that device.
 */
package com.bradero.columbus.Activity;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DeviceClickListener implements AdapterView.OnItemClickListener {
    final EquipmentActivity activity;

    DeviceClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final BluetoothDevice device = activity.deviceAdapter.getDevice(position);
        Log.i("## EquipmentActivity ##", "device************* " + device);

        // A null device ends the tap here, so a scan that is running keeps going.
        if(device == null){
            return;
        }
        // stopLeScan is given the activity's scanCallback, and scanning is cleared so later taps
        // skip this step.
        if (activity.scanning) {
            Log.i("## EquipmentActivity ##", "press a view stop scan");
            activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
            activity.scanning = false;
        }

        Log.i("## EquipmentActivity ##", "connect to device position =" + position);
        activity.connectToDevice(device);
    }
}
