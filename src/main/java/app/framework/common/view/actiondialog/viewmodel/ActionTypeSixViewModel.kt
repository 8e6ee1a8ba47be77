/*
 * Backs an action dialog for one ActionDetail by running two Rx pipelines at creation and holding
 * them in one CompositeDisposable that onCleared disposes. The first passes the action's books
 * through a filter that drops an empty list, maps the survivors to their ids and hands those ids
 * to the book repository on the io scheduler. The second streams the whole bookshelf and
 * republishes its book ids through bookshelfIds. addToLibrary adds a book to the default library
 * and reports one particular failure through addToLibrarySignal. Factory builds the model with the
 * book repository from RepositoryProvider.
 */
package app.framework.common.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.CommonCallbackAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterMultiListener
import app.framework.common.ui.activitycenter.ActivityCenterMapper
import app.framework.common.ui.bookdetail.BookDetailHandler
import app.framework.common.ui.reader.FunctionConsumer
import app.framework.common.ui.reader_group.WelvaNoHandler

import com.elritix.data.BookDataRepository
import domain.ActionDetail
import repository.BookRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.subjects.PublishSubject

import app.reader.model.Book as ActionBook
import app.reader.model.ExtendBookShelf as BookshelfItem

class ActionTypeSixViewModel(
    bookRepo: BookDataRepository,
    val detail: ActionDetail
) : ViewModel() {
    /**
     * The same object as the constructor's bookRepo, seen through the BookRepository type.
     */
    val bookRepository: BookRepository = bookRepo
    val repository = RepositoryProvider.getChapterRepository()
    /**
     * Every subscription made here is added to this, so one dispose in onCleared ends them all.
     */
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest list to each new subscriber, so an observer that
     * attaches late still gets the current shelf ids.
     */
    val bookshelfIds = io.reactivex.subjects.BehaviorSubject.create<List<Int>>()
    /**
     * A PublishSubject, so only observers subscribed when true is emitted receive it.
     */
    val addToLibrarySignal = PublishSubject.create<Boolean>()

    /** The action's books, which the save below emits once. */
    val mSource = lazy { detail.books }

    /**
     * Both subscriptions start as soon as the model is built, before any observer exists.
     */
    init {
        // Saves the books of this action, if there are any.
        disposables.add(
            MaybeFlatMapSingle(
                MaybeMap(
                    MaybeFilterSingle(
                        SingleCreate(
                            ActivityCenterMultiListener(
                                this,
                                5
                            ) as io.reactivex.SingleOnSubscribe<List<ActionBook>>
                        ),
                        CommonCallbackAdapter({ books: List<ActionBook> -> books.isNotEmpty() }, 12)
                    ),
                    ActivityCenterMapper({ books: List<ActionBook> -> books.map { it.id } }, 7)
                ),
                BookDetailHandler({ ids -> bookRepository.getBookIds(ids = (ids as List<Int>).toIntArray(), true) }, 24) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<List<Int>>>
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        )
        // Keeps the ids of the books on the bookshelf up to date.
        disposables.add(
            repository.getBookShelfAll()
                .subscribe(
                    FunctionConsumer({ books: List<BookshelfItem> -> bookshelfIds.onNext(books.map { it.bookShelf.bookId }) }, 28),
                    MultiCallbackHandler({ _: Throwable -> }, 0), Functions.EMPTY_ACTION,
                    FlowableInternalHelper.RequestMax.INSTANCE
                )
        )
    }

    /**
     * Disposing here stops the pipelines from outliving the ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The error handler emits true only when errorCode reports -3 for the error; success and every
     * other error emit nothing. Both terminal events are swallowed by the empty action and
     * consumer passed to subscribe.
     */
    fun addToLibrary(bookId: Int) {
        disposables.add(
            peek(
                repository.addToDefaultLibrary(bookId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                WelvaNoHandler(
                    { e: Throwable ->
                        if (androidx.core.splashscreen.StaticHelpers.errorCode(e, "it", e) == -3) addToLibrarySignal.onNext(true)
                    },
                    19
                ),
                Functions.EMPTY_ACTION
            ).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    /**
     * Carries the ActionDetail into the ViewModel, since the default factory cannot pass
     * constructor arguments.
     */
    class Factory(
        val detail: ActionDetail
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that ActionTypeSixViewModel can be assigned to passes, including ViewModel
            // itself. Any other class gets a ClassCastException.
            return if (modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java))
                ActionTypeSixViewModel(RepositoryProvider.getBookRepository(), detail) as T
            else
                throw ClassCastException("not ActionTypeSixViewModel class")
        }
    }
}

/** [source] with [onError] run on its error and [onComplete] on its completion. */
private fun peek(
    source: io.reactivex.Completable,
    onError: io.reactivex.functions.Consumer<in Throwable>,
    onComplete: io.reactivex.functions.Action
): io.reactivex.Completable = source.doOnError(onError).doOnComplete(onComplete)
