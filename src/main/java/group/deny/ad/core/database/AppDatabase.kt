package group.deny.ad.core.database

import androidx.room.RoomDatabase

/**
 * The ads database; [AppDatabase_Impl] creates its table and hands out the DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun adConfigDao(): AdConfigDao
}
