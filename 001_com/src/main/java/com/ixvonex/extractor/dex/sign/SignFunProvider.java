/*
 * Adapts SignManager to ISignManager: building one initializes the shared SignManager, whose init
 * acts only once, and getSignFun reads its cache without starting a fetch.
 */
package com.ixvonex.extractor.dex.sign;

import com.ixvonex.extractor.base.ytb.analysis.ISignManager;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;

public class SignFunProvider implements ISignManager {

    public SignFunProvider(IHotFixLog log, IHotFixGetter videoInfoGetter, IHotFixHttpRequest httpRequest) {
        SignManager.getInstance().init(httpRequest,videoInfoGetter,log);
    }

    public String getSignFun() {
        return SignManager.getInstance().getCachedSign();
    }

}
