/*
 * Shows a seven-day check-in strip with a claim button, and pulses the current day's icon until
 * that day is signed. A caller sets sign and currentDay, then calls refresh. refresh paints every
 * day's icon, points label and background from sign.days, sets the button's state and text, and
 * schedules the first pulse 800 ms later. playCheckInAnimation reposts itself on handler every
 * 2400 ms while the current day is unsigned, and refresh and onDetachedFromWindow clear those
 * repeats. Clicking the button passes the current CheckInDay to checkInListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.widget.FrameLayout
import app.ui.binding.MissionCheckinBinding
import com.moonovel.app.R
import app.reader.model.CheckIn
import app.reader.model.CheckInDay

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {

    var checkInListener: ((CheckInDay) -> Unit)? = null

    /**
     * Inflates the row layout and adds it to this view on first access, so the first read of
     * binding, days, dayIvs or dayPremiumTvs attaches the child.
     */
    private val binding by lazy {
        MissionCheckinBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, this, false).also {
                addView(it)
            }
        )
    }

    lateinit var sign: CheckIn

    /**
     * Index shared by sign.days and the three seven-entry view lists; refresh reads
     * dayIvs[currentDay] first, so a value outside 0..6 throws there.
     */
    var currentDay = 0

    /**
     * Entry i is day i+1, and the order must match sign.days because refresh indexes both with the
     * same loop index.
     */
    private val days by lazy {
        listOf(
            binding.missionCheckinD1Parent,
            binding.missionCheckinD2Parent,
            binding.missionCheckinD3Parent,
            binding.missionCheckinD4Parent,
            binding.missionCheckinD5Parent,
            binding.missionCheckinD6Parent,
            binding.missionCheckinD7Parent
        )
    }

    private val dayIvs by lazy {
        listOf(
            binding.missionCheckinD1,
            binding.missionCheckinD2,
            binding.missionCheckinD3,
            binding.missionCheckinD4,
            binding.missionCheckinD5,
            binding.missionCheckinD6,
            binding.missionCheckinD7
        )
    }


    private val dayPremiumTvs by lazy {
        listOf(
            binding.day1Premium,
            binding.day2Premium,
            binding.day3Premium,
            binding.day4Premium,
            binding.day5Premium,
            binding.day6Premium,
            binding.day7Premium
        )
    }

    /**
     * The icon that playCheckInAnimation scales and rotates; it stays null until the first
     * refresh, and a null value makes a pulse skip the animation but still reschedule.
     */
    private var currentDayView: View? = null

    /**
     * Main-looper handler that carries the self-reposting pulses; refresh and detach clear every
     * message on it at once.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** The first pulse after a refresh; kept so that a later refresh or a detach can drop it. */
    private val startPulse = Runnable { playCheckInAnimation() }


    /**
     * Each call queues the next call 2400 ms out before running its 800 ms pulse, so pulses repeat
     * with a 1600 ms rest between them. The chain stops at the first call that finds the current
     * day "signed". sign is lateinit and must be set before the first call.
     */
    fun playCheckInAnimation() {
        if (sign.days[currentDay].status != "signed") {
            handler.postDelayed({
                playCheckInAnimation()
            }, 2400)
            currentDayView?.let { view ->
                // 放大缩小组合动画
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f)
                ).apply {
                    duration = 800
                    interpolator = LinearInterpolator() // 匀速模拟心跳
                    start()
                }
                // 抖动动画
                ObjectAnimator.ofFloat(
                    view,
                    View.ROTATION,
                    0f, -5f, 0f, 5f, 0f, -5f, 0f
                ).apply {
                    // The pivot is at bottom centre so the shake rocks the icon from its base; for
                    // example, a 40×40 view pivots at (20, 40).
                    view.pivotX = view.width / 2f
                    view.pivotY = view.height * 1f
                    duration = 800
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            }
        }
    }

    fun refresh() {
        currentDayView = dayIvs[currentDay]
        // Only the current day's status decides the button: signed makes it selected and disabled,
        // otherwise it is enabled and shows the earn-rewards text.
        val isChecked = sign.days[currentDay].status == "signed"
        binding.missionCheckinButton.isSelected = isChecked
        binding.missionCheckinButton.isEnabled = !isChecked
        if (!isChecked) {
            binding.missionCheckinButton.text =
                context.resources.getString(R.string.account_center_earn_rewards)
        }
        for (index in sign.days.indices) {
            val data = sign.days[index]
            // When today is signed, the button shows the points of the next day, wrapping from the
            // last day to the first: currentDay 2 uses index 3, and currentDay 6 uses index 0.
            if (isChecked && ((currentDay in 0 until 6 && index == currentDay + 1) || (currentDay == 6 && index == 0))) {
                binding.missionCheckinButton.text =
                    String.format(context.getString(R.string.mission_checked_button_text), data.points)
            }
            dayIvs[index].isSelected = data.status == "signed"
            dayPremiumTvs[index].text = data.points.toString()
            // The third and seventh days (index 2 and 6) use gift backgrounds and the rest use
            // normal ones. In both groups a signed day takes the signed background before the
            // current-day highlight is considered.
            when (index) {
                0, 1, 3, 4, 5 -> {
                    if (data.status == "signed") {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_signed)
                    } else if (index == currentDay) {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_normal_day)
                    } else {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_normal)
                    }
                }
                2, 6 -> {
                    if (data.status == "signed") {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_signed)
                    } else if (index == currentDay) {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_gift_day)
                    } else {
                        days[index].background =
                            context.resources.getDrawable(R.drawable.bg_mission_check_in_gift)
                    }
                }
                else -> {
                    days[index].background =
                        context.resources.getDrawable(R.drawable.bg_mission_check_in_normal)
                }
            }
        }
        // Goes through View.postDelayed, not handler, so the first pulse follows refresh by 800
        // ms. The pulses of an earlier refresh stop first, so one chain runs at a time.
        removeCallbacks(startPulse)
        handler.removeCallbacksAndMessages(null)
        postDelayed(startPulse, 800)
        // sign.days[currentDay] is read at click time, so the listener gets the day that is
        // current when the tap happens, not when refresh ran.
        binding.missionCheckinButton.setOnClickListener {
            checkInListener?.invoke(sign.days[currentDay])
        }
    }

    override fun onDetachedFromWindow() {
        // Drops pending animation repeats posted on handler, and a first pulse not yet run.
        handler.removeCallbacksAndMessages(null)
        removeCallbacks(startPulse)
        super.onDetachedFromWindow()
    }
}
