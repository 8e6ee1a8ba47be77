/*
 * Holds the reader's settings data source and a page turn counter. Both live as long as the
 * ViewModel, so the count survives configuration changes. Factory builds the ViewModel from
 * RepositoryProvider.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemSettingsDataSource
import app.remote.SessionStore

class ReaderConfigViewModel(repository: SystemSettingsDataSource) : ViewModel() {
    val repository: SystemSettingsDataSource = repository

    /** Page turns counted while the reader is open. */
    val pageTurnCounter = PageTurnCounter()

    /**
     * count starts at 0 and can only go up, one step per increase(); there is no reset here.
     */
    class PageTurnCounter {
        var count = 0
            private set

        fun increase() {
            count++
        }
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * isAssignableFrom accepts ReaderConfigViewModel or any supertype such as ViewModel. Any
         * other requested class throws ClassCastException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(ReaderConfigViewModel::class.java)) {
            ReaderConfigViewModel(RepositoryProvider.getReaderRepository()) as T
        } else {
            throw ClassCastException("not a ReaderConfigViewModel class")
        }
    }
}
