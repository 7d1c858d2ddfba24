/*
 * Waits out its countdown, ignoring ticks, then asks the activity to show the banner again. It
 * reaches the activity through the close listener's banner listener.
 */
package com.jalnorix.tech.core;

import android.os.CountDownTimer;

class RedisplayTimer extends CountDownTimer
{
	final CloseButtonListener closeListener;
	RedisplayTimer(final CloseButtonListener closeListener,final long millisInFuture,final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.closeListener=closeListener;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		
	}
	@Override
	public void onFinish() {
		closeListener.listener.activity.showBanner();
	}
}
