/*
 * Robolectric tests of the main screen, which reads AppState when it resumes. They cover the video
 * area and YouTube player, and the map's position, zoom, marker and type as recorded in
 * Renderer.last. They also cover the play button, seek bar, time text, fullscreen switching, the
 * back-button exit sequence, the sliding menu, the watcher that reacts to urlUpdated, and video-id
 * parsing. setUp clears the AppState the screen reads, and start brings the activity up with its
 * manifest orientation.
 */
package com.bradero.columbus.Activity;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.bradero.columbus.R;
import com.google.android.gms.maps.renderer.Renderer;
import com.google.android.youtube.player.StandInPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import app.core.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String URL = "https://www.youtube.com/watch?v=vid1";
    private ActivityController<MainActivity> c;
    private MainActivity a;

    @Before
    public void setUp() {
        // Static state carries over between tests; mapType 1 is the default map.
        AppState.latitude = AppState.longitude = AppState.videoUrl = AppState.connectedDeviceName = null;
        AppState.urlUpdated = false;
        AppState.mapType = 1;
    }

    @After
    public void tearDown() {
        if (c != null) c.pause();
    }

    private void start() throws Exception {
        c = Robolectric.buildActivity(MainActivity.class);
        a = c.get();
        c.create();
        // Requests the orientation the manifest declares for the activity before it starts, so the
        // fullscreen checks compare against that starting value.
        a.setRequestedOrientation(a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
        c.start().resume().visible();
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void map(double lat, double lon, float zoom, int markers, int type) {
        // Checks the map state recorded in Renderer.last: target, zoom, marker count and map type.
        Renderer.RenderedMap m = Renderer.last;
        assertEquals(lat, m.getTarget().latitude, 1e-9);
        assertEquals(lon, m.getTarget().longitude, 1e-9);
        assertEquals(zoom, m.getZoom(), 0);
        assertEquals(markers, m.getMarkers().size());
        assertEquals(type, m.getMapType());
    }

    private int videoHeight() {
        // The expected video height is 6/16 of the screen height; 800 px gives 300.
        return a.getResources().getDisplayMetrics().heightPixels * 6 / 16;
    }

    @Test
    public void mainScreenShowsVideoAreaPlayerAndStoredPosition() throws Exception {
        AppState.latitude = "40.5";
        AppState.longitude = "-3.25";
        AppState.mapType = 2;
        start();
        // The video area opens at that height, with the controls and play button hidden.
        assertEquals(videoHeight(), v(R.id.surface_view).getLayoutParams().height);
        assertEquals(View.INVISIBLE, v(R.id.control_view).getVisibility());
        assertEquals(View.INVISIBLE, v(R.id.play_btn).getVisibility());
        assertNotNull(a.youTubePlayer);
        // A stored position gives zoom 8 with one marker, and mapType 2 passes through as 2.
        map(40.5, -3.25, 8, 1, 2);
    }

    @Test
    public void noStoredPositionAndMapTypeMapping() throws Exception {
        AppState.latitude = "5"; // one coordinate alone is no position
        start();
        // Without a position the map stays at 0,0 with zoom 0 and no marker.
        map(0, 0, 0, 0, 1);
        // Pairs of AppState.mapType and the type the map gets: 3 (hybrid) becomes 4, and values
        // outside 1..3 fall back to 1.
        int[][] cases = {{2, 2}, {3, 4}, {1, 1}, {0, 1}, {7, 1}};
        for (int[] t : cases) {
            AppState.mapType = t[0];
            // The type is read on resume, so a pause and resume applies each value.
            c.pause().resume();
            assertEquals(t[1], Renderer.last.getMapType());
        }
    }

    private int icon() {
        // The icon is identified by the drawable resource it was created from.
        return shadowOf(((ImageView) v(R.id.play_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonPausesPlaysAndInitialisesMissingPlayer() throws Exception {
        AppState.videoUrl = URL;
        start();
        // A stored video url makes the player start playing on its own.
        assertTrue(a.youTubePlayer.isPlaying());
        v(R.id.play_btn).performClick();
        assertFalse(a.youTubePlayer.isPlaying());
        // The icon shows play while paused and pause while playing.
        assertEquals(R.drawable.play, icon());
        v(R.id.play_btn).performClick();
        assertTrue(a.youTubePlayer.isPlaying());
        assertEquals(R.drawable.pause, icon());
        a.youTubePlayer = null;
        // With no player, a click builds one and leaves the play icon up.
        v(R.id.play_btn).performClick();
        assertNotNull(a.youTubePlayer);
        assertEquals(R.drawable.play, icon());
    }

    @Test
    public void seekBarReleaseSeeksAndRefreshesDragStopsRefresh() throws Exception {
        AppState.videoUrl = URL;
        start();
        SeekBar s = (SeekBar) v(R.id.video_seekbar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(s).getOnSeekBarChangeListener();
        // StandInPlayer.LENGTH_MILLIS is the player's length in milliseconds.
        s.setMax(StandInPlayer.LENGTH_MILLIS);
        s.setProgress(65000);
        // Releasing the thumb seeks to the bar's progress, 65000 ms.
        l.onStopTrackingTouch(s);
        assertEquals(65000, a.youTubePlayer.getCurrentTimeMillis());
        ShadowLooper.idleMainLooper();
        // The total time appears once the looper runs, in minutes and seconds.
        assertEquals("03:00", text(R.id.video_total_time));
        // One second of refresh moves 65 s to 66 s, shown as 01:06 and as progress 66000..66999.
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("01:06", text(R.id.video_current_time));
        assertEquals(66, s.getProgress() / 1000);
        // While the thumb is held the refresh stops, so three more seconds change neither the bar
        // nor the text.
        l.onStartTrackingTouch(s);
        int p = s.getProgress();
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(p, s.getProgress());
        assertEquals("01:06", text(R.id.video_current_time));
    }

    @Test
    public void showTimeWithAndWithoutHours() throws Exception {
        start();
        TextView t = new TextView(a);
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so the hours field appears.
        a.showTime(t, 3725000);
        assertEquals("01:02:05", t.getText().toString());
        // 125999 ms gives 02:05: milliseconds are dropped, not rounded, and there is no hours
        // field below an hour.
        a.showTime(t, 125999);
        assertEquals("02:05", t.getText().toString());
    }

    private void full(boolean on, int portraitHeight) {
        // Fullscreen means landscape, with title and map gone and the video filling both
        // directions; otherwise portrait, with both shown and the given height.
        assertEquals(on ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        int shown = on ? View.GONE : View.VISIBLE;
        assertEquals(shown, v(R.id.main_title).getVisibility());
        assertEquals(shown, v(R.id.map_show).getVisibility());
        ViewGroup.LayoutParams p = v(R.id.surface_view).getLayoutParams();
        assertEquals(on ? MATCH_PARENT : portraitHeight, p.height);
        if (on) assertEquals(MATCH_PARENT, p.width);
    }

    @Test
    public void fullscreenByButtonAndByPlayerAndBack() throws Exception {
        start();
        int w = a.getResources().getDisplayMetrics().widthPixels;
        v(R.id.video_change).performClick();
        // portraitHeight is unused when fullscreen is on, hence 0.
        full(true, 0);
        v(R.id.video_change).performClick();
        // Leaving by the button gives 9/16 of the screen width; 1080 px gives 607.
        full(false, w * 9 / 16);
        StandInPlayer p = (StandInPlayer) a.youTubePlayer;
        p.setFullscreen(true);
        full(true, 0);
        p.setFullscreen(false);
        // Leaving by the player instead restores the 6/16-of-height size.
        full(false, videoHeight());
    }

    @Test
    public void backClosesMenuThenWarnsThenEndsProcess() throws Exception {
        start();
        v(R.id.state_title_leftid).performClick();
        // The first back only closes the open menu, with no toast.
        a.onBackPressed();
        assertFalse(a.slidingMenu.isMenuShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        a.onBackPressed();
        assertEquals("press back again to exit", ShadowToast.getTextOfLatestToast());
        // Waits past the first warning's window, so the next back warns again instead of exiting.
        Thread.sleep(2100);
        a.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A back right after a warning kills the process without another toast.
        a.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private int bg(int id) {
        return ((ColorDrawable) v(id).getBackground()).getColor();
    }

    private void opened(Class<?> cls, int on, int off) {
        // Each item starts its screen, closes the menu, and marks itself with the chosen colour
        // and the other item with the unchosen one.
        assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.slidingMenu.isMenuShowing());
        assertEquals(a.getColor(R.color.SlidingMenu_choose), bg(on));
        assertEquals(a.getColor(R.color.Sliding_choose_no), bg(off));
    }

    @Test
    public void leftMenuShowsDeviceAndOpensItsItems() throws Exception {
        start();
        // The menu reads the device name each time it opens; null shows Disconnected.
        AppState.connectedDeviceName = "Beacon 7";
        v(R.id.state_title_leftid).performClick();
        assertTrue(a.slidingMenu.isMenuShowing());
        assertEquals("Beacon 7", text(R.id.equipment_status));
        AppState.connectedDeviceName = null;
        v(R.id.state_title_leftid).performClick();
        assertEquals("Disconnected", text(R.id.equipment_status));
        v(R.id.left_my_equipment).performClick();
        opened(EquipmentActivity.class, R.id.left_my_equipment, R.id.left_my_set);
        v(R.id.left_my_set).performClick();
        opened(SetActivity.class, R.id.left_my_set, R.id.left_my_equipment);
        v(R.id.left_my_privacy).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Privacy opens the privacy_url string through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(a.getString(R.string.privacy_url), i.getDataString());
    }

    @Test
    public void flaggedUpdateRecentresMapAndLoadsNewVideo() throws Exception {
        start();
        AppState.latitude = "48.85";
        AppState.longitude = "2.35";
        AppState.videoUrl = "http://www.youtube.com/watch?v=newVid";
        AppState.urlUpdated = true;
        // Polls up to 3 s for handler message 2, which the watcher posts from off the main thread,
        // then runs it.
        for (int i = 0; i < 30 && !a.handler.hasMessages(2); i++) Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        map(48.85, 2.35, 8, 1, 1);
        // The player is loaded with the id taken from the new url.
        assertTrue(((TextView) a.youtubeFragment.getView()).getText().toString().startsWith("newVid "));
        // With a coordinate missing, the flagged update leaves the map where it was.
        AppState.longitude = null;
        AppState.urlUpdated = true;
        for (int i = 0; i < 30 && !a.handler.hasMessages(2); i++) Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        map(48.85, 2.35, 8, 1, 1);
    }

    @Test
    public void extractVideoIdFromHttpsHttpOrNeither() throws Exception {
        start();
        // Ids follow watch?v= on youtube.com over https or http; other hosts give null.
        assertEquals("ab_1", a.extractVideoId("https://www.youtube.com/watch?v=ab_1"));
        assertEquals("ab_1", a.extractVideoId("http://www.youtube.com/watch?v=ab_1"));
        assertNull(a.extractVideoId("https://vimeo.com/ab_1"));
    }
}
