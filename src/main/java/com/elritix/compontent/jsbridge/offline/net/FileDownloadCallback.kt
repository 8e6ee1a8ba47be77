/*
 * Saves an OkHttp download into the file at filePath and reports to the listener. Transport
 * failures go straight to onError. For a response, onResponse makes sure the offline package root
 * exists, rejects non-success codes, then copies the body in 2048-byte chunks and reports progress
 * after each chunk.
 */
package com.elritix.compontent.jsbridge.offline.net

import androidx.core.view.H5OfflineSettings
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils.DownloadProgressListener
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils.isFileReady
import download.DownloadListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class FileDownloadCallback(listener: DownloadListener,
    private val filePath: String) :
    Callback {
  private val listener: DownloadProgressListener = listener

  override fun onFailure(call: Call, e: IOException) {
    listener.onError(e)
  }

  override fun onResponse(call: Call, response: Response) {
    val rootDir = File(H5OfflineSettings.packageDir)
    if (!rootDir.exists()) rootDir.mkdirs()
    val file = File(filePath)
    // Non-success codes close the response and report an error before any file is opened, e.g. a
    // 404 gives "Unexpected response code 404".
    if (!response.isSuccessful) {
      response.close()
      listener.onError(IOException("Unexpected response code " + response.code))
      return
    }
    val body = response.body
    body?.apply {
      val inputStream = this.source().inputStream()
      val total = contentLength()
      val listener = listener
      // If isFileReady(file) is false, the stream is only closed and no listener method is called;
      // the same silence follows a null body.
      if (isFileReady(file)) {
        val buf = ByteArray(2048)
        var len: Int
        var sum: Long = 0
        var outputStream: FileOutputStream? = null
        try {
          outputStream = FileOutputStream(file)
          len = inputStream.read(buf)
          while (len != -1) {
            outputStream.write(buf, 0, len)
            sum += len.toLong()
            // Percentage of contentLength written so far: with a total of 4096, the first full
            // 2048-byte read reports 50.
            listener.onProgress((sum * 1.0f / total * 100).toInt())
            len = inputStream.read(buf)
          }
          outputStream.flush()
          listener.onComplete()
        } catch (e: Exception) {
          listener.onError(e)
        } finally {
          try {
            inputStream.close()
            outputStream?.close()
          } catch (e: IOException) {
            // errors while closing are ignored
          }
        }
      } else {
        inputStream.close()
      }
    }
  }
}
