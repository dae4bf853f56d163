package navigator

import androidx.fragment.app.Fragment
import app.nav.FragmentProvider

/**
 * The home toolbar's first slot. The search module's fragment (app.api.FragmentProvider) is the
 * whole search page, which the toolbar's search icon opens through ChannelOpener; placed here it
 * would take over the main screen's toolbar at start, so the slot stays empty.
 */
class DefaultFragmentProvider : FragmentProvider {
    override fun getFragmentClass(): Class<out Fragment>? = null
}
