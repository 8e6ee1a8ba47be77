package download

import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils

/** A listener of one H5 offline package download. */
interface DownloadListener : OfflineFileUtils.DownloadProgressListener
