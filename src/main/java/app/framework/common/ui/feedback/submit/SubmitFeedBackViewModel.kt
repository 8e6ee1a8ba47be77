/*
 * Sends feedback through the user repository and publishes each result on feedSubject. putFeedForm
 * reads and compresses the images on an io thread, then calls postFeed with the form values. Each
 * subscription goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.CrashReportMapper
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import repository.UserRepository
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.MessageResult

/**
 * 反馈提交
 *
 */
class SubmitFeedBackViewModel(
    repository: UserDataRepository
) : ViewModel() {

    /**
     * The constructor's UserDataRepository is stored under the UserRepository type, which is what
     * postFeed is called on.
     */
    private val repository: UserRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest result, so an observer that subscribes after the post
     * finishes still receives it.
     */
    val feedSubject = BehaviorSubject.create<MessageResult>()

    fun postFeed(
        content: String,
        bookId: Int,
        feedType: Int,
        phoneInfo: String,
        images: List<ByteArray>
    ) {
        disposables.add(
            repository.postFeed(
                content,
                bookId,
                feedType,
                phoneInfo,
                ArrayList(images)
            )
                .onErrorReturn(CrashReportMapper(1) as Function<Throwable, MessageResult>)
                .doOnSuccess {
                    feedSubject.onNext(it)
                }
                .subscribe()
        )
    }


    /**
     * Sends the form off the main thread: [content] as a new feedback of [feedType], or as a reply
     * to [feedId] when [isReply]; each image is read and shrunk to about 50 KB of JPEG. [label] is
     * the topic picked on the form; the endpoint takes the feed type, not the label.
     */
    fun putFeedForm(
        isReply: Boolean,
        label: String?,
        content: String,
        feedType: Int,
        feedId: Int,
        images: List<android.net.Uri>
    ) {
        // The resolver comes from the application object, because the view model holds no Context.
        val resolver = androidx.core.view.H5OfflineSettings.application.contentResolver
        disposables.add(
            io.reactivex.Completable.fromAction {
                // Image reading runs inside this io action. postFeed itself only subscribes, so
                // the thread of the network call depends on the repository.
                postFeed(
                    content = content,
                    bookId = if (isReply) feedId else 0,
                    feedType = feedType,
                    phoneInfo = android.os.Build.VERSION.RELEASE,
                    images = images.map { readImage(resolver, it) }
                )
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        )
    }

    /** The image at [uri] as JPEG, quality lowered in steps of 10 until about 50 KB; empty if unreadable. */
    private fun readImage(resolver: android.content.ContentResolver, uri: android.net.Uri): ByteArray {
        // A missing file or a denied URI permission yields an empty array, as do a null stream and
        // undecodable data.
        val bitmap = (try {
            resolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }
        } catch (e: java.io.FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        }) ?: return byteArrayOf()
        val stream = java.io.ByteArrayOutputStream()
        var quality = 90
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, stream)
        // size() avoids copying the buffer on each check. An image of about 300 KB at quality 90
        // gets at most eight re-encodes, ending at quality 10.
        while (stream.size() / 1024 > 50 && quality > 10) {
            stream.reset()
            quality -= 10
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, stream)
        }
        return stream.toByteArray()
    }

    /**
     * Covers the cast to T, which is sound because isAssignableFrom has already been checked.
     */
    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A request for SubmitFeedBackViewModel or any supertype of it gets a new instance
            // backed by the shared user repository.
            if (modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) {
                return SubmitFeedBackViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        // Pending submits are disposed, so a post still in flight no longer reaches feedSubject.
        disposables.clear()
    }
}
