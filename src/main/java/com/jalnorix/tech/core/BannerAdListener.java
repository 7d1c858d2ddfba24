/*
 * Handles the result of a banner ad request. On success it places a 60×60 clickable close image in
 * the bottom-right corner of the activity held in CoreActivity.me. Clicks on that image go to a
 * CloseButtonListener, which reaches the activity back through this listener's activity field.
 */
package com.jalnorix.tech.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pujia.api.listener.PujiaABListener;

import java.io.IOException;
import java.io.InputStream;

class BannerAdListener implements PujiaABListener{

    final CoreActivity activity;

	BannerAdListener(final CoreActivity act){
        activity=act;
    }

	@Override
	public void onSuccess() {

		ImageView image = new ImageView(activity.me);
		image.setClickable(true);

		InputStream stream = getClass().getResourceAsStream("/assets/adclose_btn.png");
		Drawable drawable = new BitmapDrawable(stream);
		try { stream.close(); } catch (IOException e) {}
		image.setBackgroundDrawable(drawable);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(60, 60);
		params.bottomMargin=40;
		params.topMargin = 40;
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		// The image is added as its own content view, not inside adlayout, so clearing adlayout on
		// close leaves it in place and CloseButtonListener hides it instead.
		activity.me.addContentView(image,params);

		//监听
		image.setOnClickListener(new CloseButtonListener(this,image));
	}

	@Override
	public void onFailure() {
	}
}
