/*
 * Wraps fetched ChapterSubscribeInfo in SubscribeSuccess and publishes it on userInfoSubject, the
 * same subject SubscribeInfoError uses for failures.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterSubscribeInfo
import subscribe.SubscribeState

internal class SubscribeInfoSuccess(private val viewModel: BookReaderViewModel) : (ChapterSubscribeInfo) -> Unit {
    override fun invoke(info: ChapterSubscribeInfo) {
        viewModel.userInfoSubject.onNext(SubscribeState.SubscribeSuccess(info))
    }
}
