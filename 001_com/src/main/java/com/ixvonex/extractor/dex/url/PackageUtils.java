/*
 * Reads the installed-package record for a package name from PackageManager and copies its label,
 * install times, version data and, optionally, its icon into an AppInfo.
 */
package com.ixvonex.extractor.dex.url;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class PackageUtils {

    public static AppInfo getAppInfo(Context mContext, String packageName) {
	return getAppInfo(mContext, packageName, false);
    }

    /**
     * Returns null for a null name or null context, for a package that is not installed
     * (NameNotFoundException), or when the record has no applicationInfo. loadIcon is unboxed, so
     * it must not be null.
     */
    public static AppInfo getAppInfo(Context mContext, String packageName, Boolean loadIcon) {

	AppInfo version = null;
	if (packageName == null) {
	    return version;
	}
	if ("" == packageName) {
	    return version;
	}
	if (mContext == null) {
	    return version;
	}
	PackageManager pm = mContext.getPackageManager();
	try {
	    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
	    if (packageInfo.applicationInfo != null) {
		version = new AppInfo();
		version.appLabel = packageInfo.applicationInfo.loadLabel(pm).toString();
		version.firstInstallTime = packageInfo.firstInstallTime;
		version.lastUpdateTime = packageInfo.lastUpdateTime;
		version.packageName = packageInfo.packageName;
		version.versionCode = packageInfo.versionCode;
		version.versionName = packageInfo.versionName;
		// The icon is loaded only on request, so the two-argument overload never loads a Drawable.
		if (loadIcon) {
		    version.icon = packageInfo.applicationInfo.loadIcon(pm);
		}
	    }
	} catch (PackageManager.NameNotFoundException e) {
	    e.printStackTrace();
	}
	return version;
    }

    /**
     * Filled field by field by the enclosing class, which nested-class access allows. Callers can
     * read only versionName.
     */
    public static class AppInfo {
	private String   packageName;
	private long     firstInstallTime;
	private long     lastUpdateTime;
	private int      versionCode;
	private String   versionName;
	private Drawable icon;
	private String   appLabel;

	public String getVersionName() {
	    return versionName;
	}
    }
}
