/*
 * Hosts a book's chapter catalog screen, showing the book's title, subclass and cover above a
 * chapter list. The fragment takes its book id from its arguments, passes it to a
 * CatalogViewModel, and subscribes in onViewCreated to four of the view model's streams: book,
 * catalog, subscription ids and cached chapter ids. Each stream updates the header or the
 * adapter's sets on the main thread. A pull-to-refresh reloads the catalog, and the download
 * button goes through a login check before opening the chapter download screen.
 */
package app.framework.common.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import app.framework.common.checkLoginOrRun
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.payment.UpToFragment
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.BookIndexListFragBinding
import app.reader.model.Book
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class BookIndexFragment : UpToFragment<BookIndexListFragBinding>(4), ScreenAutoTracker {

    /**
     * Stays empty until onAttach finds the "book_id" argument; every bookId.toInt() call below
     * needs a numeric value here.
     */
    var bookId = ""
    private var book: Book? = null

    /**
     * The factory runs on the first access to mViewModel, so it reads bookId as it is at that
     * moment, which is after onAttach when reached from onResume or onViewCreated.
     */
    val mViewModel: CatalogViewModel by viewModels {
        CatalogViewModel.CatalogViewModelFactory(bookId.toInt())
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val mAdapter by lazy {
        CatalogAdapter(requireContext(), ArrayList())
    }

    private lateinit var mStateHelper: DefaultStateHelper

    override fun getScreenUrl() = "catalog"

    override fun getTrackProperties(): JSONObject = jsonOf("\$title", "catalog")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument or null string leaves bookId as "", which makes onResume skip its
        // requests.
        arguments?.let { bookId = it.getString("book_id") ?: "" }
    }

    override fun onResume() {
        super.onResume()
        if (bookId.isNotEmpty()) {
            // Runs on every resume, so subscription state is fetched again when the user returns,
            // for example from the download screen.
            mViewModel.requestSubscriptionIds()
            loadDownloadList(bookId.toInt(), true)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BookIndexListFragBinding.bind(inflater.inflate(R.layout.book_index_list_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.indexListRefresh.apply {
            setScollUpChild(mBinding.listView)
        }
        mBinding.listView.adapter = mAdapter
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ClickDispatcher(this@BookIndexFragment, 1))
        }

        mBinding.actionButton.setOnClickListener(ViewClickDispatcher(this, 0))
        addDisposables(
            mBinding.indexListRefresh.refreshes()
                .doOnNext { mViewModel.loadCatalog(true) }
                .subscribe()
        )
        mBinding.downloadButton.setOnClickListener { onDownloadClick(it) }
        mBinding.listView.setOnItemClickListener(CatalogItemClickListener(this))
        addDisposables(
            mViewModel.catalogSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mStateHelper.showContent() }
                .doOnNext { mBinding.indexListRefresh.isRefreshing = false }
                .subscribe { chapters ->
                    with(mAdapter) {
                        // The adapter's own list is cleared and refilled in place rather than
                        // replaced with a new list.
                        this.chapters.clear()
                        this.chapters.addAll(chapters)
                        notifyDataSetChanged()
                    }
                }
        )
        addDisposables(
            mViewModel.subscriptionIds.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { integers ->
                    with(mAdapter) {
                        // Ids are added without clearing, so the set keeps the ids from every
                        // earlier emission, including those from previous resumes.
                        unlockedIds.addAll(integers.chapterIds.toList())
                        // The whole-book flag from the same emission is written into the adapter's
                        // editMode.
                        editMode = integers.wholeBook
                        notifyDataSetChanged()
                    }
                }
                .subscribe()
        )
        addDisposables(
            mViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The latest book is kept so the download click and onActivityResult can pass
                    // its name.
                    book = it
                }
                .doOnNext {
                    mBinding.title.text = book?.name
                    mBinding.subclassText.text = book?.subclassName?.trim()
                    // A missing cover URL is passed as an empty string instead of null, with
                    // default_cover as placeholder and place_holder_cover on error.
                    Glide.with(mBinding.cover)
                        .load(book?.cover?.url ?: "")
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.place_holder_cover)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.cover)
                }
                .subscribe()
        )
        addDisposables(
            mViewModel.cachedChapterIds.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    with(mAdapter) {
                        // Unlike unlockedIds, the read ids are replaced fully on each emission.
                        readIds.clear()
                        readIds.addAll(it)
                        notifyDataSetChanged()
                    }
                }
                .subscribe()
        )
    }

    fun onDownloadClick(view: View) {
        // 666 is the same request code that onActivityResult checks, so a successful result for it
        // also opens the download screen.
        checkLoginOrRun(666) {
            ChapterDownloadActivity.start(requireContext(), bookId.toInt(), 0, book?.name)
        }
    }

    override fun onDownloadValueChanged(value: Int) {
        mBinding.tvUpTo.text = getString(R.string.download_discount_off, value)
        // The label hides unless the value is 1 to 99. For example, 30 shows it while 0 or 100
        // hides it, and isInvisible keeps its layout space.
        mBinding.tvUpTo.isInvisible = value !in 1..99
    }

    /**
     * The up value has no effect on this screen.
     */
    override fun onUpValueChanged(value: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 666 starts the download screen; any other code or result
        // is ignored.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            ChapterDownloadActivity.start(
                requireContext(),
                bookId.toInt(),
                0,
                book?.name
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0

        /**
         * The retry of the error state: the book and its catalog are loaded again from the server.
         */
        fun onIndexClick(fragment: BookIndexFragment, view: View) {
            fragment.mViewModel.loadCatalog(true)
        }

        /**
         * The id goes in under "book_id", the argument onAttach reads.
         */
        fun newInstance(bookId: String) = BookIndexFragment().apply {
            arguments = Bundle().apply { putString("book_id", bookId) }
        }
    }
}
