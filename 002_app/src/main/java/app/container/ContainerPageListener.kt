/*
 * Remembers the fragment back-stack size between state changes, and pushes an empty/non-empty flag
 * to the owner only when emptiness flips.
 */
package app.container

import app.fragment.FragmentManager2
import app.main.MainBackStackListener

abstract class ContainerPageListener : FragmentManager2.OnLoadListener() {
    @JvmField
    var lastCount = 0
    open fun onStateChanged(fm: FragmentManager2) {
        // Fires only on a flip: a lastCount of 0 and a new count of 2 gives update(false), while
        // going from 2 to 3 does nothing.
        if ((lastCount > 0) != (fm.backStackEntryCount() > 0)) {
            var run = fm.backStackEntryCount()
            (this as MainBackStackListener).inner.owner.backStackEmpty.update((run == 0))
        }
        if (lastCount != fm.backStackEntryCount()) {
            var debugCount = fm.backStackEntryCount()
        }
        // Saved for the next call's comparison.
        lastCount = fm.backStackEntryCount()
    }
}
