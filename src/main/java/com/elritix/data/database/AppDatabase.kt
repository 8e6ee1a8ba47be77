package com.elritix.data.database

import androidx.room.RoomDatabase
import database.AbstractReadTimeDao
import database.BookDao
import database.BookmarkDao
import database.ChapterDao
import database.ChapterStateDao
import database.ConfigDao
import database.DownloadDao
import database.OfflineDao
import database.ParagraphDao
import database.ReadProgressDao
import database.SubscribeDao

/**
 * The app's own database, at schema version [VERSION]; [AppDatabase_Impl] creates its tables and
 * hands out the DAOs.
 */
abstract class AppDatabase : RoomDatabase() {

    /** Rows of book_shelf: the books and folders on a user's shelf. */
    abstract fun bookDao(): BookDao

    abstract fun bookmarkDao(): ChapterStateDao

    abstract fun userDao(): AbstractReadTimeDao

    abstract fun downloadDao(): ReadProgressDao

    /** The extend_book view: reading progress joined with the book. */
    abstract fun historyDao(): ParagraphDao

    abstract fun historyOpDao(): DownloadDao

    abstract fun shelfOpDao(): BookmarkDao

    /** Rows of library: reading progress, favourites and auto-subscribe per user and book. */
    abstract fun chapterDao(): ChapterDao

    abstract fun orderDao(): ConfigDao

    abstract fun popupActDao(): OfflineDao

    abstract fun readingStatisticDao(): SubscribeDao

    companion object {
        const val VERSION = 24

        /** The migrations from version 10 on, in the order they run. */
        val MIGRATIONS = arrayOf(
            Migration10To11(), Migration11To12(), Migration12To13(), AddBadgeColumnsMigration(),
            CreateAdsConfigTableMigration(), AddBookColumnsMigration(), RecreateAdsConfigMigration(),
            PaymentOrderMigration(), AddAgeClassMigration(), AddAdsBookShelfMigration(),
            AddFirstChapterIdMigration(), CreateDownloadTableMigration(),
            AddDownloadingChapterNumMigration(), AddUserIdentityMigration()
        )
    }
}
