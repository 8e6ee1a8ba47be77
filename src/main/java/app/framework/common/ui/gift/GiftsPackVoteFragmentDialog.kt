/*
 * Shows a full-screen, bottom-gravity dialog for one book that pages through gift and vote
 * fragments and reacts to three result streams from RewardViewModel. newInstance packs the
 * arguments, and the lazy properties read them back with 0, false and an empty string as
 * fallbacks. onViewCreated sets up the pager, the click streams and the view model subscriptions,
 * all in one CompositeDisposable that onDestroyView clears. A success is passed to the listener
 * given to setOnSendGiftSuccessListener and closes the dialog. An error shows a toast and leaves
 * the dialog open.
 */
package app.framework.common.ui.gift

import android.app.Dialog
import android.content.Intent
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
import androidx.sqlite.db.framework.DataHelpers

import app.framework.common.ui.gift.giftwall.GiftWallActivity

import com.moonovel.app.R

import app.ui.binding.RewardDialogBinding

import group.deny.app.analytics.Analytics

import io.reactivex.disposables.CompositeDisposable

import result.ResourceState
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
class GiftsPackVoteFragmentDialog : DialogFragment() {

    companion object {
        /**
         * newInstanceWithDefaults passes this page index, so callers that give no position start
         * at the first page.
         */
        const val DEFAULT_POSITION = 0

        fun newInstance(
            bookId: Int,
            position: Int,
            sourcePage: String,
            bookGift: Boolean,
        ): GiftsPackVoteFragmentDialog {
            return GiftsPackVoteFragmentDialog().apply {
                // These keys must match the ones the lazy properties read, or those properties
                // silently fall back to their defaults.
                arguments = bundleOf(
                    "book_id" to bookId,
                    "book_gift" to bookGift,
                    "source_page" to sourcePage,
                    "page_position" to position,
                )
            }
        }

        fun newInstanceWithDefaults(
            bookId: Int,
            sourcePage: String,
            bookGift: Boolean = false
        ): GiftsPackVoteFragmentDialog {
            return newInstance(bookId, DEFAULT_POSITION, sourcePage, bookGift)
        }
    }

    private lateinit var binding: RewardDialogBinding
    private lateinit var giftAdapter: GiftPagerAdapter
    private var listener: GiftCallback? = null
    private val disposables = CompositeDisposable()

    /**
     * This is read on first access, so it needs arguments to be set by then; a missing key gives
     * 0.
     */
    private val bookId: Int by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    private val showGiftNum: Boolean by lazy {
        arguments?.getBoolean("book_gift") ?: false
    }
    private val source: String by lazy {
        arguments?.getString("source_page") ?: ""
    }

    /**
     * The factory captures bookId, so the first access here also fixes the book id.
     * ViewModelProvider scoped to this fragment returns the same instance while the fragment's
     * store lives.
     */
    private val viewModel: RewardViewModel by lazy {
        val factory = RewardViewModel.ViewModelFactory(bookId)
        ViewModelProvider(this, factory).get(RewardViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses a custom theme instead of the default dialog style; onStart then sizes
        // its window.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    /**
     * 送礼物成功回调
     *
     */
    fun setOnSendGiftSuccessListener(onSendGiftSuccessListener: GiftCallback) {
        // If this is never set, results still close the dialog, but nothing is passed on.
        listener = onSendGiftSuccessListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no parent, the root gets no layout params from a container, so the window size set
        // in onStart decides the dialog's extent.
        binding = RewardDialogBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_gift_pack_vote,
                null,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing first stops the result handlers from calling dismiss or requireContext after
        // the view is gone; clear, unlike dispose, lets the same container take new subscriptions
        // if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftAdapter = GiftPagerAdapter(childFragmentManager, lifecycle, bookId, source)
        binding.mainTypePager.offscreenPageLimit = 1
        binding.mainTypePager.adapter = giftAdapter
        // The pager does not save or restore its own state, so after recreation it starts from the
        // adapter's first page.
        binding.mainTypePager.isSaveEnabled = false
        disposables.add(
            binding.dialogRewardClose.clicks()
                .doOnNext { dismiss() }
                .subscribe()
        )
        disposables.add(binding.sendGiftInfo.clicks().subscribe {
            val context = requireContext()
            val intent = Intent(context, GiftWallActivity::class.java)
            // The gift wall receives the id as a String extra, not an Int.
            intent.putExtra("book_id", bookId.toString())
            context.startActivity(intent)
            dismiss()
        })
        disposables.add(binding.rewardLayout.clicks().subscribe {
        })
        disposables.add(
            viewModel.rewardByPackResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    // Here dismiss sits inside the let, so a Success with null data leaves the
                    // dialog open; the other two streams close on any Success.
                    if (state is ResourceState.Success) {
                        resource.data?.let {
                            listener?.onRewardPackSuccess(it)
                            dismiss()
                        }
                    } else if (state is ResourceState.Error) {
                        ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), state.message, state.code))
                    }
                }
                .subscribe()
        )
        disposables.add(
            viewModel.voteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    if (state is ResourceState.Success) {
                        resource.data?.let {
                            listener?.onMonthTicketUpdated(it.bookMonthTicket)
                            // Tracking happens only when data is present, but the dialog closes
                            // either way.
                            Analytics.trackVoteSuccess(bookId.toString(), source)
                        }
                        dismiss()
                    } else if (state is ResourceState.Error) {
                        ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), state.message, state.code))
                    }
                }
                .subscribe()
        )
        disposables.add(
            viewModel.rewardResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    if (state is ResourceState.Success) {
                        resource.data?.let {
                            // Only the second element of the pair is passed to the listener.
                            listener?.onVoteSuccess(it.second)
                        }
                        dismiss()
                    } else if (state is ResourceState.Error) {
                        ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), state.message, state.code))
                    }
                }
                .subscribe()
        )
    }
}
