/*
 * Wraps each received map of action details with its page name in a PageData and pushes it to the
 * view model's resultSubject.
 */
package app.framework.common

import domain.ActionDetail

internal class RequestDataSubscriber(private val viewModel: BaseFragmentViewModel, private val page: String) : Function1<Map<String, ActionDetail>, Unit> {

    override fun invoke(dialogInfo: Map<String, ActionDetail>) {
        viewModel.resultSubject.onNext(BaseActivity.PageData(page, dialogInfo))
    }
}
