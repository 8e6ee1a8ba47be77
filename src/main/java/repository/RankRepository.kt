package repository

import app.reader.model.RankBook
import com.elritix.domain.model.RankingTab
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The ranking tabs and the books of one ranking. A null section stands for the current section.
 */
interface RankRepository {

    fun listRankingTabWithCache(tabId: Int?): Flowable<List<RankingTab>>

    fun listRankingBook(
        rankId: String,
        searchPageNum: Int,
        searchPageSize: Int,
        rankType: Int?,
        section: Int?,
    ): Single<List<RankBook>>
}
