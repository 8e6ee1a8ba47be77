/*
 * Formats a byte count using only its largest nonzero unit of GB, MB or KB, with truncated whole
 * numbers.
 */
package app.framework.common.ui.settings

object ImageCacheSizeFormatter : Function1<Long, String> {
  override fun invoke(file: Long): String {
    //- 超过1G显示xGB，超过1M显示xMB，不足1M显示xKB
    val gb = (file / (1024 * 1024 * 1024)).toInt()
    val mb = ((file % (1024 * 1024 * 1024)) / (1024 * 1024)).toInt()
    val kb = ((file % (1024 * 1024)) / (1024)).toInt()
    // For example, 1,610,612,736 bytes gives gb=1 and mb=512, so the result is "1GB". 500 bytes
    // gives kb=0, so the result is "0KB".
    val displaySize = when {
      gb != 0 -> {
        "${gb}GB"
      }
      mb != 0 -> {
        "${mb}MB"
      }
      kb != 0 -> {
        "${kb}KB"
      }
      else -> {
        "0KB"
      }
    }
    return displaySize
  }
}
