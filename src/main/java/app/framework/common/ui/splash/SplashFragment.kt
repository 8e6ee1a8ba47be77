/*
 * Runs the splash screen: a countdown that ends by starting the home screen and finishing the host
 * activity. When an ActOperation arrives in the arguments, the screen also shows its image for a
 * longer time, sizes the logo area to fit the screen, and tracks the impression. Tapping the
 * countdown skips to the end, and tapping the image opens its action URL. The timer is cancelled
 * in onPause and restarted in onResume with only the unused time, so time spent in the background
 * does not count.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainActivity
import app.ui.binding.SplashActiveBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.Analytics
import group.deny.app.util.ViewUtils
import navigation.DeepLinkRouter
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.util.DimensionUtils
import com.bumptech.glide.Glide

class SplashFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Null when the argument is absent or is not an ActOperation; in that case no image is loaded
     * and the 800 ms default stays in force.
     */
    private val actOperation: ActOperation? by lazy {
        arguments?.getSerializable("SPLASH_ACT_DATA") as? ActOperation
    }

    /**
     * Foreground time used up in earlier resume periods; startCountdown subtracts it from
     * displayDuration to get the time left.
     */
    private var elapsedMillis = 0L
    private var displayDuration = 800L
    private val handler = Handler(Looper.getMainLooper())
    private var actionUrl = ""
    private var bannerId = ""
    /**
     * Stays 0 until the first onResume, which lets onResume tell the first resume apart from later
     * ones.
     */
    private var resumeTimeMillis = 0L

    private var countDownTimer: CountDownTimer? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return SplashActiveBinding.bind(
            inflater.inflate(
                R.layout.splash_frag,
                container,
                false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as its lifecycle owner, so the callback is active only
        // while the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, SplashBackCallback())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupLayout(view)
        actOperation?.apply {
            actionUrl = url
            bannerId = id.toString()
            displayDuration = 5000L
            // getRealSize includes the system bars, so both sizes are of the whole physical
            // display.
            val screenWidth = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .let {
                    val size = Point()
                    it.getRealSize(size)
                    size.x
                }
            // Space left below a 9:16 image decides which logo parts are shown
            val bottomGap = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .let {
                    val size = Point()
                    it.getRealSize(size)
                    size.y
                } - screenWidth * 16 / 9
            // A gap between 40 dp and 84 dp shows only the text; above 84 dp the image logo shows
            // as well.
            val bottomGapShowTitle = bottomGap > DimensionUtils.dpToPx(40f)
            val bottomGapShowLogo = bottomGap > DimensionUtils.dpToPx(84f)
            with(mBinding as SplashActiveBinding) {
                Glide.with(activeImage)
                    .load(image)
                    .into(activeImage)
                Analytics.sensorsApi?.track(
                    "splash_show",
                    JSONObject().apply {
                        put("banner_id", bannerId)
                        put("action_uri", actionUrl)
                    }
                )
                logoText.visibility = if (bottomGapShowTitle) View.VISIBLE else View.GONE
                logoImage.visibility = if (bottomGapShowLogo) View.VISIBLE else View.GONE
                countdownLayout.visibility = View.VISIBLE
            }
        }

        // Runs with or without an ActOperation; only the duration differs.
        startCountdown()

        disposables.addAll(
            (mBinding as SplashActiveBinding).countdownLayout.clicks().subscribe {
                // Cancelling stops the ticks, and calling onFinish directly takes the same exit
                // path as a natural end.
                countDownTimer?.cancel()
                countDownTimer?.onFinish()
            },
            (mBinding as SplashActiveBinding).activeImage.clicks().subscribe {
                // With no ActOperation, actionUrl stays empty and taps on the image do nothing.
                if (actionUrl.isNotEmpty()) {
                    countDownTimer?.cancel()
                    synchronized(this@SplashFragment) {
                        // Home is started and this activity finished before the URL is routed; if
                        // the router does not handle the URL, the login screen is started instead.
                        MainActivity.HomeNavigator.startHome(requireContext(), false, requireActivity().intent)
                        requireActivity().finish()
                    }
                    if (!DeepLinkRouter().openUrl(requireContext(), actionUrl)) {
                        LoginActivity.LoginNavigator.start(
                            requireContext()
                        )
                    }
                    Analytics.sensorsApi?.track(
                        "splash_click",
                        JSONObject().apply {
                            put("banner_id", bannerId)
                            put("action_uri", actionUrl)
                        }
                    )
                }
            }
        )
    }

    private fun startCountdown() {
        (mBinding as SplashActiveBinding).countdownText.text =
            ((displayDuration - elapsedMillis) / 1000 + 1L).toString()
        val remain = displayDuration - elapsedMillis
        countDownTimer = object : CountDownTimer(remain, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the fragment is detached, when the binding and context
                // are no longer usable.
                if (activity == null) return
                (mBinding as SplashActiveBinding).countdownText.text = (millisUntilFinished / 1000 + 1L).toString()
            }

            override fun onFinish() {
                // Drops the click subscriptions so that no tap can start a second navigation after
                // this one.
                disposables.clear()
                synchronized(this@SplashFragment) {
                    MainActivity.HomeNavigator.startHome(requireContext(), false, requireActivity().intent)
                    requireActivity().finish()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after onViewCreated has already started the timer, so it
        // only records the start time.
        if (resumeTimeMillis == 0L) {
            resumeTimeMillis = System.currentTimeMillis()
            return
        }
        resumeTimeMillis = System.currentTimeMillis()
        // For example, with 5000 ms and a pause after 2000 ms, the timer restarts with 3000 ms.
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        // Adds the time this resume period lasted, measured from the last onResume.
        elapsedMillis += System.currentTimeMillis() - resumeTimeMillis
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    /**
     * The "$title" key is escaped so that Kotlin does not treat it as a string template.
     */
    override fun getTrackProperties(): JSONObject {
        return jsonOf("\$title", "splash")
    }

}
