/*
 * Robolectric tests of the device screen. setUp builds EquipmentActivity with the adapter off,
 * checks that no scan runs until the STATE_ON broadcast, then sends it. scan reports a device
 * named from its address, tap clicks a row and returns that device's newest GATT, and ch builds
 * characteristics carrying a 2902 descriptor. The tests cover listing, pause and resume, the scan
 * timer, a missing adapter, the GATT setup order, switching devices with reconnection, and results
 * from child screens.
 */
package com.bradero.columbus.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Intent;
import android.widget.ListView;
import app.core.util.AppState;
import com.bradero.columbus.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EquipmentActivityTest {
    /**
     * Two addresses differing only in the last character, so scan names them BeaconA and BeaconB.
     */
    static final String A = "00:11:22:33:44:0A", B = "00:11:22:33:44:0B";
    BluetoothAdapter ad = BluetoothAdapter.getDefaultAdapter();
    ActivityController<EquipmentActivity> c;
    EquipmentActivity a;
    ListView lv;

    @Before
    public void setUp() {
        // Static connection state survives between tests, so it is cleared before each.
        AppState.connectedGatt = null;
        AppState.connectedAddress = AppState.connectedDeviceName = null;
        // The adapter starts off, so the activity has to switch it on and wait for the broadcast.
        assertFalse(ad.isEnabled());
        c = Robolectric.buildActivity(EquipmentActivity.class).setup();
        a = c.get();
        assertTrue(shadowOf(ad).getLeScanCallbacks().isEmpty()); // until the adapter reports on
        // 12 is STATE_ON; BluetoothOnReceiver then starts the scan.
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, 12));
        ShadowLooper.idleMainLooper();
        lv = a.findViewById(R.id.lvDevices);
    }

    @After
    public void tearDown() {
        c.pause();
    }

    BluetoothDevice scan(String addr) {
        BluetoothDevice d = ad.getRemoteDevice(addr);
        // Index 16 is the last character of the address, so "00:11:22:33:44:0A" gives "BeaconA".
        shadowOf(d).setName("Beacon" + addr.charAt(16));
        shadowOf(ad).getSingleLeScanCallback().onLeScan(d, -60, new byte[0]);
        ShadowLooper.idleMainLooper();
        return d;
    }

    BluetoothGatt tap(BluetoothDevice d, int pos) {
        lv.performItemClick(null, pos, pos);
        // The newest GATT is returned. A tap that reconnects hands back the new one, and a tap
        // that reuses a connection hands back the old one.
        List<BluetoothGatt> g = shadowOf(d).getBluetoothGatts();
        return g.get(g.size() - 1);
    }

    static UUID u(String id) {
        // Expands a 16-bit id into the Bluetooth base UUID; "fff1" gives
        // 0000fff1-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    static BluetoothGattCharacteristic ch(BluetoothGattService s, String id, int prop) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(u(id), prop, 0);
        // 2902 is the client characteristic configuration descriptor, which the activity writes to
        // enable notifications.
        ch.addDescriptor(new BluetoothGattDescriptor(u("2902"), 0));
        s.addCharacteristic(ch);
        return ch;
    }

    @Test
    public void scanListsEachDeviceOnceUntilPauseAndBackCloses() throws Exception {
        assertTrue(ad.isEnabled());
        scan(A);
        // The same address twice still makes one row.
        scan(A);
        scan(B);
        assertEquals(2, lv.getCount());
        c.pause();
        // Pause both stops the scan and empties the list.
        assertTrue(shadowOf(ad).getLeScanCallbacks().isEmpty());
        assertEquals(0, lv.getCount());
        c.resume();
        // Resume starts exactly one scan again without a new state broadcast.
        assertEquals(1, shadowOf(ad).getLeScanCallbacks().size());
        // Runs the timer's task on its own thread and joins it, so the stop is done before the
        // check.
        Thread t = new Thread(new ScanStopTask(a)); // what the 15 s timer runs
        t.start();
        t.join();
        assertTrue(shadowOf(ad).getLeScanCallbacks().isEmpty());
        a.findViewById(R.id.backtomain).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noAdapterToastsAndCloses() {
        // The adapter is now reported missing, so a second activity is built to meet it.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<EquipmentActivity> n = Robolectric.buildActivity(EquipmentActivity.class).setup();
        assertEquals(a.getString(R.string.error_bluetooth_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(n.get().isFinishing());
        n.pause();
    }

    @Test
    public void tapConnectsAndSetsUpTheBeacon() {
        BluetoothGatt g = tap(scan(A), 0);
        // Tapping a row stops the scan.
        assertTrue(shadowOf(ad).getLeScanCallbacks().isEmpty());
        BluetoothGattService s = new BluetoothGattService(u("fff0"), 0);
        // Properties 16 and 8 are PROPERTY_NOTIFY and PROPERTY_WRITE.
        BluetoothGattCharacteristic n = ch(s, "fff1", 16), w = ch(s, "fff2", 8);
        shadowOf(g).addDiscoverableService(s);
        // A device answers each write later, and takes no other until then.
        BluetoothGattCallback app = shadowOf(g).getGattCallback();
        List<BluetoothGattDescriptor> unanswered = new ArrayList<>();
        // Forwards connection and discovery to the activity's callback but only records descriptor
        // writes, so the test decides when each write completes.
        shadowOf(g).setGattCallback(new BluetoothGattCallback() {
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
                app.onConnectionStateChange(gatt, status, state);
            }
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
                unanswered.add(d);
            }
        });
        shadowOf(g).notifyConnection(A);
        ShadowLooper.idleMainLooper();
        assertEquals("connect", ShadowToast.getTextOfLatestToast());
        assertEquals(A, AppState.connectedAddress);
        assertEquals("BeaconA", AppState.connectedDeviceName);
        // At first only the notify characteristic's descriptor is written; the next write waits
        // for its answer.
        assertEquals(Arrays.asList(n.getDescriptor(u("2902"))), unanswered);
        app.onDescriptorWrite(g, unanswered.get(0), 0);
        // Answering it lets the second descriptor write go out, which also enables notifications.
        assertEquals(Arrays.asList(n.getDescriptor(u("2902")), w.getDescriptor(u("2902"))), unanswered);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(g).getLatestWrittenBytes());
        // After the last descriptor answer the activity writes the two bytes to the write
        // characteristic.
        app.onDescriptorWrite(g, unanswered.get(1), 0);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, n.getDescriptor(u("2902")).getValue());
        byte[] v = {0x23, 0x45};
        assertArrayEquals(v, w.getValue());
        assertArrayEquals(v, shadowOf(g).getLatestWrittenBytes());
    }

    @Test
    public void sameDeviceKeptOtherReplacesDropOfChosenReconnects() {
        BluetoothDevice da = scan(A), db = scan(B);
        BluetoothGatt ga = tap(da, 0);
        shadowOf(ga).notifyConnection(A);
        // Tapping the connected device again keeps its GATT open and creates no new one.
        assertSame(ga, tap(da, 0));
        assertFalse(shadowOf(ga).isClosed());
        BluetoothGatt gb = tap(db, 1);
        // Tapping another device closes the first one's GATT.
        assertTrue(shadowOf(ga).isClosed());
        shadowOf(gb).notifyConnection(B);
        assertEquals(B, AppState.connectedAddress);
        shadowOf(gb).notifyDisconnection(B);
        // A drop clears the connected address at once.
        assertNull(AppState.connectedAddress);
        // The reconnect is delayed: at 99 ms there is still one GATT, and at 100 ms a second, for
        // the chosen device only.
        ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS);
        assertEquals(1, shadowOf(db).getBluetoothGatts().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, shadowOf(db).getBluetoothGatts().size());
        assertEquals(1, shadowOf(da).getBluetoothGatts().size());
    }

    @Test
    public void resultOneOkToastsBackText() {
        // Request code 2 and a cancelled code 1 toast nothing; only code 1 with RESULT_OK shows
        // the back extra.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("back", "x"));
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("back", "Saved"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
