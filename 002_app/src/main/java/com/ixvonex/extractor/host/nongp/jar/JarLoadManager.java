/*
 * Keeps one process-wide proxy from the hot-fix library. loadJar uses the app's own class loader
 * when the resource has no file path, and otherwise a DexClassLoader over the jar. It then
 * instantiates PROXY_CLASS and records its version. Callers pass log, HTTP and getter callbacks
 * through setProxyClientCallBack and request interfaces by type from getHotFixInterface; both
 * depend on a successful load. removeProxyClientCallBack drops the proxy and resets the version to
 * 0.
 */
package com.ixvonex.extractor.host.nongp.jar;

import android.content.Context;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.base.ytb.deximpl.IHotFixProxyInterface;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.host.nongp.bean.JarLoadResult;
import com.ixvonex.extractor.host.nongp.bean.ResourceLoadResult;
import com.ixvonex.extractor.host.nongp.constance.JarConstant;
import com.ixvonex.extractor.host.nongp.utils.FileUtils;
import com.ixvonex.extractor.host.nongp.utils.LoaderPathUtils;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Loads the hot-fix library (a downloaded jar, or the one built into the app when the resource
 * has no file) and hands out its interfaces.
 */
public class JarLoadManager {
    /**
     * The library's class that creates the interfaces by type.
     */
    public static final String PROXY_CLASS = "com.ixvonex.extractor.dex.HotFixProxyImpl";
    /**
     * volatile, so the unlocked check in getInstance sees a fully constructed instance.
     */
    private static volatile JarLoadManager instance;
    /**
     * This is the context of the first getInstance call, and later callers' contexts are ignored.
     * It locates the optimized-dex directory.
     */
    private final Context context;
    /**
     * Null until a load succeeds, and null again after removeProxyClientCallBack. A failed load
     * leaves the previous proxy in place.
     */
    private IHotFixProxyInterface proxy;
    /**
     * 0 before any successful load and after removeProxyClientCallBack.
     */
    private int currentJarVersion;

    private JarLoadManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from each creating one.
     */
    public static JarLoadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JarLoadManager.class) {
                if (instance == null) {
                    instance = new JarLoadManager(context);
                }
            }
        }
        return instance;
    }

    public int getCurrentJarVersion() {
        return currentJarVersion;
    }

    /**
     * synchronized, so two loads cannot interleave their writes to proxy and currentJarVersion.
     * The version and path go into the result even when the load fails; the class loader is set
     * only on success.
     */
    public synchronized JarLoadResult loadJar(ResourceLoadResult resource) {
        JarLoadResult result = new JarLoadResult();
        result.setJarVersionCode(resource.mVersion);
        result.getJarInfo().setFilePath(resource.mFilePath);
        long start = System.currentTimeMillis();
        try {
            ClassLoader loader;
            // A null path selects the built-in library, which is loaded through the app's own
            // class loader, so no file or dex directory is needed.
            if (resource.mFilePath == null) {
                loader = JarLoadManager.class.getClassLoader();
            } else {
                File jar = new File(resource.mFilePath);
                if (!jar.exists()) {
                    result.setErrorCode(JarConstant.LOAD_FAIL_FILE_NOT_FOUND);
                    result.setErrorMsg("jar not found: " + resource.mFilePath);
                    return result;
                }
                // DexClassLoader needs a writable directory for its optimized output. If that
                // directory cannot be created, the load stops before any class is loaded.
                String optDir = LoaderPathUtils.getOptDir(context);
                if (!FileUtils.makeDirs(optDir + File.separator)) {
                    result.setErrorCode(JarConstant.LOAD_FAIL_MKDIR_OPT_ERROR);
                    result.setErrorMsg("cannot create " + optDir);
                    return result;
                }
                result.getJarInfo().setFileSize(jar.length());
                // The parent is the app's loader, so interfaces both sides share, such as
                // IHotFixProxyInterface, resolve to the same type and the cast below works.
                loader = new DexClassLoader(jar.getAbsolutePath(), optDir, null, JarLoadManager.class.getClassLoader());
            }
            // The cast happens before the assignment. An object of the wrong type throws
            // ClassCastException, which ends as LOAD_FAIL_UNKNOWN and leaves the old proxy
            // untouched.
            proxy = (IHotFixProxyInterface) loader.loadClass(PROXY_CLASS).newInstance();
            currentJarVersion = resource.mVersion;
            result.setClassLoader(loader);
        } catch (ClassNotFoundException e) {
            result.setErrorCode(JarConstant.LOAD_FAIL_JAR_PACKAGE_NAME_NOT_FOUND);
            result.setErrorMsg(e.toString());
        } catch (Exception e) {
            result.setErrorCode(JarConstant.LOAD_FAIL_UNKNOWN);
            result.setErrorMsg(e.toString());
        }
        // Reached after success or a caught exception; the two early returns skip it.
        result.getJarInfo().setTimeCons(System.currentTimeMillis() - start);
        return result;
    }

    /**
     * Does nothing while no proxy is loaded, so call it after a successful loadJar.
     */
    public void setProxyClientCallBack(IHotFixLog log, IHotFixHttpRequest http, IHotFixGetter getter) {
        if (proxy != null) {
            proxy.setLog(log);
            proxy.setHttp(http);
            proxy.setGetter(getter);
        }
    }

    public void removeProxyClientCallBack() {
        proxy = null;
        currentJarVersion = 0;
    }

    /**
     * Returns null while no proxy is loaded; otherwise it returns whatever the proxy creates for
     * that type.
     */
    public IHotFixBase getHotFixInterface(int interfaceType) {
        return proxy == null ? null : proxy.createInterface(interfaceType);
    }
}
