package com.jalnorix.tech.parse;

import android.content.Context;

/**
 * Keeps the app's Parse keys; no Parse server is reached from here.
 */
public final class Parse {
	static String sApplicationId;
	static String sClientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		sApplicationId = applicationId;
		sClientKey = clientKey;
	}
}
