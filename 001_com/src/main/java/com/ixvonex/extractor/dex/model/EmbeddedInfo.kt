/*
 * Pairs a URL with an sts string as a value object. equals and hashCode use both fields, while url
 * is private, so only sts can be read from outside.
 */
package com.ixvonex.extractor.dex.model

class EmbeddedInfo(private val url: String, val sts: String) {
    override fun toString(): String {
        return "EmbeddedInfo(url=$url, sts=$sts)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is EmbeddedInfo) {
            if (url != other.url) return false
            if (sts != other.sts) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + sts.hashCode()
        return result
    }
}
