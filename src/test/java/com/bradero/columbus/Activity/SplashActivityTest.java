/*
 * Drives SplashActivity through its launch under Robolectric. It checks that the saved setShaPre
 * codes reach AppState, or 1 and 2 when none are saved. It checks that only permissions not yet
 * held are requested, and that MainActivity opens and the splash finishes exactly one second after
 * all are granted. A denial instead shows a dialog whose OK finishes the splash without opening
 * MainActivity.
 */
package com.bradero.columbus.Activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.bradero.columbus.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import app.core.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppState is static and outlives each test, so it is zeroed here; any nonzero code seen
        // later was set by the splash.
        AppState.mapType = 0;
        AppState.videoType = 0;
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Peeks at the next started intent without consuming it, and is true only when that intent
     * names MainActivity; a null intent or component gives false.
     */
    private static boolean openedMain(SplashActivity s) {
        Intent i = shadowOf(s).peekNextStartedActivity();
        return i != null && i.getComponent() != null
                && i.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void readsSettingsAsksMissingPermissionsAndOpensMainOneSecondAfterGrant() {
        // commit writes synchronously, so the values are in place before the splash reads them
        // during setup.
        app.getSharedPreferences("setShaPre", 0).edit().putInt("mapType", 3).putInt("videoType", 1).commit();
        // INTERNET is granted beforehand to show that the request leaves it out; 8 permissions
        // remain to be asked.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        SplashActivity s = start();
        assertEquals(3, AppState.mapType);
        assertEquals(1, AppState.videoType);
        PermissionsRequest r = shadowOf(s).getLastRequestedPermission();
        List<String> asked = Arrays.asList(r.requestedPermissions);
        assertEquals(8, asked.size());
        assertFalse(asked.contains(Manifest.permission.INTERNET));
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Permissions are granted in the shadow before the callback, so any check made afterwards
        // passes. new int[8] is all zeros, which is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(r.requestedPermissions);
        s.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[8]);
        // 999 ms leaves the launch pending and the next 1 ms triggers it, which pins the delay at
        // exactly 1000 ms.
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertFalse(openedMain(s));
        assertFalse(s.isFinishing());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(openedMain(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void deniedPermissionShowsDialogWhoseOkClosesSplash() {
        SplashActivity s = start();
        PermissionsRequest r = shadowOf(s).getLastRequestedPermission();
        int[] g = new int[r.requestedPermissions.length];
        // Only the last result is denied and the rest stay 0 (granted), so a single denial is
        // enough to bring up the dialog.
        g[g.length - 1] = PackageManager.PERMISSION_DENIED;
        s.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, g);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(s.getString(R.string.main_required_permissions), shadowOf(d).getMessage().toString());
        assertFalse(s.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds of idling lets any delayed step after OK run before checking that the splash
        // finished and never started MainActivity.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(s.isFinishing());
        assertFalse(openedMain(s));
    }

    @Test
    public void nothingMissingGoesOnAtOnceWithDefaultSettings() throws Exception {
        // Granting every permission the manifest declares leaves nothing to ask, so
        // getLastRequestedPermission stays null.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SplashActivity s = start();
        assertEquals(1, AppState.mapType);
        assertEquals(2, AppState.videoType);
        assertNull(shadowOf(s).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(openedMain(s));
        assertTrue(s.isFinishing());
    }
}
