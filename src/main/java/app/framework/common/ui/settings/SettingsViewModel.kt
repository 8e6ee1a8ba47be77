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

/**
 * Takes data-layer implementations but exposes them only through the domain interfaces.
 */
class SettingsViewModel(
    repository: SystemSettingsDataSource,
    authRepository: AuthDataRepository
) : ViewModel() {

    val repository: SystemSettingsRepository = repository
    val authRepository: AuthRepository = authRepository

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only SettingsViewModel or its supertypes; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                return SettingsViewModel(
                    RepositoryProvider.getReaderRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val resultSubject = io.reactivex.subjects.a_2<Resource<AppVersionNew>>()
    val messageSubject = io.reactivex.subjects.a_2<String>()
    val eventSubject = io.reactivex.subjects.a_2<Any>()

    val disposables = io.reactivex.disposables.a_2()

    override fun onCleared() {
        disposables.e()
    }
}
