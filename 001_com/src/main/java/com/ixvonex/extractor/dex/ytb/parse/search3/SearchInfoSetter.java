/*
 * Adds one method to the PlayerCallback contract that receives a search information string.
 */
package com.ixvonex.extractor.dex.ytb.parse.search3;

import com.ixvonex.extractor.dex.browser.PlayerCallback;

import org.jetbrains.annotations.NotNull;

public interface SearchInfoSetter extends PlayerCallback {
    void setSearchInfo(@NotNull String searchInfo);
}
