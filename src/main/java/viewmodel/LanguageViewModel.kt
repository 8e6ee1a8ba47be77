package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.MessageResult

/** The language dialog's view model: [repository] sends the app's language to the account. */
class LanguageViewModel(val repository: LanguageRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LanguageViewModel(LanguageRepository()) as T
    }
}

/** Sets the signed-in user's language to the app's current language tag (`v1/user.setUserLang`). */
class LanguageRepository {
    fun updateLanguage(userId: Int): Single<MessageResult> =
        RepositoryProvider.getProfileRepository().setUserLang(RepositoryProvider.languageTag)
}
