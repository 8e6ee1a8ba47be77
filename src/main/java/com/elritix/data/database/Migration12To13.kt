/*
 * Room migration from version 12 to 13. It adds a uid column to shelf_op and history_op, and
 * rebuilds library with a bookId and uid key by copying rows through temp_library. It then creates
 * the bookmark table with its unique index.
 */
package com.elritix.data.database

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        androidx.core.splashscreen.StaticHelpers.execAll(
            database
            , "alter table shelf_op add column `uid` INTEGER NOT NULL default 0"
            , "alter table history_op add column `uid` INTEGER NOT NULL default 0"
            , "alter table library RENAME TO temp_library"
            , "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))"
        )
        // The cursor is used only for its row count, which decides whether library rows are copied
        // once per user.
        val cursor: Cursor = database.query("select * from user order by lastLoginTime desc")
        if (cursor.count > 0) {
            // The cross join with user copies every old row once per user: 3 rows and 2 users give
            // 6 rows, each tagged with that user's uid.
            database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
        } else {
            // With no users the uid column is left out of the insert and takes its default 0.
            database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
        }
        cursor.close()
        database.execSQL("DROP TABLE temp_library")

        database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
        // Allows one bookmark per book, chapter, position and user; a second row with the same
        // four values violates this unique index.
        database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
    }
}
