/*
 * Shows a short toast for one of three connection-state string resources: connected, connecting or
 * disconnected. Any other resource id shows nothing. The toast text is a fixed literal and is not
 * read from the resource.
 */
package com.bradero.columbus.Activity;

import android.widget.Toast;

import com.bradero.columbus.R;

class StatusToastRunnable implements Runnable {
    final EquipmentActivity activity;
    final int messageResId;

    StatusToastRunnable(EquipmentActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override public void run() {
        if(messageResId == R.string.connected){
            Toast.makeText(activity,"connect",Toast.LENGTH_SHORT).show();
        }

        if(messageResId == R.string.connecting){
            Toast.makeText(activity,"connecting",Toast.LENGTH_SHORT).show();
        }

        if(messageResId == R.string.disconnected){
            Toast.makeText(activity,"disconnect",Toast.LENGTH_SHORT).show();
        }
    }
}
