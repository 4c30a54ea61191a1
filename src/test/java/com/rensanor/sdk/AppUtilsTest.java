/*
 * Checks AppUtils on a device faked by Robolectric. setUp clears the cached installed-app list so
 * that each test sees only the packages it installs. install registers a PackageInfo with the
 * shadow package manager. The tests then ask AppUtils about installed packages, version checks,
 * network state, a su file on disk, and getNDB.
 */
package com.rensanor.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	private Context context;

	@Before
	public void setUp() {
		// The package manager and connectivity manager that the tests fake are both taken from
		// this Robolectric application.
		context = RuntimeEnvironment.getApplication();
		// the installed apps are cached in static fields, which outlive one test
		AppUtils.installedApps = null;
	}

	/**
	 * Every package gets the same three-byte signature, and the Rensanor app test relies on it not
	 * matching. flags decides whether the package is a system app.
	 */
	private void install(String packageName, String versionName, int flags) {
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.versionName = versionName;
		packageInfo.applicationInfo = new ApplicationInfo();
		packageInfo.applicationInfo.packageName = packageName;
		packageInfo.applicationInfo.flags = flags;
		packageInfo.signatures = new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		shadowOf(context.getPackageManager()).installPackage(packageInfo);
	}

	@Test
	public void installedApps() {
		install("com.example.game", "1.0", 0);
		install("com.example.system", "1.0", ApplicationInfo.FLAG_SYSTEM);

		// The FLAG_SYSTEM package counts for isPackageInstalled but not for appIsInstalled, so the
		// two calls differ only on system packages.
		assertTrue(AppUtils.appIsInstalled("com.example.game", context));
		assertFalse(AppUtils.appIsInstalled("com.example.system", context));
		assertTrue(AppUtils.isPackageInstalled("com.example.system", context));
		assertFalse(AppUtils.isPackageInstalled("com.example.missing", context));
	}

	@Test
	public void upToDateVersion() {
		install("com.example.game", "0.10", 0);
		install("com.rensanor.rensanor", "9.0", 0);

		// Installed "0.10" is compared number by number. Against 0.9.1 it wins because 10 beats 9
		// at the second number. Against 0.10.0 the missing third number counts as 0, so they are
		// equal and still up to date. Against 0.11 it loses because 11 is above 10.
		assertTrue(AppUtils.isUpToDateVersion("com.example.game", "0.9.1", context));
		assertTrue(AppUtils.isUpToDateVersion("com.example.game", "0.10.0", context));
		assertFalse(AppUtils.isUpToDateVersion("com.example.game", "0.11", context));
		assertFalse(AppUtils.isUpToDateVersion("com.example.missing", "0.1", context));
		// a signature that isn't one of the Rensanor app's known ones is refused
		assertFalse(AppUtils.isUpToDateVersion("com.rensanor.rensanor", "1.0", context));
	}

	@Test
	public void online() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric starts with an active network, so isOnline stays true until the shadow's
		// active network info is set to null.
		assertTrue(AppUtils.isOnline(context));

		shadowOf(connectivityManager).setActiveNetworkInfo(null);

		assertFalse(AppUtils.isOnline(context));
	}

	@Test
	public void rootedWhenSuIsFound() throws Exception {
		assertFalse(AppUtils.isRooted());

		File place = new File("/data/local/");
		File su = new File(place, "su");
		// madePlace is true only when this test created /data/local. Only then does cleanup remove
		// it and its parent, and the parent's delete fails if it is not empty.
		boolean madePlace = !place.exists() && place.mkdirs();
		try {
			assertTrue(su.createNewFile());
			assertTrue(AppUtils.isRooted());
		} finally {
			su.delete();
			if (madePlace) {
				place.delete();
				place.getParentFile().delete();
			}
		}
	}

	@Test
	public void ndbIsTrueOnlyOnce() {
		// The first call gives true and every later call gives false, so these assertions must
		// stay in this order.
		assertTrue(AppUtils.getNDB(context));
		assertFalse(AppUtils.getNDB(context));
	}
}
