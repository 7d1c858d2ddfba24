/*
 * Robolectric tests of the two splash screens. logo shows an image chosen by orientation and opens
 * start after three seconds, and start opens the game screen once its splash ad is dismissed or
 * fails to load.
 */
package com.midatec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalrivik.bravelandpirate.UnityPlayerNativeActivity;
import com.zalrivik.bravelandpirate.pj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private static int image(Activity splash) {
		// The image is the background of the first view in the column that fills the content
		// frame.
		ViewGroup column = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(column.getChildAt(0).getBackground()).getCreatedFromResId();
	}

	private static void opened(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		// Each hand-off also finishes the screen that made it.
		assertTrue(from.isFinishing());
	}

	@Test
	@Config(qualifiers = "port")
	public void logoShowsOrientationImageThenOpensStart() {
		logo splash = Robolectric.buildActivity(logo.class).create().get();
		assertEquals(R.drawable.pj0, image(splash));
		// At 2999 ms nothing has opened; one more millisecond reaches the 3000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		opened(splash, start.class);

		RuntimeEnvironment.setQualifiers("land");
		assertEquals(R.drawable.pj1, image(Robolectric.buildActivity(logo.class).create().get()));
	}

	@Test
	public void splashAdDismissedOrFailedOpensGameScreen() {
		start ad = Robolectric.buildActivity(start.class).create().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		opened(ad, UnityPlayerNativeActivity.class);

		// With no active network the splash ad fails to load at once, so the game screen opens
		// without any idling.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		opened(Robolectric.buildActivity(start.class).create().get(), UnityPlayerNativeActivity.class);
	}
}
