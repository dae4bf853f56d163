/*
 * Hands callers an interface from a hot-fix jar, loading or reloading the jar on demand.
 * requestHotFixInterface compares the version JarLoadManager has loaded with the newest downloaded
 * version from ResourceSpHelper. It runs startLoadJar when nothing is loaded or a newer jar
 * exists, then records the loaded version and asks JarLoadManager for the interface. A successful
 * load registers log, request and getter callbacks on JarLoadManager, and destroy removes them.
 * destroy and requestHotFixInterface are synchronized on the one shared instance.
 */
package com.ixvonex.extractor.host.nongp;

import android.content.Context;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.host.common.HotFixGetter;
import com.ixvonex.extractor.host.common.HotFixLog;
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl;
import com.ixvonex.extractor.host.host_interface.IHotFixProxyService;
import com.ixvonex.extractor.host.nongp.bean.JarInfo;
import com.ixvonex.extractor.host.nongp.bean.JarLoadResult;
import com.ixvonex.extractor.host.nongp.bean.ResourceLoadResult;
import com.ixvonex.extractor.host.nongp.jar.JarLoadManager;
import com.ixvonex.extractor.host.nongp.resource.HotFixOperator;
import com.ixvonex.extractor.host.nongp.resource.ResourceManager;
import com.ixvonex.extractor.host.nongp.resource.ResourceSpHelper;
import com.ixvonex.extractor.host.nongp.utils.HotFixLanvoTix;

import logging.Logger;

public class HotFixProxyService implements IHotFixProxyService {
    public static final String TAG = "HotFixProxyService";
    /**
     * Holds the application context from init, or the one taken from NonGpApplication on the first
     * request if init was never called.
     */
    public Context mContext;

    private HotFixProxyService() {
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and JVM class
     * initialisation makes that creation happen only once.
     */
    public static class ClassHolder {
        public static HotFixProxyService INSTANCE = new HotFixProxyService();
    }

    public static HotFixProxyService getInstance() {
        return HotFixProxyService.ClassHolder.INSTANCE;
    }

    public void init(Context context) {
        // Storing the application context rather than the caller's context keeps the singleton
        // from holding an Activity.
        this.mContext = context.getApplicationContext();
    }

    public synchronized void destroy() {
        JarLoadManager.getInstance(mContext).removeProxyClientCallBack();
    }

    /**
     * 检查热修复jar包是否已加载，未加载或有更新的版本时去加载，加载成功后返回接口
     *
     * @param interfaceType 接口类型
     */
    @Override
    public synchronized IHotFixBase requestHotFixInterface(int interfaceType) {
        if (this.mContext == null) {
            this.mContext = NonGpApplication.Companion.getContext();
        }
        int currLoadedJarVersion = JarLoadManager.getInstance(this.mContext)
                .getCurrentJarVersion();
        long latestDownloadedJarVersion = ResourceSpHelper.getFileNewestVersion();
        Logger.INSTANCE.log("requestHotFixInterface interfaceType="
                        + interfaceType
                        + ", currLoadedJarVersion="
                        + currLoadedJarVersion
                        + ", latestDownloadedJarVersion="
                        + latestDownloadedJarVersion,
                new Object[0]
        );
        // For example, a loaded version of 0 always triggers a load, loaded 5 with 7 downloaded
        // reloads, and loaded 7 with 7 downloaded skips loading. The version is read again
        // afterwards because startLoadJar may change it or leave it at 0 on failure.
        if (currLoadedJarVersion <= 0 || latestDownloadedJarVersion > currLoadedJarVersion) {
            //没有加载热修复 || 有更新的 jar 再加载
            startLoadJar();
            currLoadedJarVersion = JarLoadManager.getInstance(this.mContext).getCurrentJarVersion();
        }

        // Only a positive version is saved as current and used; otherwise the caller gets null.
        if (currLoadedJarVersion > 0) {
            ResourceSpHelper.setFileCurrentVersion(currLoadedJarVersion);
            return JarLoadManager.getInstance(this.mContext).getHotFixInterface(interfaceType);
        }

        return null;
    }

    /**
     * 加载资源和jar，成功后设置回调
     */
    private synchronized void startLoadJar() {
        // loadJar consumes this result, so the resource step must come first.
        ResourceLoadResult resourceLoadResult = ResourceManager.getInstance().loadResource(new HotFixOperator());
        HotFixLanvoTix.loadJar();
        //尝试加载 jar
        JarLoadResult loadResult = JarLoadManager.getInstance(this.mContext).loadJar(resourceLoadResult);
        // Callbacks are registered only after a successful load, so a failed jar never receives
        // them.
        if (loadResult.isSuccess()) {
            jarLoadSuccess();
            HotFixLanvoTix.loadJarSucc(loadResult.getJarInfo());
            setCrashHeaderInfo();
            return;
        }
        JarInfo jarInfo = loadResult.getJarInfo();
        if (jarInfo == null) {
            //没有jar信息，只记录失败
            HotFixLanvoTix.loadJarFail(loadResult.getErrorCode(), loadResult.getErrorMsg(), jarInfo);
            return;
        }
        //加载失败且jar版本不是1037时，加载备用资源再试一次
        if (jarInfo.getVersion() != 1037) {
            // The retry uses the resource from loadResourceFail, and only the retry's outcome is
            // reported; the first failure is not.
            ResourceLoadResult assetResourceLoadResult = ResourceManager.getInstance().loadResourceFail(new HotFixOperator());
            JarLoadResult assetLoadResult = JarLoadManager.getInstance(this.mContext).loadJar(assetResourceLoadResult);
            if (assetLoadResult.isSuccess()) {
                jarLoadSuccess();
                HotFixLanvoTix.loadJarSucc(assetLoadResult.getJarInfo());
            } else {
                HotFixLanvoTix.loadJarFail(assetLoadResult.getErrorCode(), assetLoadResult.getErrorMsg(), assetLoadResult.getJarInfo());
            }
            return;
        }
        //版本1037的jar也加载失败，只记录失败
        HotFixLanvoTix.loadJarFail(loadResult.getErrorCode(), loadResult.getErrorMsg(), jarInfo);
    }

    private void jarLoadSuccess() {
        // Each successful load, including a successful retry, builds new instances that
        // JarLoadManager holds until destroy removes them.
        HotFixRequestImpl requestImpl = new HotFixRequestImpl();
        HotFixLog hotFixLog = new HotFixLog();
        HotFixGetter hotFixGetter = new HotFixGetter(mContext);
        JarLoadManager.getInstance(mContext).setProxyClientCallBack(hotFixLog, requestImpl, hotFixGetter);
    }

    private void setCrashHeaderInfo() {
    }
}
