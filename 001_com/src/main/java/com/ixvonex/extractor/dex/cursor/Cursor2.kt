package com.ixvonex.extractor.dex.cursor

/**
 * The order in which a BaseMultiAnalyser tries its requesters, by key.
 */
interface Cursor2 {
    fun getItems(): List<String>

    /**
     * The next key, or null when every key has been tried.
     */
    fun next(): String?

    fun reset()
}
