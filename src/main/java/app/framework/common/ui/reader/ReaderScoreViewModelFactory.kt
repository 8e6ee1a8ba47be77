/*
 * Supplies a new ScoreViewModel.Factory on each call, for use wherever the reader's score view
 * model is created.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel

internal object ReaderScoreViewModelFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ScoreViewModel.Factory()
    }
}
