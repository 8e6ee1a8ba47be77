/*
 * Drives the share flow from a share-info request. A loading state shows the fragment's loading
 * dialog, and an error dismisses it and toasts the message. A success dismisses it, opens a share
 * dialog filled from the returned title, description, image and link, then enqueues the
 * finish-benefits work.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.core.os.bundleOf
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ui.share.ShareDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.Analytics
import group.deny.app.data.worker.WorkEnqueuer
import result.Resource
import result.ResourceState
import app.reader.model.ShareInfo

class ShareInfoHandler(private val fragment: BookDetailFragment) : Function1<Resource<ShareInfo>, Unit> {
  override fun invoke(resource: Resource<ShareInfo>) {
    when (val state = resource.state) {
      is ResourceState.Error -> {
        fragment.mLoadingDialog.dismiss()
        val shadowMessage = with(fragment) { DataHelpers.errorMessage(requireContext(), state.message, state.code) }
        ToastAndModelHelpers.showToast(fragment.context, shadowMessage)
      }
      is ResourceState.Loading2 -> fragment.mLoadingDialog.show()
      is ResourceState.Success -> {
        fragment.mLoadingDialog.dismiss()
        // A success with no data still dismisses the loading dialog but shows nothing and enqueues
        // no work.
        val data = resource.data
          ?: return
        // Shown through the detail fragment's child fragment manager under the tag
        // "ShareDialogFragment".
        ShareDialogFragment().apply {
          arguments = bundleOf(
            "title" to data.title,
            "des" to data.desc,
            "img_url" to data.imageUrl,
            "link" to data.link
          )
        }.show(fragment.childFragmentManager, "ShareDialogFragment")

        WorkEnqueuer.enqueueFinishBenefits()

        val sensorsDataAPI: SensorsDataAPI = Analytics.sensorsApi
      }
      else -> Unit
    }
  }
}
