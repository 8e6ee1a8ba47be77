/*
 * Bundles three non-null lists of tag, status and sort items together.
 */
package app.reader.model

data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>
)
