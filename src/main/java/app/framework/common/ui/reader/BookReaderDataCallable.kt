/*
 * Loads the view model's reader data for its book id when call runs and returns it untyped, so
 * callers must cast it.
 */
package app.framework.common.ui.reader

import java.util.concurrent.Callable

class BookReaderDataCallable(@JvmField val viewModel: BookReaderViewModel) : Callable<Any> {
    override fun call(): Any? {
        return viewModel.userRepository.repository.dataSource.loadReaderData(viewModel.bookId)
    }
}
