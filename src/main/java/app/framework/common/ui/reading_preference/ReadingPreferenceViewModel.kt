/*
 * Loads the reading preference options from the preference repository and publishes each outcome
 * on optionsSubject as a Resource. An empty list becomes Empty, a non-empty list becomes Success,
 * and a failed request becomes an error Resource. Loading starts in init. Because optionsSubject
 * is a BehaviorSubject, a subscriber that arrives later still receives the latest outcome.
 */
package app.framework.common.ui.reading_preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.preference.getReadingPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import preference.PreferenceOption
import result.Resource
import result.ResourceState

/**
 * The reading preferences the user can pick, with the ones already picked marked.
 */
class ReadingPreferenceViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository = RepositoryProvider.getPreferenceRepository()

    val optionsSubject = BehaviorSubject.create<Resource<List<PreferenceOption>>>()

    init {
        // Starts the first load as soon as the view model exists, before any screen subscribes.
        refresh()
    }

    /**
     * Each call adds one more request to disposables, and each outcome is pushed to optionsSubject
     * as it arrives.
     */
    fun refresh() {
        disposables.add(
            repository.getReadingPreferences()
                .map<Resource<List<PreferenceOption>>> {
                    // An empty list carries no data, so the screen shows its empty state instead
                    // of an empty list.
                    if (it.isEmpty()) Resource(ResourceState.Empty, null) else Resource(ResourceState.Success, it)
                }
                .onErrorReturn { Resource.error(it) }
                .subscribe { it -> optionsSubject.onNext(it) }
        )
    }

    /**
     * Disposing cancels any request still running once the view model is no longer used.
     */
    override fun onCleared() = disposables.dispose()

    /**
     * Ignores modelClass and always returns a new ReadingPreferenceViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReadingPreferenceViewModel() as T
    }
}
