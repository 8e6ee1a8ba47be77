/*
 * Shows a recommendation's books as a horizontal list that snaps to the centre, inside a dialog
 * that fills the width and is centred on screen. The list is an Epoxy controller fed with the
 * recommend. Its item clicks go to RecommendItemClickListener, and its visibility callbacks start
 * or cancel show timers in the analytics view model under the page name "popup". The recommend
 * view model pushes bookshelf ids and library-full signals back through Rx subjects. The dialog
 * subscribes to those subjects on the main thread in onViewCreated and clears the subscriptions in
 * onDestroyView.
 */
package app.framework.common.ui.library.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ToastAndModelHelpers
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.widgets.GravitySnapHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.moonovel.app.R
import app.ui.binding.RecommendBookListBinding
import group.deny.app.analytics.Analytics
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.Recommend
import io.reactivex.android.schedulers.AndroidSchedulers
class LibraryRecommendDialog(val recommend: Recommend) : DialogFragment() {

    /**
     * The framework rebuilds a dialog that was showing (after a rotation or a restore) through this
     * constructor. The recommend it showed is not kept, so the rebuilt dialog closes at once.
     */
    constructor() : this(Recommend("", emptyList(), 0, 0L, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Holds the subscriptions made in onViewCreated. It is cleared rather than disposed in
     * onDestroyView, so it can still take new subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mBinding: RecommendBookListBinding
    /**
     * Set by RecommendItemClickListener when a book is opened, then stored in BookDetailCache
     * under the recommend id.
     */
    var bookGroup: BookDetailViewPagerInfo? = null

    /**
     * Scoped to this fragment and built from the recommend's book list. It is public so
     * RecommendItemClickListener can call addToLibrary on it.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, RecommendDialogViewModel.Factory(recommend.data)).get(RecommendDialogViewModel::class.java)

    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()).get(SensorsAnalyticsViewModel::class.java)
    }

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Built on first use in onViewCreated. The click listener keeps a reference to this dialog,
     * which it uses to reach the view model, bookGroup and a context.
     */
    private val controller by lazy {
        RecommendDialogController().apply {
            setOnEpoxyItemClickedListener(RecommendItemClickListener(this@LibraryRecommendDialog))

            // Fires as a book item's visibility changes and starts or cancels that book's show
            // timer for the "popup" page.
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(
                    visible,
                    "popup",
                    sensorData)
            }

            // Fires when an item becomes fully visible or stops being so. It times the recommend
            // slot, keyed by recommend id and the item's index on the page.
            setOnBookItemFullVisibleChangeListener { recommendId, isVisible, index ->
                saViewModel.startOrCancelRecommendShowTimer(
                    recommendId = recommendId,
                    indexInPage = index,
                    page = "popup",
                    isStart = isVisible)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // Back-press cancelling is turned off, while a touch outside the dialog still closes
            // it.
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is applied here, once the dialog window exists. The window is full width
        // and only as tall as its content. The transparent background lets the inflated layout's
        // own shape show through.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        epoxyVisibilityTracker.apply {
            // An item counts as partially shown once 75% of it is on screen. The tracker is
            // attached to the same RecyclerView that gets the controller's adapter below.
            partialImpressionThresholdPercentage = 75
            attach(mBinding.recommendBookList)
        }

        mBinding.recommendBookList.apply {
            val recommendLayoutManager = LinearLayoutManager(context)
            recommendLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = recommendLayoutManager
            adapter = controller.adapter
        }
        mBinding.recommendBookList.addOnScrollListener(OnRecyclerScrollListener())

        val snapHelper = GravitySnapHelper(Gravity.CENTER, true)
        snapHelper.attachToRecyclerView(mBinding.recommendBookList)

        // Hands the whole recommend to the controller, which builds the item models from it.
        controller.setData(recommend)

        // Reports the popup as shown using the recommend id and fixed values "1" and
        // "init_bookshelf". RecommendItemClickListener reports each click with the same values.
        Analytics.reportShow(recommend.id.toString(), "1", "init_bookshelf", "", "")

        mBinding.closeButton.setOnClickListener { dismiss() }
        // Each list of ids the view model emits goes to the controller through onGetBookshelfIds.
        mViewModel.bookshelfIdsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onGetBookshelfIds)
            .subscribe()
            .apply(disposables::add)

        // Each emission shows the library-full toast, whatever the Boolean's value.
        mViewModel.alreadyInLibrarySubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onAddToBookshelfFailure)
            .subscribe()
            .apply(disposables::add)
    }

    private fun onGetBookshelfIds(bookshelfIds: List<Int>) {
        controller.setBookIds(bookshelfIds)
    }

    private fun onAddToBookshelfFailure(libraryFull: Boolean) {

        ToastAndModelHelpers.showToast(requireContext(), getString(R.string.library_book_full))
    }

}
