/*
 * Handles three message codes for the equipment screen on the Looper of the thread that creates
 * it. Code 3 reconnects to the selected device, 2 refreshes the device list, and 1 carries a JSON
 * string from the server query. For code 1 it copies genre, url, downloadable, lat and lon into
 * AppState and raises urlUpdated whenever any of them differs from the stored value.
 */
package com.bradero.columbus.Activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.AppLog;
import app.core.util.AppState;

class EquipmentHandler extends Handler {
    final EquipmentActivity activity;

    EquipmentHandler(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {
            activity.connectToDevice(activity.selectedDevice);
        } else if (msg.what == 2) {
            activity.deviceAdapter.notifyDataSetChanged();
        } else if (msg.what == 1) {
            // For code 1, msg.obj must be a String; the other codes ignore obj.
            String s = (String) msg.obj;
            System.out.println("s:" + s);
            AppLog.log("handler:" + s);
            JSONObject obj;
            try {
                obj = new JSONObject(s);
                // optString returns "" for a missing genre, url or downloadable, which still sets
                // urlUpdated when the stored value differs. A missing lat or lon gives null.
                String genre = obj.optString("genre");
                String url = obj.optString("url");
                String downloadable = obj.optString("downloadable");
                String lat = obj.optString("lat", null);
                String lon = obj.optString("lon", null);
                System.out.println("### genre:" + genre + "  url:" + url + "  downloadable:" + downloadable + "  lat:" + lat + "  lon:" + lon);
                // An absolute http or https url is kept as it is. Anything else, including an
                // empty url, is prefixed with AppState.baseUrl, so "v/1.mp4" becomes baseUrl +
                // "v/1.mp4".
                if (url.contains("http://") | url.contains("https://")) {
                    if (url != null && !url.equals(AppState.videoUrl)) {
                        AppState.urlUpdated = true;
                        AppState.videoUrl = url;
                    }
                } else {
                    url = AppState.baseUrl + url;
                    if (url != null && !url.equals(AppState.videoUrl)) {
                        AppState.urlUpdated = true;
                        AppState.videoUrl = url;
                    }
                }
                // urlUpdated is set here and cleared by the main screen. Any differing field raises it.
                if (genre != null && !genre.equals(AppState.genre)) {
                    AppState.urlUpdated = true;
                }
                // The stored value is replaced even when it is unchanged, so the comparison above
                // has to come first.
                AppState.genre = genre;

                if (downloadable != null && !downloadable.equals(AppState.downloadable)) {
                    AppState.urlUpdated = true;
                }
                AppState.downloadable = downloadable;

                if (lat != null && !lat.equals(AppState.latitude)) {
                    AppState.urlUpdated = true;
                }
                AppState.latitude = lat;

                if (lon != null && !lon.equals(AppState.longitude)) {
                    AppState.urlUpdated = true;
                }
                AppState.longitude = lon;

                AppLog.log("### result:  ConstantUtils.GENRE:" + AppState.genre + "  ConstantUtils.URL:" + AppState.videoUrl + "  ConstantUtils.DOWNLOADABLE:" + AppState.downloadable + "  ConstantUtils.LAT:" + AppState.latitude + "  ConstantUtils.LON:" + AppState.longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
