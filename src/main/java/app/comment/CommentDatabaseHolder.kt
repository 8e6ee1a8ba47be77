/*
 * Builds one Room database per holder, named after the app package plus ".comment.db", and exposes
 * it as database.
 */
package app.comment

import android.content.Context
import com.elritix.data.comment.database.AppDatabase
import androidx.room.Room

class CommentDatabaseHolder {
    val database: AppDatabase

    constructor(context: Context) : super() {
        val packageName = context.packageName
        database = Room.databaseBuilder(context, AppDatabase::class.java, "$packageName.comment.db").apply {
            // Room then skips its main-thread check, so queries may run on the UI thread.
            allowMainThreadQueries()
        }.build()
    }
}
