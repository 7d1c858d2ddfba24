// Stand-in for the Pujia ad SDK: the splash ad's listener.
package com.pujia.api.listener;

public interface PujiaASplashAdListener {
	void onSplashPresent();

	void onSplashLoadFailed();

	void onSplashDismiss();
}
