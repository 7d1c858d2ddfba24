// Stand-in for the Pujia ad SDK: the banner ad's listener.
package com.pujia.api.listener;

public interface PujiaABListener {
	void onSuccess();

	void onFailure();
}
