// Downloader library replacement: the download service's base. Only Google Play's licence tells
// where the file lies; the licence stand-in refuses, so the service reports the unlicensed state.
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.licensing.LicenseChecker;

public abstract class DownloaderService extends Service {
	private int mState;
	private Messenger mClient;
	private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			mClient = msg.replyTo;
			notifyClient();
		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!LicenseChecker.checkAccess(this)) {
			mState = IDownloaderClient.STATE_FAILED_UNLICENSED;
			notifyClient();
		}
		return START_NOT_STICKY;
	}

	private void notifyClient() {
		if (mClient != null && mState != 0) {
			try {
				mClient.send(Message.obtain(null, 0, mState, 0));
			} catch (RemoteException e) {
				mClient = null;
			}
		}
	}
}
