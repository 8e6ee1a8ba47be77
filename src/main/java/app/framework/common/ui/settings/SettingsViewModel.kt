package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemSettingsDataSource
import repository.AuthRepository
import repository.SystemRepository as SystemSettingsRepository
import app.reader.model.AppVersionNew
import result.Resource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Takes data-layer implementations but exposes them only through the domain interfaces.
 */
class SettingViewModel(
    repository: SystemSettingsDataSource,
    authRepository: AuthDataRepository
) : ViewModel() {

    val repository: SystemSettingsRepository = repository
    val authRepository: AuthRepository = authRepository

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only SettingViewModel or its supertypes; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
                return SettingViewModel(
                    RepositoryProvider.getReaderRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<AppVersionNew>>()
    val messageSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    val eventSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Fetches the newest app version; the outcome (an Error state on failure) goes to
     * resultSubject.
     */
    fun requestUpdate() {
        disposables.add(
            repository.getSettings()
                .map { UpdateResultMapper(it) }
                .onErrorReturn { Resource.error(it) }
                .subscribe { result -> UpdateResultConsumer(this).invoke(result) }
        )
    }

    /**
     * Measures the image cache in [dir] off the main thread; the size text goes to
     * messageSubject. A missing folder counts as empty.
     */
    fun requestImageCache(dir: File?) {
        disposables.add(
            Single.fromCallable { dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L }
                .subscribeOn(Schedulers.io())
                .map { ImageCacheSizeFormatter(it) }
                .subscribe({ ImageCacheSizeConsumer(this).invoke(it) }, { })
        )
    }

    /**
     * Above 0 while a user is signed in (the signed-in user's id), which shows the account rows.
     */
    fun getNotifyPosterCount(): Int = RepositoryProvider.getUserId()

    override fun onCleared() {
        disposables.dispose()
    }
}
