package com.ixvonex.extractor.host.nongp.resource;

import android.content.Context;

import com.ixvonex.extractor.host.nongp.bean.ResourceLoadResult;

import java.io.File;

/**
 * Picks the hot-fix jar to load: the newest downloaded one when it is newer than the library built
 * into the app, otherwise the built-in library.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private Context context;

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The built-in library needs no copying, so the callback runs at once.
     */
    public void init(Context context, CopyCallback callback) {
        this.context = context.getApplicationContext();
        callback.result();
    }

    public ResourceLoadResult loadResource(HotFixOperator operator) {
        long newest = operator.getNewestVersion();
        if (newest > HotFixOperator.BUILT_IN_VERSION && context != null) {
            File jar = operator.getJarFile(context, newest);
            if (jar.exists()) {
                ResourceLoadResult result = new ResourceLoadResult();
                result.mVersion = (int) newest;
                result.mFilePath = jar.getAbsolutePath();
                return result;
            }
        }
        return loadResourceFail(operator);
    }

    /**
     * The fallback after a failed load: the library built into the app.
     */
    public ResourceLoadResult loadResourceFail(HotFixOperator operator) {
        ResourceLoadResult result = new ResourceLoadResult();
        result.mVersion = HotFixOperator.BUILT_IN_VERSION;
        return result;
    }
}
