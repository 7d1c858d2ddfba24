/*
 * Robolectric tests of the game screen: app start, the exit on a wrong signing certificate, the
 * banner and interstitial ads, and the activity-result processors with their state restore. Tests
 * that must get past the certificate check build the activity without onCreate and set its fields
 * by hand. They then call lifecycle methods directly and move the main looper's clock to run
 * delayed work.
 */
package com.jalnorix.tech.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorix.tech.parse.Parse;
import com.pujia.api.PujiaAIManager;
import com.unity3d.player.UnityPlayer;
import com.zalrivik.bravelandpirate.Launch;
import com.zalrivik.bravelandpirate.ParseApplication;
import com.zalrivik.bravelandpirate.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Counts every result it is offered and declines them all.
	 */
	public static class Declines implements PluginActivityResultProcessor {
		int seen;

		@Override
		public boolean processActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			seen++;
			return false;
		}
	}

	public static class Takes extends Declines {
		@Override
		public boolean processActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			super.processActivityResult(activity, requestCode, resultCode, data);
			// Accepts only request code 1, while the parent call still counts every offer.
			return requestCode == 1;
		}
	}

	/** The attached game screen with what onCreate sets before and after the certificate check. */
	private static CoreActivity behindCheck() {
		// get() stops short of onCreate, so the certificate check never runs here.
		CoreActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).get();
		activity.me = activity;
		PujiaAIManager.getInstance().init(activity, "key");
		ReflectionHelpers.setField(activity, "mUnityPlayer", new UnityPlayer(activity));
		return activity;
	}

	private static View topView(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// addContentView appends to the content frame, so its last child is the most recently
		// added overlay.
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void appStartInitialisesParse() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ParseApplication);
		assertEquals("YOUR_PARSE_APPLICATION_ID", ReflectionHelpers.getStaticField(Parse.class, "sApplicationId"));
	}

	@Test
	public void gameScreenExitsUnlessSignedWithExpectedCertificate() throws Exception {
		// A certificate other than the expected one, so create must end in System.exit.
		Launch.install();
		try (AutoCloseable trap = Launch.trapExit()) {
			Robolectric.buildActivity(UnityPlayerNativeActivity.class).create();
			fail("the certificate check let the game start");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
	}

	@Test
	public void bannerClosesAndReturnsFiveMinutesLater() {
		CoreActivity activity = behindCheck();
		activity.onResume();
		assertEquals(1, activity.adlayout.getChildCount());
		View close = topView(activity);
		assertTrue(close instanceof ImageView);

		close.performClick();
		assertEquals(0, activity.adlayout.getChildCount());
		assertEquals(View.INVISIBLE, close.getVisibility());
		// One second short of five minutes the banner is still gone; the final second lets the
		// delayed re-show run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(1));
		assertEquals(0, activity.adlayout.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, activity.adlayout.getChildCount());
	}

	@Test
	public void interstitialShowsOnResumeAfterPause() {
		CoreActivity activity = behindCheck();
		activity.onResume();
		assertEquals(1, activity.inst);
		activity.onPause();
		activity.onResume();
		assertEquals(3, activity.inst);
		topView(activity).performClick();
		assertEquals(2, activity.inst);
	}

	@Test
	public void processorsTakeResultsAndSurviveStateRestore() {
		CoreActivity activity = behindCheck();
		Takes takes = activity.registerActivityResultProcessor(Takes.class);
		Declines declines = activity.registerActivityResultProcessor(Declines.class);
		// A second registration of the same class hands back the first instance.
		assertSame(takes, activity.registerActivityResultProcessor(Takes.class));
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		activity.onActivityResult(2, Activity.RESULT_OK, null);
		// Takes is registered first. It takes request 1, so Declines never sees it; it declines
		// request 2, which Declines then sees, giving counts of 2 and 1.
		assertEquals(2, takes.seen);
		assertEquals(1, declines.seen);

		Bundle state = new Bundle();
		activity.onSaveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		// A round trip through a Parcel makes the facade go through writeToParcel and CREATOR
		// rather than staying the same object in the bundle.
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CoreActivity restored = behindCheck();
		restored.onRestoreInstanceState(Bundle.CREATOR.createFromParcel(parcel));
		restored.onActivityResult(1, Activity.RESULT_OK, null);
		// The restored Takes is a new object, so its count starts at zero and is 1 after one
		// result.
		assertEquals(1, restored.registerActivityResultProcessor(Takes.class).seen);
	}
}
