/*
 * Turns a network list of followed authors into a FollowedAuthors value, converting each author
 * entry and keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.FollowedAuthorsModel
import mapper.toAuthorInfo
import app.reader.model.FollowedAuthors

private object FollowedAuthorsMapper : Function1<FollowedAuthorsModel, FollowedAuthors> {
    override fun invoke(p1: FollowedAuthorsModel): FollowedAuthors {
        return FollowedAuthors(p1.authors.map { it.toAuthorInfo() })
    }
}
