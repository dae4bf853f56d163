package com.ixvonex.extractor.base.ytb.deximpl;

/**
 * Common type of every interface the hot-fix library creates by type code.
 */
public interface IHotFixBase {
}
