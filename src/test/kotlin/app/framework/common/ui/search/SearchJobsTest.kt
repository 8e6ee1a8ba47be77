/*
 * Drives the search, genres and tag-list screens of the running app under Robolectric, and the
 * view models behind them, against the backend store's catalog. Each expected title, tag or order
 * is computed from that catalog, so the tests follow its contents rather than fixed lists. The UI
 * tests launch the main screen through AppStart and capture the intent it fires. They build that
 * intent's activity with open(), then poll the shown texts with awaitTexts, which advances the
 * main looper in real time. The view-model tests create models through their factories and block
 * on their Rx streams with a 20 s timeout.
 */
package app.framework.common.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.home.tag.TagBookListViewModel
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.search.result.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import result.ResourceState
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS

/** B7 tag book list, B8 genres, B9 search: from the running app against the stand-in backend. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchJobsTest {
    /**
     * A getter, so every read takes the catalog's current book list.
     */
    private val books get() = StartRunner.backend.store.catalog.books

    @Test
    fun discoverSearchBoxShowsHotWordsAndFindsBooksByAuthor() {
        val main = AppStart.launch().activity
        AppStart.tap(main.findViewById<View>(R.id.bg_search))
        val search = open(shadowOf(main).nextStartedActivity) as SearchActivity
        // The hints are expected to show the book with the highest reads. maxByOrNull gives null
        // on an empty catalog, and the !! then fails the test.
        val mostRead = books.maxByOrNull { it.reads }!!.name
        awaitTexts(search) { mostRead in it }

        search.binding.edtSearch.setText("hollis")
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The hints give way to the results: the author's book and no other.
        val others = books.filter { "Hollis" !in it.author }.map { it.name }
        // The keyword was typed in lower case, while this filter matches the capitalised name. A
        // single row from another author makes the wait fail after 20 s.
        awaitTexts(search) { "The Lantern Keeper's Daughter" in it && others.none { name -> name in it } }

        // The filter panel offers the backend's options for the keyword: its books' tags, the states and sorts.
        AppStart.tap(search.findViewById<View>(R.id.search_filter))
        // containsAll ignores order and any other texts on screen; only these tags plus one state
        // label and one sort label must appear.
        val options = books.filter { "Hollis" in it.author }.flatMap { it.tags } + listOf("Completed", "Latest")
        awaitTexts(search) { it.containsAll(options) }
    }

    @Test
    fun genresTabListsTheCatalogGenresAndATapListsThatGenresBooks() {
        val main = AppStart.launch().activity
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.main_bottom_nav_genres
        // Discover's ranking rows name genres too, until the genres page takes its place.
        awaitTexts(main) { it.containsAll(listOf("Fantasy", "Mystery")) && main.findViewById<View>(R.id.genre_page_list) != null }

        // The text view itself may not carry the click listener, so the loop climbs to the first
        // parent that does and taps that.
        var item: View = AppStart.views(main.window.decorView).filterIsInstance<TextView>().first { it.text == "Mystery" }
        while (!item.hasOnClickListeners()) item = item.parent as View
        AppStart.tap(item)
        val genre = open(shadowOf(main).nextStartedActivity)

        val texts = awaitTexts(genre) { "The Ninth Floor" in it }
        // Passing the texts as the message shows the whole screen when the assertion fails.
        assertTrue(texts.toString(), "Salt and Starlight" !in texts)
        // The filter panel offers the genre's tags, the states and the sorts.
        AppStart.tap(genre.findViewById<View>(R.id.search_filter))
        val options = books.filter { it.name == "The Ninth Floor" }.flatMap { it.tags } + listOf("Completed", "Latest")
        awaitTexts(genre) { it.containsAll(options) }
        // The list's Back mark closes it.
        AppStart.leaveByBackMark(genre)
    }

    @Test
    fun aHotWordTappedIsSearchedForItsBooks() {
        val main = AppStart.launch().activity
        AppStart.tap(main.findViewById<View>(R.id.bg_search))
        val search = open(shadowOf(main).nextStartedActivity) as SearchActivity
        val word = books.maxByOrNull { it.reads }!!.name
        awaitTexts(search) { word in it }
        var hot: View = AppStart.views(search.findViewById(R.id.search_hot_container)).filterIsInstance<TextView>().first { it.text == word }
        while (!hot.hasOnClickListeners()) hot = hot.parent as View
        AppStart.tap(hot)

        assertEquals(word, search.binding.edtSearch.text.toString())
        // List minus an element removes every occurrence of the word, so every other book must be
        // gone from the results.
        val others = books.map { it.name } - word
        awaitTexts(search) { word in it && others.none { name -> name in it } }

        // The clear button brings the hints back, their lists and the model's streams subscribed once.
        AppStart.tap(search.findViewById(R.id.search_clear))
        awaitTexts(search) { others.any { name -> name in it } }
        val hint = search.supportFragmentManager.fragments.filterIsInstance<SearchHintFragment>().single()
        // Three subscriptions on both the fragment and its model show that bringing the hints back
        // did not subscribe them a second time.
        assertEquals(3, hint.disposables.size())
        assertEquals(3, hint.mViewModel.disposables.size())
    }

    @Test
    fun aTagTapListsTheBooksWithThatTag() {
        val main = AppStart.launch().activity
        TagBookListActivity.start(main, "space", null)
        val tagList = open(shadowOf(main).nextStartedActivity)

        val texts = awaitTexts(tagList) { "Orbit of Quiet Things" in it }
        assertTrue(texts.toString(), "The Ninth Floor" !in texts)
        // The list's Back mark closes it.
        AppStart.leaveByBackMark(tagList)
    }

    @Test
    fun historyKeepsTheLatestKeywordsFirstWithoutRepeatsAndShowsFive() {
        val search = SearchViewModel.Factory().create(SearchViewModel::class.java)
        // blockingAwait stores each keyword before the next. The order of last use is b, c, a, d,
        // e, f; latest first this gives f, e, d, a, c, b, and cutting to five drops b.
        listOf("a", "b", "c", "a", "d", "e", "f").forEach { search.searchLibraryFromLocal(it).blockingAwait() }

        val hint = SearchHintViewModel.SearchHintViewModelFactory().create(SearchHintViewModel::class.java)

        assertEquals(listOf("f", "e", "d", "a", "c"), hint.historyKeywords.blockingFirst())
    }

    @Test
    fun filtersAndSortReachTheBackendAndABlankKeywordSearchesNothing() {
        val model = SearchViewModel.Factory().create(SearchViewModel::class.java)
        val states = mutableListOf<ResourceState>()
        model.searchResultsSubject.subscribe { states += it.state }
        // autoConnect(0) connects at once and replay buffers every Success, so blockingFirst below
        // still sees a result emitted before it subscribes.
        val results = model.searchResultsSubject.filter { it.state == ResourceState.Success }.replay().autoConnect(0)
        // A blank keyword followed by 1.5 s of idling must emit no state at all, not even Loading.
        model.keywordSubject.onNext("   ")
        idle(1500)
        assertEquals(emptyList<ResourceState>(), states)

        model.statusFilter = 2 to "Completed"
        model.sortFilter = 3 to "Latest"
        model.search("t")

        val found = results.timeout(20, SECONDS).blockingFirst().data!!.items.map { it.name }
        // Expected: status 2 only, "t" in the lower-cased name or author, newest updateTime first.
        val expected = books.filter { it.status == 2 && ("t" in it.name.lowercase() || "t" in it.author.lowercase()) }
            .sortedByDescending { it.updateTime }.map { it.name }
        assertEquals(expected, found)
    }

    @Test
    fun tagPagingMovesOnOnlyWhenAPageArrives() {
        val model = TagBookListViewModel.Factory("magic", null).create(TagBookListViewModel::class.java)
        // Dropping Loading makes the first value the request's outcome.
        val first = model.booksState.filter { it.state != ResourceState.Loading }.replay().autoConnect(0)
        model.requestBooks()
        assertEquals(ResourceState.Success, first.timeout(20, SECONDS).blockingFirst().state)
        assertEquals(1, model.offset)

        val more = model.moreBooksState.replay().autoConnect(0)
        model.requestMoreBooks()
        // The next page comes back Complete with no books, so offset stays at 1: it only moves
        // when a page arrives.
        assertEquals(ResourceState.Complete, more.timeout(20, SECONDS).blockingFirst().state)
        assertEquals(1, model.offset)
    }

    /**
     * Resolves the implicit intent through the package manager and makes it explicit before
     * building. setup() takes the activity through create, start and resume; the !! fails when no
     * activity matches.
     */
    private fun open(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * Runs on wall-clock time. Each pass advances the main looper by 100 ms, then sleeps 50 ms so
     * that work on other threads can post back before the next pass.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The texts shown once [done] holds for them (or after 20 s). */
    private fun awaitTexts(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        // Polls for up to 20 s of real time, re-reading the screen after every 150 ms of idling.
        // The final assertion carries the last texts as its message.
        val end = System.currentTimeMillis() + 20_000
        var texts = AppStart.Screen(activity).texts
        while (!done(texts) && System.currentTimeMillis() < end) {
            idle(150)
            texts = AppStart.Screen(activity).texts
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

}
