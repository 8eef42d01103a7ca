/*
 * Main screen that stacks a YouTube player over a Google map and adds a left sliding menu.
 * onCreate lays out the views, sizes the video area to 6/16 of the screen height, starts player
 * initialization through initListener, copies the stored coordinates from AppState and requests
 * the map asynchronously; onMapReady then centers the map on them. While resumed,
 * AppState.mainActivityActive is true and a one-second timer runs UrlUpdateTask; onPause clears
 * the flag and cancels the timer. Once the player is ready it loads the video whose id is cut from
 * AppState.videoUrl, and the fullscreen listener toggles orientation and hides or restores the
 * title bar and map.
 */
package com.bradero.columbus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.core.util.AppState;

import com.bradero.columbus.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Timer;

public class MainActivity extends Activity implements OnMapReadyCallback {

	/** 播控按钮 */
	ImageView playButton;
	/** 屏幕切换按钮 */
	ImageView changeButton;
	/** 当前播放时间view */
	TextView currentTimeView;
	/** 总时长view */
	TextView totalTimeView;
	/** 当前播放进度view */
	SeekBar seekBar;
	/** 视频加载进度 */
	ProgressBar loadingBar;
	/** 视频控制条 */
	private LinearLayout controlView;
	private LinearLayout mainLayout;
	/**播放界面 */
	RelativeLayout surfaceView;
	long lastUpdateTime;
	private Timer checkTimer;
	
	LinearLayout mapContainer;

	/** 屏幕宽度 */
	int screenWidth;
	/** 屏幕高度 */
	private int screenHeight;

	/** 当前地图的位置 */
	private CameraPosition cameraPosition;

	TextView equipmentStatusView = null;

	private ViewGroup.LayoutParams videoLayoutParams;

	// 左侧滑动窗口
	public SlidingMenu slidingMenu;
	LinearLayout myEquipmentView;
	LinearLayout mySetView;
	private LinearLayout privacyView;
	private View menuView;
	private ImageButton leftTitleButton;

	/** 主界面顶部控制条 */
	RelativeLayout titleLayout;
	/** youtube播放组件 */
	YouTubePlayerSupportFragment youtubeFragment;


	
	/** back键点击时间计时 */
	private long lastBackPressTime;

	//卫星地图或普通地图标示
	private final int mapTypeNormal = 1;
	/**
	 * Both type constants are compile-time constants, which lets setMapType use them as case
	 * labels.
	 */
	private final int mapTypeSatellite = 2;
	int mapType = 0;

	/** 视频地址 */
	private String videoUrl = AppState.videoUrl;

	/**
	 * These four listeners are attached to the player in
	 * PlayerInitListener.onInitializationSuccess.
	 */
	private FullscreenListener fullscreenListener = new FullscreenListener();
	private PlaybackListener playbackListener = new PlaybackListener();
	private PlayerStateListener playerStateListener = new PlayerStateListener();
	private PlaylistListener playlistListener = new PlaylistListener();
	Handler handler = new MainMessageHandler(this);

	/**
	 * Google MAP api对象
	 */
    private GoogleMap googleMap = null;

	/**
	 * With the 0.0 defaults moveCamera uses zoom 0 and adds no marker.
	 */
	Double currentLat = 0.0;
	Double currentLon = 0.0;


	/**
	 * 初始化  youtubePlayer的监听器
	 */
	PlayerInitListener initListener = new PlayerInitListener();

	/** 播放器 */
	YouTubePlayer youTubePlayer = null;
	
	
	/**
	 * 从youtube地址中剥离出视频id
	 */
	String extractVideoId(String value) {
		// A null URL gives a null id, and so does any URL without either watch prefix below.
		if (value == null) {
			return null;
		}
		String id = null;
		// 剥离出视频id
		if (value.indexOf("https://www.youtube.com/watch?v=", 0)>=0) {
			id = value.substring(value.indexOf("https://www.youtube.com/watch?v=", 0) + 32);
		} else if (value.indexOf("http://www.youtube.com/watch?v=", 0)>=0) {
			id = value.substring(value.indexOf("http://www.youtube.com/watch?v=", 0) + 31);
		}
		// The id ends where the next query parameter starts.
		return id == null ? null : id.split("&")[0];
	}

	/**
	 * Milliseconds become hh:mm:ss or mm:ss: 3725000 ms gives t = 3725, sec 5, min 2, hour 1 and
	 * "01:02:05", while 65000 ms gives "01:05".
	 */
	void showTime(TextView tv, long time) {
		int t = (int) (time / 1000);
		int sec = t % 60;
		int min = (t / 60) % 60;
		int hour = t / 3600;
		String showtxt;
		if (hour > 0) {
			showtxt = String.format("%02d:%02d:%02d", hour, min, sec);
		} else {
			showtxt = String.format("%02d:%02d", min, sec);
		}
		tv.setText(showtxt);
	}
	
	/**
	 * Both arguments are unboxed, so neither may be null.
	 */
	private void moveCamera(Double lat,Double lon) {
		// Position (0, 0) is treated as no location, keeping zoom 0 and no marker; any other
		// position gets zoom 8 and a marker. googleMap must be non-null here, and onMapReady, its
		// caller, sets it first.
		float zoom=0;
		if (lat!=0 || lon!=0) {
			zoom = 8;
		}
		CameraPosition.Builder builder = new CameraPosition.Builder();
        // 设置地图中心点
        builder.target(new LatLng(lat, lon));
        // 设置缩放级别
        builder.zoom(zoom);
        builder.bearing(0);
        cameraPosition = builder.build();
        // Clearing first removes the previous marker, so at most one is shown.
        googleMap.clear();
        // 添加一个标志
        if (zoom>0) {
        	MarkerOptions lastMark = new MarkerOptions();
    		lastMark.position(new LatLng(lat,lon));
    		googleMap.addMarker(lastMark);
        }
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		// The map type from AppState is reapplied after every camera move.
		setMapType(AppState.mapType);
	}
	
	//卫星地图Or普通地图
	private void setMapType(int mapType){
		//没有设置地图，直接返回
		if(googleMap==null) {
			return;
		}
		Log.i("### MainActivity ###", "mySetMapType ==> "+mapType); 
	    // AppState values 1 and 2 map to GoogleMap types 1 and 2, 3 maps to type 4, and anything
	    // else, including 0, falls back to 1.
	    switch(mapType){
		  case mapTypeNormal : googleMap.setMapType(1); break;
		  case mapTypeSatellite : googleMap.setMapType(2); break;
		  case 3 : googleMap.setMapType(4); break;
	      default: googleMap.setMapType(1); 
	    }
	}

	/**初始化滑动窗口*/
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);//slide from the left
		slidingMenu.setShadowDrawable(R.drawable.shadow);//shadow
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_width);//offset on the right
		slidingMenu.setTouchModeAbove(0);//the distance of slide
		slidingMenu.setFadeDegree(0.4f);//scale of scaling,the larger,the darker
		slidingMenu.setBehindScrollScale(0.3f);  //the speed of offset       			 
		menuView = LayoutInflater.from(this).inflate(R.layout.left_menu, null);//left_menu.xml
		slidingMenu.setMenu(menuView);
		slidingMenu.attachToActivity(this, 1); //the view of content
		slidingMenu.setFadeEnabled(true);
		// initLeftMenu looks up the menu rows through the activity's findViewById, so it comes
		// after setMenu and attachToActivity.
		initLeftMenu();
	}
	
	/**隐藏视频界面的控制按钮*/
	final void hideControls() {
		controlView.setVisibility(View.INVISIBLE);
		playButton.setVisibility(View.INVISIBLE);
	}
	
	/**视频界面的控制按钮监听器*/
	private void initControls(){
		// initControls must run before hideControls, which uses the controlView and playButton set
		// here.
		controlView = (LinearLayout) findViewById(R.id.control_view);
		currentTimeView = (TextView) findViewById(R.id.video_current_time);
		totalTimeView = (TextView) findViewById(R.id.video_total_time);
		loadingBar = (ProgressBar) findViewById(R.id.loadingVideo);
		loadingBar.setVisibility(View.INVISIBLE);
		playButton = (ImageView) findViewById(R.id.play_btn);
		changeButton = (ImageView) findViewById(R.id.video_change);
		seekBar = (SeekBar) findViewById(R.id.video_seekbar);
		playButton.setOnClickListener(new PlayButtonClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		changeButton.setOnClickListener(new FullscreenClickListener(this));
	}
	
	/**加载谷歌地图*/
	final void initGoogleMap() {
		// The map arrives later in onMapReady; until then googleMap stays null, which setMapType
		// checks for.
		Log.i("### MainActivity ###", "################ initGoogleMap ##################");
		((SupportMapFragment)getFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(this);
	}
	
	/**初始化屏幕尺寸 */
	private void initScreenSize(){
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		/** 屏幕宽度 */
		screenWidth = outMetrics.widthPixels;
		/** 屏幕高度 */
		screenHeight = outMetrics.heightPixels;
		// Integer math multiplies before dividing: a 1920-pixel-high screen gives 1920 * 6 / 16 =
		// 720 pixels for the video area.
		int currentVideoHeight = screenHeight * 6/16;
		surfaceView = (RelativeLayout) findViewById(R.id.surface_view);
		LinearLayout.LayoutParams mSurfaceViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, currentVideoHeight);
		surfaceView.setLayoutParams(mSurfaceViewParams);
	}

	/** 地图控制 */
	@Override
	public void onMapReady(GoogleMap map) {
		Log.i("### MainActivity ###", "onMapReady");
		googleMap = map; 
		
		moveCamera(currentLat,currentLon);
	}
	
	
	/**
	 *左侧滑动窗口文本框监听器
	 */

	private View.OnClickListener menuClickListener = new SlidingMenuClickListener(this);

	 public void initLeftMenu(){
		 myEquipmentView = (LinearLayout) findViewById(R.id.left_my_equipment);
		 mySetView = (LinearLayout) findViewById(R.id.left_my_set);
		 privacyView = (LinearLayout) findViewById(R.id.left_my_privacy);
		 
		 myEquipmentView.setOnClickListener(menuClickListener);
		 mySetView.setOnClickListener(menuClickListener);
		 privacyView.setOnClickListener(menuClickListener);
		 
		   equipmentStatusView = (TextView) findViewById(R.id.equipment_status);
		   // The status row shows the connected device name from AppState, or "Disconnected" when
		   // there is none.
		   String name = AppState.connectedDeviceName;
		   if (name == null) {
			     equipmentStatusView.setText("Disconnected");
			} else {
				equipmentStatusView.setText(name);
			}
	 }

	/**
	 * 按返回键退出
	 */
	public void onBackPressed() {
        //判断抽屉状态如果抽屉是打开的，则把返回上一个界面的操作关闭
		if(slidingMenu.isMenuShowing()){
			slidingMenu.closeMenu();
		}else{
        	// A press more than 2000 ms after the last recorded one only shows the toast and
        	// records the time; a second press within 2000 ms ends the process. With
        	// lastBackPressTime starting at 0 the first press always takes the toast branch.
        	if (System.currentTimeMillis() - lastBackPressTime > 2000) {
        		Toast.makeText(MainActivity.this, "press back again to exit", Toast.LENGTH_SHORT).show();
        		lastBackPressTime = System.currentTimeMillis();
        	} else {
        		// killProcess ends the whole app process rather than only finishing this activity.
        		android.os.Process.killProcess(android.os.Process.myPid());
        	}
		}
    }

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Each initScreenSize call re-measures the display and sets new layout params on
		// surfaceView.
		initScreenSize();

		mainLayout = (LinearLayout)findViewById(R.id.main_xml); //最外层布局
		titleLayout = (RelativeLayout)findViewById(R.id.main_title);
		
		initSlidingMenu();   //初始化左侧滑动窗口

		leftTitleButton = (ImageButton)findViewById(R.id.state_title_leftid);
		leftTitleButton.setOnClickListener(menuClickListener);   //左侧滑动窗口按钮监听器
		
		youtubeFragment = (YouTubePlayerSupportFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
		
		initScreenSize();
		 //初始化播控按钮
		initControls();
		
		hideControls();
		
		Log.i("### MainActivity ###", "main activity is oncreate");
		
		// 初始化Youtube播放器
		youtubeFragment.initialize("YOUR_YOUTUBE_API_KEY", initListener);

        System.out.println(" ==1==进入地图== ");
		mapContainer = (LinearLayout) findViewById(R.id.map_show); //获得mapcontainer;

		// This branch is entered only when both coordinates are set; both are then converted with
		// Double.valueOf.
		if((AppState.latitude != null)&&(AppState.longitude != null)){
			Double szX =Double.valueOf(AppState.latitude).doubleValue();
			Double szY =Double.valueOf(AppState.longitude).doubleValue();
			System.out.println("currLat:"+szX+"   currLon"+szY);
			// The parsed values are kept for onMapReady, which centers the map on them.
			currentLat = szX;
			currentLon = szY;
		}else{
			System.out.println("==没有扫描过==");
		}

		// 加载Google map
		initGoogleMap();
		
		initScreenSize();

		// These params are taken after the last initScreenSize, so the fullscreen listener edits
		// the object currently set on surfaceView.
		videoLayoutParams = surfaceView.getLayoutParams();

		Log.i("### MainActivity ###", "create view over");

	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("### MainActivity ###", "the main activity is paused"); 
		// The flag is cleared and the URL check stopped while paused; onResume restores both.
		AppState.mainActivityActive = false;
		
		// 视频检查停止
		checkTimer.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new Timer is created each resume because the one cancelled in onPause cannot schedule
		// again; UrlUpdateTask runs after 1000 ms and then every 1000 ms.
		AppState.mainActivityActive = true;
		// 视频地址检查
		checkTimer = new Timer();
		checkTimer.schedule(new UrlUpdateTask(this), 1000, 1000);
		
		// 地图模式
		setMapType(AppState.mapType);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("### MainActivity ###", "delete check url timer");
	}

	/**
	 * 全屏监听
	 */
	private final class FullscreenListener implements YouTubePlayer.OnFullscreenListener {
		@Override
		public void onFullscreen(boolean isFullscreen) {
			// Entering fullscreen forces landscape, stretches the video area to fill its parent
			// and hides the title bar and map.
			if (isFullscreen) {
				Log.i("### MainActivity ###", "it is fullscreen");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; 
				videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				titleLayout.setVisibility(View.GONE);
				mapContainer.setVisibility(View.GONE);
				surfaceView.setLayoutParams(videoLayoutParams);
				surfaceView.invalidate();
			} else {
				Log.i("### MainActivity ###", "it is not fullscreen");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Leaving fullscreen restores portrait and the same width and 6/16 height that
				// initScreenSize set, then shows the title bar and map again.
				videoLayoutParams.width = screenWidth;
				videoLayoutParams.height = screenHeight * 6/16;
				surfaceView.setLayoutParams(videoLayoutParams);
				surfaceView.invalidate();
				titleLayout.setVisibility(View.VISIBLE);
				mapContainer.setVisibility(View.VISIBLE);
				titleLayout.invalidate();
				mapContainer.invalidate();
			}

		}
	}




	/**
	 * 视频播放状态监听
	 */
	private final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

		@Override
		public void onSeekTo(int newPositionMillis) {

		}

		@Override
		public void onBuffering(boolean isBuffering) {
			Log.i("### MainActivity ###", "the youtube is buffering"); 
			
		}

		@Override
		public void onPaused() {
			Log.i("### MainActivity ###", "the youtube is pause"); 
			
		}

		@Override
		public void onPlaying() {
			Log.i("### MainActivity ###", "the youtube is playing"); 
			
		}

		@Override
		public void onStopped() {
			Log.i("### MainActivity ###", "the youtube is stoped"); 
			
		}

	}

	/**
	 * 视频播放事件监听
	 */
	private final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {

		@Override
		public void onLoading() {
			Log.i("### MainActivity ###", "the player is loading"); 
			
		}
        
		@Override
		public void onVideoEnded() {
			Log.i("### MainActivity ###", "the player is videoended"); 
			
		}

		@Override
		public void onVideoStarted() {
			Log.i("### MainActivity ###", "the player is videostarted"); 
			
		}

		@Override
		public void onAdStarted() {
		}

		@Override
		public void onLoaded(String videoId) {
			Log.i("### MainActivity ###", "the player is loaded"); 
			// youTubePlayer is set before this listener is attached, so it is non-null here;
			// playback starts unless it is already playing.
			if (!youTubePlayer.isPlaying())
				youTubePlayer.play();
		}

		@Override
		public void onError(YouTubePlayer.ErrorReason error) {
			Log.i("### MainActivity ###", "the player is error "+error); 
		}

	}

	/**
	 * 视频播放列表监听
	 */
	private final class PlaylistListener implements YouTubePlayer.PlaylistEventListener {

		@Override
		public void onPlaylistEnded() {
			
		}

		@Override
		public void onNext() {

			
		}

		@Override
		public void onPrevious() {
		}

	}


	/**
	 * 初始化结果监听
	 */
	class PlayerInitListener implements YouTubePlayer.OnInitializedListener {
		private PlayerInitListener() {
		}

		@Override
		public void onInitializationSuccess(YouTubePlayer.Provider provider,
				YouTubePlayer player, boolean wasRestored) {
			// The player is kept in the field and each listener field is attached to it.
			youTubePlayer = player;
			youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
			youTubePlayer.setOnFullscreenListener(fullscreenListener);
			youTubePlayer.setPlaybackEventListener(playbackListener);
			youTubePlayer.setPlayerStateChangeListener(playerStateListener);
			youTubePlayer.setPlaylistEventListener(playlistListener);
			// A restored player keeps its previous video, so a new one is loaded only on a fresh
			// start.
			if (!wasRestored) {
				String url = AppState.videoUrl;
				if (url != null) {
					// 打开视频
					String vid = extractVideoId(url);
					if (vid!=null) {
						Log.i("### MainActivity ###", "the url id is "+vid); 
						// Loads the id cut from AppState.videoUrl, starting 5000 ms into the
						// video; a URL without a recognised watch prefix loads nothing.
						youTubePlayer.loadVideo(vid, 5000);
					}
				}
			}
			Log.i("### MainActivity ###", "init youtube player ok"); 
		}

		@Override
		public void onInitializationFailure(YouTubePlayer.Provider provider,
				YouTubeInitializationResult errorReason) {
			
			Log.e("### MainActivity ###", "init youtube player failed");
			
			// On failure the field is cleared, so code that checks youTubePlayer sees no player.
			youTubePlayer = null;
		}

	}

}
