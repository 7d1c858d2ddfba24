// Stand-in for the Umeng analytics SDK's session agent: logs each session's start and end.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("MobclickAgent", "session start: " + context.getClass().getName() + ", key " + AnalyticsConfig.sAppkey
				+ ", channel " + AnalyticsConfig.sChannel);
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "session end: " + context.getClass().getName());
	}
}
