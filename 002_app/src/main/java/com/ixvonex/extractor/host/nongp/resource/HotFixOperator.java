package com.ixvonex.extractor.host.nongp.resource;

import android.content.Context;

import com.ixvonex.extractor.host.nongp.jar.HotFixJarHelper;
import com.ixvonex.extractor.host.nongp.utils.LoaderPathUtils;

import java.io.File;

/**
 * Knows where the hot-fix jars are: a downloaded jar lies in the download directory under its
 * version's file name; the library built into the app has version BUILT_IN_VERSION and no file.
 */
public class HotFixOperator {
    public static final int BUILT_IN_VERSION = 1037;

    public long getNewestVersion() {
        return ResourceSpHelper.getFileNewestVersion();
    }

    public File getJarFile(Context context, long version) {
        return new File(LoaderPathUtils.getDownloadDir(context), HotFixJarHelper.getJarFileName(version));
    }
}
