/*
 * Forwards each received VipInfo unchanged to the view model's historySubject.
 */
package app.framework.common.ui.reader_group

import app.reader.model.VipInfo

internal class VipInfoForwarder(private val viewModel: BookReaderViewModel) : (VipInfo) -> Unit {
    override fun invoke(it: VipInfo) {
        viewModel.historySubject.onNext(it)
    }
}
