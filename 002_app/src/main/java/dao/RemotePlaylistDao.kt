/*
 * Declares the remote_playlists operations. The reads are Flowables of the full list of matching
 * rows, insert returns the new row id, and update and deletePlaylist return how many rows changed.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.RemotePlaylistEntity
import io.reactivex.Flowable

/**
 * Room DAO for the remote_playlists table (the playlists bookmarked on the device).
 */
@Dao
abstract class RemotePlaylistDao {
    @Query("SELECT * FROM remote_playlists")
    abstract fun getAll(): Flowable<List<RemotePlaylistEntity>>

    /**
     * Matches on both url and service id. When no row matches, the emitted list is empty.
     */
    @Query("SELECT * FROM remote_playlists WHERE url = :url AND service_id = :serviceId")
    abstract fun getPlaylist(serviceId: Long, url: String?): Flowable<List<RemotePlaylistEntity>>

    @Insert
    abstract fun insert(entity: RemotePlaylistEntity): Long

    @Update
    abstract fun update(entity: RemotePlaylistEntity): Int

    @Query("DELETE FROM remote_playlists WHERE uid = :uid")
    abstract fun deletePlaylist(uid: Long): Int
}
