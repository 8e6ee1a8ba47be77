/*
 * Room migration from schema 18 to 19 that adds a non-null ageClass text column to book, with an
 * empty default.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddAgeClassMigration : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
        }
    }
}
