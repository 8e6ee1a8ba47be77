/*
 * Room migration from schema 22 to 23 that adds downloadingChapterNum to download, with 0 for
 * existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddDownloadingChapterNumMigration : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
        }
    }
}
