/*
 * Writes a feed's last-updated row as an upsert: an insert that ignores conflicts, then an update
 * if the insert was skipped, both in one transaction.
 */
package app.data.feed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import app.feed.FeedLastUpdatedEntity

@Dao
abstract class LastUpdatedDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(lastUpdatedEntity: FeedLastUpdatedEntity): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(lastUpdatedEntity: FeedLastUpdatedEntity)

    @Transaction
    open fun upsert(lastUpdatedEntity: FeedLastUpdatedEntity) {
        val result = insert(lastUpdatedEntity)
        // Room returns -1 when an IGNORE insert skips the row because it conflicts, so the row
        // already exists and is updated instead.
        if (result == -1L) {
            update(lastUpdatedEntity)
        }
    }
}
