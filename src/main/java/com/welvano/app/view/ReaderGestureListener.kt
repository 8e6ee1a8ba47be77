/*
 * Turns gesture callbacks into reader actions. Taps clear a paragraph selection, press the
 * start-read button or a paragraph comment icon, fire the tap-area listener, or turn pages by
 * screen zone, while drags and flings drive a page-turn animation. Shared state lives in
 * readerView.scrollState as two bit groups: 0x700 is the phase (512 after down, 1024 while
 * dragging, 256 while the scroller animates) and 0x70 is the direction (64 undecided, 16 previous,
 * 32 next). Both are written through applyStateMask(value, groupMask), with 112 = 0x70 and 1792 =
 * 0x700. onDown resets them, onScroll fixes the direction and moves the offsets, and onFling
 * completes the turn or animates back.
 */
package com.welvano.app.view

import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import model.Page
import repository.ActDataRepository

/**
 *
 * 手势识别类，提供操作时手势的识别方法
 */
class ReaderGestureListener(@JvmField val readerView: ReaderView) : GestureDetector.OnGestureListener {

    /**
     * Checks run in a fixed priority: clear a selection, start-read button, comment icon, tap
     * area, then page-turn zones. Every path returns true, so the tap is always consumed.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 清除段落选择
        if (readerView.currentPageView != null && readerView.currentPageView!!.selectedParagraphIndex >= 0) {
            // -1 means no paragraph is selected. Returning here means the tap that dismisses a
            // selection never turns a page.
            readerView.currentPageView!!.selectedParagraphIndex = -1
            readerView.redrawTarget?.redrawIfSized()
            return true
        }

        // 检查是否点击了继续阅读按钮
        if (readerView.currentPageView != null && readerView.onStartReadClickListener != null) {
            val pageView = readerView.currentPageView!!
            // The button area is non-null only on the end page when the drawable bounds contain
            // the tap point, so the check below repeats that same test.
            val btnArea =
                if (pageView.endPage && pageView.starReadDrawable != null && pageView.starReadDrawable!!.bounds.contains(
                        e.x.toInt(),
                        e.y.toInt()
                    )
                ) Rect(
                    pageView.starReadDrawable!!.bounds
                ) else null
            if (btnArea != null && btnArea.contains(e.x.toInt(), e.y.toInt())) {
                readerView.onStartReadClickListener?.invoke()
                return true
            }
        }

        // 检查是否点击了段落评论图标
        if (readerView.currentPageView != null) {
            val pageView = readerView.currentPageView!!
            // Converts screen coordinates to content coordinates. Vertically it subtracts the top
            // margin twice plus the header height and the bottom margin. With top 20, header 40
            // and bottom 10, e.y = 300 gives vy = 300 - 40 - 40 - 10 = 210.
            val vx = e.x - readerView.mLayout.margins.left()
            val vy = e.y - readerView.mLayout.margins.top() * 2 - readerView.mLayout.header.height() - readerView.mLayout.margins.bottom()

            if (pageView.showParagraphComments && pageView.pageItem.page is Page.TextPage) {
                val textPage = pageView.pageItem.page as Page.TextPage
                // A negative index means no line lies under vy. Only a non-negative index is used
                // to read textPage.lines.
                val lineIdx = pageView.getClickLineIndex(vy)
                if (lineIdx >= 0) {
                    val line = textPage.lines[lineIdx]
                    if (line.hasComment) {
                        // Icon rects are keyed by paragraph index. A null entry means no icon is
                        // registered for that paragraph.
                        val iconRect = pageView.paragraphCommentRects[line.paragraphIndex]
                        if (iconRect != null && RectF(iconRect).contains(vx, vy)) {
                            // The index is stored on the page view before the callback, so the
                            // callback arguments and the following redraw both see it.
                            pageView.clickedCommentParagraphIndex = line.paragraphIndex
                            // 跳出！去处理评论点击事件
                            readerView.selectionListener!!.onCommentClicked(
                                pageView.currentPageItem.chapterIndex,
                                pageView.clickedCommentParagraphIndex,
                                pageView.textOfParagraph
                            )
                            readerView.redrawTarget?.redrawIfSized()
                            return true
                        }
                    }
                }
            }
        }


        val tappedX = e.x.toInt()
        val tappedY = e.y.toInt()

        // 点击指定区域时回调点击监听
        if (readerView.tapArea!!.contains(tappedX, tappedY)) {
            readerView.clickListener?.onClick()
            return true
        }

        // 如果 currentPageView == null，则无法翻页
        if (readerView.currentPageView == null) {
            return true
        }

        // Zones, with pageWidth 1080 and pageHeight 1920: x >= 810, or x >= 270 with y >= 1440,
        // turns to the next page. x <= 270, or x <= 810 with y < 480, turns to the previous page.
        // The middle region between those bands does nothing.
        val quarterWidth = readerView.pageWidth / 4.0f
        val threeQuarterWidth = readerView.pageWidth * 3 / 4.0f
        if (e.x >= threeQuarterWidth || (e.x >= quarterWidth && e.y >= readerView.pageHeight * 3 / 4.0f)) {
            // 下一页
            if ((readerView.scrollState and 0x700) != 256) {
                if (readerView.isAtLast) {
                    return true
                }
                readerView.turnNext()
                return true
            }
        }

        // The top-band test compares y against a quarter of the page height, so the band's height
        // comes from the page height.
        if (e.x <= quarterWidth || (e.x <= threeQuarterWidth && e.y < readerView.pageHeight / 4.0f)) {
            // 上一页
            if ((readerView.scrollState and 0x700) != 256) {
                if (readerView.isAtFirst) {
                    return true
                }
                readerView.turnPrevious()
            }
        }
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        // If the scroller is animating, it is forced to finish and updateScroll(1.0f) is applied.
        // Otherwise the direction returns to undecided (64) and the phase to 512.
        readerView.selectionListener?.clearSelection()
        // scrollState 中 0x700 位表示滚动状态，0x70 位表示翻页方向
        if ((readerView.scrollState and 0x700) == 256) {
            ReaderView.scrollerOf(readerView).forceFinished(true)
            readerView.updateScroll(1.0f)
        } else {
            readerView.applyStateMask(64, 112)
            readerView.applyStateMask(512, 1792)
        }
        readerView.scrollDy = 0
        // Copies the freshly zeroed scrollDy, so both deltas start each gesture at zero.
        readerView.scrollDx = readerView.scrollDy
        return true
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // The first drag after a paragraph selection only clears it. Displacement is measured from
        // the down event (e2 - e1), not from the incremental distances.
        var updateMode: Int
        if (readerView.currentPageView != null && readerView.currentPageView!!.selectedParagraphIndex >= 0) {
            readerView.currentPageView!!.selectedParagraphIndex = -1
            readerView.redrawTarget?.redrawIfSized()
            return true
        } else if (readerView.currentPageView == null) {
            return true
        } else {
            if ((readerView.scrollState and 0x700) != 256) {
                readerView.scrollDx = (e2.x - e1.x).toInt()
                readerView.scrollDy = (e2.y - e1.y).toInt()
                val verticalDrag = readerView.scrollDy
                // The direction is decided only once per gesture, while it is still 64. A positive
                // displacement means previous (16) and zero or negative means next (32).
                // ActDataRepository sources use vertical displacement; all others use horizontal.
                if ((readerView.scrollState and 0x70) == 64) {
                    val horizontalDrag = readerView.scrollDx > 0
                    val pageTurnDrag = if (readerView.dataSource is ActDataRepository) {
                        verticalDrag > 0
                    } else horizontalDrag
                    readerView.applyStateMask(
                        if ((if (pageTurnDrag) 1 else 0) != 0) 16 else 32,
                        112
                    )
                }
                updateMode = readerView.scrollState and 0x70
                if (updateMode == 16) {
                    // At a boundary it returns before the offsets move and before the phase
                    // becomes 1024. Because of that, onFling will not animate back afterwards.
                    if (!readerView.hasPrevious() && readerView.previousItems.isEmpty()) {
                        return true
                    }
                    if (readerView.isAtFirst) {
                        return true
                    }
                    // Previous-page offsets follow the drag but are floored at -contentLength().
                    // For example, dx = 50 gives offsetX 50.
                    readerView.offsetX =
                        kotlin.math.max(readerView.scrollDx, -readerView.dataSource.contentLength())
                            .toFloat()
                    readerView.offsetY =
                        kotlin.math.max(readerView.scrollDy, -readerView.dataSource.contentLength())
                            .toFloat()
                    readerView.updateScroll(null)
                }
                if (updateMode == 32) {
                    if (!readerView.hasNext() && readerView.nextItems.isEmpty()) {
                        return true
                    }
                    if (readerView.isAtLast) {
                        return true
                    }
                    // Next-page offsets start at the full page size and shrink with the drag,
                    // capped at the page size. With pageWidth 1080 and dx = -300, offsetX is 780;
                    // dragging right past the start stays at 1080.
                    readerView.offsetX =
                        kotlin.math.min(readerView.scrollDx + readerView.pageWidth.toFloat(), readerView.pageWidth
                            .toFloat())
                    readerView.offsetY =
                        kotlin.math.min(readerView.scrollDy + readerView.pageHeight.toFloat(), readerView.pageHeight
                            .toFloat())
                    readerView.updateScroll(null)
                }
                // Phase 1024 marks an active drag. onFling needs it before it will start the
                // return animation.
                readerView.applyStateMask(1024, 1792)
                readerView.postInvalidate()
            }
            return true
        }
    }

    override fun onLongPress(e: MotionEvent) {
        if (readerView.currentPageView == null) {
            return
        }
        val pageView = readerView.currentPageView!!
        val vx = e.x - readerView.mLayout.margins.left()
        // Uses the same content-coordinate conversion as onSingleTapUp, so both hit-test the same
        // layout. selectionListener must be set whenever a paragraph can be selected.
        val vy = e.y - readerView.mLayout.margins.top() * 2 - readerView.mLayout.header.height() - readerView.mLayout.margins.bottom()

        if (pageView.selectParagraphAt(vx, vy)) {
            readerView.selectionListener!!.onTextSelected(pageView.selectionText)

            readerView.redrawTarget?.redrawIfSized()
        }
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (readerView.currentPageView != null) {
            if ((readerView.scrollState and 0x700) != 256) {
                readerView.scrollDx = (e2.x - e1.x).toInt()
                readerView.scrollDy = (e2.y - e1.y).toInt()
                // Only direction 32 takes the next branch. Both 16 and an undecided 64, as after a
                // fling with no prior scroll, take the previous branch below.
                if ((readerView.scrollState and 0x70) == 32) {
                    if (readerView.isAtLast) {
                        return true
                    }
                    // The next page is committed when more than half the width has been uncovered
                    // (offsetX 500 < 540 on a 1080 page) or the leftward speed exceeds the
                    // threshold. ActDataRepository instead uses offsetY below two thirds of the
                    // height and upward speed.
                    var fling = readerView.offsetX < readerView.pageWidth / 2.0f || -velocityX > ReaderView.flingThreshold(
                        readerView
                    )
                    var allow = readerView.offsetX < readerView.pageWidth.toFloat()
                    if (readerView.dataSource is ActDataRepository) {
                        fling =
                            readerView.offsetY < readerView.pageHeight / 3.0f * 2 || -velocityY > ReaderView.flingThreshold(
                                readerView
                            )
                        allow = readerView.offsetY < readerView.pageHeight.toFloat()
                    }
                    if (fling) {
                        readerView.turnNext()
                    } else if (allow && (readerView.scrollState and 0x700) == 1024) {
                        readerView.updateScroll(0.0f)
                        readerView.applyStateMask(256, 1792)
                        readerView.applyStateMask(64, 112)
                        // The scroller starts at (pageWidth + dx, pageHeight + dy) and moves by
                        // (-dx, -dy). That returns it to the full page size, matching the
                        // next-page offset formula.
                        ReaderView.scrollerOf(readerView)
                            .startScroll(
                                readerView.pageWidth + readerView.scrollDx,
                                readerView.pageHeight + readerView.scrollDy,
                                -readerView.scrollDx,
                                -readerView.scrollDy,
                                400
                            )
                        readerView.postInvalidate()
                    }
                } else {
                    if (readerView.isAtFirst) {
                        return true
                    }
                    // Previous is committed when the offset passes half the width or the rightward
                    // speed exceeds the threshold. ActDataRepository uses offsetY past a third of
                    // the height and downward speed.
                    var fling = readerView.offsetX > readerView.pageWidth / 2.0f || velocityX > ReaderView.flingThreshold(
                        readerView
                    )
                    var allow = readerView.offsetX > -readerView.dataSource.contentLength()
                    if (readerView.dataSource is ActDataRepository) {
                        fling =
                            readerView.offsetY > readerView.pageHeight / 3.0f || velocityY > ReaderView.flingThreshold(
                                readerView
                            )
                        allow = readerView.offsetY > -readerView.dataSource.contentLength()
                    }
                    if (fling) {
                        readerView.turnPrevious()
                    } else if (allow && (readerView.scrollState and 0x700) == 1024) {
                        readerView.updateScroll(0.0f)
                        readerView.applyStateMask(256, 1792)
                        readerView.applyStateMask(64, 112)
                        // The scroller starts at the drag delta and moves by -delta -
                        // contentLength(), ending at -contentLength(), the floor used by onScroll.
                        ReaderView.scrollerOf(readerView)
                            .startScroll(
                                readerView.scrollDx,
                                readerView.scrollDy,
                                -readerView.scrollDx - readerView.dataSource.contentLength(),
                                -readerView.scrollDy - readerView.dataSource.contentLength(),
                                400
                            )
                        readerView.postInvalidate()
                    }
                }
            }
        }
        return true
    }

    /**
     * Press feedback is not used; nothing happens before a tap or long press resolves.
     */
    override fun onShowPress(e: MotionEvent) {}
}
