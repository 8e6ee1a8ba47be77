package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class Migration10To11 : t0.a_2(10, 11) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // NOT NULL needs a default, so existing rows get a score of 0.
        database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
    }
}
