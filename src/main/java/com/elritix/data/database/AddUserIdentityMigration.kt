/*
 * Room migration from schema 23 to 24 that adds user_identity to user, with 2 for existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddUserIdentityMigration : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
        }
    }
}
