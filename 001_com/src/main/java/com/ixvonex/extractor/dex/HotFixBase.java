package com.ixvonex.extractor.dex;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;

/**
 * Base of the interfaces the library hands to the host; each keeps the host's log, getter and
 * HTTP client it was created with.
 */
public abstract class HotFixBase implements IHotFixBase {
    protected final IHotFixLog log;
    protected final IHotFixGetter getter;
    protected final IHotFixHttpRequest request;

    public HotFixBase(IHotFixLog log, IHotFixGetter getter, IHotFixHttpRequest request) {
        this.log = log;
        this.getter = getter;
        this.request = request;
    }
}
