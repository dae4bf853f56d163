/*
 * Returns the NotificationUiComponent implementation registered with AppJoint. It is static for
 * Java callers.
 */
package comment.fragment

import io.github.prototypez.appjoint.AppJoint

class NotificationUiFactory {
    companion object {
        @JvmStatic
        fun getComponent(): NotificationUiComponent {
            return AppJoint.service(NotificationUiComponent::class.java)
        }
    }
}
