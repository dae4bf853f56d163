/*
 * Derives plugin file and folder paths from the private directory that Context.getDir returns for
 * DIR_BASE.
 */
package com.ixvonex.extractor.host.nongp.utils;

import android.content.Context;

import java.io.File;

/**
 * Builds paths under the app's private ixvonex_plugin directory; none of these methods create the
 * subdirectories.
 */
public class LoaderPathUtils {

    public static final String DIR_BASE = "ixvonex_plugin";
    public static final String DIR_DOWNLOAD = "ixvonex_download";
    public static final String DIR_LIBS = "ixvonex_libs";
    public static final String DIR_OPT = "ixvonex_opt";

    public static String getBaseDir(Context context) {
        // getDir creates the base directory itself if it is missing, unlike the subfolders.
        File dir = context.getDir(DIR_BASE, Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    public static String getBackupPath(Context context, String fileName) {
        // Every "jar" in the name becomes "bk"; for example, "plugin.jar" gives "plugin.bk" and
        // "jarx.jar" gives "bkx.bk".
        return getBaseDir(context) + File.separator + fileName.replace("jar", "bk");
    }

    public static String getLibsDir(Context context) {
        return getBaseDir(context) + File.separator + DIR_LIBS;
    }

    public static String getDownloadDir(Context context) {
        return getBaseDir(context) + File.separator + DIR_DOWNLOAD;
    }

    public static String getOptDir(Context context) {
        return getBaseDir(context) + File.separator + DIR_OPT;
    }

    public static String getPluginJarPath(Context context, String url) {
        // The url argument is appended unchanged as a file name under the base directory.
        return getBaseDir(context) + File.separator + url;
    }
}
