/*
 * Shows one daily mission row: its title, its reward and an action button whose background, text
 * and enabled state follow daily.status. The caller sets daily and then calls bind. A tap on the
 * button passes daily to dailyListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MissionDailyBinding
import com.moonovel.app.R
import app.reader.model.MissionDaily

class MissionDailyItem(context: Context) : FrameLayout(context, null, 0) {

    var dailyListener: ((MissionDaily) -> Unit)? = null

    private val binding: MissionDailyBinding by lazy {
        MissionDailyBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_mission_daily_layout, this, false).also {
                addView(it)
            }
        )
    }

    lateinit var daily: MissionDaily

    @SuppressLint("SetTextI18n")
    fun bind() {
        // Replaces non-breaking spaces in the title with plain spaces.
        binding.nameText.text = daily.title.replace(Regex("\\u00a0"), " ")
        binding.descText.text = daily.reward.toString()
        // Enabled is reset on every bind, so a view reused from an "already_received" row becomes
        // tappable again; only that status disables the button.
        binding.buttonText.isEnabled = true
        // A status other than these three leaves the background and text from whatever this view
        // showed before.
        when (daily.status) {
            "already_received" -> {
                binding.buttonText.isEnabled = false
                binding.buttonText.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.buttonText.setText(R.string.mission_daily_finished)
            }
            "hang_in_the_air" -> {
                binding.buttonText.setBackgroundResource(R.drawable.button_mission_daily_to_complete)
                // A goal above zero shows progress, so progress 2 with goal 5 reads "Done 2/5"; a
                // goal of zero or less shows the go label instead.
                if (daily.goal > 0) {
                    binding.buttonText.text = "Done " + daily.progress + "/" + daily.goal
                } else {
                    binding.buttonText.setText(R.string.mission_daily_go)
                }
            }
            "receive" -> {
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonText.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.buttonText.setText(R.string.mission_daily_claim)
            }
        }
        // dailyListener is read at click time, so a listener set after bind still receives the
        // tap.
        binding.buttonText.setOnClickListener { dailyListener?.invoke(daily) }
    }
}
