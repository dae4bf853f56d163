package org.schabi.newpipe.local.subscription

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R

/**
 * The subscription tab's page when no account is logged in: the channels subscribed on the device.
 */
class SubscriptionFragment : Fragment(R.layout.fragment_tab_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.tab_page_title).setText(R.string.tab_subscription)
    }
}
