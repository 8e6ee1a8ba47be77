/*
 * Holds a CompositeDisposable that is disposed when the ViewModel is cleared, and provides a
 * Factory that can build only this ViewModel type.
 */
package app.framework.common.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    private val singleFlag = io.reactivex.subjects.BehaviorSubject.create<Any>()

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
        ): T {
            // A request for SplashViewModel or any of its supertypes gets a new instance; any
            // other class throws.
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SplashViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
