package com.elritix.data.useraction.database

import android.content.Context
import androidx.room.Room

/**
 * Opens the user-action database. The file name is derived from the package, e.g.
 * "com.example.app" gives "com.example.app.useraction.db".
 */
class UserActionDatabaseHolder(context: Context) {
    val appDatabase: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "${context.packageName}.useraction.db")
            .allowMainThreadQueries()
            .build()
}
