package app.framework.common.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

/** Counts down the time left of a limited offer and stops at zero. */
class LimitChronometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Chronometer(context, attrs, defStyleAttr) {

    init {
        isCountDown = true
        setOnChronometerTickListener {
            if (timePatternIsMinAndSecond) {
                val left = maxOf(0L, (base - SystemClock.elapsedRealtime() + 999) / 1000)
                text = String.format(timePattern, left / 60, left % 60)
            }
            if (base <= SystemClock.elapsedRealtime()) {
                stop()
                onTimerFinishListener?.invoke()
            }
        }
    }

    private var onTimerFinishListener: (() -> Unit)? = null
    private var timePatternIsMinAndSecond = false
    private var timePattern = "%1\$02d:%2\$02d"

    /** The countdown length in seconds; the countdown starts from it on start(). */
    var limitDuring: Long = 0L
        set(value) {
            field = value
            setElapseTime(value)
        }

    /** Called once when the countdown reaches zero; null removes it. */
    fun setOnTimerFinishListener(listener: (() -> Unit)?) {
        onTimerFinishListener = listener
    }

    /** When true, the pattern is formatted with the minutes and the seconds left. */
    fun setTimePatterIsMinAndSecond(minAndSecond: Boolean) {
        timePatternIsMinAndSecond = minAndSecond
    }

    /** The time left, in seconds. */
    fun setElapseTime(seconds: Long) {
        base = SystemClock.elapsedRealtime() + seconds * 1000
    }

    /** A text with "%s" where the time left goes. */
    fun setTimePattern(pattern: String) {
        timePattern = pattern
        if (!timePatternIsMinAndSecond) format = pattern
    }

    fun startCountdown() {
        start()
    }
}
