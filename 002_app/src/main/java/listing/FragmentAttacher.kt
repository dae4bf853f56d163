/*
 * Puts a fragment into the container R.id.md the first time the given view is attached to a
 * window. The fragment class is created by reflection, given the optional arguments, and committed
 * in a replace transaction.
 */
package listing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class FragmentAttacher(
    val view: View,
    val fragmentManager: FragmentManager,
    val fragmentInfo: Pair<Class<*>, Bundle?>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener is removed first, so a later re-attach does not replace the fragment again.
        this.view.removeOnAttachStateChangeListener(this)
        val fragment: FragmentTransaction = fragmentManager.beginTransaction()
        // newInstance needs a public no-argument constructor. Arguments are set only when a bundle
        // was given.
        fragment.replace(R.id.md, (fragmentInfo.first.newInstance() as Fragment).apply {
            if (fragmentInfo.second != null)
                this.arguments = fragmentInfo.second
        }, null)
        fragment.commit()
    }

    override fun onViewDetachedFromWindow(view: View) {
        /**
         * no-op
         */
    }
}
