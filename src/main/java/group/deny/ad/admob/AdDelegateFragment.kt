/*
 * A fragment with no view of its own that links one shared ad manager to registered listeners and
 * shows ads by page key. On attach it sets a loading state for each page, binds the manager to the
 * app context and the fragment lifecycle, and passes the manager's LiveData streams and the view
 * model's reward stream on to every listener. showAd takes a cached ad, sets its full-screen
 * callback, and lowers the page's show count through the view model. onDetach drops all listeners
 * and the reward subscription, so listeners must be added again after a new attach.
 */
package group.deny.ad.admob

import android.content.Context
import android.text.format.DateUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import group.deny.ad.core.AdsDataSource
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AdDelegateFragment : Fragment() {

	private val disposable by lazy { CompositeDisposable() }

	private val adInteractionCallbacks = arrayListOf<AdDelegateListener>()

	fun addCallback(adInteractionCallback: AdDelegateListener) {
		// A listener already in the list is ignored, so each listener gets each event once.
		if (!adInteractionCallbacks.contains(adInteractionCallback))
			adInteractionCallbacks.add(adInteractionCallback)
	}

	private val pages by lazy {
		arguments?.getStringArrayList("pages") ?: arrayListOf()
	}

	internal fun notifyCallbacks(page: String) {
		adInteractionCallbacks.forEach {
			it.onAdPositionChanged(page)
		}
	}

	internal fun getAdState(page: String): AdState? {
		// Makes the same consumeAd call as showAd, with the same true flag.
		return adManager.consumeAd(page, true)
	}

	fun isAdAvailable(page: String): Boolean {
		return adManager.isAdAvailable(page)
	}

	val adManager: AdManager by lazy { AdmobManager.adManager }

	fun showAd(page: String, callback: (() -> Unit)?): Boolean {
		val adEntry = adManager.consumeAd(page, true)
		// Returns false only when the manager has no entry for the page; any other entry type, or
		// an entry whose ad is null, still returns true.
		if (adEntry == null) {
			return false
		}

		//真实存在广告
		when (adEntry) {
			is AdState.InterstitialAdEntry -> adEntry.interstitialAd?.let { ad ->
				with(ServerSideVerificationOptions.Builder()) {
					// The user id, and the page key as custom data, go with the ad for server-side
					// reward checks.
					setUserId(AdmobManager.store.getUserId().toString())
					setCustomData(page)
					ad.setServerSideVerificationOptions(build())
				}

				ad.fullScreenContentCallback =
					AdDelegateFragmentRetryCallback(this, page)

				// The show count and the reward are handled only when the ad reports a reward, not
				// when it is shown.
				ad.show(requireActivity()) { handleRewardCallback(page, callback) }
			}

			is AdState.NativeAdEntry -> adEntry.nativeAd?.let { ad ->
				ad.fullScreenContentCallback =
					AdDelegateFragmentDismissCallback(this, page)

				ad.show(requireActivity())
			}.also {
				// A native entry counts a show at once, with no reward step.
				decrementShowCount(page)
			}

			else -> {}
		}

		return true
	}

	private fun handleRewardCallback(page: String, callback: (() -> Unit)?) {
		decrementShowCount(page)
		// With an empty page key the count is still lowered, but no reward is asked for and the
		// callback is not called.
		if (page.isNotEmpty()) {
			// Without a caller-supplied callback the reward is requested from the server
			if (callback == null) {
				// A page with no config asks for reward 0 of type 0.
				viewModel.getRewardByAd(
					adManager.getAdConfigs()[page]?.reward ?: 0,
					adManager.getAdConfigs()[page]?.type ?: 0
				)
			} else {
				callback()
			}
		}
	}

	fun decrementShowCount(page: String) {
		viewModel.decrementAdConfigShowNum(page)
	}

	private val pageAdReadyState by lazy { mutableMapOf<String, LoadingState>() }

	companion object Factory {
		fun newInstance(pages: ArrayList<String>): AdDelegateFragment =
			AdDelegateFragment().apply {
				pages.toString()
				arguments = bundleOf(
					"pages" to pages,
					"vip_state" to false
				)
			}
	}

	private val viewModel: AdsDelegateViewModel by viewModels {
				AdsDelegateViewModel.Factory(
					pages )
			}

	private val adRepo: AdsDataSource by lazy { AdmobManager.adsRepository }

	override fun onAttach(context: Context) {
		super.onAttach(context)
		for (page in pages) {
			// Every page starts as NONE until the manager reports a state.
			pageAdReadyState[page] = LoadingState.NONE
		}
		adManager.attach(requireContext().applicationContext)
		// The manager follows this fragment's lifecycle until onDetach removes it.
		lifecycle.addObserver(adManager)
		adManager.configReady.observe(this@AdDelegateFragment) { ready ->
			ensureSubscribeConfig(ready)
		}

		adManager.rewardedState.observe(this) { loadingState ->
			adInteractionCallbacks.forEach {
				it.onLoadingStateChanged(loadingState)
			}
		}

		adManager.bannerState.observe(this) { loadingState ->
			adInteractionCallbacks.forEach {
				it.onAdMediaStateChanged(loadingState)
			}
		}

		adManager.nativeState.observe(this) { loadingState ->
			adInteractionCallbacks.forEach {
				it.onAdViewStateChanged(loadingState)
			}
		}
		disposable.add(viewModel.rewardSubject
			.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { reward ->
				// Fall back to the secondary amount when the primary one is zero
				var amount = reward.primaryAmount
				// Example: primary 0 and secondary 5 gives listeners 5; primary 3 gives 3 whatever
				// the secondary is; both 0 gives 0.
				if (amount == 0) {
					val secondary = reward.secondaryAmount
					if (secondary != 0) {
						amount = secondary
					}
				}
				adInteractionCallbacks.forEach {
					it.onAdRewarded(reward.page, amount)
				}
				if (reward.refreshConfig) {
					AdmobManager.notifyRefresh()
				}
			}
			.subscribe())
	}

	override fun onDetach() {
		super.onDetach()

		adInteractionCallbacks.clear()
		// clear() leaves the CompositeDisposable usable, so a later onAttach can add a new
		// subscription.
		disposable.clear()
		lifecycle.removeObserver(adManager)
	}

	private fun ensureSubscribeConfig(ready: Boolean) {
		val cache = adManager.getAdConfigs()
		/*开启广告配置刷新*/
		if (!DateUtils.isToday(adRepo.getConfigUpdateTime())) {
			AdmobManager.notifyRefresh()
		}
		adInteractionCallbacks.forEach {
			it.onAdConfigsLoaded(cache)
		}
	}
}
