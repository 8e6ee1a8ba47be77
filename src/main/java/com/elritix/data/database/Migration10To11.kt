/*
 * Room migration from version 10 to 11 that adds a non-null score column to book, defaulting to 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
    }
}
