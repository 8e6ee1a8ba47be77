/*
 * Loads a paged discount list for one category from the store repository and publishes results on
 * two BehaviorSubjects. The first page goes to discountListSubject; it is requested on
 * construction and again by refresh. Later pages go to moreDiscountListSubject. Both paths read
 * and write nextPage as a shared cursor. Failures are turned into error Resources, so the subjects
 * keep emitting. Every request is held in one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.StoreRecommend
import result.Resource
import result.ResourceState

@Suppress("UNCHECKED_CAST")
class DiscountViewModel(
    private val categoryId: Int,
    val repository: StoreDataRepository
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Page cursor passed to getDiscountList by both request paths; refresh sets it back to 0.
     */
    var nextPage = 0

    val discountListSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    val moreDiscountListSubject = BehaviorSubject.create<Resource<StoreRecommend>>()

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestDiscountList() {
        disposables.add(
            repository
                .getDiscountList(nextPage, categoryId)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess {
                    // The cursor is stored before emitting, so an observer that asks for more on
                    // this emission already uses the new page. A missing data value or missing
                    // nextPage resets the cursor to 0.
                    nextPage = it.data?.nextPage ?: 0
                    discountListSubject.onNext(it)
                }
                .subscribe())
    }

    fun requestMoreDiscountList() {
        disposables.add(
            repository
                .getDiscountList(nextPage, categoryId)
                .map(RequestMoreDiscountListSubscribe1::invoke)
                .onErrorReturn { Resource.error(it) }
                .subscribe(RequestMoreDiscountListSubscribe3(this)::invoke))
    }

    /** Asks for the list again from its first page. */
    fun refresh() {
        nextPage = 0
        requestDiscountList()
    }

    class ViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory's bookId is passed in as the categoryId that every request uses.
            if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                return DiscountViewModel(
                    bookId,
                    RepositoryProvider.getStoreRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
