package group.deny.ad.core.database

import android.content.Context
import androidx.room.Room

/**
 * Opens the ads database of the app, "<package>.ads.db".
 */
class AdsDatabase(context: Context) {

    val appDatabase: AppDatabase = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java,
        context.packageName + ".ads.db"
    ).fallbackToDestructiveMigration().build()
}
