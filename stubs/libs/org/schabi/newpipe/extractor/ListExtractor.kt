/*
 * Stand-in for the NewPipe extractor's ListExtractor (org.schabi.newpipe.extractor), which no
 * registry serves: only its page of items.
 */
package org.schabi.newpipe.extractor

abstract class ListExtractor<R> {
    /** One page of a list: its items, where the next page is (null at the end) and the errors met. */
    class InfoItemsPage<T>(val items: List<T>, val nextPage: Page?, val errors: List<Throwable>) {
        fun hasNextPage() = nextPage != null
    }
}
