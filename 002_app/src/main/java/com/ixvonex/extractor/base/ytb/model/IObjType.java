package com.ixvonex.extractor.base.ytb.model;

/**
 * Implementers report a numeric type so callers can tell objects apart without instanceof.
 */
public interface IObjType {
    /**
     * @return object type
     */
    int getType();
}
