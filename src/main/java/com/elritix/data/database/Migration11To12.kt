package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class Migration11To12 : t0.a_2(11, 12) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // NOT NULL needs a default, so existing rows get an empty bookTag.
        database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
    }
}
