/*
 * Forwards each delete result to the view model's deleteCommentSubject, whether it is a success or
 * the error resource made by onErrorReturn.
 */
package app.framework.common.ui.bookdetail

import kotlin.Triple
import app.reader.model.MessageResult
import result.Resource
class BookDetailViewModelDeleteCommentDeleteComment3(private val model: BookDetailViewModel) : (Resource<Triple<Int, Int, MessageResult>>) -> Unit {
    override fun invoke(p1: Resource<Triple<Int, Int, MessageResult>>) {
        model.deleteCommentSubject.onNext(p1)
    }
}
