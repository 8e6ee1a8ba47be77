/*
 * Pairs a tag value with its tag type, both as strings.
 */
package app.renrenia

data class PrefersList(
    val tagValue: String,
    val tagType: String,
)
