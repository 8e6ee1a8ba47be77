package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Dialog fragment built from a ViewBinding of type VB. mBinding may be read only between
 * onCreateView and onDestroyView.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var binding: VB? = null
    val disposables = CompositeDisposable()

    val mBinding: VB
        get() = binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Sets up the views once the binding exists; runs before [ensureViewAndClicks].
     */
    open fun setupViews() = Unit

    /**
     * Wires the clicks once the views are set up.
     */
    open fun ensureViewAndClicks() = Unit

    fun addDisposable(producer: () -> Disposable) {
        disposables.add(producer())
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        ensureViewAndClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the container usable when the view is
        // created again.
        binding = null
        disposables.clear()
    }
}
