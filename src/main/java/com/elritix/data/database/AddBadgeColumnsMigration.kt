/*
 * Room migration from schema 13 to 14 that adds badgeText and badgeColor to library, then rebuilds
 * the extend_book view.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddBadgeColumnsMigration : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
            execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
            // The view is rebuilt after the new columns exist; the inner join shows only library
            // rows that have a matching book.
            execSQL("DROP VIEW `extend_book`")
            execSQL(
                ("CREATE VIEW `extend_book` AS select * from library inner join book on"
                        + " library.bookId =book.bookId")
            )
        }
    }
}
