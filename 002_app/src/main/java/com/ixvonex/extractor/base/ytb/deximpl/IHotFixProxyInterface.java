package com.ixvonex.extractor.base.ytb.deximpl;

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.base.ytb.login.ILoginCookie;

public interface IHotFixProxyInterface {
    void setGetter(IHotFixGetter getter);

    void setLog(IHotFixLog log);

    void setHttp(IHotFixHttpRequest http);

    IHotFixBase createInterface(int type);

    ILoginCookie getLoginCookieHandle();

}
