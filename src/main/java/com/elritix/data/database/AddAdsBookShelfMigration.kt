/*
 * Room migration from schema 19 to 20: it adds columns to ads_config, book and user, creates the
 * book_shelf table and an extend_book_shelf view, then fills book_shelf with the favorited books
 * of user 0. Existing favorites are read through the extend_book view, one row at a time, and
 * turned into shelf rows. The steps must run in this order, because the copy step inserts into the
 * table created just before it.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddAdsBookShelfMigration : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
            execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
            execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
            execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")

            // The primary key is (tId, bookId, folderName, userId), so a book can appear once per
            // folder for each user.
            execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
            // The left outer join keeps every shelf row; a shelf row with no library row for the
            // same book and user gets nulls in the library columns.
            execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")

            // Only user 0's favorites are copied, newest read first, with ties broken by newest
            // favTime.
            val cursor = database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    values.put("userId", cursor.getInt(cursor.getColumnIndex("uid")))
                    values.put("sectionId", cursor.getInt(cursor.getColumnIndex("sectionId")))
                    values.put("bookStatus", cursor.getInt(cursor.getColumnIndex("status")))
                    values.put("bookUpdate", cursor.getLong(cursor.getColumnIndex("bookUpdateTime")))
                    values.put("bookChapters", cursor.getInt(cursor.getColumnIndex("chapterCount")))
                    values.put("lastChapterId", cursor.getInt(cursor.getColumnIndex("lastChapterId")))
                    values.put("lastChapterTitle", cursor.getString(cursor.getColumnIndex("lastChapterTitle")))
                    values.put("isGive", cursor.getInt(cursor.getColumnIndex("isGive")))
                    val bookId = cursor.getInt(cursor.getColumnIndex("bookId"))
                    values.put("bookId", bookId)
                    values.put("bookName", cursor.getString(cursor.getColumnIndex("name")))
                    values.put("subClassName", cursor.getString(cursor.getColumnIndex("subcategory")))
                    values.put("vert", cursor.getString(cursor.getColumnIndex("vert")))
                    values.put("badgeText", cursor.getString(cursor.getColumnIndex("badgeText")))
                    values.put("badgeColor", cursor.getString(cursor.getColumnIndex("badgeColor")))
                    values.put("tId", bookId.toString())
                    values.put("folderName", "")
                    // The cursor is sorted newest first, so earlier rows get higher values; with 3
                    // rows, positions 0, 1 and 2 give 3.0, 2.0 and 1.0.
                    values.put("orderFile", (cursor.count - cursor.position).toFloat())
                    // order is an SQL keyword, so the column key is written in quotes.
                    values.put("'order'", (cursor.count - cursor.position).toFloat())
                    values.put("top", 0)
                    values.put("createTime", cursor.getLong(cursor.getColumnIndex("favTime")))
                    values.put("bookUpdateState", cursor.getInt(cursor.getColumnIndex("bookUpdateState")))
                    // A conflict algorithm of 0 is SQLiteDatabase.CONFLICT_NONE, so no OR REPLACE
                    // or OR IGNORE clause is added.
                    database.insert("book_shelf", 0, values)
                }
            }
            // The cursor is closed once all rows have been copied.
            cursor.close()
        }
    }
}
