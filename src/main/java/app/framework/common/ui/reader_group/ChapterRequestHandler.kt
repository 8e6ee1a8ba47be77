package app.framework.common.ui.reader_group

import io.reactivex.Single
import reader.ChapterState
import reader.RequestChapterModel

class ChapterRequestHandler(
    private val model: BookReaderViewModel,
) : (RequestChapterModel) -> Single<ChapterState> {

    /**
     * The incoming model is not read; every call makes the same request with zero and false
     * arguments.
     */
    override fun invoke(it: RequestChapterModel): Single<ChapterState> {
        return model.requestChapter(0, false, 0, 0, false, 0)
    }
}
