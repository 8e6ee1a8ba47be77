package app.framework.common.ui.feedback.user

import group.deny.app.reader.ChapterItem

/**
 * The host a chapter in bookmark mode draws for: [target] is the page view that owns the unlock
 * panel.
 */
class FeedBackClickHandler(@JvmField val target: Any) : ChapterItem.Host
