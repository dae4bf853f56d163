/*
 * Shows one avatar row in a recycler list. bind sizes the avatar view as a square, 36 dp when
 * isLarge is true and 24 dp otherwise. It loads avatarUrl through the view's request manager with
 * the shared avatar display options, and the same flag picks one of two name strings.
 */
package app.avatar

import app.adblock.ResourceUtils
import app.databinding4.SimpleAvatarItemBinding
import app.ui.getRequestManager
import free.pure.youtube.advanced.tuber.R
import images.ImageDisplayConstants

class AvatarItem(private val isLarge: Boolean, private val avatarUrl: String) : BindingItem<Any>() {
    override fun getLayout() = R.layout.f1

    override fun bind(binding: Any, position: Int) {
        // The cast assumes the holder came from BindingItem.createViewHolder, which inflates this
        // binding type; any other binding throws ClassCastException.
        val avatarBinding: SimpleAvatarItemBinding = binding as SimpleAvatarItemBinding
        avatarBinding.avatarView.let {
            // if large w36 h36
            // if small w24 h24
            val lp = it.layoutParams
            lp.width = if (isLarge) {
                ResourceUtils.dpToPxRounded(36f)
            } else {
                ResourceUtils.dpToPxRounded(24f)
            }
            lp.height = if (isLarge) {
                ResourceUtils.dpToPxRounded(36f)
            } else {
                ResourceUtils.dpToPxRounded(24f)
            }
            // The params are assigned back so the view picks up the changed size.
            it.layoutParams = lp
        }
        avatarBinding.avatarView.let {
            val glide = it.getRequestManager()
            val options = ImageDisplayConstants.DISPLAY_AVATAR_OPTIONS
            glide.load(avatarUrl)
                .apply(options.build())
                .into(it)
        }
        avatarBinding.nameView.setText(
            if (isLarge) {
                R.string.a_
            } else {
                R.string.ab
            }
        )
    }
}
