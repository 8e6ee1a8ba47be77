/*
 * Publishes each received UserInfo to userInfoSubject, which NickNameFragment observes to fill the
 * nickname field.
 */
package app.framework.common.ui.profile.nickname

import app.reader.model.UserInfo

class RequestUserDisposable(
    private val viewModel: NickViewModel
) :Function1<UserInfo,Unit>{

    override fun invoke(p1: UserInfo) {
        viewModel.userInfoSubject.onNext(p1)
    }

}
