package com.zalrivik.bravelandpirate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

/** The start: runs the app from the launcher, printing each screen and how the run ends. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** Signs the package as installing an APK does, not with the certificate the game expects. */
	public static void install() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("30820100")};
	}

	/** Until closed, System.exit throws SecurityException "exit STATUS". */
	public static AutoCloseable trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		return () -> System.setSecurityManager(null);
	}

	@Test
	public void run() throws Exception {
		install();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		try (AutoCloseable trap = trapExit()) {
			while (intent != null) {
				System.out.println("Screen: " + intent.getComponent().getClassName());
				Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
				intent = shadowOf(activity).getNextStartedActivity();
			}
			System.out.println("The app opened no further screen.");
		} catch (SecurityException e) {
			// frames: checkExit, Runtime.exit, System.exit, then the app's caller
			System.out.println("The app ended: " + e.getMessage() + " in " + e.getStackTrace()[3]);
		}
	}
}
