/*
 * Lists the bookmarked playlists by subscribing, once the view exists, to the store's playlist
 * stream and copying each emission into a list that the adapter reads. Until the first emission
 * only the progress view shows. After it, either the list or the empty message shows, depending on
 * whether any playlist came. The subscription is held so that it ends with the view, and rows open
 * a playlist's page with the row's service id and url.
 */
package org.schabi.newpipe.local.bookmark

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
import database.NewPipeDatabase
import entity.RemotePlaylistEntity
import free.pure.youtube.advanced.tuber.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import local.RemotePlaylistManager
import navigation.ChannelOpener

/**
 * The library tab's page when no account is logged in: the playlists bookmarked on the device (the
 * remote-playlist store, kept current as it changes); a tap opens the playlist's page.
 */
class BookmarkFragment : Fragment(R.layout.hz) {
    /**
     * Only the stream's callback fills this and only the adapter reads it; it is cleared and
     * refilled in full on every emission, so it never mixes old and new rows.
     */
    private val playlists = ArrayList<RemotePlaylistEntity>()
    private var observing: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.k7)
        val progress = view.requireViewById<View>(R.id.s7)
        val empty = view.requireViewById<TextView>(R.id.fq)
        empty.setText(R.string.bookmark_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = PlaylistAdapter()
        // Both stay hidden until the first emission decides which one to show.
        list.visibility = View.GONE
        empty.visibility = View.GONE
        // Results are moved to the main thread before they touch the views; each later change to
        // the store emits again and redraws the whole list.
        observing = RemotePlaylistManager(NewPipeDatabase.getInstance(requireContext())).getPlaylists()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playlists.clear()
                playlists.addAll(it)
                list.adapter?.notifyDataSetChanged()
                progress.visibility = View.GONE
                list.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    override fun onDestroyView() {
        // Stops the stream when the view goes, so no callback touches the views of a destroyed
        // layout.
        observing?.dispose()
        super.onDestroyView()
    }

    /** The playlists in the rectangle rows (layout_video_rectangle_item): thumbnail, name, uploader. */
    private inner class PlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.et, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val playlist = playlists[position]
            holder.itemView.requireViewById<TextView>(R.id.row_title).text = playlist.name
            // The uploader text is found by its tag, not by an id.
            holder.itemView.findViewWithTag<TextView>("binding_3").text = playlist.uploader
            BindingAdapters.loadThumbnail(holder.itemView.requireViewById<ImageView>(R.id.row_thumbnail), playlist.thumbnailUrl)
            // Set on each bind, so a recycled row opens the playlist it now shows.
            holder.itemView.setOnClickListener {
                ChannelOpener.openPlaylist(requireActivity().supportFragmentManager, playlist.serviceId, playlist.url, playlist.name)
            }
        }

        override fun getItemCount() = playlists.size
    }
}
