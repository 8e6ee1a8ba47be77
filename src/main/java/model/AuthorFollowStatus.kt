package model

import app.reader.model.AuthorInfo

/**
 * An author and whether the user follows them.
 */
data class AuthorFollowStatus(
    val author: AuthorInfo,
    val followed: Boolean
)
