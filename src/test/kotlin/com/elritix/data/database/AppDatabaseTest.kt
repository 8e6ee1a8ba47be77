/*
 * Builds the app's Room database as "test.db" on the Robolectric application before each test and
 * closes it after. It checks the book DAO's shelf ordering, moves, folders and deletion, and the
 * bookmark DAO's per-chapter listing and deletion. Every row belongs to user 7.
 */
package com.elritix.data.database

import app.framework.common.start.StartRunner
import androidx.room.Room
import entity.BookInfo
import entity.Bookmark
import entity.VertInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(StartRunner::class)
class AppDatabaseTest {
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        // Room otherwise rejects queries on the main thread, which is where Robolectric runs the
        // test.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.db")
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = database.close()

    /**
     * tId is the book id as text, and order and orderFile start equal.
     */
    private fun shelfBook(userId: Int, bookId: Int, order: Float) = BookInfo(
        userId = userId, bookId = bookId, bookName = "Book $bookId", vert = VertInfo("v$bookId"),
        tId = bookId.toString(), folderName = "", orderFile = order, order = order, bookUpdateState = true
    )

    @Test
    fun shelfBookIsStoredMovedAndDeleted() {
        val shelf = database.bookDao()
        shelf.insertBook(shelfBook(7, 101, 1f))
        shelf.insertBook(shelfBook(7, 102, 2f))

        assertEquals(shelfBook(7, 101, 1f), shelf.getBookByTid(7, "101"))
        // The shelf lists higher order first: 2f puts 102 ahead of 101.
        assertEquals(listOf(102, 101), shelf.getUserShelfOrdered(7).map { it.bookId })
        assertEquals(2, shelf.countUserBooks(7))
        assertEquals(2f, shelf.getMaxOrder(7))

        // moved to the top of the shelf, then into a folder
        shelf.updateBookPosition(7, 3f, 9f, 101)
        assertEquals(listOf(101, 102), shelf.getUserShelfOrdered(7).map { it.bookId })
        assertEquals(listOf(101, 102), shelf.getUserBooksByOrderFile(7).map { it.bookId })
        // The folder move sets order to 4 but leaves orderFile at 9. The rename then changes the
        // folder of every book in "Fantasy".
        shelf.updateFolderAndOrder(4f, 7, "Fantasy", "101")
        shelf.renameFolder(7, "Epic", "Fantasy")
        val moved = shelf.getBookByTid(7, "101")!!
        assertEquals("Epic", moved.folderName)
        assertEquals(4f, moved.order)
        assertEquals(9f, moved.orderFile)

        shelf.deleteBook(7, 101)
        assertNull(shelf.getBookByTid(7, "101"))
        assertEquals(listOf(102), shelf.getUserShelf(7).map { it.bookId })
    }

    @Test
    fun bookmarkIsSavedAndListed() {
        val bookmarks = database.bookmarkDao()
        bookmarks.insertBookmark(Bookmark(101, 5, 120, 3, "Chapter 5", "a line", 1000L, 7))
        bookmarks.insertBookmark(Bookmark(101, 5, 480, 9, "Chapter 5", "another line", 2000L, 7))
        bookmarks.insertBookmark(Bookmark(101, 6, 10, 1, "Chapter 6", "next chapter", 3000L, 7))

        // The arguments are chapter 5, book 101 and user 7, so the chapter 6 bookmark is left out.
        // The positions are sorted because the listing order is not part of the check. Ids above
        // zero show they are generated on insert.
        val listed = bookmarks.getBookmarks(5, 101, 7)
        assertEquals(listOf(120, 480), listed.map { it.chapterPosition }.sorted())
        assertTrue(listed.all { it.id > 0 })

        // Deletes by position within the same chapter, book and user, so only the 120 mark goes.
        bookmarks.deleteBookmarkPosition(120, 5, 101, 7)
        assertEquals(listOf(480), bookmarks.getBookmarks(5, 101, 7).map { it.chapterPosition })
    }
}
