/*
 * Base fragment that tracks an "up to" bonus percent and a per-book download percent emitted by
 * UpToViewModel. onAttach subscribes to the view model's two subjects on the main thread and
 * writes into two observable properties. Those properties call the subclass hooks only when a
 * value actually changes.
 */
package app.framework.common.ui.payment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.properties.Delegates

abstract class UpToFragment<VB : ViewBinding>(val initialUpToValue: Int = DEFAULT_UP_TO_VALUE) :
    BaseFragment<VB>() {
    /**
     * Built lazily from platforms, which calls requireContext, so the first access must happen
     * after attachment, as it does in onAttach.
     */
    val viewModel: UpToViewModel by lazy {
        ViewModelProvider(
            this,
            UpToViewModel.UpToViewModelFactory(
                platforms,
                initialUpToValue
            )
        )[UpToViewModel::class.java]
    }

    val platforms by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()).let { availability ->
            DataHelpers.paymentPlatforms.toMutableList().apply {
                // Drops googleplay when Play services report anything other than success (0) and
                // there is more than one platform. For example, two platforms without Play
                // services leave only the other one.
                if (size != 1 && availability != 0) {
                    remove("googleplay")
                }
            }
        }
    }

    fun hasDownloadList(): Boolean {
        return viewModel.paymentRepository.getCachedPaymentChannels().isBlank().not()
    }

    /**
     * Starts at 0, so a first emission of 0 never reaches onUpValueChanged.
     */
    var mUpToValue: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) onUpValueChanged(new)
    }

    /** The bonus percent shown as "up to". */
    fun getUpToValue(): Int = mUpToValue

    var mDownloadValue: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) onDownloadValueChanged(new)
    }

    fun loadDownloadList(bookId: Int, loadFromNet: Boolean) {
        if (loadFromNet) {
            viewModel.getDownloadList(bookId)
        } else {
            val percent = viewModel.downloadPercents[bookId]
            // A cached percent for the book is re-emitted through the subject, so subscribers
            // update just as after a network load. Without a cached percent, it fetches from the
            // network.
            if (percent == null) viewModel.getDownloadList(bookId) else {
                viewModel.downloadPercentSubject.onNext(bookId to percent)
            }
        }
    }

    abstract fun onUpValueChanged(value: Int)

    abstract fun onDownloadValueChanged(value: Int)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        disposables.addAll(
            viewModel.upToSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                mUpToValue = it
            }),
            viewModel.downloadPercentSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                mDownloadValue = it.second
            })
        )
    }

    companion object {
        private const val DEFAULT_UP_TO_VALUE = 3
    }
}
