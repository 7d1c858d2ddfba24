// Stand-in for the Pujia ad SDK's interstitial manager: covers the screen with a placeholder ad
// that closes when tapped. Showing fails when it was not started with init.
package com.pujia.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pujia.api.listener.PujiaAIListener;

public class PujiaAIManager {
	private static final PujiaAIManager sInstance = new PujiaAIManager();
	private String mAppKey;

	public static PujiaAIManager getInstance() {
		return sInstance;
	}

	public void init(Activity activity, String appKey) {
		mAppKey = appKey;
	}

	public void show(Activity activity, PujiaAIListener listener) {
		if (mAppKey == null) {
			listener.onFailure();
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("Ad - tap to close");
		ad.setBackgroundColor(Color.rgb(120, 0, 120));
		ad.setOnClickListener(v -> {
			((ViewGroup) v.getParent()).removeView(v);
			listener.onClosed();
		});
		activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onSuccess();
	}
}
