package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class AddAgeClassMigration : Migration(18, 19) {
    override fun migrate(database: FrameworkSQLiteDatabase) {
        database.apply {
            // Through the NOT NULL default, existing book rows receive an empty ageClass.
            execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
        }
    }
}
