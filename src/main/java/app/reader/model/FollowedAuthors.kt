/*
 * Wraps an AuthorInfo list that defaults to empty, so FollowedAuthors() needs no argument.
 */
package app.reader.model

data class FollowedAuthors(
    val list: List<AuthorInfo> = emptyList()
)
