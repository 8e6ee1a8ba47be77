/*
 * Opens a ReaderFragment for one book, taking the book, chapter, source and library flag either
 * from string extras that createIntent writes or from a link path of the form
 * /novel/read/<book>[/<chapter>]. onCreate builds the fragment only on a fresh start, and
 * onNewIntent stores the new intent and rebuilds it. Activity results are passed to that fragment,
 * found by its tag. When the window regains focus, the system bars are hidden unless the
 * fragment's reader setting panel is shown.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import group.deny.app.util.ViewUtils
import java.util.regex.Pattern

class ReaderActivity : BaseActivity() {

  /**
   * NO_ID (0) marks an id that was absent or not numeric; for example, a chapter_id extra of "12a"
   * becomes 0.
   */
  private var bookId = NO_ID
  private var chapterId = NO_ID
  private var addLibrary = false

  /**
   * 从外部唤起的 Reader 时，传递的来源
   */
  private var sourcePage = "other"

  private var sourcePosition: String? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val welvaNoFragment = supportFragmentManager.findFragmentByTag("WelvaNoFragment")
    if (welvaNoFragment != null && welvaNoFragment is ReaderFragment) {
      welvaNoFragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
    window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    // A rebuilt reader (rotation, restore) keeps the fragment that the framework restores.
    if (savedInstanceState == null) showWelvaNo()
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    val containerFragment = supportFragmentManager.findFragmentById(android.R.id.content)
    if (containerFragment is ReaderFragment) {
      // the reader group does not consume key-up events
    }
    return super.onKeyUp(keyCode, event)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so that showWelvaNo reads the new extras or link instead of
    // the launch intent.
    setIntent(intent)
    showWelvaNo()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) {
      val welvaNoFragment = supportFragmentManager.findFragmentById(android.R.id.content)
      if (welvaNoFragment is ReaderFragment) {
        with(welvaNoFragment) {
          // The !! throws if the fragment's binding is null when focus returns.
          if (!binding!!.readerSetting.isShown) {
            ViewUtils.hideSystemBars(requireView())
          }
        }
      }
    }
  }

  fun showWelvaNo() {
    val data = intent.data
    if (data == null) {
      bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: NO_ID
      chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: NO_ID
      // A missing extra gives an empty string here, not the "other" default that start uses.
      sourcePage = intent.getStringExtra("source_page") ?: ""
      sourcePosition = intent.getStringExtra("source_position")
      addLibrary = intent.getBooleanExtra("jump_cover", false)
    } else {
      // A link ending /novel/read/42/7 sets bookId 42 and chapterId 7. A link ending
      // /novel/read/42 leaves chapterId, sourcePosition and any unmatched values as they were from
      // the earlier intent.
      val matcher = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(data.toString())
      if (matcher.find()) {
        bookId = (matcher.group(1) ?: "0").toInt()
        matcher.group(2)?.let { chapterId = it.toInt() }
      }
      // Only the exact text "true" sets the flag. Any other value leaves it unchanged, so it is
      // never reset to false on this path.
      when (data.getQueryParameter("auto_add_library")) {
        "true" -> addLibrary = true
      }
      data.getQueryParameter("source_page")?.let { sourcePage = it }
    }
    supportFragmentManager.commit {
      val fragment = ReaderFragment().apply {
        arguments = bundleOf(
            "book_id" to this@ReaderActivity.bookId,
            "chapter_id" to chapterId,
            "add_library" to addLibrary,
            "is_continuous" to false,
            "source_page" to sourcePage,
            "source_position" to sourcePosition
        )
      }
      // This tag must match the one that onActivityResult looks up. A new intent's reader takes
      // the place of the one shown.
      replace(android.R.id.content, fragment, "WelvaNoFragment")
    }
  }

  companion object IntentLauncher {

    const val NO_ID = 0

    fun start(
        context: Context,
        bookId: Int,
        chapterId: Int = NO_ID,
        sourcePage: String = "other",
        sourcePosition: String? = null,
        addLibrary: Boolean = false
    ) {
      context.startActivity(
          createIntent(context, bookId, chapterId, sourcePage, sourcePosition, addLibrary)
      )
    }

    fun createIntent(
        context: Context,
        bookId: Int,
        chapterId: Int,
        sourcePage: String,
        sourcePosition: String?,
        addLibrary: Boolean
    ): Intent {
      return Intent(context, ReaderActivity::class.java).apply {
        // The ids go in as strings because showWelvaNo reads them with getStringExtra. An Int
        // extra would read back as null and so as NO_ID.
        putExtra("book_id", bookId.toString())
        putExtra("chapter_id", chapterId.toString())
        putExtra("source_page", sourcePage)
        putExtra("source_position", sourcePosition)
        // The library flag travels under "jump_cover", the key that showWelvaNo reads into
        // addLibrary.
        putExtra("jump_cover", addLibrary)
        // If a reader already exists, it is brought to the front and receives onNewIntent, which
        // replaces its fragment, instead of a second reader being stacked.
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      }
    }
  }
}
