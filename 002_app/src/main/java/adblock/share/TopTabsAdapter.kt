/*
 * Supplies the pages of a tabbed pager, one fragment per tab entity, titled with the tab's title.
 */
package adblock.share

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.tabs2.ShareTabEntity

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager

/**
 * Behavior value 1 is FragmentPagerAdapter's resume-only-current-fragment mode.
 */
class TopTabsAdapter(fragmentManager: FragmentManager, topTabList: List<ShareTabEntity>) : FragmentPagerAdapter(fragmentManager, 1) {
    private val tabs: List<ShareTabEntity> = topTabList

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        // The fragment is created by reflection, so its class needs a public no-argument
        // constructor.
        return tab.fragmentClass.newInstance().also { fragment ->
            Bundle().also {
                it.putString("tabTag", tab.title)
            }.also {
                fragment.arguments = it
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The page id comes from the title, so two tabs with the same title get the same id and
        // are treated as one stored fragment.
        return tabs[position].title.hashCode().toLong()
    }
}
