package entity

/**
 * A playlist of the site bookmarked on the device: one row of the "remote_playlists" table, unique
 * by service id and url; uid is the key the database assigns.
 */
class RemotePlaylistEntity {
    var uid: Long = 0
    var serviceId: Int = 0
    var name: String? = null
    var url: String? = null
    var thumbnailUrl: String? = null
    var uploader: String? = null
    var streamCount: Long = 0
}
