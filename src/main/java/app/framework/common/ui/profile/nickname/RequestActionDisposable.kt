/*
 * Forwards each received VipInfo unchanged to the view model's requestActions subject.
 */
package app.framework.common.ui.profile.nickname

import app.reader.model.VipInfo

class RequestActionDisposable(
    private val viewModel: NickViewModel
) :Function1<VipInfo,Unit>{


    override fun invoke(user: VipInfo) {
        viewModel.requestActions.onNext(user)
    }

}
