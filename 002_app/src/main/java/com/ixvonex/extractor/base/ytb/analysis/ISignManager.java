/*
 * Hot-fix component that exposes one string accessor, getSignFun.
 */
package com.ixvonex.extractor.base.ytb.analysis;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;

public interface ISignManager extends IHotFixBase {
    String getSignFun();
}
