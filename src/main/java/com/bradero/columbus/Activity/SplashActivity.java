/*
 * Splash screen that loads the saved map and video settings into AppState, then checks a fixed
 * list of permissions. If all of them are granted, it runs SplashStepRunnable at once. Otherwise
 * it requests the missing ones and, when the result comes back, runs that same action only if
 * every permission was granted. If any was denied, it shows a non-cancelable dialog whose OK
 * button goes to SplashExitListener.
 */
package com.bradero.columbus.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bradero.columbus.R;

import java.util.ArrayList;
import java.util.List;

import app.core.util.AppState;

public class SplashActivity extends Activity {

    private Runnable pendingPermissionAction;

    final void startMainActivity() {
        this.startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return here.
        this.finish();
    }

    /**
     * Returns true when the action ran now and false when it waits for onRequestPermissionsResult.
     * The action is stored so that callback can run it later.
     */
    private boolean checkAndRequestPermissions(List<String> list, Runnable action) {
        if (list.size() > 0) {
            pendingPermissionAction = action;
            // Request code 1 is the code onRequestPermissionsResult checks for.
            requestPermissions(list.toArray(new String[list.size()]), 1);
            return false;
        } else {
            action.run();
            return true;
        }
    }

    private boolean collectUngrantedPermission(List<String> list, String permission) {
        // Adds the permission to the list when it is not granted. Returns true when it is granted
        // or a rationale should be shown, and false otherwise; onCreate ignores the result.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    final void startMainDelayed() {
        // Posts SplashInitRunnable to run one second later on the Looper of the calling thread.
        new Handler().postDelayed(new SplashInitRunnable(this), 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Log.e("### SplashActivity ###", "in splash activity");
        //mapType videoQua
        SharedPreferences sharedPreferences = getSharedPreferences("setShaPre", MODE_PRIVATE);
        // These defaults, 1 and 2, match the values SetActivity.onResume falls back to for
        // out-of-range settings.
        AppState.mapType = sharedPreferences.getInt("mapType", 1);
        AppState.videoType = sharedPreferences.getInt("videoType", 2);
        Log.e("### SplashActivity ###", "mapType" + AppState.mapType + "videoQua" + AppState.videoType);


        List<String> permsToRequest = new ArrayList<String>();
        collectUngrantedPermission(permsToRequest, Manifest.permission.WAKE_LOCK);
        collectUngrantedPermission(permsToRequest, Manifest.permission.INTERNET);
        collectUngrantedPermission(permsToRequest, Manifest.permission.ACCESS_NETWORK_STATE);
        collectUngrantedPermission(permsToRequest, Manifest.permission.ACCESS_WIFI_STATE);
        collectUngrantedPermission(permsToRequest, Manifest.permission.BLUETOOTH);
        collectUngrantedPermission(permsToRequest, Manifest.permission.BLUETOOTH_ADMIN);
        collectUngrantedPermission(permsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        collectUngrantedPermission(permsToRequest, Manifest.permission.ACCESS_COARSE_LOCATION);
        collectUngrantedPermission(permsToRequest, Manifest.permission.ACCESS_FINE_LOCATION);
        checkAndRequestPermissions(permsToRequest, new SplashStepRunnable(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            boolean success = true;
            // One denied permission is enough to fail, and the loop stops at the first one. An
            // empty result array runs no iterations and so counts as success.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            if (success) {
                pendingPermissionAction.run();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.app_name);
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setMessage(R.string.main_required_permissions);
                // The dialog can't be cancelled, so OK is the only way out.
                dialog.setCancelable(false);
                dialog.setPositiveButton(android.R.string.ok, new SplashExitListener(this));
                dialog.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
