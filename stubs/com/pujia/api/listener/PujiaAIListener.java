// Stand-in for the Pujia ad SDK: the interstitial ad's listener.
package com.pujia.api.listener;

public interface PujiaAIListener {
	void onSuccess();

	void onFailure();

	void onClosed();
}
