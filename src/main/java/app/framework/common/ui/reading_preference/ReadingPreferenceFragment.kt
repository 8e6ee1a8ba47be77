/*
 * Lists the reading preference options from ReadingPreferenceViewModel through
 * ReadingPreferenceAdapter, with loading, empty and error states. The view model starts loading
 * when it is created and holds its latest result in a BehaviorSubject. The subscription made in
 * onViewCreated therefore gets that result even if it arrived before the view existed, or when the
 * view is re-created. Taps on an option's mark go to the listener set on the adapter.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.widgets.DefaultStateHelper
import listeners.MultiListener
import app.ui.binding.PrefersListBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The reading preferences: a list of options the user picks or unpicks with their mark.
 */
class ReadingPreferenceFragment : BaseFragment<PrefersListBinding>() {

    /**
     * Lazy: the view model, and with it the first load, is created on first access and outlives
     * configuration changes.
     */
    val viewModel: ReadingPreferenceViewModel by lazy {
        ViewModelProvider(this, ReadingPreferenceViewModel.Factory())[ReadingPreferenceViewModel::class.java]
    }

    private val mAdapter = ReadingPreferenceAdapter()

    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Returns the same adapter instance the list shows.
     */
    fun preferenceAdapter(): ReadingPreferenceAdapter = mAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrefersListBinding =
        PrefersListBinding.bind(inflater.inflate(R.layout.prefers_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 16))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiClickListener(this@ReadingPreferenceFragment, 12))
        }
        mBinding.rvPrefersList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvPrefersList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(MultiListener(this, 6))
        // Loading is shown before subscribing. If a result is already held, its replay replaces
        // the loading state at once.
        mStateHelper.showLoading()
        addDisposable {
            // hide() exposes the subject only as an Observable, so this subscriber cannot push
            // values into it.
            viewModel.optionsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            // setNewData replaces the whole list with the latest options rather
                            // than adding to them.
                            mAdapter.setNewData(it.data)
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        is ResourceState.Error -> mStateHelper.showError(state.message)
                        else -> {
                        }
                    }
                }
        }
    }
}
