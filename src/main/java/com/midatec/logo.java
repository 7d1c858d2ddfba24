/*
 * Shows a centered splash image chosen by screen orientation, then after three seconds opens start
 * and closes itself. The view tree is built in code: an ImageView inside a vertical LinearLayout,
 * added to the window with centered frame gravity. Key presses bypass the default Activity
 * handling while this screen is up.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrivik.bravelandpirate.pj.R;

public class logo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		content.setLayoutParams(paramsContent);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView myView = new ImageView(this);
		// Any orientation other than portrait, including landscape or undefined, gets pj1.
		int nOrientation = this.getResources().getConfiguration().orientation;
		if (nOrientation == Configuration.ORIENTATION_PORTRAIT) {
			myView.setBackgroundResource(R.drawable.pj0);
		}else{
			//<!------------横屏判断加图片---------------!>
			myView.setBackgroundResource(R.drawable.pj1);
		}
		content.addView(myView);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		frameLayoutParams.gravity = Gravity.CENTER;
		addContentView(content, frameLayoutParams);
		
		// The Handler binds to the main looper here, so run executes on the UI thread 3000 ms
		// later; finish drops this screen from the back stack.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                startActivity(new Intent(logo.this,start.class));
                logo.this.finish();
			}
		}, 3000);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skips the default Activity key handling and reports every key as unhandled.
        return false;
    }

}
