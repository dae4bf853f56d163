/*
 * An id for each signature task, which the chain sets on every task and reads for its logs.
 */
package com.ixvonex.extractor.dex.sign;

public interface SignTask {
    void setId(String id);

    String getId();
}
