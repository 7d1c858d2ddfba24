/*
 * Robolectric tests of ObbDownloader on top of the downloader and licence stubs. setUp writes the
 * size and MD5 of a prepared byte array into GooglePlayObbConfig. The tests then check which files
 * check accepts or deletes, when download starts the service and what reaches the game, and that
 * restart schedules a relaunch before exiting.
 */
package com.jalnorix.tech.googleplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.unity3d.player.UnityPlayer;
import com.zalrivik.bravelandpirate.GooglePlayObbConfig;
import com.zalrivik.bravelandpirate.Launch;
import com.zalrivik.bravelandpirate.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ObbDownloaderTest {
	/** Longer than the hashed tail, whose first bytes are all that differs from the head. */
	private final byte[] mData = new byte[0x10016 + 4];
	private Activity mActivity;
	private File mObb;

	@Before
	public void setUp() throws Exception {
		mActivity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).get();
		new UnityPlayer(mActivity);
		mObb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/com.zalrivik.bravelandpirate/main.1.com.zalrivik.bravelandpirate.obb");
		Arrays.fill(mData, 4, 8, (byte) 7);
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// 0x10016 bytes from offset 4 end exactly at the last index, 65561, so the hash covers
		// everything but the first four bytes.
		md5.update(mData, 4, 0x10016);
		// %032x keeps the leading zeros that BigInteger drops, giving 32 lowercase hex digits.
		GooglePlayObbConfig.OBB_HASH = String.format("%032x", new BigInteger(1, md5.digest()));
		GooglePlayObbConfig.OBB_SIZE = mData.length;
	}

	@Test
	public void checkAcceptsOnlyTheExpectedFile() throws Exception {
		assertFalse(new ObbDownloader().check());
		Files.write(mObb.toPath(), mData);
		assertTrue(new ObbDownloader().check());

		Files.write(mObb.toPath(), Arrays.copyOf(mData, mData.length + 1));
		assertFalse(new ObbDownloader().check());
		assertFalse(mObb.exists());

		// The last byte lies inside the hashed range and the size stays the same, so only the hash
		// can reject this file.
		mData[mData.length - 1] = 1;
		Files.write(mObb.toPath(), mData);
		assertFalse(new ObbDownloader().check());
		assertFalse(mObb.exists());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(mActivity.getApplication()).getBroadcastIntents().get(1).getAction());
	}

	@Test
	public void downloadStartsServiceOnlyWithoutFileAndReportsUnlicensed() throws Exception {
		mObb.getParentFile().mkdirs();
		Files.write(mObb.toPath(), mData);
		new ObbDownloader().download();
		assertNull(shadowOf(mActivity).getNextStartedService());

		mObb.delete();
		ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class).create().get();
		// Binding to the service's component now yields the service's own binder, so the client's
		// bindService reaches its Messenger.
		shadowOf(mActivity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(mActivity, ObbDownloaderService.class), service.onBind(null));
		new ObbDownloader().download();
		Intent started = shadowOf(mActivity).getNextStartedService();
		assertEquals(ObbDownloaderService.class.getName(), started.getComponent().getClassName());
		// LicenseChecker refuses, so the service stores state 15, STATE_FAILED_UNLICENSED, but has
		// no client to tell yet.
		service.onStartCommand(started, 0, 1);
		// The service learns of its client only through a message to its Messenger. Idling runs
		// that exchange, and the stored state then reaches UnitySendMessage, logged under tag
		// Unity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PPGooglePlayObbDownloader._PPGooglePlay_Callback_DownloadStateChanged(15)",
				ShadowLog.getLogsForTag("Unity").get(0).msg);

		DownloadProgressInfo progress = new DownloadProgressInfo();
		progress.mOverallTotal = 9;
		// Progress reaches the log as JSON keyed by public field names, here mOverallTotal with 9.
		new ObbDownloader().onDownloadProgress(progress);
		assertTrue(ShadowLog.getLogsForTag("Unity").get(1).msg.contains("\"mOverallTotal\":9"));
	}

	@Test
	public void restartSetsRelaunchAlarmAndExits() throws Exception {
		long before = System.currentTimeMillis();
		try (AutoCloseable trap = Launch.trapExit()) {
			new ObbDownloader().restart();
			fail("restart did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		ScheduledAlarm alarm = shadowOf((AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The trigger time must lie between 100 ms after the call began and 100 ms after it ended.
		assertTrue(before + 100 <= alarm.getTriggerAtMs() && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 100);
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
