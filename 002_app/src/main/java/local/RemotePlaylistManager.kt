/*
 * Wraps the bookmarked-playlist table's DAO. Reads come back as the DAO's Flowables of matching
 * rows, looked up by service id and url for one playlist, while saves and updates first turn an
 * extractor PlaylistInfo into a fresh row entity through entityOf.
 */
package local

import dao.RemotePlaylistDao
import entity.RemotePlaylistEntity
import io.reactivex.Flowable
import org.schabi.newpipe.database.AppDatabase
import org.schabi.newpipe.extractor.playlist.PlaylistInfo

/**
 * The playlists bookmarked on the device (the remote_playlists table): kept as their info was when
 * bookmarked or last loaded.
 */
class RemotePlaylistManager(database: AppDatabase) {
    val dao: RemotePlaylistDao = database.remotePlaylistDao()

    fun getPlaylists(): Flowable<List<RemotePlaylistEntity>> = dao.getAll()

    fun getPlaylist(info: PlaylistInfo): Flowable<List<RemotePlaylistEntity>> =
        dao.getPlaylist(info.serviceId.toLong(), info.url)

    fun savePlaylist(info: PlaylistInfo): Long = dao.insert(entityOf(info))

    /**
     * The uid picks which existing row the DAO rewrites with the new info, and the result is
     * whatever the DAO's update returns.
     */
    fun updatePlaylist(info: PlaylistInfo, uid: Long): Int = dao.update(entityOf(info).also { it.uid = uid })

    fun deletePlaylist(uid: Long): Int = dao.deletePlaylist(uid)

    /**
     * uid is not set here, so savePlaylist inserts the entity as built, while updatePlaylist sets
     * the uid afterwards.
     */
    private fun entityOf(info: PlaylistInfo) = RemotePlaylistEntity().apply {
        serviceId = info.serviceId
        name = info.name
        url = info.url
        thumbnailUrl = info.thumbnailUrl
        uploader = info.uploaderName
        streamCount = info.streamCount
    }
}
