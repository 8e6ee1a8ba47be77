/*
 * Declares one call that returns a Single of ShareInfo for a rank type and page.
 */
package app.remote

import io.reactivex.Single
import app.reader.model.ShareInfo

interface RankApi {
    fun getRankList(type: Int, page: Int): Single<ShareInfo>
}
