/*
 * Static helpers that read this app's version from the PackageManager into shared fields and make
 * sure a directory exists.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import logging.Logger;

public class ChannelResolver {

  public static String versionName;

  public static long versionCode;


  public static void loadVersionInfo(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
      // If no package info comes back, or the package is not found, versionName and versionCode
      // keep their earlier values.
      if (packageInfo == null) {
        return;
      }
      versionName = packageInfo.versionName;
      // On Android P and above the long version code is read; on older versions the int field is
      // used.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        versionCode = packageInfo.getLongVersionCode();
      } else {
        versionCode = packageInfo.versionCode;
      }
    } catch (PackageManager.NameNotFoundException e) {
      Logger.INSTANCE.debug(e);
    }
  }

  public static boolean ensureDirectory(String directory) {
    if (!TextUtils.isEmpty(directory)) {
      File file = new File(directory);
      if (!file.exists() || !file.isDirectory()) {
        // A path that is not an existing directory is treated as a file and cut at its last
        // separator. For example, /a/b/c.txt becomes /a/b, which is then created with mkdirs. A
        // name with no separator becomes empty, and the method returns false.
        int index = directory.lastIndexOf(File.separator);
        if (index == -1) {
          directory = "";
        } else {
          directory = directory.substring(0, index);
        }
      }
    }
    if (TextUtils.isEmpty(directory)) {
      return false;
    }
    File file = new File(directory);
    if (file.exists() && file.isDirectory()) {
      return true;
    }
    return file.mkdirs();
  }
}
