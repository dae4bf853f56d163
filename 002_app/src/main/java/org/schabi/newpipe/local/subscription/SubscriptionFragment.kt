/*
 * Shows the device's subscribed channels by observing the subscription table and mirroring each
 * emission into a list that the adapter draws from. The progress view covers the wait for the
 * first emission. After it, the list or the empty view shows, by whether any channel came. The
 * observation is disposed with the view, and each row opens its channel's page.
 */
package org.schabi.newpipe.local.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.subscription.SubscriptionEntity
import database.NewPipeDatabase
import free.pure.youtube.advanced.tuber.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import navigation.ChannelOpener

/**
 * The subscription tab's page when no account is logged in: the channels subscribed on the device
 * (the local store's subscriptions, kept current as they change); a tap opens the channel's page.
 */
class SubscriptionFragment : Fragment(R.layout.hz) {
    /**
     * Replaced wholesale on each emission; the adapter's count and rows come only from here.
     */
    private val subscriptions = ArrayList<SubscriptionEntity>()
    private var observing: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.k7)
        val progress = view.requireViewById<View>(R.id.s7)
        val empty = view.requireViewById<View>(R.id.fq)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = SubscriptionAdapter()
        // Hidden until the first emission, so only the progress view shows while the table is
        // read.
        list.visibility = View.GONE
        empty.visibility = View.GONE
        // Each change to the table emits the full list again; the callback runs on the main
        // thread, where it may touch the views.
        observing = NewPipeDatabase.getInstance(requireContext()).subscriptionDao().observeAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                subscriptions.clear()
                subscriptions.addAll(it)
                list.adapter?.notifyDataSetChanged()
                progress.visibility = View.GONE
                list.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    override fun onDestroyView() {
        // Ends the observation with the view so no callback reaches views that are gone.
        observing?.dispose()
        super.onDestroyView()
    }

    private inner class SubscriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.i0, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entity = subscriptions[position]
            holder.itemView.requireViewById<TextView>(R.id.ju).text = entity.name
            BindingAdapters.loadAvatar(holder.itemView.requireViewById<ImageView>(R.id.jt), entity.avatarUrl)
            holder.itemView.setOnClickListener {
                // Opens the channel with the service id, url and name stored for it, taken from
                // the entity bound at this moment because rows are recycled.
                ChannelOpener.openChannel(requireActivity(), entity.serviceId, entity.url, entity.name)
            }
        }

        override fun getItemCount() = subscriptions.size
    }
}
