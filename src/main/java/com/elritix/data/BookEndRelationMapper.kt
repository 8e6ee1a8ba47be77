package com.elritix.data

import app.framework.common.ui.reader.BookEndInfo
import com.elritix.data.network.model.BookEndRelationModel
import io.reactivex.functions.Function

/** The book that the end of a book recommends, as the reader shows it. */
internal val bookEndRelationMapper = Function<BookEndRelationModel, BookEndInfo> {
    BookEndInfo(it.recommendId, it.name, it.intro, it.copyWriting)
}
