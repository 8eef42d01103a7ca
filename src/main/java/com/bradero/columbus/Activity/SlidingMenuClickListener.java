/*
 * Serves the left sliding menu and the title bar's left button, dispatching on the clicked view's
 * id. Every click first closes the menu, and the title button then reopens it. The equipment and
 * settings items start their activities and swap the highlight colour between those two rows. The
 * privacy item opens a URL from string resources in a viewing app, and the title button refreshes
 * the device status text from AppState.
 */
package com.bradero.columbus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradero.columbus.R;

import app.core.util.AppState;

class SlidingMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    SlidingMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so the title-button case has to open the menu again right after
        // this close.
        this.activity.slidingMenu.closeMenu();
        Intent intent;
        switch (v.getId()) {
            case R.id.left_my_equipment:
                intent = new Intent(this.activity, EquipmentActivity.class);
                this.activity.startActivity(intent);
                this.activity.myEquipmentView.setBackgroundColor(this.activity.getResources().getColor(R.color.SlidingMenu_choose));
                this.activity.mySetView.setBackgroundColor(this.activity.getResources().getColor(R.color.Sliding_choose_no));
                break;
            case R.id.left_my_set:
                intent = new Intent(this.activity, SetActivity.class);
                this.activity.startActivity(intent);

                this.activity.myEquipmentView.setBackgroundColor(this.activity.getResources().getColor(R.color.Sliding_choose_no));
                this.activity.mySetView.setBackgroundColor(this.activity.getResources().getColor(R.color.SlidingMenu_choose));
                break;
            case R.id.left_my_privacy:
                // If no installed app handles ACTION_VIEW for this URL, startActivity throws
                // ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.getString(R.string.privacy_url)));
                this.activity.startActivity(intent);
                break;
            case R.id.state_title_leftid:
                this.activity.slidingMenu.openMenu(true);
                // The status text is refreshed each time the title button opens the menu, so it
                // reflects AppState as of that click.
                if (AppState.connectedDeviceName != null) {
                    activity.equipmentStatusView.setText(AppState.connectedDeviceName);
                } else
                    activity.equipmentStatusView.setText("Disconnected");
                break;
            default:
                break;
        }

    }
}
