package home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R

/**
 * The home tab's page.
 */
class HomeFragment : Fragment(R.layout.fragment_tab_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.tab_page_title).setText(R.string.tab_home)
    }
}
