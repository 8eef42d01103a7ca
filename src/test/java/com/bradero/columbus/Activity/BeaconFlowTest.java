/*
 * Robolectric tests of the beacon path end to end. A stub video server runs as a separate java
 * process for the whole class. open drives EquipmentActivity through scan, tap and connection,
 * send feeds notification values to the GATT callback, and lookups waits for the server query
 * threads. Results are read from AppState and from the main screen's map and player. setUp points
 * AppState at the stub server and clears what earlier tests left there.
 */
package com.bradero.columbus.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import app.core.util.AppState;
import com.bradero.columbus.R;
import com.google.android.gms.maps.renderer.Renderer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.UUID;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BeaconFlowTest {
    static Process server;
    static String url;
    ActivityController<EquipmentActivity> c;
    EquipmentActivity a;
    BluetoothGattCallback cb;

    @BeforeClass
    public static void startServer() throws Exception {
        // Launches the stub server from its single source file, using the same JDK that runs the
        // tests.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/video-server/VideoServer.java", "0").start();
        // Takes the second space-separated word of the server's first output line as the video
        // url; readLine blocks until the server prints it.
        url = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().split(" ")[1];
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        AppState.serverUrl = url;
        AppState.baseUrl = url.replace("/video", "");
        AppState.connectedGatt = null;
        AppState.connectedAddress = AppState.connectedDeviceName = AppState.genre = AppState.videoUrl
                = AppState.downloadable = AppState.latitude = AppState.longitude = null;
        AppState.urlUpdated = false;
    }

    @After
    public void tearDown() {
        // Pausing stops the scan the activity started before the next test builds another.
        c.pause();
    }

    void open(Intent i) {
        c = Robolectric.buildActivity(EquipmentActivity.class, i).setup();
        a = c.get();
        // EXTRA_STATE 12 is STATE_ON, which the receiver waits for before it starts scanning.
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, 12));
        ShadowLooper.idleMainLooper();
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // Reports the device once to the single LE scan callback; idling lets the list show it so
        // row 0 can be tapped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(d, -60, new byte[0]);
        ShadowLooper.idleMainLooper();
        ((ListView) a.findViewById(R.id.lvDevices)).performItemClick(null, 0, 0);
        BluetoothGatt g = shadowOf(d).getBluetoothGatts().get(0);
        // Marks the connection so the activity proceeds as with a live device. Its callback is
        // kept so send can reach it directly.
        shadowOf(g).notifyConnection(d.getAddress());
        cb = shadowOf(g).getGattCallback();
    }

    void send(int len, int code) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), 16, 0);
        // The code goes high byte then low into bytes 5 and 6. len cuts or pads the seven bytes:
        // len 6 drops the low byte, and len 9 adds two zeros.
        ch.setValue(Arrays.copyOf(new byte[] {1, 2, 3, 4, 5, (byte) (code >> 8), (byte) code}, len));
        // The gatt argument is null, so the value travels only in the characteristic, under uuid
        // fff1.
        cb.onCharacteristicChanged(null, ch);
    }

    static boolean lookups(boolean await) throws InterruptedException {
        boolean any = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Query threads are found among all live threads, since the test holds no handle to
            // them.
            if (t instanceof EquipmentActivity.ServerQueryThread) {
                any = true;
                // Each join is capped at 5 s, so a stuck query fails the assertions rather than
                // hanging the run.
                if (await) t.join(5000);
            }
        }
        // Runs whatever the threads posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
        return any;
    }

    void answer(String lat) {
        // Bypasses the server: posts message 1 straight to resultHandler, with a JSON answer
        // carrying lat or, for null, a body that is not JSON.
        a.resultHandler.obtainMessage(1, lat == null ? "not json" : "{\"genre\":\"g\",\"url\":\"/v/1.mp4\","
                + "\"downloadable\":\"true\",\"lat\":\"" + lat + "\",\"lon\":\"2\"}").sendToTarget();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void beaconCodesMoveMapAndLoadVideoOnMainScreen() throws Exception {
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        m.get().myEquipmentView.performClick();
        m.pause();
        // The equipment screen is opened with the intent the main screen's equipment button
        // started.
        open(shadowOf(m.get()).getNextStartedActivity());
        // 5001 is read as a type code and 10001 as a device code; with both present, a server
        // lookup starts.
        send(7, 5001);
        send(7, 10001);
        lookups(true);
        a.findViewById(R.id.backtomain).performClick();
        m.resume();
        TextView player = (TextView) m.get().youtubeFragment.getView();
        // Waits up to 5 s for the main screen to place its marker, which comes from work off the
        // main thread.
        for (int n = 0; n < 50 && Renderer.last.getMarkers().isEmpty(); n++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        m.pause();
        // Position, zoom and video id are the ones in the stub server's answer for this pair of
        // codes.
        assertEquals(41.3758, Renderer.last.getTarget().latitude, 1e-9);
        assertEquals(2.1778, Renderer.last.getTarget().longitude, 1e-9);
        assertEquals(8, Renderer.last.getZoom(), 0);
        assertEquals(1, Renderer.last.getMarkers().size());
        assertTrue(player.getText().toString().startsWith("Qx7Lm2Vt9Ka playing"));
    }

    @Test
    public void codesNeedSevenBytesAndTheirRangesAndBothForALookup() throws Exception {
        open(null);
        // A six-byte value, and codes below 5000, in 6000..9999 or equal to 9999, set neither
        // code.
        send(6, 5000);
        send(7, 4999);
        send(7, 6000);
        send(7, 9999);
        // typeCode is none of the codes just sent, and no device code was taken.
        assertEquals("5091", a.typeCode);
        assertNull(a.deviceCode);
        // Nine bytes are accepted, because the code still sits in bytes 5 and 6.
        send(9, 5000);
        assertEquals("5000", a.typeCode);
        send(7, 5999);
        assertEquals("5999", a.typeCode);
        // Type codes alone start no lookup.
        assertFalse(lookups(false));
        send(7, 10000);
        assertEquals("10000", a.deviceCode);
        // 65535, the largest two-byte value, is still a device code.
        send(7, 65535);
        assertEquals("65535", a.deviceCode);
        lookups(true);
        // The answer for this pair leaves videoUrl unset and the update flag down.
        assertFalse(AppState.urlUpdated);
        assertNull(AppState.videoUrl);
    }

    @Test
    public void answerJsonRelativeUrlBadBodyAndChanges() {
        c = Robolectric.buildActivity(EquipmentActivity.class).setup();
        a = c.get();
        answer("1");
        // A relative url in the answer is prefixed with baseUrl.
        assertEquals(AppState.baseUrl + "/v/1.mp4", AppState.videoUrl);
        assertTrue(AppState.urlUpdated);
        AppState.urlUpdated = false;
        // A body that isn't JSON changes nothing. Repeating the earlier answer raises no flag
        // because no field differs, while the new latitude below does raise it.
        answer(null);
        answer("1");
        assertFalse(AppState.urlUpdated);
        assertEquals("1", AppState.latitude);
        answer("3");
        assertTrue(AppState.urlUpdated);
        // Fields missing from an answer are stored as null rather than kept.
        a.resultHandler.obtainMessage(1, "{\"lat\":\"4\"}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals("4", AppState.latitude);
        assertNull(AppState.longitude);
    }
}
