/*
 * Binds one notification row. The message content becomes clickable text through
 * ClickableTextBuilder, and the row shows the title, the formatted time and an unread marker. The
 * delete button and the shadow mask report back with the message id through the listener fields.
 * Edit mode shows the mask and turns off swiping for the row.
 */
package app.framework.common.ui.message

import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.NotificationItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R
import group.deny.app.util.ClickableTextBuilder
import model.Message as NotificationMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@EpoxyModelClass
abstract class NotificationItem : ViewBindingEpoxyModelWithHolder<NotificationItemBinding>() {

    @EpoxyAttribute
    @set:JvmName("assignMessage")
    lateinit var message: NotificationMessage

    @EpoxyAttribute
    @set:JvmName("assignListener")
    lateinit var listener: ClickableTextBuilder.OnLinkClickListener

    @EpoxyAttribute
    @JvmField
    var singleItemDeleteListener: ((Int) -> Unit)? = null

    @EpoxyAttribute
    @JvmField
    var selectListener: ((Int, Boolean) -> Unit)? = null

    @EpoxyAttribute
    @JvmField
    var selected = false

    @EpoxyAttribute
    @JvmField
    var editMode = false

    override fun NotificationItemBinding.bind() {
        val snippet = ClickableTextBuilder(message.content)
        snippet.listener = listener
        snippet.prepare()
        // LinkMovementMethod lets the TextView pass taps to the clickable spans, so links in the
        // built text reach listener.
        itemMessageDesc.movementMethod = LinkMovementMethod.getInstance()
        itemMessageDesc.text = snippet.build(root.context, 0)
        itemMessageTitle.text = message.title
        val context = itemMessageTimeStamp.context
        val pattern = context.getString(R.string.datetime_format_seconds)
        // message.time is in seconds. Multiplying by the Long 1000L keeps it from overflowing Int:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms.
        itemMessageTimeStamp.text = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(message.time * 1000L))
        // Only the exact status "unread" shows the hint.
        itemMessageHint.isVisible = message.status == "unread"
        btnDelete.setOnClickListener {
            singleItemDeleteListener?.invoke(message.id)
        }
        flShadowMask.setOnClickListener {
            // Sends the opposite of the value this row was bound with, so the new state comes from
            // the bound selection.
            selectListener?.invoke(message.id, selected.not())
        }
        itemNotificationCheckbox.isChecked = selected
        flShadowMask.isVisible = editMode
        if (editMode) {
            swipeMenuLayout.apply {
                // If this row's menu is the open one, it is closed at once before swiping is
                // disabled.
                quickClose()
                setSwipeEnable(false)
            }
        } else {
            // Swiping is turned back on outside edit mode because a recycled view may last have
            // been bound in edit mode.
            swipeMenuLayout.setSwipeEnable(true)
        }
    }
}
