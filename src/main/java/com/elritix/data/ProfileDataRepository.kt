/*
 * Wraps three profile-related API calls (share info, author follow and user language). Each maps
 * its raw response to a domain type and passes the resulting Single through
 * ErrorResolving.resolveErrors.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import androidx.activity.toMessageResult
import androidx.fragment.app.ErrorResolving
import io.reactivex.Single
import app.reader.model.MessageResult
import app.reader.model.ShareInfo
import app.remote.RankApi

class ProfileDataRepository(private val dataSource: CoreStore) : RankApi {

    /**
     * Fetches share info for the given type and page, then copies its title, desc, link and
     * imageUrl into a ShareInfo.
     */
    override fun getRankList(type: Int, page: Int): Single<ShareInfo> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.fetchShareInfo(type, page).map {
                it.run {
                    ShareInfo(title, desc, link, imageUrl)
                }
            }
        )
    }

    /**
     * authorId and followStatus are passed to the API unchanged.
     */
    fun followAuthor(authorId: Int, followStatus: Int): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.followAuthor(authorId, followStatus).map { it.toMessageResult() }
        )
    }

    fun setUserLang(lang: String): Single<MessageResult> {
        return ErrorResolving.resolveErrors(dataSource.network.api.setUserLang(lang).map { it.toMessageResult() })
    }
}
