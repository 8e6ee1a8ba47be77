package offline

/** One H5 offline package record: its update time, name, download URL, size and, once saved, its file. */
data class OfflineModel(
    val updateTime: Int,
    val name: String,
    val url: String,
    val size: Long,
    val filePath: String?
)
