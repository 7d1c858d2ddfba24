package com.jalnorix.tech.core;

import android.app.Activity;
import android.content.Intent;

/**
 * Implemented by a plug-in; returns true when it takes the activity result.
 */
public interface PluginActivityResultProcessor {
	boolean processActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
