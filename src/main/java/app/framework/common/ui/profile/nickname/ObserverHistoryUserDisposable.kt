/*
 * Forwards each received list of users unchanged to the view model's historyUsers subject.
 */
package app.framework.common.ui.profile.nickname

import app.reader.model.UserInfo

class ObserverHistoryUserDisposable(
    private val viewModel: NickViewModel
) :Function1<List<UserInfo>,Unit>{


    override fun invoke(user: List<UserInfo>) {
        viewModel.historyUsers.onNext(user)
    }

}
