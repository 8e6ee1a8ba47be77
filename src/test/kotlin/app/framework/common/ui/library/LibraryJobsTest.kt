/*
 * Robolectric tests of the Library tab: the shelf, its select mode, collections (folders), the
 * book info dialog, downloads, history and first-use help. The library helper seeds the guest's
 * cloud shelf in the StartRunner backend, opens the tab and waits for the shelf's pull. The touch
 * helper then sends raw motion events to shelf rows. Database work goes through io, which blocks
 * the test thread on RxJava's io scheduler. All tests share the backend user and the local
 * book_shelf table. For that reason the @After hook resets collections, and some tests clear what
 * they add to the user.
 */
package app.framework.common.ui.library

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.reader.ReaderActivity
import backend.ShelfEntry
import backend.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LibraryJobsTest {
    /**
     * A getter, so each access reads the backend that StartRunner currently holds.
     */
    private val store get() = StartRunner.backend.store
    /**
     * The backend's record of the user the app is signed in as; !! fails if the backend has none
     * for that id.
     */
    private val user: User get() = store.user(RepositoryProvider.getUserId())!!

    /**
     * Starts the app, puts [bookIds] on the guest's cloud shelf and opens the Library tab; on a
     * [firstRun] the first-run recommendation and the shelf's first-use tip are still to come (an
     * earlier test's shelf may have shown them); [noGraded] no books are graded for the shelf when it opens.
     */
    private fun library(vararg bookIds: Int, firstRun: Boolean = false, noGraded: Boolean = false): LibraryFragment {
        val activity = AppStart.launch().activity as FragmentActivity
        // Resets the two cache flags so the recommendation and the tip come again even after an
        // earlier test used them up.
        if (firstRun) RepositoryProvider.store.cacheStore.run { putBoolean("show_recommend_dialog", true); putBoolean("show_library_long_click_guide", false) }
        // Seeded on the backend before the tab opens, so the tab's pull brings the books down; an
        // id already on the shelf gets a fresh entry.
        bookIds.forEach { user.shelf[it] = ShelfEntry(it) }
        // Marks every catalog book that is not on the shelf as disliked, which leaves grading
        // nothing to offer.
        if (noGraded) user.disliked.addAll(store.catalog.books.map { it.id } - user.shelf.keys)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The bottom bar's first item is the Library tab; its view is found by the menu item's id
        // and tapped.
        AppStart.tap(activity.findViewById<View>(nav.menu.getItem(0).itemId))
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun found() = all(activity.supportFragmentManager.fragments).filterIsInstance<LibraryFragment>().firstOrNull()
        AppStart.await(activity) { found()?.view != null }
        // The shelf's pull, which the tab starts, has put the cloud shelf on the device.
        AppStart.await(activity) { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("BookshelfPullWorker").get().all { it.state.isFinished } }
        return found()!!
    }

    /**
     * Touches the row of book [bookId] on [library]'s shelf (or of the [folder] so named), or in its
     * open folder when [inFolder], once the screen has settled: a tap, or a press held past the
     * long-press timeout.
     */
    private fun touch(library: LibraryFragment, bookId: Int, long: Boolean = false, inFolder: Boolean = false, folder: String? = null) {
        AppStart.settle(library.requireActivity())
        // Rows of the open folder live in a separate list and adapter from the main shelf's.
        val list = if (inFolder) library.mBinding.folderRv else library.mBinding.shelfList
        val rows = if (inFolder) library.mFolderBooksAdapter.data else library.mAdapter.data
        // A folder's own row has bookId 0 and carries the folder's name, so with folder set,
        // bookId is ignored. A missing row gives position -1, and the !! on the next line then
        // throws.
        val position = rows.indexOfFirst { if (folder != null) it.bookShelf.bookId == 0 && it.bookShelf.folderName == folder else it.bookShelf.bookId == bookId }
        // A view holder exists only for a laid-out position, so the row must be on screen after
        // the settle above.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The row's left and top are relative to the list, which is the frame dispatchTouchEvent
        // on the list expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Idling a second of looper time before the up lets the list's long-press timeout pass, so
        // a long press fires instead of a click.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The up reuses the down's start time so both events belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click or long-press handlers that the gesture posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theShelfShowsTheCloudBooksAndGradedBooksAndOpensTheReaderOrTheInfoDialog() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        // The third and fourth catalog books are the ones the shelf is expected to show as graded
        // books next to the shelf's own.
        val graded = store.catalog.books.drop(2).take(2).map { it.name }
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name) + graded) }

        touch(library, a.id)
        val reader = shadowOf(library.requireActivity()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(a.id.toString(), reader.getStringExtra("book_id"))

        touch(library, a.id, long = true)
        // The long press adds the info dialog as a child of the library fragment; single() demands
        // exactly one.
        val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
        assertTrue(AppStart.views(info.requireView()).filterIsInstance<android.widget.TextView>().any { it.text == a.name })
    }

    @Test
    fun deletingInSelectModeTakesTheBookOffAndLeavingSelectModePushesTheShelf() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name)) }
        AppStart.settle(library.requireActivity())
        val toolbar = library.mBinding.toolbar.menu
        // The edit item's action view toggles select mode; in select mode the row tap below
        // selects the book instead of opening the reader.
        AppStart.tap(toolbar.findItem(R.id.bookshelf_manager_edit).actionView!!)
        shadowOf(Looper.getMainLooper()).idle()
        touch(library, a.id)
        AppStart.tap(library.mBinding.shelfDelete)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = library.childFragmentManager.fragments.filterIsInstance<LibraryDeleteDialog>().single()
        // In this dialog, close_button carries out the delete; the wait below expects the book to
        // disappear.
        AppStart.tap(dialog.requireView().findViewById<View>(R.id.close_button))
        AppStart.await(library.requireActivity()) { !it.texts.contains(a.name) }
        // Edit, tapped again, leaves the select mode, which pushes the shelf.
        AppStart.tap(toolbar.findItem(R.id.bookshelf_manager_edit).actionView!!)
        // The push leaves exactly b on the cloud shelf and sends the device's shelf section with
        // it.
        AppStart.await(library.requireActivity()) { user.shelf.keys == setOf(b.id) && user.shelfSection == RepositoryProvider.store.cacheStore.getSection().toString() }
    }

    /** Whether the unique work [name] has run and ended in success. */
    private fun succeeded(library: LibraryFragment, name: String) =
        WorkManager.getInstance(library.requireContext()).getWorkInfosForUniqueWork(name).get().let { works ->
            works.any { it.state == androidx.work.WorkInfo.State.SUCCEEDED } && works.all { it.state.isFinished }
        }

    @Test
    fun theInfoDialogsButtonsOpenTheReaderTheDetailAndTheCatalog() {
        val (a) = store.catalog.books
        val library = library(a.id)
        AppStart.await(library.requireActivity()) { it.texts.contains(a.name) }
        // Each button is paired with the screen it must start; all three intents must carry the
        // book's id.
        val screens = listOf(
            R.id.read_now to ReaderActivity::class.java,
            R.id.action_book_detail to app.framework.common.ui.bookdetail.BookDetailActivity::class.java,
            R.id.action_book_catelog to app.framework.common.ui.bookdetail.index.BookIndexActivity::class.java
        )
        for ((button, screen) in screens) {
            // A fresh long press each time, because a button press is followed by a fresh info
            // dialog lookup.
            touch(library, a.id, long = true)
            val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
            AppStart.tap(info.requireView().findViewById(button))
            shadowOf(Looper.getMainLooper()).idle()
            // Peeks without removing the intent, so it can be checked first and removed only when
            // needed.
            val started = shadowOf(library.requireActivity()).peekNextStartedActivity()
            assertEquals(screen.name, started.component!!.className)
            assertEquals(a.id.toString(), started.getStringExtra("book_id"))
            // The catalog's intent is left in the queue, unlike the others, for the follow below
            // that waits for the first chapter's title.
            if (button != R.id.action_book_catelog) shadowOf(library.requireActivity()).nextStartedActivity
        }
        // The catalog lists the book's chapters.
        AppStart.follow(library.requireActivity(), a.chapters.first().title)
    }

    @Test
    fun aCollectionReachesTheCloudShelfAndStaysWhenTheShelfIsPushed() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name)) }
        // The book has an update: its row carries the mark.
        io {
            // Raw SQL on the local table, with the user and book ids bound as arguments, sets the
            // update mark without going through the app.
            RepositoryProvider.store.database.holder.database.openHelper.writableDatabase.execSQL(
                "update book_shelf set bookUpdateState = 1 where userId = ? and bookId = ?", arrayOf<Any>(RepositoryProvider.getUserId(), a.id))
        }
        touch(library, a.id, long = true)
        val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
        AppStart.tap(info.requireView().findViewById<View>(R.id.action_book_move_to))
        AppStart.await(library.requireActivity()) { library.childFragmentManager.findFragmentByTag("MoveFolderDialog")?.view != null }
        // The add entry makes a collection named "New collection" and moves the book into it, so
        // the book's own row leaves the main shelf.
        AppStart.tap((library.childFragmentManager.findFragmentByTag("MoveFolderDialog") as MoveFolderDialog).mBinding.dialogMoveToFolderAdd)
        AppStart.await(library.requireActivity()) { it.texts.contains("New collection") && !it.texts.contains(a.name) }
        // Select mode, entered and left with the edit button, pushes the shelf.
        val toolbar = library.mBinding.toolbar.menu
        // Entering and then leaving select mode starts the push; the book's folder must reach the
        // backend shelf.
        AppStart.tap(toolbar.findItem(R.id.bookshelf_manager_edit).actionView!!)
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.tap(toolbar.findItem(R.id.bookshelf_manager_edit).actionView!!)
        AppStart.await(library.requireActivity()) { user.shelf[a.id]?.folder == "New collection" && succeeded(library, "BookshelfPushWorker") }
        // On the device the book stands once, in its collection, with its update mark.
        val rows = ArrayList<Pair<String, Int>>()
        io {
            // Reads every local row for the book, so a duplicate row or a lost mark would show in
            // the list.
            RepositoryProvider.store.database.holder.database.openHelper.readableDatabase.query(
                "select folderName, bookUpdateState from book_shelf where userId = ? and bookId = ?", arrayOf<Any>(RepositoryProvider.getUserId(), a.id)
            ).use { while (it.moveToNext()) rows.add(it.getString(0) to it.getInt(1)) }
        }
        // Exactly one row, in the collection, still marked as updated.
        assertEquals(listOf("New collection" to 1), rows)
    }

    @Test
    fun twoBooksDownloadAtOnceAndTheManagerListsThem() {
        // Only books whose first chapter is free, so the downloads need no purchase.
        val books = store.catalog.books.filter { !it.chapters.first().isPaid }.take(2)
        val activity = AppStart.launch().activity
        val repository = RepositoryProvider.getBookRepository()
        // The reader's download tests download these books too: they start with none here.
        io { books.forEach { repository.deleteDownloadBook(it.id) } }
        // The detail page's download button, for each book; the first download runs while the second starts.
        val screens = books.map { book ->
            app.framework.common.ui.download.ChapterDownloadActivity.start(activity, book.id, 0, book.name)
            // Both screens are opened and tapped before any wait, so the downloads run at the same
            // time.
            AppStart.follow(activity, "Next 1 chapters", "All remaining").activity.also {
                AppStart.tap(it.findViewById<View>(R.id.chapter_download_unlock))
            }
        }
        // Each book must end up with its first chapter downloaded and no other.
        AppStart.await(activity) { books.all { repository.getDownloadChapters(it.id) == listOf(it.chapters.first().id) } }

        // Opened from the last download screen with the second book's id; both books must be
        // listed.
        app.framework.common.ui.download.manage.ChapterDownloadManageActivity.start(screens.last(), books.last().id)
        AppStart.follow(screens.last(), *books.map { it.name }.toTypedArray())
    }

    @Test
    fun aGradedBookDislikedFromItsInfoDialogLeavesTheShelfAndIsNotOfferedAgain() {
        val (a) = store.catalog.books
        val library = library(a.id)
        // Graded books stand on the shelf as rows whose bookId is -1.
        AppStart.await(library.requireActivity()) { library.mAdapter.data.any { it.bookShelf.bookId == -1 } }
        // The graded row's tId holds the book's id as text, converted to a number for the disliked
        // check below.
        val graded = library.mAdapter.data.first { it.bookShelf.bookId == -1 }.bookShelf.tId
        // With bookId -1, touch long-presses the first graded row.
        touch(library, -1, long = true)
        val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
        AppStart.tap(info.requireView().findViewById<View>(R.id.action_book_unlike))
        AppStart.await(library.requireActivity()) { graded.toInt() in user.disliked }
        // Asked for again, as the tab asks when it opens, the graded books leave it out.
        library.mViewModel.requestBookGradeBook()
        AppStart.await(library.requireActivity()) { library.mAdapter.data.none { it.bookShelf.tId == graded } }
        // Clears the dislike so later tests are offered graded books again.
        user.disliked.clear()
    }

    @Test
    fun theMoreDialogsMarkReadClearsTheShelfsUpdateMarks() {
        val book = store.catalog.books.first()
        val library = library(book.id)
        val activity = library.requireActivity()
        // The book has an update: its row carries the mark.
        io {
            RepositoryProvider.store.database.holder.database.openHelper.writableDatabase.execSQL(
                "update book_shelf set bookUpdateState = 1 where userId = ? and bookId = ?", arrayOf<Any>(RepositoryProvider.getUserId(), book.id))
        }
        // The raw SQL does not refresh the shelf, so the shelf is reloaded to show the mark first.
        library.mViewModel.loadBookshelf()
        AppStart.await(activity) { library.mAdapter.data.any { it.bookShelf.bookId == book.id && it.bookShelf.bookUpdateState } }
        AppStart.tap(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).actionView!!)
        AppStart.await(activity) { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        AppStart.tap(library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!.requireView().findViewById<View>(R.id.library_more_mark_read))
        AppStart.await(activity) {
            // Both the success toast and a shelf with no update marks are awaited together.
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.library_remove_mark_success) && library.mAdapter.data.none { it.bookShelf.bookUpdateState }
        }
    }

    /** Runs [action] off the main thread, as the app's own database calls run. */
    private fun io(action: () -> Unit) = io.reactivex.Completable.fromAction(action)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()

    @Test
    fun aFolderTakesItsBooksOffTheMainShelfFirstInOrderAndAnEmptyNameIsNoFolder() {
        val (a, b, c) = store.catalog.books
        val library = library(a.id, b.id, c.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name, c.name)) }
        // The view model's own repository, the one the screen reads from.
        val shelf = library.mViewModel.libraryRepository
        io { shelf.updateBooksInShelf("Favourites", setOf(a.id, b.id), false) }
        // The shelf's reload keeps the folders and their books, as loadFolders does.
        AppStart.await(library.requireActivity()) { library.mAdapter.data.map { it.bookShelf.bookId }.filter { it in setOf(a.id, b.id, c.id) } == listOf(c.id) }
        AppStart.settle(library.requireActivity())
        // Folder names and their books come from a separate load.
        library.mViewModel.loadFolders()
        AppStart.await(library.requireActivity()) { library.mViewModel.folderNames.value == listOf("Favourites") }
        // getValue throws if the folder is missing.
        val inFolder = library.mViewModel.bookShelfGroups.getValue("Favourites").map { it.bookShelf.bookId }
        // The folder lists b before a, although setOf gave a and then b.
        assertEquals(listOf(b.id, a.id), inFolder)

        // An empty folder name puts a book back on the main shelf, first; no folder "" appears.
        io { shelf.updateBooksInShelf("", setOf(a.id), false) }
        // a goes back to the main shelf ahead of c.
        AppStart.await(library.requireActivity()) { library.mAdapter.data.map { it.bookShelf.bookId }.filter { it in setOf(a.id, b.id, c.id) } == listOf(a.id, c.id) }
        library.mViewModel.loadFolders()
        // The list is still just Favourites: it now holds b, and no folder named "" appears.
        AppStart.await(library.requireActivity()) { library.mViewModel.folderNames.value == listOf("Favourites") }
    }

    @Test
    fun theInfoDialogMovesABookIntoANewCollection() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name)) }
        touch(library, a.id, long = true)
        val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
        AppStart.tap(info.requireView().findViewById<View>(R.id.action_book_move_to))
        AppStart.await(library.requireActivity()) { library.childFragmentManager.findFragmentByTag("MoveFolderDialog")?.view != null }
        AppStart.tap((library.childFragmentManager.findFragmentByTag("MoveFolderDialog") as MoveFolderDialog).mBinding.dialogMoveToFolderAdd)

        // The collection's row takes the book's place on the shelf, first, under its name.
        AppStart.await(library.requireActivity()) { it.texts.contains("New collection") && !it.texts.contains(a.name) }
        // Drops graded rows (-1) but keeps folder rows, whose bookId is 0.
        val shelf = library.mAdapter.data.filter { it.bookShelf.bookId >= 0 }
        assertEquals("New collection", shelf.first().bookShelf.folderName)
        // The folder row carries its books in its own list.
        assertEquals(listOf(a.id), shelf.first().list.map { it.bookShelf.bookId })
        assertTrue(shelf.any { it.bookShelf.bookId == b.id })
    }

    /** Each test's collections go with it: their books back on the main shelf, the folders' rows off. */
    @After
    fun noCollections() = io {
        val shelf = RepositoryProvider.store.database.holder.database.openHelper.writableDatabase
        val userId = RepositoryProvider.getUserId()
        // Empties the folder name of every real book row (bookId > 0). If a unique constraint
        // clashes, SQLite's OR REPLACE drops the clashing row instead of failing.
        shelf.execSQL("update or replace book_shelf set folderName = '' where userId = ? and bookId > 0", arrayOf<Any>(userId))
        // Rows with bookId 0 are the folders' own rows.
        shelf.execSQL("delete from book_shelf where userId = ? and bookId = 0", arrayOf<Any>(userId))
    }

    /** Puts [bookIds] on the shelf into the folder [name] and waits for its row on [library]'s shelf. */
    private fun folder(library: LibraryFragment, name: String, vararg bookIds: Int) {
        io { library.mViewModel.libraryRepository.updateBooksInShelf(name, bookIds.toSet(), false) }
        // Waits until the folder's name shows and none of the moved books remains as its own row
        // on the main shelf.
        AppStart.await(library.requireActivity()) { screen -> screen.texts.contains(name) && library.mAdapter.data.none { it.bookShelf.bookId in bookIds } }
    }

    @Test
    fun aCollectionOpensFromItsRowAndIsRenamedFromItsNameButNotToAnEmptyOrBlankOne() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name)) }
        folder(library, "Favourites", a.id)
        // bookId 0 is ignored here because a folder name is given; the tap opens the collection.
        touch(library, 0, folder = "Favourites")
        // The open collection is shown in bgFolderView together with its books.
        AppStart.await(library.requireActivity()) { library.mBinding.bgFolderView.isShown && it.texts.contains(a.name) }
        val name = library.mBinding.tvFolderName
        val field = library.mBinding.etFolderName
        // Taps the name (unless its field is open), types the text and taps the open collection's background.
        fun rename(text: String) {
            if (!field.isShown) AppStart.tap(name)
            field.setText(text)
            AppStart.tap(library.mBinding.bgFolderView)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // An empty name ends the edit and the collection keeps its name.
        rename("")
        assertTrue(name.isShown && !field.isShown)
        assertEquals("Favourites", name.text.toString())
        // A name of blanks is refused with a message, and the edit goes on.
        rename("   ")
        assertEquals(library.getString(R.string.library_folder_name_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(field.isShown)
        // A new name renames the collection on the shelf.
        rename("Holiday")
        AppStart.await(library.requireActivity()) {
            library.mViewModel.folderNames.value.orEmpty().let { names -> "Holiday" in names && "Favourites" !in names } && it.texts.contains("Holiday")
        }
        // The book follows the rename; getValue throws if no folder is called "Holiday".
        assertEquals(listOf(a.id), library.mViewModel.bookShelfGroups.getValue("Holiday").map { it.bookShelf.bookId })
    }

    @Test
    fun aBookMovesOutOfItsCollectionFromItsInfoDialog() {
        val (a, b) = store.catalog.books
        val library = library(a.id, b.id)
        AppStart.await(library.requireActivity()) { it.texts.containsAll(listOf(a.name, b.name)) }
        folder(library, "Favourites", a.id, b.id)
        touch(library, 0, folder = "Favourites")
        AppStart.await(library.requireActivity()) { library.mBinding.bgFolderView.isShown && it.texts.containsAll(listOf(a.name, b.name)) }

        // The long press targets a's row in the open folder's list.
        touch(library, a.id, long = true, inFolder = true)
        val info = library.childFragmentManager.fragments.filterIsInstance<LibraryBookInfoDialog>().single()
        AppStart.tap(info.requireView().findViewById<View>(R.id.action_book_move_out))
        // The book returns to the main shelf and b stays behind in the folder.
        AppStart.await(library.requireActivity()) { library.mAdapter.data.any { it.bookShelf.bookId == a.id } }
        assertEquals(listOf(b.id), library.mViewModel.bookShelfGroups.getValue("Favourites").map { it.bookShelf.bookId })
    }

    @Test
    fun over100BooksOnTheShelfShowTheWarning() {
        val (a) = store.catalog.books
        val library = library(a.id)
        AppStart.await(library.requireActivity()) { it.texts.contains(a.name) }
        val dao = RepositoryProvider.store.database.holder.database.bookDao()
        val userId = RepositoryProvider.getUserId()
        io {
            // a's local row serves as a template for the copies.
            val row = dao.getBookByTid(userId, a.id.toString())!!
            (1..100).forEach { dao.insertBook(row.copy(bookId = 5000 + it, tId = "${5000 + it}")) }
        }
        AppStart.await(library.requireActivity()) {
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == library.getString(R.string.library_book_migration_full)
        }
    }

    @Test
    fun theFirstRunRecommendationPutsAChosenBookOnTheShelf() {
        // No books are seeded, and the first-run flags are reset.
        val library = library(firstRun = true)
        AppStart.await(library.requireActivity()) { library.childFragmentManager.findFragmentByTag("LibraryRecommendDialog") != null }
        // The books the dialog offers; !! fails if they have not been loaded.
        val recommended = library.mViewModel.recommendDialogBooks!!.data.map { it.name }
        val dialog = library.childFragmentManager.findFragmentByTag("LibraryRecommendDialog") as androidx.fragment.app.DialogFragment
        // Waits until the dialog's view shows the first recommended book.
        AppStart.await(library.requireActivity()) {
            dialog.view != null && AppStart.views(dialog.requireView()).any { it is android.widget.TextView && it.text == recommended.first() }
        }
        AppStart.tap(AppStart.views(dialog.requireView()).first { it.id == R.id.btn_add_library })
        // Adding puts at least one book on the backend shelf.
        AppStart.await(library.requireActivity()) { user.shelf.isNotEmpty() }
        // A rotation while it shows rebuilds the main screen, and the dialog with it, without a crash.
        assertTrue(dialog.isAdded)
        library.requireActivity().recreate()
        // The test passes if idling after the recreate throws nothing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHistoryListsABookReadHereAndOneReadElsewhereOpensTheReaderAndDeletesOnlyTheFirstRow() {
        val (a, b) = store.catalog.books
        val library = library(a.id)
        // Book b was read on another device: only the cloud history has it.
        user.readLog[b.id] = backend.ReadLogEntry(b.id, b.chapters[1].id, 40)
        AppStart.await(library.requireActivity()) { it.texts.contains(a.name) }
        // Book a is opened in the reader from its shelf row and left at its start with Back.
        touch(library, a.id)
        // Builds the reader from the intent the shelf tap started; setup runs it through create,
        // start and resume.
        val reader = org.robolectric.Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(library.requireActivity()).nextStartedActivity).setup()
        AppStart.await(reader.get()) { reader.get().findViewById<group.deny.app.reader.BookPageView2>(R.id.reader_page_view).currentChapter != null }
        reader.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(reader.get().isFinishing)
        // The controller-built reader must be driven to destroy by hand; leaving starts the pushes
        // awaited next.
        reader.pause().stop().destroy()
        // The shelf and history pushes that leaving the reader starts have run.
        AppStart.await(library.requireActivity()) { listOf("BookshelfPushWorker", "BookHistoryPushWorker").all { succeeded(library, it) } }

        AppStart.tap(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).actionView!!)
        val history = shadowOf(library.requireActivity()).nextStartedActivity
        assertEquals(app.framework.common.ui.history.HistoryActivity::class.java.name, history.component!!.className)
        // Starts the history screen from the intent the toolbar item produced.
        val screen = AppStart.start(history) as FragmentActivity
        // Both are listed; the book left at its start is kept in the cloud history so.
        AppStart.await(screen) { it.texts.containsAll(listOf(a.name, b.name)) && user.readLog[a.id]?.let { it.chapterId == a.chapters[0].id && it.position == 0 } == true }
        val list = screen.findViewById<RecyclerView>(R.id.history_list)
        fun shows(row: View, book: backend.SeedBook) = AppStart.views(row).any { it is android.widget.TextView && it.text == book.name }
        // Taps whichever visible row shows book a.
        AppStart.tap((0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, a) })
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, opened.component!!.className)
        assertEquals(a.id.toString(), opened.getStringExtra("book_id"))

        // Manage, the first row, delete and confirm: its book leaves the history here and in the cloud, the other stays.
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The toolbar's first menu item is its manage action; its view is found by that item's id.
        AppStart.tap(AppStart.views(toolbar).first { it.id == toolbar.menu.getItem(0).itemId })
        shadowOf(Looper.getMainLooper()).idle()
        // The row order is not fixed, so the book deleted is whichever one the first row shows.
        val (gone, kept) = if (shows(list.getChildAt(0), a)) a to b else b to a
        // In manage mode this tap selects the row.
        AppStart.tap(list.getChildAt(0))
        AppStart.tap(screen.findViewById<View>(R.id.history_delete))
        AppStart.await(screen) { screen.supportFragmentManager.fragments.any { it is app.framework.common.ui.history.ConfirmDeleteDialog && it.view != null } }
        AppStart.tap(screen.supportFragmentManager.fragments.first { it is app.framework.common.ui.history.ConfirmDeleteDialog }.requireView().findViewById<View>(R.id.confirm_button))
        // The deleted book must leave both the cloud history and the screen, while the other stays
        // on screen.
        AppStart.await(screen) { gone.id !in user.readLog && !it.texts.contains(gone.name) && it.texts.contains(kept.name) }
        assertTrue(kept.id in user.readLog)
    }

    @Test
    fun aPaidChapterIsUnlockedFromTheDownloadScreenAndDownloaded() {
        val activity = AppStart.launch().activity
        // Not one of the books that twoBooksDownloadAtOnce downloads.
        val book = store.catalog.books.drop(2).first { b -> b.chapters.any { it.isPaid && !user.owns(it.id) && it.price <= user.balance } }
        val chapter = book.chapters.first { it.isPaid && !user.owns(it.id) }
        app.framework.common.ui.download.ChapterDownloadActivity.start(activity, book.id, chapter.id, book.name)
        // The screen opens on the locked chapter; it must offer the "All remaining" option.
        val screen = AppStart.follow(activity, "All remaining").activity
        AppStart.await(screen) { it.texts.contains(screen.getString(R.string.chapter_download_unlock)) }
        // With "download after unlocking" ticked, the unlocked chapter downloads at once.
        screen.findViewById<android.widget.CompoundButton>(R.id.auto_load_switch).isChecked = true
        AppStart.tap(screen.findViewById<View>(R.id.chapter_download_unlock))
        // Waits for both the purchase and the download of that chapter.
        AppStart.await(screen) { user.owns(chapter.id) && RepositoryProvider.getBookRepository().getDownloadChapters(book.id).contains(chapter.id) }
        // The unlock is recorded as a batch order.
        assertTrue(user.orders.last().batch > 0)
    }

    @Test
    fun theReadersDownloadButtonDownloadsTheWholeBook() {
        // A free book with more than one chapter, so the whole-book download needs no purchase.
        val book = store.catalog.books.first { b -> b.chapters.size > 1 && b.chapters.none { it.isPaid } }
        val home = AppStart.launch().activity
        // The read route opens the reader on the book's first chapter.
        navigation.DeepLinkRouter().openUrl(home, "moonovel://x/novel/read/${book.id}/${book.chapters[0].id}")
        val reader = org.robolectric.Robolectric.buildActivity(app.framework.common.ui.reader.ReaderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppStart.await(reader) { reader.findViewById<group.deny.app.reader.BookPageView2>(R.id.reader_page_view).currentChapter != null }
        openMenu(reader)
        AppStart.tap(reader.findViewById<View>(R.id.reader_download))
        // Every chapter, in book order, must be downloaded.
        AppStart.await(reader) { RepositoryProvider.getBookRepository().getDownloadChapters(book.id) == book.chapters.map { it.id } }
    }

    @Test
    fun theReadersDownloadLeavesOutALockedChapter() {
        val home = AppStart.launch().activity
        // A book whose first chapter can be read but which has a paid chapter the user does not
        // own.
        val book = store.catalog.books.first { b -> !b.chapters.first().isPaid && b.chapters.any { it.isPaid && !user.owns(it.id) } }
        navigation.DeepLinkRouter().openUrl(home, "moonovel://x/novel/read/${book.id}/${book.chapters[0].id}")
        val reader = org.robolectric.Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppStart.await(reader) { reader.findViewById<group.deny.app.reader.BookPageView2>(R.id.reader_page_view).currentChapter != null }
        openMenu(reader)
        AppStart.tap(reader.findViewById<View>(R.id.reader_download))
        // The download runs as unique work named after the book's id; the wait needs at least one
        // work and all of them finished.
        AppStart.await(reader) { WorkManager.getInstance(reader).getWorkInfosForUniqueWork("${book.id}").get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        // The downloaded ids must equal the free and owned chapters, in book order.
        val readable = book.chapters.filter { !it.isPaid || user.owns(it.id) }.map { it.id }
        assertEquals(readable, RepositoryProvider.getBookRepository().getDownloadChapters(book.id))
    }

    /** Taps the middle of the reader's page, which shows its menu, and waits for the menu. */
    private fun openMenu(reader: android.app.Activity) {
        val page = reader.findViewById<View>(R.id.reader_page_view)
        val down = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.width / 2f, page.height / 2f, 0))
        // Up 50 ms after down, a short tap in the page's middle.
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, page.width / 2f, page.height / 2f, 0))
        AppStart.await(reader) { reader.findViewById<View>(R.id.reader_download).isShown }
        // A further second of looper time lets the menu's delayed work run before its buttons are
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theDownloadManagerOpensADownloadedBookAndDeletesIt() {
        val library = library()
        val activity = library.requireActivity()
        val book = store.catalog.books.drop(2).first { it.chapters.size > 1 && !it.chapters.first().isPaid }
        app.framework.common.ui.download.ChapterDownloadActivity.start(activity, book.id, 0, book.name)
        // Downloads one chapter through the "Next 1 chapters" screen.
        AppStart.follow(activity, "Next 1 chapters").activity.also { AppStart.tap(it.findViewById<View>(R.id.chapter_download_unlock)) }
        AppStart.await(activity) { RepositoryProvider.getBookRepository().getDownloadChapters(book.id).isNotEmpty() }

        AppStart.tap(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).actionView!!)
        AppStart.await(activity) { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        AppStart.tap(library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!.requireView().findViewById<View>(R.id.library_more_download))
        // The manager must list the book with a count of one downloaded chapter.
        val manager = AppStart.follow(activity, book.name, activity.getString(R.string.download_list_chapter_downloaded, 1)).activity as FragmentActivity
        AppStart.settle(manager)
        val list = manager.findViewById<RecyclerView>(R.id.download_list)
        // Outside edit mode, pressing the row opens the reader.
        AppStart.press(list, list.getChildAt(0))
        val reader = shadowOf(manager).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(book.id.toString(), reader.getStringExtra("book_id"))

        // Edit, the row, delete and confirm: the task leaves the manager.
        AppStart.tap(manager.findViewById<View>(R.id.multi_select))
        AppStart.settle(manager)
        // In edit mode, the same press selects the task instead.
        AppStart.press(list, list.getChildAt(0))
        AppStart.tap(manager.findViewById<View>(R.id.task_delete))
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // The confirm dialog may be nested, so the whole fragment tree is searched.
        AppStart.await(manager) { all(manager.supportFragmentManager.fragments).any { it is app.framework.common.ui.dialog.NormalDialog && it.view != null } }
        val confirm = all(manager.supportFragmentManager.fragments).first { it is app.framework.common.ui.dialog.NormalDialog }
        AppStart.tap(confirm.requireView().findViewById<View>(R.id.positive_button))
        val downloads = RepositoryProvider.store.database.holder.database.downloadDao()
        // The database read runs through io; the flag set inside it is returned once io has
        // finished.
        AppStart.await(manager) { var gone = false; io { gone = downloads.getDownload(book.id, RepositoryProvider.getUserId()) == null }; gone }
    }

    @Test
    fun aShelfOfFewBooksShowsTheNewestCollectedBooksBelowIt() {
        val (a) = store.catalog.books
        val library = library(a.id)
        // Books neither on the shelf nor disliked, the only ones that can be offered below it.
        val others = store.catalog.books.filter { it.id !in user.shelf && it.id !in user.disliked }.map { it.name }
        AppStart.await(library.requireActivity()) {
            // Waits until the recent-collect list has at least one item.
            it.texts.contains(a.name) && (library.requireActivity().findViewById<RecyclerView>(R.id.recent_collect_list)?.adapter?.itemCount ?: 0) > 0
        }
        assertTrue(AppStart.Screen(library.requireActivity()).texts.any { it in others })
    }

    @Test
    fun theMoreDialogsCloseMarkClosesIt() {
        val library = library()
        val activity = library.requireActivity()
        AppStart.tap(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).actionView!!)
        AppStart.await(activity) { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")?.view != null }
        AppStart.tap(library.childFragmentManager.findFragmentByTag("LibraryMoreDialog")!!.requireView().findViewById<View>(R.id.library_more_close))
        AppStart.await(activity) { library.childFragmentManager.findFragmentByTag("LibraryMoreDialog") == null }
    }

    @Test
    fun theFirstUseTipShowsOnceWholeOnTheScreenUnderItsRingedBook() {
        val (a) = store.catalog.books
        // One book, no graded books, and the tip still to come.
        val library = library(a.id, firstRun = true, noGraded = true)
        val activity = library.requireActivity()
        val text = activity.getString(R.string.guide_library_long_click_guide)
        fun tip() = AppStart.views(activity.window.decorView).firstOrNull { it is android.widget.TextView && it.isShown && it.text == text }
        AppStart.await(activity) { tip() != null }
        // The graded books come in after the tip shows, and the shelf puts them in front of its books.
        user.disliked.clear()
        library.mViewModel.requestBookGradeBook()
        AppStart.await(activity) { library.mAdapter.data.any { it.bookShelf.bookId == -1 } }
        library.mViewModel.loadBookshelf()
        // After the reload the graded row stands first, ahead of a.
        AppStart.await(activity) { library.mAdapter.data.any { it.bookShelf.bookId == a.id } && library.mAdapter.data.first().bookShelf.bookId == -1 }
        AppStart.settle(activity)
        // Bounds in window coordinates, so the tip and the ringed view can be compared.
        fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val shown = bounds(tip()!!)
        // The first ancestor of the tip whose class name ends with "Overlay".
        val overlay = generateSequence(tip()!!.parent as View) { it.parent as? View }.first { it.javaClass.name.endsWith("Overlay") }
        // The ring is drawn around the highlighted view, wherever the shelf has put that view since.
        val parameters = overlay.javaClass.getDeclaredField("parameters").apply { isAccessible = true }.get(overlay) as List<*>
        val ring = bounds((parameters.single() as group.deny.highlight.HighlightParameter).highlightView!!)
        assertTrue("$shown on a screen ${overlay.width} wide", shown.left >= 0 && shown.right <= overlay.width)
        // Right under the ringed book, across it.
        assertTrue("$shown by the ring $ring", shown.top in ring.bottom..ring.bottom + ring.height() / 4 && shown.left < ring.right && shown.right > ring.left)
        // One tap on the overlay clears it, and neither entering nor leaving the select mode brings it back.
        AppStart.tap(overlay)
        assertEquals(null, tip())
        val edit = library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).actionView!!
        // The first pass enters select mode and the second leaves it; each waits two seconds of
        // looper time.
        repeat(2) {
            AppStart.tap(edit)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(null, tip())
        }
        // A shelf opened anew before its tip was shown, and left for Discover while the tip is still
        // to come, does not take the app down.
        RepositoryProvider.store.cacheStore.putBoolean("show_library_long_click_guide", false)
        // Kept before the tab switch; this manager is where the new shelf fragment is found by its
        // "bookshelf" tag.
        val tabs = library.requireParentFragment().childFragmentManager
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The second bottom item leaves the shelf for Discover.
        AppStart.tap(activity.findViewById<View>(nav.menu.getItem(1).itemId))
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.tap(activity.findViewById<View>(nav.menu.getItem(0).itemId))
        // Waits for a new LibraryFragment instance, not the old one, with its rows loaded.
        AppStart.await(activity) { (tabs.findFragmentByTag("bookshelf") as? LibraryFragment)?.takeIf { it !== library && it.view != null }?.mAdapter?.data?.isNotEmpty() == true }
        // Only 250 ms pass, so the tip is still to come when the shelf is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        AppStart.tap(activity.findViewById<View>(nav.menu.getItem(1).itemId))
        // The test passes if this second of looper time runs without a crash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
