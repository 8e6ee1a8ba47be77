/*
 * Returns the section's cached hot words; a null section or a missing cache entry yields an empty
 * list.
 */
package com.elritix.data

internal class SearchHotWordProvider(
    private val repository: SearchDataRepository,
    private val section: Int?
) : () -> List<String> {
    override fun invoke(): List<String> {
        if (section != null) {
            repository.hotWordCaches[section]?.let {
                return it
            }
        }
        return emptyList()
    }
}
