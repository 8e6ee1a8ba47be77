/*
 * Shows a paged book reader in which touch gestures turn pages between two full-size bitmaps: the
 * front bitmap holds the page on screen and the back bitmap holds the page being turned to.
 * ReaderGestureDetector passes taps, scrolls and flings to the listener below. The listener picks
 * a direction, renders the target page into the back bitmap through prepareNextPage or
 * preparePreviousPage, and then moves offsetX/offsetY either from the finger or through the
 * OverScroller. computeScroll advances the offsets on each frame. When the scroller finishes, it
 * commits the turn by moving the page index or shifting
 * previousChapter/currentChapter/nextChapter, and then swaps the bitmaps. The flags field holds an
 * animation state and a direction state that onDraw reads to decide what to paint.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.collection.LruCache
import androidx.core.graphics.toRect
import animator.CoverAnimator
import animator.PageAnimator
import animator.FadeAnimator
import animator.ScrollAnimator
import animator.SlideAnimator
import app.framework.common.ui.comment.EventDispatcher
import app.framework.common.ui.feedback.user.FeedBackClickHandler
import bookmark.BookmarkDrawable
import com.moonovel.app.R
import drawable.BookmarkIconDrawable
import app.reader.model.Book
import group.deny.reader.config.OptionConfig
import page.PageLayout
import model.Page
import app.util.DimensionUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Also acts as the config listener, so background, layout and render changes all pass through
 * onConfigChanged; onSizeChanged calls it too.
 */
class BookPageView2 @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
	) : View(context, attrs, 0), OptionConfig.OnConfigChangedListener {

	companion object {
		const val ZERO = 0x00000000

		/**
		 * Each mask covers three one-hot states, so exactly one state bit per group is set once
		 * init has run; compare with (flags and MASK) == STATE, never with plain and.
		 */
		const val FLAG_ANIMATION_MASK = 0x00000700
		const val FLAG_ANIMATION_CLEAR = 0x00000200 /*动画没有运行*/
		const val FLAG_ANIMATION_FLING = 0x00000100 /*惯性滚动*/
		const val FLAG_ANIMATION_SCROLL = 0x00000400 /*手指带动滚动*/

		const val FLAG_PAGE_DIRECTION_MASK = 0x00000070
		const val FLAG_PAGE_DIRECTION_CLEAR = 0x00000040 /*未确定翻页方向*/
		const val FLAG_PAGE_DIRECTION_NEXT = 0x00000020 /*向下翻页*/
		const val FLAG_PAGE_DIRECTION_PREVIOUS = 0x00000010 /*向上翻页*/

		/**
		 * Duration in milliseconds passed to OverScroller.startScroll for a tap- or fling-driven
		 * turn.
		 */
		const val SCROLL_DURATION = 400


	}

	/**
	 * Packs the animation state and the page-direction state into one Int; change it only through
	 * updateFlags so the other group is kept.
	 */
	var flags: Int = ZERO

	/**
	 * A plain LruCache with the default sizeOf, so it holds at most five entries; this class only
	 * empties it when a config change forces a redraw.
	 */
	val pageCache: LruCache<Int, ChapterItem> = LruCache(5)

	var chapterEndClickListener: OnChapterEndClickListener? = null

	var unlockChapterListener: OnUnlockChapterListener? = null

	var startReadClickListener: OnStartReadClickListener? = null

	/**
	 * Finger displacement from the gesture start in pixels, reset to zero in onDown; its sign
	 * picks the turn direction, and the scroll* methods use it as the animation start.
	 */
	var dragX = ZERO

	var dragY = ZERO

	/**
	 * Routes each gesture to the turn logic; every handler returns true, so the detector treats
	 * every event as consumed.
	 */
	val gestureHelper = ReaderGestureDetector(context, object : ReaderGestureDetector.GestureListener {

		override fun onLongPress(e: MotionEvent) {
			val chapter = currentChapter ?: return
			val x = e.x - layout.config.paddingLeft()
			// Converts the touch into content coordinates: subtract the left padding, and for y
			// subtract the top padding twice, the info bar height and the top offset.
			val y = e.y - layout.config.paddingTop() * 2 - layout.paintHolder.infoHeight() - layout.config.topOffset()

		}

		// Runs at the start of every gesture, so onPageTurnStart fires even for taps that turn no
		// page.
		override fun onDown(e: MotionEvent): Boolean {
			readerEventListener?.onPageTurnStart()
			// Touching during a fling only stops the scroller; the flags stay FLING, so the next
			// computeScroll finds the scroller finished and commits that turn.
			if (flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_FLING) {
				scroller.forceFinished(true)
			} else {
				updateFlags(FLAG_PAGE_DIRECTION_CLEAR, FLAG_PAGE_DIRECTION_MASK)
				updateFlags(FLAG_ANIMATION_CLEAR, FLAG_ANIMATION_MASK)
			}
			dragX = ZERO
			dragY = ZERO

			return true
		}

		override fun onShowPress(e: MotionEvent) {

		}

		// Hit-tests in a fixed priority order: clear a highlight, chapter end drawable, dotted
		// line, unlock panel buttons, comment marker, centre menu rect, then the next and previous
		// turn zones; the first match consumes the tap.
		override fun onSingleTapUp(event: MotionEvent): Boolean {
			val chapter = currentChapter

			if (chapter != null) {
				val index = chapter.highlightedLine
				if (index >= 0) {
					chapter.highlightedLine = -1
					refreshCurrentPage()
					return true
				}
			}
			if (chapter != null) {
				val x = event.x.toInt()
				val y = event.y.toInt()
				val endDrawable = chapter.endDrawable
				// The end drawable and the dotted line only react on the last page of the chapter,
				// even though their bounds exist on other pages.
				if (endDrawable != null && chapter.pageIndex == chapter.pages.size - 1 && endDrawable.bounds.contains(
					x, y)) {
					if (chapterEndClickListener != null) {
						chapterEndClickListener!!.onClick()
					}
					return true
				}
			}
			val chapter2 = currentChapter
			if (chapter2 != null) {
				val x2 = event.x.toInt()
				val y2 = event.y.toInt()
				if (chapter2.pageIndex == chapter2.pages.size - 1 && chapter2.dottedLineDrawable.bounds.contains(x2, y2)) {
					val listener = startReadClickListener
					if (listener != null) {
						listener.onClick()
					}
					return true
				}
			}
			val chapter3 = currentChapter
			// The unlock panel is only hit-tested in bookmarkMode, and only when both the panel
			// and the unlock listener are set.
			if (chapter3 != null && chapter3.bookmarkMode) {
				val panel = unlockPanel
				if (panel != null && unlockChapterListener != null) {
					val x3 = event.x.toInt()
					val y3 = event.y.toInt()
					val unlockDrawable = panel.unlockDrawable
					val contains = unlockDrawable != null && unlockDrawable.autoUnlockTextRect.toRect().contains(
						x3, y3)
					if (contains) {
						val drawable = unlockPanel!!.unlockDrawable
						if (drawable != null) {
							// Toggles the auto-unlock switch locally and redraws; nothing is
							// reported to the listener until the unlockChapterRect tap sends the
							// current state.
							drawable.autoUnlockOn = !drawable.autoUnlockOn
						}
						refreshCurrentPage()
						return true
					}
					val x4 = event.x.toInt()
					val y4 = event.y.toInt()
					var contains2 = unlockDrawable != null && unlockDrawable.unlockChapterRect.toRect()
						.contains(x4, y4)
					if (contains2) {
						// Reports the panel's discountAmount together with the current auto-unlock
						// state.
						unlockChapterListener!!.onAutoBuyToggled(unlockPanel!!.discountAmount,
							unlockPanel!!.unlockDrawable?.autoUnlockOn == true)
						return true
					}

					contains2 = unlockDrawable != null && unlockDrawable.bulkUnlockRect.toRect()
						.contains(x4, y4)
					if (contains2) {
						unlockChapterListener!!.onUnlockRequest(unlockPanel!!.discountAmount)
						return true
					}
					contains2 = unlockDrawable != null && unlockDrawable.getCoinsRect.toRect()
						.contains(x4, y4)
					if (contains2) {
						unlockChapterListener!!.onBuyAll()
						return true
					}
					contains2 = unlockDrawable != null && unlockDrawable.unlockBookRect.toRect()
						.contains(x4, y4)
					if (contains2) {
						unlockChapterListener!!.onBuyChapter(unlockPanel!!.discountAmount)
						return true
					}
					contains2 = unlockDrawable != null && unlockDrawable.signInRect.toRect()
						.contains(x4, y4)
					if (contains2) {
						unlockChapterListener!!.onUnlockDismiss()

						return true
					}
				}
			}
			val chapter4 = currentChapter
			if (chapter4 != null) {
				// Same content-space transform as onLongPress, so these coordinates can be
				// compared with commentRects.
				val x5 = event.x - layout.config.paddingLeft()
				val y5 = event.y - layout.config.paddingTop() * 2 - layout.paintHolder.infoHeight() - layout.config.topOffset()
				var commentClicked = false
				if (chapter4.showComments) {
					val textPage = chapter4.pages[chapter4.pageIndex]
					if (textPage is Page.TextPage) {
						// Only a line whose hasComment is set and whose commentRects entry (keyed
						// by lineIndex) contains the point counts as a comment tap.
						val lineIndex = chapter4.getClickLineIndex(textPage, y5)
						if (lineIndex >= 0) {
							val line = textPage.lines[lineIndex]
							if (line.hasComment) {
								val rect = chapter4.commentRects[line.lineIndex]
								if (rect != null && RectF(rect).contains(x5, y5)) {
									chapter4.pendingPosition = line.lineIndex
									commentClicked = true
								}
							}
						}
					}
				}
				if (commentClicked) {
					// pendingPosition is zero-based; the listener receives a one-based line
					// number.
					val lineNumber = chapter4.pendingPosition + 1
					val readerEventListener = readerEventListener
					val builder = StringBuilder()
					val items = (chapter4.pages[chapter4.pageIndex] as Page.TextPage).lines
					for (lineItem in items) {
						if (lineItem.lineIndex == chapter4.pendingPosition) {
							var length = 0
							for (segmentItem in lineItem.segments) {
								length += segmentItem.length
							}
							builder.append(chapter4.getContentText(), lineItem.start,
								lineItem.start + length)
						}
					}
					val text = builder.toString()
					readerEventListener!!.onNoteAdded(chapter4.index, lineNumber)
					refreshCurrentPage()
					return true
				}
			}
			// pageRect is the centre half of the view, built in onMeasure; Rect.contains excludes
			// the right and bottom edges, so those edge pixels fall through to the turn zones.
			if (pageRect.contains(event.x.toInt(), event.y.toInt())) {
				if (menuAreaClickListener != null) {
					menuAreaClickListener!!.onClick()
				}
				return true
			}
			if (currentChapter == null) {
				return true
			}
			val x = event.x
			val y = event.y
			// With 1080x1920, a tap turns forward when x >= 810, or when x >= 270 and y >= 1440;
			// taps are ignored while a fling is still running.
			if (x >= pageWidth * 3 / 4.0f || (x >= pageWidth / 4.0f && y >= pageHeight * 3 / 4.0f)) {
				if (flags and FLAG_ANIMATION_MASK != FLAG_ANIMATION_FLING) {
					if (handleNextEdge()) {
						return true
					}

					// The target page must be drawn into backBitmap before the scroll starts,
					// because onDraw paints it from the first frame.
					prepareNextPage()
					scrollToNext()
					return true
				}
			}
			// The top strip is measured with the page height
			val quarterWidth = pageWidth / 4.0f
			// With 1080x1920, a tap turns back when x <= 270, or when x <= 810 and y < 480; a tap
			// that is in neither zone nor the menu rect does nothing.
			if (x <= quarterWidth || (x <= pageWidth * 3 / 4.0f && y < pageHeight / 4.0f)) {
				if (flags and FLAG_ANIMATION_MASK != FLAG_ANIMATION_FLING) {
					if (handlePreviousEdge()) {
						return true
					}

					preparePreviousPage()
					scrollToPrevious()
				}
			}
			return true
		}

		override fun onFling(
			e1: MotionEvent,
			e2: MotionEvent,
			velocityX: Float,
			velocityY: Float,
			): Boolean {
			if (currentChapter == null) {
				return true
			}
			if (flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_FLING) {
				return true
			}

			dragX = (e2.x - e1.x).toInt()
			dragY = (e2.y - e1.y).toInt()

			// Any direction other than NEXT is treated as a previous turn here, including one that
			// is still clear.
			when (flags and FLAG_PAGE_DIRECTION_MASK) {
				FLAG_PAGE_DIRECTION_NEXT -> {
					if (handleNextEdge()) {
						return true
					}

					// A forward turn completes if the page moved past half the width or the
					// leftward speed beats the system minimum. Example with width 1080: dragX -600
					// gives offsetX 480 < 540, so the turn completes. With ScrollAnimator the same
					// check is vertical, and it completes once more than a third of the height has
					// been dragged.
					var active = offsetX < pageWidth / 2f || -velocityX > minFlingVelocity
					var passed = offsetX < pageWidth
					if (animatorRender is ScrollAnimator) {
						active = offsetY < ((pageHeight / 3f) * 2f) || -velocityY > minFlingVelocity
						passed = offsetY < pageHeight
					}

					// Otherwise the page springs back to pageWidth. The direction is set to CLEAR
					// so that computeScroll commits nothing, and onDraw picks the bitmap order
					// from the sign of dragX.
					if (active) {
						scrollToNext()
					} else if (passed && flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_SCROLL) {
						updateFlags(FLAG_ANIMATION_FLING, FLAG_ANIMATION_MASK)
						updateFlags(
							FLAG_PAGE_DIRECTION_CLEAR,
							FLAG_PAGE_DIRECTION_MASK)
						scroller.startScroll(pageWidth + dragX,
							pageHeight + dragY,
							-dragX,
							-dragY,
							400)
						postInvalidate()
					}
				}
				else -> {
					if (handlePreviousEdge()) {
						return true
					}

					// A backward turn completes if the page moved past half the width or the
					// rightward speed beats the minimum; vertically it completes after a third of
					// the height.
					var active = offsetX > (pageWidth / 2f) || velocityX > minFlingVelocity
					var passed = offsetX > -animatorRender.shadowWidth()
					if (animatorRender is ScrollAnimator) {
						active = offsetY > pageHeight / 3f || velocityY > minFlingVelocity
						passed = offsetY > -animatorRender.shadowWidth()
					}
					if (active) {
						scrollToPrevious()
					} else if (passed && flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_SCROLL) {
						updateFlags(FLAG_ANIMATION_FLING, FLAG_ANIMATION_MASK)
						updateFlags(
							FLAG_PAGE_DIRECTION_CLEAR,
							FLAG_PAGE_DIRECTION_MASK)
						// Runs from dragX back to -shadowWidth(), where a previous turn rests.
						scroller.startScroll(dragX,
							dragY,
							-dragX - animatorRender.shadowWidth(),
							-dragY - animatorRender.shadowWidth(),
							400)
						postInvalidate()
					}
				}
			}
			return true
		}

		// Locks a direction on the first scroll of a gesture and then moves the offsets with the
		// finger; after that, dragging the other way only clamps and does not switch direction.
		override fun onScroll(
			e1: MotionEvent,
			e2: MotionEvent,
			distanceX: Float,
			distanceY: Float,
			): Boolean {
			val chapter = currentChapter ?: return true
			val index = chapter.highlightedLine
			// A drag that starts while a line is highlighted only clears the highlight; no page
			// moves in that gesture.
			if (index >= 0) {
				chapter.highlightedLine = -1
				refreshCurrentPage()
				return true
			}

			if (flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_FLING) {
				return true
			}

			dragX = (e2.x - e1.x).toInt()
			dragY = (e2.y - e1.y).toInt()

			if (flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_CLEAR) {
				// A positive drag (rightward, or downward for ScrollAnimator) means previous; the
				// target page is rendered into backBitmap at once.
				if (if (animatorRender is ScrollAnimator) dragY > 0 else dragX > 0) {
					preparePreviousPage()
					updateFlags(FLAG_PAGE_DIRECTION_PREVIOUS, FLAG_PAGE_DIRECTION_MASK)
				} else {
					prepareNextPage()
					updateFlags(FLAG_PAGE_DIRECTION_NEXT, FLAG_PAGE_DIRECTION_MASK)
				}
			}

			if (flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_PREVIOUS) {
				// && binds tighter than ||, so the edge check runs unless both the previous page
				// and the previous chapter are missing, and it can call onPreviousEdge on each
				// scroll event at the book start. Returning early leaves the state CLEAR, so
				// onDraw shows the front page unmoved.
				if (!chapter.hasPrevPage() && previousChapter == null || handlePreviousEdge()) {
					return true
				}
				// Clamped so the offset never goes below -shadowWidth().
				offsetX = max(dragX, -animatorRender.shadowWidth()).toFloat()
				offsetY = max(dragY, -animatorRender.shadowWidth()).toFloat()
			}

			if (flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_NEXT) {
				if (!chapter.hasNextPage() && nextChapter == null || handleNextEdge()) {
					return true
				}
				// A forward offset starts at pageWidth and shrinks as the finger moves left: dragX
				// -200 with width 1080 gives 880. Dragging right past the start clamps it at 1080.
				offsetX = min(dragX + pageWidth, pageWidth).toFloat()
				offsetY = min(dragY + pageHeight, pageHeight).toFloat()
			}

			// Both offsets are always set; the animator reads whichever axis it animates.
			updateFlags(FLAG_ANIMATION_SCROLL, FLAG_ANIMATION_MASK)
			postInvalidate()
			return true
		}

	}).also {
		it.enabled = true
	}

	/**
	 * Animator offsets: for a forward turn they run from the page size down to -shadowWidth(), and
	 * for a backward turn from about -shadowWidth() up to the page size; they are zero when idle.
	 */
	var offsetX = 0f

	var offsetY = 0f

	var pageWidth = 0

	var pageHeight = 0

	lateinit var layout: PageLayout

	var currentChapter: ChapterItem? = null

	var previousChapter: ChapterItem? = null

	var nextChapter: ChapterItem? = null

	var coverItem: CoverItem? = null

	var unlockPanel: DiscountTextLayout? = null

	/**
	 * The page currently shown; computeScroll swaps it with backBitmap when a turn commits.
	 */
	var frontBitmap: Bitmap? = null

	/**
	 * Scratch bitmap that prepareNextPage and preparePreviousPage draw the target page into.
	 */
	var backBitmap: Bitmap? = null

	private var callback: PageCallback? = null

	/**
	 * This listener will be notified when a menu area is clicked
	 */
	var menuAreaClickListener: OnMenuAreaClickListener? = null

	private var readerEventListener: ReaderEventListener? = null

	/**
	 * Last battery level, kept so that openChapter and a relayout can reapply it to newly laid-out
	 * chapters.
	 */
	private var battery = 0f

	/**
	 * The setter is exposed to Java as updateCoverBitmap, so setCoverBitmap can keep its own name
	 * without a JVM signature clash.
	 */
	@set:JvmName("updateCoverBitmap") var coverBitmap: Bitmap? = null

	var pageBackground: Drawable? = null

	/**
	 * Set by onConfigChanged to the light or night variant; it stays null until onConfigChanged
	 * has run with changeBackground.
	 */
	var commentBg: BookmarkIconDrawable? = null

	var commentBgLight: BookmarkIconDrawable? = null

	var commentBgNight: BookmarkIconDrawable? = null

	var bookmarkDrawable: BookmarkDrawable? = null

	private var showAd = true

	/**
	 * Chosen by setAnimatorRender; a ScrollAnimator switches every direction and threshold check
	 * from the x axis to the y axis.
	 */
	private var animatorRender: PageAnimator = SlideAnimator()

	private var scroller: OverScroller

	private var minFlingVelocity = 0

	private val pageRect = Rect()

	init {
		scroller = OverScroller(
			context,
			DecelerateInterpolator(1.25f)
			)

		// Flings slower than this system value only complete a turn if the distance thresholds are
		// met.
		minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

		updateFlags(FLAG_ANIMATION_CLEAR, FLAG_ANIMATION_MASK)
		updateFlags(FLAG_PAGE_DIRECTION_CLEAR, FLAG_PAGE_DIRECTION_MASK)
		animatorRender = SlideAnimator()
		commentBgLight = BookmarkIconDrawable(resources.getDrawable(
			R.drawable.ic_reader_comment_bg,
			null), Color.WHITE)
		commentBgNight = BookmarkIconDrawable(resources.getDrawable(
			R.drawable.ic_reader_comment_bg_night,
			null), Color.parseColor("#FF94938F"))
		bookmarkDrawable = BookmarkDrawable(resources.getDrawable(
			R.drawable.ic_reader_menu_remove_bookmark,
			null))
	}

	/**
	 * Needs currentChapter and callback. With no next page and no next chapter the state is left
	 * unchanged and loadNext is called.
	 */
	fun scrollToNext() {
		// callback is expected to load more content; since no flags change, the view stays idle on
		// the current page.
		if (!currentChapter!!.hasNextPage() && nextChapter == null) {
			callback!!.loadNext()
			return
		}
		updateFlags(FLAG_ANIMATION_FLING, FLAG_ANIMATION_MASK)
		updateFlags(FLAG_PAGE_DIRECTION_NEXT, FLAG_PAGE_DIRECTION_MASK)
		// Animates from the current offset to -shadowWidth(). With pageWidth 1080 and dragX -300 it starts
		// at 780 and travels -780 - k().
		scroller.startScroll(
			pageWidth + dragX,
			pageHeight + dragY,
			-(pageWidth + dragX) - animatorRender.shadowWidth(),
			-(pageHeight + dragY) - animatorRender.shadowWidth(),
			SCROLL_DURATION
			)
		postInvalidate()
	}

	fun scrollToPrevious() {
		if (!currentChapter!!.hasPrevPage() && previousChapter == null) {
			callback!!.loadPrevious()
			return
		}
		updateFlags(FLAG_ANIMATION_FLING, FLAG_ANIMATION_MASK)
		updateFlags(FLAG_PAGE_DIRECTION_PREVIOUS, FLAG_PAGE_DIRECTION_MASK)
		// Mirror of scrollToNext: it runs from dragX to pageWidth. A tap has dragX 0 and travels
		// the full width; a drag of 300 at width 1080 travels 780.
		scroller.startScroll(dragX, dragY, pageWidth - dragX, pageHeight - dragY, SCROLL_DURATION)
		postInvalidate()
	}

	fun prepareNextPage() {
		// Only a TextPage at pageIndex + 1 is drawn into backBitmap; any other page kind leaves
		// whatever backBitmap already holds.
		if (currentChapter!!.hasNextPage()) {
			val chapter = currentChapter!!
			val bookmark = bookmarkDrawable
			val commentBackground = commentBg
			val background = pageBackground
			val bitmap = backBitmap
			val pageLayout = layout
			val nextPage = chapter.pages[chapter.pageIndex + 1]
			if (nextPage is Page.TextPage) {
				chapter.drawTextPage(bookmark!!, commentBackground!!, background!!, bitmap!!, chapter.pageIndex + 1, pageLayout)
			}
		} else if (nextChapter != null) {
			// The next chapter is positioned at its start and then rendered into backBitmap; its
			// page index is only adopted when computeScroll commits the turn.
			nextChapter!!.seekToPosition(0)
			nextChapter!!.renderPage(bookmarkDrawable!!,
				commentBg!!,
				pageBackground!!,
				backBitmap!!,
				layout)
		}
	}

	/**
	 * Called on every frame. While flinging it copies the scroller position into the offsets; once
	 * the scroller is done it applies the turn for the locked direction, resets both states and
	 * zeroes the offsets.
	 */
	override fun computeScroll() {
		if (flags and FLAG_ANIMATION_MASK == FLAG_ANIMATION_FLING) {
			if (scroller.computeScrollOffset()) {
				offsetX = scroller.currX.toFloat()
				offsetY = scroller.currY.toFloat()
				invalidate()
			} else {
				when (flags and FLAG_PAGE_DIRECTION_MASK) {
					FLAG_PAGE_DIRECTION_NEXT -> {
						if (currentChapter!!.hasNextPage()) {
							val chapter = currentChapter!!
							// backBitmap already holds this page from prepareNextPage, so a swap
							// is enough and no re-render is needed.
							chapter.pageIndex += 1
							chapter.updatePosition()
							val temp = frontBitmap
							frontBitmap = backBitmap
							backBitmap = temp
							val listener = readerEventListener
							if (listener != null) {
								val current = currentChapter!!
								val pageIndex = current.pageIndex
								val pageCount = current.pageCount
								val chapterIndex = current.index
								current.pageIndexOffset
								listener.onPageLoad(pageIndex, pageCount, chapterIndex)
							}
						} else {
							val next = nextChapter
							if (next != null) {
								// Crossing into the next chapter shifts the window forward and
								// leaves nextChapter empty until preloadNext fills it.
								previousChapter = currentChapter
								currentChapter = next
								nextChapter = null
								val temp = frontBitmap
								frontBitmap = backBitmap
								backBitmap = temp
								val listener = readerEventListener
								if (listener != null) {
									val pageCount = next.pageCount
									val current = currentChapter!!
									val chapterIndex = current.index
									current.pageIndexOffset
									listener.onPageLoad(0, pageCount, chapterIndex)
									readerEventListener!!.onPageChanged(currentChapter!!.index, true)
								}
								val pageCallback = callback
								// preloadNext is not reported when the newly current
								// chapter is in bookmarkMode.
								if (pageCallback != null && !currentChapter!!.bookmarkMode) {
									pageCallback.preloadNext()
								}
							}
						}
						val previous = previousChapter
						// A bookmarkMode chapter is not kept as a neighbour once it is left
						// behind.
						if (previous != null && previous.bookmarkMode) {
							previousChapter = null
						}
					}
					FLAG_PAGE_DIRECTION_PREVIOUS -> {
						if (currentChapter!!.hasPrevPage()) {
							val chapter = currentChapter!!
							chapter.pageIndex -= 1
							chapter.updatePosition()
							val temp = frontBitmap
							frontBitmap = backBitmap
							backBitmap = temp
							val listener = readerEventListener
							if (listener != null) {
								val current = currentChapter!!
								val pageIndex = current.pageIndex
								val pageCount = current.pageCount
								val chapterIndex = current.index
								current.pageIndexOffset
								listener.onPageLoad(pageIndex, pageCount, chapterIndex)
							}
						} else {
							val previous = previousChapter
							if (previous != null) {
								nextChapter = currentChapter
								currentChapter = previous
								previousChapter = null
								val temp = frontBitmap
								frontBitmap = backBitmap
								backBitmap = temp
								val listener = readerEventListener
								if (listener != null) {
									// preparePreviousPage moved the previous chapter to its last
									// page, so that index is what gets reported here. No preload
									// is requested in this direction.
									val pageIndex = previous.pageIndex
									val pageCount = previous.pageCount
									val current = currentChapter!!
									val chapterIndex = current.index
									current.pageIndexOffset
									listener.onPageLoad(pageIndex, pageCount, chapterIndex)
									readerEventListener!!.onPageChanged(currentChapter!!.index, false)
								}
							}
						}
						val next = nextChapter
						if (next != null && next.bookmarkMode) {
							nextChapter = null
						}
					}
				}
				updateFlags(FLAG_ANIMATION_CLEAR, FLAG_ANIMATION_MASK)
				updateFlags(FLAG_PAGE_DIRECTION_CLEAR, FLAG_PAGE_DIRECTION_MASK)
				offsetX = 0f
				offsetY = 0f
				invalidate()
			}
		}
	}

	/**
	 * Renders the page before the current one into backBitmap: a TextPage is drawn directly, an
	 * EmptyPage is handed to the chapter's callback, and crossing back moves the previous chapter
	 * to its last page before rendering.
	 */
	fun preparePreviousPage() {
		if (currentChapter!!.hasPrevPage()) {
			val chapter = currentChapter!!
			val bookmark = bookmarkDrawable
			val commentBackground = commentBg
			val background = pageBackground
			val bitmap = backBitmap
			val pageLayout = layout
			val previousPage = chapter.pages[chapter.pageIndex - 1]
			if (previousPage is Page.TextPage) {
				chapter.drawTextPage(bookmark!!, commentBackground!!, background!!, bitmap!!, chapter.pageIndex - 1, pageLayout)
			} else if (previousPage is Page.EmptyPage) {
				val chapterCallback = chapter.callback
				if (chapterCallback != null) {
					chapterCallback.onBitmapReady(bitmap!!)
				}
			}
		} else if (previousChapter != null) {
			previousChapter!!.pageIndex = previousChapter!!.pageCount - 1
			previousChapter!!.renderPage(bookmarkDrawable!!,
				commentBg!!,
				pageBackground!!,
				backBitmap!!,
				layout)
		}
	}

	fun handleNextEdge(): Boolean {
		// True only when the callback reports the last page of the book and the current chapter
		// has no page left; the listener is told each time this is true.
		val exeedEdge = callback!!.isLastPage() && !currentChapter!!.hasNextPage()
		if (exeedEdge && readerEventListener != null) {
			readerEventListener!!.onNextEdge()
		}
		return exeedEdge
	}

	fun handlePreviousEdge(): Boolean {
		val exeedEdge = callback!!.isFirstPage() && !currentChapter!!.hasPrevPage()
		if (exeedEdge && readerEventListener != null) {
			readerEventListener!!.onPreviousEdge()
		}
		return exeedEdge
	}

	fun refreshCurrentPage() {
		// Re-renders into frontBitmap only after the chapter's layout is ready, but always
		// invalidates.
		if (currentChapter != null && currentChapter!!.layoutReady) {
			currentChapter!!.renderPage(bookmarkDrawable!!,
				commentBg!!,
				pageBackground!!,
				frontBitmap!!,
				layout)
		}
		postInvalidate()
	}

	/**
	 * Returns the read position of the current chapter
	 */
	val currentPosition: Long
		get() = if (currentChapter == null) 0 else currentChapter!!.position.toLong()

	/**
	 * True only with an unlock panel whose discountLines + discountGap + discountTop is less than
	 * discountRight, and a current chapter in bookmarkMode; the chapter is only read after the
	 * panel checks pass.
	 */
	val stateLackBalance: Boolean
		get() {
			return unlockPanel != null && (unlockPanel!!.discountLines + unlockPanel!!.discountGap + unlockPanel!!.discountTop < unlockPanel!!.discountRight) && currentChapter!!.bookmarkMode
		}

	/**
	 * Opens a chapter item and shows the page at the given position
	 */
	fun openChapter(chapter: ChapterItem, panel: DiscountTextLayout?, position: Long) {
		// Needs layout to be initialized. The neighbour chapters are cleared here, so any previous
		// or next chapter has to be set again after this call.
		currentChapter = chapter
		unlockPanel = panel
		chapter.setBatteryLevel(battery.toInt(), layout)
		if (unlockPanel != null) {
			unlockPanel!!.setBattery(battery.toInt(), layout)
		}
		if (chapter.reversePageNumber) {
			currentChapter!!.callback = EventDispatcher(this, 9)
		}
		if (chapter.bookmarkMode) {
			currentChapter!!.host = FeedBackClickHandler(this)
		}
		// A negative position opens the first page; any other value is resolved by the chapter's
		// seekToPosition.
		if ((position < 0)) {
			currentChapter!!.pageIndex = 0
		} else {
			currentChapter!!.seekToPosition(position)
		}

		previousChapter = null
		nextChapter = null

		refreshCurrentPage()

		if (readerEventListener != null) {
			val current = currentChapter!!
			val pageIndex = current.pageIndex
			val pageCount = current.pageCount
			val chapterIndex = current.index
			current.pageIndexOffset
			readerEventListener!!.onPageLoad(pageIndex, pageCount, chapterIndex)
		}
	}

	override fun onConfigChanged(
		changeBackground: Boolean,
		redraw: Boolean,
		clearPageCache: Boolean,
		) {
		// Rebuilds the background and comment drawables for the current mode and sizes the
		// background to the layout page size.
		if (changeBackground) {
			pageBackground = layout.config.background(context)
			pageBackground!!.setBounds(0, 0, layout.pageWidth.toInt(), layout.pageHeight.toInt())
			commentBg = if (layout.config.isNightMode()) {
				commentBgNight
			} else {
				commentBgLight
			}
			setupBookmarkDrawable(layout)
		}
		// Re-lays out all three held chapters. Only clearPageCache re-runs layoutContent, while
		// redraw alone repaginates with the content it already has. Comment rects are cleared
		// because their positions depend on pagination.
		if (redraw || clearPageCache) {
			pageCache.evictAll()
			if (currentChapter != null) {
				if (clearPageCache) {
					currentChapter!!.layoutContent(layout)
				}
				currentChapter!!.commentRects.clear()
				currentChapter!!.layoutPages(layout)
			}
			if (nextChapter != null) {
				if (clearPageCache) {
					nextChapter!!.layoutContent(layout)
				}
				nextChapter!!.commentRects.clear()
				nextChapter!!.layoutPages(layout)
			}
			if (previousChapter != null) {
				if (clearPageCache) {
					previousChapter!!.layoutContent(layout)
				}
				previousChapter!!.commentRects.clear()
				previousChapter!!.layoutPages(layout)
			}
			// Reapplies the stored battery level to the freshly laid-out chapters.
			setBattery(
				battery)
		}
		if (currentChapter != null && currentChapter!!.layoutReady) {
			currentChapter!!.renderPage(bookmarkDrawable!!,
				commentBg!!,
				pageBackground!!,
				frontBitmap!!,
				layout)
		}

		postInvalidate()
	}

	fun updateFlags(type: Int, mask: Int) {
		// Clears the mask bits and then sets type limited to the mask. Example: flags 0x240 with
		// updateFlags(0x100, 0x700) gives 0x140, so the direction bit survives.
		flags = flags and mask.inv() or (type and mask)
	}

	override fun onCreateContextMenu(menu: ContextMenu) {
		super.onCreateContextMenu(menu)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		System.gc()
	}

	override fun onDraw(canvas: Canvas) {
		val state = flags and FLAG_ANIMATION_MASK
		// The page being turned is passed first: for previous it is (front, back), and for next it
		// is (back, front).
		if (state == FLAG_ANIMATION_SCROLL) {
			if (flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_PREVIOUS) {
				animatorRender.draw(canvas, frontBitmap, backBitmap, offsetX, offsetY, true)
			} else if (flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_NEXT) {
				animatorRender.draw(canvas, backBitmap, frontBitmap, offsetX, offsetY, true)
			}
		}
		if (state == FLAG_ANIMATION_CLEAR) {
			animatorRender.draw(canvas, frontBitmap, null, offsetX, offsetY, false)
		}
		if (state == FLAG_ANIMATION_FLING && flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_PREVIOUS) {
			animatorRender.draw(canvas, frontBitmap, backBitmap, offsetX, offsetY, true)
		}
		if (state == FLAG_ANIMATION_FLING && flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_NEXT) {
			animatorRender.draw(canvas, backBitmap, frontBitmap, offsetX, offsetY, true)
		}
		// A spring-back has its direction cleared, so the bitmap order is rebuilt from the sign of
		// the last drag.
		if (state == FLAG_ANIMATION_FLING && flags and FLAG_PAGE_DIRECTION_MASK == FLAG_PAGE_DIRECTION_CLEAR) {
			if (if (animatorRender is ScrollAnimator) dragY > 0 else dragX > 0) {
				animatorRender.draw(canvas, frontBitmap, backBitmap, offsetX, offsetY, true)
			} else {
				animatorRender.draw(canvas, backBitmap, frontBitmap, offsetX, offsetY, true)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		pageWidth = measuredWidth
		pageHeight = measuredHeight

		// Kotlin's set operator maps to Rect.set(left, top, right, bottom); at 1080x1920 the menu
		// rect is 270,480 to 810,1440.
		pageRect[pageWidth / 4, pageHeight / 4, pageWidth * 3 / 4] = pageHeight * 3 / 4
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		// Both bitmaps are recreated at the new size, the layout takes that size, and a full
		// relayout and redraw follows. This is also what first sets the background and comment
		// drawables.
		if (w > 0 && h > 0) {
			frontBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
			backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
			layout.pageWidth = w.toFloat()
			layout.pageHeight = h.toFloat()
			onConfigChanged(true, true, false)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		return gestureHelper.handleTouchEvent(event)
	}

	/**
	 * 0 slide, 1 cover, 2 vertical scroll, 3 fade; any other value falls back to slide.
	 */
	fun setAnimatorRender(type: Int) {
		when (type) {
			0 -> {
				animatorRender = SlideAnimator()
			}
			1 -> {
				animatorRender = CoverAnimator()
			}
			2 -> {
				animatorRender = ScrollAnimator()
			}
			3 -> {
				animatorRender = FadeAnimator()
			}
			else -> {
				animatorRender = SlideAnimator()
			}
		}
	}

	fun setBattery(level: Float) {
		battery = level
		// The level is truncated to an Int for each held chapter and for the unlock panel.
		if (currentChapter != null) {
			currentChapter!!.setBatteryLevel(level.toInt(), layout)
		}
		if (nextChapter != null) {
			nextChapter!!.setBatteryLevel(level.toInt(), layout)
		}
		if (previousChapter != null) {
			previousChapter!!.setBatteryLevel(level.toInt(), layout)
		}
		if (unlockPanel != null) {
			unlockPanel!!.setBattery(level.toInt(), layout)
		}
	}

	fun setCallback(pageCallback: PageCallback?) {
		callback = pageCallback
	}

	fun setCoverBitmap(bitmap: Bitmap?) {
		coverBitmap = bitmap
		// Redraws only when the current chapter uses reversePageNumber and is on its first page;
		// in every other case the bitmap is just stored.
		if (currentChapter != null && currentChapter!!.reversePageNumber && !currentChapter!!.hasPrevPage()) {
			refreshCurrentPage()
		}
	}

	fun setCoverItem(book: Book) {
		coverItem = CoverItem(book, context)
		// Posting with zero delay defers the load until after the current call returns; the view
		// is invalidated when loadCover calls back.
		postDelayed({ coverItem!!.loadCover { invalidate() } }, 0)
	}

	fun setOnChapterEndDrawableClickListener(listener: OnChapterEndClickListener?) {
		chapterEndClickListener = listener
	}

	fun setOnMenuAreaClick(listener: OnMenuAreaClickListener?) {
		menuAreaClickListener = listener
	}

	fun setOnStartReadClickListener(listener: OnStartReadClickListener?) {
		startReadClickListener = listener
	}

	fun setOnUnlockChapterClickListener(listener: OnUnlockChapterListener?) {
		unlockChapterListener = listener
	}

	fun setReaderEventListener(listener: ReaderEventListener?) {
		readerEventListener = listener
	}

	fun setShowAd(show: Boolean) {
		// Only a real change triggers a relayout, with redraw set and the page cache kept.
		if (showAd != show) {
			showAd = show
			onConfigChanged(false, true, false)
		}
	}

	fun setupBookmarkDrawable(pageLayout: PageLayout) {
		// Places a 21x26 dp box against the right padding, with its top 4 dp above the top offset
		// plus the top padding; this needs bookmarkDrawable, which init sets.
		val width = DimensionUtils.dpToPx(21.0f).toInt()
		val height = DimensionUtils.dpToPx(26.0f).toInt()
		val left = (pageLayout.pageWidth - pageLayout.config.paddingRight() - width).toInt()
		val top = (pageLayout.config.topOffset() + pageLayout.config.paddingTop() - DimensionUtils.dpToPx(4.0f)).toInt()
		val filter = bookmarkDrawable!!
		filter.bounds = Rect(left, top, width + left, height + top)
	}

	/**
	 * This listener will be notified when a menu area is clicked
	 *
	 */
	interface OnMenuAreaClickListener {
		fun onClick()
	}

	interface OnStartReadClickListener {
		fun onClick()
	}

	/**
	 * Mapped to unlock panel rects in onSingleTapUp: unlockChapterRect calls onAutoBuyToggled,
	 * unlockBookRect calls onBuyChapter, getCoinsRect calls onBuyAll, bulkUnlockRect calls
	 * onUnlockRequest and signInRect calls onUnlockDismiss.
	 */
	interface OnUnlockChapterListener {
		fun onAutoBuyToggled(amount: Int, autoUnlock: Boolean)

		fun onBuyChapter(amount: Int)

		fun onBuyAll()

		fun onUnlockRequest(amount: Int)

		fun onUnlockDismiss()
	}

	interface ReaderEventListener {
		/**
		 * offset is true when the reader moved forward into the next chapter and false when it
		 * moved back into the previous one.
		 */
		fun onPageChanged(position: Int, offset: Boolean)

		fun onNoteAdded(chapterIndex: Int, chapterLineNumber: Int)

		/**
		 * Receives the current page index, the chapter's page count and the chapter index after
		 * each committed turn or openChapter.
		 */
		fun onPageLoad(position: Int, size: Int, chapterIndex: Int)

		fun onNextEdge()

		fun onPageTurnStart()

		fun onPreviousEdge()
	}

	interface OnChapterEndClickListener {
		fun onClick()
	}
}
