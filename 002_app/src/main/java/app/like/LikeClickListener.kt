/*
 * Click handler that asks its owner's view model to open the like list.
 */
package app.like

import android.view.View
import app.like.binding.LikeEntranceBindingImpl

class LikeClickListener(val owner: Owner, val pos: Int) : View.OnClickListener {
    interface Owner {

    }

    /**
     * The cast throws ClassCastException when owner is not a LikeEntranceBindingImpl, and a null
     * viewModel or openLikeList makes the click do nothing.
     */
    override fun onClick(v: View) {
        (owner as LikeEntranceBindingImpl).viewModel?.openLikeList?.invoke()
    }
}
