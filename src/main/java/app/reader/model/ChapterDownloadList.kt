/*
 * Groups chapter download items with subscription flags and a changeable default selection.
 */
package app.reader.model

data class ChapterDownloadList(
        val data: MutableList<ChapterDownloadItem>,
        val wholeSubscribe: Int,
        val dedicatedPremium: Int,
        var defaultSelected: Int
)
