package com.elritix.data.database

import android.content.Context
import androidx.room.Room

/**
 * Opens the app's database. The file name is derived from the package, e.g. "com.example.app"
 * gives "com.example.app.db".
 */
class RoomDatabaseHolder(context: Context) {
    val database: AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        context.packageName + ".db"
    ).addMigrations(*AppDatabase.MIGRATIONS).build()
}
