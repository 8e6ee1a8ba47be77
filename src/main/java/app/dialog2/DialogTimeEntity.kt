/*
 * Holds a dialog's id and show time as a value, both defaulting to zero.
 */
package app.dialog2

/**
 * 用户行为弹窗时间记录
 *
 */
data class DialogTimeEntity(
    val entityId: Int = 0, //弹窗id
    val showTime: Int = 0, //展示时间
) {
    override fun toString(): String {
        return "UserActionDialogTimeEntity(id=$entityId, showTime=${showTime})"
    }
}
