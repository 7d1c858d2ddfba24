// Stand-in for the Pujia ad SDK's banner manager: fills the given layout with a placeholder banner.
package com.pujia.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pujia.api.listener.PujiaABListener;

public class PujiaABManager {
	private static final PujiaABManager sInstance = new PujiaABManager();

	public static PujiaABManager getInstance() {
		return sInstance;
	}

	public void show(Activity activity, ViewGroup layout, PujiaABListener listener) {
		TextView banner = new TextView(activity);
		banner.setText("Banner ad");
		banner.setBackgroundColor(Color.rgb(0, 130, 60));
		layout.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 140));
		listener.onSuccess();
	}
}
