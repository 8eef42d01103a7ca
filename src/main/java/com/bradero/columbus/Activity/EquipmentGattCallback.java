/*
 * Drives one GATT connection to the equipment. On connect it starts service discovery and records
 * the link in AppState; on discovery it queues notification-enable and command writes; each write
 * completion then sends the next queued item. Each notification carries a 16-bit number that fills
 * the activity's typeCode or deviceCode, and once both are set a server query thread is started.
 * Connection changes post message 2 to refresh the device list, and a drop of the selected device
 * posts message 3 after 100 ms to reconnect. The pendingWrites queue is shared by
 * onServicesDiscovered and the two write callbacks.
 */
package com.bradero.columbus.Activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.bradero.columbus.R;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import app.core.util.AppLog;
import app.core.util.AppState;

class EquipmentGattCallback extends BluetoothGattCallback {
    final EquipmentActivity activity;

    EquipmentGattCallback(EquipmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The device takes one write at a time: each one waits here until the one before it is
     * answered in onDescriptorWrite or onCharacteristicWrite.
     */
    final Queue<Object> pendingWrites = new LinkedList<Object>();

    /**
     * Starts at most one write per call by taking the head of pendingWrites. On an empty queue,
     * poll returns null, which matches neither type, so the chain simply stops. Each later item
     * waits for the next completion callback to call this again.
     */
    void writeNext(BluetoothGatt gatt) {
        Object next = pendingWrites.poll();
        if (next instanceof BluetoothGattDescriptor) {
            gatt.writeDescriptor((BluetoothGattDescriptor) next);
        } else if (next instanceof BluetoothGattCharacteristic) {
            gatt.writeCharacteristic((BluetoothGattCharacteristic) next);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // The next queued write goes out whatever the status, so a failed descriptor write still
        // lets the rest of the queue proceed.
        writeNext(gatt);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.i("## EquipmentActivity ##", "onCharacteristicChanged");

        super.onCharacteristicChanged(gatt, characteristic);
        byte[] data = characteristic.getValue();
        // Seven bytes is the minimum because bytes 5 and 6 are read below. Seven bytes give a
        // 14-character hex string, just enough for substring(10, 14).
        if (data == null || data.length < 7) {
            Log.i("## EquipmentActivity ##", "value too short");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(data.length);
        // %02X formats a negative byte as unsigned, so every byte gives exactly two uppercase
        // digits; for example, -1 prints as FF.
        for (byte byteChar : data) {
            stringBuilder.append(String.format("%02X ", byteChar));
        }
        Log.i("## EquipmentActivity ##", "string after build: " + stringBuilder.toString());

        // With the spaces removed, byte i starts at index 2*i, which is what the fixed substring
        // indexes rely on.
        String str = stringBuilder.toString().replace(" ", "");

        // hex characters 10-13 are bytes 5 and 6 of the value
        String subString = str.substring(10, 14);
        // Bytes 5 and 6 are read big-endian and unsigned, giving 0 to 65535. For example, 0x13
        // 0x88 gives "1388", which is 5000 and goes to typeCode. Values above 65535 cannot
        // occur, so the upper range tops out at 65535.
        BigInteger temp = new BigInteger(subString,16);
        String str_temp = temp.toString(10);
        // The decimal string converts back to an int with no loss, since four hex digits give at
        // most 65535.
        int number = Integer.valueOf(str_temp);
        Log.i("## EquipmentActivity ##", "==number== "+number);

        // Numbers 5000 to 5999 become a type code and 10000 to 69999 become a device code. Any
        // other number, such as 7000 or 300, changes neither field. For example, bytes 0x27 0x10
        // give 10000, which is stored as deviceCode "10000".
        if(number >= 5000 && number <= 5999)
        {

            activity.typeCode = "" + number;
        }
        else if( number >= 10000 && number <= 69999)
        {
            activity.deviceCode = number + "";
        }
        Log.i("## EquipmentActivity ##", "currType:" + activity.typeCode+", currCode:" + activity.deviceCode);

        // Both codes stay on the activity across notifications. Once both have been seen, every
        // later notification of seven or more bytes starts another ServerQueryThread with the
        // current pair.
        if (activity.typeCode != null &&  activity.deviceCode != null)
        {
            // activity.new creates the inner thread class bound to this activity instance.
            activity.new ServerQueryThread(activity.typeCode, activity.deviceCode).start();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {

        AppLog.log("onCharacteristicRead");

        // A successful read is only logged and nothing is stored. The data shown in the log is the
        // array object, not its bytes.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            byte[] data = bluetoothGattCharacteristic.getValue();
            Log.d("## EquipmentActivity ##", "onCharRead " + bluetoothGatt.getDevice().getName()
                    + " read "
                    + bluetoothGattCharacteristic.getUuid().toString()
                    + " -> "
                    + data);
            AppLog.log("onCharRead " + bluetoothGatt.getDevice().getName()
                    + " read "
                    + bluetoothGattCharacteristic.getUuid().toString()
                    + " -> "
                    + data);


        }

        super.onCharacteristicRead(bluetoothGatt,
                bluetoothGattCharacteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        AppLog.log("onCharacteristicWrite");
        Log.d("## EquipmentActivity ##", "onCharacteristicWrite");
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
        // A finished characteristic write releases the next queued item, the same way a finished
        // descriptor write does.
        writeNext(bluetoothGatt);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.i("## EquipmentActivity ##", "onConnectionStateChange， status:" + newState);
        super.onConnectionStateChange(gatt, status, newState);
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED: {
                Log.i("## EquipmentActivity ##", "STATE_CONNECTED");
                activity.updateConnectionState(R.string.connected);

                // Attempts to discover services after successful connection.
                if (gatt != null) {
                    // The result arrives in onServicesDiscovered, which queues and starts the
                    // setup writes.
                    gatt.discoverServices();

                }

                // connectionLock guards connectedGatt, connectedAddress and connectedDeviceName
                // together. The device list is refreshed (message 2) only when the connected
                // address is new or changed.
                synchronized (AppState.connectionLock) {
                    AppState.connectedGatt = gatt;
                   Log.i("## EquipmentActivity ##", "test connect");

                    // Reconnecting to the address already recorded leaves the stored address and
                    // name as they are and sends no refresh. A different address replaces both and
                    // sends one.
                    if (AppState.connectedAddress != null && !AppState.connectedAddress.equals(gatt.getDevice().getAddress())) {
                        AppState.connectedAddress = gatt.getDevice().getAddress();
                        AppState.connectedDeviceName = gatt.getDevice().getName();

                        // Message 2 reaches EquipmentHandler, which calls notifyDataSetChanged on
                        // the device adapter on the handler's thread.
                        activity.resultHandler.sendEmptyMessage(2);
                    } else if (AppState.connectedAddress == null) {
                        AppState.connectedAddress = gatt.getDevice().getAddress();
                        AppState.connectedDeviceName = gatt.getDevice().getName();
                        activity.resultHandler.sendEmptyMessage(2);
                    }
                }

                break;
            }

            case BluetoothProfile.STATE_DISCONNECTED: {
                Log.i("## EquipmentActivity ##", "STATE_DISCONNECTED");

                synchronized (AppState.connectionLock) {
                    // The refresh is sent only when a connection was recorded, so a disconnect on
                    // a link that was already cleared sends none.
                    if (AppState.connectedAddress != null) {
                        activity.resultHandler.sendEmptyMessage(2);
                    }

                    AppState.connectedAddress = null;
                    AppState.connectedDeviceName = null;
                    AppState.connectedGatt = null;

                    // With no selected device, the dropped device becomes the selected one and no
                    // reconnect follows. If the dropped device equals the selected one, message 3
                    // after 100 ms makes EquipmentHandler call connectToDevice again. A drop of
                    // any other device does neither.
                    if (activity.selectedDevice == null) {
                        activity.selectedDevice = gatt.getDevice();
                    } else if (activity.selectedDevice.equals(gatt.getDevice())) {
                        activity.resultHandler.sendEmptyMessageDelayed(3, 100);
                    }
                }
                break;
            }
            case BluetoothProfile.STATE_CONNECTING: {
                Log.i("## EquipmentActivity ##", "STATE_CONNECTING");
                break;
            }

        }

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        AppLog.log("### onServicesDiscovered， status:" + status);
        // When discovery fails, nothing is queued and no write starts.
        if (status == BluetoothGatt.GATT_SUCCESS)

        {
            List<BluetoothGattService> servlist = gatt.getServices();

            // Both lists are stored on the activity. gattCharacteristics is reassigned for each
            // service, so after the loop it holds the last service's characteristics.
            activity.gattServices = servlist;
            // Clearing first drops any items left from an earlier discovery, so only this
            // discovery's writes go out.
            pendingWrites.clear();

            for (int k = 0; k < activity.gattServices.size(); k++) {
                BluetoothGattService gattService = activity.gattServices.get(k);

                Log.d("## EquipmentActivity ##", "ServiceName:" + gattService.getUuid().toString());

                activity.gattCharacteristics = gattService.getCharacteristics();

                for (int kk = 0; kk < activity.gattCharacteristics.size(); kk++) {
                    Log.d("## EquipmentActivity ##", "---CharacterName " + kk + ": " + activity.gattCharacteristics.get(kk).getUuid().toString());

                    for (BluetoothGattDescriptor gb : activity.gattCharacteristics.get(kk).getDescriptors()) {
                        Log.i("## EquipmentActivity ##", "------Descriptor " + gb.getUuid().toString());
                    }
                }

                // Two service layouts are handled, and each is matched by position. Characteristic
                // 0 is checked against the notify UUID and characteristic 1 against the write
                // UUID.
                if ("0000fff0-0000-1000-8000-00805f9b34fb".equals(gattService.getUuid().toString()))
                {
                    if ("0000fff1-0000-1000-8000-00805f9b34fb".equals(activity.gattCharacteristics.get(0).getUuid().toString()))
                    {
                        //
                        // enable notifications for the selected characteristic
                        //
                        Log.d("## EquipmentActivity ##", "connecting: " + activity.gattCharacteristics.get(0).getUuid());
                        gatt.setCharacteristicNotification(activity.gattCharacteristics.get(0), true);
                        // 0x2902 is the standard Client Characteristic Configuration descriptor.
                        // Writing ENABLE_NOTIFICATION_VALUE to it makes the device send
                        // notifications; setCharacteristicNotification only turns on local
                        // delivery.
                        BluetoothGattDescriptor gbd = activity.gattCharacteristics.get(0).getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (gbd != null) {
                            gbd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            // The write is queued instead of sent at once because Android runs one
                            // GATT operation at a time, and a second call made while one is
                            // pending is dropped.
                            pendingWrites.add(gbd);
                        }
                    }
                    if ("0000fff2-0000-1000-8000-00805f9b34fb".equals(activity.gattCharacteristics.get(1).getUuid().toString()))
                    {
                        // This two-byte value is written to characteristic 1 only after its
                        // descriptor write is queued, so it goes out after notifications are
                        // enabled.
                        byte[] value = new byte[2];
                        value[0] = 35;
                        value[1] = 69;

                        //
                        // enable notifications for the selected characteristic
                        //
                        Log.d("## EquipmentActivity ##", "connecting: " + activity.gattCharacteristics.get(1).getUuid());
                        gatt.setCharacteristicNotification(activity.gattCharacteristics.get(1), true);
                        BluetoothGattDescriptor gbd = activity.gattCharacteristics.get(1).getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (gbd != null) {
                            gbd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingWrites.add(gbd);
                        }

                        activity.gattCharacteristics.get(1).setValue(value);
                        // For the fff0 service, the queue ends up in this order: the fff1
                        // descriptor, the fff2 descriptor, then the fff2 value.
                        pendingWrites.add(activity.gattCharacteristics.get(1));
                    }
                }
                // The second layout takes the same steps with its own UUIDs, queuing its writes
                // behind any from the first layout.
                if ("6e400001-b5a3-f393-e0a9-e50e24dcca9e".equals(gattService.getUuid().toString()))
                {
                    if ("6e400003-b5a3-f393-e0a9-e50e24dcca9e".equals(activity.gattCharacteristics.get(0).getUuid().toString()))
                    {
                        //
                        // enable notifications for the selected characteristic
                        //
                        Log.d("## EquipmentActivity ##", "connecting: " + activity.gattCharacteristics.get(0).getUuid());
                        gatt.setCharacteristicNotification(activity.gattCharacteristics.get(0), true);
                        BluetoothGattDescriptor gbd = activity.gattCharacteristics.get(0).getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (gbd != null) {
                            gbd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingWrites.add(gbd);
                        }
                    }
                    if ("6e400002-b5a3-f393-e0a9-e50e24dcca9e".equals(activity.gattCharacteristics.get(1).getUuid().toString()))
                    {
                        byte[] value = new byte[2];
                        value[0] = 35;
                        value[1] = 69;

                        //
                        // enable notifications for the selected characteristic
                        //
                        Log.d("## EquipmentActivity ##", "connecting: " + activity.gattCharacteristics.get(1).getUuid());
                        gatt.setCharacteristicNotification(activity.gattCharacteristics.get(1), true);
                        BluetoothGattDescriptor gbd = activity.gattCharacteristics.get(1).getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (gbd != null) {
                            gbd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingWrites.add(gbd);
                        }


                        activity.gattCharacteristics.get(1).setValue(value);
                        pendingWrites.add(activity.gattCharacteristics.get(1));
                    }
                }
            }

            // Sends the first queued item. From then on, each completion callback sends the next
            // one until the queue is empty.
            writeNext(gatt);
        }
        super.onServicesDiscovered(gatt, status);
    }



}
