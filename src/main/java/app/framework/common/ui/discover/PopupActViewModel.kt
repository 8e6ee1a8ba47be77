package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.ActivityApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ActDataRepository
import io.reactivex.disposables.a_2
import app.reader.model.PopupAct

class PopupActViewModel(
    repository: ActDataRepository
) : ViewModel() {

    val popupActSubject = io.reactivex.subjects.a_2<PopupAct>()

    /**
     * The repository is kept only through the ActivityApi type.
     */
    private val repository: ActivityApi = repository

    private val disposables = a_2()

    init {
        // Only the lookup happens here; the result is not kept.
        RepositoryProvider.readerRepository
    }

    override fun onCleared() {
        disposables.e()
    }

    class Factory: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory builds from the bookshelf repository whatever class is asked for, so the
            // unchecked cast holds only for PopupActViewModel.
            return PopupActViewModel(RepositoryProvider.bookshelfRepository) as T
        }
    }
}
