package app.playlist3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Shares the playlist parser state and the last toggle result across observers of the same store
 * owner.
 */
class PlaylistViewModel(val app: Application) : AndroidViewModel(app) {
    val state = PlaylistParserHolder()
    /**
     * Holds the playlist id paired with true for added and false for removed.
     */
    val playlistResult = MutableLiveData<Pair<String, Boolean>>()

    /**
     * Adds the video to (or removes it from) the playlist through the option's endpoint.
     */
    fun togglePlaylist(id: String, title: String, isAdd: Boolean, endpoint: IPlaylistOptionItem.IServiceEndpoint) {
        viewModelScope.launch { PlaylistToggleTask(this@PlaylistViewModel, endpoint, isAdd, title, id).execute() }
    }

    /** Creates a playlist named title holding the video, as the create dialog confirms. */
    fun createPlaylist(videoUrl: String?, title: String, trackingParams: String?) {
        viewModelScope.launch { PlaylistCreateAction(this@PlaylistViewModel, videoUrl ?: "", title, trackingParams ?: "").execute() }
    }
}
