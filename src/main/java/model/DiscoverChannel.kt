package model

/**
 * A tab of the discover page: its id ("home", "ranking" or a server channel) and its title.
 */
data class DiscoverChannel(
    val id: String,
    var title: String
)
