/*
 * Shows a rating dialog whose state lives in a RatingViewModel scoped to the host activity, so
 * construction resets that state before binding it. show attaches RatingChangeCallback to the
 * rating and makes the dialog the view model's listener, and dismissing detaches both. Rating
 * events are relayed to the outer listener. Once rated is set, onRatingChanged and the report made
 * on dismiss are dropped.
 */
package app.rating

import app.adblock.AdCounter as AdBlockManager
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.lifecycle2.getActivity
import app.popup.RatingCallback
import free.pure.youtube.advanced.tuber.R

class RatingDialog(context: Context, scene: String, private var listener: RatingCallback?) : Dialog(context, R.style.he), RatingCallback {

    /**
     * The view model comes from the activity's store and can outlive this dialog, so every field
     * is reset here, including a fresh rating at 0F.
     */
    private var viewModel: RatingViewModel? = ViewModelProvider(context.getActivity() as ViewModelStoreOwner)
        .get(RatingViewModel::class.java)?.apply {
        rated = false
        rating = ObservableFloat(0F)
        isRatingPositive.set(false)
        primaryColor.set(R.color.bv)
        textColor.set(R.color.bx)
        dialogBackground.set(com.ixvonex.extractor.host.nongp.R.attr.colorBackgroundIxvonex)
    }

    init {
        // Scenes other than the three listed give an empty title.
        viewModel?.title?.value = when (scene) {
            "normal" -> context.getString(R.string.uw, context.getString(R.string.app_name))
            "video_detail" -> context.getString(R.string.uy, context.getString(R.string.app_name), AdBlockManager.getTodayBlockAdNum())
            "download" -> context.getString(R.string.ux)
            else -> ""
        }
        setContentView(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.b4, null, false).apply {
            setVariable(33, viewModel)
        }.root)
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            // On dismiss, the outer listener gets the current rating, or 0F when there is no view
            // model, unless a rating of 5 or more was reached.
            val newRate = viewModel?.rating?.get() ?: 0F
            if (viewModel == null || viewModel?.rated != true) {
                listener?.onRatingChanged(newRate)
            }
            viewModel?.let {
                it.ratingListener = null
                it.rating.removeOnPropertyChangedCallback(it.changeCallback)
            }
        }
    }

    fun getActivity(): Context {
        return this.context.getActivity() ?: throw NullPointerException()
    }

    override fun onRatingChanged(rating: Float) {
        if (viewModel == null || viewModel?.rated != true) {
            listener?.onRatingChanged(rating)
        }
    }

    override fun onRatingPreview(rating: Float) {
        listener?.onRatingPreview(rating)
    }

    override fun onRatingConfirmed(rating: Float) {
        listener?.onRatingConfirmed(rating)
    }

    override fun onRatingDismissed(rating: Float) {
        listener?.onRatingDismissed(rating)
    }

    override fun dismiss() {
        if (!isShowing) return
        super.dismiss()
    }

    override fun show() {
        if (isShowing) return
        // Nothing is shown when the context has no activity or when that activity is finishing or
        // destroyed.
        context.getActivity()?.let {
            if (it.isFinishing || it.isDestroyed) {
                return
            }
        } ?: return
        viewModel?.let {
            it.rating.addOnPropertyChangedCallback(it.changeCallback)
            it.ratingListener = this
        }
        super.show()
    }
}
