/*
 * Each chapter's content is decoded with the book id and that chapter's id, read as UTF-8,
 * formatted and written back. The same model object is returned.
 */
package com.elritix.data

import codec.TextCodec
import com.elritix.data.network.model.EndPageBookModel
internal object RecommendRepositoryGetEndPageBooks1 : Function1<EndPageBookModel, EndPageBookModel> {

    // Decodes each chapter's content in place.
    override fun invoke(it: EndPageBookModel) =
        it.apply {
            it.chapters.forEach { vModel ->
                val bytes = TextCodec.decode(it.id, vModel.id, vModel.content)
                vModel.content = TextCodec.formatContent(String(bytes, Charsets.UTF_8))
            }
        }
}
