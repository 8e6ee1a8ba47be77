/*
 * Room migration from schema 20 to 21 that adds firstChapterId to library, with 0 for existing
 * rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddFirstChapterIdMigration : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
        }
    }
}
