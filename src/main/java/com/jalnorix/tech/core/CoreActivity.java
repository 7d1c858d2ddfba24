/*
 * Extends Android's NativeActivity with a plugin facade, a signing check, analytics and two ad
 * placements. onCreate runs KTInit, which sets up analytics and the interstitial SDK, then exits
 * the process unless the first signing certificate matches. Each onResume tries an interstitial
 * first and then a banner, with inst tracking the lifecycle. Activity results and saved state pass
 * through a UnityPluginFacadeImpl that is created lazily.
 */
package com.jalnorix.tech.core;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pujia.api.PujiaABManager;
import com.pujia.api.PujiaAIManager;
import com.pujia.api.listener.PujiaAIListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * The responsibility of this activity is to forward Activity events to
 * the facade so that the facade has a chance to react to those events.
 */
public class CoreActivity extends NativeActivity implements UnityPluginFacade {
	private UnityPluginFacadeImpl mUnityPluginFacade;

  /**
   * 0:ready
   * 1:show
   * 2:pause
   * 3:onSuccess
   */
  int inst = 0;
  /**
   * True when showBanner may request a banner. showBanner clears it and the close button sets it
   * again, so only one banner request is live until the user closes it.
   */
  boolean bann = true;

  Activity me;
  LinearLayout adlayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mUnityPluginFacade != null) {
			// When a registered processor handles the result it returns true, and the default
			// handling in super is skipped.
			if (mUnityPluginFacade.processActivityResult(this, requestCode, resultCode, data)) {
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KTInit();
	}

	@Override
	protected void onPause() 
	{
      super.onPause();

      // Only the shown state becomes paused. A state of 3 is left alone while an interstitial is
      // open, so the next resume does not show a second one.
      if(inst==1)inst = 2;

    MobclickAgent.onPause(this);

  }

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// restoring the Facade implementation
		final Parcelable parcelable = savedInstanceState
				.getParcelable("com.jalnorix.tech.core.UnityPluginFacadeImpl");
		if (parcelable != null) {
			mUnityPluginFacade = (UnityPluginFacadeImpl) parcelable;
		}
	}
  private void KTInit() {

    me=this;

    //umeng
    AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");
    AnalyticsConfig.setChannel("勇者大陆-海盗");
    AnalyticsConfig.enableEncrypt(true);

    final String APPKEY = "YOUR_PUJIA_APPKEY";
    PujiaAIManager.getInstance().init(this, APPKEY);
    String charStr;
    PackageInfo packageInfo;
    try {
      packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      // Only the first signing certificate is checked. The hashCode of its char string must match
      // the single accepted case below; any other value exits the process.
      charStr = packageInfo.signatures[0].toCharsString();
    } catch (PackageManager.NameNotFoundException e1) {
        System.exit(0);
      return;
    }
    // exit unless the app is signed with the expected certificate
    switch(charStr.hashCode()){
      case -773051704:
        break;
      default:
        System.exit(0);
    }
  }
  //***********banner Ad start ****************************//

  final void showBanner(){

    if(!bann)return;
    bann = false;

    // Moves from ready to shown only on the first call, so an interstitial can appear only after
    // this first banner request and a later pause.
    if(inst==0)inst=1;

    // The container is created once and reused; later calls refill it after CloseButtonListener
    // has emptied it.
    if(adlayout==null){
      adlayout=new LinearLayout(this);
      addContentView(adlayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));
    }
    PujiaABManager.getInstance().show(this,adlayout,new BannerAdListener(this));
  }

  //***********banner Ad  end ****************************//



  //***********unity insert Ad start ****************************//
  private void showInterstitial() {
    // This runs only in the paused state. onSuccess sets inst to 3, and onClosed sets it back to 2
    // so the next resume shows another interstitial. A failure leaves it at 2, so the next resume
    // retries.
    if(inst==2){

      PujiaAIManager.getInstance().show(this, new PujiaAIListener() {
        @Override
        public void onSuccess() {
          inst = 3;
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onClosed() {
          inst = 2;

        }
      });
    }

  }


  //***********unity insert Ad  end ****************************//



  @Override
	protected void onResume() {

    showInterstitial();

    showBanner();

    MobclickAgent.onResume(this);
    super.onResume();

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      View decorView = findViewById(android.R.id.content);
      int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(flags);
    }

	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// storing the Facade implementation (in case orientation switch or
		// something else is happening)
		if (mUnityPluginFacade != null) {
			outState.putParcelable("com.jalnorix.tech.core.UnityPluginFacadeImpl", mUnityPluginFacade);
		}
	}

	@Override
	public <T extends PluginActivityResultProcessor> T registerActivityResultProcessor(final Class<T> processorClass) {
		// Created on the first registration, unless onRestoreInstanceState already supplied one.
		if (mUnityPluginFacade == null) {
			mUnityPluginFacade = new UnityPluginFacadeImpl();
		}
		return mUnityPluginFacade.registerActivityResultProcessor(processorClass);
	}
}
