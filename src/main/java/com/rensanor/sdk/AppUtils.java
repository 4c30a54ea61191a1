package com.rensanor.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides some static methods for retrieving information about apps on the phone
 *
 */
public class AppUtils {
	private static final String TAG = "AppUtils";

	public static final String EXTRA_TAB_ACTIVITY_START_CREATE_CHALLANGE = "TAB_ACTIVITY_START_CREATE_CHALLANGE";
	public static final int RESULT_FINISH = 5;
	
	/**
	 * This class fills the cache once, on the first appIsInstalled call, and never clears it.
	 * Packages installed or removed after that are not reflected until the static fields are
	 * reset.
	 */
	static List<ApplicationInfo> installedApps;
	static ArrayList<String> installedNonSystemPackageNames;
		
	/**
	 * Copies every name from the given list without filtering. System packages must already have
	 * been removed, which getInstalledApps does.
	 */
	private static ArrayList<String> getInstalledNonSystemPackageNames(List<ApplicationInfo> packages){
		ArrayList<String> installedNonSystemPackageNames = new ArrayList<String>();
		for(ApplicationInfo packageInfo: packages){
			installedNonSystemPackageNames.add(packageInfo.packageName);
		}
		return installedNonSystemPackageNames;
	}
	
	/**
	 * Apps with FLAG_SYSTEM set are left out. appIsInstalled therefore reports false for them even
	 * when they are present, while isPackageInstalled has no such filter.
	 */
	private static List<ApplicationInfo> getInstalledApps(Context ctx) {
	    PackageManager pm = ctx.getPackageManager();
	    List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
	    List<ApplicationInfo> installedNonSystemPackages = new ArrayList<ApplicationInfo>();
	    for (ApplicationInfo packageInfo : packages) {
	        if(!isSystemPackage(packageInfo)){
	            Log.d(TAG, "Installed package :" + packageInfo.packageName);
	            // Logging only. The result is null for a package without a launcher activity.
	            Log.d(TAG, "Launch Activity :" + pm.getLaunchIntentForPackage(packageInfo.packageName)); 
	            installedNonSystemPackages.add(packageInfo);
	        }
	    }
	    return installedNonSystemPackages;
	}

	private static boolean isSystemPackage(ApplicationInfo appInfo){
	   return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}
	
	/**
	 * Both static lists are assigned together here, so installedNonSystemPackageNames is non-null
	 * whenever installedApps is.
	 */
	protected static boolean appIsInstalled(String packageName, Context context){
		if(installedApps == null){
			installedApps = AppUtils.getInstalledApps(context);
			installedNonSystemPackageNames = AppUtils.getInstalledNonSystemPackageNames(installedApps);
		}
		
		Log.d(TAG, "installedApps.contains: " + packageName);
		Log.d(TAG, "installedNonSystemPackageNames.contains(packageName): " + installedNonSystemPackageNames.contains(packageName));
		
		return installedNonSystemPackageNames.contains(packageName);
	}
	
	/**
	 * Checks to see if a given package is installed
	 * 
	 * @param packagename Package to check, e.g. "com.rensanor.klotski"
	 * @param context
	 * @return true if the package is installed already
	 */
	protected static boolean isPackageInstalled(String packagename, Context context) {
	    PackageManager pm = context.getPackageManager();
	    try {
	        // Presence is decided only by whether the lookup throws. The flag affects what gets
	        // filled into the returned info, not the outcome.
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	/**
	 * Gets the version code for the current application
	 * @param context
	 * @return The current version
	 */
	private static String getVersionCode(Context context) {
		try {
		    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    Log.v(TAG, "Version Code: " + String.valueOf(pInfo.versionCode));
		    return String.valueOf(pInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
	        Log.v(TAG, e.toString());
	        return "-1";
	    }
	}
	
	/**
	 * Checks to see if a package is installed and is of a minimum version
	 * @param packagename Name of package to check, e.g. "com.rensanor.klotski"
	 * @param minVersionString Required minimum version for the installed package, e.g. "0.9.1"
	 * @param context
	 * @return true if the package version exists and is >= then the required minimum
	 */
	protected static boolean isUpToDateVersion(String packagename, String minVersionString, Context context){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			
			Version currentVersion = new Version(packageInfo.versionName);
			Version minVersion = new Version(minVersionString);
			
			// Trimming is required because Base64.DEFAULT ends its output with a newline. Without
			// it, none of the equals checks below could match.
			String signature = getSignature(context, packagename);
			if(signature != null)
				signature = signature.trim();
			
			// The Rensanor app itself must additionally carry one of the known signatures
			if((!packagename.equals("com.rensanor.rensanor")
					|| (signature != null
						&& (signature.equals("N0GDZZCGVuVloMY4G03th0SORGQ=")
						|| signature.equals("ayFZQ2rM2ZJIsvCoLmNZxrjgEyk=")
						|| signature.equals("X9z0+lF33TefzYRvYC+Up0J2ZJw="))))
					&& currentVersion != null && minVersion != null && currentVersion.compareTo(minVersion)>=0)
				return true;
			
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Returns on the first signature, so later entries in the array are never hashed. "SHA" yields
	 * a 20-byte digest, which is 28 Base64 characters ending in one '=', plus a newline. Returns
	 * null if the package or algorithm is missing.
	 */
	private static String getSignature(Context context, String packageName) {
	    PackageManager pm = context.getPackageManager(); 
	    try {
	        PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
	        for (Signature signature : packageInfo.signatures) {
	            if (packageInfo.packageName.equals(packageName)) {
	                MessageDigest md;
	                try {
	                    md = MessageDigest.getInstance("SHA");
	                } catch (NoSuchAlgorithmException e) {
	                	Log.e(TAG, "NoSuchAlgorithmException", e);
	                    return null;
	                }
	                md.update(signature.toByteArray());
	                String signatureString = Base64.encodeToString(md.digest(), Base64.DEFAULT);
	                Log.e("MY KEY HASH:", signatureString);
	                return signatureString;
	            }
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e(TAG, "NameNotFoundException", e);
	    } 
	    return null;
	}
	
	/**
	 * Attempt to detect whether this phone is online
	 * 
	 * @param context The context to get the connectivity manager from
	 * @return true if a network connection is established or being established
	 */	
	protected static boolean isOnline(Context context) {
		// Any exception, such as a SecurityException when ACCESS_NETWORK_STATE is not granted, is
		// reported as offline.
		try {
			ConnectivityManager cm =
		        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
			if(netWorkInfo != null){
				return netWorkInfo.isConnectedOrConnecting();
			}else{
				return false;
			}
	    }
		catch (Exception e) {
	        Log.v(TAG, "Error checking internet connection: ", e);
	    }
		return false;
	}
	
	/**
	 * Tries to detect whether this phone is rooted by looking for the SU command
	 * @return true if su is found
	 */
	protected static boolean isRooted(){
		return AppUtils.findBinary("su");
	}
	
	/**
	 * Checks only these fixed directories, not PATH, and tests existence only, not whether the
	 * file is executable.
	 */
	private static boolean findBinary(String binaryName) {
	    boolean found = false;
	    if (!found) {
	        String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", 
	                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
	        for (String where : places) {
	            if ( new File( where + binaryName ).exists() ) {
	                found = true;
	                break;
	            }
	        }
	    }
	    return found;
	}
	
	//always resets NDB
	protected static boolean getNDB(Context context){
		// The default of true applies only while the key is absent. The write below is
		// synchronous, so any later call returns false.
		boolean NDB = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NDB", true);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("NDB", false).commit();
		return NDB;
	}
}
