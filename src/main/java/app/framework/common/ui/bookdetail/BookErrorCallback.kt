/*
 * Maps a resource's state onto the detail screen: loading shows the controller's spinner and hides
 * the bottom card, success hides the spinner and shows the card, and an error shows the
 * full-screen error state.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import result.Resource
import result.ResourceState
internal class BookErrorCallback(private val fragment: BookDetailFragment) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        with(fragment) {
            when (it.state) {
                ResourceState.Loading -> {
                    // On a first load with no book data yet, nothing changes here, so the bottom
                    // card keeps its current visibility until success.
                    if (controller.hasBookData()) {
                        controller.showLoading(true)
                        mBinding.bottomCard.visibility = View.GONE
                    }
                }

                ResourceState.Success -> {
                    controller.showLoading(false)
                    mBinding.bottomCard.visibility = View.VISIBLE
                }

                is ResourceState.Error -> {
                    // Once book data is shown, errors leave that content in place instead of
                    // replacing it.
                    if (!controller.hasBookData()) {
                        stateHelper.showError()
                    }
                }
            }
        }
    }
}
