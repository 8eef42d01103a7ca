/*
 * Lists nearby Bluetooth LE devices while the screen is resumed and opens a GATT connection to the
 * one the user picks, with scan, GATT, timer and server callbacks handled by helper classes that
 * receive this activity. onResume fetches the adapter, either starts scanning or switches
 * Bluetooth on and waits for a receiver, and schedules a ScanStopTask for 15 seconds later;
 * onPause stops the scan, cancels the timer, unregisters any receiver and empties the list.
 * connectToDevice swaps the shared connection kept in AppState under AppState.connectionLock.
 * ServerQueryThread sends a GET with a type and a code to AppState.serverUrl and posts a 200
 * response body to resultHandler.
 */
package com.bradero.columbus.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.core.adapter.DeviceListAdapter;
import app.core.util.AppLog;
import app.core.util.AppState;
import app.core.util.HttpClients;

import com.bradero.columbus.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

@SuppressLint("NewApi")
@TargetApi(18)
public class EquipmentActivity extends Activity {
	BluetoothAdapter bluetoothAdapter;
	DeviceListAdapter deviceAdapter;  //设备列表的适配器
	private  LinearLayout listLayout;
    boolean scanning;
	private ListView deviceList;

	private ImageButton backButton;  //返回按钮
	private Timer scanTimer = null;
	/** Registered from onResume until the adapter it switched on is on, or until onPause. */
	BroadcastReceiver bluetoothOnReceiver = null;

	BluetoothDevice selectedDevice = null;
	int connectionState;

	String typeCode = "5091";

	/**
	 * 服务器返回的结果
	 */
	private String serverResult;

	private BluetoothGatt gatt;
	
	/**
	 * Each helper below is built with this activity so its callbacks can call back into it.
	 */
	private BluetoothGattCallback gattCallback = new EquipmentGattCallback(this);
	Handler resultHandler = new EquipmentHandler(this);

	/** 扫描到设备的回调 */
	BluetoothAdapter.LeScanCallback scanCallback = new DeviceScanCallback(this);

	String deviceCode;
	List<BluetoothGattService> gattServices;
	List<BluetoothGattCharacteristic> gattCharacteristics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment);
		
		 backButton = (ImageButton)findViewById(R.id.backtomain); //返回按钮
		backButton.setOnClickListener(new FinishClickListener(this));

		listLayout = (LinearLayout)findViewById(R.id.list_view); //整个设备列表
		listLayout.setOnTouchListener(touchListener);

		deviceList = (ListView)findViewById(R.id.lvDevices);  //设备列表
		deviceAdapter = new DeviceListAdapter(this);

		deviceList.setAdapter(deviceAdapter);
		deviceList.setOnItemClickListener(new DeviceClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                String str = b.getString("back");//str即为回传的值
                Toast.makeText(EquipmentActivity.this, str, Toast.LENGTH_LONG).show();
            }
		}	
	}
	
	
	/**
	 * 刷新连接状态
	 */
	void updateConnectionState(final int state) { 
	    AppLog.log("updateConnectionState:" + state);
		
		// Callers need not be on the main thread: the toast work is posted through runOnUiThread
		// with the state passed along.
		runOnUiThread(new StatusToastRunnable(this, state));
	}

	
	public View.OnTouchListener touchListener = new ListTouchListener(this);
	
	
	@SuppressLint("NewApi")
	/** 连接到设备 */
	@TargetApi(18)
	void connectToDevice(final BluetoothDevice device) {
		// A null device is ignored, leaving selectedDevice and every connection untouched.
		if (device == null) {
			return;
		}
		final String connectingAddress = device.getAddress();

		// The check of AppState.connectedAddress and the replacement of both GATT handles happen
		// under one lock, so two connect calls cannot interleave their teardown and connect steps.
		synchronized (AppState.connectionLock) {
			selectedDevice = device;

			// 连接新设备
			if (AppState.connectedAddress == null) {
				// 清理全局状态
				AppState.connectedAddress = null;
				// Even with no recorded address a global GATT or this activity's own gatt may
				// still be open, so both are released before the new connectGatt call with
				// autoConnect false.
				AppState.connectedDeviceName = null;
				if (AppState.connectedGatt != null) {
					// disconnect() may report back at once and clear AppState.connectedGatt.
					BluetoothGatt connected = AppState.connectedGatt;
					connected.disconnect();
					connected.close();
					AppState.connectedGatt = null;
				}
				if (gatt != null) {
					gatt.disconnect();
					gatt.close();
					gatt = null;
				}
				
				// 连接device
				gatt = device.connectGatt(this, false, gattCallback);
			} 
			// 已连接
			else if (AppState.connectedAddress.equals(connectingAddress)) {
				// Same address as the current connection: nothing is reconnected, though
				// selectedDevice was already updated above.
				Log.i("## EquipmentActivity ##", "the dev is already connect");
				return;
			}
			// 连接新设备
			else {
				// 清理前次连接
				if (AppState.connectedGatt != null) {
					// disconnect() may report back at once and clear AppState.connectedGatt.
					BluetoothGatt connected = AppState.connectedGatt;
					connected.disconnect();
					connected.close();
					AppState.connectedGatt = null;
				}
				// The activity's previous handle is closed as well before connectGatt replaces it
				// with a fresh one.
				if (gatt != null) {
					gatt.disconnect();
					gatt.close();
					gatt = null;
				}

				// 清理全局状态
				AppState.connectedAddress = null;
				AppState.connectedDeviceName = null;
				gatt = null;

				// 连接device
				gatt = device.connectGatt(this, false, gattCallback);
				Log.i("## EquipmentActivity ##", "connect to new one ");
			}
		}
	}

	/**
	 * 设置是否正在搜索
	 */
	void setScanning(boolean enable) {
		// bluetoothAdapter must already be set by onResume; the same scanCallback object goes to
		// start and stop because stopLeScan stops only the scan started with that callback.
		if (enable) {
			Log.i("bradero","start to scan");
			scanning = true;
			bluetoothAdapter.startLeScan(scanCallback);		// 开始扫描
		} else {
			Log.i("bradero","stop to scan");
			scanning = false;
			bluetoothAdapter.stopLeScan(scanCallback);		// 停止扫描
		}

	}

	@Override
	protected void onPause() {
		Log.i("bradero","in equipment list pause");
		// Without an adapter onResume made no scan and no timer.
		if (bluetoothAdapter != null) {
			setScanning(false);  //停止扫描
			// scanTimer is non-null here because onResume creates it whenever the adapter exists.
			scanTimer.cancel();
		}
		if (bluetoothOnReceiver != null) {
			unregisterReceiver(bluetoothOnReceiver);
			bluetoothOnReceiver = null;
		}
        // Emptying the list lets the next resume's scan fill it from scratch.
        deviceAdapter.clear();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.i("bradero","in equipment list reusme");
		// 获取蓝牙适配器
		BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
	    // Discovery on the adapter from a previous resume is cancelled before the field is
	    // replaced.
	    if (bluetoothAdapter!=null) { 
	    	bluetoothAdapter.cancelDiscovery();
	    }
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			// super.onResume is still called before finish, since the framework requires it on
			// every onResume path.
			super.onResume();
			finish();
			return;
		} else if (!bluetoothAdapter.isEnabled()) {
			// enable() returns before the adapter is on, so the scan starts once the adapter
			// reports STATE_ON.
			bluetoothOnReceiver = new BluetoothOnReceiver(this);
			registerReceiver(bluetoothOnReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
			bluetoothAdapter.enable();
	    } else {
			setScanning(true);
		}
		
		// A fresh Timer is needed on each resume because onPause cancels the old one and a
		// cancelled java.util.Timer cannot schedule again.
		scanTimer = new Timer();
		// One-shot delay of 15 * 1000 = 15000 ms, scheduled on both the scanning and the enabling
		// path.
		scanTimer.schedule(new ScanStopTask(this), 15 * 1000);

		super.onResume();
	}



	/**
	 * 查询服务器线程
	 */
	class ServerQueryThread extends Thread {

		private String type;
		private String code;

		public ServerQueryThread(String type,String code) {
			this.type = type;
			this.code = code;
		}

		@Override
		public void run() {
			
			System.out.println("### EquipmentActivity - run ###");
			AppLog.log("run, type:" + type
					+ ", code:" + code);

			// Parameters keep insertion order, so type "x" and code "y" format to "type=x&code=y",
			// each value URL-encoded as UTF-8.
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("code", code));

			// 编码为查询字符串
	        String param = URLEncodedUtils.format(params, "UTF-8"); 
	        System.out.println("param:"+param+"    total:"+AppState.serverUrl + "?" + param);
	        // 创建Get方法
	        HttpGet request = new HttpGet(AppState.serverUrl + "?" + param);
			HttpClient client = HttpClients.create();
			try {
				System.out.println("### Executing ###");
				HttpResponse response = client.execute(request);
				// Only status 200 is handled: the body is decoded as UTF-8, stored in serverResult
				// and sent to resultHandler as a message with what 1 and the text as obj.
				if (response.getStatusLine().getStatusCode()==200) {

						serverResult = EntityUtils.toString(response.getEntity(),
								"UTF-8");
						System.out.println("### result:"+serverResult);
					Message.obtain(resultHandler, 1, serverResult).sendToTarget();

				} else {
					// Any other status is only logged and no message reaches resultHandler; the
					// same holds when execute throws.
					Log.e("dashudian","connect to the vedio server failed,response "+request.toString()+response.getStatusLine().toString());

				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
