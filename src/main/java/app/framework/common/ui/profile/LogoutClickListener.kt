/*
 * Handles the logout button by starting the repository logout through the profile view model. The
 * result is delivered on the main thread, and the subscription is kept in the view model's
 * disposables so that clearing the view model cancels it.
 */
package app.framework.common.ui.profile

import android.view.View
import app.framework.common.ui.library.ViewModelTask
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver

class LogoutClickListener(
    private val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment.viewModel) {
            // The first argument is the error callback, so a failed logout still pushes a value to
            // logoutSubject.
            val observer = CallbackCompletableObserver(
                Consumer<Throwable> { logoutSubject.onNext(Any()) },
                ViewModelTask(this, 1)
            )
            authRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
