package navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.page.contract.PageCallbacks

/**
 * Drops a destroyed fragment's tag from the page's fragment tags.
 */
class FragmentLifecycleListener(private val page: PageCallbacks) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        f.tag?.let { page.removeFragmentTag(it) }
    }
}
