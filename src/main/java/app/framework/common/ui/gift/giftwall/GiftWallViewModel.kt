package app.framework.common.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.log.PageState
import app.reader.model.BookReward
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.BookRepository

/**
 * The gift wall of one book: each page of rewards its readers sent goes to [rewardList], and the
 * state of each request to [pageState]. Construction loads the first page.
 */
class GiftWallViewModel(
    private val bookId: Int,
    private val repository: BookRepository
) : ViewModel() {

    val rewardList = PublishSubject.create<List<BookReward>>()

    val pageState = PublishSubject.create<PageState>()

    private val disposables = CompositeDisposable()

    init {
        fetchRewards(0)
    }

    /** Requests the page of rewards that starts at [offset]; an empty page reports EMPTY. */
    fun fetchRewards(offset: Int) {
        pageState.onNext(PageState.LOADING)
        disposables.add(
            repository.getBookRewardList(bookId, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    @Suppress("UNCHECKED_CAST")
                    val rewards = it as List<BookReward>
                    rewardList.onNext(rewards)
                    pageState.onNext(if (rewards.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
                }, {
                    pageState.onNext(PageState.ERROR)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GiftWallViewModel(bookId, RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
