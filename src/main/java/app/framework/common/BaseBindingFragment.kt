/*
 * Base for full-screen dialog fragments built on view binding. onCreateView builds the binding
 * through createBinding, onViewCreated calls setupViews, and onDestroyView drops the binding and
 * clears collected subscriptions. Lifecycle and visibility callbacks are reported to
 * FragmentTrackHelper. runIfLoggedIn runs an action only for VIP users and opens the login screen
 * for everyone else.
 */
package app.framework.common

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBindingFragment<VB : ViewBinding> : DialogFragment() {
    var binding: VB? = null

    /** The binding while the view exists; read outside that, it throws. */
    val mBinding: VB
        get() = binding!!
    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts subscriptions when a new
     * view is created.
     */
    val disposables = CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Takes a factory so the subscription is created and registered in one call.
     */
    fun addDisposable(producer: () -> Disposable) {
        disposables.add(producer())
    }

    /**
     * Touching outside the loading-style full-screen dialog cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled with the view, so mBinding throws afterward instead of reaching a destroyed view
        // tree.
        binding = null
        disposables.clear()
    }

    companion object {

        fun runIfLoggedIn(fragment: BaseBindingFragment<*>, starter: () -> Unit){
            // The gate is RepositoryProvider.isVip(); a non-VIP user is sent to LoginActivity and
            // starter never runs.
            if(RepositoryProvider.isVip()){
                starter()
            }else {
                fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
            }
        }

    }
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);

    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @SensorsDataInstrumented
    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);

    }


    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs after super and before tracking, when onCreateView has already set
        // mBinding.
        setupViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    abstract fun setupViews()

}
