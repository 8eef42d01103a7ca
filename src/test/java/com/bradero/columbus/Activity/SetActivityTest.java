/*
 * Drives SetActivity under Robolectric. The tests seed the static AppState codes, build the
 * screen, check which radio buttons are checked, click other buttons and read back the codes that
 * were written. One test also runs SplashActivity to show the choices were saved, then presses
 * back. The other test checks that out-of-range codes are reset.
 */
package com.bradero.columbus.Activity;

import static org.junit.Assert.*;

import android.widget.RadioButton;
import com.bradero.columbus.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.core.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * AppState is static and is read while the screen is set up, so it must be set before
     * buildActivity.
     */
    private SetActivity start(int map, int video) {
        AppState.mapType = map;
        AppState.videoType = video;
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private static boolean checked(SetActivity s, int id) {
        return ((RadioButton) s.findViewById(id)).isChecked();
    }

    @Test
    public void savedChoicesCheckedNewChoicesSavedForSplashAndBackCloses() {
        SetActivity s = start(2, 3);
        assertTrue(checked(s, R.id.maptype_satellite));
        assertTrue(checked(s, R.id.videoqua_high));
        s.findViewById(R.id.maptype_hybird).performClick();
        s.findViewById(R.id.videoqua_low).performClick();
        assertEquals(3, AppState.mapType);
        assertEquals(1, AppState.videoType);
        // Zeroing the codes first proves that the 3 and 1 seen after SplashActivity runs were
        // loaded from saved settings, not left over in AppState.
        AppState.mapType = AppState.videoType = 0;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(3, AppState.mapType);
        assertEquals(1, AppState.videoType);
        s.findViewById(R.id.set_backtomain).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void outOfRangeCodesClampedOnResume() {
        // Map 9 falls back to 1 and video 0 falls back to 2, with basic and standard checked. The
        // second start shows that map 0 and video 4 get the same defaults.
        SetActivity s = start(9, 0);
        assertEquals(1, AppState.mapType);
        assertEquals(2, AppState.videoType);
        assertTrue(checked(s, R.id.maptype_basic));
        assertTrue(checked(s, R.id.videoqua_stad));
        s = start(0, 4);
        assertEquals(1, AppState.mapType);
        assertEquals(2, AppState.videoType);
    }
}
