/*
 * Checks for and downloads the Google Play main expansion (OBB) file of a Unity game, and forwards
 * download events to a Unity object. The constructor reads an optional expected size and MD5 from
 * a per-package config class. check() finds the file for the installed version code, and
 * verifyObb() tests it, deleting files that fail. download() starts the downloader service when
 * needed and connects a client stub; the service then calls onServiceConnected and the progress
 * callbacks. connect() and disconnect() reuse that stub.
 */
package com.jalnorix.tech.googleplay;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.jalnorix.tech.core.UnityCallbackManager;
import com.jalnorix.tech.util.Utilities;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ObbDownloader implements IDownloaderClient
{
	private IStub mDownloaderClientStub;
	private IDownloaderService mRemoteService;
	
	private long mObbSize;
	private String mObbHash;
	
	private UnityPlayer findPlayer(View view)
	{
		if(view == null)
			return null;
		else if(view instanceof UnityPlayer)
			return (UnityPlayer)view;
		else if(view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup)view;
			
			for(int i = 0; i < group.getChildCount(); i++)
			{
				UnityPlayer player = findPlayer(group.getChildAt(i));
				
				if(player != null)
					return player;
			}
		}
		
		return null;
	}
	
	public ObbDownloader()
	{
		Class<?> obbConfig = null;
		String bundleId = UnityPlayer.currentActivity.getPackageName();
		
		try
		{
			// If the config class or either field is missing, mObbSize stays 0 and mObbHash stays
			// null, which turns off the size check or the hash check.
			obbConfig = Class.forName(bundleId + ".GooglePlayObbConfig");
		}
		catch(ClassNotFoundException exception) {}
		
		if(obbConfig != null)
		{
			try
			{
				mObbSize = obbConfig.getField("OBB_SIZE").getLong(null);
			}
			catch(NoSuchFieldException | IllegalAccessException exception) {}
			
			try
			{
				mObbHash = (String)obbConfig.getField("OBB_HASH").get(null);
			}
			catch(NoSuchFieldException | IllegalAccessException exception) {}
		}
	}
	
	private boolean verifyObb(File file)
	{
		final Activity activity = UnityPlayer.currentActivity;
		
		// A file larger than expected is deleted and the media scanner is told about the removed
		// path. A smaller file is kept but still fails.
		if(mObbSize > 0)
		{
			long fileLength = file.length();
			
			if(fileLength > mObbSize)
			{
				if(file.delete())
				{
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(file);
					mediaScanIntent.setData(contentUri);
					activity.sendBroadcast(mediaScanIntent);
				}
			}
			
			if(fileLength != mObbSize)
				return false;
		}
		
		// Without an expected hash, passing the size check, or having none, is enough.
		if(TextUtils.isEmpty(mObbHash))
			return true;
		
		byte[] md5sum = null;
		
		try(FileInputStream stream = new FileInputStream(file))
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			long fileLength = file.length();
			// only the tail of the file is hashed
			long skipLength = fileLength - Math.min(fileLength, 0x10016);
			stream.skip(skipLength);
			byte[] buffer = new byte[1024];
			
			// The first pass adds zero bytes. Each later read adds what it returned, until the end
			// of the stream gives -1.
			for(int readLength = 0; readLength != -1; readLength = stream.read(buffer))
			{
				digest.update(buffer, 0, readLength);
			}
			
			md5sum = digest.digest();
		}
		catch(IOException | NoSuchAlgorithmException e) {}
		
		// An I/O failure or a missing MD5 algorithm leaves md5sum null, and the check fails
		// without deleting the file.
		if(md5sum == null)
			return false;
		
		StringBuilder stringBuilder = new StringBuilder(32);
		
		for(int i = 0; i < md5sum.length; i++)
			stringBuilder.append(Integer.toString((md5sum[i] & 0xFF) + 0x100, 16).substring(1));
		
		if(!mObbHash.equals(stringBuilder.toString()))
		{
			if(file.delete())
			{
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(file);
				mediaScanIntent.setData(contentUri);
				activity.sendBroadcast(mediaScanIntent);
			}
			
			return false;
		}
		
		return true;
	}
	
	public boolean check()
	{
		Utilities.checkObb();
		final Activity activity = UnityPlayer.currentActivity;
		int versionCode = 0;
		
		try
		{
			String bundleId = activity.getPackageName();
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(bundleId, 0);
			// If the lookup fails, versionCode stays 0 and the file name is built for version 0.
			versionCode = packageInfo.versionCode;
		}
		catch(NullPointerException | PackageManager.NameNotFoundException exception)
		{
		}
		
		// true asks for the main expansion file, not the patch file.
		String fileName = Helpers.getExpansionAPKFileName(activity, true, versionCode);
		
		if(fileName == null)
			return false;
		
		File obbFile = new File(Helpers.generateSaveFileName(activity, fileName));
		
		if(!obbFile.exists())
			return false;
		
		return verifyObb(obbFile);
	}
	
	public void download()
	{
		final Activity activity = UnityPlayer.currentActivity;
		
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				try
				{
					// The pending intent relaunches this activity class, clearing activities above
					// it, and is handed to the downloader service.
					Intent launchIntent = new Intent(activity, activity.getClass());
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					final PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(activity, pendingIntent, ObbDownloaderService.class);
					
					// A client stub is created only when a download is needed. Any earlier stub is
					// disconnected first, so the service talks to a single client.
					if(startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED)
					{
						if(mDownloaderClientStub != null)
							mDownloaderClientStub.disconnect(activity);
						
						mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(ObbDownloader.this, ObbDownloaderService.class);
						mDownloaderClientStub.connect(activity);
					}
				}
				catch(PackageManager.NameNotFoundException exception) {}
			}
		});
	}
	
	public void connect()
	{
		// Requires download() to have created the stub first; before that, mDownloaderClientStub
		// is null.
		mDownloaderClientStub.connect(UnityPlayer.currentActivity);
	}
	
	public void disconnect()
	{
		mDownloaderClientStub.disconnect(UnityPlayer.currentActivity);
	}
	
	@Override
	public void onDownloadProgress(DownloadProgressInfo progress)
	{
		// Progress is passed on as the library object; state changes below are passed as their
		// decimal string.
		UnityCallbackManager.getInstance().notifyUnityObject("PPGooglePlayObbDownloader", "_PPGooglePlay_Callback_DownloadProgress", progress);
	}
	
	@Override
	public void onDownloadStateChanged(int state)
	{
		UnityCallbackManager.getInstance().notifyUnityObject("PPGooglePlayObbDownloader", "_PPGooglePlay_Callback_DownloadStateChanged", String.valueOf(state));
	}
	
	@Override
	public void onServiceConnected(Messenger m)
	{
		mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		// Registers the stub's messenger with the service so later progress and state messages
		// reach this client.
		mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}
	
	public void restart()
	{
		final Activity activity = UnityPlayer.currentActivity;
		final Intent intent = new Intent(activity, activity.getClass());
		// The alarm fires 100 ms from now on wall-clock time and relaunches the activity.
		// FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, and
		// System.exit then ends the current process.
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmMgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		alarmMgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
		System.exit(0);
	}
}
