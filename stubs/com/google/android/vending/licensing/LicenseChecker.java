// Stand-in for Google Play's licence server: none can be had here, so it refuses every check.
package com.google.android.vending.licensing;

import android.content.Context;

public final class LicenseChecker {
	public static boolean checkAccess(Context context) {
		return false;
	}
}
