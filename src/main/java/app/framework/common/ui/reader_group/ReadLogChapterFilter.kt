/*
 * Keeps only the read logs whose chapterId differs from the chapter given at construction.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ReadLog

internal class ReadLogChapterFilter(private val chapterId: Int) : (ReadLog) -> Boolean {
    override fun invoke(it: ReadLog) = it.chapterId != chapterId
}
