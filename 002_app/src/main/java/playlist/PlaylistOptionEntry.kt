/*
 * Wraps a playlist option as a list row; pitchOn starts from item.isContains, loading from false,
 * both mutable.
 */
package playlist

import app.binding.handler.Item as Item2
import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import free.pure.youtube.advanced.tuber.R

class PlaylistOptionEntry(
    val item: IPlaylistOptionItem
) : Item2 {

    override fun getItemType() = R.layout.dt

    var pitchOn = item.isContains

    val name = item.title

    var loading = false
}
