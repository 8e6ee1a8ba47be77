/*
 * Handles the result of a block-user request. On success with data it reloads the comment list and
 * toasts the description from the result's third value. On error it toasts a message built from
 * the error text and code. Loading and any other state do nothing.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import kotlin.Triple
import result.Resource
import result.ResourceState
import app.reader.model.MessageResult

internal class BlockUserCallback(private val fragment: BookDetailFragment) : (Resource<Triple<Int, Int, MessageResult>>) -> Unit {
    override fun invoke(resource: Resource<Triple<Int, Int, MessageResult>>) {
        val state = resource.state
        val data = resource.data
        if (state is ResourceState.Success) {
            // A success that carries null data neither reloads the comments nor shows a toast.
            if (data != null) {
                fragment.mViewModel.loadComments()
                ToastAndModelHelpers.showToast(fragment.requireContext(), data.third.desc)
            }
        } else if (state is ResourceState.Error) {
            val errorMessage = DataHelpers.errorMessage(fragment.requireContext(), state.message, state.code)
            ToastAndModelHelpers.showToast(fragment.context, errorMessage)
        }
    }
}
