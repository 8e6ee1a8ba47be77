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
            if (base <= SystemClock.elapsedRealtime()) stop()
        }
    }

    /** The time left, in seconds. */
    fun setElapseTime(seconds: Long) {
        base = SystemClock.elapsedRealtime() + seconds * 1000
    }

    /** A text with "%s" where the time left goes. */
    fun setTimePattern(pattern: String) {
        format = pattern
    }

    fun startCountdown() {
        start()
    }
}
