/*
 * Handles a click on the banner close image: it empties the banner container, hides the image,
 * sets bann so showBanner may run again, and starts a RedisplayTimer.
 */
package com.jalnorix.tech.core;

import android.view.View;
import android.widget.ImageView;

class CloseButtonListener implements View.OnClickListener
{
	
	private final ImageView imageView;
	final BannerAdListener listener;
	
	CloseButtonListener(final BannerAdListener listener,final ImageView imageView)
	{
		this.listener=listener;
		this.imageView=imageView;
	}
	
	@Override
	public void onClick(final View v)
	{
		listener.activity.adlayout.removeAllViews();
		imageView.setVisibility(View.INVISIBLE);
		
		listener.activity.bann = true;
		// 5 × 60 × 1000 = 300000 ms; the 1000 ms ticks do nothing, only the finish matters.
		new RedisplayTimer(this,5*60*1000,1000).start();//再表示(5分後
		
	}
	
}
