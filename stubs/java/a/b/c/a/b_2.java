package a.b.c.a;

import android.app.Activity;

// Stands in for the compatibility library's activity helper: permission requests and the
// rationale check, handed on to the framework's Activity.
public class b_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
