/*
 * Base for view-bound fragments that adds login gating, subscription bookkeeping, page-level
 * action dialogs and an activity-result path. Only fragments whose isBookDetailFragment is true
 * register a result launcher in onCreate. startActivityForResult records requestCode and launches
 * through that launcher when it exists; ActivityResultHandler later hands the code back to
 * onActivityResult and resets it. onResume looks up the class name in FragmentRouteNames.pageTypes
 * and, on a match, hands the formatted page to an ActionDialogDelegateFragment shared across the
 * activity.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.FragmentRouteNames
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    companion object {
        /**
         * Gates on a positive user id. With a requestCode the login screen starts for a result;
         * without one it is a plain start. A non-null sourcePage is added as the "source_page"
         * extra either way.
         */
        fun checkLoginOrRun(fragment: BaseFragment<*>, requestCode: Int? = null, sourcePage: String? = null, starter: () -> Unit) {
            if (RepositoryProvider.getUserId() > 0) {
                starter()
            } else {
                requestCode?.let {
                    fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java).also {
                        sourcePage?.let { sourcePage ->
                            it.putExtra("source_page", sourcePage)
                        }
                    }, it)
                } ?: fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).also {
                    sourcePage?.let { sourcePage ->
                        it.putExtra("source_page", sourcePage)
                    }
                })
            }
        }
    }

    var binding: VB? = null

    /** The binding while the view exists; read outside that, it throws. */
    val mBinding: VB
        get() = binding!!
    var activityResultLauncher :ActivityResultLauncher<Intent>? = null
    val disposables = CompositeDisposable()
    /**
     * -1 means no launch is pending; startActivityForResult sets it and ActivityResultHandler
     * resets it.
     */
    var requestCode: Int = -1

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Open so a subclass can opt in to the launcher registered in onCreate.
     */
    open fun isBookDetailFragment():Boolean =  this is BookDetailFragment

    /**
     * Formatted into the page type in onResume; null by default.
     */
    open fun getSourcePage(): String? = null

    fun addDisposable(producer: () -> Disposable) {
        disposables.add(producer())
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposables(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }



     /**
      * Same shape as checkLoginOrRun, but the gate is RepositoryProvider.isVip() rather than a
      * positive user id.
      */
     fun checkLoginAndRun(requestCode: Int? = null, sourcePage: String? = null, starter: () -> Unit) {
        val isVip = RepositoryProvider.isVip()

        if (isVip) {
            starter()
        } else {
            requestCode?.let {
                // This goes through the final override below. It uses activityResultLauncher when
                // one was registered in onCreate. Otherwise it falls back to the framework's
                // startActivityForResult.
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java).also {
                    sourcePage?.let { sourcePage ->
                        it.putExtra("source_page", sourcePage)
                    }
                }, it)
            } ?: startActivity(Intent(requireContext(), LoginActivity::class.java).also {
                sourcePage?.let { sourcePage ->
                    it.putExtra("source_page", sourcePage)
                }
            })
        }
    }



    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isBookDetailFragment()) {
            // Registered in onCreate because AndroidX requires result launchers to be registered
            // before the fragment is started.
            activityResultLauncher = registerForActivityResult( ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(fragment = this))

        }
    }
    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped and before super, so their
        // callbacks stop before the view goes away.
        disposables.clear()
        binding = null
        super.onDestroyView()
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
        // The key is the runtime class's simple name, so each subclass needs its own entry; no
        // entry skips the dialog logic.
        var pageType = FragmentRouteNames.pageTypes[this::class.java.simpleName]

        // 当前页面配置了弹窗页面时，复用已有的 ActionDialogDelegateFragment 或新建一个
        pageType?.let {
            // Looked up in the activity's fragment manager, so every fragment in one activity
            // shares the delegate under this tag.
            var delegateFragment = requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if(delegateFragment!= null && delegateFragment is ActionDialogDelegateFragment) {
                // The existing delegate receives the page type formatted with getSourcePage(), as a
                // newly added one does.
                val page = it.format(getSourcePage())
                delegateFragment.page=page
                delegateFragment.fetchConfig(page)
            }else {
                requireActivity().run {
                    // Example: a pattern such as "x_%s" with source "home" yields "x_home"; a null
                    // source formats as "null".
                    val page = it.format(getSourcePage())
                    supportFragmentManager.beginTransaction()
                        .add(ActionDialogDelegateFragment().apply {
                            // A new delegate receives its page through arguments rather than a
                            // direct fetchConfig call.
                            arguments = Bundle().apply {
                                putString("page", page)
                            }
                        }, "ActionDialogDelegateFragment")
                        .commit()
                }
            }
        }

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);

    }

    /**
     * Empty by default; subclasses override it to receive results forwarded by
     * ActivityResultHandler or the framework.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    /**
     * Final so every launch records requestCode first, which ActivityResultHandler reads when the
     * result arrives.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        this.requestCode =requestCode
        activityResultLauncher?.launch(intent) ?: super.startActivityForResult(intent, requestCode)
    }


}
