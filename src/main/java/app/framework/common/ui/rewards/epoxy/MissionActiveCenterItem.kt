/*
 * Renders one activity-centre card from an ActivityBean. activityBean must be assigned before
 * updateViews runs, since reading a lateinit property before assignment throws. updateViews
 * formats the bean's timestamp, then sets the title, the status badges and the image, and installs
 * a click listener that dispatches with code 22. The status decides three things: the wording of
 * the time label, which badge shows, and whether the image gets the expired transformation.
 * toActiveCenterListener is exposed for callers but is not called in this class.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityAdapter
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.reader.model.ActivityBean
import com.bumptech.glide.Glide
import com.moonovel.app.R
import app.ui.binding.ItemMissionActivityBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MissionActiveCenterItem(context: Context)
    : FrameLayout(context, null, 0) {

    companion object{
        const val defaultValue = 0
    }

    private val binding by lazy{
        ItemMissionActivityBinding.inflate(LayoutInflater.from(context),this,true)
    }

    var toActiveCenterListener: Function2<Int, String, Unit>? = null

    lateinit var activityBean: ActivityBean

    @SuppressLint("SetTextI18n")
    fun updateViews(){
        // Multiplying by 1000 turns a seconds value into milliseconds for Calendar, e.g.
        // 1700000000 becomes 1700000000000.
        val seconds = activityBean.time.toLong() * 1000
        // The pattern comes from a string resource, so it can differ per locale. Formatting uses
        // the device's default locale and time zone.
        val df = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.timeInMillis = seconds
        val time: String = df.format(cal.time)
        // status 2 marks an expired activity, status 1 an ongoing one
        binding.time.text = context.getString(if (activityBean.status == 2) R.string.actcenter_expired_time else R.string.actcenter_ongoing_time, time)
        binding.title.text = activityBean.title
        // A status other than 1 or 2 hides both badges and uses the ongoing wording for the time
        // label.
        binding.itemActcenterExpired.visibility = if (activityBean.status == 2) View.VISIBLE else View.GONE
        binding.itemActcenterOngoing.visibility = if (activityBean.status == 1) View.VISIBLE else View.GONE
        if (activityBean.status == 2) {
            // Only expired items get ExpiredImageTransformation. Both branches share the gray
            // placeholder and the crossfade.
            Glide.with(binding.image)
                .load(activityBean.imageUrl)
                .placeholder(R.drawable.placeholder_gray)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(ActivityAdapter.ExpiredImageTransformation())
                .into(binding.image)
        } else {
            Glide.with(binding.image)
                .load(activityBean.imageUrl)
                .placeholder(R.drawable.placeholder_gray)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.image)
        }
        // Calling updateViews again replaces the previous click listener rather than adding a
        // second one.
        binding.root.setOnClickListener(ViewClickDispatcher(this,22))
    }


}
