/*
 * Drawer listener that acts only when the drawer closes, setting the owner's activeState to true;
 * opening, sliding and state changes do nothing.
 */
package app.search.filter

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

internal class FilterDrawerListener(
    private val owner: DrawerLayoutBinder?
) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
        // Does nothing when owner or its activeState is null.
        owner?.activeState?.setValue(true)
    }
}
