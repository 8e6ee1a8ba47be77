/*
 * An RxJava Action whose type picks one of three jobs, and data must match that job. Type 0
 * submits the feedback form of a SubmitFeedBackFragment through its view model. Type 1 emits true
 * on a LibraryViewModel's selectAllSubject. Any other type disposes data as a Disposable.
 */
package app.framework.common.ui.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.framework.common.ui.library.LibraryViewModel
import app.ui.binding.FeedBackFragBinding
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import io.reactivex.functions.Action
class FeedbackSubmitRunnable(val data: Any, val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> {
                (data as SubmitFeedBackFragment).run {
                    // A reply is sent against feedId; new feedback uses 0 as its bookId.
                    viewModel.postFeed(
                        content = (binding as FeedBackFragBinding).feedBackEditInput.text.toString().trim(),
                        bookId = if (isReply) feedId else 0,
                        feedType = feedType,
                        phoneInfo = Build.VERSION.RELEASE,
                        images = imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                            .map { item ->
                                val bitmap = requireContext().contentResolver.openInputStream(item.uri)?.use {
                                    // A URI that yields no stream gives a null bitmap, as does
                                    // data BitmapFactory cannot decode.
                                    BitmapFactory.decodeStream(it)
                                }

                                bitmap?.let { bm ->
                                    val stream = ByteArrayOutputStream()
                                    bm.compress(Bitmap.CompressFormat.JPEG, 90, stream)

                                    // Lower the JPEG quality step by step until the image fits in 50 KB
                                    var quality = 90
                                    // Integer division lets up to 51,199 bytes pass as 50 KB.
                                    // Quality stops at 10, so an image still too large after eight
                                    // steps (90 down to 10) is sent as it is.
                                    while (stream.toByteArray().size / 1024 > 50 && quality > 10) {
                                        stream.reset()
                                        quality -= 10
                                        bm.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                                    }
                                    // An unreadable image becomes an empty array rather than being
                                    // dropped, so the list keeps one entry per ItemImg.
                                    stream
                                }?.toByteArray() ?: byteArrayOf()
                            }
                    )
                }
            }
            1 -> {
                (data as LibraryViewModel).selectAllSubject.onNext(true)
            }
            else -> {
                (data as Disposable).dispose()
            }
        }
    }
}
