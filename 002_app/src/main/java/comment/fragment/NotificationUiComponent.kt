/*
 * Contract for a named notification screen built with an optional transmit object.
 */
package comment.fragment

import androidx.fragment.app.Fragment

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface NotificationUiComponent {
    fun createFragment(lanvoTixTransmit: ILanvoTixTransmit?): Fragment
    fun getName(): String

    companion object
}
