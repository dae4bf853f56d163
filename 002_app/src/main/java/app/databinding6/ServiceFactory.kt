/*
 * Creates a PlayerCallback session for an optional observer, and may return null.
 */
package app.databinding6

import callback.PlayerCallback

interface ServiceFactory {
    fun createSession(observer: PlayerCallback.Observer?): PlayerCallback?

    companion object
}
