/*
 * Initializes the Pujia ad SDK, requests a splash ad, and moves to UnityPlayerNativeActivity when
 * the ad is dismissed or fails to load. go starts that activity and finishes this one, so back
 * does not return here.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pujia.api.PujiaAFSManager;
import com.pujia.api.listener.PujiaASplashAdListener;
import com.zalrivik.bravelandpirate.UnityPlayerNativeActivity;

public class start extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PujiaAFSManager.getInstance().init(this, "YOUR_PUJIA_APP_ID");
        PujiaAFSManager.getInstance().loadAdSplashStyle(this, 289, new PujiaASplashAdListener() {

            @Override
            public void onSplashPresent() {

            }

            @Override
            public void onSplashLoadFailed() {
               go();
            }

            @Override
            public void onSplashDismiss() {
                go();
            }
        }, 6000, true);
    }

    private void go() {

        startActivity(new Intent(start.this, UnityPlayerNativeActivity.class)); // 需要跳转的界面
        finish();
    }

}
