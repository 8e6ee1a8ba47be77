package app.framework.common.ui.message

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment : NotificationFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if(fragment.isEditMode){
            fragment.mBinding.swipeRefreshLayout.isRefreshing = false
        }else{
            val viewModel = fragment.viewModel
            viewModel.disposables.clear()
            viewModel.requestMessageList(false)
        }
    }

}
