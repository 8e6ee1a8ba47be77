/*
 * An RxJava Action that adds a download task for viewModel.bookId. It passes the current time, the
 * book's name, subclass and cover, the literals 1 and 0, chapterId and order.
 */
package app.framework.common.ui.download

import app.reader.model.Book

class AddDownloadTaskRunnable(
    val viewModel: DownloadViewModel,
    val book: Book,
    val chapterId: Int,
    val order: Int
) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.bookRepository.addDownloadTask(
            viewModel.bookId,
            System.currentTimeMillis(),
            book.name,
            book.subclassName,
            book.cover,
            1,
            0,
            chapterId,
            order
        )
    }
}
