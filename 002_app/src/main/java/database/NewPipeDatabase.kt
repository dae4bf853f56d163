/*
 * Builds AppDatabase lazily, once per process. Once the volatile field is set, readers skip the
 * lock entirely.
 */
package database

import android.content.Context
import androidx.room.Room
import org.schabi.newpipe.database.AppDatabase

/**
 * The one AppDatabase of the process, opened on first use.
 */
object NewPipeDatabase {
    @Volatile
    private var instance: AppDatabase? = null

    @JvmStatic
    fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
        // Checked again under the lock. Passing the application context keeps no activity alive.
        instance ?: Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME
        ).build().also { instance = it }
    }
}
