// Stand-in for the Pujia ad SDK's splash manager: shows a placeholder ad for the given time.
// Loading fails when it was not started with init or when the device has no network.
package com.pujia.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.pujia.api.listener.PujiaASplashAdListener;

public class PujiaAFSManager {
	private static final PujiaAFSManager sInstance = new PujiaAFSManager();
	private String mAppId;

	public static PujiaAFSManager getInstance() {
		return sInstance;
	}

	public void init(Activity activity, String appId) {
		mAppId = appId;
	}

	public void loadAdSplashStyle(Activity activity, int style, PujiaASplashAdListener listener, int showMillis, boolean skippable) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (mAppId == null || network == null || !network.isConnected()) {
			listener.onSplashLoadFailed();
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("Splash ad");
		ad.setBackgroundColor(Color.rgb(0, 90, 160));
		activity.setContentView(ad);
		listener.onSplashPresent();
		new Handler(Looper.getMainLooper()).postDelayed(listener::onSplashDismiss, showMillis);
	}
}
