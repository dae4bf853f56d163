/*
 * Pager adapter that builds one fragment per TabEntity and gives it the tab URL and title as
 * arguments; only the visible page is resumed.
 */
package trending.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TrendingPagerAdapter(fragmentManager: FragmentManager, topTabList: List<TabEntity>) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabs: List<TabEntity>

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }

    override fun getItem(position: Int): Fragment {
        val tabEntity: TabEntity = tabs[position]
        // newInstance needs a public no-argument constructor on fragmentClass; arguments are set
        // before the fragment is returned.
        val fragment: Fragment = tabEntity.fragmentClass.newInstance().apply {
            val bundle = Bundle()
            bundle.putString("url", tabEntity.url)
            bundle.putString("tabTag", tabEntity.title)
            arguments = bundle
        }
        return fragment
    }


    override fun getItemId(position: Int): Long {
        // Ids come from the title hash, and FragmentPagerAdapter finds existing fragments by id,
        // so tabs are expected to have distinct titles.
        return tabs[position].title.hashCode().toLong()
    }


    init {
        tabs = topTabList
    }
}
