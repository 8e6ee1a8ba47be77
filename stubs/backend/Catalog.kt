// Stand-in for the app's backend: the seed catalog (books, chapters, genres, rankings, store), read from /backend/catalog.json.
package backend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

/** One chapter of the seed catalog; [price] is in coins, 0 for a free chapter. */
class SeedChapter(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "text") val text: List<String> = emptyList()
) {
    val content: String get() = text.joinToString("\n")
    val words: Int get() = text.sumOf { p -> p.split(' ').count { it.isNotBlank() } }
    val isPaid: Boolean get() = price > 0
}

/** One book of the seed catalog; [status] 1 = ongoing, 2 = completed. */
class SeedBook(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "author") val author: String = "",
    @Json(name = "genre_id") val genreId: Int = 0,
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "intro") val intro: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "status") val status: Int = 1,
    @Json(name = "score") val score: Double = 0.0,
    @Json(name = "reads") val reads: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "chapters") val chapters: List<SeedChapter> = emptyList()
) {
    val words: Int get() = chapters.sumOf { it.words }
    val lastChapter: SeedChapter? get() = chapters.lastOrNull()
}

class SeedGenre(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)

/**
 * A named list of books: a ranking (its [key] is the rank type the app selects by, its [type] the
 * tab it stands under), a store channel, a discount zone or a store section (with its [key] and
 * layout [type]).
 */
class SeedList(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "key") val key: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "book_ids") val bookIds: List<Int> = emptyList()
)

/** A quick entry of the store page: a titled link with its icon, shown between two times (seconds). */
class SeedLink(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

class Catalog(
    @Json(name = "new_user_coins") val newUserCoins: Int = 0,
    @Json(name = "genres") val genres: List<SeedGenre> = emptyList(),
    @Json(name = "books") val books: List<SeedBook> = emptyList(),
    @Json(name = "rankings") val rankings: List<SeedList> = emptyList(),
    @Json(name = "channels") val channels: List<SeedList> = emptyList(),
    @Json(name = "store_sections") val storeSections: List<SeedList> = emptyList(),
    @Json(name = "discount_zones") val discountZones: List<SeedList> = emptyList(),
    @Json(name = "quick_entries") val quickEntries: List<SeedLink> = emptyList(),
    @Json(name = "top_up") val topUp: SeedTopUp = SeedTopUp(),
    @Json(name = "rewards") val rewards: SeedRewards = SeedRewards()
) {
    fun book(id: Int): SeedBook? = books.firstOrNull { it.id == id }

    fun genre(id: Int): SeedGenre? = genres.firstOrNull { it.id == id }

    /** The books of [ids] that the catalog has, in that order. */
    fun books(ids: Iterable<Int>): List<SeedBook> = ids.mapNotNull { book(it) }

    companion object {
        const val RESOURCE = "/backend/catalog.json"

        fun load(moshi: Moshi): Catalog = part(moshi, Catalog::class.java)

        /** catalog.json read as [type]: the whole catalog, or an area's part of it (a holder of that part's key). */
        fun <T> part(moshi: Moshi, type: Class<T>): T {
            val stream = Catalog::class.java.getResourceAsStream(RESOURCE)
                ?: error("$RESOURCE is not on the classpath (stubs/**/*.json must be a resource directory)")
            val text = stream.use { it.readBytes().toString(Charsets.UTF_8) }
            return moshi.adapter(type).fromJson(text)
                ?: error("$RESOURCE is empty")
        }
    }
}
