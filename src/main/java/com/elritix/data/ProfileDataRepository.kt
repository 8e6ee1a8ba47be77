package com.elritix.data

import androidx.activity.AppHelpers
import androidx.activity.toMessageResult
import androidx.lifecycle.u0_2
import io.reactivex.Single
import app.reader.model.MessageResult
import app.reader.model.ShareInfo
import app.remote.RankApi

class ProfileDataRepository(private val dataSource: CoreStore) : RankApi {

    override fun getRankList(type: Int, page: Int): Single<ShareInfo> {
        return u0_2.h(
            dataSource.network.api.fetchShareInfo(type, page).map {
                it.run {
                    // Only title, desc, link and imageUrl are carried over into ShareInfo.
                    ShareInfo(title, desc, link, imageUrl)
                }
            }
        )
    }

    fun followAuthor(authorId: Int, followStatus: Int): Single<MessageResult> {
        return u0_2.h(
            dataSource.network.api.followAuthor(authorId, followStatus).map { it.toMessageResult() }
        )
    }

    fun setUserLang(lang: String): Single<MessageResult> {
        return u0_2.h(dataSource.network.api.setUserLang(lang).map { it.toMessageResult() })
    }
}
