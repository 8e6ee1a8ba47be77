package domain

import app.reader.model.EndPageBook
import app.reader.model.GenreList
import app.reader.model.Recommend
import app.reader.model.StoreRecommend
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Recommended books: hot lists, the store's "more" pages, the end page and the genres.
 */
interface RecommendDataSource {

    fun getBookHotList(bookId: Int, size: Int?): Single<Recommend>

    fun getRecommend(page: Int?, size: Int?): Single<Recommend>

    fun getBookStoreMore(id: String, userId: Int?): Single<StoreRecommend>

    fun getEndPageBooks(userId: Int, bookId: Int, chapterIndex: Int?, size: Int?): Single<EndPageBook>

    /**
     * Emits the cached genres first, when there are any, then fetched ones when the cache is more
     * than a day old.
     */
    fun getNewGenre(length: Int?): Flowable<GenreList>
}
