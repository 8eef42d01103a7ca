/*
 * Static fields with no instance, which the screens read and write directly: map and video
 * settings, the current GATT connection, the video server's location, and the fields of its last
 * answer. urlUpdated is the hand-off between the screen that stores an answer and the main screen
 * that shows it.
 */
package app.core.util;

import android.bluetooth.BluetoothGatt;

/**
 * Process-wide state shared by the screens: settings, the connected device and the last answer of
 * the video server.
 */
public class AppState {
    /** 1 basic, 2 satellite, 3 hybrid */
    public static int mapType;
    /** 1 low, 2 standard, 3 high */
    public static int videoType;

    /** Guards connectedGatt, connectedAddress and connectedDeviceName together. */
    public static final Object connectionLock = new Object();
    public static BluetoothGatt connectedGatt;
    public static String connectedAddress;
    public static String connectedDeviceName;

    /** The video server that resolves beacon codes, and the base of the relative urls it answers. */
    public static String serverUrl = "http://127.0.0.1:8765/video";
    public static String baseUrl = "http://127.0.0.1:8765";

    public static String genre;
    public static String videoUrl;
    public static String downloadable;
    public static String latitude;
    public static String longitude;
    /** Raised when the server's answer changed; the main screen clears it when it reloads. */
    public static boolean urlUpdated;

    public static boolean mainActivityActive;
}
