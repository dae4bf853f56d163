/*
 * Supplies the notifications fragment under a name built from the fragment class's toString().
 */
package notifications2

import androidx.fragment.app.Fragment
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import comment.fragment.NotificationUiComponent
import lanvotix.LanvoTixTransmitManager
import notifications.NotificationsAppbarFragment as NotificationsFragment

class NotificationsFragmentProvider : NotificationUiComponent {
    override fun getName(): String {
        // toString() on a Class adds the "class " prefix before the qualified name.
        return NotificationsFragment::class.java.toString()
    }

    override fun createFragment(transmit: ILanvoTixTransmit?): Fragment {
        // A null transmit is replaced with a new one created with "notifications".
        return NotificationsFragment.newInstance(transmit ?: LanvoTixTransmitManager.createTransmit("notifications"))
    }
}
