package app.framework.common.ui.reader_group

import io.reactivex.Single
import reader.ChapterState
import reader.RequestChapterModel

class ChapterRequestHandler(
    private val model: BookReaderViewModel,
) : (RequestChapterModel) -> Single<ChapterState> {

    /**
     * Requests the chapter that the model names, with its options; the last argument stays 0.
     */
    override fun invoke(it: RequestChapterModel): Single<ChapterState> {
        return model.requestChapter(it.chapterId, it.autoSubscribe, it.position, it.direction, it.autoFlip, 0)
    }
}
