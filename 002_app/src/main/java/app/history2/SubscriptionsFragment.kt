/*
 * Shows the user's subscriptions from the app database as rows of name and avatar. Creating the
 * view inflates the layout, attaches a LinearLayoutManager and SubscriptionAdapter, shows only the
 * progress bar, and hands the DAO's observeAll stream to SubscriptionListObserver together with
 * this fragment. The adapter reads the shared subscriptions list for both its count and its rows.
 * A row tap reports uid, url and name through itemClickListener, and cancelling reports through
 * cancelListener.
 */
package app.history2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.bindToFragment
import binding.loadImageWithListener
import database.NewPipeDatabase
import de.hdodenhof.circleimageview.CircleImageView
import free.pure.youtube.advanced.tuber.R
import java.util.Vector
import org.schabi.newpipe.database.AppDatabase
import service.SubscriptionService
import app.subscription.SubscriptionDao
import app.subscription.SubscriptionEntity
import theme.ThemeHelper

class SubscriptionsFragment : h1.b() {

    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var emptyText: TextView
    @JvmField
    var itemClickListener: ItemClickListener? = null
    @JvmField
    var cancelListener: CancelListener? = null
    @JvmField
    var subscriptions: MutableList<SubscriptionEntity> = Vector()

    override fun a(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            bundle: Bundle): View {
        val onCreateView = inflater.inflate(R.layout.hz, viewGroup, false)
        onCreateView.bindToFragment(this)
        recyclerView = onCreateView.findViewById(R.id.k7)
        recyclerView.setLayoutManager(LinearLayoutManager(t0()))
        recyclerView.setAdapter(SubscriptionAdapter())
        progressBar = onCreateView.findViewById(R.id.s7)
        emptyText = onCreateView.findViewById(R.id.fq)
        // Start state: only the progress bar is visible, and the list and empty text are hidden.
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyText.visibility = View.GONE
        val context = t0()
        val database: AppDatabase = NewPipeDatabase.getInstance(context)
        val subscriptionDao: SubscriptionDao = database.r()
        SubscriptionService(context)
        // Subscribes SubscriptionListObserver, built with this fragment, to the DAO's observeAll
        // stream through the un, go and jn calls.
        un.j(subscriptionDao.observeAll()).b(go.a.c).a(jn.a.a()).a(SubscriptionListObserver(this))
        return onCreateView
    }

    override fun b(bundle: Bundle?) {
        super.b(bundle)
        a(1, ThemeHelper.getDialogTheme(W0()))
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        if (cancelListener != null) {
            cancelListener!!.onCancel()
        }
    }

    interface ItemClickListener {
        fun onSubscriptionClick(id: Int, url: String, name: String)
    }

    interface CancelListener {
        fun onCancel()
    }

    inner class SubscriptionAdapter : RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {
        public override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
            val holder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.i0, parent, false)
            holder.bindToFragment(this@SubscriptionsFragment)
            return SubscriptionViewHolder(holder)
        }

        public override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
            // position indexes subscriptions directly and stays below getItemCount, which returns
            // subscriptions.size.
            val entity = subscriptions[position]
            holder.title.setText(entity.name)
            holder.itemView.setOnClickListener(View.OnClickListener { v ->
                if (itemClickListener != null) {
                    // At click time, reads the entry at the position captured when the row was
                    // bound.
                    val selectedItem = subscriptions[position]
                    itemClickListener!!.onSubscriptionClick(selectedItem.uid, selectedItem.url, selectedItem.name)
                }
                a(false, false)
            })
            loadImageWithListener(entity.avatarUrl, holder.avatar, null, null)
        }

        public override fun getItemCount(): Int {
            return subscriptions.size
        }

        /**
         * Finds avatar and title once per inflated row, so each bind only sets values.
         */
        inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val view: View
            val avatar: CircleImageView
            val title: TextView

            init {
                view = itemView
                avatar = itemView.findViewById(R.id.jt)
                title = itemView.findViewById(R.id.ju)
            }
        }
    }
}
