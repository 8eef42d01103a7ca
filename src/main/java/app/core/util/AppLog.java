/*
 * Writes debug-level messages to logcat, always under the tag Columbus.
 */
package app.core.util;

import android.util.Log;

public class AppLog {
    public static void log(String message) {
        Log.d("Columbus", message);
    }
}
