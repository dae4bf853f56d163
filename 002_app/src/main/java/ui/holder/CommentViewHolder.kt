/*
 * A binding view holder that exposes its item view as the layout container.
 */
package ui.holder

import android.view.View
import app.viewholder.BindingViewHolder
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer

/**
 * View lookups through the container are cached in a HashMap.
 */
@ContainerOptions(cache = CacheImplementation.HASH_MAP)
class CommentViewHolder(
        override val containerView: View
) : BindingViewHolder(containerView), LayoutContainer
