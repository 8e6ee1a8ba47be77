/*
 * Shows the user's coin, voucher and gem balances and links to top-up, history and unlock screens.
 * Each button's clicks are throttled and wrapped in a consumer that runs a navigation block
 * through checkLoginOrRun. The help icon opens a tip popup anchored to it. Balances arrive from
 * the view model's userInfoSubject on the main thread, and each onResume pushes a value into
 * balanceActionSubject. All subscriptions go into one CompositeDisposable that is cleared when the
 * view is destroyed, so they last only as long as the view.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.mine.FragmentRouteConsumer
import app.framework.common.ui.mine.MineSubscriptionConsumer
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.log.PaymentLogSubscribeAction
import app.framework.common.ui.payment.premium.FunctionConsumer
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.ranking.IntActionAdapter
import app.framework.common.ui.reader.ReaderActionConsumer
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import group.deny.highlight.Constraints
import group.deny.highlight.HighlightImpl
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

import com.jakewharton.rxbinding3.view.clicks
import app.util.dp

import app.ui.binding.WalletLayoutBinding


class WalletFragment : BaseFragment<WalletLayoutBinding>(), ScreenAutoTracker {

    companion object {
        const val initialPage = 0
    }

    /**
     * Created on first access with this fragment as owner, so the same instance survives
     * configuration changes and is shared by onResume and the subscriptions made in onViewCreated.
     */
    private val viewModel: WalletViewModel by lazy {
        ViewModelProvider(this, WalletViewModel.WalletViewModelFactory()).get(WalletViewModel::class.java)
    }

    private val disposables4 = CompositeDisposable()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletLayoutBinding {
        return WalletLayoutBinding.bind(inflater.inflate(R.layout.fragment_wallet_layout, container, false))
    }

    override fun getScreenUrl(): String {
        return "wallet"
    }

    override fun getTrackProperties(): JSONObject{
        return jsonOf("\$title", "wallet")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the pay or history screens, not only
        // on first display.
        viewModel.balanceActionSubject.onNext(1)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so subscriptions added again when
        // the view is recreated are not disposed at once. Clearing before super stops clicks and
        // user updates from reaching a binding that is being torn down.
        disposables4.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val walletBinding = (binding as WalletLayoutBinding)

        walletBinding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 29))

        // throttleFirst passes the first tap and drops any others within the next 300 ms, so a
        // double tap opens one popup. Every button below has the same guard.
        disposables4.add(walletBinding.ivWalletHelp.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(IntActionAdapter({
                HighlightImpl(this).apply {
                    if (!isShowing) highlight {
                        HighlightParameter().apply {
                            highlightView = (binding as WalletLayoutBinding).ivWalletHelp
                            tipsViewId = R.layout.pop_wallet_balance_tips_top
                            constraints.clear()
                            // Replaces any default constraints so the tip sits below the help
                            // icon, with its end edge aligned to the icon's end.
                            constraints.addAll(Constraints.TopToBottomOfHighlight + Constraints.EndToEndOfHighlight)
                            marginOffset = MarginOffset(0, (-5).dp, (-7).dp, 9)
                        }
                    }
                    enableHighlight(false)
                    interceptBackPressed(true)
                }.show()
            }, 29)))

        disposables4.add(walletBinding.btnTopUp.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(FunctionConsumer({
                checkLoginOrRun(this) {
                    val context = requireContext()
                    val intent = Intent(context, PayActivity::class.java)
                    // PayActivity is told it was opened from the wallet and is given auto_back
                    // false. How it uses these extras is up to that screen.
                    intent.putExtra("auto_back", false)
                    intent.putExtra("source_page", "wallet")
                    startActivity(intent)
                }
            }, 24)))

        disposables4.add(walletBinding.llTopupHistory.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(MineSubscriptionConsumer({
                checkLoginOrRun(this) {
                    val context = requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                }
            }, 27)))

        disposables4.add(walletBinding.llVouchersHistory.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(FragmentRouteConsumer({
                checkLoginOrRun(this) {
                    val context = requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            }, 25)))

        disposables4.add(walletBinding.llMyUnlock.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(PaymentLogSubscribeAction({
                checkLoginOrRun(this) {
                    val context = requireContext()
                    context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
                }
            }, 20)))

        // hide() exposes the subject only as an Observable, and observeOn moves emissions to the
        // main thread because the handler writes to views.
        disposables4.add(viewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReaderActionConsumer({ any -> val userInfo = any as domain.User
                // If checkLogin fails, the emission is ignored and the views keep what they showed
                // before.
                if (viewModel.checkLogin()) {
                    val walletBinding = binding as WalletLayoutBinding
                    walletBinding.tvCoinCount.text = userInfo.coin.toString()
                    // Uses the plural only above one: 0 and 1 get the singular label, and 2 gets
                    // the plural.
                    walletBinding.tvCoinLabel.text = getString(if (userInfo.coin > 1) R.string.account_center_header_coins else R.string.account_center_header_coin)

                    // Rows are paired by field: the voucher row uses premium and the gem row uses
                    // voucher, for both its plural choice and its displayed count.
                    walletBinding.tvVoucherLabel.text = getString(if (userInfo.premium > 1) R.string.account_center_header_vouchers else R.string.account_center_header_voucher)
                    walletBinding.tvGemLabel.text = getString(if (userInfo.voucher > 1) R.string.account_center_header_gems else R.string.account_center_header_gem)

                    walletBinding.tvVoucherCount.text = userInfo.premium.toString()
                    walletBinding.tvGemCount.text = userInfo.voucher.toString()
                }
            }, 22)))
    }
}
