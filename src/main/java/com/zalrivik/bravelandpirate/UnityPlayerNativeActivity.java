package com.zalrivik.bravelandpirate;

import android.os.Bundle;

import com.jalnorix.tech.core.CoreActivity;
import com.unity3d.player.UnityPlayer;

/**
 * The game screen: hosts the Unity player and passes pause, resume and destroy to it.
 */
public class UnityPlayerNativeActivity extends CoreActivity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}
}
