/*
 * Stores a changed act-operation response on the fragment and the chapter list state, and ignores
 * one equal to the current value.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ActListResponse

class EnsureSubscribeActOperation(val fragment:WelvaNoFragment):(ActListResponse)->Unit{
    override fun invoke(it: ActListResponse) {
        with(fragment){
            if (chapterAction != it) {
                chapterAction = it
                // Payment chapters are refreshed only when an operation was already set, so the
                // first arrival is just stored.
                val exist = chapterListState.actOperation != null
                chapterListState.actOperation = it
                if (exist) {
                    refreshPaymentChapters()
                }
            }
        }
    }
}
