/*
 * Stores request managers on views as weak references under a single tag. Child views can then
 * reuse an ancestor's or a fragment's manager without keeping it alive.
 */
package app.databinding.base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixvonex.extractor.host.nongp.R
import java.lang.ref.WeakReference

object ImageViewTag {

    // Looks up the request manager stored on the view, walking up the parents.
    @JvmStatic
    fun findRequestManager(view: View): RequestManager? {
        // Returns null when no view up to the root holds a live manager under the tag.
        return (view.getTag(R.id.image_loader_tag) as? WeakReference<*>)?.get() as? RequestManager
            ?: (view.parent as? View)?.let { findRequestManager(it) }
    }

    @JvmStatic
    fun attachToParent(view: View, parent: ViewGroup?) {
        // With a null parent, or no manager found above it, the tag is set to null.
        view.setTag(R.id.image_loader_tag,
            parent?.let { findRequestManager(it) }?.let { WeakReference(it) }
        )
    }

    @JvmStatic
    fun bindToFragment(view: View, fragment: Fragment) {
        view.setTag(R.id.image_loader_tag, Glide.with(fragment)?.let { WeakReference(it) })
    }
}
