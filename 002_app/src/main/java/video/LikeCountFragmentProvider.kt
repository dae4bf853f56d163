/*
 * Routes a like count to LikeEntranceFragment, passing the given string unchanged in the bundle
 * under "LikeNum".
 */
package video

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.FragmentRouter
import like.entrance.LikeEntranceFragment

class LikeCountFragmentProvider : FragmentRouter {
    override fun resolveFragment(num: String): Pair<Class<out Fragment>, Bundle> {
        return LikeEntranceFragment::class.java to Bundle().apply {
            putString("LikeNum", num)
        }
    }
}
