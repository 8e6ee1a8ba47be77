package app.framework.common.ui.search.hint

import nd.a_2

class SaveKeywordAction(val viewModel: SearchHintViewModel, val keyword: String) : a_2 {
    /**
     * Running deletes the stored record for this keyword.
     */
    override fun run() {
        viewModel.repository.deleteRecord(keyword)
    }
}
