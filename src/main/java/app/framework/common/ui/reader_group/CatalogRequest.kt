/*
 * Loads the book's catalog from the repository in the requested order and runs it through
 * CatalogListMapper. Any failure becomes an Error Resource with null data, built from the code and
 * desc of p_2.z(it), instead of an error signal.
 */
package app.framework.common.ui.reader_group

import io.reactivex.Single
import app.reader.model.ChapterItem
import kotlin.reflect.p_2
import result.Resource
import result.ResourceState

class CatalogRequest(
    private val model: BookReaderViewModel,
) : (Boolean) -> Single<Resource<List<ChapterItem>>> {

    override fun invoke(desc: Boolean): Single<Resource<List<ChapterItem>>> {
        return model.bookRepository.getCatalog(model.bookId, desc)
            .map(CatalogListMapper(model)::invoke)
            .onErrorReturn {
                val error = p_2.z(it)
                Resource(ResourceState.Error(error.code, error.desc), null)
            }
    }
}
