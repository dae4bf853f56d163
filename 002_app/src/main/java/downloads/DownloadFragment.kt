/*
 * Hosts the download missions in a RecyclerView that onViewCreated adds to the layout's container.
 * The list is fed by DownloadMissions.missions for the lifetime of the view and filled by
 * DownloadMissions.load. MissionAdapter binds each mission to a row with a name, a progress bar, a
 * status text and a delete button. A tap on a finished row goes to open, which hands the file to a
 * chooser, and delete goes to DownloadMissions.
 */
package downloads

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.download.DownloadMissions
import app.layout.LayoutConfig
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.download.DownloadViewModel
import java.io.File

/**
 * The download tab's page (activity_downloader): the downloads in its list, each with its progress,
 * finished or failed; a tap on a finished one opens its file, Delete removes one with its file.
 */
class DownloadFragment : MvvmFragment() {

    /**
     * There is one adapter per fragment instance, so a re-created view attaches its new
     * RecyclerView to the same adapter and items.
     */
    private val adapter = MissionAdapter()

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(DownloadViewModel::class.java)
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.a3, 33)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<FrameLayout>(R.id.i4).addView(RecyclerView(view.context).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        })
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and no
        // old view gets updates.
        DownloadMissions.missions.observe(viewLifecycleOwner) { adapter.submit(it) }
        DownloadMissions.load(view.context)
    }

    private fun open(mission: DownloadMissions.Mission) {
        // Returns without doing anything if the fragment is detached or no uri can be made for the
        // file.
        val context = context ?: return
        val uri = BindingAdapters.getUriForFile(context, File(mission.path)) ?: return
        // The type comes from the content resolver and may be null, in which case the intent
        // carries only the uri.
        val type = context.contentResolver.getType(uri)
        // The read grant lets the chosen app open the content uri, and the mission name is the
        // chooser's title.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), mission.name))
    }

    private inner class MissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<DownloadMissions.Mission> = emptyList()

        fun submit(list: List<DownloadMissions.Mission>) {
            // The whole list is replaced and every row is rebound, not just the changed ones.
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.download_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val mission = items[position]
            val view = holder.itemView
            val context = view.context
            view.requireViewById<TextView>(R.id.download_name).text = mission.name
            val progress = view.requireViewById<ProgressBar>(R.id.download_progress)
            // Progress is in thousandths of the total, computed in Long before toInt. For example,
            // 5,000,000 of 20,000,000 bytes gives 250. A total of 0 or less gives 0 instead of a
            // division by zero.
            progress.progress = if (mission.total > 0) (mission.current * 1000 / mission.total).toInt() else 0
            progress.visibility = if (mission.running) View.VISIBLE else View.GONE
            // Finished takes precedence over an error code. A failed mission shows its code in
            // parentheses, and a mission still in progress shows bytes so far over the total.
            view.requireViewById<TextView>(R.id.download_status).text = when {
                mission.finished -> context.getString(R.string.download_finished) + " · " + Formatter.formatShortFileSize(context, mission.total)
                mission.errorCode != null -> context.getString(R.string.download_failed) + " (${mission.errorCode})"
                else -> Formatter.formatShortFileSize(context, mission.current) + " / " + Formatter.formatShortFileSize(context, mission.total)
            }
            // Listeners are set on each bind, replacing those of the row's previous mission. A tap
            // on an unfinished row does nothing.
            view.setOnClickListener { if (mission.finished) open(mission) }
            view.requireViewById<View>(R.id.download_delete).setOnClickListener { DownloadMissions.delete(mission) }
        }
    }
}
