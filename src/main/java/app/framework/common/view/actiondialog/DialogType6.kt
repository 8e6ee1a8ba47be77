/*
 * Shows an action's recommended books in a horizontal, center-snapping list inside a
 * non-cancelable DialogFragment. bindData must supply the ActionDetail before the view is created,
 * because onViewCreated, the click handler and the lazily built view model all read the lateinit
 * mActionDetail. Book taps go through the controller's item listener, which either opens the
 * reader or adds the book to the library. The view model's streams are observed on the main thread
 * and drive the library-full toast and the shelf ids passed to the controller. Subscriptions live
 * in disposables from onViewCreated until onDestroyView, and every dismissal runs the callback
 * given to setCancelCallback.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ToastAndModelHelpers
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.mine.FragmentRouteConsumer
import app.framework.common.ui.mine.MineSubscriptionConsumer
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel
import app.framework.common.widgets.GravitySnapHelper

import app.reader.model.Book

import com.moonovel.app.R

import app.ui.binding.RecommendBookListBinding

import domain.ActionDetail

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.android.schedulers.AndroidSchedulers
class DialogType6 : DialogFragment(), ActionDialogView {
  var positiveClickListener: View.OnClickListener? = null
  private var negativeClickListener: View.OnClickListener? = null
  /**
   * Reading this before bindData throws UninitializedPropertyAccessException.
   */
  private lateinit var mActionDetail: ActionDetail

  private var page: String = ""
  /**
   * Built on first use, when onViewCreated attaches its adapter. The listener reads page and
   * mActionDetail at click time, so a later setPage still reaches the logged event.
   */
  private val controller: DialogSixController by lazy {
    DialogSixController().apply {
      setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
        override fun onClick(
          action: Int,
          model: Any?,
          transition: String?,
          sensorData: ItemSensorData?
        ) {
          // Action codes other than 1 and 12 do nothing here but still reach trackClick below.
          when (action) {
            // open the tapped book in the reader
            1 -> {
              if (model is Book) {
                AnalyticsHolder.mFbLogger.logEvent(
                  "event_dialog_click",
                  bundleOf(
                    "position" to page,
                    "event_id" to mActionDetail.id.toString()
                  )
                )
                ReaderActivity.IntentLauncher.start(requireContext(), model.id, sourcePage = "popup")
                // Closing after the launch also runs dismissCallback through onDismiss.
                dismiss()
              }
            }
            // add the tapped book to the library
            12 -> {
              if (model is Book) {
                // The result comes back through addToLibrarySignal, which onViewCreated observes.
                viewModel.addToLibrary(model.id)
                AnalyticsHolder.trackAddToLibrary(model.id.toString())
                Analytics.trackAddToLibrary(model.id.toString(), model.status.toString(), true, "0")
              }
            }
          }

          // Runs after every click, whatever the action was and whether or not the model was a
          // Book.
          Analytics.trackClick(
            mActionDetail.id.toString(), "1", mActionDetail.type,
            mActionDetail.title, mActionDetail.subtitle
          )
        }
      })
    }
  }

  private lateinit var mBinding: RecommendBookListBinding
  private var bookIds = ArrayList<Int>()

  /**
   * Cleared rather than disposed in onDestroyView, so it can accept new subscriptions if the view
   * is created again.
   */
  private val disposables = CompositeDisposable()
  /**
   * Created on first access and scoped to the fragment, so it outlives recreations of the view.
   * Its factory reads mActionDetail, so it must not be touched before bindData.
   */
  private val viewModel: ActionTypeSixViewModel by lazy {
    ViewModelProvider(
      this,
      ActionTypeSixViewModel.Factory(mActionDetail)
    )
      .get(ActionTypeSixViewModel::class.java)
  }

  private var dismissCallback: (() -> Unit)? = null

  /**
   * A dialog that the framework rebuilds (after a rotation or a restore) never got bindData(), so
   * it closes at once.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) dismissAllowingStateLoss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Both the Dialog and the fragment's isCancelable are set to false, so neither Back nor an
    // outside touch closes it. The fragment flag matters because DialogFragment applies its own
    // cancelable setting to the dialog.
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
      setCancelable(false)
      this@DialogType6.isCancelable = false
      setCanceledOnTouchOutside(false)
    }
  }

  override fun setNegativeListener(listener: ClickHandler) {
    positiveClickListener = listener
  }

  override fun setPositiveListener(listener: OnClickDispatcher) {
    negativeClickListener = listener
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding =
      RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
    return mBinding.rootView
  }

  override fun onDestroyView() {
    // Ends the subscriptions made in onViewCreated, which reference the view-bound controller and
    // the fragment's context.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs for every dismissal, including the one after a book is opened, and not only for
    // cancels.
    dismissCallback?.invoke()
  }

  override fun onStart() {
    super.onStart()
    // Set in onStart because the dialog's window exists by then. The window is full width and
    // wraps its height, and the transparent background leaves only the inflated layout's own
    // background visible.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.recommendBookList.apply {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      adapter = controller.adapter
    }
    mBinding.recommendBookList.addItemDecoration(ItemSpacingDecoration())
    GravitySnapHelper(Gravity.CENTER, true).attachToRecyclerView(mBinding.recommendBookList)
    // Both this call and reportShow read mActionDetail, so bindData must already have run.
    controller.setData(mActionDetail)
    Analytics.reportShow(
      mActionDetail.id.toString(),
      "1",
      mActionDetail.type,
      mActionDetail.title,
      mActionDetail.subtitle
    )

    mBinding.closeButton.setOnClickListener(
      ClickDispatcher(
        this,
        28
      )
    )

    // Observed on the main thread because the consumer is given a lambda that shows a toast. The
    // subscription is kept in disposables so that onDestroyView ends it.
    viewModel.addToLibrarySignal.observeOn(AndroidSchedulers.mainThread())
      .doOnNext(
        MineSubscriptionConsumer(
          {
            ToastAndModelHelpers.showToast(
              requireContext(),
              getString(R.string.library_book_full)
            )
          },
          29
        )
      )
      .subscribe().apply {
        disposables.add(this)
      }

    // Each emission of shelf ids is handed to controller.setBookIds on the main thread.
    viewModel.bookshelfIds.observeOn(AndroidSchedulers.mainThread())
      .doOnNext(
        FragmentRouteConsumer(
          {
            controller.setBookIds(it)
          },
          27
        )
      ).subscribe().apply { disposables.add(this) }
  }

  /**
   * Must run before the view is created. Ids are appended, so a second call keeps the earlier ids
   * as well.
   */
  override fun bindData(actionDetail: ActionDetail) {
    this.mActionDetail = actionDetail
    actionDetail.books.forEach {
      bookIds.add(it.id)
    }
  }

  override fun setPage(page: String) {
    this.page = page
  }

  override fun show() {
  }

  /**
   * The callback is invoked from onDismiss, so it fires on any dismissal, not only on a cancel.
   */
  override fun setCancelCallback(callback: () -> Unit) {
    this.dismissCallback = callback
  }
}
