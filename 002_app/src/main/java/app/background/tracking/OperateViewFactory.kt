/*
 * Builds a new OperateSession on each call and attaches the given observer before returning it as
 * the PlayerCallback.
 */
package app.background.tracking

import app.databinding6.ServiceFactory
import callback.PlayerCallback
import operate.OperateSession

class OperateViewFactory:ServiceFactory {
    override fun createSession(operateListener: PlayerCallback.Observer): PlayerCallback {
        val session = OperateSession()
        session.setObserver(operateListener)
        return session
    }

}
