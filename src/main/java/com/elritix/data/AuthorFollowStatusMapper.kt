/*
 * Converts a follow-status network model into an AuthorFollowStatus, pairing the converted author
 * info with its followed flag.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthorFollowStatusModel
import mapper.toAuthorInfo
import model.AuthorFollowStatus

private object AuthorFollowStatusMapper : Function1<AuthorFollowStatusModel, AuthorFollowStatus> {
    override fun invoke(p1: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(p1.author.toAuthorInfo(), p1.followed)
    }
}
