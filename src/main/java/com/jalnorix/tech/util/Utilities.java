package com.jalnorix.tech.util;

import com.google.android.vending.expansion.downloader.Helpers;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public final class Utilities {
	/**
	 * Makes sure the app's OBB folder, where expansion files are saved, exists.
	 */
	public static void checkObb() {
		new File(Helpers.getSaveFilePath(UnityPlayer.currentActivity)).mkdirs();
	}
}
