/*
 * Settings screen with two radio groups, one for video quality and one for map type. onResume
 * clamps AppState.mapType and videoType into the range 1 to 3, falling back to 1 and 2, and checks
 * the matching buttons. Both groups share one SetCheckedChangeListener. saveSettings writes this
 * activity's own mapType and videoType fields to the "setShaPre" preferences that SplashActivity
 * reads at start.
 */
package com.bradero.columbus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradero.columbus.R;

import app.core.util.AppState;

public class SetActivity extends Activity {
    RadioGroup videoQualityGroup;
    RadioGroup mapTypeGroup;
    RadioButton lowQualityButton;
    RadioButton standardQualityButton;
    RadioButton highQualityButton;
    RadioButton basicMapButton;
    RadioButton satelliteMapButton;
    RadioButton hybridMapButton;
    /**
     * Starts at 0, which matches no code. saveSettings stores whatever value this field holds when
     * it is called.
     */
    int videoType = 0;   // 3 is highquality  2 is standard  1 is low
    int mapType = 0;  // 3 is hybridMap   2 is satellite  1 is basic

    private ImageButton backButton;

    /* Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set);
        videoQualityGroup = (RadioGroup) findViewById(R.id.radio_videoqua);
        mapTypeGroup = (RadioGroup) findViewById(R.id.radio_maptype);
        lowQualityButton = (RadioButton) findViewById(R.id.videoqua_low);
        standardQualityButton = (RadioButton) findViewById(R.id.videoqua_stad);
        highQualityButton = (RadioButton) findViewById(R.id.videoqua_high);
        basicMapButton = (RadioButton) findViewById(R.id.maptype_basic);
        satelliteMapButton = (RadioButton) findViewById(R.id.maptype_satellite);
        hybridMapButton = (RadioButton) findViewById(R.id.maptype_hybird);
        backButton = (ImageButton) findViewById(R.id.set_backtomain);
        // Listeners are attached here, before onResume checks buttons, so those setChecked calls
        // also reach the shared listener.
        mapTypeGroup.setOnCheckedChangeListener(checkedChangeListener);

        videoQualityGroup.setOnCheckedChangeListener(checkedChangeListener);
        backButton.setOnClickListener(new SetActivityCloseListener(this));
    }

    final void saveSettings(){
        // Uses the same file and keys that SplashActivity reads, so saved values take effect on
        // the next start.
        SharedPreferences sharedPreferences = getSharedPreferences("setShaPre",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("mapType",mapType);
        editor.putInt("videoType",videoType);
        // commit writes synchronously on the calling thread and returns only after the write
        // finishes.
        editor.commit();
    }

    /**
     * The field initializer runs at construction, before onCreate, so the listener already exists
     * when onCreate attaches it.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new SetCheckedChangeListener(this);


    @Override
    protected void onPause() {
        super.onPause();
        Log.i("bradero", "set activity onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("bradero", "set activity onResume");
        // Out-of-range values such as 0 or 4 are reset: the map type to 1 (basic) and the video
        // type to 2 (standard).
        if(AppState.mapType > 3 || AppState.mapType < 1){
            AppState.mapType = 1;
        }
        if(AppState.videoType > 3|| AppState.videoType < 1){
            AppState.videoType = 2;
        }

        // Checking one button unchecks the others in the same group.
        if(AppState.mapType == 1){
            basicMapButton.setChecked(true);
        }else if(AppState.mapType == 2){
            satelliteMapButton.setChecked(true);
        }else if(AppState.mapType == 3){
            hybridMapButton.setChecked(true);
        }

        if(AppState.videoType == 1){
            lowQualityButton.setChecked(true);
        }else if(AppState.videoType == 2){
            standardQualityButton.setChecked(true);
        }else if(AppState.videoType == 3){
            highQualityButton.setChecked(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("bradero", "set activity onstart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("bradero", "set activity onStop");
    }


}
