package com.ixvonex.extractor.dex.cursor

/**
 * Walks the keys of getItems() from the first one; reset() starts over.
 */
abstract class StringCursor : Cursor2 {
    private var index = 0

    override fun next(): String? = getItems().getOrNull(index++)

    override fun reset() {
        index = 0
    }
}
