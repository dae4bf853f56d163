/*
 * Declares a callback with a single method, result(), that takes no arguments and returns nothing.
 */
package com.ixvonex.extractor.host.nongp.resource

public interface CopyCallback {
    public fun result(): Unit
}
