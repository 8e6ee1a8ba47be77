package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BookDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendRepository

import com.elritix.data.BookDataRepository as BookRepository
import domain.RecommendDataSource as FeedRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.reader.model.Book
import app.reader.model.DedicatedCouponInfo
import app.reader.model.EndPageBook
import app.reader.model.LastPageBookInfo
import app.reader.model.ShareInfo

import result.Resource

/**
 * loads everything the end page shows for bookId once, at construction; each result is pushed to
 * its own subject
 */
class EndViewModel(
  val bookId: Int,
  bookDataRepository: BookDataRepository,
  recommendRepository: RecommendRepository,
) : ViewModel() {

  val bookRepository: BookRepository = bookDataRepository
  val repository: FeedRepository = recommendRepository

  val profileRepository: ProfileDataRepository = RepositoryProvider.getProfileRepository()
  val disposables = CompositeDisposable()

  /**
   * BehaviorSubject replays the latest book to late subscribers, while the PublishSubjects below
   * only reach observers already subscribed
   */
  val bookSubject = BehaviorSubject.create<Book>()
  val endPageBooksSubject = BehaviorSubject.create<Resource<List<EndPageBook>>>()
  val endPageBookSubject = PublishSubject.create<EndPageBook>()
  val pageSelectSubject = PublishSubject.create<Int>()

  val dedicatedCouponSubject = PublishSubject.create<Resource<Boolean>>()
  val visibilitySubject = PublishSubject.create<Resource<Boolean>>()

  val couponSubject = PublishSubject.create<Resource<ShareInfo>>()
  // Kept for the screen: the view model asks for the coupon as it is made, before the screen listens.
  val clickSubject = BehaviorSubject.create<DedicatedCouponInfo>()

  val lastPageSubject = PublishSubject.create<LastPageBookInfo>()

  init {
    loadData()
  }

  fun loadData() {
    // a failed load is swallowed, so bookSubject simply emits nothing
    disposables.add(
      bookRepository.getBook(bookId, false)
        .subscribe(
          { bookSubject.onNext(it) },
          { }
        )
    )

    disposables.add(
      bookRepository.getLasePageBookInfo(bookId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnSuccess { lastPageSubject.onNext(it) }
        .subscribe({ }, { })
    )

    //begin dedicated coupon
    disposables.add(
      bookRepository.getDedicatedCouponInfo(bookId)
        .doOnSuccess { clickSubject.onNext(it) }
        .subscribe()
    )

    //begin endPageBook
    val fetchEndPageBook = FetchEndPageBookFunction(this)
    disposables.add(
      pageSelectSubject
        .flatMapSingle { fetchEndPageBook(it) }
        .subscribe()
    )

    // collect the books one by one and publish the whole list once the stream completes
    val booksOfThisPage = mutableListOf<EndPageBook>()
    // the same mutable list instance is published, so observers see later additions to it
    disposables.add(
      endPageBookSubject
        .doOnNext { booksOfThisPage.add(it) }
        .doOnComplete(RecommendListTask(this, booksOfThisPage))
        .subscribe()
    )

    // must come after the subscriptions above, since a PublishSubject drops values sent before
    // anyone subscribes
    pageSelectSubject.onNext(0)
  }

  /** Loads the book again; a failure is swallowed, as in loadData. */
  fun getBookInfo() {
    disposables.add(
      bookRepository.getBook(bookId, true)
        .subscribe({ bookSubject.onNext(it) }, { })
    )
  }

  /** Loads the recommendations again, straight into endPageBooksSubject. */
  fun getBookRecommend() {
    disposables.add(
      repository.getEndPageBooks(bookId, 0, 5, 1)
        .subscribe(
          { endPageBooksSubject.onNext(Resource.success(mutableListOf(it))) },
          { endPageBooksSubject.onNext(Resource.error(it)) }
        )
    )
  }

  /** The book's share text (share type 1), on couponSubject. */
  fun getShareInfo() {
    disposables.add(
      profileRepository.getRankList(1, bookId)
        .subscribe(
          { couponSubject.onNext(Resource.success(it)) },
          GetShareInfoErrorConsumer(this)::invoke
        )
    )
  }

  /** follow is 1 to follow the author, 0 to stop; the end page shows the new state at once. */
  fun follow(authorId: Int, follow: Int) {
    disposables.add(profileRepository.followAuthor(authorId, follow).subscribe({ }, { }))
  }

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  /** Takes the last page's prize; the outcome goes to visibilitySubject. */
  fun getDedicatedCouponPrize(eventId: Int, couponId: Int) {
    disposables.add(
      bookRepository.getDedicatedCouponPrize(eventId, couponId)
        .subscribe(
          { visibilitySubject.onNext(Resource.success(true)) },
          GetDedicatedCouponPrizeErrorConsumer(this)::invoke
        )
    )
  }

  /**
   * always builds an EndViewModel, whatever modelClass asks for
   */
  class EndViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return EndViewModel(
        bookId,
        RepositoryProvider.getBookRepository(),
        RepositoryProvider.getFeedRepository()
      ) as T
    }
  }
}
