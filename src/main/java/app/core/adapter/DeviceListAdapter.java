/*
 * Backs a ListView with the Bluetooth devices a scan has found. addDevice appends a device unless
 * an equal one is already held, getView fills a two-line platform row with its name and address,
 * and clear empties the rows and refreshes the list. Rows keep insertion order, and a position is
 * both the row index and the item id.
 */
package app.core.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned devices, one row each with name and address.
 */
public class DeviceListAdapter extends BaseAdapter {
    /**
     * Devices in order of first sighting. contains() goes by BluetoothDevice.equals, which
     * compares addresses, so an address seen twice stays one row.
     */
    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private final LayoutInflater inflater;

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** The scan reports one device many times; it is listed once. */
    public void addDevice(BluetoothDevice device) {
        // This leaves notifying the list to the caller, unlike clear.
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    public BluetoothDevice getDevice(int position) {
        // Out-of-range positions, including -1, give null rather than an exception; getView does
        // no such check.
        return position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(device.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(device.getAddress());
        return view;
    }
}
