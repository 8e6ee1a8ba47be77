/*
 * Runs as an RxJava Action that deletes the given keyword from the view model's search repository.
 */
package app.framework.common.ui.search.hint

import io.reactivex.functions.Action

class SaveKeywordAction(val viewModel: SearchHintViewModel, val keyword: String) : Action {
    override fun run() {
        viewModel.repository.deleteRecord(keyword)
    }
}
