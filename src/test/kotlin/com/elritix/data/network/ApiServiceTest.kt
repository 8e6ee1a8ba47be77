package com.elritix.data.network

import app.framework.common.start.StartRunner
import backend.StandInBackend
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.ServiceFactory
import com.elritix.data.network.model.AuthUuidModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

@RunWith(StartRunner::class)
class ApiServiceTest {
    private lateinit var backend: StandInBackend
    private lateinit var api: ApiService

    @Before
    fun start() {
        backend = StandInBackend.start()
        System.setProperty(NetworkConfig.BASE_URL_PROPERTY, backend.baseUrl)
        // The token is shared state, so clearing it keeps an earlier test's login out; the 401
        // test depends on this.
        NetworkConfig.token = ""
        api = ServiceFactory().create(ApiService::class.java)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.BASE_URL_PROPERTY)
        backend.stop()
    }

    private fun guestLogin(device: String) {
        // Later calls carry this token, and each test passes its own device id.
        NetworkConfig.token = api.autoRegister(AuthUuidModel(device, 0L, "")).blockingGet().user.token
    }

    @Test
    fun guestReadsTheStoreABookAndItsChapters() {
        guestLogin("device-1")
        val feed = api.fetchStoreRecommends(1, 1).blockingGet()
        assertTrue(feed.isNotEmpty() && feed.all { it.books.isNotEmpty() })

        val bookId = feed.first().books.first().id
        assertEquals(bookId, api.fetchBookInfo(bookId).blockingGet().id)
        val chapters = api.fetchSimpleChapterCatalog(bookId, 0, null).blockingGet().chapters
        val chapter = api.fetchChapterDetail(bookId, chapters.first().id, 0, 0).blockingGet()
        assertEquals(chapters.first().id, chapter.chapterId)
        assertTrue(chapter.detail.content.isNotBlank())
    }

    @Test
    fun paidChapterStaysLockedUntilCoinsPayForIt() {
        guestLogin("device-2")
        val coins = api.fetchUserInfo().blockingGet().coin
        // The same paid chapter is read three times: without buying, with buying (third argument
        // 1), then again without buying, which shows the purchase stays.
        val locked = api.fetchChapterDetail(101, 10104, 0, 0).blockingGet()
        val bought = api.fetchChapterDetail(101, 10104, 1, 0).blockingGet()
        val again = api.fetchChapterDetail(101, 10104, 0, 0).blockingGet()

        assertFalse(locked.status == 1)
        assertEquals(1, bought.status)
        assertTrue(bought.detail.content.length > locked.detail.content.length)
        assertEquals(bought.detail.content, again.detail.content)
        // The purchase takes 25 coins off the balance read before it.
        assertEquals(coins - 25, api.fetchUserInfo().blockingGet().coin)
    }

    @Test
    fun bookAddedToTheShelfComesBackInThePull() {
        guestLogin("device-3")
        api.fetchBookShelfSave(102, 1, 0, 1f, 0f, null).blockingGet()
        val shelf = api.pullBookshelf(1, "1").blockingGet().string()
        // The raw body is matched as text and also serves as the failure message.
        assertTrue(shelf, shelf.contains("\"book_id\":102"))
    }

    @Test
    fun shelfNeedsASignedInUser() {
        // There is no guest login here, so the request goes out with the empty token.
        val error = runCatching { api.pullBookshelf(1, "1").blockingGet() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
