package entity

/**
 * Embedded value stored in a single `vert` column of the tables that hold it.
 */
data class VertInfo(
    @JvmField val value: String?
)
