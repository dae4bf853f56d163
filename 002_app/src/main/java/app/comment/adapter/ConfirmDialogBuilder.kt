/*
 * Shows a cancelable confirmation dialog for a fragment. Its positive and negative buttons have
 * coloured labels. Only the positive button runs the supplied action, through
 * ConfirmClickListener. The negative button has no listener, and back or outside taps dismiss the
 * dialog without running the action. The builder needs the fragment to be attached, because it
 * calls requireActivity and requireContext.
 */
package app.comment.adapter

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors

class ConfirmDialogBuilder(private val fragment: Fragment) {

    fun showConfirmDialog(action: () -> Unit): AlertDialog {
        // The dialog is already showing when it is returned, so callers can keep it to dismiss it
        // later.
        val dialog: AlertDialog =
                AlertDialog.Builder(fragment.requireActivity())
                        .setMessage(R.string.f_)
                        .setCancelable(true)
                        .setPositiveButton(SpannedString(SpannableStringBuilder().apply {
                            // The positive label colour comes from a colour resource resolved
                            // against the activity theme. A null theme is allowed if the activity
                            // is gone.
                            val color =
                                    ResourcesCompat.getColor(resources, R.color.aj, fragment.activity?.theme)
                            val colorSpan = ForegroundColorSpan(color)
                            // The builder is empty here, so the span runs from 0 to the end of the
                            // appended label. SpannedString then freezes it.
                            val startPoint = length
                            append(resources.getString(R.string.f7))
                            setSpan(
                                    colorSpan, startPoint, length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }), ConfirmClickListener(action))
                        .setNegativeButton(SpannedString(SpannableStringBuilder().apply {
                            // The negative label colour comes from a theme attribute. If the
                            // attribute cannot be resolved, the fallback is 0, which is fully
                            // transparent.
                            val color = MaterialColors.getColor(fragment.requireContext(),
                                    com.ixvonex.extractor.host.nongp.R.attr.colorHomeMoreTextIxvonex, 0
                            )
                            val colorSpan = ForegroundColorSpan(color)
                            val startPoint = length
                            append(resources.getString(R.string.cl))
                            setSpan(
                                    colorSpan, startPoint, length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }), null).show()
        return dialog
    }

    /**
     * This is read each time from the fragment, so it reflects the fragment's current
     * configuration.
     */
    private val resources: Resources
        get() = fragment.resources

    /**
     * Wraps a plain lambda as a dialog click listener, ignoring which button was pressed.
     */
    class ConfirmClickListener(private val action: () -> Unit) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            action()
        }
    }
}
