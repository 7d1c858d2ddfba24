// Stand-in for the Umeng analytics SDK's settings: keeps them for MobclickAgent.
package com.umeng.analytics;

public class AnalyticsConfig {
	static String sAppkey;
	static String sChannel;

	public static void setAppkey(String appkey) {
		sAppkey = appkey;
	}

	public static void setChannel(String channel) {
		sChannel = channel;
	}

	public static void enableEncrypt(boolean encrypt) {
	}
}
