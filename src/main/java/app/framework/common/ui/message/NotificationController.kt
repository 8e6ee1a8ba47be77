/*
 * Builds the Epoxy rows for a notification list: one NotificationItem per message, then at most
 * one footer for the load-more state. It holds the messages, the selected ids and the edit mode
 * flag, and changes to them request a model build. setData replaces the list, addData appends a
 * page and clears the footer flags, and deleteData removes ids and leaves edit mode.
 */
package app.framework.common.ui.message

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import com.airbnb.epoxy.EpoxyController
import group.deny.app.util.ClickableTextBuilder
import model.Message as NotificationMessage

class NotificationController(
    private val clickLinkListener: ClickableTextBuilder.OnLinkClickListener
) : EpoxyController() {

    private val totalNotifications = mutableListOf<NotificationMessage>()
    /**
     * Holds message ids, not positions. Rows read membership by id during a build, and
     * exitEditMode empties it.
     */
    private val selectedItemSet = mutableSetOf<Int>()

    /**
     * Returns the live set behind a read-only type, so a caller holding it sees later selection
     * changes.
     */
    val selectedItems: Set<Int>
        get() = selectedItemSet

    val totalItemCount: Int
        get() = totalNotifications.size

    private var isEditMode: Boolean = false
    fun enterEditMode() {
        isEditMode = true
        requestModelBuild()
    }

    fun exitEditMode() {
        selectedItemSet.clear()
        isEditMode = false
        requestModelBuild()
    }

    /**
     * With no messages nothing is added, so neither rows nor a footer appear.
     */
    override fun buildModels() {
        if (totalNotifications.isNotEmpty()) {
            totalNotifications.forEach {
                add(NotificationItem_().apply {
                    // Model ids are keyed by message id so Epoxy can match rows across builds. Two
                    // messages with the same id would give the same model id.
                    withId("notificationItem ${it.id}")
                    setMessage(it)
                    setEditMode(isEditMode)
                    setSelected(selectedItems.contains(it.id))
                    setListener(clickLinkListener)
                    setOnClick {
                        this@NotificationController.singleItemDeleteListener?.invoke(it)
                    }
                    // Each toggle adds or removes the id and rebuilds, so the checkbox state
                    // always comes from selectedItemSet.
                    setOnSelectionChanged { id, isSelected ->
                        if (isSelected) {
                            selectedItemSet.add(id)
                        } else {
                            selectedItemSet.remove(id)
                        }
                        requestModelBuild()
                    }
                })
            }
            // The footer order is ended, then failed, then loading. For example, with ended and
            // failed both set, only the ended footer is shown.
            if (showLoadMoreEnded) {
                add(LoadMoreEndedModel().apply { id() })
            } else {
                if (showLoadMoreFailed) {
                    add(LoadMoreFailedModel().apply { id() })
                } else {
                    if (showLoadMore) {
                        add(LoadMoreItemModel().apply { id() })
                    }
                }
            }
        }
    }

    private var showLoadMore: Boolean = false
    /**
     * Clears the failed flag so a retry shows the loading footer, but an ended flag still wins.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        requestModelBuild()
    }

    private var showLoadMoreEnded = false
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    private var showLoadMoreFailed: Boolean = false
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    private var singleItemDeleteListener: ((Int) -> Unit)? = null
    fun setOnSingleItemDeleteListener(singleItemDeleteListener: (Int) -> Unit) {
        this.singleItemDeleteListener = singleItemDeleteListener
    }

    /**
     * Requests no build itself. addData rebuilds right after calling it.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setData(notifications: List<NotificationMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isEmpty()) {
            return
        }
        requestModelBuild()
    }

    fun addData(notifications: List<NotificationMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    /**
     * Ids not in the list are ignored. Deleting [3, 5] from five messages that include both
     * returns 3.
     */
    fun deleteData(ids: IntArray): Int {
        val set = ids.toSet()
        totalNotifications.removeAll { set.contains(it.id) }
        // exitEditMode also clears the selection and rebuilds, so one build is requested either
        // way.
        if (isEditMode) {
            exitEditMode()
        } else {
            requestModelBuild()
        }
        return totalNotifications.size
    }

}
