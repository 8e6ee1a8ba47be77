package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.comment2.CommentLikeDao

/**
 * The comment database; [AppDatabase_Impl] creates its table and hands out the DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun commentLikeDao(): CommentLikeDao
}
