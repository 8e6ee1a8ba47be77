/*
 * Shows the reward tiers from the parent's gift view model in a three-column grid, and sends the
 * chosen tier when the user's coins cover its price. Three subscriptions keep local copies
 * current. rewardList fills rewardItems and the adapter, userInfo sets mUserValue, and
 * rewardResult turns the send button back on after each attempt. The button stays disabled while a
 * reward is being sent, so further clicks do nothing until rewardResult answers.
 */
package app.framework.common.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.RewardListAdapter
import app.framework.common.ui.gift.RewardViewModel
import app.reader.model.RewardItem
import app.ui.binding.RewardDialogBinding2
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.MultiListener
import result.ResourceState

/**
 * Rewards a book ("book_id") with coins: the reward tiers in a grid, and the button that sends the
 * chosen one while the user's coins cover it. The tiers come from the view model (reward.prize_list).
 */
class RewardFragment : BaseFragment<RewardDialogBinding2>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A missing bundle or key gives 0, and that value goes to the view model factory as the book
     * id.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }

    /**
     * Scoped to the parent fragment, so the instance lives as long as the parent and is shared
     * with any child that asks the parent's store for RewardViewModel.
     */
    private val mViewModel: RewardViewModel by lazy {
        // The gift dialog's view model, whose success handler shows the gift and closes the dialog.
        ViewModelProvider(requireParentFragment(), RewardViewModel.ViewModelFactory(bookId))[RewardViewModel::class.java]
    }

    /**
     * Kept in step with the adapter so the send button can look up the chosen tier by mSelPos. It
     * stays empty until rewardList first emits.
     */
    var rewardItems: List<RewardItem> = emptyList()

    val mRewardItemAdapter = RewardListAdapter()

    /** The tier chosen. */
    var mSelPos = DEFAULT_VALUE

    /** The user's coins. */
    var mUserValue = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding2 =
        RewardDialogBinding2.bind(inflater.inflate(R.layout.reward_dialog2, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rewardList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rewardList.adapter = mRewardItemAdapter
        mRewardItemAdapter.setNewData(rewardItems)
        mRewardItemAdapter.setOnItemChildClickListener(MultiListener(this, 0))
        mBinding.rewardCommit.setOnClickListener {
            // A position outside the list makes the click do nothing, for example mSelPos 0 while
            // the list is still empty.
            val item = rewardItems.getOrNull(mSelPos) ?: return@setOnClickListener
            // An equal balance is enough: 50 coins pay for a 50-coin tier.
            if (mUserValue >= item.value) {
                // Stays off until rewardResult emits, which re-enables it whether the reward
                // worked or failed.
                mBinding.rewardCommit.isEnabled = false
                mViewModel.rewardGift(item.prize_id, item.value)
            } else {
                Toast.makeText(requireContext(), R.string.insufficient_balance, Toast.LENGTH_SHORT).show()
            }
        }
        addDisposable {
            // hide() hands out only an Observable view of the view model's stream. Each emitted
            // list replaces both the lookup copy and the grid rows.
            mViewModel.rewardList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rewardItems = it; mRewardItemAdapter.setNewData(it) }
        }
        addDisposable {
            mViewModel.userInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mUserValue = it.coins }
        }
        addDisposable {
            mViewModel.rewardResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.rewardCommit.isEnabled = true
                    // Only errors are shown here. Every other state just ends with the button
                    // enabled again.
                    when (val state = it.state) {
                        is ResourceState.Error -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                        else -> {
                        }
                    }
                }
        }
    }
}
