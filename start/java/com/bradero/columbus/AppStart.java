/*
 * One test walks the launch as far as the main screen. The splash is set up, any permission
 * request it makes is granted, one second is idled, and MainActivity is built from the very intent
 * the splash started. The manifest orientation is applied between create and start. After another
 * second the visible texts are printed, and then the activity is paused.
 */
package com.bradero.columbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.columbus.Activity.MainActivity;
import com.bradero.columbus.Activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, from the launcher's SplashActivity and prints what the
 * main screen shows. It does the host's part only: the user's answer at the permission prompt,
 * the clock, the start of the next activity and the orientation the manifest asks for.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // asked is null when every permission was already held, and then no answer is needed.
        if (asked != null) {
            shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
            // Granting in the shadow first makes later checks pass; the zero-filled results all
            // read as PERMISSION_GRANTED.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        // The splash starts the next activity one second after the grant, so a one-second idle is
        // enough.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity consumes the intent; if the splash started nothing, next is null
        // and the print below throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        Activity activity = main.get();
        main.create();
        // The orientation is read from the manifest entry of the started component and set after
        // create, so it is in place before the screen starts.
        activity.setRequestedOrientation(activity.getPackageManager()
                .getActivityInfo(next.getComponent(), 0).screenOrientation);
        main.start().resume().visible();
        // The second idle runs work posted during resume before the screen is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("main screen shows:");
        print(activity.getWindow().getDecorView());
        main.pause();
    }

    private static void print(View view) {
        // isShown is false for a hidden view or one under a hidden parent, and returning here
        // skips the whole subtree. TextView subclasses such as Button are printed too, but empty
        // texts are not.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
