package app.channel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R

/**
 * The channel's page, opened with its url and title.
 */
class ChannelFragment : Fragment(R.layout.fragment_tab_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.tab_page_title).text = arguments?.getString("key_title")
    }
}
